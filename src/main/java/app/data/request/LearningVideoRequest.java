/*
 * Identifies a video within a user's order and package, sending the four ids as JSON strings under
 * user_id, order_id, package_id and video_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class LearningVideoRequest {
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("order_id")
    public String order_id;
    @SerializedName("package_id")
    public String package_id;
    @SerializedName("video_id")
    public String video_id;

    public LearningVideoRequest(String user_id, String order_id, String package_id, String video_id) {
        this.user_id = user_id;
        this.order_id = order_id;
        this.package_id = package_id;
        this.video_id = video_id;
    }
}
