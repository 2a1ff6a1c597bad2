/*
 * Collects a name, email, subject, mobile number and message into one JSON object, with every
 * field keyed by its SerializedName.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class ContactUsEnquiryRequest {

    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("subject")
    public String subject;
    @SerializedName("mobile_no")
    public String mobile_no;
    @SerializedName("message")
    public String message;

    /**
     * Stores each argument as given, with no trimming or validation.
     */
    public ContactUsEnquiryRequest(String name, String email, String subject, String mobile_no, String message) {
        this.name = name;
        this.email = email;
        this.subject = subject;
        this.mobile_no = mobile_no;
        this.message = message;
    }
}
