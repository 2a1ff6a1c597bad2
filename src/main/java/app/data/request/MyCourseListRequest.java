/*
 * Request body with one user id field, which Gson writes as user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class MyCourseListRequest {
    @SerializedName("user_id")
    public String user_id;


    public MyCourseListRequest(String user_id) {
        this.user_id = user_id;
    }
}
