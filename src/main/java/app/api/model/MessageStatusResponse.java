/*
 * Minimal reply holding only a message and a status flag.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class MessageStatusResponse {

    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public Boolean status;

}
