/*
 * Receives one package's detail. It holds a status flag, a package_detail object with order,
 * expiry and duration numbers, untyped courses and documents arrays, and the current video, each
 * parsed into its own field.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageDetailResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("package_detail")
    public PackageDetail packageDetail;

    /**
     * The elements are typed Object, so Gson builds generic maps, lists and primitives rather than
     * model classes.
     */
    @SerializedName("courses")
    public List<Object> courses = null;

    @SerializedName("documents")
    public List<Object> documents = null;

    @SerializedName("current_video_data")
    public PackageDetailResponse.CurrentVideo currentVideoData = null;

    public class PackageDetail {

        @SerializedName("package_title")
        public String packageTitle;

        /**
         * The package and order ids are strings here, unlike the Integer ids in other replies.
         */
        @SerializedName("package_id")
        public String packageId;

        @SerializedName("order_id")
        public String orderId;

        @SerializedName("order_no")
        public String orderNo;

        @SerializedName("package_expiry_date")
        public String packageExpiryDate;

        @SerializedName("package_duration")
        public Integer packageDuration;

        @SerializedName("package_spent_duration")
        public Integer packageSpentDuration;

        @SerializedName("package_duration_hour")
        public Integer packageDurationHour;

        @SerializedName("remaining_duration")
        public Integer remainingDuration;

        /**
         * The raw JSON value is kept as an Object.
         */
        @SerializedName("watched_video_ids")
        public Object watchedVideoIds;

        @SerializedName("package_access_status")
        public String packageAccessStatus;

    }
    /**
     * Holds the current video's id, title, file and thumbnail, all as strings.
     */
    public class CurrentVideo {

        @SerializedName("video_id")
        public String video_id;

        @SerializedName("video_title")
        public String video_title;

        @SerializedName("video_file")
        public String video_file;

        @SerializedName("video_thumb")
        public String video_thumb;

    }
}
