/*
 * Groups a user id, a one-time code and the new password typed twice. The Java fields use camel
 * case, while SerializedName supplies the snake_case JSON keys.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class ChangeForgotPasswordRequest {

    @SerializedName("user_id")
    public String userId;
    @SerializedName("otp")
    public String otp;
    @SerializedName("new_password")
    public String newPassword;
    @SerializedName("confirm_new_password")
    public String confirmNewPassword;

    public ChangeForgotPasswordRequest(String userId, String otp, String newPassword, String confirmNewPassword) {
        this.userId = userId;
        this.otp = otp;
        this.newPassword = newPassword;
        this.confirmNewPassword = confirmNewPassword;
    }
}
