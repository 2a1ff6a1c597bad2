/* Part of the backend replacement: books, book orders and my books. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Books {

    private Books() {
    }

    static void register(Backend b) {
        b.main("get_book_course_data", request -> categories(b));
        b.main("get_all_books", request -> allBooks(b, request));
        b.main("get_book_detail", request -> bookDetail(b, request));
        b.main("apply_promocode_for_book", request -> applyPromocode(b, request));
        b.main("remove_promocode_for_book", request -> removePromocode(b, request));
        b.main("add_book_order", request -> addOrder(b, request));
        b.main("get_my_books", request -> myBooks(b, request));
    }

    /** What the book costs after its own discount. */
    static int price(JsonObject book) {
        return Cart.charged(Backend.id(book, "book_price"), Backend.str(book, "discount_type"), Math.max(0, Backend.id(book, "discount")));
    }

    /** The fields of a book that every book reply shows (the seed keeps media paths; replies give full URLs). */
    private static JsonObject summary(Backend b, JsonObject book) {
        JsonObject item = new JsonObject();
        item.addProperty("package_id", Backend.id(book, "package_id"));
        item.addProperty("package_title", Backend.str(book, "title"));
        item.addProperty("package_thumb", b.url() + Backend.str(book, "thumb_url"));
        item.addProperty("package_description", Backend.str(book, "description_html"));
        item.addProperty("book_price", Backend.str(book, "book_price"));
        item.addProperty("book_front_image", b.url() + Backend.str(book, "front_image_url"));
        return item;
    }

    private static JsonObject withDiscount(Backend b, JsonObject book) {
        JsonObject item = summary(b, book);
        item.addProperty("discount_type", Backend.str(book, "discount_type"));
        item.addProperty("discount", Backend.str(book, "discount"));
        item.addProperty("discounted_price", String.valueOf(price(book)));
        return item;
    }

    private static JsonObject categories(Backend b) {
        JsonObject reply = Backend.ok(b.table("book_categories").size() == 0 ? "No categories found" : "Book categories");
        reply.add("data", b.table("book_categories"));
        return reply;
    }

    private static JsonObject allBooks(Backend b, JsonObject request) {
        JsonArray data = new JsonArray();
        for (JsonElement e : b.table("books")) {
            if (Backend.id(e.getAsJsonObject(), "book_course_id") == Backend.id(request, "book_course_id")) {
                data.add(withDiscount(b, e.getAsJsonObject()));
            }
        }
        if (data.size() == 0) {
            return Backend.fail("No books found in this category");
        }
        JsonObject reply = Backend.ok("Books");
        reply.add("data", data);
        return reply;
    }

    /** A book with the user's state: "Purchased" once a paid order holds it, and whether it can go to the cart. */
    private static JsonObject bookDetail(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonObject book = b.find("books", "package_id", Backend.id(request, "package_id"));
        if (book == null) {
            return Backend.fail("Unknown book");
        }
        int bookId = Backend.id(book, "package_id");
        boolean purchased = Cart.purchased(b, userId, bookId);
        JsonObject data = withDiscount(b, book);
        data.addProperty("order_status", purchased ? "Purchased" : "");
        data.addProperty("is_add_cart", purchased || Cart.inCart(b, userId, bookId) ? "no" : "yes");
        JsonArray documents = new JsonArray();
        for (JsonElement e : book.getAsJsonArray("documents")) {
            JsonObject doc = new JsonObject();
            doc.addProperty("doc_id", Backend.id(e.getAsJsonObject(), "doc_id"));
            doc.addProperty("book_id", bookId);
            doc.addProperty("doc_title", Backend.str(e.getAsJsonObject(), "doc_title"));
            doc.addProperty("doc_filename", b.url() + Backend.str(e.getAsJsonObject(), "doc_url"));
            documents.add(doc);
        }
        data.add("document", documents);
        JsonObject reply = Backend.ok("Book details");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject applyPromocode(Backend b, JsonObject request) {
        JsonObject book = b.find("books", "package_id", Backend.id(request, "book_id"));
        if (book == null) {
            return Backend.fail("Unknown book");
        }
        String code = Backend.str(request, "promo_code");
        String[] reason = new String[1];
        int discount = Cart.promoDiscount(b, code, Backend.id(request, "user_id"), "book", Backend.id(book, "package_id"), price(book), reason);
        return Cart.promoReply(code, discount, price(book), reason);
    }

    /** Nothing is kept per applied code (the order checks its code again), so removing gives the book's price back. */
    private static JsonObject removePromocode(Backend b, JsonObject request) {
        JsonObject book = b.find("books", "package_id", Backend.id(request, "book_id"));
        if (book == null) {
            return Backend.fail("Unknown book");
        }
        JsonObject reply = Backend.ok("Promo code removed");
        reply.addProperty("promocode", "");
        reply.addProperty("promocode_amount", "0");
        reply.addProperty("total_payable_amount", String.valueOf(price(book)));
        return reply;
    }

    private static JsonObject addOrder(Backend b, JsonObject request) {
        JsonObject book = b.find("books", "package_id", Backend.id(request, "book_id"));
        if (book == null) {
            return Backend.fail("Unknown book");
        }
        if (Cart.purchased(b, Backend.id(request, "user_id"), Backend.id(book, "package_id"))) {
            return Backend.fail("You have already purchased this book");
        }
        JsonObject item = new JsonObject();
        item.addProperty("package_id", Backend.id(book, "package_id"));
        item.addProperty("price", price(book));
        JsonArray items = new JsonArray();
        items.add(item);
        return Cart.placeOrder(b, request, "book", items, price(book), Backend.id(book, "package_id"));
    }

    /** The books of the user's paid orders. */
    private static JsonObject myBooks(Backend b, JsonObject request) {
        JsonArray data = new JsonArray();
        for (JsonElement e : b.table("books")) {
            JsonObject book = e.getAsJsonObject();
            if (Cart.purchased(b, Backend.id(request, "user_id"), Backend.id(book, "package_id"))) {
                JsonObject item = summary(b, book);
                item.addProperty("book_price", String.valueOf(price(book)));
                item.addProperty("order_status", "Purchased");
                data.add(item);
            }
        }
        if (data.size() == 0) {
            return Backend.fail("You have not bought any books yet");
        }
        JsonObject reply = Backend.ok("My books");
        reply.add("data", data);
        return reply;
    }
}
