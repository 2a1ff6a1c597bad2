/*
 * Gson reads the result of submitting a test: a flag under the key success, the test name, the
 * result and a percentage.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class SubmitZalnoTraResponse {

    @SerializedName("data")
    public TestResultData data;

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public Boolean success;

    public class TestResultData {

        @SerializedName("test_maker_name")
        public String zalnoTraName;

        @SerializedName("result")
        public String result;

        /**
         * Boxed Double that is null when the key is missing, so unboxing it without a check
         * throws.
         */
        @SerializedName("percentage")
        public Double percentage;

        @SerializedName("percentage_text")
        public String percentageText;
    }
}
