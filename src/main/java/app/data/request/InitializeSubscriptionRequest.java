/*
 * Sends a user id together with a payment method name, both as JSON strings under user_id and
 * payment_method.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class InitializeSubscriptionRequest {
    public InitializeSubscriptionRequest(String user_id, String payment_method) {
        this.user_id = user_id;
        this.payment_method = payment_method;
    }

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("payment_method")
    public String payment_method;
}
