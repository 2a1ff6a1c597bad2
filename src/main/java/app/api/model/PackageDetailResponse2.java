/*
 * Gson fills this with everything about one package: purchase batches, demo videos, videos grouped
 * by layer, documents, order details and the package's own record. Lists are set to null at
 * construction and stay null when their key is absent, so check each one before use. All nested
 * classes are inner, not static, so code outside needs an enclosing response to build one by hand.
 * Prices, durations and order fields are strings and must be parsed before arithmetic.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageDetailResponse2 {

    @SerializedName("batch_data")
    public List<BatchData> batchData = null;
    /**
     * Elements are typed Object, so Gson turns each one into its generic form, such as a map for a
     * JSON object or a String for text. Check the type before casting.
     */
    @SerializedName("variant")
    public List<Object> variant = null;
    @SerializedName("demo_videos")
    public List<DemoVideo> demoVideos = null;
    @SerializedName("tags")
    public List<Object> tags = null;
    @SerializedName("package_detail")
    public PackageDetail packageDetail;
    /**
     * package_id is a String at this level but an Integer inside PackageDetail, BatchData and
     * PackageVideoLayer, so convert before comparing across them.
     */
    @SerializedName("package_id")
    public String packageId;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("order_status")
    public String orderStatus;
    @SerializedName("spent_hour")
    public String spentHour;
    @SerializedName("spent_hour_label")
    public String spentHourLabel;
    @SerializedName("package_videos")
    public List<PackageVideoLayer> packageVideos = null;
    @SerializedName("documents")
    public List<PackageDocument> documents = null;
    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    public class PackageDetail {

        @SerializedName("package_id")
        public Integer packageId;
        @SerializedName("package_thumb")
        public String packageThumb;
        @SerializedName("package_title")
        public String packageTitle;
        @SerializedName("package_description")
        public String packageDescription;
        @SerializedName("total_duration")
        public String totalDuration;

        /**
         * Snake-case Java names such as total_duration_label, video_live_link and is_add_cart are
         * used as they stand, so refer to them by these exact names.
         */
        @SerializedName("total_duration_label")
        public String total_duration_label;
        @SerializedName("display_duration")
        public String displayDuration;
        @SerializedName("display_order")
        public Integer displayOrder;
        /**
         * Flags here are strings, not booleans, so test them by comparing the text.
         */
        @SerializedName("is_enabled")
        public String isEnabled;
        @SerializedName("is_archived")
        public String isArchived;
        @SerializedName("video_live_link")
        public String video_live_link;
        @SerializedName("is_add_cart")
        public String is_add_cart;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;
        @SerializedName("deleted_at")
        public Object deletedAt;

    }


    public class BatchData {

        @SerializedName("batch_id")
        public Integer batchId;
        @SerializedName("batch_name")
        public String batchName;
        /**
         * Money values are text, so parse them before comparing price with discounted_price.
         */
        @SerializedName("price")
        public String price;
        @SerializedName("discounted_price")
        public String discountedPrice;
        @SerializedName("discount_type")
        public String discountType;
        @SerializedName("discount")
        public String discount;
        @SerializedName("expiry_type")
        public String expiryType;
        /**
         * Object fields take whatever JSON type arrives, whether a String, a Double, a map or
         * null, so check the type before casting.
         */
        @SerializedName("expiry_duration")
        public Object expiryDuration;
        @SerializedName("expiry_date")
        public String expiryDate;
        @SerializedName("downloadable_instruction")
        public Object downloadableInstruction;
        @SerializedName("package_id")
        public Integer packageId;
        @SerializedName("variant_id")
        public Integer variantId;
        @SerializedName("display_order")
        public Integer displayOrder;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;

        /**
         * pkg_variant_id is read alongside variant_id. Both are boxed and may be null.
         */
        @SerializedName("pkg_variant_id")
        public Integer pkgVariantId;


    }


    public class DemoVideo {
        @SerializedName("demo_video_title")
        public String demoVideoTitle;
        @SerializedName("video_filename")
        public String videoFilename;
        @SerializedName("package_thumb")
        public String packageThumb;

    }


    /**
     * One layer of the package with its own video list. Layers and videos keep the order of their
     * JSON arrays.
     */
    public class PackageVideoLayer {
        @SerializedName("layer_id")
        public Integer layerId;
        @SerializedName("package_id")
        public Integer packageId;
        @SerializedName("layer_title")
        public String layerTitle;
        @SerializedName("videos")
        public List<VideoItem> videos;

    }

    public class VideoItem {

        @SerializedName("video_id")
        public Integer videoId;
        @SerializedName("video_title")
        public String videoTitle;
        @SerializedName("short_description")
        public String shortDescription;
        @SerializedName("video_thumbnail")
        public String videoThumbnail;
        @SerializedName("video_filename")
        public String videoFilename;
        @SerializedName("video_duration")
        public String videoDuration;

    }


    /**
     * Has the same three keys as DocumentListResponse.DocumentItem but is a separate class, so the
     * two cannot be assigned to each other.
     */
    public class PackageDocument {

        @SerializedName("video_title")
        public String videoTitle;

        @SerializedName("doc_filename")
        public String docFilename;
        @SerializedName("doc_title")
        public String docTitle;

    }
}
