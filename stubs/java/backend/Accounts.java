/* Part of the backend replacement: accounts (sign-in and the account endpoints). */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Accounts {

    private Accounts() {
    }

    static void register(Backend b) {
        b.main("login", request -> login(b, request));
    }

    /** The user whose email or mobile is the given login name, or null. */
    static JsonObject user(Backend b, String login) {
        for (JsonElement e : b.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (!login.isEmpty() && (login.equalsIgnoreCase(Backend.str(user, "email"))
                    || login.equals(Backend.str(user, "mobile")))) {
                return user;
            }
        }
        return null;
    }

    static int cartCount(Backend b, int userId) {
        int count = 0;
        for (JsonElement e : b.table("carts")) {
            if (Backend.id(e.getAsJsonObject(), "user_id") == userId) {
                count++;
            }
        }
        return count;
    }

    private static JsonObject login(Backend b, JsonObject request) {
        JsonObject user = user(b, Backend.str(request, "email"));
        if (user == null || !Backend.str(user, "password").equals(Backend.str(request, "password"))) {
            return Backend.fail("Invalid email or password");
        }
        if (!"1".equals(Backend.str(user, "is_mobile_otp_verified"))) {
            JsonObject reply = Backend.fail("Please verify your mobile number first");
            reply.addProperty("error_status", 3);
            return reply;
        }
        user.addProperty("is_login", "1");
        user.addProperty("current_ip", Backend.str(request, "ip"));
        user.addProperty("imei", Backend.str(request, "imei"));
        user.addProperty("device_id", Backend.str(request, "device_id"));
        user.addProperty("andriod_device_token", Backend.str(request, "andriod_device_token"));
        JsonObject data = user.deepCopy();
        data.remove("password");
        data.addProperty("total_cart_qty", cartCount(b, Backend.id(user, "user_id")));
        JsonObject reply = Backend.ok("Login successful");
        reply.addProperty("error_status", 0);
        reply.add("data", data);
        return reply;
    }
}
