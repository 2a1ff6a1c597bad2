/*
 * OTP reply: status, message, the otp value as a string, and the user id it belongs to.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class OtpResponse {

    @SerializedName("status")
    public Boolean status;
    @SerializedName("message")
    public String message;
    @SerializedName("otp")
    public String otp;
    @SerializedName("user_id")
    public Integer userId;

}
