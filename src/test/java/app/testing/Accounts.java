package app.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

import com.dalvavex.Application.DalvaVex;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import app.api.profile.UserProfile;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Accounts made through the app's ApiService, and the OTPs the backend stand-in prints. */
public final class Accounts {
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    static {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (console) {
                    console.write(b);
                }
            }
        }, true));
    }

    private Accounts() {
    }

    public static ApiService api() {
        return ApiClient.getRetrofit().create(ApiService.class);
    }

    /** Runs the call and returns its body once the answer has reached the main looper. */
    public static <T> T call(Call<T> call) {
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
                done[0] = true;
            }
        });
        assertTrue(Backend.until(() -> done[0]));
        @SuppressWarnings("unchecked")
        T result = (T) body[0];
        return result;
    }

    /** The last OTP the server printed for this email or number (its SMS stand-in). */
    public static String otp(String who) {
        assertTrue(Backend.until(() -> lastOtp(who) != null));
        return lastOtp(who);
    }

    private static String lastOtp(String who) {
        String text;
        synchronized (console) {
            text = console.toString();
        }
        Matcher m = Pattern.compile("OTP for " + Pattern.quote(who) + ": (\\d{4})").matcher(text);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Signs up with an email and a password, and stores the session as the sign-up screens do. */
    public static UserProfile signUp(String email, String password) {
        Backend.start();
        String id = String.valueOf(call(api().createUser("Fan", email, "", "", "", "device", "")).getUserId());
        call(api().verifyOtp(id, otp(email)));
        ProfileResponse saved = call(api().savePassword(id, password));
        assertNotNull(saved.getUser());
        UserProfile user = saved.getUser();
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        app.sessionHelper.sportsId = Integer.parseInt(user.getId());
        app.sessionHelper.authToken = user.getAuthToken();
        app.sessionHelper.username = user.getUsername();
        app.sessionHelper.email = email;
        app.sessionHelper.loggedOut = false;
        app.sessionHelper.save(app);
        return user;
    }
}
