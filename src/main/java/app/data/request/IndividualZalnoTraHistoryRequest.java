/*
 * Wraps a single test_maker_result_id value; it carries no user id, only the result id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class IndividualZalnoTraHistoryRequest {

    public IndividualZalnoTraHistoryRequest( String test_maker_result_id) {
        this.test_maker_result_id = test_maker_result_id;
    }

    @SerializedName("test_maker_result_id")
    public String test_maker_result_id;

}
