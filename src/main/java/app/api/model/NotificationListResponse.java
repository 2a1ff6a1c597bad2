/*
 * Receives notifications: status, message and a data array where each object becomes one
 * NotificationItem with ids, title, message text, image, link, read and admin flags, and
 * timestamps.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<NotificationItem> data = null;

    public class NotificationItem {

        @SerializedName("notification_id")
        public Integer notificationId;

        @SerializedName("user_id")
        public Integer userId;

        @SerializedName("title")
        public String title;

        /**
         * Each item's own message, separate from the top-level reply message.
         */
        @SerializedName("message")
        public String message;

        @SerializedName("image")
        public String image;

        @SerializedName("link")
        public String link;

        /**
         * The read and admin flags arrive as strings, not booleans.
         */
        @SerializedName("is_read")
        public String isRead;

        @SerializedName("is_admin")
        public String isAdmin;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("updated_at")
        public String updatedAt;

        @SerializedName("deleted_at")
        public Object deletedAt;

    }
}
