/*
 * Backend replacement (not the real server): a small working stand-in for the app's two REST APIs,
 * on the JDK's HttpServer at 127.0.0.1. It serves both path prefixes, keeps its state in memory
 * (loaded from the seed files backend/<group>.json) and computes every answer from that state.
 * Always HTTP 200; business errors are {"status":false,...} (main) or {"success":false,...} (quiz).
 * It also serves plain placeholder media files under /media/.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class Backend {

    public static final String MAIN = "/api/v2/android/restapi/";
    public static final String QUIZ = "/api/v1/android/restapi_quiz/";

    /** The endpoint groups; each has its seed data in backend/<group>.json. */
    private static final String[] AREAS = {"accounts", "catalog", "cart", "books", "exams", "testmaker", "faculty",
            "videos", "news"};

    /** One endpoint: takes the request body (an empty object when none) and returns the reply. */
    public interface Route {
        JsonObject handle(JsonObject request);
    }

    /** Seed data and the state that the endpoints change. */
    public final JsonObject db;
    final Map<String, Route> main = new HashMap<>();
    final Map<String, Route> quiz = new HashMap<>();
    final Random random = new Random();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        db = new JsonObject();
        for (String area : AREAS) {
            try (InputStream in = Backend.class.getResourceAsStream("/backend/" + area + ".json")) {
                if (in != null) {
                    JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                        db.add(e.getKey(), e.getValue());
                    }
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(MAIN, ex -> serve(ex, main, MAIN, "status"));
        server.createContext(QUIZ, ex -> serve(ex, quiz, QUIZ, "success"));
        server.createContext("/media/", this::media);
        Accounts.register(this);
        Catalog.register(this);
        Cart.register(this);
        Books.register(this);
        Exams.register(this);
        TestMaker.register(this);
        Faculty.register(this);
        Videos.register(this);
        News.register(this);
    }

    /** Starts a backend on the port (0 picks a free one). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    /** Points the app's two base URLs at this backend (read by MainApiClient and QuizApiClient). */
    public Backend useForApp() {
        System.setProperty("api.main.url", url() + MAIN);
        System.setProperty("api.quiz.url", url() + QUIZ);
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void main(String name, Route route) {
        main.put(name, route);
    }

    void quiz(String name, Route route) {
        quiz.put(name, route);
    }

    private void serve(HttpExchange ex, Map<String, Route> routes, String prefix, String flag) throws IOException {
        JsonObject reply;
        int code = 200;
        try {
            String name = ex.getRequestURI().getPath().substring(prefix.length());
            Route route = routes.get(name);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            if (route == null) {
                reply = fail(flag, "Unknown endpoint " + name);
            } else {
                synchronized (this) {
                    reply = route.handle(request);
                }
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = fail(flag, String.valueOf(e));
        }
        send(ex, code, "application/json", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Placeholder files for the media, video and document URLs of the seed. */
    private void media(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] data;
        String type;
        if (path.endsWith(".pdf")) {
            type = "application/pdf";
            data = "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n"
                    .getBytes(StandardCharsets.US_ASCII);
        } else if (path.endsWith(".png")) {
            type = "image/png";
            data = Placeholder.png();
        } else {
            type = "application/octet-stream";
            data = ("placeholder " + path).getBytes(StandardCharsets.US_ASCII);
        }
        send(ex, 200, type, data);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers shared by the endpoint groups ----

    static JsonObject fail(String flag, String message) {
        JsonObject o = new JsonObject();
        o.addProperty(flag, false);
        o.addProperty("message", message);
        return o;
    }

    /** {"status":false,"message":..} for the main API. */
    static JsonObject fail(String message) {
        return fail("status", message);
    }

    /** {"status":true,"message":..} for the main API. */
    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", message);
        return o;
    }

    /** A request value as text ("" when absent). */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /** An id sent as a number or as numeric text ("7", 7, "7.0"); -1 when absent or not a number. */
    static int id(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The row of the table whose key column equals the id, or null. */
    JsonObject find(String table, String key, int id) {
        for (JsonElement e : table(table)) {
            if (id(e.getAsJsonObject(), key) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The next free id of the table's key column. */
    int nextId(String table, String key) {
        int max = 0;
        for (JsonElement e : table(table)) {
            max = Math.max(max, id(e.getAsJsonObject(), key));
        }
        return max + 1;
    }

    /** A new four-digit one-time password. */
    String otp() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    /** Runs a backend until the process ends: java backend.Backend [port]. */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend replacement at " + backend.url());
    }
}
