/*
 * Gson reads the list of states with a message and a status; data stays null when the key is
 * missing.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class StatesResponse {


    @SerializedName("data")
    public List<StateItem> data = null;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    /**
     * stateId and countryId are Integers, isEnabled is text, and deletedAt is an Object holding
     * whatever JSON type arrives, so check its type before casting.
     */
    public class StateItem {

        @SerializedName("state_id")
        public Integer stateId;

        @SerializedName("state_name")
        public String stateName;

        @SerializedName("country_id")
        public Integer countryId;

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
