/*
 * Gson reads the result of submitting an exam, with the flag under the key success, plus the exam
 * name, result text, percentage and its display text.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class SubmitExamResponse {

    @SerializedName("data")
    public ExamResultData data;

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public Boolean success;

    /**
     * result and percentageText are kept as the server's text; no formatting or rounding happens
     * here.
     */
    public class ExamResultData {

        @SerializedName("percentage_text")
        public String percentageText;

        @SerializedName("result")
        public String result;

        /**
         * A string here, while SubmitZalnoTraResponse reads percentage as a Double.
         */
        @SerializedName("percentage")
        public String percentage;

        @SerializedName("exam_name")
        public String examName;
    }
}
