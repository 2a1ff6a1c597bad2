/*
 * Gson reads pricing for one package variant at the top level, together with variant_list, whose
 * entries repeat the same price fields and add a variant name. Prices and discountType are text,
 * so any arithmetic needs parsing first.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CourseVariantResponse {


    @SerializedName("pkg_variant_id")
    public Integer pkgVariantId;

    @SerializedName("variant_id")
    public Integer variantId;

    @SerializedName("discount_type")
    public String discountType;

    @SerializedName("discounted_price")
    public String discountedPrice;

    @SerializedName("price")
    public String price;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    @SerializedName("variant_list")
    public List<VariantPrice> variantList = null;

    /**
     * Entry of variant_list; pkgVariantId and variantId are boxed Integers, so match them against
     * the top-level ids with equals, because == compares references and fails outside the small
     * cached range.
     */
    public class VariantPrice {

        @SerializedName("pkg_variant_id")
        public Integer pkgVariantId;

        @SerializedName("variant_id")
        public Integer variantId;

        @SerializedName("discount_type")
        public String discountType;

        @SerializedName("discounted_price")
        public String discountedPrice;

        @SerializedName("price")
        public String price;

        @SerializedName("variant_name")
        public String variantName;
    }
}
