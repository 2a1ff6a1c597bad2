/*
 * Collects sign-up details into one JSON object: a name, email, password and mobile, plus an
 * internal-student flag and a branch id. The camel-case fields map to snake_case keys.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {
    /**
     * Takes seven String arguments in a fixed order. Because they share a type, a swapped pair
     * still compiles, so callers must follow this order.
     */
    public RegisterRequest(String firstName, String lastName, String email, String password, String mobile, String isInternalStud, String branchId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.mobile = mobile;
        this.isInternalStud = isInternalStud;
        this.branchId = branchId;
    }

    @SerializedName("first_name")
    public String firstName;

    @SerializedName("last_name")
    public String lastName;

    @SerializedName("email")
    public String email;

    @SerializedName("password")
    public String password;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("is_internal_stud")
    public String isInternalStud;

    @SerializedName("branch_id")
    public String branchId;
}
