/*
 * Sends one country id, which Gson serializes under the JSON key country_id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class BranchRequest {
    public BranchRequest(String country_id) {
        this.country_id = country_id;
    }

    @SerializedName("country_id")
    public String country_id;

}
