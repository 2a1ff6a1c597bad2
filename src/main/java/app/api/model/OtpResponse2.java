/*
 * Maps an OTP reply that carries an outcome flag, an error code and a data block.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class OtpResponse2 {

    @SerializedName("message")
    public String message;
    @SerializedName("status")
    public Boolean status;

    @SerializedName("error_status")
    public Integer errorStatus;
    @SerializedName("data")
    public OtpData data;


    public class OtpData {

        @SerializedName("user_id")
        public Integer userId;
        /**
         * Kept as a String, so a code such as 0123 keeps its leading zero.
         */
        @SerializedName("otp")
        public String otp;

    }
}
