/*
 * Sends a user id, a test_maker_id and a current duration; the duration goes out as a string in
 * whatever format the caller gives.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class UpdateZalnoTraJsonTimingRequest {
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("test_maker_id")
    public String test_maker_id;
    @SerializedName("current_duration")
    public String current_duration;


    public UpdateZalnoTraJsonTimingRequest(String user_id, String test_maker_id, String current_duration) {
        this.user_id = user_id;
        this.test_maker_id = test_maker_id;
        this.current_duration = current_duration;
    }
}
