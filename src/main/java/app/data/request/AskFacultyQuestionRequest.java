/*
 * Bundles a user, package and faculty id with a question's title and text into one JSON object,
 * with each field keyed by its SerializedName.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class AskFacultyQuestionRequest {
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("package_id")
    public String package_id;
    @SerializedName("faculty_id")
    public String faculty_id;
    @SerializedName("title")
    public String title;
    @SerializedName("question")
    public String question;

    /**
     * Takes the five values in the same order as the fields are declared and sets each field from
     * its argument.
     */
    public AskFacultyQuestionRequest(String user_id, String package_id, String faculty_id, String title, String question) {
        this.user_id = user_id;
        this.package_id = package_id;
        this.faculty_id = faculty_id;
        this.title = title;
        this.question = question;
    }
}
