/*
 * Maps a summary of one exam result. It has the same shape as ExamResultDetailResponse but types
 * its numbers: marks and counts are Integer, result is a Double, and the section counts in
 * SectionSummary are Integer. The overall totals in ExamSectionRows stay String. The per-question
 * list reuses ExamResultDetailResponse.QuestionAnswer, so its fields stay strings and edits to
 * that class change this reply too.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamResultSummaryResponse {

    @SerializedName("data")
    public ExamResultSummaryData data;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public Boolean success;

    public class ExamResultSummaryData {

        /**
         * The Java name differs from the JSON key test_maker_result_id, so search by the key when
         * tracing where this id comes from.
         */
        @SerializedName("test_maker_result_id")
        public Integer zalnoTraResultId;
        @SerializedName("exam_name")
        public String examName;
        @SerializedName("full_name")
        public String fullName;
        @SerializedName("negative_marks")
        public Integer negativeMarks;
        @SerializedName("obtain_marks")
        public Integer obtainMarks;
        /**
         * This is a Double, not the String the detail reply uses, so a value such as 75.5 arrives
         * as a number ready for arithmetic. A missing key gives null.
         */
        @SerializedName("result")
        public Double result;
        @SerializedName("result_percentage")
        public String resultPercentage;

        @SerializedName("result_percentage_text")
        public String resultPercentageText;
        @SerializedName("total_marks")
        public Integer totalMarks;
        @SerializedName("total_questions")
        public Integer totalQuestions;
        @SerializedName("total_correct_ans")
        public Integer totalCorrectAns;
        @SerializedName("total_incorrect_ans")
        public Integer totalIncorrectAns;
        @SerializedName("total_unanswered")
        public Integer totalUnanswered;
        @SerializedName("time_taken")
        public String timeTaken;
        @SerializedName("start_time")
        public String startTime;
        @SerializedName("end_time")
        public String endTime;
        @SerializedName("question_answers")
        public List<ExamResultDetailResponse.QuestionAnswer> questionAnswers;
        @SerializedName("section_rows")
        public ExamSectionRows sectionRows;

    }






    /**
     * Uses the same keys as ExamResultDetailResponse.SectionRows but is a separate class, so a
     * change to one does not reach the other.
     */
    public class ExamSectionRows {

        @SerializedName("section_data")
        public List<SectionSummary> sectionData;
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

    public class SectionSummary {

        @SerializedName("section_id")
        public Integer sectionId;
        @SerializedName("section_name")
        public String sectionName;
        @SerializedName("total_questions")
        public Integer totalQuestions;
        @SerializedName("total_correct_questions")
        public Integer totalCorrectQuestions;
        @SerializedName("total_incorrect_questions")
        public Integer totalIncorrectQuestions;
        @SerializedName("total_unanswered_questions")
        public Integer totalUnansweredQuestions;
        /**
         * This is an Integer here, but the detail reply's SectionItem reads
         * total_correct_percentage as a String. Gson rejects a fractional value such as 66.7 in
         * this field instead of rounding it.
         */
        @SerializedName("total_correct_percentage")
        public Integer totalCorrectPercentage;

    }

}
