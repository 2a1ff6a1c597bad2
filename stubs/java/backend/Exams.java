/* Part of the backend replacement: exams, subscriptions, attempts and results. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Handles the quiz endpoints that register binds on the Backend, keeping JSON rows in its tables.
 * Each user and exam has one attempt row holding its state (in_progress, dropped or finished), the
 * remaining time and the answers. start_exam creates or resumes that row, and sit stamps the
 * server time, so submit_exam can cap the time used at the exam's duration. A finished submit
 * copies the answers into an exam_results row, and history and result rescore those answers with
 * evaluate on every call. initialize_subscription adds a pending row; only
 * subscription_payment_callback turns it paid with a valid_until, and that gates exams whose
 * exam_type_str is "1".
 */
final class Exams {

    /** Milliseconds between two autosaves of the remaining time (the app uses it as is). */
    private static final int UPDATE_INTERVAL = 30000;

    private Exams() {
    }

    static void register(Backend b) {
        b.quiz("get_dashboard_statistics", request -> dashboard(b, request));
        b.quiz("get_upcoming_exams", request -> upcoming(b, request));
        b.quiz("get_payment_settings", request -> paymentSettings(b));
        b.quiz("initialize_subscription", request -> initializeSubscription(b, request));
        b.quiz("subscription_payment_callback", request -> subscriptionCallback(b, request));
        b.quiz("start_exam", request -> startExam(b, request));
        b.quiz("update_exam_json_timing", request -> updateTiming(b, request));
        b.quiz("submit_exam", request -> submitExam(b, request));
        b.quiz("get_exam_history", request -> history(b, request));
        b.quiz("get_individual_exam_history", request -> result(b, request));
    }

    // ---- state helpers ----

    private static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject fail(String message) {
        return Backend.fail("success", message);
    }

    /** Whether the exam is enabled and open to the user's student type. */
    private static boolean visible(JsonObject exam, JsonObject user) {
        String type = Backend.str(exam, "student_type");
        boolean internal = "yes".equals(Backend.str(user, "is_internal_stud"));
        return "1".equals(Backend.str(exam, "is_enabled"))
                && ("all".equals(type) || ("internal".equals(type) == internal));
    }

    private static JsonObject attempt(Backend b, int userId, int examId) {
        for (JsonElement e : b.table("exam_attempts")) {
            JsonObject row = e.getAsJsonObject();
            if (Backend.id(row, "user_id") == userId && Backend.id(row, "exam_id") == examId) {
                return row;
            }
        }
        return null;
    }

    /** Whether the user holds a paid subscription that has not run out. */
    private static boolean subscribed(Backend b, int userId) {
        for (JsonElement e : b.table("subscriptions")) {
            JsonObject row = e.getAsJsonObject();
            if (Backend.id(row, "user_id") == userId && "paid".equals(Backend.str(row, "status"))
                    && row.get("valid_until").getAsLong() > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    /** "HH:MM:SS" in seconds, or -1 when the text is not a time. */
    static int seconds(String hms) {
        String[] parts = hms.split(":");
        if (parts.length != 3) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String hms(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** A mark as text: "4", "-1", "2.5". */
    private static String num(double value) {
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Starts a sitting of an attempt (an exam or a practice test): the time used before it, and now by the server's clock. */
    static void sit(String duration, JsonObject attempt) {
        attempt.addProperty("sitting_started", System.currentTimeMillis());
        attempt.addProperty("used_before", seconds(duration) - seconds(Backend.str(attempt, "remaining")));
    }

    /** Seconds of the attempt used so far: the time before this sitting plus this sitting by the server's clock. */
    static long used(String duration, JsonObject attempt) {
        long sitting = (System.currentTimeMillis() - attempt.get("sitting_started").getAsLong()) / 1000;
        return Math.min(seconds(duration), attempt.get("used_before").getAsLong() + sitting);
    }

    // ---- endpoints ----

    /** Total, finished and dropped (unfinished) counts of the user's attempts. */
    private static JsonObject dashboard(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        if (b.find("users", "user_id", userId) == null) {
            return fail("Unknown user");
        }
        int total = 0;
        int finished = 0;
        for (JsonElement e : b.table("exam_attempts")) {
            JsonObject row = e.getAsJsonObject();
            if (Backend.id(row, "user_id") == userId) {
                total++;
                finished += "finished".equals(Backend.str(row, "state")) ? 1 : 0;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count_drop", total - finished);
        data.addProperty("count_finish", finished);
        data.addProperty("count_total", total);
        JsonObject reply = ok("Dashboard statistics");
        reply.add("data", data);
        return reply;
    }

    /** The exams open to the user that the user has not finished. */
    private static JsonObject upcoming(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonObject user = b.find("users", "user_id", userId);
        if (user == null) {
            return fail("Unknown user");
        }
        JsonArray exams = new JsonArray();
        for (JsonElement e : b.table("exams")) {
            JsonObject exam = e.getAsJsonObject();
            JsonObject attempt = attempt(b, userId, Backend.id(exam, "id"));
            if (!visible(exam, user) || (attempt != null && "finished".equals(Backend.str(attempt, "state")))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Backend.id(exam, "id"));
            for (String key : new String[]{"exam_type", "exam_name", "student_type", "duration", "negative_marks",
                    "exam_type_str", "exam_question_answer_type", "exam_availability", "created_at", "updated_at"}) {
                item.addProperty(key, Backend.str(exam, key));
            }
            item.addProperty("no_of_questions", String.valueOf(exam.getAsJsonArray("question_ids").size()));
            item.addProperty("is_dropped", attempt != null);
            exams.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("is_subscribed_premium_exam", subscribed(b, userId));
        data.add("exams", exams);
        JsonObject reply = ok(exams.size() == 0 ? "No upcoming exams" : "Upcoming exams");
        reply.add("data", data);
        return reply;
    }

    /** The subscription price and the enabled gateways (without their salts). */
    private static JsonObject paymentSettings(Backend b) {
        JsonObject plan = b.db.getAsJsonObject("exam_subscription");
        JsonArray gateways = new JsonArray();
        for (JsonElement e : b.table("quiz_payment_gateways")) {
            JsonObject pg = e.getAsJsonObject().deepCopy();
            if ("1".equals(Backend.str(pg, "is_enabled"))) {
                pg.remove("sandbox_salt");
                pg.remove("production_salt");
                for (Map.Entry<String, JsonElement> field : pg.entrySet()) {
                    if (field.getValue().getAsString().startsWith("/")) {
                        field.setValue(new JsonPrimitive(b.url() + field.getValue().getAsString()));
                    }
                }
                gateways.add(pg);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("amount", Backend.str(plan, "amount"));
        data.addProperty("payment_info", Backend.str(plan, "payment_info"));
        data.add("payment_gateways", gateways);
        JsonObject reply = ok("Payment settings");
        reply.add("data", data);
        return reply;
    }

    /** Creates a pending subscription and the PayU request hash for its transaction. */
    private static JsonObject initializeSubscription(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonObject user = b.find("users", "user_id", userId);
        if (user == null) {
            return fail("Unknown user");
        }
        JsonObject gateway = null;
        for (JsonElement e : b.table("quiz_payment_gateways")) {
            JsonObject pg = e.getAsJsonObject();
            if ("1".equals(Backend.str(pg, "is_enabled")) && Backend.str(pg, "pg_name").equals(Backend.str(request, "payment_method"))) {
                gateway = pg;
            }
        }
        if (gateway == null) {
            return fail("Please select a payment method");
        }
        if (subscribed(b, userId)) {
            return fail("You are already subscribed to premium exams");
        }
        JsonObject plan = b.db.getAsJsonObject("exam_subscription");
        String env = "sandbox".equalsIgnoreCase(Backend.str(gateway, "environment")) ? "sandbox_" : "production_";
        int id = b.nextId("subscriptions", "subscription_id");
        String txnid = "SUB" + id + "T" + System.currentTimeMillis();
        String amount = Backend.str(plan, "amount");
        String product = Backend.str(plan, "product_info");
        String firstName = Backend.str(user, "first_name");
        String email = Backend.str(user, "email");
        String hash = Cart.sha512(Backend.str(gateway, env + "secret") + "|" + txnid + "|" + amount + "|" + product + "|"
                + firstName + "|" + email + "|||||||||||" + Backend.str(gateway, env + "salt"));
        JsonObject row = new JsonObject();
        row.addProperty("subscription_id", id);
        row.addProperty("user_id", userId);
        row.addProperty("txnid", txnid);
        row.addProperty("amount", amount);
        row.addProperty("payment_method", Backend.str(gateway, "pg_name"));
        row.addProperty("status", "pending");
        b.table("subscriptions").add(row);
        JsonObject data = new JsonObject();
        data.addProperty("hash_key", hash);
        data.addProperty("productinfo", product);
        data.addProperty("email", email);
        data.addProperty("first_name", firstName);
        data.addProperty("mobile", Backend.str(user, "mobile"));
        data.addProperty("amount", amount);
        data.addProperty("total_price", amount);
        data.addProperty("txnid", txnid);
        JsonObject reply = ok("Subscription initialized");
        reply.add("data", data);
        return reply;
    }

    /**
     * Pays the pending subscription when the billing flow reported success for its txnid (the billing stand-in
     * reports unpaid): valid for the plan's validity_days from now. Anything else fails it.
     */
    private static JsonObject subscriptionCallback(Backend b, JsonObject request) {
        JsonObject row = null;
        for (JsonElement e : b.table("subscriptions")) {
            if (Backend.str(e.getAsJsonObject(), "txnid").equals(Backend.str(request, "txnid"))) {
                row = e.getAsJsonObject();
            }
        }
        if (row == null) {
            return fail("Unknown transaction");
        }
        if ("pending".equals(Backend.str(row, "status"))) {
            boolean success = "success".equals(Backend.str(request, "transaction_status"));
            row.addProperty("status", success ? "paid" : "failed");
            if (success) {
                long days = b.db.getAsJsonObject("exam_subscription").get("validity_days").getAsLong();
                row.addProperty("valid_until", System.currentTimeMillis() + days * 24 * 3600 * 1000);
            }
        }
        boolean paid = "paid".equals(Backend.str(row, "status"));
        JsonObject data = new JsonObject();
        data.addProperty("transaction_status", paid ? "success" : "failure");
        data.addProperty("message", paid ? "Subscription active" : "Payment not received");
        JsonObject reply = paid ? ok("Subscription active") : fail("Payment not received");
        reply.add("data", data);
        return reply;
    }

    /** Starts or resumes the user's attempt and sends the questions without their answers. */
    private static JsonObject startExam(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        int examId = Backend.id(request, "exam_id");
        JsonObject user = b.find("users", "user_id", userId);
        JsonObject exam = b.find("exams", "id", examId);
        if (user == null || exam == null || !visible(exam, user)) {
            return fail("Exam not available");
        }
        if ("1".equals(Backend.str(exam, "exam_type_str")) && !subscribed(b, userId)) {
            return fail("Subscribe to take premium exams");
        }
        JsonObject attempt = attempt(b, userId, examId);
        if (attempt != null && "finished".equals(Backend.str(attempt, "state"))) {
            return fail("You have already finished this exam");
        }
        if (attempt == null) {
            attempt = new JsonObject();
            attempt.addProperty("attempt_id", b.nextId("exam_attempts", "attempt_id"));
            attempt.addProperty("user_id", userId);
            attempt.addProperty("exam_id", examId);
            attempt.addProperty("started_at", System.currentTimeMillis());
            attempt.addProperty("remaining", Backend.str(exam, "duration"));
            attempt.add("answers", new JsonObject());
            b.table("exam_attempts").add(attempt);
        }
        attempt.addProperty("state", "in_progress");
        sit(Backend.str(exam, "duration"), attempt);
        JsonObject answers = attempt.getAsJsonObject("answers");
        JsonArray questions = new JsonArray();
        for (JsonObject q : questions(b, exam).values()) {
            JsonObject answer = answers.has(Backend.str(q, "question_id"))
                    ? answers.getAsJsonObject(Backend.str(q, "question_id")) : new JsonObject();
            JsonObject item = question(b, q);
            item.addProperty("user_answer", Backend.str(answer, "selected_answer"));
            item.addProperty("noofanswers", Backend.id(q, "noofanswers"));
            item.addProperty("question_mark", Backend.id(q, "question_mark"));
            item.addProperty("question_answer_mark", "");
            item.addProperty("section_id", Backend.id(q, "section_id"));
            item.addProperty("is_flag", "1".equals(Backend.str(answer, "is_flagged")) ? "1" : "0");
            questions.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("exam_name", Backend.str(exam, "exam_name"));
        data.addProperty("full_name", Backend.str(user, "first_name") + " " + Backend.str(user, "last_name"));
        data.addProperty("duration", Backend.str(attempt, "remaining"));
        data.addProperty("exam_time_update_interval", UPDATE_INTERVAL);
        data.add("question_data", questions);
        JsonObject reply = ok("Exam started");
        reply.add("data", data);
        return reply;
    }

    /** The exam's questions by id, in the exam's order. */
    private static Map<Integer, JsonObject> questions(Backend b, JsonObject exam) {
        Map<Integer, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement id : exam.getAsJsonArray("question_ids")) {
            map.put(id.getAsInt(), b.find("questions", "question_id", id.getAsInt()));
        }
        return map;
    }

    /** The question's texts, media and section name, all as strings ("" when absent). */
    private static JsonObject question(Backend b, JsonObject q) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"question_id", "question_type", "question", "image", "video_name", "audio_name",
                "answer_type", "answer1", "answer2", "answer3", "answer4", "answer5", "answer1_image", "answer2_image",
                "answer3_image", "answer4_image", "answer5_image"}) {
            item.addProperty(key, Backend.str(q, key));
        }
        JsonObject section = b.find("sections", "section_id", Backend.id(q, "section_id"));
        item.addProperty("section_name", section == null ? "" : Backend.str(section, "section_name"));
        return item;
    }

    /** Stores the remaining time of a running attempt. */
    private static JsonObject updateTiming(Backend b, JsonObject request) {
        JsonObject attempt = attempt(b, Backend.id(request, "user_id"), Backend.id(request, "exam_id"));
        String remaining = Backend.str(request, "current_duration");
        if (attempt == null || "finished".equals(Backend.str(attempt, "state"))) {
            return fail("No running attempt");
        }
        if (!remaining.matches("\\d+:\\d{2}:\\d{2}")) {
            return fail("Invalid duration");
        }
        attempt.addProperty("remaining", remaining);
        return ok("Duration updated");
    }

    /** Merges the answers; a finished attempt is scored and kept as a result, else it is dropped. */
    private static JsonObject submitExam(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        JsonObject exam = b.find("exams", "id", Backend.id(request, "exam_id"));
        JsonObject attempt = exam == null ? null : attempt(b, userId, Backend.id(exam, "id"));
        if (attempt == null) {
            return fail("Start the exam first");
        }
        if ("finished".equals(Backend.str(attempt, "state"))) {
            return fail("You have already finished this exam");
        }
        JsonObject answers = attempt.getAsJsonObject("answers");
        Map<Integer, JsonObject> questions = questions(b, exam);
        JsonArray sent = request.has("question_answers") ? request.getAsJsonArray("question_answers") : new JsonArray();
        for (JsonElement e : sent) {
            JsonObject qa = e.getAsJsonObject();
            if (questions.containsKey(Backend.id(qa, "question_id"))) {
                JsonObject answer = new JsonObject();
                answer.addProperty("selected_answer", Backend.str(qa, "selected_answer"));
                answer.addProperty("is_flagged", "1".equals(Backend.str(qa, "is_flagged")) ? "1" : "0");
                answers.add(String.valueOf(Backend.id(qa, "question_id")), answer);
            }
        }
        long used = used(Backend.str(exam, "duration"), attempt);
        JsonObject score = evaluate(b, exam, answers);
        JsonObject data = new JsonObject();
        data.addProperty("exam_name", Backend.str(exam, "exam_name"));
        data.addProperty("result", Backend.str(score, "result"));
        data.addProperty("percentage", Backend.str(score, "result_percentage"));
        data.addProperty("percentage_text", Backend.str(score, "result_percentage_text"));
        if (!Boolean.parseBoolean(Backend.str(request, "is_finished"))) {
            attempt.addProperty("state", "dropped");
            attempt.addProperty("remaining", hms(seconds(Backend.str(exam, "duration")) - used));
            JsonObject reply = ok("Exam saved");
            reply.add("data", data);
            return reply;
        }
        attempt.addProperty("state", "finished");
        long now = System.currentTimeMillis();
        JsonObject result = new JsonObject();
        result.addProperty("exam_result_id", b.nextId("exam_results", "exam_result_id"));
        result.addProperty("user_id", userId);
        result.addProperty("exam_id", Backend.id(exam, "id"));
        result.add("answers", answers.deepCopy());
        result.addProperty("start_time", time(attempt.get("started_at").getAsLong()));
        result.addProperty("end_time", time(now));
        result.addProperty("time_taken", hms(used));
        b.table("exam_results").add(result);
        JsonObject reply = ok("Exam submitted");
        reply.add("data", data);
        return reply;
    }

    /**
     * Scores the answers against the stored correct options: a blank answer gives 0, a correct one
     * the question's mark, a wrong one minus the exam's negative marks.
     */
    private static JsonObject evaluate(Backend b, JsonObject exam, JsonObject answers) {
        double negative = Double.parseDouble(Backend.str(exam, "negative_marks"));
        double obtained = 0;
        double total = 0;
        double deducted = 0;
        int[] overall = new int[3];
        Map<Integer, int[]> sections = new LinkedHashMap<>();
        JsonArray list = new JsonArray();
        for (JsonObject q : questions(b, exam).values()) {
            JsonObject answer = answers.has(Backend.str(q, "question_id"))
                    ? answers.getAsJsonObject(Backend.str(q, "question_id")) : new JsonObject();
            String selected = Backend.str(answer, "selected_answer");
            String correct = Backend.str(q, "correct_answer");
            int mark = Backend.id(q, "question_mark");
            int kind = selected.isEmpty() ? 2 : selected.equals(correct) ? 0 : 1;
            double got = kind == 0 ? mark : kind == 1 ? -negative : 0;
            total += mark;
            obtained += got;
            deducted += kind == 1 ? negative : 0;
            overall[kind]++;
            int[] counts = sections.computeIfAbsent(Backend.id(q, "section_id"), k -> new int[3]);
            counts[kind]++;
            JsonObject item = question(b, q);
            item.addProperty("noofanswers", Backend.str(q, "noofanswers"));
            item.addProperty("question_mark", String.valueOf(mark));
            item.addProperty("question_answer_mark", num(got));
            item.addProperty("section_id", Backend.str(q, "section_id"));
            item.addProperty("user_answer", selected);
            item.addProperty("correct_answer", correct);
            item.addProperty("is_flag", "1".equals(Backend.str(answer, "is_flagged")) ? "1" : "0");
            item.addProperty("correct_status", kind == 0);
            item.addProperty("incorrect_status", kind == 1);
            item.addProperty("not_attempted_status", kind == 2);
            list.add(item);
        }
        JsonArray sectionData = new JsonArray();
        for (Map.Entry<Integer, int[]> e : sections.entrySet()) {
            int[] c = e.getValue();
            JsonObject row = new JsonObject();
            row.addProperty("section_id", String.valueOf(e.getKey()));
            row.addProperty("section_name", Backend.str(b.find("sections", "section_id", e.getKey()), "section_name"));
            row.addProperty("total_questions", String.valueOf(c[0] + c[1] + c[2]));
            row.addProperty("total_correct_questions", String.valueOf(c[0]));
            row.addProperty("total_incorrect_questions", String.valueOf(c[1]));
            row.addProperty("total_unanswered_questions", String.valueOf(c[2]));
            row.addProperty("total_correct_percentage", num(100.0 * c[0] / (c[0] + c[1] + c[2])));
            sectionData.add(row);
        }
        int count = overall[0] + overall[1] + overall[2];
        double percentage = total == 0 ? 0 : Math.max(0, obtained) * 100 / total;
        boolean pass = percentage >= exam.get("pass_percentage").getAsDouble();
        JsonObject rows = new JsonObject();
        rows.add("section_data", sectionData);
        rows.addProperty("overall_total_questions", String.valueOf(count));
        rows.addProperty("overall_total_correct_questions", String.valueOf(overall[0]));
        rows.addProperty("overall_total_incorrect_questions", String.valueOf(overall[1]));
        rows.addProperty("overall_total_unanswered_questions", String.valueOf(overall[2]));
        rows.addProperty("overall_total_percentage", num(count == 0 ? 0 : 100.0 * overall[0] / count));
        JsonObject score = new JsonObject();
        score.addProperty("exam_name", Backend.str(exam, "exam_name"));
        score.addProperty("negative_marks", num(deducted));
        score.addProperty("obtain_marks", num(obtained));
        score.addProperty("result", pass ? "1" : "0");
        score.addProperty("result_percentage", num(percentage));
        score.addProperty("result_percentage_text", pass ? "Pass" : "Fail");
        score.addProperty("total_marks", num(total));
        score.addProperty("total_questions", String.valueOf(count));
        score.addProperty("total_correct_ans", String.valueOf(overall[0]));
        score.addProperty("total_incorrect_ans", String.valueOf(overall[1]));
        score.addProperty("total_unanswered", String.valueOf(overall[2]));
        score.add("question_answers", list);
        score.add("section_rows", rows);
        return score;
    }

    /** The user's results, newest first. */
    private static JsonObject history(Backend b, JsonObject request) {
        int userId = Backend.id(request, "user_id");
        if (b.find("users", "user_id", userId) == null) {
            return fail("Unknown user");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : b.table("exam_results")) {
            JsonObject result = e.getAsJsonObject();
            if (Backend.id(result, "user_id") == userId) {
                JsonObject exam = b.find("exams", "id", Backend.id(result, "exam_id"));
                JsonObject score = evaluate(b, exam, result.getAsJsonObject("answers"));
                JsonObject item = new JsonObject();
                item.addProperty("exam_result_id", Backend.id(result, "exam_result_id"));
                item.addProperty("exam_name", Backend.str(exam, "exam_name"));
                item.addProperty("attempt_date", Backend.str(result, "end_time"));
                item.addProperty("result", Backend.str(score, "result"));
                item.addProperty("result_percentage", Backend.str(score, "result_percentage"));
                list.add(item);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        JsonObject reply = ok(list.size() == 0 ? "No exams attempted yet" : "Exam history");
        reply.add("data", newestFirst);
        return reply;
    }

    /** One result in full: totals, each question with the chosen and the correct option, sections. */
    private static JsonObject result(Backend b, JsonObject request) {
        JsonObject result = b.find("exam_results", "exam_result_id", Backend.id(request, "exam_result_id"));
        if (result == null) {
            return fail("Result not found");
        }
        JsonObject exam = b.find("exams", "id", Backend.id(result, "exam_id"));
        JsonObject user = b.find("users", "user_id", Backend.id(result, "user_id"));
        JsonObject data = evaluate(b, exam, result.getAsJsonObject("answers"));
        data.addProperty("exam_result_id", Backend.str(result, "exam_result_id"));
        data.addProperty("full_name", Backend.str(user, "first_name") + " " + Backend.str(user, "last_name"));
        data.addProperty("time_taken", Backend.str(result, "time_taken"));
        data.addProperty("start_time", Backend.str(result, "start_time"));
        data.addProperty("end_time", Backend.str(result, "end_time"));
        JsonObject reply = ok("Exam result");
        reply.add("data", data);
        return reply;
    }
}
