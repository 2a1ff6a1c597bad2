/*
 * Gson reads an order reply: the order id, whether a payment gateway step follows, and buyer and
 * payment fields such as key, hash_key, txnid and the payable amount as text.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    /**
     * Boxed Boolean that is null when the key is missing; test it with Boolean.TRUE.equals so a
     * missing value does not throw on unboxing.
     */
    @SerializedName("is_send_payment_gateway")
    public Boolean isSendPaymentGateway;

    @SerializedName("order_id")
    public Integer orderId;

    @SerializedName("client_id")
    public String clientId;

    @SerializedName("key")
    public String key;

    @SerializedName("hash_key")
    public String hashKey;

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("email")
    public String email;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("total_payable_amount")
    public String totalPayableAmount;

    @SerializedName("productinfo")
    public String productinfo;

    /**
     * merchant_id and txnid keep snake_case Java names; SubscriptionCallbackRequest also declares
     * a txnid field.
     */
    @SerializedName("merchant_id")
    public String merchant_id;

    @SerializedName("txnid")
    public String txnid;
}
