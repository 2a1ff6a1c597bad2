/*
 * Has the same keys as PromocodeApplyResponse, but total_payable_amount is a String here. A
 * fractional amount is kept as sent and must be parsed for arithmetic.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class PromocodeResponse {
    @SerializedName("message")
    public String message;
    @SerializedName("promocode")
    public String promocode;
    @SerializedName("promocode_amount")
    public String promocodeAmount;
    @SerializedName("status")
    public Boolean status;
    @SerializedName("total_payable_amount")
    public String totalPayableAmount;
}
