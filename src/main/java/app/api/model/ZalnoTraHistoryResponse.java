/*
 * Gson reads a list of past test results with a message and a success flag; data stays null when
 * the key is missing.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ZalnoTraHistoryResponse {

    @SerializedName("data")
    public List<ResultItem> data = null;

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public Boolean success;

    public class ResultItem {

        /**
         * Ids are Integers read from the test_maker_ keys, and zalnoTraName comes from
         * test_maker_name.
         */
        @SerializedName("test_maker_result_id")
        public Integer zalnoTraResultId;

        @SerializedName("test_maker_id")
        public Integer zalnoTraId;

        @SerializedName("test_maker_name")
        public String zalnoTraName;

        @SerializedName("result")
        public String result;

        /**
         * A string, unlike the Double percentage in SubmitZalnoTraResponse, so parse it before
         * sorting or math.
         */
        @SerializedName("result_percentage")
        public String resultPercentage;

        /**
         * attemptDate is kept as the server's text; no date parsing happens here, so ordering by
         * date needs it parsed first.
         */
        @SerializedName("attempt_date")
        public String attemptDate;
    }
}
