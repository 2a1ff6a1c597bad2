/*
 * Gson reads a three-level tree of videos: each course item, tied to an order and batch, holds
 * lectures, and each lecture holds its videos. Lists at every level stay null when their key is
 * missing, so walk the tree with null checks.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestVideoDetailsResponse {

    @SerializedName("data")
    public List<CourseItem> data = null;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    public class CourseItem {

        @SerializedName("batch_id")
        public Integer batchId;

        @SerializedName("order_id")
        public Integer orderId;

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("package_title")
        public String packageTitle;

        @SerializedName("lectures")
        public List<Lecture> lectures;
    }

    /**
     * layerId appears on both Lecture and LectureVideo, so a video can be matched to its lecture
     * by comparing the two Integers with equals.
     */
    public class Lecture {

        @SerializedName("layer_id")
        public Integer layerId;

        @SerializedName("lecture_title")
        public String lectureTitle;

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("lecture_videos")
        public List<LectureVideo> lectureVideos;
    }

    /**
     * Ids here are Integers, unlike the String ids in RequestedVideoResponse; videoDuration stays
     * as text.
     */
    public class LectureVideo {

        @SerializedName("video_id")
        public Integer videoId;

        @SerializedName("layer_id")
        public Integer layerId;

        @SerializedName("video_title")
        public String videoTitle;

        @SerializedName("video_filename")
        public String videoFilename;

        @SerializedName("video_thumbnail")
        public String videoThumbnail;

        /**
         * shortDescription and deletedAt are Objects filled with whatever JSON type the server
         * sends, so check the type before casting.
         */
        @SerializedName("short_description")
        public Object shortDescription;

        @SerializedName("batch_id")
        public Integer batchId;

        @SerializedName("display_order")
        public Integer displayOrder;

        @SerializedName("video_duration")
        public String videoDuration;

        @SerializedName("is_enabled")
        public String isEnabled;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("updated_at")
        public String updatedAt;

        @SerializedName("deleted_at")
        public Object deletedAt;
    }
}
