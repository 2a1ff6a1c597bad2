/*
 * Gson reads a list of stream records together with a message and a status; data stays null when
 * the key is absent, so check it before iterating.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CourseCategoryResponse {


    @SerializedName("data")
    public List<StreamItem> data = null;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    /**
     * One stream entry: isEnabled is text rather than a Boolean, and deletedAt is declared as
     * Object, so Gson stores whatever JSON type arrives there, null included.
     */
    public class StreamItem {

        @SerializedName("stream_id")
        public Integer streamId;

        @SerializedName("stream_name")
        public String streamName;

        @SerializedName("slug")
        public String slug;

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
