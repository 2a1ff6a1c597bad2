/*
 * Gson fills this with a marked exam result. ExamResultData holds the totals, the timing and a
 * per-question list. QuestionAnswer pairs each question with the user's answer, the correct answer
 * and three status flags. SectionRows groups per-section counts in SectionItem beside the overall
 * totals. Every count, mark and id here is a String, so arithmetic or sorting needs parsing first.
 * ExamResultSummaryResponse reuses QuestionAnswer for its own question list, so any change to it
 * affects both replies.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamResultDetailResponse {

    @SerializedName("data")
    public ExamResultData data;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public Boolean success;

    /**
     * This is inner, not static, so building one by hand needs an enclosing
     * ExamResultDetailResponse. The same holds for the other nested classes here.
     */
    public class ExamResultData {

        @SerializedName("exam_result_id")
        public String examResultId;
        @SerializedName("exam_name")
        public String examName;
        @SerializedName("full_name")
        public String fullName;
        @SerializedName("negative_marks")
        public String negativeMarks;
        @SerializedName("obtain_marks")
        public String obtainMarks;
        @SerializedName("result")
        public String result;
        /**
         * result, result_percentage and result_percentage_text arrive as separate strings, and
         * nothing here derives one from the others.
         */
        @SerializedName("result_percentage")
        public String resultPercentage;

        @SerializedName("result_percentage_text")
        public String resultPercentageText;
        @SerializedName("total_marks")
        public String totalMarks;
        @SerializedName("total_questions")
        public String totalQuestions;
        /**
         * The correct, incorrect and unanswered totals are taken as sent. Nothing checks that they
         * add up to total_questions.
         */
        @SerializedName("total_correct_ans")
        public String totalCorrectAns;
        @SerializedName("total_incorrect_ans")
        public String totalIncorrectAns;
        @SerializedName("total_unanswered")
        public String totalUnanswered;
        @SerializedName("time_taken")
        public String timeTaken;
        @SerializedName("start_time")
        public String startTime;
        @SerializedName("end_time")
        public String endTime;
        /**
         * Null when the key is absent, so check it before iterating.
         */
        @SerializedName("question_answers")
        public List<QuestionAnswer> questionAnswers;
        @SerializedName("section_rows")
        public SectionRows sectionRows;

    }

    public class QuestionAnswer {

        @SerializedName("question_id")
        public String questionId;
        @SerializedName("question_type")
        public String questionType;
        @SerializedName("image")
        public String image;
        @SerializedName("video_name")
        public String videoName;
        @SerializedName("audio_name")
        public String audioName;
        @SerializedName("question")
        public String question;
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
        /**
         * noofanswers is a String here but an Integer in ExamQuestionResponse.QuestionDetail for
         * the same key, so shared code cannot read both the same way.
         */
        @SerializedName("noofanswers")
        public String noofanswers;
        @SerializedName("question_mark")
        public String questionMark;
        @SerializedName("question_answer_mark")
        public String questionAnswerMark;
        @SerializedName("section_id")
        public String sectionId;
        @SerializedName("section_name")
        public String sectionName;
        @SerializedName("user_answer")
        public String userAnswer;
        /**
         * Compare this with userAnswer as raw strings. Its Java name keeps the snake case of the
         * JSON key, unlike the fields around it.
         */
        @SerializedName("correct_answer")
        public String correct_answer;
        @SerializedName("is_flag")
        public String isFlag;
        /**
         * Three boxed flags describe the outcome of one question. Any of them may be null if its
         * key is missing, so test with Boolean.TRUE.equals rather than unboxing.
         */
        @SerializedName("correct_status")
        public Boolean correctStatus;
        @SerializedName("incorrect_status")
        public Boolean incorrectStatus;
        @SerializedName("not_attempted_status")
        public Boolean notAttemptedStatus;

    }




    /**
     * sectionData holds one SectionItem per section, and the overall_ fields hold the totals
     * across all sections as text.
     */
    public class SectionRows {

        @SerializedName("section_data")
        public List<SectionItem> sectionData;
        @SerializedName("overall_total_questions")
        public String overallTotalQuestions;
        @SerializedName("overall_total_correct_questions")
        public String overallTotalCorrectQuestions;
        @SerializedName("overall_total_incorrect_questions")
        public String overallTotalIncorrectQuestions;
        @SerializedName("overall_total_unanswered_questions")
        public String overallTotalUnansweredQuestions;
        @SerializedName("overall_total_percentage")
        public String overallTotalPercentage;

    }

    public class SectionItem {

        @SerializedName("section_id")
        public String sectionId;
        @SerializedName("section_name")
        public String sectionName;
        @SerializedName("total_questions")
        public String totalQuestions;
        @SerializedName("total_correct_questions")
        public String totalCorrectQuestions;
        @SerializedName("total_incorrect_questions")
        public String totalIncorrectQuestions;
        @SerializedName("total_unanswered_questions")
        public String totalUnansweredQuestions;
        /**
         * A per-section percentage as text, kept apart from overall_total_percentage in
         * SectionRows.
         */
        @SerializedName("total_correct_percentage")
        public String totalCorrectPercentage;

    }

}
