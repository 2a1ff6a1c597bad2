/*
 * Sends a user id and a promo code; whether a book id is included depends on which constructor is
 * used.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class PromocodeRequest {
    @SerializedName("user_id")
    public String user_id;

    @SerializedName("promo_code")
    public String promo_code;

    @SerializedName("book_id")
    public String book_id;

    /**
     * Leaves book_id null, so Gson's default settings send only user_id and promo_code.
     */
    public PromocodeRequest(String user_id, String promo_code) {
        this.user_id = user_id;
        this.promo_code = promo_code;
    }

    public PromocodeRequest(String user_id, String promo_code, String book_id) {
        this.user_id = user_id;
        this.promo_code = promo_code;
        this.book_id = book_id;
    }
}
