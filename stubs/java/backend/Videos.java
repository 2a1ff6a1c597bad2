/* Part of the backend replacement: requested videos and free videos. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Videos {

    private Videos() {
    }

    static void register(Backend b) {
        b.main("get_request_video_details", request -> requestVideoDetails(b, request));
        b.main("add_requested_video", request -> addRequestedVideo(b, request));
        b.main("get_free_video", request -> freeVideos(b));
    }

    /** The catalogue packages the user has paid for, with their chapters (lectures) and videos. */
    private static JsonObject requestVideoDetails(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        if (b.find("users", "user_id", userId) == null) {
            return Backend.fail("Unknown user");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : b.table("packages")) {
            JsonObject pkg = e.getAsJsonObject();
            int packageId = Backend.id(pkg, "package_id");
            JsonObject[] owned = Catalog.owned(b, userId, packageId);
            if (owned == null) {
                continue;
            }
            int batchId = Backend.id(owned[1], "batch_id");
            // as on the course page, file links only while the course is active
            boolean active = Catalog.active(b, owned[1]);
            JsonArray lectures = new JsonArray();
            for (JsonObject chapter : sorted(b, "chapters", "package_id", packageId)) {
                int layerId = Backend.id(chapter, "layer_id");
                JsonArray videos = new JsonArray();
                for (JsonObject video : sorted(b, "videos", "layer_id", layerId)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("video_id", Backend.id(video, "video_id"));
                    item.addProperty("layer_id", layerId);
                    item.addProperty("video_title", Backend.str(video, "video_title"));
                    item.addProperty("video_filename", active ? b.url() + Backend.str(video, "video_filename") : "");
                    item.addProperty("video_thumbnail", b.url() + Backend.str(video, "video_thumbnail"));
                    item.addProperty("short_description", Backend.str(video, "short_description"));
                    item.addProperty("batch_id", batchId);
                    item.addProperty("display_order", Backend.id(video, "display_order"));
                    item.addProperty("video_duration", Backend.str(video, "video_duration"));
                    item.addProperty("is_enabled", "1");
                    item.addProperty("created_at", Backend.str(video, "created_at"));
                    item.addProperty("updated_at", Backend.str(video, "updated_at"));
                    item.add("deleted_at", JsonNull.INSTANCE);
                    videos.add(item);
                }
                JsonObject item = new JsonObject();
                item.addProperty("layer_id", layerId);
                item.addProperty("lecture_title", Backend.str(chapter, "layer_title"));
                item.addProperty("package_id", packageId);
                item.add("lecture_videos", videos);
                lectures.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("batch_id", batchId);
            item.addProperty("order_id", Backend.id(owned[0], "order_id"));
            item.addProperty("package_id", packageId);
            item.addProperty("package_title", Backend.str(pkg, "package_title"));
            item.add("lectures", lectures);
            data.add(item);
        }
        if (data.size() == 0) {
            return Backend.fail("You have no courses to request videos for");
        }
        JsonObject reply = Backend.ok("Packages found");
        reply.add("data", data);
        return reply;
    }

    /** The table's rows whose key is the id, in display order. */
    private static List<JsonObject> sorted(Backend b, String table, String key, int id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table(table)) {
            if (Backend.id(e.getAsJsonObject(), key) == id) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparingInt(row -> Backend.id(row, "display_order")));
        return rows;
    }

    /** Stores the user's request for a video of a lecture of a course the user owns, once. */
    private static JsonObject addRequestedVideo(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        int packageId = Backend.id(request, "package_id");
        int batchId = Backend.id(request, "batch_id");
        int layerId = Backend.id(request, "layer_id");
        int videoId = Backend.id(request, "video_id");
        JsonObject[] owned = Catalog.owned(b, userId, packageId);
        if (b.find("users", "user_id", userId) == null || owned == null || Backend.id(owned[1], "batch_id") != batchId) {
            return Backend.fail("You can only request videos of your own courses");
        }
        JsonObject video = b.find("videos", "video_id", videoId);
        if (video == null || Backend.id(video, "layer_id") != layerId || Backend.id(video, "package_id") != packageId) {
            return Backend.fail("This video is not part of this lecture");
        }
        for (JsonElement e : b.table("requested_videos")) {
            JsonObject old = e.getAsJsonObject();
            if (Backend.id(old, "user_id") == userId && Backend.id(old, "package_id") == packageId
                    && Backend.id(old, "batch_id") == batchId && Backend.id(old, "layer_id") == layerId
                    && Backend.id(old, "video_id") == videoId) {
                return Backend.fail("You have already requested this video");
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", b.nextId("requested_videos", "id"));
        data.addProperty("package_id", String.valueOf(packageId));
        data.addProperty("batch_id", String.valueOf(batchId));
        data.addProperty("layer_id", String.valueOf(layerId));
        data.addProperty("user_id", String.valueOf(userId));
        data.addProperty("video_id", String.valueOf(videoId));
        data.addProperty("created_at", Faculty.now());
        data.addProperty("updated_at", Backend.str(data, "created_at"));
        b.table("requested_videos").add(data);
        JsonObject reply = Backend.ok("Video requested successfully");
        reply.add("data", data);
        return reply;
    }

    /** The enabled free video packages in display order, each with its YouTube videos. */
    private static JsonObject freeVideos(Backend b) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table("free_video_packages")) {
            if ("1".equals(Backend.str(e.getAsJsonObject(), "is_enabled"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparingInt(row -> Backend.id(row, "display_order")));
        JsonArray data = new JsonArray();
        for (JsonObject row : rows) {
            int packageId = Backend.id(row, "package_id");
            JsonArray videos = new JsonArray();
            for (JsonElement v : row.getAsJsonArray("free_videos")) {
                JsonObject video = v.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("free_video_id", Backend.id(video, "free_video_id"));
                item.addProperty("package_id", packageId);
                item.addProperty("title", Backend.str(video, "title"));
                item.addProperty("youtube_link", "https://www.youtube.com/watch?v=" + Backend.str(video, "youtube_link_video_code"));
                item.addProperty("youtube_link_video_code", Backend.str(video, "youtube_link_video_code"));
                videos.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("package_id", packageId);
            item.addProperty("package_title", Backend.str(row, "package_title"));
            item.addProperty("package_description", Backend.str(row, "package_description"));
            item.addProperty("package_thumb", b.url() + "/media/" + Backend.str(row, "thumb"));
            item.add("free_videos", videos);
            data.add(item);
        }
        if (data.size() == 0) {
            return Backend.fail("No free videos found");
        }
        JsonObject reply = Backend.ok("Free videos found");
        reply.add("data", data);
        return reply;
    }
}
