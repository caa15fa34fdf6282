/*
 * Helpers that let tests drive the app's own Retrofit ApiService synchronously and set up
 * signed-in sessions. call enqueues a request and then drives the main looper through
 * Backend.until until a callback has run. It returns the response body, or null on failure. signUp
 * creates an account on the server through ServerAccounts, logs in through the API, and writes the
 * result into the application's sessionHelper. link checks that a URL resolves to HomeActivity
 * under the test manifest and turns it into an explicit intent.
 */
package app.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Application.DalvaVex;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import app.api.profile.UserProfile;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Calls through the app's ApiService, and signed-in accounts with their session stored. */
public final class Accounts {
    private Accounts() {
    }

    public static ApiService api() {
        // Builds the service from whatever Retrofit ApiClient holds at the time of the call, so it
        // follows any base-URL change made by Backend.start.
        return ApiClient.getRetrofit().create(ApiService.class);
    }

    /** A link as the system opens it: the package manager resolves it to HomeActivity, which it names. */
    public static Intent link(String url) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A null match means no manifest intent filter accepts the URL; the assertion reports the
        // URL itself as the message.
        ResolveInfo home = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull(url, home);
        assertEquals(HomeActivity.class.getName(), home.activityInfo.name);
        // Made explicit with the resolved package and class, so Robolectric can build the activity
        // straight from the intent.
        return view.setClassName(home.activityInfo.packageName, home.activityInfo.name);
    }

    /** Runs the call and returns its body once the answer has reached the main looper. */
    public static <T> T call(Call<T> call) {
        // One-element arrays let the anonymous callback write results that the enclosing method
        // reads after waiting.
        Object[] body = new Object[1];
        boolean[] done = new boolean[1];
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                body[0] = response.body();
                done[0] = true;
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                // A failure leaves body[0] null, so call returns null and the caller fails on its
                // next dereference instead of here.
                done[0] = true;
            }
        });
        // Callbacks arrive on the main looper, which only runs while Backend.until idles it; an
        // answer that takes more than five seconds fails here.
        assertTrue(Backend.until(() -> done[0]));
        @SuppressWarnings("unchecked")
        T result = (T) body[0];
        return result;
    }

    /** Signs up with an email and a password, and stores the session as the sign-up screens do. */
    public static UserProfile signUp(String email, String password) {
        ServerAccounts.create(email, password, "1");
        ProfileResponse saved = call(api().loginAuth(email, password, "device"));
        assertNotNull(saved.getUser());
        UserProfile user = saved.getUser();
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        // The session keeps the numeric id, so Integer.parseInt throws if the server returns a
        // non-numeric id.
        app.sessionHelper.sportsId = Integer.parseInt(user.getId());
        app.sessionHelper.authToken = user.getAuthToken();
        app.sessionHelper.username = user.getUsername();
        app.sessionHelper.email = email;
        app.sessionHelper.guest = user.getIsGuest();
        app.sessionHelper.loggedOut = false;
        app.sessionHelper.save(app);
        return user;
    }
}
