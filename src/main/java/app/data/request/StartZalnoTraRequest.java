/*
 * Holds a test_maker_id and a user id; the constructor takes test_maker_id first, then user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class StartZalnoTraRequest {


    @SerializedName("test_maker_id")
    public String test_maker_id;

    @SerializedName("user_id")
    public String user_id;

    public StartZalnoTraRequest(String test_maker_id, String user_id) {
        this.test_maker_id = test_maker_id;
        this.user_id = user_id;
    }
}
