/*
 * Robolectric tests that walk the account screens end to end. Each test builds its first activity,
 * taps views by id, and follows every screen change by rebuilding the started activity from the
 * intent the previous screen fired. Accounts are seeded and read back through ServerAccounts, so
 * the assertions check both app.sessionHelper and the fields the server stored. Waits on network
 * answers go through Backend.until, and the main looper is idled by hand where screens post
 * delayed work.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.dalvavex.Activity.ChooseSportScreen.ChooseSportActivity;
import com.dalvavex.Activity.ForgotScreen.ForgotActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.LandingScreen.LandingActivity;
import com.dalvavex.Activity.LoginScreen.LoginActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.helpers.WantToContinueDialog;
import app.session.UserPreferences;
import app.testing.ServerAccounts;
import app.testing.Accounts;
import app.testing.Backend;

/** The account jobs, driven from the start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The application Robolectric creates for each test; its sessionHelper is the session the
     * screens read and write.
     */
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
        // getNextStartedActivity removes the intent from the queue, so asking twice for the same
        // screen fails the assertNotNull.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the screen's onCreate work, including
        // any request it sends, begins here.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the answer that makes the activity start the next screen. */
    static void started(Activity a) {
        // Peeks rather than taking, so the intent stays queued for next. On failure the last toast
        // is shown, since the screens report refused requests by toast.
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), Backend.until(() -> shadowOf(a).peekNextStartedActivity() != null));
    }

    static void click(Activity a, int id) {
        // performClick returns false when no click listener is attached, so this also checks that
        // the view is wired.
        assertTrue(a.findViewById(id).performClick());
    }

    static String unique(String name) {
        // nanoTime makes each address new, so reruns never reuse an account made earlier on the
        // same server.
        return name + System.nanoTime() + "@mail.example";
    }

    /** Splash after the 2 s delay. */
    static Activity splash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock ahead 2000 ms, so the splash's delayed start fires without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return splash;
    }

    /** ChooseSport once the sports arrived: taps the row at index, then the go button. */
    static void chooseSport(ChooseSportActivity choose, int index) {
        // Waits until the adapter holds more than index sports, so the row exists before the tap.
        assertTrue(Backend.until(() -> choose.adapter.getItemCount() > index));
        // Index 3 is row 3 / 2 = 1, column 3 % 2 = 1.
        assertTrue(((android.view.ViewGroup) choose.sportList.getChildAt(index / 2)).getChildAt(index % 2).performClick()); // two per row
        click(choose, R.id.btn_gotohome);
    }

    /**
     * The first tap without the terms box must only toast and start nothing. Index 1 is the second
     * sport, which the server stores as favorite_sport 2. A freshly read session must then let a
     * new splash go straight to Home.
     */
    @Test
    public void signUpWithEmailSetsAPasswordPicksASportAndTheSessionSurvivesARestart() {
        LandingActivity landing = next(splash(), LandingActivity.class);
        click(landing, R.id.tv_register);
        RegistrationActivity reg = next(landing, RegistrationActivity.class);
        String email = unique("fan");
        reg.nameInput.setText("Email Fan");
        reg.emailRadio.setChecked(true);
        reg.emailInput.setText(email);
        click(reg, R.id.btn_send_otp);
        // The double space is part of the toast text, so the expected string must keep it.
        assertEquals("Please accept the Privacy Policy and  Terms and Conditions first.", ShadowToast.getTextOfLatestToast());
        // Nothing may be queued while the terms are unaccepted.
        assertNull(shadowOf(reg).getNextStartedActivity());

        reg.termsCheckBox.setChecked(true);
        click(reg, R.id.btn_send_otp);
        started(reg);
        OtpActivity otp = next(reg, OtpActivity.class);
        // The email path shows the password fields at once; no OTP is typed in this test.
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
        // The session's sportsId is the id looked up on the server, as in the other tests.
        assertEquals("2", ServerAccounts.field(String.valueOf(app.sessionHelper.sportsId), "favorite_sport"));

        app.sessionHelper = new UserPreferences(app); // a new process reads the stored session
        Activity again = splash();
        // Home must start from the stored session alone, not from memory held by the old object.
        started(again);
        next(again, HomeActivity.class);
    }

    /**
     * Puts one character in each of the four digit fields and taps verify; a code shorter than
     * four characters throws StringIndexOutOfBoundsException.
     */
    static void typeOtp(OtpActivity otp, String code) {
        otp.otpDigit1.setText(code.substring(0, 1));
        otp.otpDigit2.setText(code.substring(1, 2));
        otp.otpDigit3.setText(code.substring(2, 3));
        otp.otpDigit4.setText(code.substring(3, 4));
        click(otp, R.id.btn_otp_verify);
    }

    /**
     * A mobile sign-up with a country picked from suggestions; a surely wrong code must be refused
     * and must keep the password step hidden, while the resent code opens it.
     */
    @Test
    public void signUpWithMobileRefusesAWrongOtpAndTakesTheResentOne() {
        LandingActivity landing = next(splash(), LandingActivity.class);
        click(landing, R.id.tv_register);
        RegistrationActivity reg = next(landing, RegistrationActivity.class);
        // The country suggestions arrive from the server, so typing before the adapter exists
        // would show no list.
        assertTrue(Backend.until(() -> reg.countryInput.getAdapter() != null));
        reg.nameInput.setText("Mobile Fan");
        reg.mobileRadio.setChecked(true);
        reg.countryInput.setText("Ind");
        reg.countryInput.showDropDown();
        // Idling lets the dropdown finish filtering "Ind" before the first entry is selected.
        shadowOf(Looper.getMainLooper()).idle();
        reg.countryInput.setListSelection(0);
        reg.countryInput.performCompletion();
        assertEquals("India", reg.countryInput.getText().toString());
        // Keeps the last ten digits of nanoTime, so the number differs between runs.
        String mobile = String.valueOf(System.nanoTime() % 10000000000L);
        reg.mobileInput.setText(mobile);
        reg.termsCheckBox.setChecked(true);
        click(reg, R.id.btn_send_otp);
        started(reg);
        OtpActivity otp = next(reg, OtpActivity.class);
        String id = otp.userId;
        // Picking India must have sent country id 101, read back from the stored account.
        assertEquals("101", ServerAccounts.field(id, "mob_country_id"));
        assertEquals(View.VISIBLE, otp.topLayout.getVisibility());

        String first = ServerAccounts.field(id, "_otp");
        // Chooses whichever of 0000 and 1111 differs from the real code, so the entry is always
        // wrong: a real 0000 gets 1111.
        typeOtp(otp, first.equals("0000") ? "1111" : "0000");
        assertTrue(Backend.until(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, otp.passwordLayout.getVisibility());

        click(otp, R.id.tv_resend_otp);
        // The progress bar hiding marks the resend answer, so the new code is read from the server
        // only after that.
        assertTrue(Backend.until(() -> otp.progressBar.getVisibility() == View.GONE));
        typeOtp(otp, ServerAccounts.field(id, "_otp"));
        assertTrue(Backend.until(() -> otp.passwordLayout.getVisibility() == View.VISIBLE));
        otp.passwordInput.setText("secret2");
        otp.rePasswordInput.setText("secret2");
        click(otp, R.id.btn_let_go);
        started(otp);
        chooseSport(next(otp, ChooseSportActivity.class), 0);
        started(otp);
        next(otp, HomeActivity.class);
        assertEquals(mobile, app.sessionHelper.mobileNumber);
        assertEquals("0", app.sessionHelper.guest);
    }

    /** Landing -> Login with the given name and password, tapped once the fields are filled. */
    static LoginActivity logIn(String name, String password) {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        click(landing, R.id.tv_login);
        LoginActivity login = next(landing, LoginActivity.class);
        login.usernameField.setText(name);
        login.passwordField.setText(password);
        // Returns before any answer arrives; callers wait with started or Backend.until.
        click(login, R.id.btn_login);
        return login;
    }

    /**
     * An account created with sports "1,2" must log in straight to Home, and a relaunch must skip
     * Landing. A second account with no sports must pass through ChooseSport, where index 2 stores
     * sport 3.
     */
    @Test
    public void logInRefusesAWrongPasswordAndTakesAFirstTimeUserThroughChooseSport() {
        // create returns the new account's id, and the username used below is "user" followed by
        // that id.
        String returning = ServerAccounts.create(unique("back"), "secret3", "1,2");
        LoginActivity wrong = logIn("user" + returning, "nope"); // by username
        assertTrue(Backend.until(() -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast())));
        // A refused login must start nothing.
        assertNull(shadowOf(wrong).getNextStartedActivity());
        LoginActivity login = logIn("user" + returning, "secret3"); // sports chosen: straight home
        started(login);
        next(login, HomeActivity.class);
        assertEquals(returning, String.valueOf(app.sessionHelper.sportsId));
        assertEquals("0", app.sessionHelper.guest);
        // Splash must go straight to Home while the session is still held.
        Activity relaunch = splash(); // the launcher again, same process
        started(relaunch);
        next(relaunch, HomeActivity.class);

        app.sessionHelper.clear(app); // signed out before the next user signs in
        String email = unique("login");
        String id = ServerAccounts.create(email, "secret4", "");
        LoginActivity first = logIn(email, "secret4");
        started(first);
        ChooseSportActivity choose = next(first, ChooseSportActivity.class);
        chooseSport(choose, 2);
        started(choose);
        next(choose, HomeActivity.class);
        // Index 2 is row 1, column 0, the third sport, stored as 3.
        assertEquals("3", ServerAccounts.field(id, "favorite_sport"));
        assertEquals(id, String.valueOf(app.sessionHelper.sportsId));
    }

    /**
     * Runs the item's handler as a tap would, then idles so posted work such as dialogs and
     * activity starts runs before the caller checks.
     */
    static void drawer(HomeActivity home, int item) {
        home.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Browsing as a guest creates a server account flagged is_guest 1. Messages from the drawer
     * must then show the gate dialog, whose continue button leads to registration.
     */
    @Test
    public void browseAsGuestCreatesAGuestAccountAndGatedActionsLeadToRegistration() {
        LandingActivity landing = next(splash(), LandingActivity.class);
        click(landing, R.id.btn_explore_guest);
        ChooseSportActivity choose = next(landing, ChooseSportActivity.class);
        // Index 3 is row 1, column 1, the fourth sport, stored as 4.
        chooseSport(choose, 3);
        started(choose);
        HomeActivity home = next(choose, HomeActivity.class);
        String id = String.valueOf(app.sessionHelper.sportsId);
        assertEquals("1", ServerAccounts.field(id, "is_guest"));
        assertEquals("4", ServerAccounts.field(id, "favorite_sport"));

        drawer(home, R.id.nav_message);
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof WantToContinueDialog && gate.isShowing());
        assertTrue(gate.findViewById(R.id.btn_continue).performClick());
        next(home, RegistrationActivity.class);
    }

    /**
     * The reset goes through ForgotActivity and then OtpActivity in forgot mode. After signing
     * out, the new password must log in to the same account id.
     */
    @Test
    public void forgotPasswordSetsANewPasswordThroughTheOtpThatThenLogsIn() {
        String email = unique("forgot");
        String id = ServerAccounts.create(email, "oldpass", "1");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class).setup().get();
        click(landing, R.id.tv_login);
        LoginActivity login = next(landing, LoginActivity.class);
        click(login, R.id.tv_forgot);
        ForgotActivity forgot = next(login, ForgotActivity.class);
        // ForgotActivity shows progress while it loads on start, so the fields are filled only
        // after it hides.
        assertTrue(Backend.until(() -> forgot.progress.getVisibility() == View.GONE));
        forgot.emailRadio.setChecked(true);
        forgot.emailField.setText(email);
        click(forgot, R.id.for_btn_send_otp);
        started(forgot);
        OtpActivity otp = next(forgot, OtpActivity.class);
        // The OTP screen must know that it was opened from the forgot flow.
        assertTrue(otp.isForgetPassword);
        assertEquals(View.VISIBLE, otp.topLayout.getVisibility());
        typeOtp(otp, ServerAccounts.field(id, "_otp"));
        assertTrue(Backend.until(() -> otp.passwordLayout.getVisibility() == View.VISIBLE));
        otp.passwordInput.setText("newpass");
        otp.rePasswordInput.setText("newpass");
        click(otp, R.id.btn_let_go);
        started(otp);
        next(otp, HomeActivity.class);

        app.sessionHelper.clear(app);
        LoginActivity again = logIn(email, "newpass");
        started(again);
        next(again, HomeActivity.class);
        assertEquals(id, String.valueOf(app.sessionHelper.sportsId));
    }

    /** Home reached by logging in as a new account with the given favourite sports; returns its id. */
    String homeAs(String email, String sports) {
        // Sets the home field as a side effect for the drawer tests; each call creates a fresh
        // account with password secret5.
        String id = ServerAccounts.create(email, "secret5", sports);
        LoginActivity login = logIn(email, "secret5");
        started(login);
        home = next(login, HomeActivity.class);
        return id;
    }

    /**
     * Set by homeAs and null until it has run in the current test, because JUnit makes a new
     * instance for each test.
     */
    HomeActivity home;

    /**
     * An account holding sport 1 opens ChooseSport from the drawer in save mode. Tapping index 1
     * adds sport 2, the screen must finish itself, and server and session must both hold 1 and 2.
     */
    @Test
    public void chooseSportsFromHomesDrawerKeepsTheChosenOnesAndSavesTheNewSet() {
        String id = homeAs(unique("sports"), "1");
        drawer(home, R.id.nav_favourites_sports);
        ChooseSportActivity choose = next(home, ChooseSportActivity.class);
        assertEquals("Save", choose.goButton.getText().toString());
        chooseSport(choose, 1); // Cricket stays chosen, Football added
        assertTrue(Backend.until(choose::isFinishing));
        assertEquals("1,2", ServerAccounts.field(id, "favorite_sport"));
        // The session keeps the set as JSON array text, while the server keeps the comma form.
        assertEquals("[\"1\",\"2\"]", app.sessionHelper.followingIds);
    }

    /**
     * Confirming logout must start Landing, zero the session id, clear the server token, and leave
     * a stored loggedOut flag that a freshly read UserPreferences sees.
     */
    @Test
    public void logOutFromTheDrawerEndsTheServerSessionAndOpensLanding() {
        String id = homeAs(unique("out"), "2");
        // A non-empty token shows a server session exists before logout.
        assertTrue(!ServerAccounts.field(id, "_token").isEmpty());
        drawer(home, R.id.nav_logout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(R.id.yes).performClick());
        next(home, LandingActivity.class);
        assertEquals(0, app.sessionHelper.sportsId);
        // The token is cleared by a server call that may end after Landing starts, hence the wait.
        assertTrue(Backend.until(() -> ServerAccounts.field(id, "_token").isEmpty()));
        assertTrue(new UserPreferences(app).loggedOut);
    }

    /**
     * Opening Home with a verify-email intent must mark the account verified on the server and
     * toast the confirmation.
     */
    @Test
    public void theVerifyEmailLinkOpeningHomeMarksTheEmailVerified() {
        String id = homeAs(unique("verify"), "1");
        assertEquals("0", ServerAccounts.field(id, "email_verified"));
        // The path ends with the code the server stored for this account.
        Intent link = Accounts.link("https://www.fanhub.example/verify_email/" + ServerAccounts.field(id, "_verify_code"));
        Robolectric.buildActivity(HomeActivity.class, link).setup();
        assertTrue(Backend.until(() -> "Email verified".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", ServerAccounts.field(id, "email_verified"));
    }

    /** Taps the Facebook button: the sign-in stand-in reports cancelled, the screen stays. */
    static void facebookCancelled(Activity screen, int button) {
        // Counting toasts before and after proves exactly one new toast; the screen must neither
        // finish nor start another.
        int shown = ShadowToast.shownToastCount();
        click(screen, button);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("Login Cancel", ShadowToast.getTextOfLatestToast());
        assertTrue(!screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Each of the three Facebook buttons must only toast Login Cancel, and the screens must still
     * navigate afterwards, ending with registration's way back to Login.
     */
    @Test
    public void facebookButtonsOnLandingLoginAndRegistrationReportCancelledAndTheScreensStayUsable() {
        LandingActivity landing = next(splash(), LandingActivity.class);
        facebookCancelled(landing, R.id.btn_fb_land_login);
        click(landing, R.id.tv_login);
        LoginActivity login = next(landing, LoginActivity.class);
        facebookCancelled(login, R.id.btn_fb_login);
        click(login, R.id.btn_register);
        RegistrationActivity reg = next(login, RegistrationActivity.class);
        facebookCancelled(reg, R.id.btn_fb);
        click(reg, R.id.btn_go_login);
        next(reg, LoginActivity.class);
    }

    /**
     * The account is made by direct calls that create it, match its OTP and save a password. Then
     * the requests sent to forgot_password_otp are read, to check the country_id the screen posted
     * after the country was typed rather than picked.
     */
    @Test
    public void forgotPasswordByMobileWithTheCountryTypedInFullSendsThatCountrysCode() {
        String mobile = String.valueOf(System.nanoTime() % 10000000000L);
        // user_id comes back as an object, so String.valueOf turns it into the id used in the
        // later calls.
        String id = String.valueOf(ServerAccounts.post("account/create_user", "name", "Mobile Forgetter", "mobile", mobile, "country_id", "101").get("user_id"));
        ServerAccounts.post("account/match_otp", "user_id", id, "otp", ServerAccounts.field(id, "_otp"));
        ServerAccounts.post("account/save_password", "user_id", id, "password", "oldpass");
        // sent is read only after the tap, so it must include requests made after this line.
        java.util.List<java.util.Map<String, String>> sent = server.Sent.to(Backend.start(), "account/forgot_password_otp");
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        assertTrue(Backend.until(() -> forgot.progress.getVisibility() == View.GONE));
        forgot.mobileRadio.setChecked(true);
        forgot.countryField.setText("India"); // typed, no suggestion picked
        forgot.mobileField.setText(mobile);
        click(forgot, R.id.for_btn_send_otp);
        started(forgot);
        // The full typed name India must still resolve to 101.
        assertEquals("101", sent.get(0).get("country_id"));
    }
}
