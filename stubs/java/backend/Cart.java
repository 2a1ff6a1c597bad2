/* Part of the backend replacement: the cart, promo codes, orders and payment. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Cart {

    private Cart() {
    }

    static void register(Backend b) {
        b.main("add_to_cart", request -> addToCart(b, request));
    }

    /** Whether the user has a paid order holding the package (a course or a book). */
    static boolean purchased(Backend b, int userId, int packageId) {
        for (JsonElement e : b.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (Backend.id(order, "user_id") == userId && "paid".equals(Backend.str(order, "status"))) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    if (Backend.id(item.getAsJsonObject(), "package_id") == packageId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Whether the user's cart holds the package. */
    static boolean inCart(Backend b, int userId, int packageId) {
        for (JsonElement e : b.table("carts")) {
            JsonObject row = e.getAsJsonObject();
            if (Backend.id(row, "user_id") == userId && Backend.id(row, "package_id") == packageId) {
                return true;
            }
        }
        return false;
    }

    /** Adds a course (with its batch and variant) or a book to the user's cart. */
    private static JsonObject addToCart(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        int packageId = Backend.id(request, "package_id");
        if (b.find("users", "user_id", userId) == null) {
            return Backend.fail("Unknown user");
        }
        boolean course = b.find("packages", "package_id", packageId) != null;
        if (!course && b.find("books", "package_id", packageId) == null) {
            return Backend.fail("Unknown package");
        }
        if (course && Backend.id(request, "pkg_variant_id") < 0
                && (Backend.id(request, "batch_id") < 0 || Backend.id(request, "variant_id") < 0)) {
            return Backend.fail("Please select a batch and a variant");
        }
        if (purchased(b, userId, packageId)) {
            return Backend.fail("You have already purchased this package");
        }
        if (inCart(b, userId, packageId)) {
            return Backend.fail("Already added to cart");
        }
        JsonObject row = new JsonObject();
        row.addProperty("cart_id", b.nextId("carts", "cart_id"));
        row.addProperty("user_id", userId);
        row.addProperty("package_id", packageId);
        row.addProperty("pkg_variant_id", Backend.str(request, "pkg_variant_id"));
        row.addProperty("batch_id", Backend.str(request, "batch_id"));
        row.addProperty("variant_id", Backend.str(request, "variant_id"));
        b.table("carts").add(row);
        JsonObject reply = Backend.ok("Added to cart");
        reply.addProperty("total_cart_package", Accounts.cartCount(b, userId));
        return reply;
    }
}
