/* Part of the backend replacement: the practice-test maker (quiz API, flag "success"). */
package backend;

import static backend.Exams.hms;
import static backend.Exams.seconds;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Seed (testmaker.json): tm_sections (question bank sections of the catalogue's packages), tm_questions
 * (correct_answer "1".."5", question_mark). A user practises the catalogue packages the user has bought. State: tm_tests
 * (a user's practice tests with their answers and time, numbered from FIRST_TEST_ID), tm_used (question ids
 * served to a user) and tm_results.
 */
final class TestMaker {

    static final int PASS_PERCENTAGE = 40;
    static final int SECONDS_PER_QUESTION = 60;
    static final int TIME_UPDATE_INTERVAL = 30000;
    /** Practice tests are numbered apart from the exams: the app's local store keys both by their id. */
    static final int FIRST_TEST_ID = 1001;

    private TestMaker() {
    }

    static void register(Backend b) {
        b.quiz("create_test_maker", request -> create(b, request));
        b.quiz("fetch_section_by_package_id", request -> sections(b, request));
        b.quiz("save_test_maker", request -> save(b, request));
        b.quiz("get_test_maker_list", request -> list(b, request));
        b.quiz("start_test_maker", request -> start(b, request));
        b.quiz("update_test_maker_json_timing", request -> updateTiming(b, request));
        b.quiz("get_test_maker_json_timing", request -> getTiming(b, request));
        b.quiz("submit_test_maker", request -> submit(b, request));
        b.quiz("get_test_maker_history", request -> history(b, request));
        b.quiz("get_individual_test_maker_history", request -> result(b, request));
    }

    // ---- create a test ----

    /** The packages the user may practise, the sections of the first one and the question types. */
    private static JsonObject create(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        if (b.find("users", "user_id", userId) == null) {
            return fail("Unknown user");
        }
        JsonArray packages = new JsonArray();
        for (JsonElement e : b.table("packages")) {
            JsonObject pkg = e.getAsJsonObject();
            if (mayPractise(b, userId, Backend.id(pkg, "package_id")) && !sectionsOf(b, Backend.id(pkg, "package_id")).isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("package_id", Backend.str(pkg, "package_id"));
                row.addProperty("package_title", Backend.str(pkg, "package_title"));
                packages.add(row);
            }
        }
        if (packages.size() == 0) {
            return fail("No package is available for practice tests");
        }
        JsonArray types = new JsonArray();
        String[] names = {"All", "Used", "Unused"};
        for (int i = 0; i < names.length; i++) {
            JsonObject type = new JsonObject();
            type.addProperty("id", String.valueOf(i + 1));
            type.addProperty("name", names[i]);
            types.add(type);
        }
        JsonObject data = new JsonObject();
        data.add("packages", packages);
        data.add("sections", sectionRows(b, userId, Backend.id(packages.get(0).getAsJsonObject(), "package_id")));
        data.add("question_types", types);
        return ok("Test maker data", data);
    }

    /** The sections of one package with the user's used and unused counts. */
    private static JsonObject sections(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        int packageId = Backend.id(request, "package_id");
        if (b.find("users", "user_id", userId) == null) {
            return fail("Unknown user");
        }
        if (!mayPractise(b, userId, packageId)) {
            return fail("This package is not available to you");
        }
        JsonObject data = new JsonObject();
        data.add("sections", sectionRows(b, userId, packageId));
        return ok("Sections", data);
    }

    /** Creates a test from random questions of the chosen pool (1 all, 2 used, 3 unused). */
    private static JsonObject save(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        int packageId = Backend.id(request, "package_id");
        JsonObject section = b.find("tm_sections", "section_id", Backend.id(request, "section_id"));
        String name = Backend.str(request, "test_maker_name");
        String type = Backend.str(request, "question_type");
        int count = Backend.id(request, "no_of_questions");
        if (b.find("users", "user_id", userId) == null) {
            return fail("Unknown user");
        }
        if (!mayPractise(b, userId, packageId)) {
            return fail("This package is not available to you");
        }
        if (section == null || Backend.id(section, "package_id") != packageId) {
            return fail("Please select a section of this package");
        }
        if (name.isEmpty()) {
            return fail("Please enter the test name");
        }
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            return fail("Please select the question type");
        }
        List<Integer> pool = pool(b, userId, Backend.id(section, "section_id"), type);
        if (count < 1 || count > pool.size()) {
            return fail("Please enter between 1 and " + pool.size() + " questions");
        }
        Collections.shuffle(pool, b.random);
        JsonArray ids = new JsonArray();
        for (int id : pool.subList(0, count)) {
            ids.add(id);
        }
        JsonObject test = new JsonObject();
        test.addProperty("test_maker_id", Math.max(FIRST_TEST_ID, b.nextId("tm_tests", "test_maker_id")));
        test.addProperty("user_id", userId);
        test.addProperty("package_id", packageId);
        test.addProperty("section_id", Backend.id(section, "section_id"));
        test.addProperty("name", name);
        test.addProperty("question_type", type);
        test.add("question_ids", ids);
        test.addProperty("duration", hms(count * SECONDS_PER_QUESTION));
        test.addProperty("remaining", hms(count * SECONDS_PER_QUESTION));
        test.addProperty("state", "new");
        test.add("answers", new JsonObject());
        b.table("tm_tests").add(test);
        JsonObject reply = ok("Test created", null);
        reply.addProperty("data", true);
        return reply;
    }

    // ---- take a test ----

    /** The user's tests that are not finished yet. */
    private static JsonObject list(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        if (b.find("users", "user_id", userId) == null) {
            return fail("Unknown user");
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : b.table("tm_tests")) {
            JsonObject test = e.getAsJsonObject();
            if (Backend.id(test, "user_id") == userId && !"finished".equals(Backend.str(test, "state"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", Backend.str(test, "test_maker_id"));
                row.addProperty("section_name", Backend.str(b.find("tm_sections", "section_id", Backend.id(test, "section_id")), "section_name"));
                row.addProperty("duration", Backend.str(test, "duration"));
                row.addProperty("no_of_questions", test.getAsJsonArray("question_ids").size());
                row.addProperty("test_maker_name", Backend.str(test, "name"));
                row.addProperty("is_dropped", !"new".equals(Backend.str(test, "state")));
                row.addProperty("isSelected", false);
                data.add(row);
            }
        }
        return ok("Tests", data);
    }

    /** Starts or resumes a test: its questions with the saved answers, and the remaining time. */
    private static JsonObject start(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonObject test = ownTest(b, userId, Backend.id(request, "test_maker_id"));
        if (test == null) {
            return fail("Test not found");
        }
        if ("finished".equals(Backend.str(test, "state"))) {
            return fail("This test is already finished");
        }
        if ("new".equals(Backend.str(test, "state"))) {
            test.addProperty("started_at", System.currentTimeMillis());
        }
        test.addProperty("state", "in_progress");
        Exams.sit(Backend.str(test, "duration"), test);
        JsonObject answers = test.getAsJsonObject("answers");
        JsonArray questions = new JsonArray();
        for (JsonElement id : test.getAsJsonArray("question_ids")) {
            JsonObject question = b.find("tm_questions", "question_id", id.getAsInt());
            markUsed(b, userId, id.getAsInt());
            JsonObject saved = answers.has(id.getAsString()) ? answers.getAsJsonObject(id.getAsString()) : new JsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("section_id", Backend.id(question, "section_id"));
            row.addProperty("section_name", Backend.str(b.find("tm_sections", "section_id", Backend.id(question, "section_id")), "section_name"));
            row.addProperty("question_id", id.getAsString());
            copyQuestion(question, row);
            row.addProperty("noofanswers", Backend.id(question, "noofanswers"));
            row.addProperty("correct_answer", Backend.id(question, "correct_answer"));
            row.addProperty("question_mark", Backend.id(question, "question_mark"));
            row.addProperty("user_answer", Backend.str(saved, "selected_answer"));
            row.addProperty("is_flag", "1".equals(Backend.str(saved, "is_flagged")) ? "1" : "0");
            row.addProperty("correct_status", false);
            row.addProperty("incorrect_status", false);
            row.addProperty("not_attempted_status", true);
            row.addProperty("question_answer_mark", 0);
            questions.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("full_name", fullName(b, userId));
        data.addProperty("duration", Backend.str(test, "remaining"));
        data.addProperty("test_maker_name", Backend.str(test, "name"));
        data.addProperty("test_maker_time_update_interval", TIME_UPDATE_INTERVAL);
        data.add("question_data", questions);
        return ok("Test started", data);
    }

    /** Keeps the time the app reports as remaining. */
    private static JsonObject updateTiming(Backend b, JsonObject request) {
        JsonObject test = ownTest(b, Backend.id(request, "user_id"), Backend.id(request, "test_maker_id"));
        if (test == null) {
            return fail("Test not found");
        }
        String remaining = Backend.str(request, "current_duration");
        if (seconds(remaining) >= 0 && seconds(remaining) <= seconds(Backend.str(test, "duration"))) {
            test.addProperty("remaining", hms(seconds(remaining)));
        }
        return ok("Time saved", null);
    }

    private static JsonObject getTiming(Backend b, JsonObject request) {
        JsonObject test = ownTest(b, Backend.id(request, "user_id"), Backend.id(request, "test_maker_id"));
        if (test == null) {
            return fail("Test not found");
        }
        JsonObject data = new JsonObject();
        data.addProperty("duration", Backend.str(test, "remaining"));
        return ok("Time", data);
    }

    /** Saves the answers; a finished test is scored against the stored answers (no negative marks). */
    private static JsonObject submit(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonObject test = ownTest(b, userId, Backend.id(request, "test_maker_id"));
        if (test == null) {
            return fail("Test not found");
        }
        if ("finished".equals(Backend.str(test, "state"))) {
            return fail("This test is already finished");
        }
        if ("new".equals(Backend.str(test, "state"))) {
            return fail("Start the test first");
        }
        JsonArray ids = test.getAsJsonArray("question_ids");
        JsonObject answers = test.getAsJsonObject("answers");
        if (request.has("question_answers") && request.get("question_answers").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("question_answers")) {
                JsonObject answer = e.getAsJsonObject();
                String id = String.valueOf(Backend.id(answer, "question_id"));
                if (ids.contains(new JsonPrimitive(Integer.valueOf(id)))) {
                    JsonObject saved = new JsonObject();
                    saved.addProperty("selected_answer", Backend.str(answer, "selected_answer"));
                    saved.addProperty("is_flagged", Backend.str(answer, "is_flagged"));
                    answers.add(id, saved);
                }
            }
        }
        long used = Exams.used(Backend.str(test, "duration"), test);
        JsonObject data = new JsonObject();
        data.addProperty("test_maker_name", Backend.str(test, "name"));
        if (!request.has("is_finished") || !request.get("is_finished").getAsBoolean()) {
            test.addProperty("state", "dropped");
            test.addProperty("remaining", hms(seconds(Backend.str(test, "duration")) - used));
            data.addProperty("result", "0");
            data.addProperty("percentage", 0);
            data.addProperty("percentage_text", "");
            return ok("Test saved, you can continue it later", data);
        }
        JsonObject result = evaluate(b, test, used);
        result.addProperty("test_maker_result_id", b.nextId("tm_results", "test_maker_result_id"));
        b.table("tm_results").add(result);
        test.addProperty("state", "finished");
        data.addProperty("result", Backend.str(result, "result"));
        data.addProperty("percentage", result.get("percentage").getAsDouble());
        data.addProperty("percentage_text", Backend.str(result, "result_percentage_text"));
        return ok("Test submitted", data);
    }

    // ---- results ----

    /** The user's results, newest first. */
    private static JsonObject history(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        if (b.find("users", "user_id", userId) == null) {
            return fail("Unknown user");
        }
        JsonArray data = new JsonArray();
        JsonArray results = b.table("tm_results");
        for (int i = results.size() - 1; i >= 0; i--) {
            JsonObject result = results.get(i).getAsJsonObject();
            if (Backend.id(result, "user_id") == userId) {
                JsonObject row = new JsonObject();
                row.addProperty("test_maker_result_id", Backend.id(result, "test_maker_result_id"));
                row.addProperty("test_maker_id", Backend.id(result, "test_maker_id"));
                row.addProperty("test_maker_name", Backend.str(result, "exam_name"));
                row.addProperty("result", Backend.str(result, "result"));
                row.addProperty("result_percentage", Backend.str(result, "result_percentage") + "%");
                row.addProperty("attempt_date", Backend.str(result, "end_time"));
                data.add(row);
            }
        }
        return ok("History", data);
    }

    /** The stored evaluation of one result (the app sends only the result id). */
    private static JsonObject result(Backend b, JsonObject request) {
        JsonObject result = b.find("tm_results", "test_maker_result_id", Backend.id(request, "test_maker_result_id"));
        if (result == null) {
            return fail("Result not found");
        }
        JsonObject data = result.deepCopy();
        data.remove("user_id");
        data.remove("test_maker_id");
        data.remove("percentage");
        data.addProperty("result", Double.parseDouble(Backend.str(result, "result")));
        return ok("Result", data);
    }

    /** Scores the test's saved answers into a result row in the shape of get_individual_test_maker_history. */
    private static JsonObject evaluate(Backend b, JsonObject test, long used) {
        JsonObject answers = test.getAsJsonObject("answers");
        int totalMarks = 0, obtained = 0, correct = 0, incorrect = 0, unanswered = 0;
        JsonArray rows = new JsonArray();
        JsonObject sections = new JsonObject();
        for (JsonElement id : test.getAsJsonArray("question_ids")) {
            JsonObject question = b.find("tm_questions", "question_id", id.getAsInt());
            JsonObject saved = answers.has(id.getAsString()) ? answers.getAsJsonObject(id.getAsString()) : new JsonObject();
            String answer = Backend.str(saved, "selected_answer");
            int mark = Backend.id(question, "question_mark");
            int noOfAnswers = Backend.id(question, "noofanswers");
            boolean attempted = answer.matches("[1-5]") && Integer.parseInt(answer) <= noOfAnswers;
            boolean right = attempted && answer.equals(String.valueOf(Backend.id(question, "correct_answer")));
            totalMarks += mark;
            if (right) {
                obtained += mark;
                correct++;
            } else if (attempted) {
                incorrect++;
            } else {
                unanswered++;
            }
            JsonObject section = b.find("tm_sections", "section_id", Backend.id(question, "section_id"));
            JsonObject row = new JsonObject();
            row.addProperty("question_id", id.getAsString());
            copyQuestion(question, row);
            row.addProperty("noofanswers", String.valueOf(noOfAnswers));
            row.addProperty("question_mark", String.valueOf(mark));
            row.addProperty("question_answer_mark", String.valueOf(right ? mark : 0));
            row.addProperty("section_id", Backend.str(section, "section_id"));
            row.addProperty("section_name", Backend.str(section, "section_name"));
            row.addProperty("user_answer", attempted ? answer : "");
            row.addProperty("correct_answer", String.valueOf(Backend.id(question, "correct_answer")));
            row.addProperty("is_flag", "1".equals(Backend.str(saved, "is_flagged")) ? "1" : "0");
            row.addProperty("correct_status", right);
            row.addProperty("incorrect_status", attempted && !right);
            row.addProperty("not_attempted_status", !attempted);
            rows.add(row);
            String key = Backend.str(section, "section_id");
            if (!sections.has(key)) {
                JsonObject counts = new JsonObject();
                counts.addProperty("section_id", Backend.id(section, "section_id"));
                counts.addProperty("section_name", Backend.str(section, "section_name"));
                counts.addProperty("total_questions", 0);
                counts.addProperty("total_correct_questions", 0);
                counts.addProperty("total_incorrect_questions", 0);
                counts.addProperty("total_unanswered_questions", 0);
                sections.add(key, counts);
            }
            JsonObject counts = sections.getAsJsonObject(key);
            add(counts, "total_questions");
            add(counts, right ? "total_correct_questions" : attempted ? "total_incorrect_questions" : "total_unanswered_questions");
        }
        JsonArray sectionData = new JsonArray();
        for (String key : sections.keySet()) {
            JsonObject counts = sections.getAsJsonObject(key);
            counts.addProperty("total_correct_percentage",
                    100 * counts.get("total_correct_questions").getAsInt() / counts.get("total_questions").getAsInt());
            sectionData.add(counts);
        }
        int total = test.getAsJsonArray("question_ids").size();
        double percentage = totalMarks == 0 ? 0 : Math.round(obtained * 10000.0 / totalMarks) / 100.0;
        boolean pass = percentage >= PASS_PERCENTAGE;
        JsonObject sectionRows = new JsonObject();
        sectionRows.add("section_data", sectionData);
        sectionRows.addProperty("overall_total_questions", String.valueOf(total));
        sectionRows.addProperty("overall_total_correct_questions", String.valueOf(correct));
        sectionRows.addProperty("overall_total_incorrect_questions", String.valueOf(incorrect));
        sectionRows.addProperty("overall_total_unanswered_questions", String.valueOf(unanswered));
        sectionRows.addProperty("overall_total_percentage", String.format(Locale.US, "%.2f", percentage));

        JsonObject result = new JsonObject();
        result.addProperty("user_id", Backend.id(test, "user_id"));
        result.addProperty("test_maker_id", Backend.id(test, "test_maker_id"));
        result.addProperty("exam_name", Backend.str(test, "name"));
        result.addProperty("full_name", fullName(b, Backend.id(test, "user_id")));
        result.addProperty("negative_marks", 0);
        result.addProperty("obtain_marks", obtained);
        result.addProperty("total_marks", totalMarks);
        result.addProperty("result", pass ? "1" : "0");
        result.addProperty("percentage", percentage);
        result.addProperty("result_percentage", String.format(Locale.US, "%.2f", percentage));
        result.addProperty("result_percentage_text", pass ? "Pass" : "Fail");
        result.addProperty("total_questions", total);
        result.addProperty("total_correct_ans", correct);
        result.addProperty("total_incorrect_ans", incorrect);
        result.addProperty("total_unanswered", unanswered);
        result.addProperty("time_taken", hms(used));
        result.addProperty("start_time", date(test.get("started_at").getAsLong()));
        result.addProperty("end_time", date(System.currentTimeMillis()));
        result.add("question_answers", rows);
        result.add("section_rows", sectionRows);
        return result;
    }

    // ---- helpers ----

    /** A catalogue package the user has bought. */
    static boolean mayPractise(Backend b, int userId, int packageId) {
        return Cart.purchased(b, userId, packageId);
    }

    private static List<JsonObject> sectionsOf(Backend b, int packageId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.table("tm_sections")) {
            if (Backend.id(e.getAsJsonObject(), "package_id") == packageId) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static JsonArray sectionRows(Backend b, int userId, int packageId) {
        JsonArray rows = new JsonArray();
        for (JsonObject section : sectionsOf(b, packageId)) {
            int sectionId = Backend.id(section, "section_id");
            JsonObject row = new JsonObject();
            row.addProperty("section_id", String.valueOf(sectionId));
            row.addProperty("section_name", Backend.str(section, "section_name"));
            row.addProperty("total_questions", String.valueOf(pool(b, userId, sectionId, "1").size()));
            row.addProperty("total_unused_questions", String.valueOf(pool(b, userId, sectionId, "3").size()));
            row.addProperty("total_used_questions", String.valueOf(pool(b, userId, sectionId, "2").size()));
            row.addProperty("package_id", String.valueOf(packageId));
            rows.add(row);
        }
        return rows;
    }

    /** The section's question ids of a question type: "1" all, "2" served to the user before, "3" never served. */
    private static List<Integer> pool(Backend b, int userId, int sectionId, String type) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : b.table("tm_questions")) {
            JsonObject question = e.getAsJsonObject();
            int id = Backend.id(question, "question_id");
            if (Backend.id(question, "section_id") == sectionId
                    && (type.equals("1") || (type.equals("2") == used(b, userId, id)))) {
                ids.add(id);
            }
        }
        return ids;
    }

    private static boolean used(Backend b, int userId, int questionId) {
        for (JsonElement e : b.table("tm_used")) {
            JsonObject row = e.getAsJsonObject();
            if (Backend.id(row, "user_id") == userId && Backend.id(row, "question_id") == questionId) {
                return true;
            }
        }
        return false;
    }

    private static void markUsed(Backend b, int userId, int questionId) {
        if (!used(b, userId, questionId)) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", userId);
            row.addProperty("question_id", questionId);
            b.table("tm_used").add(row);
        }
    }

    private static JsonObject ownTest(Backend b, int userId, int testId) {
        JsonObject test = b.find("tm_tests", "test_maker_id", testId);
        return test != null && Backend.id(test, "user_id") == userId ? test : null;
    }

    /** The question's texts and media; media fields are "" when the seed has none. */
    private static void copyQuestion(JsonObject question, JsonObject row) {
        row.addProperty("question", Backend.str(question, "question"));
        row.addProperty("question_type", question.has("question_type") ? Backend.str(question, "question_type") : "Text");
        for (String key : new String[]{"image", "audio_name", "video_name", "answer_type"}) {
            row.addProperty(key, Backend.str(question, key));
        }
        for (int i = 1; i <= 5; i++) {
            row.addProperty("answer" + i, Backend.str(question, "answer" + i));
            row.addProperty("answer" + i + "_image", Backend.str(question, "answer" + i + "_image"));
        }
    }

    private static String fullName(Backend b, int userId) {
        JsonObject user = b.find("users", "user_id", userId);
        return user == null ? "" : (Backend.str(user, "first_name") + " " + Backend.str(user, "last_name")).trim();
    }

    private static void add(JsonObject counts, String key) {
        counts.addProperty(key, counts.get(key).getAsInt() + 1);
    }

    private static String date(long millis) {
        return new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US).format(new Date(millis));
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject fail(String message) {
        return Backend.fail("success", message);
    }
}
