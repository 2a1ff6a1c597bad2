/*
 * Request body for submitting test answers: user and test ids, a finished flag, and one entry per
 * answered question.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SubmitZalnoTraRequest {

    @SerializedName("question_answers")
    public List<QuestionAnswer> question_answers;

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("test_maker_id")
    public String test_maker_id;

    /**
     * Primitive boolean, so it is always written as true or false, whereas a null String field is
     * left out under Gson's default settings.
     */
    @SerializedName("is_finished")
    public boolean is_finished;

    public SubmitZalnoTraRequest(String user_id, String test_maker_id, boolean is_finished, List<QuestionAnswer> question_answers) {
        this.user_id = user_id;
        this.test_maker_id = test_maker_id;
        this.is_finished = is_finished;
        this.question_answers = question_answers;
    }

    /**
     * Static nested with no constructor, so each entry is created empty and its public fields are
     * set afterwards; selected_answer and is_flagged are text.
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
