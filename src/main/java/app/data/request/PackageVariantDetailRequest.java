/*
 * Request body of three string ids that Gson writes under their own names.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class PackageVariantDetailRequest {

    @SerializedName("batch_id")
    public String batch_id;

    @SerializedName("variant_id")
    public String variant_id;

    @SerializedName("package_id")
    public String package_id;

    /**
     * All three parameters are Strings, so passing them out of order still compiles; keep the
     * batch, variant, package order.
     */
    public PackageVariantDetailRequest(String batch_id, String variant_id, String package_id) {
        this.batch_id = batch_id;
        this.variant_id = variant_id;
        this.package_id = package_id;
    }
}
