/*
 * Maps a flat list of layers with the outcome flag under status. Any hierarchy lies only in
 * parentId and has to be built from it.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LayerListResponse {

    @SerializedName("data")
    public List<LayerItem> data = null;
    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public Boolean status;

    public class LayerItem {

        @SerializedName("layer_id")
        public Integer layerId;
        @SerializedName("parent_id")
        public Integer parentId;
        @SerializedName("stream_id")
        public Integer streamId;
        @SerializedName("layer_title")
        public String layerTitle;
        @SerializedName("display_order")
        public Integer displayOrder;
        /**
         * Flags arrive as strings, so compare the text rather than reading them as booleans.
         */
        @SerializedName("display_in_menu")
        public String displayInMenu;
        @SerializedName("is_enabled")
        public String isEnabled;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;
        /**
         * Typed Object, so Gson stores whatever JSON type arrives, such as a String, a Double or
         * null. Cast it only after an instanceof check.
         */
        @SerializedName("deleted_at")
        public Object deletedAt;

    }

}
