/*
 * Gson reads a promocode reply into these public fields; both amounts arrive as text, so parse
 * them before doing any arithmetic.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class ApplyPromocodeForBookResponse {

    @SerializedName("promocode_amount")
    public String promocodeAmount;

    @SerializedName("total_payable_amount")
    public String totalPayableAmount;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    @SerializedName("promocode")
    public String promocode;
}
