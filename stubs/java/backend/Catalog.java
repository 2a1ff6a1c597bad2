/* Part of the backend replacement: the course catalogue, course pages, learning videos, my courses and notes. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Catalog {

    private Catalog() {
    }

    static void register(Backend b) {
        // The seeded paid course orders join the shared orders table (cart.json may seed "orders" too).
        for (JsonElement order : b.table("seed_orders")) {
            b.table("orders").add(order.deepCopy());
        }
        b.main("get_header_banner", request -> banners(b));
        b.main("get_stream", request -> streams(b));
        b.main("get_parent_course_list_from_stream", request -> layers(b, request));
        b.main("get_package_from_layer", request -> packages(b, request));
        b.main("package_detail", request -> packageDetail(b, request));
        b.main("learning_video", request -> learningVideo(b, request));
        b.main("watched_video", request -> watchedVideo(b, request));
        b.main("video_page_duration", request -> videoPageDuration(b, request));
        b.main("my_course_list", request -> myCourses(b, request));
        b.main("get_my_notes", request -> myNotes(b, request));
    }

    // ---- catalogue ----

    private static JsonObject banners(Backend b) {
        JsonArray data = new JsonArray();
        for (JsonObject banner : enabled(b, "banners", null, -1)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Backend.id(banner, "id"));
            item.addProperty("image", b.url() + Backend.str(banner, "image"));
            data.add(item);
        }
        return list(data, "No banners found");
    }

    private static JsonObject streams(Backend b) {
        JsonArray data = new JsonArray();
        for (JsonObject stream : enabled(b, "streams", null, -1)) {
            JsonObject item = stamped(stream);
            item.addProperty("stream_id", Backend.id(stream, "stream_id"));
            item.addProperty("stream_name", Backend.str(stream, "stream_name"));
            item.addProperty("slug", Backend.str(stream, "slug"));
            data.add(item);
        }
        return list(data, "No streams found");
    }

    private static JsonObject layers(Backend b, JsonObject request) {
        JsonArray data = new JsonArray();
        for (JsonObject layer : enabled(b, "layers", "stream_id", Backend.id(request, "stream_id"))) {
            JsonObject item = stamped(layer);
            for (String key : new String[]{"layer_id", "parent_id", "stream_id", "display_order"}) {
                item.addProperty(key, Backend.id(layer, key));
            }
            item.addProperty("layer_title", Backend.str(layer, "layer_title"));
            item.addProperty("display_in_menu", Backend.str(layer, "display_in_menu"));
            data.add(item);
        }
        return list(data, "No courses found");
    }

    private static JsonObject packages(Backend b, JsonObject request) {
        int layerId = Backend.id(request, "layer_id");
        JsonArray data = new JsonArray();
        for (JsonObject pkg : enabled(b, "packages", null, -1)) {
            for (JsonElement id : pkg.getAsJsonArray("layer_ids")) {
                if (id.getAsInt() == layerId) {
                    JsonObject item = new JsonObject();
                    item.addProperty("package_id", Backend.id(pkg, "package_id"));
                    item.addProperty("package_title", Backend.str(pkg, "package_title"));
                    item.addProperty("package_description", Backend.str(pkg, "package_description"));
                    item.addProperty("package_thumb", b.url() + Backend.str(pkg, "package_thumb"));
                    item.addProperty("total_duration", Backend.str(pkg, "total_duration"));
                    item.addProperty("display_duration", Backend.str(pkg, "display_duration"));
                    item.addProperty("display_order", Backend.id(pkg, "display_order"));
                    data.add(item);
                }
            }
        }
        return list(data, "No packages found");
    }

    /** The course page: the package, its batches, chapters, demo videos, documents and what the user may do. */
    private static JsonObject packageDetail(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        int packageId = Backend.id(request, "package_id");
        JsonObject pkg = b.find("packages", "package_id", packageId);
        if (pkg == null || !"1".equals(Backend.str(pkg, "is_enabled"))) {
            return Backend.fail("Package not found");
        }
        JsonObject[] owned = owned(b, userId, packageId);
        boolean active = owned != null && active(b, owned[1]);
        String status = active ? "Start Learning" : owned != null ? "Expired"
                : Cart.inCart(b, userId, packageId) ? "Already in Cart" : "Add to Cart";
        JsonObject reply = Backend.ok("Package detail");
        reply.addProperty("package_id", String.valueOf(packageId));
        reply.addProperty("order_id", owned == null ? "" : String.valueOf(Backend.id(owned[0], "order_id")));
        reply.addProperty("order_no", owned == null ? "" : Backend.str(owned[0], "order_no"));
        reply.addProperty("order_status", status);
        String spent = String.valueOf(owned == null ? 0 : spentSeconds(owned[1]) / 3600);
        reply.addProperty("spent_hour", spent);
        reply.addProperty("spent_hour_label", spent + " Hours");

        JsonObject detail = stamped(pkg);
        detail.addProperty("package_id", packageId);
        for (String key : new String[]{"package_title", "package_description", "total_duration", "display_duration",
                "is_enabled", "is_archived", "video_live_link"}) {
            detail.addProperty(key, Backend.str(pkg, key));
        }
        detail.addProperty("package_thumb", b.url() + Backend.str(pkg, "package_thumb"));
        detail.addProperty("total_duration_label", Backend.str(pkg, "total_duration") + " Hours");
        detail.addProperty("display_order", Backend.id(pkg, "display_order"));
        detail.addProperty("is_add_cart", "Add to Cart".equals(status) ? "yes" : "no");
        reply.add("package_detail", detail);

        JsonArray batches = new JsonArray();
        JsonArray variants = new JsonArray();
        for (JsonObject pv : sorted(b, "package_variants", "package_id", packageId)) {
            JsonObject batch = b.find("batches", "batch_id", Backend.id(pv, "batch_id"));
            JsonObject row = stamped(batch);
            row.addProperty("batch_id", Backend.id(batch, "batch_id"));
            row.addProperty("batch_name", Backend.str(batch, "batch_name"));
            row.addProperty("price", Backend.str(pv, "price"));
            row.addProperty("discounted_price", String.valueOf(charged(pv)));
            row.addProperty("discount_type", Backend.str(pv, "discount_type"));
            row.addProperty("discount", Backend.str(pv, "discount"));
            row.addProperty("expiry_type", Backend.str(batch, "expiry_type"));
            row.add("expiry_duration", batch.get("expiry_duration"));
            row.addProperty("expiry_date", Backend.str(batch, "expiry_date"));
            row.addProperty("package_id", packageId);
            row.addProperty("variant_id", Backend.id(pv, "variant_id"));
            row.addProperty("display_order", Backend.id(pv, "display_order"));
            row.addProperty("pkg_variant_id", Backend.id(pv, "pkg_variant_id"));
            batches.add(row);
            variants.add(b.find("variants", "variant_id", Backend.id(pv, "variant_id")).deepCopy());
        }
        reply.add("batch_data", batches);
        reply.add("variant", variants);
        reply.add("tags", new JsonArray());

        JsonArray demos = new JsonArray();
        for (JsonObject demo : sorted(b, "demo_videos", "package_id", packageId)) {
            JsonObject item = new JsonObject();
            item.addProperty("demo_video_title", Backend.str(demo, "demo_video_title"));
            item.addProperty("video_filename", b.url() + Backend.str(demo, "video_filename"));
            item.addProperty("package_thumb", b.url() + Backend.str(pkg, "package_thumb"));
            demos.add(item);
        }
        reply.add("demo_videos", demos);

        // Chapter and video titles are shown to everyone; file links only to an active owner.
        JsonArray chapters = new JsonArray();
        for (JsonObject chapter : sorted(b, "chapters", "package_id", packageId)) {
            JsonObject item = new JsonObject();
            item.addProperty("layer_id", Backend.id(chapter, "layer_id"));
            item.addProperty("package_id", packageId);
            item.addProperty("layer_title", Backend.str(chapter, "layer_title"));
            JsonArray videos = new JsonArray();
            for (JsonObject video : sorted(b, "videos", "layer_id", Backend.id(chapter, "layer_id"))) {
                JsonObject v = new JsonObject();
                v.addProperty("video_id", Backend.id(video, "video_id"));
                v.addProperty("video_title", Backend.str(video, "video_title"));
                v.addProperty("short_description", Backend.str(video, "short_description"));
                v.addProperty("video_thumbnail", b.url() + Backend.str(video, "video_thumbnail"));
                v.addProperty("video_filename", active ? b.url() + Backend.str(video, "video_filename") : "");
                v.addProperty("video_duration", Backend.str(video, "video_duration"));
                videos.add(v);
            }
            item.add("videos", videos);
            chapters.add(item);
        }
        reply.add("package_videos", chapters);
        reply.add("documents", active ? documents(b, "documents", packageId) : new JsonArray());
        return reply;
    }

    // ---- learning ----

    /** The link of one video of a package the user owns and may still watch. */
    private static JsonObject learningVideo(Backend b, JsonObject request) {
        JsonObject[] owned = ownedOrder(b, request);
        if (owned == null || !active(b, owned[1])) {
            return Backend.fail("This course is not active for you");
        }
        JsonObject video = b.find("videos", "video_id", Backend.id(request, "video_id"));
        if (video == null || Backend.id(video, "package_id") != Backend.id(owned[1], "package_id")) {
            return Backend.fail("Video not found in this course");
        }
        JsonObject pkg = b.find("packages", "package_id", Backend.id(owned[1], "package_id"));
        int allowedHours = allowedHours(b, owned[1]);
        int spent = spentSeconds(owned[1]);
        JsonObject detail = new JsonObject();
        detail.addProperty("package_title", Backend.str(pkg, "package_title"));
        detail.addProperty("package_id", String.valueOf(Backend.id(pkg, "package_id")));
        detail.addProperty("order_id", String.valueOf(Backend.id(owned[0], "order_id")));
        detail.addProperty("order_no", Backend.str(owned[0], "order_no"));
        detail.addProperty("package_expiry_date", expiry(b, owned[1]));
        detail.addProperty("package_duration", allowedHours);
        detail.addProperty("package_spent_duration", spent / 60);
        detail.addProperty("package_duration_hour", allowedHours);
        detail.addProperty("remaining_duration", allowedHours * 3600 - spent);
        detail.add("watched_video_ids", watched(owned[1]).deepCopy());
        detail.addProperty("package_access_status", "Learn Now");
        JsonObject current = new JsonObject();
        current.addProperty("video_id", String.valueOf(Backend.id(video, "video_id")));
        current.addProperty("video_title", Backend.str(video, "video_title"));
        current.addProperty("video_file", b.url() + Backend.str(video, "video_filename"));
        current.addProperty("video_thumb", b.url() + Backend.str(video, "video_thumbnail"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.add("package_detail", detail);
        reply.add("courses", new JsonArray());
        reply.add("documents", new JsonArray());
        reply.add("current_video_data", current);
        return reply;
    }

    private static JsonObject watchedVideo(Backend b, JsonObject request) {
        JsonObject[] owned = ownedOrder(b, request);
        JsonObject video = b.find("videos", "video_id", Backend.id(request, "video_id"));
        if (owned == null || video == null || Backend.id(video, "package_id") != Backend.id(owned[1], "package_id")) {
            return Backend.fail("Video not found in your courses");
        }
        JsonArray ids = watched(owned[1]);
        for (JsonElement id : ids) {
            if (id.getAsInt() == Backend.id(video, "video_id")) {
                return Backend.ok("Video already watched");
            }
        }
        ids.add(Backend.id(video, "video_id"));
        return Backend.ok("Video marked as watched");
    }

    /** Adds the seconds spent on the video page (load_time) to the course's spent time. */
    private static JsonObject videoPageDuration(Backend b, JsonObject request) {
        JsonObject[] owned = ownedOrder(b, request);
        int seconds = Backend.id(request, "load_time");
        if (owned == null || seconds < 0) {
            return Backend.fail("Course not found");
        }
        owned[1].addProperty("spent_seconds", spentSeconds(owned[1]) + seconds);
        return Backend.ok("Duration saved");
    }

    private static JsonObject myCourses(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonArray data = new JsonArray();
        for (JsonElement e : b.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (Backend.id(order, "user_id") != userId || !"paid".equals(Backend.str(order, "status"))) {
                continue;
            }
            for (JsonElement i : order.getAsJsonArray("items")) {
                JsonObject item = i.getAsJsonObject();
                JsonObject pkg = b.find("packages", "package_id", Backend.id(item, "package_id"));
                if (pkg == null) {
                    continue; // a book
                }
                boolean active = active(b, item);
                int allowedHours = allowedHours(b, item);
                int spent = spentSeconds(item);
                JsonObject row = new JsonObject();
                row.addProperty("order_id", Backend.id(order, "order_id"));
                row.addProperty("order_pkg_id", Backend.id(item, "order_pkg_id"));
                row.addProperty("order_no", Backend.str(order, "order_no"));
                row.addProperty("package_id", Backend.id(item, "package_id"));
                row.addProperty("user_id", userId);
                row.addProperty("batch_id", Backend.id(item, "batch_id"));
                row.addProperty("variant_id", Backend.id(item, "variant_id"));
                row.add("watched_video_ids", watched(item).deepCopy());
                row.addProperty("package_title", Backend.str(pkg, "package_title"));
                row.addProperty("package_thumb", b.url() + Backend.str(pkg, "package_thumb"));
                row.addProperty("package_description", Backend.str(pkg, "package_description"));
                row.addProperty("price", Backend.str(item, "price"));
                row.addProperty("package_access_status", active ? "Learn Now" : "Expired");
                row.addProperty("package_expiry_date", expiry(b, item));
                row.addProperty("package_duration", allowedHours);
                row.addProperty("package_duration_in_hour", allowedHours);
                row.addProperty("package_spent_duration", spent / 60);
                row.addProperty("display_duration", active
                        ? Math.max(0, allowedHours - spent / 3600) + " Hours Remaining" : "Expired on " + expiry(b, item));
                data.add(row);
            }
        }
        return list(data, "You have not bought any course yet");
    }

    /** The notes of each course the user bought; a course no longer active lists none. */
    private static JsonObject myNotes(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonArray data = new JsonArray();
        for (JsonObject pkg : sorted(b, "packages", null, -1)) {
            JsonObject[] owned = owned(b, userId, Backend.id(pkg, "package_id"));
            if (owned != null) {
                boolean active = active(b, owned[1]);
                JsonObject item = new JsonObject();
                item.addProperty("package_id", Backend.id(pkg, "package_id"));
                item.addProperty("package_title", Backend.str(pkg, "package_title"));
                item.addProperty("is_show", active);
                item.add("documents", active ? documents(b, "notes", Backend.id(pkg, "package_id")) : new JsonArray());
                data.add(item);
            }
        }
        JsonObject reply = data.size() > 0 ? Backend.ok("Notes") : Backend.fail("No notes found");
        reply.add("documents", data);
        return reply;
    }

    // ---- helpers ----

    /** {"status":true,"data":[..]} or, for an empty list, status false with the message (the app shows its empty view). */
    private static JsonObject list(JsonArray data, String emptyMessage) {
        JsonObject reply = data.size() > 0 ? Backend.ok("Success") : Backend.fail(emptyMessage);
        reply.add("data", data);
        return reply;
    }

    /** The rows of the table (those whose key equals the id, when a key is given), by display_order. */
    private static List<JsonObject> sorted(Backend b, String table, String key, int id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            if (key == null || Backend.id(e.getAsJsonObject(), key) == id) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparingInt(row -> Backend.id(row, "display_order")));
        return rows;
    }

    private static List<JsonObject> enabled(Backend b, String table, String key, int id) {
        List<JsonObject> rows = sorted(b, table, key, id);
        rows.removeIf(row -> !"1".equals(Backend.str(row, "is_enabled")));
        return rows;
    }

    /** The time stamps every catalogue row carries. */
    private static JsonObject stamped(JsonObject row) {
        JsonObject item = new JsonObject();
        item.addProperty("is_enabled", row.has("is_enabled") ? Backend.str(row, "is_enabled") : "1");
        item.addProperty("created_at", Backend.str(row, "created_at"));
        item.addProperty("updated_at", Backend.str(row, "updated_at"));
        item.add("deleted_at", null);
        return item;
    }

    private static JsonArray documents(Backend b, String table, int packageId) {
        JsonArray docs = new JsonArray();
        for (JsonObject doc : sorted(b, table, "package_id", packageId)) {
            JsonObject item = new JsonObject();
            item.addProperty("video_title", Backend.str(doc, "video_title"));
            item.addProperty("doc_title", Backend.str(doc, "doc_title"));
            item.addProperty("doc_filename", b.url() + Backend.str(doc, "doc_filename"));
            docs.add(item);
        }
        return docs;
    }

    /** The price charged for a package variant: price less a flat or percent discount, in whole rupees. */
    static long charged(JsonObject packageVariant) {
        return Cart.charged(Backend.id(packageVariant, "price"), Backend.str(packageVariant, "discount_type"),
                Backend.id(packageVariant, "discount"));
    }

    /** {order, item} of the user's latest paid order holding the package, or null. */
    static JsonObject[] owned(Backend b, int userId, int packageId) {
        JsonObject[] found = null;
        for (JsonElement e : b.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (Backend.id(order, "user_id") == userId && "paid".equals(Backend.str(order, "status"))) {
                for (JsonElement item : order.getAsJsonArray("items")) {
                    if (Backend.id(item.getAsJsonObject(), "package_id") == packageId) {
                        found = new JsonObject[]{order, item.getAsJsonObject()};
                    }
                }
            }
        }
        return found;
    }

    /** The owned {order, item} that a request's user_id, order_id and package_id name, or null. */
    private static JsonObject[] ownedOrder(Backend b, JsonObject request) {
        JsonObject[] owned = owned(b, Backend.id(request, "user_id"), Backend.id(request, "package_id"));
        return owned != null && Backend.id(owned[0], "order_id") == Backend.id(request, "order_id") ? owned : null;
    }

    /** Not past the batch's expiry date and hours left. */
    static boolean active(Backend b, JsonObject item) {
        return expiry(b, item).compareTo(LocalDate.now().toString()) >= 0 && spentSeconds(item) < allowedHours(b, item) * 3600;
    }

    private static String expiry(Backend b, JsonObject item) {
        if (item.has("expiry_date")) {
            return Backend.str(item, "expiry_date");
        }
        JsonObject batch = b.find("batches", "batch_id", Backend.id(item, "batch_id"));
        return batch == null ? "" : Backend.str(batch, "expiry_date");
    }

    private static int allowedHours(Backend b, JsonObject item) {
        JsonObject batch = b.find("batches", "batch_id", Backend.id(item, "batch_id"));
        return batch == null ? 0 : Backend.id(batch, "allowed_hours");
    }

    private static int spentSeconds(JsonObject item) {
        return Math.max(0, Backend.id(item, "spent_seconds"));
    }

    private static JsonArray watched(JsonObject item) {
        if (!item.has("watched_video_ids")) {
            item.add("watched_video_ids", new JsonArray());
        }
        return item.getAsJsonArray("watched_video_ids");
    }
}
