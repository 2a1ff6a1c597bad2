/*
 * Receives a list of discounted packages: status and message, plus a data array where each object
 * becomes one DiscountedPackage with its title, images, description, base price and discount
 * fields.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscountedPackageListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<DiscountedPackage> data = null;

    public class DiscountedPackage {

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("package_title")
        public String packageTitle;

        @SerializedName("package_thumb")
        public String packageThumb;

        @SerializedName("package_description")
        public String packageDescription;

        @SerializedName("book_price")
        public String bookPrice;

        /**
         * The discount type, amount and final price all stay strings, so compare or compute with
         * them only after parsing.
         */
        @SerializedName("discount_type")
        public String discount_type;

        @SerializedName("discount")
        public String discount;

        @SerializedName("discounted_price")
        public String discounted_price;

        @SerializedName("book_front_image")
        public String book_front_image;

    }
}
