/*
 * Sends a user's answers for an exam: the two ids, a finished flag, and a list of per-question
 * answers that Gson writes as a JSON array of objects.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitExamRequest {


    @SerializedName("user_id")
    public String user_id;
    @SerializedName("exam_id")
    public String exam_id;

    /**
     * A primitive boolean, so it is always written as true or false and is never omitted.
     */
    @SerializedName("is_finished")
    public boolean is_finished;

    @SerializedName("question_answers")
    public List<QuestionAnswer> question_answers;

    public SubmitExamRequest(String user_id, String exam_id, boolean is_finished, List<QuestionAnswer> question_answers) {
        this.user_id = user_id;
        this.exam_id = exam_id;
        this.is_finished = is_finished;
        this.question_answers = question_answers;
    }

    /**
     * A static nested class with no constructor, so callers fill its public fields directly;
     * is_flagged is a string, not a boolean.
     */
    public static class QuestionAnswer {
        @SerializedName("question_id")
        public String question_id;

        @SerializedName("selected_answer")
        public String selected_answer;

        @SerializedName("is_flagged")
        public String is_flagged;


    }
}
