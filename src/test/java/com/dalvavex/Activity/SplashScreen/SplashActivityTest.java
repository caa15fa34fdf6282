/*
 * Drives SplashActivity from the launcher intent and checks which screen it starts. With no stored
 * session it opens Landing. With a session it refreshes the profile and opens Home, whose host
 * fragment shows the feed. An install version code below the server's opens ForceUpdate. The
 * session case is also checked when the splash is paused and stopped mid-request. storeSession
 * creates a guest account through the API and saves it as the sign-in screens would. next
 * repeatedly advances the main looper's clock until the splash has started something.
 */
package com.dalvavex.Activity.SplashScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import androidx.fragment.app.Fragment;

import com.dalvavex.Activity.ForceUpdate.ForceUpdateActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.LandingScreen.LandingActivity;
import com.dalvavex.Application.DalvaVex;
import com.dalvavex.R;

import app.api.ApiClient;
import app.api.ApiService;
import app.api.profile.ProfileResponse;
import app.api.profile.UserProfile;
import app.home.feed.HomeFragment;
import app.testing.Backend;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The three routes of the start, through SplashActivity as the manifest launches it. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher filter, so the tests start the
        // splash the way the system does.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Stores the session of a new account, as the sign-in screens do before a restart. */
    private static void storeSession() {
        // A one-element array lets the callback hand back the reply to the waiting method.
        ProfileResponse[] answer = new ProfileResponse[1];
        ApiClient.getRetrofit().create(ApiService.class).createGuestUser("1", "device").enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                answer[0] = response.body();
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // Thrown on the main looper while Backend.until idles it, so a failed request
                // stops the test there.
                throw new AssertionError(t);
            }
        });
        assertTrue(Backend.until(() -> answer[0] != null));
        UserProfile user = answer[0].getUser();
        DalvaVex app = (DalvaVex) RuntimeEnvironment.getApplication();
        app.sessionHelper.sportsId = Integer.parseInt(user.getId());
        app.sessionHelper.authToken = user.getAuthToken();
        // Unlike Fans.signIn, this stores the user type and no name or guest flag.
        app.sessionHelper.userType = user.getUserType();
        app.sessionHelper.loggedOut = false;
        app.sessionHelper.save(app);
    }

    /** Runs the splash until it has started the next screen. */
    private static Intent next(SplashActivity splash) {
        Intent[] started = new Intent[1];
        assertTrue(Backend.until(() -> {
            // Each round moves the clock on two seconds, so timed splash steps run; Backend.until
            // still caps the real wait at five seconds.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            started[0] = shadowOf(splash).getNextStartedActivity();
            return started[0] != null;
        }));
        return started[0];
    }

    @Test
    public void withoutSessionOpensLanding() {
        Backend.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        assertEquals(LandingActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void withSessionRefreshesProfileAndOpensHomeWithItsFeed() {
        Backend.start();
        storeSession();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        Intent home = next(splash);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment feed = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertTrue(feed instanceof HomeFragment);
        // isShown needs the activity made visible above, or the feed would not count as shown.
        assertTrue(feed.getView().isShown());
    }

    @Test
    public void olderInstallThanTheServerVersionOpensForceUpdate() {
        Backend.start();
        storeSession();
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed version code to 0 makes the install older than the version the
        // server reports.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        assertEquals(ForceUpdateActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void leavingWhileTheProfileLoadsAndComingBackStillOpensHome() {
        Backend.start();
        storeSession();
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        // Two seconds is enough for the splash to send its profile request before it is left.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the profile request is sent
        // Stopping and then restarting while the answer is pending must still end with Home, not
        // with nothing started.
        screen.pause().stop();
        screen.restart().resume();
        assertEquals(HomeActivity.class.getName(), next(screen.get()).getComponent().getClassName());
    }
}
