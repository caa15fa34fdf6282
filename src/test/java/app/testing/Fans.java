package app.testing;

import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.UserProfile;
import com.dalvavex.Application.DalvaVex;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fan accounts made through the API, and the app's session switched to one of them. */
public final class Fans {
    private Fans() {
    }

    public static ApiService api() {
        return ApiClient.getRetrofit().create(ApiService.class);
    }

    /** Waits for the call's answer body on the main looper. */
    public static <T> T call(Call<T> call) {
        Object[] answer = new Object[1];
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                answer[0] = response.body();
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                answer[0] = t;
            }
        });
        assertTrue(Backend.until(() -> answer[0] != null));
        if (answer[0] instanceof Throwable) throw new AssertionError((Throwable) answer[0]);
        @SuppressWarnings("unchecked") T body = (T) answer[0];
        return body;
    }

    /** A new fan account (made as the app's guest start makes it). */
    public static UserProfile create() {
        return call(api().createGuestUser("1", "device")).getUser();
    }

    /** Puts the account in the app's session, as a signed-in (not guest) user. */
    public static UserProfile signIn(UserProfile u) {
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        app.sessionHelper.sportsId = Integer.parseInt(u.getId());
        app.sessionHelper.authToken = u.getAuthToken();
        app.sessionHelper.name = u.getName();
        app.sessionHelper.username = u.getUsername();
        app.sessionHelper.guest = "0";
        app.sessionHelper.loggedOut = false;
        return u;
    }
}
