/*
 * Maps a reply whose data block holds one duration as text. Check data for null first, then parse
 * the duration before using it as a number.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class VideoDurationResponse {

    @SerializedName("data")
    public DurationData data;
    @SerializedName("message")
    public String message;
    @SerializedName("success")
    public Boolean success;

    public class DurationData {

        @SerializedName("duration")
        public String duration;

    }

}
