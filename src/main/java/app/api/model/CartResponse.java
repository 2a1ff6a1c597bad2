/*
 * Gson reads a cart reply; totalCartPackage is a boxed Integer that stays null when the server
 * omits the key.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class CartResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    @SerializedName("total_cart_package")
    public Integer totalCartPackage;
}
