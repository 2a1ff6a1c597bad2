/* Part of the backend replacement: the cart, promo codes, orders and payment. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.util.Iterator;

final class Cart {

    private Cart() {
    }

    static void register(Backend b) {
        b.main("add_to_cart", request -> addToCart(b, request));
        b.main("get_cart_list", request -> cartList(b, request));
        b.main("delete_cart", request -> deleteCart(b, request));
        b.main("apply_promocode", request -> applyPromocode(b, request));
        b.main("remove_promocode", request -> removePromocode(b, request));
        b.main("get_payment_settings", request -> paymentSettings(b));
        b.main("add_order", request -> addOrder(b, request));
        b.main("update_payumoney_order_status", request -> updateOrderStatus(b, request));
        b.main("update_payumoney_order_status_for_book", request -> updateOrderStatus(b, request));
    }

    /** Whether the user has a paid order holding the package (a course or a book). */
    static boolean purchased(Backend b, int userId, int packageId) {
        return Catalog.owned(b, userId, packageId) != null;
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
        JsonObject row = new JsonObject();
        row.addProperty("cart_id", b.nextId("carts", "cart_id"));
        row.addProperty("user_id", userId);
        row.addProperty("package_id", packageId);
        row.addProperty("pkg_variant_id", Backend.str(request, "pkg_variant_id"));
        row.addProperty("batch_id", Backend.str(request, "batch_id"));
        row.addProperty("variant_id", Backend.str(request, "variant_id"));
        if (course && priceRow(b, row) == null) {
            return Backend.fail("Please select a batch and a variant");
        }
        if (purchased(b, userId, packageId)) {
            return Backend.fail("You have already purchased this package");
        }
        if (inCart(b, userId, packageId)) {
            return Backend.fail("Already added to cart");
        }
        b.table("carts").add(row);
        JsonObject reply = Backend.ok("Added to cart");
        reply.addProperty("total_cart_package", Accounts.cartCount(b, userId));
        return reply;
    }

    /** The price after the discount ("none", "flat" or "percent"), in whole rupees. */
    static int charged(int price, String discountType, int discount) {
        if ("flat".equalsIgnoreCase(discountType)) {
            return Math.max(0, price - discount);
        }
        if ("percent".equalsIgnoreCase(discountType)) {
            return Math.round(price * (100 - Math.min(100, discount)) / 100f);
        }
        return price;
    }

    /** The price row of a cart row: a course's package variant, or the book itself. */
    static JsonObject priceRow(Backend b, JsonObject row) {
        int packageId = Backend.id(row, "package_id");
        if (b.find("packages", "package_id", packageId) == null) {
            return b.find("books", "package_id", packageId);
        }
        for (JsonElement e : b.table("package_variants")) {
            JsonObject pv = e.getAsJsonObject();
            if (Backend.id(pv, "package_id") == packageId && (Backend.id(row, "pkg_variant_id") >= 0
                    ? Backend.id(pv, "pkg_variant_id") == Backend.id(row, "pkg_variant_id")
                    : Backend.id(pv, "batch_id") == Backend.id(row, "batch_id") && Backend.id(pv, "variant_id") == Backend.id(row, "variant_id"))) {
                return pv;
            }
        }
        return null;
    }

    private static int listPrice(JsonObject priceRow) {
        return Backend.id(priceRow, priceRow.has("book_price") ? "book_price" : "price");
    }

    private static int chargedPrice(JsonObject priceRow) {
        return charged(listPrice(priceRow), Backend.str(priceRow, "discount_type"), Math.max(0, Backend.id(priceRow, "discount")));
    }

    private static JsonArray userCart(Backend b, int userId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.table("carts")) {
            if (Backend.id(e.getAsJsonObject(), "user_id") == userId) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static int cartTotal(Backend b, int userId) {
        int total = 0;
        for (JsonElement e : userCart(b, userId)) {
            JsonObject priceRow = priceRow(b, e.getAsJsonObject());
            total += priceRow == null ? 0 : chargedPrice(priceRow);
        }
        return total;
    }

    /** The user's cart rows with names and prices: price is what is charged, discounted_price the list price when lower. */
    private static JsonObject cartList(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonArray data = new JsonArray();
        for (JsonElement e : userCart(b, userId)) {
            JsonObject row = e.getAsJsonObject();
            JsonObject priceRow = priceRow(b, row);
            JsonObject pkg = b.find("packages", "package_id", Backend.id(row, "package_id"));
            boolean course = pkg != null && priceRow != null;
            JsonObject batch = course ? b.find("batches", "batch_id", Backend.id(priceRow, "batch_id")) : null;
            JsonObject variant = course ? b.find("variants", "variant_id", Backend.id(priceRow, "variant_id")) : null;
            JsonObject item = new JsonObject();
            item.addProperty("cart_id", Backend.id(row, "cart_id"));
            item.addProperty("package_id", Backend.id(row, "package_id"));
            item.addProperty("package_title", pkg != null ? Backend.str(pkg, "package_title")
                    : Backend.str(priceRow != null ? priceRow : row, "title"));
            item.addProperty("variant_id", variant == null ? 0 : Backend.id(variant, "variant_id"));
            item.addProperty("variant_name", variant != null ? Backend.str(variant, "variant_name") : pkg == null ? "Book" : "");
            item.addProperty("batch_id", batch == null ? 0 : Backend.id(batch, "batch_id"));
            item.addProperty("batch_name", batch == null ? "" : Backend.str(batch, "batch_name"));
            item.addProperty("pkg_variant_id", course ? Backend.id(priceRow, "pkg_variant_id") : 0);
            int charged = priceRow == null ? 0 : chargedPrice(priceRow);
            item.addProperty("price", String.valueOf(charged));
            item.addProperty("discounted_price", priceRow != null && listPrice(priceRow) > charged ? String.valueOf(listPrice(priceRow)) : "");
            item.addProperty("total_duration", pkg == null ? "" : Backend.str(pkg, "total_duration"));
            item.addProperty("expiry_date", batch == null ? "" : Backend.str(batch, "expiry_date"));
            data.add(item);
        }
        if (data.size() == 0) {
            return Backend.fail("Your cart is empty");
        }
        JsonObject reply = Backend.ok("Cart");
        reply.addProperty("total_payable_amount", String.valueOf(cartTotal(b, userId)));
        reply.add("data", data);
        return reply;
    }

    private static JsonObject deleteCart(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        for (Iterator<JsonElement> it = b.table("carts").iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (Backend.id(row, "cart_id") == Backend.id(request, "cart_id") && Backend.id(row, "user_id") == userId) {
                it.remove();
                JsonObject reply = Backend.ok("Removed from cart");
                reply.addProperty("total_cart_package", Accounts.cartCount(b, userId));
                reply.addProperty("total_payable_amount", String.valueOf(cartTotal(b, userId)));
                return reply;
            }
        }
        return Backend.fail("This item is not in your cart");
    }

    /**
     * The discount a promo code gives on the amount for the scope ("course" for the cart, "book"),
     * or -1 with the reason in reason[0].
     */
    static int promoDiscount(Backend b, String code, int userId, String scope, int bookId, int amount, String[] reason) {
        JsonObject promo = null;
        for (JsonElement e : b.table("promo_codes")) {
            if (Backend.str(e.getAsJsonObject(), "code").equalsIgnoreCase(code)) {
                promo = e.getAsJsonObject();
            }
        }
        String today = LocalDate.now().toString();
        if (code.isEmpty() || promo == null || !promo.get("active").getAsBoolean()) {
            reason[0] = "Invalid promo code";
        } else if (today.compareTo(Backend.str(promo, "valid_from")) < 0 || today.compareTo(Backend.str(promo, "valid_to")) > 0) {
            reason[0] = "This promo code has expired";
        } else if (!Backend.str(promo, "scope").equals("all") && !Backend.str(promo, "scope").equals(scope)
                || promo.has("book_id") && Backend.id(promo, "book_id") != bookId) {
            reason[0] = "This promo code does not apply here";
        } else if (amount < Backend.id(promo, "min_amount")) {
            reason[0] = "This promo code needs a minimum amount of " + Backend.id(promo, "min_amount");
        } else if (promoUses(b, userId, Backend.str(promo, "code")) >= Backend.id(promo, "per_user_limit")) {
            reason[0] = "You have already used this promo code";
        } else {
            int discount = "percent".equals(Backend.str(promo, "type")) ? amount * Backend.id(promo, "value") / 100 : Backend.id(promo, "value");
            if (Backend.id(promo, "max_discount") > 0) {
                discount = Math.min(discount, Backend.id(promo, "max_discount"));
            }
            return Math.min(discount, amount);
        }
        return -1;
    }

    private static int promoUses(Backend b, int userId, String code) {
        int uses = 0;
        for (JsonElement e : b.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (Backend.id(order, "user_id") == userId && "paid".equals(Backend.str(order, "status"))
                    && code.equalsIgnoreCase(Backend.str(order, "promocode"))) {
                uses++;
            }
        }
        return uses;
    }

    /** The reply of a promo code applied to an amount (the cart total or a book's price). */
    static JsonObject promoReply(String code, int discount, int amount, String[] reason) {
        if (discount < 0) {
            return Backend.fail(reason[0]);
        }
        JsonObject reply = Backend.ok("Promo code applied");
        reply.addProperty("promocode", code.toUpperCase());
        reply.addProperty("promocode_amount", String.valueOf(discount));
        reply.addProperty("total_payable_amount", String.valueOf(amount - discount));
        return reply;
    }

    private static JsonObject applyPromocode(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        String code = Backend.str(request, "promo_code");
        int total = cartTotal(b, userId);
        String[] reason = new String[1];
        return promoReply(code, promoDiscount(b, code, userId, "course", -1, total, reason), total, reason);
    }

    private static JsonObject removePromocode(Backend b, JsonObject request) {
        JsonObject reply = Backend.ok("Promo code removed");
        reply.addProperty("promocode", "");
        reply.addProperty("promocode_amount", "0");
        reply.addProperty("total_payable_amount", cartTotal(b, Backend.id(request, "user_id")));
        return reply;
    }

    /** The enabled payment gateways, without the salt that only the server keeps. */
    private static JsonObject paymentSettings(Backend b) {
        JsonArray gateways = new JsonArray();
        for (JsonElement e : b.table("payment_gateways")) {
            JsonObject gateway = e.getAsJsonObject().deepCopy();
            if ("1".equals(Backend.str(gateway, "is_enabled"))) {
                gateway.remove("salt");
                gateways.add(gateway);
            }
        }
        JsonObject reply = Backend.ok("Payment settings");
        reply.add("payment_gateways", gateways);
        return reply;
    }

    /**
     * Creates an order of the items for the total after the request's promo code. A zero total is
     * paid at once; otherwise the order waits for payment and the reply carries the gateway data.
     */
    static JsonObject placeOrder(Backend b, JsonObject request, String kind, JsonArray items, int amount, int bookId) {
        int userId = Backend.id(request, "user_id");
        String code = Backend.str(request, "promocode");
        String[] reason = new String[1];
        int discount = code.isEmpty() ? 0 : promoDiscount(b, code, userId, kind, bookId, amount, reason);
        JsonObject gateway = null;
        for (JsonElement e : b.table("payment_gateways")) {
            if (Backend.str(e.getAsJsonObject(), "pg_name").equals(Backend.str(request, "payment_method"))) {
                gateway = e.getAsJsonObject();
            }
        }
        if (Backend.str(request, "first_name").isEmpty() || Backend.str(request, "email").isEmpty()
                || Backend.str(request, "mobile").isEmpty()) {
            return Backend.fail("Please fill in your name, email and mobile number");
        }
        if (discount < 0) {
            return Backend.fail(reason[0]);
        }
        if (amount - discount > 0 && gateway == null) {
            return Backend.fail("Please select a payment method");
        }
        JsonObject order = new JsonObject();
        int orderId = b.nextId("orders", "order_id");
        order.addProperty("order_id", orderId);
        order.addProperty("order_no", "ORD" + (1000 + orderId));
        order.addProperty("user_id", userId);
        order.addProperty("kind", kind);
        order.add("items", items);
        for (String key : new String[] {"first_name", "last_name", "email", "mobile", "address", "country_id", "state_id",
                "city_name", "pincode", "payment_method"}) {
            order.addProperty(key, Backend.str(request, key));
        }
        order.addProperty("promocode", discount > 0 ? code.toUpperCase() : "");
        order.addProperty("promocode_amount", String.valueOf(discount));
        order.addProperty("total", amount - discount);
        order.addProperty("txnid", "TXN" + orderId + b.otp());
        order.addProperty("status", "pending_payment");
        b.table("orders").add(order);
        JsonObject reply;
        if (amount - discount == 0) {
            markPaid(b, order);
            reply = Backend.ok("Order placed successfully");
            reply.addProperty("is_send_payment_gateway", false);
        } else {
            boolean sandbox = "Sandbox".equalsIgnoreCase(Backend.str(gateway, "environment"));
            String env = sandbox ? "sandbox_" : "production_";
            String key = Backend.str(gateway, env + "secret");
            String productInfo = kind.equals("book") ? "Book order " + orderId : "Course order " + orderId;
            String total = String.valueOf(amount - discount);
            reply = Backend.ok("Order created, please complete the payment");
            reply.addProperty("is_send_payment_gateway", true);
            reply.addProperty("client_id", Backend.str(gateway, env + "client_id"));
            reply.addProperty("key", key);
            reply.addProperty("merchant_id", Backend.str(gateway, env + "merchant_id"));
            reply.addProperty("txnid", Backend.str(order, "txnid"));
            reply.addProperty("productinfo", productInfo);
            reply.addProperty("first_name", Backend.str(request, "first_name"));
            reply.addProperty("email", Backend.str(request, "email"));
            reply.addProperty("mobile", Backend.str(request, "mobile"));
            reply.addProperty("total_payable_amount", total);
            reply.addProperty("hash_key", sha512(String.join("|", key, Backend.str(order, "txnid"), total, productInfo,
                    Backend.str(request, "first_name"), Backend.str(request, "email"), "", "", "", "", "", "", "", "", "", "",
                    Backend.str(gateway, "salt"))));
        }
        reply.addProperty("order_id", orderId);
        return reply;
    }

    /** Marks the order paid: its packages are the user's now and leave the cart. */
    private static void markPaid(Backend b, JsonObject order) {
        order.addProperty("status", "paid");
        order.addProperty("paid_at", LocalDate.now().toString());
        for (JsonElement item : order.getAsJsonArray("items")) {
            for (Iterator<JsonElement> it = b.table("carts").iterator(); it.hasNext(); ) {
                JsonObject row = it.next().getAsJsonObject();
                if (Backend.id(row, "user_id") == Backend.id(order, "user_id")
                        && Backend.id(row, "package_id") == Backend.id(item.getAsJsonObject(), "package_id")) {
                    it.remove();
                }
            }
        }
    }

    /** Orders the whole cart. */
    private static JsonObject addOrder(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonArray items = new JsonArray();
        for (JsonElement e : userCart(b, userId)) {
            JsonObject row = e.getAsJsonObject();
            JsonObject priceRow = priceRow(b, row);
            JsonObject item = new JsonObject();
            item.addProperty("package_id", Backend.id(row, "package_id"));
            if (priceRow != null && b.find("packages", "package_id", Backend.id(row, "package_id")) != null) {
                item.addProperty("pkg_variant_id", Backend.id(priceRow, "pkg_variant_id"));
                item.addProperty("batch_id", Backend.id(priceRow, "batch_id"));
                item.addProperty("variant_id", Backend.id(priceRow, "variant_id"));
            }
            item.addProperty("price", priceRow == null ? 0 : chargedPrice(priceRow));
            items.add(item);
        }
        if (items.size() == 0) {
            return Backend.fail("Your cart is empty");
        }
        return placeOrder(b, request, "course", items, cartTotal(b, userId), -1);
    }

    /** Pays the pending order when the billing flow reported success (the billing stand-in reports unpaid). */
    private static JsonObject updateOrderStatus(Backend b, JsonObject request) {
        JsonObject order = b.find("orders", "order_id", Backend.id(request, "order_id"));
        if (order == null || Backend.id(order, "user_id") != Backend.id(request, "user_id")) {
            return Backend.fail("Unknown order");
        }
        if (!"pending_payment".equals(Backend.str(order, "status"))) {
            return Backend.fail("This order is " + Backend.str(order, "status").replace('_', ' '));
        }
        if ("success".equals(Backend.str(request, "payment_status"))
                && Backend.str(request, "transaction_id").equals(Backend.str(order, "txnid"))) {
            markPaid(b, order);
            return Backend.ok("Payment received, thank you");
        }
        order.addProperty("status", "failed");
        return Backend.fail("Payment not completed");
    }

    static String sha512(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
