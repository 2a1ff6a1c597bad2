/* Part of the backend replacement: accounts (sign-in and the account endpoints). */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Accounts {

    private Accounts() {
    }

    static void register(Backend b) {
        b.main("login", request -> login(b, request));
        b.main("get_branch_data", request -> list(b, "branches", -1));
        b.main("get_country", request -> list(b, "countries", -1));
        b.main("get_state", request -> list(b, "states", Backend.id(request, "country_id")));
        b.main("register", request -> register(b, request));
        b.main("otp_verification", request -> verifyOtp(b, request));
        b.main("forgot_password", request -> forgotPassword(b, request));
        b.main("change_forgot_password", request -> changeForgotPassword(b, request));
        b.main("get_profile", request -> profile(b, request));
        b.main("edit_profile", request -> editProfile(b, request));
        b.main("logout", request -> logout(b, request));
        b.main("check_other_login", request -> checkOtherLogin(b, request));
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

    /** The enabled rows of a seed table (branches, countries, or the states of one country) by display order. */
    private static JsonObject list(Backend b, String table, int countryId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if ((countryId < 0 || Backend.id(row, "country_id") == countryId) && !"0".equals(Backend.str(row, "is_enabled"))) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingInt(row -> Backend.id(row, "display_order")));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            data.add(row);
        }
        JsonObject reply = Backend.ok("Data found");
        reply.add("data", data);
        return reply;
    }

    /** Another user (not the given one) whose email or mobile is the given value, or null. */
    private static JsonObject other(Backend b, String login, int userId) {
        JsonObject user = user(b, login);
        return user == null || Backend.id(user, "user_id") == userId ? null : user;
    }

    /** Creates an unverified account (or refreshes an unverified one) and issues its mobile OTP. */
    private static JsonObject register(Backend b, JsonObject request) {
        String email = Backend.str(request, "email");
        String mobile = Backend.str(request, "mobile");
        for (String key : new String[] {"first_name", "last_name", "email", "password", "mobile"}) {
            if (Backend.str(request, key).isEmpty()) {
                return Backend.fail("Please fill in all the fields");
            }
        }
        if (!email.contains("@") || !mobile.matches("[0-9]{10}")) {
            return Backend.fail("Please enter a valid email and a 10-digit mobile number");
        }
        int branchId = Backend.id(request, "branch_id");
        if (!Backend.str(request, "branch_id").isEmpty() && b.find("branches", "branch_id", branchId) == null) {
            return Backend.fail("Unknown branch");
        }
        JsonObject user = user(b, email);
        JsonObject byMobile = user(b, mobile);
        if (user == null) {
            user = byMobile;
        } else if (byMobile != null && byMobile != user) {
            return Backend.fail("This mobile number is already registered");
        }
        if (user != null && "1".equals(Backend.str(user, "is_mobile_otp_verified"))) {
            return Backend.fail("This email or mobile number is already registered");
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", b.nextId("users", "user_id"));
            b.table("users").add(user);
        }
        user.addProperty("first_name", Backend.str(request, "first_name"));
        user.addProperty("last_name", Backend.str(request, "last_name"));
        user.addProperty("email", email);
        user.addProperty("mobile", mobile);
        user.addProperty("password", Backend.str(request, "password"));
        user.addProperty("is_internal_stud", "yes".equals(Backend.str(request, "is_internal_stud")) ? "yes" : "no");
        user.addProperty("branch_id", Math.max(branchId, 0));
        for (String key : new String[] {"birthdate", "address", "city_name", "pincode", "profile_picture", "imei",
                "device_id", "current_ip", "andriod_device_token"}) {
            user.addProperty(key, "");
        }
        user.addProperty("country_id", 0);
        user.addProperty("state_id", 0);
        user.addProperty("is_mobile_otp_verified", "0");
        user.addProperty("is_email_verified", "0");
        user.addProperty("is_enabled", "1");
        user.addProperty("is_login", "0");
        String otp = b.otp();
        user.addProperty("mobile_otp", Integer.parseInt(otp));
        JsonObject data = new JsonObject();
        data.addProperty("user_id", Backend.id(user, "user_id"));
        data.addProperty("otp", otp);
        JsonObject reply = Backend.ok("OTP sent to " + mobile);
        reply.addProperty("error_status", 3);
        reply.add("data", data);
        return reply;
    }

    /** Verifies the mobile OTP issued at registration. */
    private static JsonObject verifyOtp(Backend b, JsonObject request) {
        JsonObject user = b.find("users", "user_id", Backend.id(request, "user_id"));
        if (user == null || !user.has("mobile_otp") || !Backend.str(user, "mobile_otp").equals(Backend.str(request, "otp"))) {
            JsonObject reply = Backend.fail("Invalid OTP");
            reply.addProperty("error_status", 1);
            return reply;
        }
        user.remove("mobile_otp");
        user.addProperty("is_mobile_otp_verified", "1");
        News.notify(b, Backend.id(user, "user_id"), "Welcome", "Welcome " + Backend.str(user, "first_name")
                + ", your account is ready.");
        JsonObject reply = Backend.ok("Your mobile number is verified. Please login.");
        reply.addProperty("error_status", 0);
        return reply;
    }

    /** Issues a password-reset OTP for a known email or mobile number. */
    private static JsonObject forgotPassword(Backend b, JsonObject request) {
        JsonObject user = user(b, Backend.str(request, "mobile_number"));
        if (user == null) {
            return Backend.fail("No account is registered with this email or mobile number");
        }
        String otp = b.otp();
        user.addProperty("reset_otp", otp);
        JsonObject reply = Backend.ok("OTP sent to your registered mobile number");
        reply.addProperty("otp", otp);
        reply.addProperty("user_id", Backend.id(user, "user_id"));
        return reply;
    }

    /** Checks the reset OTP and sets the new password. */
    private static JsonObject changeForgotPassword(Backend b, JsonObject request) {
        JsonObject user = b.find("users", "user_id", Backend.id(request, "user_id"));
        String password = Backend.str(request, "new_password");
        if (user == null || !user.has("reset_otp") || !Backend.str(user, "reset_otp").equals(Backend.str(request, "otp"))) {
            return Backend.fail("Invalid OTP");
        }
        if (password.isEmpty() || !password.equals(Backend.str(request, "confirm_new_password"))) {
            return Backend.fail("New password and confirm password do not match");
        }
        user.remove("reset_otp");
        user.addProperty("password", password);
        return Backend.ok("Your password has been changed. Please login.");
    }

    private static JsonObject profile(Backend b, JsonObject request) {
        JsonObject user = b.find("users", "user_id", Backend.id(request, "user_id"));
        if (user == null) {
            return Backend.fail("Unknown user");
        }
        JsonObject data = new JsonObject();
        data.addProperty("user_id", Backend.id(user, "user_id"));
        for (String key : new String[] {"first_name", "last_name", "email", "mobile", "city_name", "pincode",
                "birthdate", "address", "andriod_device_token", "is_login", "imei", "current_ip", "profile_picture",
                "is_internal_stud"}) {
            data.addProperty(key, Backend.str(user, key));
        }
        data.addProperty("state_id", Math.max(Backend.id(user, "state_id"), 0));
        data.addProperty("country_id", Math.max(Backend.id(user, "country_id"), 0));
        int branchId = Backend.id(user, "branch_id");
        data.addProperty("branch_id", branchId > 0 ? String.valueOf(branchId) : "");
        JsonObject reply = Backend.ok("Profile found");
        reply.add("data", data);
        return reply;
    }

    /** Updates the profile; the birthdate may come as dd-MM-yyyy or yyyy-MM-dd and is kept as yyyy-MM-dd. */
    private static JsonObject editProfile(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonObject user = b.find("users", "user_id", userId);
        if (user == null) {
            return Backend.fail("Unknown user");
        }
        String email = Backend.str(request, "email");
        String mobile = Backend.str(request, "mobile");
        for (String key : new String[] {"first_name", "last_name", "email", "mobile"}) {
            if (Backend.str(request, key).isEmpty()) {
                return Backend.fail("Please fill in all the fields");
            }
        }
        if (!email.contains("@") || !mobile.matches("[0-9]{10}")) {
            return Backend.fail("Please enter a valid email and a 10-digit mobile number");
        }
        if (other(b, email, userId) != null || other(b, mobile, userId) != null) {
            return Backend.fail("This email or mobile number is already registered");
        }
        String birthdate = date(Backend.str(request, "birthdate"));
        if (birthdate == null) {
            return Backend.fail("Please enter the birth date as dd-MM-yyyy");
        }
        int countryId = Math.max(Backend.id(request, "country_id"), 0);
        int stateId = Math.max(Backend.id(request, "state_id"), 0);
        JsonObject state = b.find("states", "state_id", stateId);
        if ((countryId > 0 && b.find("countries", "country_id", countryId) == null)
                || (stateId > 0 && (state == null || Backend.id(state, "country_id") != countryId))) {
            return Backend.fail("Please select a valid country and state");
        }
        int branchId = Math.max(Backend.id(request, "branch_id"), 0);
        if (branchId > 0 && b.find("branches", "branch_id", branchId) == null) {
            return Backend.fail("Unknown branch");
        }
        for (String key : new String[] {"first_name", "last_name", "address", "city_name", "pincode"}) {
            user.addProperty(key, Backend.str(request, key));
        }
        user.addProperty("email", email);
        user.addProperty("mobile", mobile);
        user.addProperty("birthdate", birthdate);
        user.addProperty("country_id", countryId);
        user.addProperty("state_id", stateId);
        user.addProperty("branch_id", branchId);
        if (!Backend.str(request, "is_internal_stud").isEmpty()) {
            user.addProperty("is_internal_stud", "yes".equals(Backend.str(request, "is_internal_stud")) ? "yes" : "no");
        }
        return Backend.ok("Profile updated successfully");
    }

    /** The date as yyyy-MM-dd ("" stays ""), or null when it is neither dd-MM-yyyy nor yyyy-MM-dd. */
    private static String date(String text) {
        if (text.isEmpty()) {
            return "";
        }
        for (String pattern : new String[] {"dd-MM-yyyy", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                if (text.matches(pattern.replaceAll("[a-zA-Z]", "[0-9]"))) {
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(format.parse(text));
                }
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    private static JsonObject logout(Backend b, JsonObject request) {
        JsonObject user = b.find("users", "user_id", Backend.id(request, "user_id"));
        if (user == null) {
            return Backend.fail("Unknown user");
        }
        user.addProperty("is_login", "0");
        user.addProperty("imei", "");
        user.addProperty("device_id", "");
        return Backend.ok("Logged out successfully");
    }

    /**
     * Whether this device still holds the account's session: false when the user is unknown, signed
     * out, or signed in last on another device (the device id is compared with both ids the last
     * login recorded; an empty id on either side matches).
     */
    private static JsonObject checkOtherLogin(Backend b, JsonObject request) {
        JsonObject user = b.find("users", "user_id", Backend.id(request, "user_id"));
        if (user == null || !"1".equals(Backend.str(user, "is_login"))) {
            return Backend.fail("You have been logged out. Please login again.");
        }
        String device = Backend.str(request, "device_id");
        String imei = Backend.str(user, "imei");
        String deviceId = Backend.str(user, "device_id");
        if (device.isEmpty() || (imei.isEmpty() && deviceId.isEmpty()) || device.equals(imei) || device.equals(deviceId)) {
            return Backend.ok("Logged in on this device");
        }
        return Backend.fail("Your account has been logged in on another device.");
    }
}
