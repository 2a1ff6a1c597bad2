/*
 * Holds only a user id, serialized as the JSON key user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class MyBooksRequest {
    @SerializedName("user_id")
    public String user_id;


    public MyBooksRequest(String user_id) {
        this.user_id = user_id;
    }
}
