package app.testing;

import org.robolectric.RuntimeEnvironment;

import com.dalvavex.Application.DalvaVex;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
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
        app.sessionHelper.followingIds = "[]";
        app.sessionHelper.loggedOut = false;
        app.sessionHelper.save(app);
        return account;
    }

    /**
     * Publishes a post as the account (multipart, as the app's upload sends it); a "file" field
     * names a small media file to attach. Returns the post id.
     */
    public static String post(String[] account, String... fields) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", account[0]).addFormDataPart("account_token", account[1]);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i].equals("file")) form.addFormDataPart("files", fields[i + 1], RequestBody.create(new byte[]{1, 2, 3}, null));
            else form.addFormDataPart(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(Backend.start().baseUrl() + "fandom/save_post").post(form.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            Map<?, ?> answer = new Gson().fromJson(response.body().string(), Map.class);
            return String.valueOf(answer.get("post_id"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
