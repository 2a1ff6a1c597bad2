/*
 * Holds just the user id, which Gson writes as the JSON key user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class ZalnoTraListRequest {
    @SerializedName("user_id")
    public String user_id;

    public ZalnoTraListRequest(String user_id) {
        this.user_id = user_id;
    }
}
