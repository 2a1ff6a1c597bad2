/*
 * Wraps one user id, which Gson writes under the JSON key user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class AllNotificationsRequest {
    @SerializedName("user_id")
    public String user_id;

    public AllNotificationsRequest(String user_id) {
        this.user_id = user_id;
    }
}
