/*
 * Holds a reply's message text and status flag, both set by Gson.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;
}
