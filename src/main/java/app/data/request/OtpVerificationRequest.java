/*
 * Sends a user id and a one-time code, under the JSON keys user_id and otp.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class OtpVerificationRequest {

    @SerializedName("user_id")
    public String user_id;
    @SerializedName("otp")
    public String otp;

    public OtpVerificationRequest(String user_id, String otp) {
        this.user_id = user_id;
        this.otp = otp;
    }
}
