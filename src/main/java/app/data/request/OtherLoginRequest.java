/*
 * Pairs a user id with a device id, sent as the JSON keys user_id and device_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class OtherLoginRequest {
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("device_id")
    public String device_id;

    public OtherLoginRequest(String user_id, String device_id) {
        this.user_id = user_id;
        this.device_id = device_id;
    }
}
