/*
 * Receives the exam list. The top level uses a success key, not status, and its data object holds
 * a premium subscription flag and an exams array whose entries each fill one ExamItem.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamListResponse {

    /**
     * Left null if the reply sends status instead of success; unboxing a null Boolean throws
     * NullPointerException.
     */
    @SerializedName("success")
    public Boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public ExamData data;

    public class ExamData {

        /**
         * Boxed, so a missing key reads as null rather than false.
         */
        @SerializedName("is_subscribed_premium_exam")
        public Boolean isSubscribedPremiumExam;

        @SerializedName("exams")
        public List<ExamItem> exams;


    }

    public class ExamItem {

        @SerializedName("id")
        public Integer id;

        @SerializedName("exam_type")
        public String examType;

        @SerializedName("exam_name")
        public String examName;

        @SerializedName("student_type")
        public String studentType;

        @SerializedName("duration")
        public String duration;

        @SerializedName("negative_marks")
        public String negativeMarks;

        /**
         * The duration, negative marks and question count all come as strings.
         */
        @SerializedName("no_of_questions")
        public String noOfQuestions;

        /**
         * The times, dates and package, batch and branch ids are typed Object, so Gson keeps the
         * raw JSON value; a JSON number arrives as a Double.
         */
        @SerializedName("start_time")
        public Object startTime;

        @SerializedName("end_time")
        public Object endTime;

        @SerializedName("start_date")
        public Object startDate;

        @SerializedName("end_date")
        public Object endDate;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("updated_at")
        public String updatedAt;

        @SerializedName("deleted_at")
        public Object deletedAt;

        @SerializedName("is_dropped")
        public Boolean isDropped;

        @SerializedName("exam_type_str")
        public String examTypeStr;

        @SerializedName("package_id")
        public Object packageId;

        @SerializedName("batch_id")
        public Object batchId;

        @SerializedName("branch_id")
        public Object branchId;

        @SerializedName("exam_question_answer_type")
        public String examQuestionAnswerType;

        @SerializedName("exam_availability")
        public String examAvailability;

    }
}
