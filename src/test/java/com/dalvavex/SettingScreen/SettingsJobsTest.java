/*
 * Drives each settings job through its screens against the test backend. open clicks a row on a
 * newly built Settings screen, checks the started intent and builds the target activity from it.
 * The test then fills fields, taps buttons and waits through Backend.until for the screen's status
 * text, because the server's answers are not there at once. Each result is then confirmed outside
 * the screen, by logging in again through Accounts or by reading the account's stored fields
 * through ServerAccounts. Every test signs up its own account with a distinct address, and the
 * drawer test builds Home directly.
 */
package com.dalvavex.SettingScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.WebViewScreen.WebViewActivityInternal;
import com.dalvavex.Application.DalvaVex;
import com.google.android.material.navigation.NavigationView;
import com.dalvavex.R;

import app.api.profile.ProfileResponse;
import app.api.profile.UserProfile;
import app.testing.Accounts;
import app.testing.Backend;
import app.testing.ServerAccounts;

/** The settings jobs, each from the Settings screen's row that opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Clicks a row on a started screen and returns the screen that click opened.
     * getNextStartedActivity gives null when the click started nothing, so getComponent then
     * throws and the test fails. Otherwise the class name must match, and the new activity is
     * built from that same intent, with its extras, and taken through setup (create, start,
     * resume).
     */
    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        from.findViewById(row).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Each call builds a new Settings screen, so every job starts from a Settings that was just
     * created.
     */
    private static SettingsActivity settings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    @Test
    public void changeUsername() {
        Accounts.signUp("taken@fans.test", "secret1");
        // The first account's username, as the server reports it at login, is the name known to be
        // in use for the availability check below.
        String taken = Accounts.call(Accounts.api().loginAuth("taken@fans.test", "secret1", "d")).getUser().getUsername();
        UserProfile me = Accounts.signUp("rename@fans.test", "secret1");

        ChangeUserNameActivity screen = open(settings(), R.id.sivUsername, ChangeUserNameActivity.class);
        EditText field = (EditText) screen.findViewById(R.id.edtUserName);
        Button update = (Button) screen.findViewById(R.id.btnUpdate);

        field.setText(taken);
        screen.findViewById(R.id.btnCheckAvailability).performClick();
        // A name in use must put a message containing taken in the confirm text, while Update
        // stays disabled.
        assertTrue(Backend.until(() -> text(screen, R.id.txtConfirmMessage).getText().toString().contains("taken")));
        assertFalse(update.isEnabled());

        field.setText("new.name");
        screen.findViewById(R.id.btnCheckAvailability).performClick();
        // A free name enables Update only after the check has come back, so the test waits for
        // that before clicking.
        assertTrue(Backend.until(update::isEnabled));
        update.performClick();
        assertTrue(Backend.until(() -> text(screen, R.id.txtConfirmMessage).getText().toString().equals("Profile updated")));

        // Logging in with the new name must return the same user id, which shows the rename
        // reached the server and not just the screen.
        ProfileResponse login = Accounts.call(Accounts.api().loginAuth("new.name", "secret1", "d"));
        assertEquals(me.getId(), login.getUser().getId());
    }

    private static void typeOtp(Activity screen, String code) {
        // Puts one character of code into each of the four pin fields in order. code must have at
        // least four characters or substring throws, and any characters after the fourth are
        // ignored.
        int[] pins = {R.id.txtPin1, R.id.txtPin2, R.id.txtPin3, R.id.txtPin4};
        for (int i = 0; i < 4; i++) {
            ((EditText) screen.findViewById(pins[i])).setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void changeEmailWithOtp() {
        UserProfile me = Accounts.signUp("old@fans.test", "secret1");
        EmailChangeActivity screen = open(settings(), R.id.sivEmail, EmailChangeActivity.class);
        ((EditText) screen.findViewById(R.id.edtEmail)).setText("new@fans.test");
        screen.findViewById(R.id.btnSendOtp).performClick();
        // Waits until the server has stored a code for this account, then reads that same code
        // from the server's record.
        assertTrue(Backend.until(() -> !ServerAccounts.field(me.getId(), "_otp").isEmpty()));
        String code = ServerAccounts.field(me.getId(), "_otp");
        // The code row appears once sending has succeeded, and a resend countdown text appears
        // with it.
        assertTrue(Backend.until(() -> screen.findViewById(R.id.ll_otp).getVisibility() == View.VISIBLE));
        assertTrue(text(screen, R.id.txtResendTime).getText().toString().startsWith("Resend in "));

        // Types a code that is sure to be wrong: if the real one is 0000 the test types 1111,
        // otherwise 0000.
        typeOtp(screen, code.equals("0000") ? "1111" : "0000");
        screen.findViewById(R.id.btnVerify).performClick();
        assertTrue(Backend.until(() -> text(screen, R.id.txtEmailChangeStatus).getText().toString().equals("Invalid OTP")));

        typeOtp(screen, code);
        screen.findViewById(R.id.btnVerify).performClick();
        assertTrue(Backend.until(() -> text(screen, R.id.txtEmailChangeStatus).getText().toString().equals("Updated successfully")));
        // The app's in-memory session must carry the new address too, besides the server's record
        // checked by the login below.
        assertEquals("new@fans.test", ((DalvaVex) screen.getApplication()).sessionHelper.email);
        ProfileResponse login = Accounts.call(Accounts.api().loginAuth("new@fans.test", "secret1", "d"));
        assertEquals(me.getId(), login.getUser().getId());
    }

    @Test
    public void changePhoneShowsThePickedCountrysDialCode() {
        UserProfile me = Accounts.signUp("phone@fans.test", "secret1");
        EmailChangeActivity screen = open(settings(), R.id.sivPhone, EmailChangeActivity.class);
        // The country list reaches the picker's adapter only after the screen has started, so the
        // test waits for it before filtering.
        assertTrue(Backend.until(() -> screen.countryPicker.getAdapter() != null));
        screen.countryPicker.setText("Ind");
        screen.countryPicker.showDropDown();
        // Idling the main looper lets the filtered suggestions for Ind be posted to the drop-down,
        // before row 0 is selected and completed as a tap would.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.countryPicker.setListSelection(0);
        screen.countryPicker.performCompletion();
        // A ten-digit number that changes with the clock between runs: 9000000000 plus a remainder
        // below 999999999, for example 9000000000 + 123456789 = 9123456789.
        String phone = String.valueOf(9000000000L + System.nanoTime() % 999999999L);
        ((EditText) screen.findViewById(R.id.edtPhone)).setText(phone);
        screen.findViewById(R.id.btnSendOtp).performClick();
        // The confirm text joins the picked country's dial code and the number, so +91- shows
        // which suggestion for Ind was picked.
        assertTrue(Backend.until(() -> text(screen, R.id.txtConfirmEmail).getText().toString().equals("+91-" + phone)));

        typeOtp(screen, ServerAccounts.field(me.getId(), "_otp"));
        screen.findViewById(R.id.btnVerify).performClick();
        assertTrue(Backend.until(() -> text(screen, R.id.txtEmailChangeStatus).getText().toString().equals("Updated successfully")));
        // The server must store the number without the dial code, and the picked country's id
        // separately.
        assertEquals(phone, ServerAccounts.field(me.getId(), "mobile"));
        assertEquals("101", ServerAccounts.field(me.getId(), "mob_country_id"));
    }

    @Test
    public void changePassword() {
        UserProfile me = Accounts.signUp("pass@fans.test", "secret1");
        PasswordChangeActivity screen = open(settings(), R.id.sivPassword, PasswordChangeActivity.class);
        ((EditText) screen.findViewById(R.id.edtCurrentPassword)).setText("wrong1");
        ((EditText) screen.findViewById(R.id.edtNewPassword)).setText("secret2");
        ((EditText) screen.findViewById(R.id.edtConfirmPassword)).setText("secret2");
        screen.findViewById(R.id.btnUpdate).performClick();
        // A wrong current password is refused with an error that contains incorrect.
        assertTrue(Backend.until(() -> text(screen, R.id.txtError).getText().toString().contains("incorrect")));

        ((EditText) screen.findViewById(R.id.edtCurrentPassword)).setText("secret1");
        screen.findViewById(R.id.btnUpdate).performClick();
        assertTrue(Backend.until(() -> text(screen, R.id.txtPasswordUpdateStatus).getText().toString().equals("Password changed")));
        // After the change the old password must fail, giving a response whose user is null, and
        // the new password must log in to the same id.
        assertNull(Accounts.call(Accounts.api().loginAuth("pass@fans.test", "secret1", "d")).getUser());
        assertEquals(me.getId(), Accounts.call(Accounts.api().loginAuth("pass@fans.test", "secret2", "d")).getUser().getId());
    }

    @Test
    public void deleteAccountWithPassword() {
        Accounts.signUp("gone@fans.test", "secret1");
        DeleteHideActivity screen = open(settings(), R.id.sivDeleteAccount, DeleteHideActivity.class);
        // Selects the delete-forever option; the status checked below must then mention deleted.
        screen.findViewById(R.id.rdbDeleteForever).performClick();
        ((EditText) screen.findViewById(R.id.edtPassDelete)).setText("wrong1");
        screen.findViewById(R.id.btnHideDelete).performClick();
        assertTrue(Backend.until(() -> text(screen, R.id.txtErrorDelete).getText().toString().equals("Incorrect password")));

        ((EditText) screen.findViewById(R.id.edtPassDelete)).setText("secret1");
        screen.findViewById(R.id.btnHideDelete).performClick();
        assertTrue(Backend.until(() -> text(screen, R.id.txtStatusDelete).getText().toString().contains("deleted")));
        // A deleted account can no longer log in: the response carries no user.
        assertNull(Accounts.call(Accounts.api().loginAuth("gone@fans.test", "secret1", "d")).getUser());
    }

    /** Taps the drawer row of Home's navigation view that shows the menu item's title. */
    private static Intent tapDrawer(HomeActivity home, int item) {
        // The menu item gives only the title. The row to click is found among the navigation
        // view's direct children by matching TextView text, and every matching row is clicked.
        // When none matches, nothing is clicked and the returned intent is whatever was queued
        // next, or null if the queue is empty.
        ViewGroup drawer = (ViewGroup) home.findViewById(R.id.nav_view);
        CharSequence title = ((NavigationView) drawer).getMenu().findItem(item).getTitle();
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View row = drawer.getChildAt(i);
            if (row instanceof TextView && title.equals(((TextView) row).getText())) {
                row.performClick();
            }
        }
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void shareTheAppAndOpenTheWebSiteFromHomesDrawer() {
        Accounts.signUp("drawer@fans.test", "secret1");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drops the intents Home may have started during setup, so each tapDrawer call below
        // returns the intent of its own tap.
        shadowOf(home).clearNextStartedActivities();

        Intent chooser = tapDrawer(home, R.id.nav_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT, and that intent's text must
        // hold the app's Play Store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.dalvavex"));

        Intent site = tapDrawer(home, R.id.nav_explore);
        assertEquals(WebViewActivityInternal.class.getName(), site.getComponent().getClassName());
        WebViewActivityInternal web = Robolectric.buildActivity(WebViewActivityInternal.class, site).setup().get();
        // The web screen must load exactly the url extra of the intent the drawer built.
        assertEquals(site.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
