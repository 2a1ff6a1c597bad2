/*
 * Wraps a user id; the field userId is written as the JSON key user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class OrderRequest {
    @SerializedName("user_id")
    public String userId;
    public OrderRequest(String userId) {
        this.userId = userId;

    }
}
