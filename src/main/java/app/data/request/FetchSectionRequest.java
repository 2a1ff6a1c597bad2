/*
 * Identifies a user and a package, which Gson writes as the JSON keys user_id and package_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class FetchSectionRequest {

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("package_id")
    public String package_id;

    public FetchSectionRequest(String user_id, String package_id) {
        this.user_id = user_id;
        this.package_id = package_id;
    }
}
