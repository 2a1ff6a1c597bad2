/*
 * Pairs a package id with a user id; Gson writes them as the JSON keys package_id and user_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class BookDetailRequest {
    @SerializedName("package_id")
    public String package_id;
    @SerializedName("user_id")
    public String user_id;

    public BookDetailRequest(String package_id, String user_id) {
        this.package_id = package_id;
        this.user_id = user_id;
    }
}
