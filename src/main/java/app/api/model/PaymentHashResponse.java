/*
 * Receives payment setup data: a success flag, a message and one data object. That object holds a
 * hash key, product info, the buyer's email, name and mobile, the amounts and a transaction id,
 * all as strings.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class PaymentHashResponse {

    @SerializedName("success")
    public Boolean success;

    @SerializedName("message")
    public String message;

    /**
     * Stays null when the reply has no data key, so check it before reading its fields.
     */
    @SerializedName("data")
    public PaymentData data;

    public class PaymentData {

        @SerializedName("hash_key")
        public String hashKey;

        @SerializedName("productinfo")
        public String productinfo;

        @SerializedName("email")
        public String email;

        @SerializedName("first_name")
        public String first_name;

        @SerializedName("mobile")
        public String mobile;

        @SerializedName("amount")
        public String amount;

        @SerializedName("total_price")
        public String total_price;

        @SerializedName("txnid")
        public String txnid;

    }
}
