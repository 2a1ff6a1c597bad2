/*
 * Sends one user id under the JSON key user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest {
    public LogoutRequest(String user_id) {
        this.user_id = user_id;
    }

    @SerializedName("user_id")
    public String user_id;
}
