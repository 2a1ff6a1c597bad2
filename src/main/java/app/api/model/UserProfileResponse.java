/*
 * Receives the user profile: status, message, an error code and one data object. Its fields cover
 * identity, contact, location, verification flags, device details, branch and cart quantity.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class UserProfileResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    /**
     * Boxed, so it is null when the reply sends no error_status.
     */
    @SerializedName("error_status")
    public Integer errorStatus;

    @SerializedName("data")
    public UserData data;


    /**
     * Inner class, so Java code needs a UserProfileResponse instance to create one directly.
     */
    public class UserData {

        @SerializedName("user_id")
        public Integer userId;
        @SerializedName("email")
        public String email;
        @SerializedName("first_name")
        public String firstName;
        @SerializedName("last_name")
        public String lastName;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("mobile_otp")
        public Integer mobileOtp;
        /**
         * The tokens and session id are typed Object, so Gson keeps the raw JSON value; a JSON
         * number arrives as a Double.
         */
        @SerializedName("email_token")
        public Object emailToken;
        @SerializedName("forgot_password_token")
        public Object forgotPasswordToken;
        @SerializedName("session_id")
        public Object sessionId;
        @SerializedName("profile_picture")
        public String profilePicture;
        @SerializedName("birthdate")
        public String birthdate;
        @SerializedName("country_id")
        public Integer countryId;
        @SerializedName("state_id")
        public Integer stateId;
        @SerializedName("city_name")
        public String cityName;
        @SerializedName("pincode")
        public String pincode;
        @SerializedName("address")
        public String address;
        /**
         * The internal-student, enabled, login and verification flags all arrive as strings rather
         * than booleans.
         */
        @SerializedName("is_internal_stud")
        public String isInternalStud;
        @SerializedName("is_enabled")
        public String isEnabled;
        @SerializedName("imei")
        public String imei;
        @SerializedName("current_ip")
        public String currentIp;
        @SerializedName("is_login")
        public String isLogin;
        @SerializedName("is_mobile_otp_verified")
        public String isMobileOtpVerified;
        @SerializedName("is_email_verified")
        public String isEmailVerified;
        @SerializedName("andriod_device_token")
        public String andriodDeviceToken;
        @SerializedName("branch_id")
        public Integer branchId;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("updated_at")
        public String updatedAt;
        @SerializedName("deleted_at")
        public Object deletedAt;
        /**
         * Primitive int, so it is 0 when the reply omits the key, unlike the boxed fields, which
         * read null.
         */
        @SerializedName("total_cart_qty")
        public int total_cart_qty;

    }
}
