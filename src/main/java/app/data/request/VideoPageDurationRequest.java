/*
 * Sends a user, order and package id with a load_time value, all as JSON strings; load_time is not
 * converted or checked here.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class VideoPageDurationRequest {
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("order_id")
    public String order_id;
    @SerializedName("package_id")
    public String package_id;
    @SerializedName("load_time")
    public String load_time;

    public VideoPageDurationRequest(String user_id, String order_id, String package_id, String load_time) {
        this.user_id = user_id;
        this.order_id = order_id;
        this.package_id = package_id;
        this.load_time = load_time;
    }
}
