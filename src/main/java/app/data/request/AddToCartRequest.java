/*
 * Carries the fields of an add-to-cart call; Gson writes them as one JSON object whose keys come
 * from the SerializedName annotations.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class AddToCartRequest {
    @SerializedName("package_id")
    public String package_id;

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("pkg_variant_id")
    public String pkg_variant_id;

    @SerializedName("batch_id")
    public String batch_id;

    @SerializedName("variant_id")
    public String variant_id;

    public AddToCartRequest(String package_id, String user_id, String pkg_variant_id, String batch_id, String variant_id) {
        this.package_id = package_id;
        this.user_id = user_id;
        this.pkg_variant_id = pkg_variant_id;
        this.batch_id = batch_id;
        this.variant_id = variant_id;
    }

    /**
     * Sets only the package and the user, so the variant and batch fields stay null, and Gson's
     * default settings leave null fields out of the JSON.
     */
    public AddToCartRequest(String package_id, String user_id) {
        this.package_id = package_id;
        this.user_id = user_id;
    }

}
