/*
 * Gson reads a test session: the test's name and duration, a list of questions, and a time update
 * interval. Each question holds five answer texts with matching images, the correct answer, marks,
 * a user_answer and per-question status flags.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class QuestionList {

    @SerializedName("data")
    public TestSessionData data;

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public Boolean success;

    /**
     * duration stays as text, and zalnoTraName is read from the key test_maker_name.
     */
    public class TestSessionData {

        @SerializedName("full_name")
        public String fullName;

        @SerializedName("duration")
        public String duration;

        @SerializedName("question_data")
        public List<QuestionItem> questionData;

        @SerializedName("test_maker_name")
        public String zalnoTraName;

        /**
         * A primitive int, so a missing key leaves it at 0 rather than null, and 0 cannot be told
         * apart from an absent value.
         */
        @SerializedName("test_maker_time_update_interval")
        public int zalnoTraTimeUpdateInterval;
    }

    /**
     * Answer options are five fixed pairs of text and image fields; any further option would need
     * new fields and keys.
     */
    public class QuestionItem {

        @SerializedName("section_id")
        public Integer sectionId;

        @SerializedName("section_name")
        public String sectionName;

        @SerializedName("question")
        public String question;

        @SerializedName("image")
        public String image;

        @SerializedName("answer_type")
        public String answerType;

        @SerializedName("answer1")
        public String answer1;

        @SerializedName("answer1_image")
        public String answer1_image;

        @SerializedName("answer2")
        public String answer2;

        @SerializedName("answer2_image")
        public String answer2_image;

        @SerializedName("answer3")
        public String answer3;

        @SerializedName("answer3_image")
        public String answer3_image;

        @SerializedName("answer4")
        public String answer4;

        @SerializedName("answer4_image")
        public String answer4_image;

        @SerializedName("answer5")
        public String answer5;

        @SerializedName("answer5_image")
        public String answer5_image;

        @SerializedName("noofanswers")
        public Integer noofanswers;

        /**
         * correctAnswer is an Integer but userAnswer is a String, so convert before comparing:
         * Integer.valueOf(3).equals("3") is false, while correctAnswer.toString().equals("3") is
         * true when correctAnswer is 3 and not null.
         */
        @SerializedName("correct_answer")
        public Integer correctAnswer;

        @SerializedName("question_mark")
        public Integer questionMark;

        @SerializedName("question_type")
        public String questionType;

        @SerializedName("question_id")
        public String questionId;

        @SerializedName("user_answer")
        public String userAnswer;

        /**
         * Three separate nullable Booleans for correct, not attempted and incorrect; the class
         * does not keep them mutually exclusive, so read each one on its own.
         */
        @SerializedName("correct_status")
        public Boolean correctStatus;

        @SerializedName("not_attempted_status")
        public Boolean notAttemptedStatus;

        /**
         * isFlag is text, like is_flagged in SubmitZalnoTraRequest.QuestionAnswer.
         */
        @SerializedName("is_flag")
        public String isFlag;

        @SerializedName("incorrect_status")
        public Boolean incorrectStatus;

        @SerializedName("audio_name")
        public String audioName;

        @SerializedName("video_name")
        public String videoName;

        /**
         * Declared as Object, so Gson stores whatever JSON type arrives, a number as a Double and
         * text as a String, and callers must check the type before casting.
         */
        @SerializedName("question_answer_mark")
        public Object questionAnswerMark;
    }
}
