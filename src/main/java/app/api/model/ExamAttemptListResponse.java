/*
 * Maps a list of past exam attempts with one item per result, with the outcome flag under success.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExamAttemptListResponse {

    @SerializedName("data")
    public List<ExamAttemptItem> data = null;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public Boolean success;


    public class ExamAttemptItem {

        /**
         * This is an Integer here, but ExamResultDetailResponse reads the same exam_result_id key
         * as a String.
         */
        @SerializedName("exam_result_id")
        public Integer examResultId;
        @SerializedName("exam_name")
        public String examName;
        @SerializedName("attempt_date")
        public String attemptDate;
        /**
         * Both result fields are kept as raw text, so parse them before any arithmetic.
         */
        @SerializedName("result")
        public String result;

        @SerializedName("result_percentage")
        public String resultPercentage;


    }

}
