/*
 * Pairs a user id with a test_maker_id as JSON strings; these are the keys of
 * UpdateZalnoTraJsonTimingRequest without current_duration.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class ZalnoTraJsonTimingRequest {
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("test_maker_id")
    public String test_maker_id;


    public ZalnoTraJsonTimingRequest(String user_id, String test_maker_id) {
        this.user_id = user_id;
        this.test_maker_id = test_maker_id;
    }
}
