/* Part of the backend replacement: ask a faculty. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Faculty {

    private Faculty() {
    }

    static void register(Backend b) {
        b.main("get_all_package_with_faculty", request -> packages(b, request));
        b.main("add_ask_to_faculty_question", request -> ask(b, request));
        b.main("get_conversion", request -> conversion(b, request));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The catalogue packages with faculties that the user has paid for, each with its faculties. */
    private static JsonObject packages(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        if (b.find("users", "user_id", userId) == null) {
            return Backend.fail("Unknown user");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : b.table("faculty_packages")) {
            JsonObject row = e.getAsJsonObject();
            int packageId = Backend.id(row, "package_id");
            if (!Cart.purchased(b, userId, packageId)) {
                continue;
            }
            JsonArray faculties = new JsonArray();
            for (JsonElement f : row.getAsJsonArray("faculty_ids")) {
                JsonObject faculty = b.find("faculties", "faculty_id", f.getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("faculty_id", Backend.id(faculty, "faculty_id"));
                item.addProperty("faculty_name", Backend.str(faculty, "faculty_name"));
                faculties.add(item);
            }
            JsonObject item = new JsonObject();
            item.addProperty("package_id", packageId);
            item.addProperty("package_title", Backend.str(b.find("packages", "package_id", packageId), "package_title"));
            item.add("faculties", faculties);
            item.addProperty("user_id", userId);
            data.add(item);
        }
        if (data.size() == 0) {
            return Backend.fail("You have no courses to ask about");
        }
        JsonObject reply = Backend.ok("Packages found");
        reply.add("data", data);
        return reply;
    }

    /** Stores a question to a faculty member of a package the user owns. */
    private static JsonObject ask(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        int packageId = Backend.id(request, "package_id");
        int facultyId = Backend.id(request, "faculty_id");
        JsonObject row = b.find("faculty_packages", "package_id", packageId);
        if (b.find("users", "user_id", userId) == null || row == null || !Cart.purchased(b, userId, packageId)) {
            return Backend.fail("You can only ask about your own courses");
        }
        boolean teaches = false;
        for (JsonElement f : row.getAsJsonArray("faculty_ids")) {
            teaches |= f.getAsInt() == facultyId;
        }
        if (!teaches) {
            return Backend.fail("This faculty member does not teach this course");
        }
        if (Backend.str(request, "question").isEmpty()) {
            return Backend.fail("Please enter your question");
        }
        JsonObject question = new JsonObject();
        question.addProperty("id", b.nextId("faculty_questions", "id"));
        question.addProperty("user_id", userId);
        question.addProperty("package_id", packageId);
        question.addProperty("faculty_id", facultyId);
        question.addProperty("title", Backend.str(request, "title"));
        question.addProperty("question", Backend.str(request, "question"));
        question.add("answer", JsonNull.INSTANCE);
        question.addProperty("created_at", now());
        question.addProperty("updated_at", now());
        b.table("faculty_questions").add(question);
        JsonObject data = new JsonObject();
        data.addProperty("id", Backend.id(question, "id"));
        data.addProperty("user_id", String.valueOf(userId));
        data.addProperty("question", Backend.str(question, "question"));
        data.addProperty("package_id", String.valueOf(packageId));
        data.addProperty("faculty_id", String.valueOf(facultyId));
        data.addProperty("created_at", Backend.str(question, "created_at"));
        data.addProperty("updated_at", Backend.str(question, "updated_at"));
        JsonObject reply = Backend.ok("Question submitted");
        reply.add("data", data);
        return reply;
    }

    /** The user's questions, newest first, with the package, the faculty member and any answer. */
    private static JsonObject conversion(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonArray data = new JsonArray();
        JsonArray questions = b.table("faculty_questions");
        for (int i = questions.size() - 1; i >= 0; i--) {
            JsonObject question = questions.get(i).getAsJsonObject();
            if (Backend.id(question, "user_id") != userId) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Backend.id(question, "id"));
            item.addProperty("user_id", userId);
            item.addProperty("package_title",
                    Backend.str(b.find("packages", "package_id", Backend.id(question, "package_id")), "package_title"));
            item.addProperty("faculty_name",
                    Backend.str(b.find("faculties", "faculty_id", Backend.id(question, "faculty_id")), "faculty_name"));
            item.addProperty("question", Backend.str(question, "question"));
            item.add("answer", question.get("answer"));
            item.addProperty("title", Backend.str(question, "title"));
            data.add(item);
        }
        if (data.size() == 0) {
            return Backend.fail("You have not asked any question yet");
        }
        JsonObject reply = Backend.ok("Questions found");
        reply.add("data", data);
        return reply;
    }
}
