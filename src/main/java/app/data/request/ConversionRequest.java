/*
 * Holds a single user id, which Gson sends under the JSON key user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class ConversionRequest {
    public ConversionRequest(String user_id) {
        this.user_id = user_id;
    }

    @SerializedName("user_id")
    public String user_id;
}
