/*
 * Receives the user's orders: status, message and a data array where each object becomes one
 * OrderItem. Each item combines order numbers, the package, batch and variant ids, price, access
 * status, expiry and duration counters.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<OrderItem> data = null;


    public class OrderItem {

        @SerializedName("order_id")
        public Integer orderId;

        @SerializedName("order_pkg_id")
        public Integer orderPkgId;

        @SerializedName("order_no")
        public String orderNo;

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("user_id")
        public Integer userId;

        @SerializedName("batch_id")
        public Integer batchId;

        @SerializedName("variant_id")
        public Integer variantId;

        /**
         * Typed Object, so Gson keeps the raw JSON value, which may be a string, an array or null.
         */
        @SerializedName("watched_video_ids")
        public Object watchedVideoIds;

        /**
         * The Java name is snake case, unlike the camel-case fields around it, so callers must use
         * it as spelled.
         */
        @SerializedName("package_title")
        public String package_title;

        @SerializedName("package_thumb")
        public String packageThumb;

        @SerializedName("package_description")
        public String packageDescription;

        @SerializedName("price")
        public String price;

        @SerializedName("package_access_status")
        public String packageAccessStatus;

        @SerializedName("package_expiry_date")
        public String packageExpiryDate;

        /**
         * The duration figures are whole numbers, while displayDuration arrives as a string.
         */
        @SerializedName("package_duration")
        public Integer packageDuration;

        @SerializedName("package_duration_in_hour")
        public Integer packageDurationInHour;

        @SerializedName("package_spent_duration")
        public Integer packageSpentDuration;

        @SerializedName("display_duration")
        public String displayDuration;

    }
}
