/*
 * Identifies one video by user, package, batch, layer and video id, each sent as a JSON string
 * under its SerializedName key.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class RequestedVideoRequest {
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("package_id")
    public String package_id;
    @SerializedName("batch_id")
    public String batch_id;
    @SerializedName("layer_id")
    public String layer_id;
    @SerializedName("video_id")
    public String video_id;
    /**
     * Stores the arguments in the same order as the fields are declared.
     */
    public RequestedVideoRequest(String user_id, String package_id, String batch_id, String layer_id, String video_id) {
        this.user_id = user_id;
        this.package_id = package_id;
        this.batch_id = batch_id;
        this.layer_id = layer_id;
        this.video_id = video_id;

    }
}
