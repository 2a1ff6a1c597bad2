/*
 * Gson reads a message and a nullable Boolean status from the reply.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class ChangeForgotPasswordResponse {

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;
}
