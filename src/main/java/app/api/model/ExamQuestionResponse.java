/*
 * Gson fills this with an exam paper. ExamData holds the header and the question list. Each
 * QuestionDetail carries the prompt, optional media names, up to five text answers with matching
 * image names, marks, its section, and the user's saved answer and flag. QuestionDetail is a
 * static nested class, so it can be built or deserialized on its own. ExamData is an inner class
 * tied to an enclosing response.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamQuestionResponse {

    @SerializedName("data")
    public ExamData data;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public Boolean success;

    public class ExamData {

        @SerializedName("exam_name")
        public String examName;
        @SerializedName("full_name")
        public String fullName;
        @SerializedName("duration")
        public String duration;
        /**
         * This is a primitive int, so a missing key leaves 0, and that cannot be told apart from a
         * real zero interval. The boxed Integer fields of QuestionDetail read null instead.
         */
        @SerializedName("exam_time_update_interval")
        public int examTimeUpdateInterval;
        @SerializedName("question_data")
        public List<QuestionDetail> questionData;

    }

    public static class QuestionDetail {

        @SerializedName("question_id")
        public String questionId;
        @SerializedName("user_answer")
        public String userAnswer;
        @SerializedName("question_type")
        public String questionType;
        @SerializedName("video_name")
        public String videoName;
        @SerializedName("audio_name")
        public String audioName;
        @SerializedName("question")
        public String question;
        @SerializedName("image")
        public String image;
        /**
         * The answers use five fixed slots, answer1 to answer5, each with a matching image field.
         * A question with more choices cannot be held here without adding fields.
         */
        @SerializedName("answer1_image")
        public String answer1_image;
        @SerializedName("answer2_image")
        public String answer2_image;
        @SerializedName("answer3_image")
        public String answer3_image;
        @SerializedName("answer4_image")
        public String answer4_image;
        @SerializedName("answer5_image")
        public String answer5_image;
        @SerializedName("answer_type")
        public String answerType;
        @SerializedName("answer1")
        public String answer1;
        @SerializedName("answer2")
        public String answer2;
        @SerializedName("answer3")
        public String answer3;
        @SerializedName("answer4")
        public String answer4;
        @SerializedName("answer5")
        public String answer5;
        @SerializedName("noofanswers")
        public Integer noofanswers;
        @SerializedName("question_mark")
        public Integer questionMark;
        /**
         * question_answer_mark is kept as text while question_mark is an Integer, so the two
         * cannot be compared without parsing.
         */
        @SerializedName("question_answer_mark")
        public String questionAnswerMark;
        @SerializedName("section_id")
        public Integer sectionId;
        @SerializedName("section_name")
        public String sectionName;
        @SerializedName("is_flag")
        public String isFlag;

    }
}
