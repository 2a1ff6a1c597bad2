/*
 * Carries a user id, the current password and the new password twice, each written by Gson under
 * its own SerializedName key.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {
    @SerializedName("user_id")
    public String user_id;

    @SerializedName("current_password")
    public String current_password;

    @SerializedName("new_password")
    public String new_password;


    @SerializedName("confirm_new_password")
    public String confirm_new_password;

    /**
     * Arguments follow the field order, and nothing here checks that the two new passwords match.
     */
    public ChangePasswordRequest(String user_id, String current_password, String new_password, String confirm_new_password) {
        this.user_id = user_id;
        this.current_password = current_password;
        this.new_password = new_password;
        this.confirm_new_password = confirm_new_password;
    }
}
