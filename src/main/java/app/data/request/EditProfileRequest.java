/*
 * Carries a user's full profile as one JSON object keyed by SerializedName: name, contact details,
 * address, location ids, pincode, an internal-student flag and a branch.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class EditProfileRequest {

    @SerializedName("user_id")
    public String user_id;
    @SerializedName("first_name")
    public String first_name;
    @SerializedName("last_name")
    public String last_name;
    @SerializedName("email")
    public String email;
    @SerializedName("mobile")
    public String mobile;
    /**
     * The birth date goes out as whatever string the caller passes, and no format is applied here.
     */
    @SerializedName("birthdate")
    public String birthdate;
    @SerializedName("address")
    public String address;
    @SerializedName("country_id")
    public String country_id;
    @SerializedName("state_id")
    public String state_id;
    @SerializedName("city_name")
    public String city_name;
    @SerializedName("pincode")
    public String pincode;
    /**
     * Sent as a string value, not a JSON boolean, so the caller's text is passed through
     * unchanged.
     */
    @SerializedName("is_internal_stud")
    public String is_internal_stud;
    @SerializedName("branch_id")
    public String branch_id;

    /**
     * Takes thirteen arguments in field order, all of type String. Swapping two of them still
     * compiles without error, so callers must keep this exact order.
     */
    public EditProfileRequest(String user_id, String first_name, String last_name, String email, String mobile, String birthdate, String address, String country_id, String state_id, String city_name, String pincode, String is_internal_stud, String branch_id) {
        this.user_id = user_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.mobile = mobile;
        this.birthdate = birthdate;
        this.address = address;
        this.country_id = country_id;
        this.state_id = state_id;
        this.city_name = city_name;
        this.pincode = pincode;
        this.is_internal_stud = is_internal_stud;
        this.branch_id = branch_id;
    }


}
