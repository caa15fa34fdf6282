package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavex.Activity.Followers.Followers_FollowingActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.IntrestsScreen.InterestsActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    JsonObject me;

    @Before
    public void signIn() {
        Backend.start();
        me = Fans.signUp("Asha Rao");
        Fans.signIn(me);
    }

    static String playerId(String username) {
        JsonObject any = Fans.signUp("Lookup");
        return Fans.post("account/fetch_user", "user_id", Fans.id(any), "account_token", Fans.token(any), "username", username)
                .getAsJsonObject("user").get("id").getAsString();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity(); // permission requests
        assertEquals(String.valueOf(intent), type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void viewsOwnProfileFromTheDrawerAndAnotherFromALink() {
        JsonObject fan = Fans.signUp("Ben Fan");
        Fans.post("ixnolio/add_following", "user_id", Fans.id(fan), "account_token", Fans.token(fan), "following_id", Fans.id(me), "status", "1");
        String virat = playerId("virat.kohli");
        Fans.post("ixnolio/add_following", "user_id", Fans.id(me), "account_token", Fans.token(me), "following_id", virat, "status", "1");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navHeader.performClick();
        ProfileActivity own = next(home, ProfileActivity.class);
        assertTrue(Backend.until(() -> text(own, R.id.tv_profile_name).equals("Asha Rao")));
        assertEquals("1", text(own, R.id.tv_followers));
        assertEquals("1", text(own, R.id.tv_following));
        assertEquals(5, own.tabLayout.getTabCount());

        own.findViewById(R.id.ll_followers).performClick();
        Followers_FollowingActivity followers = next(own, Followers_FollowingActivity.class);
        assertTrue(Backend.until(() -> followers.items.size() == 1));
        assertEquals("Ben Fan", followers.items.get(0).getName());

        own.findViewById(R.id.ll_interest).performClick();
        InterestsActivity interests = next(own, InterestsActivity.class);
        assertTrue(Backend.until(() -> interests.recyclerView.getAdapter() != null && interests.recyclerView.getAdapter().getItemCount() == 1));

        HomeActivity linked = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fanhub.example/profile/virat.kohli"))).setup().get();
        ProfileActivity player = next(linked, ProfileActivity.class);
        assertTrue(Backend.until(() -> text(player, R.id.tv_profile_name).equals("Virat Kohli")));
        assertEquals("1", text(player, R.id.tv_followers));
        assertEquals(View.VISIBLE, player.findViewById(R.id.sp_following).getVisibility());
        assertEquals(2, player.tabLayout.getTabCount());
    }

    static int followers(JsonObject viewer, String profileId) {
        return Fans.post("account/fetch_user", "user_id", Fans.id(viewer), "account_token", Fans.token(viewer), "profile_id", profileId)
                .getAsJsonObject("user").get("followers").getAsInt();
    }

    @Test
    public void followsAndUnfollowsFromAProfileAndFollowsBackFromTheList() {
        JsonObject ben = Fans.signUp("Ben Fan");
        Fans.post("ixnolio/add_following", "user_id", Fans.id(ben), "account_token", Fans.token(ben), "following_id", Fans.id(me), "status", "1");

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("profile_id", Fans.id(ben))).setup().get();
        assertTrue(Backend.until(() -> text(profile, R.id.tv_profile_name).equals("Ben Fan")));
        profile.findViewById(R.id.ll_follow).performClick();
        assertTrue(Backend.until(() -> profile.findViewById(R.id.sp_following).getVisibility() == View.VISIBLE));
        assertEquals(1, followers(me, Fans.id(ben)));
        profile.findViewById(R.id.sp_following).performClick();
        assertTrue(Backend.until(() -> profile.findViewById(R.id.ll_follow).getVisibility() == View.VISIBLE));
        assertEquals(0, followers(me, Fans.id(ben)));

        Followers_FollowingActivity list = Robolectric.buildActivity(Followers_FollowingActivity.class,
                new Intent().putExtra("value", "followers").putExtra("profile_id", Fans.id(me))).setup().get();
        assertTrue(Backend.until(() -> list.items.size() == 1));
        RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.ll__followers_follow).performClick();
        assertTrue(Backend.until(() -> followers(me, Fans.id(ben)) == 1));
    }
}
