/*
 * Builds an order body as JSON strings keyed by SerializedName: the buyer's name, contact and
 * address details, a payment method, a promo code with its amount, and optionally a book id. The
 * two constructors share their first thirteen parameters in the same order, and the longer one
 * adds only the book id.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class OrderRequest2 {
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

    @SerializedName("payment_method")
    public String payment_method;

    @SerializedName("promocode")
    public String promocode;

    /**
     * The promo amount is a string, so the caller supplies it already formatted, and no arithmetic
     * happens here.
     */
    @SerializedName("promocode_amount")
    public String promocode_amount;

    /**
     * Set only by the fourteen-argument constructor. After the thirteen-argument one it stays
     * null, and Gson's default settings leave it out of the JSON.
     */
    @SerializedName("book_id")
    public String book_id;


    public OrderRequest2(String user_id, String first_name, String last_name, String email, String mobile, String address, String country_id, String state_id, String city_name, String pincode, String payment_method, String promocode, String promocode_amount) {
        this.user_id = user_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.mobile = mobile;
        this.address = address;
        this.country_id = country_id;
        this.state_id = state_id;
        this.city_name = city_name;
        this.pincode = pincode;
        this.payment_method = payment_method;
        this.promocode = promocode;
        this.promocode_amount = promocode_amount;
    }

    /**
     * Makes the same assignments as the shorter constructor plus book_id. A call with a null
     * book_id therefore produces the same JSON as the thirteen-argument form under Gson's
     * defaults.
     */
    public OrderRequest2(String user_id, String first_name, String last_name, String email, String mobile, String address,
                         String country_id, String state_id, String city_name, String pincode, String payment_method,
                         String promocode, String promocode_amount, String book_id) {
        this.user_id = user_id;
        this.first_name = first_name;
        this.last_name = last_name;
        this.email = email;
        this.mobile = mobile;
        this.address = address;
        this.country_id = country_id;
        this.state_id = state_id;
        this.city_name = city_name;
        this.pincode = pincode;
        this.payment_method = payment_method;
        this.promocode = promocode;
        this.promocode_amount = promocode_amount;
        this.book_id = book_id;
    }
}
