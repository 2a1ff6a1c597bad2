/*
 * Sends just a mobile number, serialized under the JSON key mobile_number.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequest {
    @SerializedName("mobile_number")
    public String mobile_number;

    public ForgotPasswordRequest(String mobile_number) {
        this.mobile_number = mobile_number;
    }
}
