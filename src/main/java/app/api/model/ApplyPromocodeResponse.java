/*
 * Same keys and types as ApplyPromocodeForBookResponse, so a key renamed on the server has to be
 * renamed in both classes to keep both parsing.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class ApplyPromocodeResponse {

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
