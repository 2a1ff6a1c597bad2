/*
 * Receives the country list: status and message, plus a data array where each object becomes one
 * CountryItem with its id, name, enabled flag and timestamps.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<CountryItem> data = null;

    public class CountryItem {

        @SerializedName("country_id")
        public Integer countryId;
        @SerializedName("country_name")
        public String countryName;
        @SerializedName("is_enabled")
        public String isEnabled;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;
        /**
         * Typed Object, so whatever JSON value arrives, null included, is kept as is.
         */
        @SerializedName("deleted_at")
        public Object deletedAt;

    }
}
