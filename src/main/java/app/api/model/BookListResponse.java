/*
 * Holds the parsed JSON of a book listing: a status flag, a message and a data array in which each
 * object becomes one BookItem. Keys missing from the reply leave their fields null.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookListResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<BookItem> data = null;

    /**
     * Inner, not static, so Java code must create one through an outer instance.
     */
    public class BookItem {

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("package_title")
        public String packageTitle;

        @SerializedName("package_thumb")
        public String packageThumb;

        @SerializedName("package_description")
        public String packageDescription;

        @SerializedName("book_price")
        public String bookPrice;

        @SerializedName("order_status")
        public String order_status;

        @SerializedName("book_front_image")
        public String book_front_image;

    }
}
