/*
 * Holds only the reply's message and status, both set by Gson.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class VideoStatusResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;
}
