/*
 * Gson reads an order status reply into a nullable Boolean status and a message.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class PayumoneyOrderStatusResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;
}
