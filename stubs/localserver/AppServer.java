// Stand-in for the app's server (the SuoAiService and LicenseApi endpoints), which is not part of this project: a small working replacement that runs on this machine.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The app's server on 127.0.0.1: accounts and sessions, verification codes, profile edits, the
 * avatar store, the sleep earbuds' white-noise catalogue, and a licence check that always
 * refuses. Everything is kept in memory for the life of the instance.
 * <p>
 * Answers are JSON {errorCode, msg, data} with HTTP 200; errorCode 0 is success and the other
 * codes are the ones the app's ResponseCode explains. The licence check answers EasyHttp's
 * {code, message, data}, where only code 200 would mean licensed.
 * <p>
 * A verification code is "sent" by printing it to standard output (the server log);
 * {@link #getLastCode(String)} returns it too.
 */
public final class AppServer {

    public static final int SUCCESS = 0;
    public static final int PARAM_ERROR = 1001;
    public static final int ACCOUNT_EXISTS = 1002;
    public static final int ACCOUNT_NOT_EXIST = 1003;
    public static final int PASSWORD_ERROR = 1004;
    public static final int VCODE_ERROR = 1005;
    public static final int VCODE_EXPIRED = 1006;
    public static final int NOT_LOGIN = 1007;
    public static final int PASSWORD_FORMAT_ERROR = 1008;

    /** The licence check's code for a refused device. */
    public static final int LICENSE_REFUSED = 403;

    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final int MAX_UPLOAD_BYTES = 5 * 1024 * 1024;

    private static final Pattern PHONE = Pattern.compile("^\\d{11}$");
    private static final Pattern EMAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    private static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z][0-9a-zA-Z]{5,15}$");

    private static final String REFER_NORMAL = "1";
    private static final String REFER_WECHAT = "2";
    private static final String REFER_GUEST = "3";

    /** Categories: id, name. */
    private static final String[][] NOISE_CATEGORIES = {
            {"1", "Nature"}, {"2", "Rain"}, {"3", "Life"},
    };

    /** Sounds: id, category id, name, icon colour. */
    private static final String[][] NOISE_SOUNDS = {
            {"101", "1", "Forest", "2E7D32"}, {"102", "1", "Birds", "F9A825"}, {"103", "1", "Waves", "0277BD"},
            {"104", "1", "Stream", "00838F"}, {"105", "1", "Wind", "78909C"},
            {"201", "2", "Light rain", "5C6BC0"}, {"202", "2", "Heavy rain", "283593"},
            {"203", "2", "Thunder", "4527A0"}, {"204", "2", "Rain on the roof", "6D4C41"},
            {"301", "3", "Campfire", "E65100"}, {"302", "3", "Fan", "90A4AE"}, {"303", "3", "Clock", "8D6E63"},
            {"304", "3", "Cafe", "795548"}, {"305", "3", "Train", "455A64"},
    };

    private static final class Account {
        String uid;
        String refer;
        String userName = "";
        String email = "";
        String nickName = "";
        String iconUrl = "";
        String salt;
        String passwordHash;
        String openId;
        String deviceId;
    }

    private static final class Code {
        final String value;
        final long expiresAt;

        Code(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    private final Gson mGson = new Gson();
    private final SecureRandom mRandom = new SecureRandom();
    private final int mPort;

    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    /** token → uid */
    private final Map<String, String> mSessions = new HashMap<>();
    /** account + "#" + type → code */
    private final Map<String, Code> mCodes = new HashMap<>();
    /** account → the last code sent to it, of any type */
    private final Map<String, String> mLastCodes = new HashMap<>();
    private final Map<String, StoredFile> mFiles = new HashMap<>();
    private final Map<String, byte[]> mIcons = new HashMap<>();
    private int mNextUid = 10001;

    private HttpServer mServer;
    private ExecutorService mExecutor;

    /** A server on a free port. */
    public AppServer() {
        this(0);
    }

    /** @param port the port to listen on, 0 for a free one */
    public AppServer(int port) {
        mPort = port;
    }

    public synchronized void start() throws IOException {
        if (mServer != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), mPort), 0);
        mExecutor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "AppServer");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(mExecutor);
        server.createContext("/", this::handle);
        server.start();
        mServer = server;
        log("listening at " + getBaseUrl());
    }

    public synchronized void stop() {
        if (mServer == null) {
            return;
        }
        mServer.stop(0);
        mExecutor.shutdownNow();
        mServer = null;
        mExecutor = null;
    }

    /** "http://127.0.0.1:PORT/"; only valid once started. */
    public synchronized String getBaseUrl() {
        if (mServer == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    /** The last verification code sent to a phone number or email, or null. */
    public synchronized String getLastCode(String account) {
        return mLastCodes.get(account);
    }

    /**
     * Registers an account directly, as the register call would after its code was checked.
     *
     * @param userName an 11-digit phone number or an email
     * @return the new account's uid
     */
    public synchronized String addAccount(String userName, String password) {
        if (!isAccountName(userName) || !PASSWORD.matcher(password).matches()) {
            throw new IllegalArgumentException("bad account name or password");
        }
        if (findByName(userName) != null) {
            throw new IllegalArgumentException("account exists: " + userName);
        }
        return createPasswordAccount(userName, password).uid;
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("/file/")) {
                serveFile(exchange, path.substring("/file/".length()));
                return;
            }
            if ("GET".equals(method) && path.startsWith("/whiteNoise/icon/")) {
                serveIcon(exchange, path.substring("/whiteNoise/icon/".length()));
                return;
            }
            if ("POST".equals(method) && "/file/upload".equals(path)) {
                sendJson(exchange, 200, upload(exchange));
                return;
            }
            if ("POST".equals(method) && "/device/license/check".equals(path)) {
                sendJson(exchange, 200, checkLicense(exchange));
                return;
            }
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(method)) {
                params.putAll(parseForm(new String(readBody(exchange, MAX_UPLOAD_BYTES), StandardCharsets.UTF_8)));
            }
            String token = exchange.getRequestHeaders().getFirst("token");
            JsonObject answer = answer(method + " " + path, params, token);
            if (answer == null) {
                sendJson(exchange, 404, result(404, "no such api: " + method + " " + path, null));
            } else {
                sendJson(exchange, 200, answer);
            }
        } catch (RuntimeException e) {
            log("error: " + e);
            sendJson(exchange, 500, result(500, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    private synchronized JsonObject answer(String api, Map<String, String> p, String token) {
        switch (api) {
            case "POST /user/sendVerifyCode":
                return sendVerifyCode(p.get("userName"), p.get("type"));
            case "POST /user/register":
                return register(p.get("userName"), p.get("vcode"), p.get("password"));
            case "POST /user/resetPassword":
                return resetPassword(p.get("userName"), p.get("vcode"), p.get("password"), p.get("confirmPassword"));
            case "POST /user/login":
                return login(p);
            case "GET /user/info":
                return userInfo(token, p.get("uid"));
            case "POST /user/editNickname":
                return editNickname(token, p.get("nickName"));
            case "POST /user/editAvatar":
                return editAvatar(token, p.get("iconUrl"));
            case "POST /user/editUserId":
                return editUserId(token, p.get("userName"), p.get("email"), p.get("vcode"));
            case "POST /user/editPassword":
                return editPassword(token, p.get("oldPassword"), p.get("newPassword"));
            case "POST /user/delete":
                return deleteUser(token);
            case "POST /user/logout":
                return logout(token);
            case "GET /whiteNoise/cateList":
                return noiseCategories();
            case "GET /whiteNoise/list":
                return noiseSounds(p.get("cateId"));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    /** @param type 1 register, 2 retrieve password, 3 move the account to this address */
    private JsonObject sendVerifyCode(String userName, String type) {
        if (!isAccountName(userName)) {
            return result(PARAM_ERROR, "bad phone number or email", null);
        }
        boolean exists = findByName(userName) != null;
        if ("1".equals(type) || "3".equals(type)) {
            if (exists) {
                return result(ACCOUNT_EXISTS, "account exists", null);
            }
        } else if ("2".equals(type)) {
            if (!exists) {
                return result(ACCOUNT_NOT_EXIST, "no such account", null);
            }
        } else {
            return result(PARAM_ERROR, "bad code type", null);
        }
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(userName + "#" + type, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        mLastCodes.put(userName, code);
        log("verification code " + code + " sent to " + userName + " (type " + type + ")");
        return result(SUCCESS, "ok", null);
    }

    private JsonObject register(String userName, String vcode, String password) {
        if (!isAccountName(userName)) {
            return result(PARAM_ERROR, "bad phone number or email", null);
        }
        if (findByName(userName) != null) {
            return result(ACCOUNT_EXISTS, "account exists", null);
        }
        if (password == null || !PASSWORD.matcher(password).matches()) {
            return result(PASSWORD_FORMAT_ERROR, "bad password", null);
        }
        int checked = useCode(userName, "1", vcode);
        if (checked != SUCCESS) {
            return result(checked, "bad verification code", null);
        }
        Account account = createPasswordAccount(userName, password);
        log("registered " + userName + " as uid " + account.uid);
        return result(SUCCESS, "ok", null);
    }

    private JsonObject resetPassword(String userName, String vcode, String password, String confirm) {
        Account account = findByName(userName);
        if (account == null) {
            return result(ACCOUNT_NOT_EXIST, "no such account", null);
        }
        if (password == null || !password.equals(confirm)) {
            return result(PARAM_ERROR, "passwords differ", null);
        }
        if (!PASSWORD.matcher(password).matches()) {
            return result(PASSWORD_FORMAT_ERROR, "bad password", null);
        }
        int checked = useCode(userName, "2", vcode);
        if (checked != SUCCESS) {
            return result(checked, "bad verification code", null);
        }
        setPassword(account, password);
        endSessions(account.uid);
        log("password of " + userName + " reset");
        return result(SUCCESS, "ok", null);
    }

    private JsonObject login(Map<String, String> p) {
        String refer = p.get("refer");
        Account account;
        if (REFER_NORMAL.equals(refer)) {
            account = findByName(p.get("userName"));
            if (account == null) {
                return result(ACCOUNT_NOT_EXIST, "no such account", null);
            }
            if (!hash(account.salt, p.get("password")).equals(account.passwordHash)) {
                return result(PASSWORD_ERROR, "wrong password", null);
            }
        } else if (REFER_WECHAT.equals(refer) || REFER_GUEST.equals(refer)) {
            boolean wechat = REFER_WECHAT.equals(refer);
            String key = wechat ? p.get("openId") : p.get("deviceId");
            if (key == null || key.isEmpty()) {
                return result(PARAM_ERROR, wechat ? "no openId" : "no deviceId", null);
            }
            account = findOther(refer, key);
            if (account == null) {
                account = newAccount(refer);
                if (wechat) {
                    account.openId = key;
                    String nickName = p.get("nickName");
                    account.nickName = nickName == null || nickName.isEmpty() ? "WeChat user" : nickName;
                } else {
                    account.deviceId = key;
                    account.nickName = "Guest";
                }
            }
        } else {
            return result(PARAM_ERROR, "bad refer", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        mSessions.put(token, account.uid);
        log("login uid " + account.uid + " (refer " + refer + ")");
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("userInfo", userInfoJson(account));
        return result(SUCCESS, "ok", data);
    }

    private JsonObject userInfo(String token, String uid) {
        Account account = session(token);
        if (account == null || !account.uid.equals(uid)) {
            return result(NOT_LOGIN, "not logged in", null);
        }
        JsonObject data = new JsonObject();
        data.add("userInfo", userInfoJson(account));
        return result(SUCCESS, "ok", data);
    }

    private JsonObject editNickname(String token, String nickName) {
        Account account = session(token);
        if (account == null) {
            return result(NOT_LOGIN, "not logged in", null);
        }
        String name = nickName == null ? "" : nickName.trim();
        if (name.isEmpty() || name.length() > 32) {
            return result(PARAM_ERROR, "bad nickname", null);
        }
        account.nickName = name;
        return result(SUCCESS, "ok", null);
    }

    private JsonObject editAvatar(String token, String iconUrl) {
        Account account = session(token);
        if (account == null) {
            return result(NOT_LOGIN, "not logged in", null);
        }
        if (iconUrl == null || iconUrl.isEmpty()) {
            return result(PARAM_ERROR, "no icon url", null);
        }
        account.iconUrl = iconUrl;
        return result(SUCCESS, "ok", null);
    }

    /** Exactly one of phone and email is given; vcode is the type-3 code sent to it. */
    private JsonObject editUserId(String token, String phone, String email, String vcode) {
        Account account = session(token);
        if (account == null) {
            return result(NOT_LOGIN, "not logged in", null);
        }
        boolean hasPhone = phone != null && !phone.isEmpty();
        boolean hasEmail = email != null && !email.isEmpty();
        if (hasPhone == hasEmail
                || (hasPhone && !PHONE.matcher(phone).matches())
                || (hasEmail && !EMAIL.matcher(email).matches())) {
            return result(PARAM_ERROR, "give one phone number or one email", null);
        }
        String target = hasPhone ? phone : email;
        Account owner = findByName(target);
        if (owner != null && owner != account) {
            return result(ACCOUNT_EXISTS, "account exists", null);
        }
        int checked = useCode(target, "3", vcode);
        if (checked != SUCCESS) {
            return result(checked, "bad verification code", null);
        }
        if (hasPhone) {
            account.userName = phone;
        } else {
            account.email = email;
        }
        log("uid " + account.uid + " now " + target);
        return result(SUCCESS, "ok", null);
    }

    private JsonObject editPassword(String token, String oldPassword, String newPassword) {
        Account account = session(token);
        if (account == null) {
            return result(NOT_LOGIN, "not logged in", null);
        }
        if (account.passwordHash == null || !hash(account.salt, oldPassword).equals(account.passwordHash)) {
            return result(PASSWORD_ERROR, "wrong password", null);
        }
        if (newPassword == null || !PASSWORD.matcher(newPassword).matches()) {
            return result(PASSWORD_FORMAT_ERROR, "bad password", null);
        }
        setPassword(account, newPassword);
        return result(SUCCESS, "ok", null);
    }

    private JsonObject deleteUser(String token) {
        Account account = session(token);
        if (account == null) {
            return result(NOT_LOGIN, "not logged in", null);
        }
        mAccounts.remove(account.uid);
        endSessions(account.uid);
        log("deleted uid " + account.uid);
        return result(SUCCESS, "ok", null);
    }

    private JsonObject logout(String token) {
        if (token == null || mSessions.remove(token) == null) {
            return result(NOT_LOGIN, "not logged in", null);
        }
        return result(SUCCESS, "ok", null);
    }

    private Account createPasswordAccount(String userName, String password) {
        Account account = newAccount(REFER_NORMAL);
        if (PHONE.matcher(userName).matches()) {
            account.userName = userName;
            account.nickName = userName.substring(0, 3) + "****" + userName.substring(7);
        } else {
            account.email = userName;
            account.nickName = userName.substring(0, userName.indexOf('@'));
        }
        setPassword(account, password);
        return account;
    }

    private Account newAccount(String refer) {
        Account account = new Account();
        account.uid = String.valueOf(mNextUid++);
        account.refer = refer;
        mAccounts.put(account.uid, account);
        return account;
    }

    private void setPassword(Account account, String password) {
        byte[] salt = new byte[16];
        mRandom.nextBytes(salt);
        account.salt = hex(salt);
        account.passwordHash = hash(account.salt, password);
    }

    /** A phone number or email account, by either name. */
    private Account findByName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Account account : mAccounts.values()) {
            if (name.equals(account.userName) || name.equals(account.email)) {
                return account;
            }
        }
        return null;
    }

    private Account findOther(String refer, String key) {
        for (Account account : mAccounts.values()) {
            if (refer.equals(account.refer)
                    && key.equals(REFER_WECHAT.equals(refer) ? account.openId : account.deviceId)) {
                return account;
            }
        }
        return null;
    }

    private Account session(String token) {
        String uid = token == null ? null : mSessions.get(token);
        return uid == null ? null : mAccounts.get(uid);
    }

    private void endSessions(String uid) {
        Iterator<Map.Entry<String, String>> iterator = mSessions.entrySet().iterator();
        while (iterator.hasNext()) {
            if (uid.equals(iterator.next().getValue())) {
                iterator.remove();
            }
        }
    }

    /** Checks a code and, if right, uses it up. */
    private int useCode(String account, String type, String value) {
        String key = account + "#" + type;
        Code code = mCodes.get(key);
        if (code == null || value == null || !code.value.equals(value)) {
            return VCODE_ERROR;
        }
        mCodes.remove(key);
        if (System.currentTimeMillis() > code.expiresAt) {
            return VCODE_EXPIRED;
        }
        return SUCCESS;
    }

    private JsonObject userInfoJson(Account account) {
        JsonObject info = new JsonObject();
        info.addProperty("uid", account.uid);
        info.addProperty("userName", account.userName);
        info.addProperty("email", account.email);
        info.addProperty("nickName", account.nickName);
        info.addProperty("iconUrl", account.iconUrl);
        return info;
    }

    private static boolean isAccountName(String name) {
        return name != null && (PHONE.matcher(name).matches() || EMAIL.matcher(name).matches());
    }

    // ---------------------------------------------------------------- white noise

    private JsonObject noiseCategories() {
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < NOISE_CATEGORIES.length; i++) {
            JsonObject cate = new JsonObject();
            cate.addProperty("id", NOISE_CATEGORIES[i][0]);
            cate.addProperty("name", NOISE_CATEGORIES[i][1]);
            cate.addProperty("sort", String.valueOf(i + 1));
            cate.addProperty("lang", "en");
            list.add(cate);
        }
        return result(SUCCESS, "ok", mGson.toJsonTree(list));
    }

    /** @param cateId a category id, or empty for every sound */
    private JsonObject noiseSounds(String cateId) {
        String base = getBaseUrl();
        List<JsonObject> list = new ArrayList<>();
        for (String[] sound : NOISE_SOUNDS) {
            if (cateId != null && !cateId.isEmpty() && !cateId.equals(sound[1])) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", sound[0]);
            item.addProperty("cate_id", sound[1]);
            item.addProperty("name", sound[2]);
            item.addProperty("icon_select", base + "whiteNoise/icon/" + sound[0] + ".png");
            list.add(item);
        }
        return result(SUCCESS, "ok", mGson.toJsonTree(list));
    }

    /** A sound's icon: a disc in the sound's colour, drawn once. */
    private void serveIcon(HttpExchange exchange, String name) throws IOException {
        byte[] png = null;
        synchronized (this) {
            for (String[] sound : NOISE_SOUNDS) {
                if (name.equals(sound[0] + ".png")) {
                    png = mIcons.get(sound[0]);
                    if (png == null) {
                        png = drawIcon(Color.decode("#" + sound[3]));
                        mIcons.put(sound[0], png);
                    }
                }
            }
        }
        if (png == null) {
            sendJson(exchange, 404, result(404, "no such icon", null));
        } else {
            send(exchange, 200, "image/png", png);
        }
    }

    private static byte[] drawIcon(Color color) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fillOval(4, 4, 88, 88);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- files and licence

    private JsonObject upload(HttpExchange exchange) throws IOException {
        byte[] bytes = readBody(exchange, MAX_UPLOAD_BYTES);
        if (bytes.length == 0) {
            return result(PARAM_ERROR, "empty file", null);
        }
        String name = parseForm(exchange.getRequestURI().getRawQuery()).get("name");
        String extension = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        if (!extension.matches("\\.[A-Za-z0-9]{1,5}")) {
            extension = "";
        }
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String id = UUID.randomUUID().toString().replace("-", "") + extension;
        synchronized (this) {
            mFiles.put(id, new StoredFile(bytes, contentType == null ? "application/octet-stream" : contentType));
        }
        JsonObject data = new JsonObject();
        data.addProperty("url", getBaseUrl() + "file/" + id);
        log("stored " + bytes.length + " bytes as file/" + id);
        return result(SUCCESS, "ok", data);
    }

    private void serveFile(HttpExchange exchange, String id) throws IOException {
        StoredFile file;
        synchronized (this) {
            file = mFiles.get(id);
        }
        if (file == null) {
            sendJson(exchange, 404, result(404, "no such file", null));
        } else {
            send(exchange, 200, file.contentType, file.bytes);
        }
    }

    /** Always refuses: no device is licensed by this server. */
    private JsonObject checkLicense(HttpExchange exchange) throws IOException {
        String body = new String(readBody(exchange, MAX_UPLOAD_BYTES), StandardCharsets.UTF_8);
        String pid = "?";
        try {
            JsonElement request = JsonParser.parseString(body);
            if (request.isJsonObject() && request.getAsJsonObject().has("pid")) {
                pid = request.getAsJsonObject().get("pid").getAsString();
            }
        } catch (RuntimeException e) {
            // an unreadable request is refused like any other
        }
        log("licence refused for pid " + pid);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", LICENSE_REFUSED);
        answer.addProperty("message", "device not licensed");
        answer.add("data", null);
        return answer;
    }

    // ---------------------------------------------------------------- http helpers

    private static JsonObject result(int errorCode, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorCode", errorCode);
        answer.addProperty("msg", msg);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String key = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readBody(HttpExchange exchange, int limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (out.size() > limit) {
                    throw new IllegalArgumentException("request body too large");
                }
            }
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", mGson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            digest.update(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
            return hex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    private static void log(String message) {
        System.out.println("AppServer: " + message);
    }
}
