/* Part of the backend replacement: notifications, latest news and contact us. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class News {

    private News() {
    }

    static void register(Backend b) {
        b.main("get_all_notifications", request -> notifications(b, request));
        b.main("get_latest_news", request -> latestNews(b));
        b.main("send_contact_us_enquiry", request -> contactUs(b, request));
    }

    /** Adds a notification for one user (user_id 0 is for everyone). */
    static void notify(Backend b, int userId, String title, String message) {
        JsonObject row = new JsonObject();
        row.addProperty("notification_id", b.nextId("notifications", "notification_id"));
        row.addProperty("user_id", userId);
        row.addProperty("title", title);
        row.addProperty("message", message);
        row.addProperty("image", "");
        row.addProperty("link", "");
        row.addProperty("created_at", Faculty.now());
        row.addProperty("updated_at", Faculty.now());
        b.table("notifications").add(row);
    }

    /** The user's own notifications and those for everyone, newest first. */
    private static JsonObject notifications(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        if (b.find("users", "user_id", userId) == null) {
            return Backend.fail("Unknown user");
        }
        JsonArray data = new JsonArray();
        JsonArray rows = b.table("notifications");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            int owner = Backend.id(row, "user_id");
            if (owner == 0 || owner == userId) {
                JsonObject item = row.deepCopy();
                String image = Backend.str(row, "image");
                item.addProperty("image", image.startsWith("/") ? b.url() + image : image);
                item.addProperty("is_read", "0");
                item.addProperty("is_admin", owner == 0 ? "1" : "0");
                data.add(item);
            }
        }
        JsonObject reply = data.size() == 0 ? Backend.fail("No notifications found") : Backend.ok("Notifications found");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject latestNews(Backend b) {
        JsonArray data = new JsonArray();
        for (JsonElement e : b.table("news")) {
            data.add(e.getAsJsonObject().deepCopy());
        }
        JsonObject reply = data.size() == 0 ? Backend.fail("No news found") : Backend.ok("News found");
        reply.add("data", data);
        return reply;
    }

    /** Stores an enquiry; every field is required. */
    private static JsonObject contactUs(Backend b, JsonObject request) {
        JsonObject row = new JsonObject();
        for (String key : new String[] {"name", "email", "subject", "mobile_no", "message"}) {
            if (Backend.str(request, key).isEmpty()) {
                return Backend.fail("Please fill in all the fields");
            }
            row.addProperty(key, Backend.str(request, key));
        }
        row.addProperty("enquiry_id", b.nextId("enquiries", "enquiry_id"));
        b.table("enquiries").add(row);
        return Backend.ok("Thank you for your enquiry. We will get back to you soon.");
    }
}
