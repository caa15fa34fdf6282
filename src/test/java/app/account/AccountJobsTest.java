package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dalvavex.Activity.ChooseSportScreen.ChooseSportActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.LandingScreen.LandingActivity;
import com.dalvavex.Activity.Registration.OtpActivity;
import com.dalvavex.Activity.Registration.RegistrationActivity;
import com.dalvavex.Activity.SplashScreen.SplashActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.session.UserPreferences;
import app.testing.Accounts;
import app.testing.Backend;

/** The account jobs, driven from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    DalvaVex app;

    @Before
    public void start() {
        Backend.start();
        app = (DalvaVex) RuntimeEnvironment.getApplication();
        // Granted before, so Home asks for nothing.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The activity started last, started from its intent after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the answer that makes the activity start the next screen. */
    static void started(Activity a) {
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), Backend.until(() -> shadowOf(a).peekNextStartedActivity() != null));
    }

    static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    static String unique(String name) {
        return name + System.nanoTime() + "@mail.example";
    }

    /** Splash after the 2 s delay. */
    static Activity splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return splash;
    }

    /** ChooseSport once the sports arrived: taps the row at index, then the go button. */
    static void chooseSport(ChooseSportActivity choose, int index) {
        assertTrue(Backend.until(() -> choose.adapter.getItemCount() > index));
        assertTrue(((android.view.ViewGroup) choose.sportList.getChildAt(index / 2)).getChildAt(index % 2).performClick()); // two per row
        click(choose, R.id.btn_gotohome);
    }

    @Test
    public void signUpWithEmailSetsAPasswordPicksASportAndTheSessionSurvivesARestart() {
        LandingActivity landing = (LandingActivity) next(splash(), LandingActivity.class);
        click(landing, R.id.tv_register);
        RegistrationActivity reg = next(landing, RegistrationActivity.class);
        String email = unique("fan");
        reg.nameInput.setText("Email Fan");
        reg.emailRadio.setChecked(true);
        reg.emailInput.setText(email);
        click(reg, R.id.btn_send_otp);
        assertEquals("Please accept the Privacy Policy and  Terms and Conditions first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reg).getNextStartedActivity());

        reg.termsCheckBox.setChecked(true);
        click(reg, R.id.btn_send_otp);
        started(reg);
        OtpActivity otp = next(reg, OtpActivity.class);
        assertEquals(View.VISIBLE, otp.passwordLayout.getVisibility());
        otp.passwordInput.setText("secret1");
        otp.rePasswordInput.setText("secret1");
        click(otp, R.id.btn_let_go);
        started(otp);
        ChooseSportActivity choose = next(otp, ChooseSportActivity.class);
        chooseSport(choose, 1);
        started(choose);
        next(choose, HomeActivity.class);
        assertEquals(email, app.sessionHelper.email);
        assertEquals("2", Accounts.field(String.valueOf(app.sessionHelper.sportsId), "favorite_sport"));

        app.sessionHelper = new UserPreferences(app); // a new process reads the stored session
        Activity again = splash();
        started(again);
        next(again, HomeActivity.class);
    }
}
