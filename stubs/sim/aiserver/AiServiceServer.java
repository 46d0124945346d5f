// Stand-in for the AI module's back ends (its own licence/login/roles server and the iFlytek text-summary service), which can't be had here: a small HTTP server on this machine's loopback.
package sim.aiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers the requests the AI module sends, on the loopback address:
 * <ul>
 * <li>POST /web.php/tranplug/checkLicense (form mac [, license, bid, pid]): always refuses, with
 * errorCode LICENSE_REFUSED; no licence is ever granted here.</li>
 * <li>POST /web.php/login/defaultLogin (form phone, code, loginTime, loginSign): gives a new token
 * when loginSign is HMAC-SHA1(appKey + loginTime) keyed with the appKey this server was given and
 * loginTime is within 5 minutes; otherwise errorCode LOGIN_REFUSED.</li>
 * <li>POST /web.php/cosplay/getAllRoles: the role categories added with addRole (none at
 * first).</li>
 * <li>POST v1/summary/create (JSON {"text"}): starts a summary task; v1/summary/result (JSON
 * {"taskId"}) gives taskStatus 1 while it runs and 0 with the summary once its estimated time has
 * passed. The summary is extractive: the highest-scoring sentences by word frequency (at most
 * three, in their original order).</li>
 * </ul>
 * start() binds a free port on the loopback address; pointModuleAtThis() sets the system
 * properties the module reads for its base URLs.
 */
public final class AiServiceServer {

    public static final int LICENSE_REFUSED = 40301;
    public static final int LOGIN_REFUSED = 40101;
    public static final int BAD_REQUEST = 40001;
    public static final int NO_SUCH_TASK = 40401;

    private final HttpServer server;
    private final String appKey;
    private final Gson gson = new Gson();
    private final List<Map<String, Object>> roles = new ArrayList<>();
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private final List<String> requests = new ArrayList<>();
    /** How long a summary task really takes; below 0 (the default) it takes the time it estimates. */
    private volatile long summaryWorkMillis = -1;

    private AiServiceServer(HttpServer server, String appKey) {
        this.server = server;
        this.appKey = appKey;
    }

    /**
     * @param appKey key that login signatures must be made with; null refuses every login
     */
    public static AiServiceServer start(String appKey) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AiServiceServer s = new AiServiceServer(http, appKey);
        http.createContext("/", s::handle);
        http.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** e.g. "http://127.0.0.1:40123/" */
    public String baseUrl() {
        InetSocketAddress a = server.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Sets the system properties the module reads for its base URLs: selviro.ai.summary_url (read
     * by IflyAiSolApi) and selviro.ai.server_url (Constant.getServerBaseUrl, for CommonApi).
     */
    public void pointModuleAtThis() {
        System.setProperty("selviro.ai.summary_url", baseUrl());
        System.setProperty("selviro.ai.server_url", baseUrl());
    }

    public synchronized void addRole(int id, String name) {
        Map<String, Object> role = new LinkedHashMap<>();
        role.put("id", id);
        role.put("name", name);
        roles.add(role);
    }

    /** Method and path of every request received, in order. */
    /** Makes later summary tasks take this long whatever they estimate, e.g. to outlast the client's polls. */
    public void setSummaryWorkMillis(long millis) {
        summaryWorkMillis = millis;
    }

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        synchronized (this) {
            requests.add(ex.getRequestMethod() + " " + path);
        }
        String body = readBody(ex.getRequestBody());
        Object answer;
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, envelope(BAD_REQUEST, "POST only", null));
            return;
        }
        switch (path) {
            case "/web.php/tranplug/checkLicense":
                answer = checkLicense(parseForm(body));
                break;
            case "/web.php/login/defaultLogin":
                answer = login(parseForm(body));
                break;
            case "/web.php/cosplay/getAllRoles":
                synchronized (this) {
                    answer = envelope(0, "ok", new ArrayList<>(roles));
                }
                break;
            case "/v1/summary/create":
                answer = createSummary(body);
                break;
            case "/v1/summary/result":
                answer = summaryResult(body);
                break;
            default:
                send(ex, 404, envelope(BAD_REQUEST, "unknown path " + path, null));
                return;
        }
        send(ex, 200, answer);
    }

    private Map<String, Object> checkLicense(Map<String, String> form) {
        if (isBlank(form.get("mac"))) {
            return envelope(BAD_REQUEST, "mac missing", null);
        }
        return envelope(LICENSE_REFUSED, "licence refused for " + form.get("mac"), null);
    }

    private Map<String, Object> login(Map<String, String> form) {
        String time = form.get("loginTime");
        String sign = form.get("loginSign");
        if (isBlank(form.get("phone")) || isBlank(time) || isBlank(sign)) {
            return envelope(BAD_REQUEST, "phone, loginTime and loginSign are required", null);
        }
        long seconds;
        try {
            seconds = Long.parseLong(time);
        } catch (NumberFormatException e) {
            return envelope(BAD_REQUEST, "bad loginTime", null);
        }
        if (appKey == null || Math.abs(System.currentTimeMillis() / 1000 - seconds) > 300
                || !sign.equalsIgnoreCase(hmacSha1(appKey + time, appKey))) {
            return envelope(LOGIN_REFUSED, "login refused", null);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("token", UUID.randomUUID().toString());
        user.put("avatar", "");
        return envelope(0, "ok", user);
    }

    private Map<String, Object> createSummary(String body) {
        String text = jsonString(body, "text");
        if (isBlank(text)) {
            return summaryEnvelope(BAD_REQUEST, "text missing", null);
        }
        String id = UUID.randomUUID().toString();
        int cost = (int) Math.min(3000, 200 + text.length() / 5);
        long work = summaryWorkMillis < 0 ? cost : summaryWorkMillis;
        tasks.put(id, new Task(Summarizer.summarize(text), System.currentTimeMillis() + work));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskId", id);
        data.put("estimatedCost", cost);
        return summaryEnvelope(0, "ok", data);
    }

    private Map<String, Object> summaryResult(String body) {
        String id = jsonString(body, "taskId");
        Task task = id == null ? null : tasks.get(id);
        if (task == null) {
            return summaryEnvelope(NO_SUCH_TASK, "no such task", null);
        }
        boolean done = System.currentTimeMillis() >= task.readyAt;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("taskId", id);
        data.put("taskStatus", done ? 0 : 1);
        if (done) {
            Map<String, Object> info = new HashMap<>();
            info.put("summary", task.summary);
            data.put("textSummaryInfo", info);
        }
        return summaryEnvelope(0, "ok", data);
    }

    private static Map<String, Object> envelope(int errorCode, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorCode", errorCode);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> summaryEnvelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private void send(HttpExchange ex, int status, Object answer) throws IOException {
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        if (body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return form;
    }

    private static String jsonString(String body, String key) {
        try {
            JsonObject o = JsonParser.parseString(body).getAsJsonObject();
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
        } catch (JsonSyntaxException | IllegalStateException | UnsupportedOperationException e) {
            return null;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String hmacSha1(String value, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(value.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static final class Task {
        final String summary;
        final long readyAt;

        Task(String summary, long readyAt) {
            this.summary = summary;
            this.readyAt = readyAt;
        }
    }
}
