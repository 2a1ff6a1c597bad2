/*
 * Receives free video packages: status, message and a data array of FreeVideoPackage entries, each
 * with a free_videos array parsed into FreeVideoItem title, link and video code fields.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeVideoListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<FreeVideoPackage> data = null;

    public class FreeVideoPackage {

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("package_title")
        public String packageTitle;

        @SerializedName("package_description")
        public String packageDescription;

        @SerializedName("package_thumb")
        public String packageThumb;

        /**
         * The JSON key free_videos lands in this field; the annotation, not the field name,
         * controls the match.
         */
        @SerializedName("free_videos")
        public List<FreeVideoItem> fenveNex;

    }

    public class FreeVideoItem {

        @SerializedName("free_video_id")
        public Integer freeVideoId;

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("title")
        public String title;

        @SerializedName("youtube_link")
        public String youtubeLink;

        /**
         * Read from a key separate from the full link.
         */
        @SerializedName("youtube_link_video_code")
        public String youtube_link_video_code;

    }
}
