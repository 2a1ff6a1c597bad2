/*
 * Carries a single user id, which Gson writes under the key user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class RequestVideoDetailsRequest {
    @SerializedName("user_id")
    public String user_id;


    public RequestVideoDetailsRequest(String user_id) {
        this.user_id = user_id;
    }
}
