/*
 * Gson reads a callback reply with a flag under the key success and a data block carrying the
 * transaction status as text.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class SubscriptionCallbackResponse {

    @SerializedName("data")
    public TransactionData data;

    @SerializedName("message")
    public String message;

    @SerializedName("success")
    public Boolean success;

    public class TransactionData {

        @SerializedName("transaction_status")
        public String transactionStatus;

        /**
         * A second message inside data, separate from the top-level message field.
         */
        @SerializedName("message")
        public String message;
    }
}
