/*
 * Gson reads one stored video request record with its package, batch, layer, user and video ids,
 * plus a message and a status.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class RequestedVideoResponse {

    @SerializedName("data")
    public VideoProgressData data;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    /**
     * All ids except id are Strings here while RequestVideoDetailsResponse uses Integers, so
     * Integer.valueOf(12).equals("12") is false; convert one side before comparing.
     */
    public class VideoProgressData {

        @SerializedName("id")
        public Integer id;

        @SerializedName("package_id")
        public String packageId;

        @SerializedName("batch_id")
        public String batchId;

        @SerializedName("layer_id")
        public String layerId;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("video_id")
        public String videoId;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("updated_at")
        public String updatedAt;
    }
}
