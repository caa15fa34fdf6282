package app.testing;

import org.robolectric.RuntimeEnvironment;

import com.dalvavex.Application.DalvaVex;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Accounts and content made through the backend stand-in's API (as another app user would), and
 * the app's session set to one of those accounts.
 */
public final class Fans {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Fans() {
    }

    /** POSTs the form fields to /api/path and returns the decoded JSON answer. */
    public static Map<String, Object> call(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(Backend.start().baseUrl() + path).post(form.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), Map.class);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new signed-up fan (through the social sign-in endpoint): {id, token, name}. */
    public static String[] account(String name) {
        Map<?, ?> user = (Map<?, ?>) call("login/auth_with_social", "fb_id", "fb" + System.nanoTime(), "name", name, "email", "").get("user");
        return new String[]{(String) user.get("id"), (String) user.get("auth_token"), name};
    }

    /** Makes the account the app's signed-in user. */
    public static String[] signIn(String[] account) {
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        app.sessionHelper.sportsId = Integer.parseInt(account[0]);
        app.sessionHelper.authToken = account[1];
        app.sessionHelper.name = account[2];
        app.sessionHelper.guest = "0";
        app.sessionHelper.loggedOut = false;
        app.sessionHelper.save(app);
        return account;
    }

    /** Publishes a post as the account; fields as the app's post form sends them. Returns its id. */
    public static String post(String[] account, String... fields) {
        String[] kv = new String[fields.length + 4];
        kv[0] = "user_id";
        kv[1] = account[0];
        kv[2] = "account_token";
        kv[3] = account[1];
        System.arraycopy(fields, 0, kv, 4, fields.length);
        return String.valueOf(call("fandom/save_post", kv).get("post_id"));
    }
}
