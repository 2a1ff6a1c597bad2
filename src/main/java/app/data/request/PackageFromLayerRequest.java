/*
 * Request body holding one int layer_id, set by the constructor and always written by Gson, since
 * a primitive cannot be null.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class PackageFromLayerRequest {

    @SerializedName("layer_id")
    public int layer_id;

    public PackageFromLayerRequest(int layer_id) {
        this.layer_id = layer_id;
    }
}
