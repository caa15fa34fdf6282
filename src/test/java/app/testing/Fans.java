/*
 * Creates fan accounts through the app's API or by direct posts, and makes them the app's
 * signed-in session. It also reads what a view tree shows and builds request data for posts and
 * quiz answers. The UserProfile methods go through Accounts.call. The String[] {id, token, name}
 * methods post straight to the server through ServerAccounts or OkHttp, so they need no Retrofit.
 * text and row let tests find list rows by their visible text.
 */
package app.testing;

import org.robolectric.RuntimeEnvironment;

import app.api.profile.UserProfile;
import app.quiz.question.QuizQuestion;
import com.dalvavex.Application.DalvaVex;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Fan accounts for tests: made through the backend stand-in's API and signed in as the app stores a session. */
public final class Fans {
    /**
     * Incremented for each named account and combined with System.nanoTime, so tags stay unique
     * within a run.
     */
    private static int next;

    private Fans() {
    }

    /** A new fan account (made as the app's guest start makes it). */
    public static UserProfile create() {
        return Accounts.call(Accounts.api().createGuestUser("1", "device")).getUser();
    }

    /** A new account (a social sign-up through the API, which needs no OTP). */
    public static UserProfile create(String name) {
        // For example, the first call gives a tag like "fan1_123456789", used both as the social
        // id and as the local part of the email.
        String tag = "fan" + (++next) + "_" + System.nanoTime();
        return Accounts.call(Accounts.api().loginWithSocial(tag + "@mail.example", name, tag, "", "device")).getUser();
    }

    /** All the text shown under v, one line per TextView. */
    public static String text(android.view.View v) {
        StringBuilder b = new StringBuilder();
        // Only TextViews that are themselves VISIBLE are counted. Children of a hidden ViewGroup
        // are still walked, so their text can appear here.
        if (v instanceof android.widget.TextView && v.getVisibility() == android.view.View.VISIBLE) b.append(((android.widget.TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(text(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The row (child of list) that shows the given text. */
    public static android.view.View row(android.view.ViewGroup list, String shown) {
        // Substring match on the first row found: "Fan" would match a row showing "Fan 2", so
        // callers should pass text unique to one row.
        for (int i = 0; i < list.getChildCount(); i++) if (text(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
        throw new AssertionError("No row shows " + shown + " in:\n" + text(list));
    }

    /** Stores u as the app's signed-in session, as the sign-in screens do. */
    public static DalvaVex signIn(UserProfile u) {
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        app.sessionHelper.sportsId = Integer.parseInt(u.getId());
        app.sessionHelper.authToken = u.getAuthToken();
        app.sessionHelper.name = u.getName();
        app.sessionHelper.username = u.getUsername();
        // The session is always stored as a non-guest; callers that need a guest must set guest
        // again afterwards.
        app.sessionHelper.guest = "0";
        app.sessionHelper.loggedOut = false;
        app.sessionHelper.save(app);
        return app;
    }

    /** A new signed-up fan (through the social sign-in endpoint): {id, token, name}. */
    public static String[] account(String name) {
        // A nanoTime-based fb_id makes each call a new social account; the email is sent empty.
        Map<?, ?> user = (Map<?, ?>) ServerAccounts.post("login/auth_with_social", "fb_id", "fb" + System.nanoTime(), "name", name, "email", "").get("user");
        return new String[]{(String) user.get("id"), (String) user.get("auth_token"), name};
    }

    /** Makes the account ({id, token, name}) the app's signed-in user. */
    public static String[] signIn(String[] account) {
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        app.sessionHelper.sportsId = Integer.parseInt(account[0]);
        app.sessionHelper.authToken = account[1];
        app.sessionHelper.name = account[2];
        app.sessionHelper.guest = "0";
        // Unlike the UserProfile overload, this one also resets the following list, so the new
        // account starts following no one.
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
        // Fields come in name/value pairs; a trailing name without a value is ignored.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            // A "file" pair becomes a part named "files" with the value as its filename and a
            // three-byte body with no media type.
            if (fields[i].equals("file")) form.addFormDataPart("files", fields[i + 1], RequestBody.create(new byte[]{1, 2, 3}, null));
            else form.addFormDataPart(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(Backend.start().baseUrl() + "fandom/save_post").post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            Map<?, ?> answer = new Gson().fromJson(response.body().string(), Map.class);
            // Gson reads an untyped Map, so a numeric post_id comes back as a Double, for example
            // "7.0"; a missing key gives "null".
            return String.valueOf(answer.get("post_id"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The quiz screen's answer log for the quiz's questions, fetched as the fan plays it: the first `right` answered right. */
    public static String answers(UserProfile u, String quizId, int right) {
        java.util.List<QuizQuestion> qs = Accounts.call(Accounts.api().playQuizQuestion(quizId, u.getId(), u.getAuthToken())).getQuestions();
        StringBuilder log = new StringBuilder("[");
        // With two questions and right = 1 the log is
        // [{"question_id":"<first>","answer":"1"},{"question_id":"<second>","answer":"0"}].
        for (int i = 0; i < qs.size(); i++) log.append(i > 0 ? "," : "").append("{\"question_id\":\"").append(qs.get(i).getId()).append("\",\"answer\":\"").append(i < right ? 1 : 0).append("\"}");
        return log + "]";
    }
}
