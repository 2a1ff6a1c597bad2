/*
 * Sends a book id; the constructor leaves user_id null unless a caller assigns the public field
 * afterwards.
 */
package app.data.request;

import com.google.gson.annotations.SerializedName;

public class RemovePromocodeForBookRequest {
    public RemovePromocodeForBookRequest(String book_id) {
        this.book_id = book_id;
    }

    @SerializedName("user_id")
    public String user_id;

    @SerializedName("book_id")
    public String book_id;
}
