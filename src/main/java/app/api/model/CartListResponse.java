/*
 * Receives the cart contents: status, message and the overall payable amount at the top level,
 * plus a data array in which each element becomes one CartItem naming the package, variant and
 * batch with its prices and timing.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    /**
     * The total arrives as a string beside the list and is not summed from the items here.
     */
    @SerializedName("total_payable_amount")
    public String totalPayableAmount;

    @SerializedName("data")
    public List<CartItem> data = null;


    public class CartItem {

        @SerializedName("cart_id")
        public Integer cartId;

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("package_title")
        public String packageTitle;

        @SerializedName("variant_id")
        public Integer variantId;

        @SerializedName("variant_name")
        public String variantName;

        @SerializedName("batch_id")
        public Integer batchId;

        @SerializedName("batch_name")
        public String batchName;

        /**
         * Read from its own key, apart from variantId.
         */
        @SerializedName("pkg_variant_id")
        public Integer pkgVariantId;

        @SerializedName("price")
        public String price;

        @SerializedName("discounted_price")
        public String discountedPrice;

        @SerializedName("total_duration")
        public String totalDuration;

        @SerializedName("expiry_date")
        public String expiryDate;

    }
}
