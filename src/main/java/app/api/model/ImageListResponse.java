/*
 * Receives an image list: status, message and a data array where each object becomes one ImageItem
 * holding an id and an image string.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<ImageItem> data = null;

    public class ImageItem {

        @SerializedName("id")
        public Integer id;

        @SerializedName("image")
        public String image;


    }
}
