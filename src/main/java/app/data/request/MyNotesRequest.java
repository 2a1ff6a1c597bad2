/*
 * Carries the user id alone, under the JSON key user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class MyNotesRequest {

    @SerializedName("user_id")
    public String user_id;

    public MyNotesRequest(String user_id) {
        this.user_id = user_id;
    }
}
