/*
 * Reply with just a status flag and a message, both nullable.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class StatusMessageResponse {

    @SerializedName("status")
    public Boolean status;
    @SerializedName("message")
    public String message;


}
