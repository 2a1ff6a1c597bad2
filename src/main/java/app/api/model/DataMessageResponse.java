/*
 * Reply with a success flag, a message, and data parsed as VideoDurationResponse's DurationData.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class DataMessageResponse {

    @SerializedName("success")
    public Boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public VideoDurationResponse.DurationData data;

}
