/*
 * Covers refer-a-friend. The referrer's code and counts appear on the referral screen, and the
 * code can be shared. A friend signs up with it through the registration screen. The one-friend
 * offer is redeemed, and the referred user is followed and opened. Other tests check that an
 * unknown code blocks sign-up and that a guest session gets a sign-up dialog instead of the
 * coupon, coin or referral screens. The last checks that referral data arriving while the screen
 * is stopped is shown on return. referralScreen() is the common way in: the home menu, then the
 * started referral screen once its pager has an adapter.
 */
package app.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Activity.ReferalScreen.ReferalActivity;
import com.dalvavex.Activity.ReferalScreen.ReferalViewAllActivity;
import com.dalvavex.Activity.Registration.OtpActivity;
import com.dalvavex.Activity.Registration.RegistrationActivity;
import com.dalvavex.R;

import app.testing.Accounts;
import app.helpers.WantToContinueDialog;
import app.testing.Backend;
import app.testing.ServerAccounts;

@RunWith(RobolectricTestRunner.class)
public class ReferralTest {
    static ReferalActivity referralScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_refer));
        ReferalActivity refer = Robolectric.buildActivity(ReferalActivity.class, Views.started(home, ReferalActivity.class)).setup().get();
        // A non-null pager adapter is taken as the sign that the referral data has been shown.
        // Callers read the counts and code text right after.
        assertTrue(Backend.until(() -> refer.imagePager.getAdapter() != null));
        return refer;
    }

    @Test
    public void aFriendJoinsWithTheCodeAndTheReferralOfferIsRedeemed() {
        Member.signUp("referrer@example.com", "");
        ReferalActivity refer = referralScreen();
        assertEquals("0", refer.joinedText.getText().toString());
        String code = refer.codeText.getText().toString();
        while (shadowOf(refer).getNextStartedActivity() != null) ; // what the home screen started
        // The started-activity queue was drained just before, so the next intent read after this
        // tap is the share intent itself.
        refer.shareButton.performClick();
        Intent share = shadowOf(refer).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must carry the exact code read from the screen, the same code the friend
        // then types at sign-up.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my referral code : " + code));

        // The friend signs up with the code (Registration, then the OTP and a password).
        RegistrationActivity signUp = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // Filling these fields and ticking the terms box lets the send-OTP tap reach the server,
        // which checks the referral code.
        signUp.nameInput.setText("Friend");
        signUp.emailInput.setText("friend@example.com");
        signUp.referralInput.setText(code);
        signUp.termsCheckBox.setChecked(true);
        signUp.sendOtpButton.performClick();
        // The registration screen hands the new user's id to the OTP screen in "userid". finish
        // then sets the password through the API instead of going through that screen.
        String friend = Views.started(signUp, OtpActivity.class).getStringExtra("userid");
        assertNotNull(Member.finish(friend, "friend@example.com"));

        // A second referral screen is opened so the counts are fetched again after the friend
        // joined: one joined, one invited.
        ReferalActivity again = referralScreen();
        assertEquals("1", again.joinedText.getText().toString());
        assertEquals("1", again.inviteText.getText().toString());
        Button redeem = again.imagePager.findViewById(R.id.btn_refer_redeem); // the one-friend offer
        assertTrue(redeem.isEnabled());
        redeem.performClick();
        // A successful redeem shows the coupon-sent view inside the pager, followed by a toast
        // starting with "Redeemed!".
        assertTrue(Backend.until(() -> again.imagePager.findViewById(R.id.tv_coupon_sent).getVisibility() == View.VISIBLE));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Redeemed!"));

        // The referred users: follow the friend, open the profile.
        again.viewAllButton.performClick();
        ReferalViewAllActivity all = Robolectric.buildActivity(ReferalViewAllActivity.class, Views.started(again, ReferalViewAllActivity.class)).setup().get();
        // The referred list must hold exactly one row, the friend who signed up with the code.
        assertTrue(Backend.until(() -> Views.all(all.referralList, R.id.tv_followers_name).size() == 1));
        assertEquals("Friend", Views.text(all.referralList, R.id.tv_followers_name, 0));
        View follow = Views.all(all.referralList, R.id.ll__followers_follow).get(0);
        follow.performClick();
        // The follow view hides itself once the follow is done. followingIds, set to an empty JSON
        // array at sign-in, must then list the friend's id. Spaces are stripped so the check does
        // not depend on how the list is written.
        assertTrue(Backend.until(() -> follow.getVisibility() == View.GONE));
        assertEquals("[\"" + friend + "\"]", all.app.sessionHelper.followingIds.replace(" ", ""));
        ((View) Views.all(all.referralList, R.id.tv_followers_name).get(0).getParent()).performClick();
        // Tapping the row, the name view's parent, must open the profile with the friend's id in
        // "profile_id".
        assertEquals(friend, Views.started(all, ProfileActivity.class).getStringExtra("profile_id"));
    }

    @Test
    public void anUnknownReferralCodeIsRefusedAtSignUp() {
        // The backend is started directly because no Member.signUp call does it in this test.
        Backend.start();
        RegistrationActivity signUp = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        signUp.nameInput.setText("Stranger");
        signUp.emailInput.setText("stranger@example.com");
        signUp.referralInput.setText("NOSUCHCODE");
        signUp.termsCheckBox.setChecked(true);
        signUp.sendOtpButton.performClick();
        assertTrue(Backend.until(() -> "Invalid referral code".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal no screen is started. The forgot-password call confirms that the
        // server holds no account for that e-mail.
        assertEquals(null, shadowOf(signUp).getNextStartedActivity());
        assertEquals("No account found with these details", ServerAccounts.post("account/forgot_password_otp", "email", "stranger@example.com").get("message"));
    }

    @Test
    public void guestsAreAskedToSignUpBeforeCouponsCoinsOrReferrals() {
        Backend.start();
        // A guest from createGuestUser becomes the session through Member.signIn, which copies the
        // profile's guest flag.
        Member.signIn(Accounts.call(Member.api().createGuestUser("1", "device")).getUser());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        while (shadowOf(home).getNextStartedActivity() != null) ; // what the home screen starts itself
        // Each menu item must raise WantToContinueDialog. Dismissing it before the next item keeps
        // getLatestDialog on the newest one. At the end nothing must have been started.
        for (int item : new int[]{R.id.nav_coupon, R.id.nav_coin, R.id.nav_refer}) {
            home.onNavigationItemSelected(new RoboMenuItem(item));
            assertTrue(ShadowDialog.getLatestDialog() instanceof WantToContinueDialog);
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void leavingWhileTheReferralsLoadAndComingBackShowsThem() {
        Member.signUp("leaver@example.com", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_refer));
        ActivityController<ReferalActivity> screen = Robolectric.buildActivity(ReferalActivity.class, Views.started(home, ReferalActivity.class));
        // create, start and resume are called instead of setup so the screen can be paused and
        // stopped at once. referralInfo is still null then, showing the answer had not arrived.
        ReferalActivity refer = screen.create().start().resume().get();
        screen.pause().stop(); // the user leaves before the referrals have arrived
        assertEquals(null, refer.referralInfo);
        assertTrue(Backend.until(() -> refer.referralInfo != null));
        // After restart, the pager adapter, the counts, the hidden progress bar and a working
        // share button show the late data was applied.
        screen.restart().resume();
        assertTrue(Backend.until(() -> refer.imagePager.getAdapter() != null));
        assertEquals("0", refer.joinedText.getText().toString());
        assertEquals(View.GONE, refer.progressBar.getVisibility());
        refer.shareButton.performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(refer).getNextStartedActivity().getAction());
    }
}
