/*
 * Gson reads a list of package records with a message and a status flag; data stays null when the
 * key is missing.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PackageFromLayerResponse {


    @SerializedName("data")
    public List<PackageItem> data = null;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    public class PackageItem {

        @SerializedName("total_duration")
        public String totalDuration;

        @SerializedName("display_duration")
        public String displayDuration;

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("package_title")
        public String packageTitle;

        @SerializedName("package_description")
        public String packageDescription;

        @SerializedName("package_thumb")
        public String packageThumb;

        /**
         * displayOrder is only carried here: nothing in this class sorts the list, so entries keep
         * the order the server sent them in.
         */
        @SerializedName("display_order")
        public Integer displayOrder;

    }
}
