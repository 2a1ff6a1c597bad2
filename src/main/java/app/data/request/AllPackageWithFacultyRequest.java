/*
 * Request body holding only a user id; Gson serializes the public field under the JSON key
 * user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class AllPackageWithFacultyRequest {
    public AllPackageWithFacultyRequest(String user_id) {
        this.user_id = user_id;
    }

    @SerializedName("user_id")
    public String user_id;
}
