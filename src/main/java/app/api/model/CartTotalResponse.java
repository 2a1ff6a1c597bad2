/*
 * Short cart summary reply: status, message, the number of packages in the cart, and the payable
 * total as a string.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class CartTotalResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("total_cart_package")
    public Integer totalCartPackage;

    @SerializedName("total_payable_amount")
    public String totalPayableAmount;

}
