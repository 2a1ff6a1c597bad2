/*
 * Maps a single book package reply: status and message at the top level, then one data object with
 * price, discount and cart fields, whose document array fills a list of DocumentItem entries.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookPackageResponse {

    @SerializedName("status")
    public Boolean status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public BookPackageData data;

    public class BookPackageData {

        @SerializedName("package_id")
        public Integer packageId;

        @SerializedName("package_title")
        public String packageTitle;

        @SerializedName("package_thumb")
        public String packageThumb;

        @SerializedName("package_description")
        public String packageDescription;

        /**
         * The price, discount and add-to-cart values all arrive as strings, so any arithmetic or
         * test on them needs parsing first.
         */
        @SerializedName("book_price")
        public String bookPrice;

        @SerializedName("discount_type")
        public String discount_type;

        @SerializedName("discount")
        public String discount;

        @SerializedName("discounted_price")
        public String discounted_price;

        @SerializedName("order_status")
        public String orderStatus;

        @SerializedName("is_add_cart")
        public String is_add_cart;

        @SerializedName("book_front_image")
        public String book_front_image;

        /**
         * Stays null, not empty, when the reply has no document key.
         */
        @SerializedName("document")
        public List<DocumentItem> document;

    }

    /**
     * Declared beside BookPackageData rather than inside it, and filled only through the document
     * list.
     */
    public class DocumentItem {

        @SerializedName("doc_id")
        public Integer docId;

        @SerializedName("book_id")
        public Integer bookId;

        @SerializedName("doc_title")
        public String docTitle;

        @SerializedName("doc_filename")
        public String docFilename;

    }
}
