/*
 * The smallest envelope: a boxed status flag and a message, both null when their keys are absent.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class StatusResponse {

    @SerializedName("status")
    public Boolean status;
    @SerializedName("message")
    public String message;

}
