// Stand-in for the app's REST backend: a small in-memory server (JDK HttpServer + Gson) answering
// /api/<path> for the ApiService endpoints, with staff content loaded from a seed file.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    /** One endpoint: computes the answer object (serialised as JSON) from the request. */
    public interface H { Object run(Req r) throws Exception; }

    /** Thrown by handlers: answered as {"code": code, "status": code, "message": message}. */
    public static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    final Map<String, H> routes = new HashMap<>();
    final Store db;
    HttpServer http;
    java.util.concurrent.ExecutorService pool;

    BackendServer() {
        db = new Store(this);
        Accounts.register(this);
        Posts.register(this);
        Social.register(this);
        Quizzes.register(this);
        Matches.register(this);
        Coins.register(this);
    }

    void on(String path, H h) { routes.put(path, h); }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(s.pool = Executors.newCachedThreadPool());
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/api/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.getInteger("server.port", 8080));
        System.out.println("Backend stand-in listening on " + s.baseUrl());
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/uploads/") && db.files.containsKey(path.substring(9))) {
                out = db.files.get(path.substring(9));
                type = "application/octet-stream";
            } else {
                String key = path.startsWith("/api/") ? path.substring(5) : path.substring(1);
                H h = routes.get(key);
                if (h == null) {
                    status = 404;
                    out = GSON.toJson(err("404", "Unknown endpoint " + key)).getBytes(StandardCharsets.UTF_8);
                } else {
                    Req r = new Req(this, ex);
                    Object answer;
                    synchronized (db) {
                        try { answer = h.run(r); } catch (Fail f) { answer = err(f.code, f.getMessage()); }
                    }
                    out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(err("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** Success answer: code/status "200", the message, then key/value pairs. */
    static Map<String, Object> ok(String message, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", "200");
        m.put("status", "200");
        m.put("message", message);
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> err(String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("status", code);
        m.put("message", message);
        return m;
    }

    static Fail fail(String message) { return new Fail("201", message); }

    /** A parsed request: query + form-urlencoded or multipart fields, uploaded files. */
    public static class Req {
        final BackendServer server;
        final Map<String, String> f = new HashMap<>();
        /** Uploaded files as {part name, stored name}. */
        final List<String[]> files = new ArrayList<>();

        Req(BackendServer server, HttpExchange ex) throws IOException {
            this.server = server;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) parseForm(q);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            else if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8));
        }

        void parseForm(String s) {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                f.putIfAbsent(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String value = part.substring(h + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (name == null) continue;
                if (file != null) {
                    String stored = server.db.nextId() + "_" + file.replaceAll("[^A-Za-z0-9._-]", "_");
                    server.db.files.put(stored, value.getBytes(StandardCharsets.ISO_8859_1));
                    files.add(new String[]{name, stored});
                } else {
                    value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    if (head.toLowerCase().contains("application/json") && value.startsWith("\"")) value = GSON.fromJson(value, String.class);
                    f.putIfAbsent(name, value);
                }
            }
        }

        static String attr(String head, String a) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
            return b.toByteArray();
        }

        /** The field, trimmed; "" when absent or the literal "null". */
        String s(String k) {
            String v = f.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        boolean has(String k) { return !s(k).isEmpty(); }

        int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; }
        }

        int page() { return Math.max(1, i("page", 1)); }

        /** The signed-in user: user_id + account_token must match a live session. */
        Store.Rec me() {
            Store.Rec u = server.db.users.get(s("user_id"));
            if (u == null || u.s("_token").isEmpty() || !u.s("_token").equals(s("account_token")) || u.s("_deleted").equals("1"))
                throw new Fail("201", "Your session has expired, please log in again");
            return u;
        }

        /** The file URL of an uploaded file name. */
        String url(String stored) { return "http://127.0.0.1:" + server.port() + "/uploads/" + stored; }
    }
}
