/*
 * Plain reply with only a status flag and a message.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class SimpleStatusResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

}
