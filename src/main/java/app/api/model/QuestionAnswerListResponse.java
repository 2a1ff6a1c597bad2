/*
 * Receives question and answer entries: status, message and a data array where each object becomes
 * one QuestionAnswerItem with ids, package title, faculty name, question, answer and title.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionAnswerListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<QuestionAnswerItem> data = null;

    public class QuestionAnswerItem {

        @SerializedName("id")
        public Integer id;

        @SerializedName("user_id")
        public Integer userId;

        @SerializedName("package_title")
        public String packageTitle;

        @SerializedName("faculty_name")
        public String facultyName;

        @SerializedName("question")
        public String question;

        /**
         * Null when the reply has no answer key for an entry.
         */
        @SerializedName("answer")
        public String answer;

        @SerializedName("title")
        public String title;



    }
}
