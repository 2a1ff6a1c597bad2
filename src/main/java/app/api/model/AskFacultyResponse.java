/*
 * Gson maps a reply into a message, a status flag and a nested record of the stored question.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class AskFacultyResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    @SerializedName("data")
    public QuestionData data;

    /**
     * The stored question record: id is read as an Integer, while userId, packageId and facultyId
     * are Strings, so comparing them with numeric ids needs a conversion first.
     */
    public class QuestionData {

        @SerializedName("id")
        public Integer id;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("question")
        public String question;

        @SerializedName("package_id")
        public String packageId;

        @SerializedName("faculty_id")
        public String facultyId;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("updated_at")
        public String updatedAt;
    }
}
