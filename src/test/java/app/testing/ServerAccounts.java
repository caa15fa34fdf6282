/*
 * Talks to the in-process backend without the app's Retrofit client. post sends URL-encoded form
 * fields with HttpURLConnection and parses the JSON reply into a Map. field reaches into the
 * server's private "db" object by reflection to read values the API never returns. create chains
 * the e-mail sign-up calls: creating the user, saving a password, and optionally choosing sports
 * with the token from the second reply.
 */
package app.testing;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import server.BackendServer;

/**
 * Accounts on the backend stand-in for tests: form posts to its API, and the account fields it keeps
 * private (the OTP and the verification code it printed instead of sending them).
 */
public final class ServerAccounts {
    private ServerAccounts() {
    }

    /** Posts form fields (name, value, ...) to /api/path and returns the JSON answer. */
    public static Map<String, Object> post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < fields.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.start().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // For an error status getInputStream throws an IOException, which turns into an
            // AssertionError below.
            try (InputStream in = c.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of the stored account, e.g. "_otp" (the code the server printed) or "_token". */
    public static String field(String userId, String key) {
        try {
            BackendServer server = Backend.start();
            // Reads the server's private "db" field, then that object's private "users" map, keyed
            // by user id.
            Object store = get(server, "db");
            Map<?, ?> user = (Map<?, ?>) ((Map<?, ?>) get(store, "users")).get(userId);
            Object value = user == null ? null : user.get(key);
            // An unknown user or an absent key both give "" rather than null.
            return value == null ? "" : String.valueOf(value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs up by e-mail with a password and the favourite sports ("" for none); returns the id. */
    public static String create(String email, String password, String sports) {
        String id = String.valueOf(post("account/create_user", "name", "Test Fan", "email", email).get("user_id"));
        Map<String, Object> user = (Map<String, Object>) post("account/save_password", "user_id", id, "password", password).get("user");
        // An empty sports string skips choosing sports, leaving the account without favourites.
        if (!sports.isEmpty()) {
            post("account/choose_fav_sports", "user_id", id, "account_token", String.valueOf(user.get("auth_token")), "favorite_sport", sports);
        }
        return id;
    }

    private static Object get(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
