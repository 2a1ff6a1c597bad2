/*
 * Receives a branch listing: status and message, plus a data array where each element becomes one
 * BranchItem with its id, name, display order, enabled flag and timestamps.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BranchListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<BranchItem> data = null;

    public class BranchItem {

        @SerializedName("branch_id")
        public Integer branchId;

        @SerializedName("branch_name")
        public String branchName;

        @SerializedName("display_order")
        public Integer displayOrder;

        @SerializedName("is_enabled")
        public String isEnabled;

        @SerializedName("created_at")
        public String createdAt;

        @SerializedName("updated_at")
        public String updatedAt;

        /**
         * Typed Object, so Gson keeps whatever JSON value the key holds, null included.
         */
        @SerializedName("deleted_at")
        public Object deletedAt;


    }
}
