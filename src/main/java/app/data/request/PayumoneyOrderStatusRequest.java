/*
 * Reports a payment outcome for an order as JSON strings: the user, order, status, payment and
 * transaction ids, and a reason text.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class PayumoneyOrderStatusRequest {
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("order_id")
    public String order_id;
    @SerializedName("payment_status")
    public String payment_status;
    @SerializedName("payment_id")
    public String payment_id;
    @SerializedName("transaction_id")
    public String transaction_id;
    @SerializedName("payment_reason")
    public String payment_reason;



    /**
     * Stores all six values in field order; under Gson's default settings, a null argument leaves
     * its key out of the JSON.
     */
    public PayumoneyOrderStatusRequest(String user_id, String order_id, String payment_status, String payment_id, String transaction_id, String payment_reason) {
        this.user_id = user_id;
        this.order_id = order_id;
        this.payment_status = payment_status;
        this.payment_id = payment_id;
        this.transaction_id = transaction_id;
        this.payment_reason = payment_reason;
    }
}
