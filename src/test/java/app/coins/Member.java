package app.coins;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

import com.dalvavex.Application.DalvaVex;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.UserProfile;
import app.testing.Backend;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Accounts made through the app's ApiService (OTPs read from the server's console), and the session. */
final class Member {
    private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

    static {
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                synchronized (console) {
                    console.write(b);
                }
            }
        }, true));
    }

    private Member() {
    }

    static ApiService api() {
        return ApiClient.getRetrofit().create(ApiService.class);
    }

    /** Runs the call and returns its body once the answer has reached the main looper. */
    static <T> T call(Call<T> call) {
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

    /** The last OTP the server printed for this email (its SMS/e-mail stand-in). */
    static String otp(String who) {
        Pattern p = Pattern.compile("OTP for " + Pattern.quote(who) + ": (\\d{4})");
        String[] code = new String[1];
        assertTrue(Backend.until(() -> {
            synchronized (console) {
                Matcher m = p.matcher(console.toString());
                while (m.find()) {
                    code[0] = m.group(1);
                }
            }
            return code[0] != null;
        }));
        return code[0];
    }

    /** Completes a sign-up started with create_user: the OTP, then a password. */
    static UserProfile finish(String id, String email) {
        call(api().verifyOtp(id, otp(email)));
        return call(api().savePassword(id, "secret1")).getUser();
    }

    /** Signs up through the API and stores the session as the sign-in screens do. */
    static UserProfile signUp(String email, String referralCode) {
        Backend.start();
        String id = String.valueOf(call(api().createUser("Fan " + email, email, "", "", "", "device", referralCode)).getUserId());
        return signIn(finish(id, email));
    }

    static UserProfile signIn(UserProfile user) {
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        app.sessionHelper.sportsId = Integer.parseInt(user.getId());
        app.sessionHelper.authToken = user.getAuthToken();
        app.sessionHelper.name = user.getName();
        app.sessionHelper.guest = user.getIsGuest();
        app.sessionHelper.followingIds = "[]";
        app.sessionHelper.loggedOut = false;
        app.sessionHelper.save(app);
        return user;
    }
}
