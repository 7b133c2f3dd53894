// Stand-in for the app's own web server (https://203.0.113.10 in the code), which can't be had: a
// small HTTP server on 127.0.0.1 that keeps users, tokens, reset codes and feedback in memory while
// it runs and answers the JSON the screens read ({code, message, data}). It also offers an app
// update and serves its apk file.
// Start: mvn -o -q compile exec:java -Dexec.mainClass=appserver.AppServer [-Dexec.arguments=PORT[,VERSION[,APK]]]
// (defaults 8080, offered version 9.9.9, a generated apk file); the app reads its address from the
// system property melrador.server, e.g. -Dmelrador.server=http://127.0.0.1:8080.
package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {

    public static final String APK_PATH = "/download/tekwatch.apk";

    private final HttpServer server;
    private final String offeredVersion;
    private final byte[] apk;
    private final List<JSONObject> users = new ArrayList<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    /** Listens on 127.0.0.1:port (0 picks a free port) and offers offeredVersion with the given apk bytes. */
    public AppServer(int port, String offeredVersion, byte[] apk) throws IOException {
        this.offeredVersion = offeredVersion;
        this.apk = apk;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last reset code "mailed" to this address (it is printed, as a mail would be sent). */
    public synchronized String mailedCode(String mail) {
        return resetCodes.get(mail);
    }

    public synchronized List<Map<String, String>> getFeedback() {
        return new ArrayList<>(feedback);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String version = args.length > 1 ? args[1] : "9.9.9";
        byte[] apk = args.length > 2 ? Files.readAllBytes(Paths.get(args[2]))
                : ("TEKWatch " + version + " package\n").getBytes(StandardCharsets.UTF_8);
        AppServer s = new AppServer(port, version, apk);
        System.out.println("App server on http://127.0.0.1:" + s.getPort()
                + " (point the app at it with -Dmelrador.server=http://127.0.0.1:" + s.getPort() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            if (APK_PATH.equals(path)) {
                out = apk;
                type = "application/vnd.android.package-archive";
            } else {
                Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
                String body = readBody(ex);
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                    params.putAll(parseForm(body));
                }
                JSONObject json = body.startsWith("{") ? JSON.parseObject(body) : new JSONObject();
                JSONObject answer;
                synchronized (this) {
                    answer = answer(path, params, json, ex.getRequestHeaders().getFirst("token"),
                            ex.getRequestHeaders().getFirst("Host"));
                }
                if (answer == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            out = result("500", "bad request: " + e.getMessage(), null).toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject answer(String path, Map<String, String> params, JSONObject json, String token, String host) {
        switch (path) {
            case "/user/register": {
                String username = json.getString("username");
                String email = json.getString("email");
                String password = json.getString("password");
                if (isEmpty(username) || isEmpty(email) || isEmpty(password)) {
                    return result("400", "username, email and password are required", null);
                }
                if (findUser(username) != null || findUser(email) != null) {
                    return result("409", "this username or e-mail is already registered", null);
                }
                JSONObject user = new JSONObject();
                user.put("id", users.size() + 1);
                user.put("username", username);
                user.put("email", email);
                user.put("password", password);
                user.put("nickname", username);
                user.put("gender", "0");
                user.put("birthday", (Calendar.getInstance().get(Calendar.YEAR) - 18) + "-01-01");
                user.put("height", 170);
                user.put("weight", 55);
                user.put("targetSteps", 5000);
                users.add(user);
                return result("200", "registered", publicUser(user));
            }
            case "/user/login": {
                JSONObject user = findUser(json.getString("username"));
                if (user == null || !user.getString("password").equals(json.getString("password"))) {
                    return result("401", "wrong username or password", null);
                }
                String newToken = UUID.randomUUID().toString();
                tokens.put(newToken, user);
                JSONObject data = publicUser(user);
                data.put("token", newToken);
                return result("200", "signed in", data);
            }
            case "/user/sendResetPwdMail": {
                String mail = params.get("mail");
                if (findUser(mail) == null) {
                    return result("404", "no user with this e-mail", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                resetCodes.put(mail, code);
                System.out.println("mail to " + mail + ": your password reset code is " + code);
                return result("200", "code sent", null);
            }
            case "/user/resetPassword": {
                String mail = json.getString("username");
                JSONObject user = findUser(mail);
                String code = json.getString("code");
                if (user == null || code == null || !code.equals(resetCodes.get(mail))) {
                    return result("400", "wrong verification code", null);
                }
                if (isEmpty(json.getString("password"))) {
                    return result("400", "password is required", null);
                }
                resetCodes.remove(mail);
                user.put("password", json.getString("password"));
                return result("200", "password changed", null);
            }
            case "/user/updateUser": {
                JSONObject user = token == null ? null : tokens.get(token);
                if (user == null) {
                    return result("401", "not signed in", null);
                }
                if (!user.getInteger("id").equals(json.getInteger("id"))) {
                    return result("403", "this token belongs to another user", null);
                }
                for (String key : new String[]{"nickname", "birthday", "gender", "height", "weight", "targetSteps"}) {
                    if (json.get(key) != null) {
                        user.put(key, json.get(key));
                    }
                }
                return result("200", "saved", publicUser(user));
            }
            case "/system/uploadFeedback": {
                if (isEmpty(params.get("content"))) {
                    return result("400", "content is required", null);
                }
                feedback.add(params);
                System.out.println("feedback: " + params);
                return result("200", "thank you", null);
            }
            case "/system/updateApp": {
                JSONObject data = new JSONObject();
                boolean older = compareVersions(params.get("version"), offeredVersion) < 0;
                data.put("status", older ? "1" : "0");
                if (older) {
                    data.put("describeCn", "新版本 " + offeredVersion);
                    data.put("describeEn", "Version " + offeredVersion + " is available");
                    data.put("url", "http://" + host + APK_PATH);
                }
                return result("200", "ok", data);
            }
            default:
                return null;
        }
    }

    private JSONObject findUser(String name) {
        if (name == null) return null;
        for (JSONObject u : users) {
            if (name.equals(u.getString("username")) || name.equals(u.getString("email"))) return u;
        }
        return null;
    }

    private static JSONObject publicUser(JSONObject user) {
        JSONObject copy = new JSONObject(new HashMap<>(user));
        copy.remove("password");
        return copy;
    }

    private static JSONObject result(String code, String message, Object data) {
        JSONObject r = new JSONObject();
        r.put("code", code);
        r.put("message", message);
        r.put("data", data);
        return r;
    }

    /** Negative when a is older than b; missing or non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException ignored) {
        }
        return map;
    }
}
