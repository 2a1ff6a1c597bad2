/*
 * Holds a cart id and a user id, written as the JSON keys cart_id and user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class DeleteCartRequest {

    public DeleteCartRequest(String cart_id, String user_id) {
        this.cart_id = cart_id;
        this.user_id = user_id;
    }

    @SerializedName("cart_id")
    public String cart_id;

    @SerializedName("user_id")
    public String user_id;
}
