/*
 * Gson reads a user profile reply: message, status, and a data block with the user's contact,
 * address, location ids, and device and login details.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @SerializedName("data")
    public ProfileData data;

    @SerializedName("message")
    public String message;

    @SerializedName("status")
    public Boolean status;

    /**
     * stateId and countryId are Integers, the same types StatesResponse.StateItem uses, so a
     * profile's state can be looked up in that list with equals.
     */
    public class ProfileData {

        @SerializedName("user_id")
        public Integer userId;

        @SerializedName("first_name")
        public String firstName;

        @SerializedName("last_name")
        public String lastName;

        @SerializedName("email")
        public String email;

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("city_name")
        public String cityName;

        @SerializedName("pincode")
        public String pincode;

        @SerializedName("birthdate")
        public String birthdate;

        @SerializedName("address")
        public String address;

        @SerializedName("state_id")
        public Integer stateId;

        @SerializedName("country_id")
        public Integer countryId;

        /**
         * Key and field are both spelled andriod; the key has to match what the server sends
         * exactly, or Gson leaves the field null.
         */
        @SerializedName("andriod_device_token")
        public String andriodDeviceToken;

        /**
         * isLogin and isInternalStud are text, not Booleans, so test them by string comparison.
         */
        @SerializedName("is_login")
        public String isLogin;

        @SerializedName("imei")
        public String imei;

        @SerializedName("current_ip")
        public String currentIp;

        @SerializedName("profile_picture")
        public String profilePicture;

        @SerializedName("is_internal_stud")
        public String isInternalStud;

        @SerializedName("branch_id")
        public String branchId;
    }
}
