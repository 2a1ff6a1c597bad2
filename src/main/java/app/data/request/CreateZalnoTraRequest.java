/*
 * Wraps only a user id, which Gson serializes under the key user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class CreateZalnoTraRequest {
    public CreateZalnoTraRequest(String user_id) {
        this.user_id = user_id;
    }

    @SerializedName("user_id")
    public String user_id;
}
