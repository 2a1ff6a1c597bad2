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

    /** The rv_packages rows the user owns, with their lectures and videos. */
    private static JsonObject requestVideoDetails(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        if (b.find("users", "user_id", userId) == null) {
            return Backend.fail("Unknown user");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : b.table("rv_packages")) {
            JsonObject row = e.getAsJsonObject();
            int orderId = Faculty.order(b, row, userId);
            if (orderId < 0) {
                continue;
            }
            int packageId = Backend.id(row, "package_id");
            int batchId = Backend.id(row, "batch_id");
            JsonArray lectures = new JsonArray();
            for (JsonElement l : row.getAsJsonArray("lectures")) {
                JsonObject lecture = l.getAsJsonObject();
                int layerId = Backend.id(lecture, "layer_id");
                JsonArray videos = new JsonArray();
                for (JsonElement v : lecture.getAsJsonArray("videos")) {
                    JsonObject video = v.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("video_id", Backend.id(video, "video_id"));
                    item.addProperty("layer_id", layerId);
                    item.addProperty("video_title", Backend.str(video, "video_title"));
                    item.addProperty("video_filename", b.url() + "/media/" + Backend.str(video, "file"));
                    item.addProperty("video_thumbnail", b.url() + "/media/" + Backend.str(video, "thumb"));
                    item.addProperty("short_description", Backend.str(video, "short_description"));
                    item.addProperty("batch_id", batchId);
                    item.addProperty("display_order", Backend.id(video, "display_order"));
                    item.addProperty("video_duration", Backend.str(video, "video_duration"));
                    item.addProperty("is_enabled", "1");
                    item.addProperty("created_at", Backend.str(row, "created_at"));
                    item.addProperty("updated_at", Backend.str(row, "created_at"));
                    item.add("deleted_at", JsonNull.INSTANCE);
                    videos.add(item);
                }
                JsonObject item = new JsonObject();
                item.addProperty("layer_id", layerId);
                item.addProperty("lecture_title", Backend.str(lecture, "lecture_title"));
                item.addProperty("package_id", packageId);
                item.add("lecture_videos", videos);
                lectures.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("batch_id", batchId);
            item.addProperty("order_id", orderId);
            item.addProperty("package_id", packageId);
            item.addProperty("package_title", Backend.str(row, "package_title"));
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

    /** Stores the user's request for a video of a lecture of a course the user owns, once. */
    private static JsonObject addRequestedVideo(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        int packageId = Backend.id(request, "package_id");
        int batchId = Backend.id(request, "batch_id");
        int layerId = Backend.id(request, "layer_id");
        int videoId = Backend.id(request, "video_id");
        JsonObject row = b.find("rv_packages", "package_id", packageId);
        if (b.find("users", "user_id", userId) == null || row == null || Faculty.order(b, row, userId) < 0
                || Backend.id(row, "batch_id") != batchId) {
            return Backend.fail("You can only request videos of your own courses");
        }
        boolean found = false;
        for (JsonElement l : row.getAsJsonArray("lectures")) {
            if (Backend.id(l.getAsJsonObject(), "layer_id") == layerId) {
                for (JsonElement v : l.getAsJsonObject().getAsJsonArray("videos")) {
                    found |= Backend.id(v.getAsJsonObject(), "video_id") == videoId;
                }
            }
        }
        if (!found) {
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
