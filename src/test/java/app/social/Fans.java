package app.social;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.dalvavex.Application.DalvaVex;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.testing.Backend;

/** Accounts for the social tests: signs fans up through the backend's API and into the app's session. */
final class Fans {
    private Fans() {
    }

    /** POSTs form fields (key, value, ...) to the backend stand-in; returns the JSON answer. */
    static JsonObject post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < kv.length; i += 2)
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.start().baseUrl() + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new fan account with a password (sign-up, OTP read from the server's console, password); its "user". */
    static JsonObject signUp(String name) {
        String email = name.toLowerCase().replace(' ', '.') + System.nanoTime() + "@fans.test";
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        String id;
        try {
            id = post("account/create_user", "name", name, "email", email).get("user_id").getAsString();
        } finally {
            System.setOut(console);
        }
        Matcher otp = Pattern.compile("OTP for " + Pattern.quote(email) + ": (\\d{4})").matcher(printed.toString());
        assertEquals(true, otp.find());
        post("account/match_otp", "user_id", id, "otp", otp.group(1));
        return post("account/save_password", "user_id", id, "password", "secret1").getAsJsonObject("user");
    }

    /** Puts the account into the app's session as the sign-in screens do. */
    static DalvaVex signIn(JsonObject user) {
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        app.sessionHelper.sportsId = user.get("id").getAsInt();
        app.sessionHelper.authToken = user.get("auth_token").getAsString();
        app.sessionHelper.name = user.get("name").getAsString();
        app.sessionHelper.username = user.get("username").getAsString();
        app.sessionHelper.userType = "fan";
        app.sessionHelper.guest = "0";
        app.sessionHelper.verified = "0";
        app.sessionHelper.followingIds = "[]";
        app.sessionHelper.save(app);
        return app;
    }

    static String token(JsonObject user) {
        return user.get("auth_token").getAsString();
    }

    static String id(JsonObject user) {
        return user.get("id").getAsString();
    }
}
