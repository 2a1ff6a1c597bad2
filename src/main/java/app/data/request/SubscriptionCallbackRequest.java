/*
 * Request body sending a txnid, the same field name OrderResponse reads, along with the
 * transaction status as text.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class SubscriptionCallbackRequest {

    @SerializedName("txnid")
    public String txnid;

    @SerializedName("transaction_status")
    public String transaction_status;

    public SubscriptionCallbackRequest(String txnid, String transaction_status) {
        this.txnid = txnid;
        this.transaction_status = transaction_status;
    }
}
