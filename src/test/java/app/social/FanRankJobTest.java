/*
 * Drives the fan rank, top fans and rank share screens under Robolectric against a backend started
 * for each test. Fans and their follows are created through the API before any screen opens. Each
 * test signs a user in and builds each screen from the intent the previous screen started. It then
 * waits with Backend.until for the asynchronous answers before asserting on the rendered text. The
 * helpers at the end wrap a screen in a counting proxy, type a search word as two quick edits, and
 * count how often a name is shown.
 */
package app.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import com.dalvavex.Activity.FanRankShare.FanRankShareActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;
import com.dalvavex.Activity.TopFansScreen.TopFansActivity;
import com.dalvavex.Activity.TopRankScreen.FanRankActivity;
import com.dalvavex.R;

import f.h.a.comment2.CommentView;

import app.api.profile.UserProfile;
import app.ranking.view.MediaItemView;
import app.testing.Backend;
import app.testing.Accounts;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class FanRankJobTest {
    @Test
    public void ranksFansByActivityFollowsOneAndSharesTheRankCard() throws Exception {
        Backend.start();
        UserProfile alpha = Fans.create("Rankfan Alpha"), beta = Fans.create("Rankfan Beta"), me = Fans.create("Rankfan Me");
        // Beta follows Alpha, so Alpha has one follower and Beta none; the rank checks below
        // expect Alpha at #1 and Beta at #2.
        Accounts.call(Accounts.api().addFollowing(beta.getId(), alpha.getId(), beta.getAuthToken(), "fan", "1"));
        // The signed-in user's following list is an empty JSON array, so the user starts out
        // following nobody.
        Fans.signIn(me).sessionHelper.followingIds = "[]";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_fan_rank));
        FanRankActivity rank = Robolectric.buildActivity(FanRankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> !rank.displayedFans.isEmpty())); // the unfiltered ranking first, then the search
        rank.searchView.setText("Rankfan");
        // This wait also needs Beta's row to appear, because displayedFans is already non-empty
        // from the unfiltered ranking and would pass at once.
        assertTrue(Backend.until(() -> !rank.displayedFans.isEmpty() && Fans.text(rank.recyclerView).contains("Rankfan Beta")));
        assertTrue(Fans.text(Fans.row(rank.recyclerView, "Rankfan Alpha")).contains("#1"));
        assertTrue(Fans.text(Fans.row(rank.recyclerView, "Rankfan Beta")).contains("#2"));

        // Following Beta from its row must reach both the session's following ids and the server,
        // where Beta's follower count goes from none to "1".
        Fans.row(rank.recyclerView, "Rankfan Beta").findViewById(R.id.fan_rank_btn_layout).performClick();
        assertTrue(Backend.until(() -> rank.app.sessionHelper.followingIds.contains(beta.getId())));
        assertEquals("1", Accounts.call(Accounts.api().fetchUser(me.getId(), "", "", beta.getId(), me.getAuthToken(), "", "")).getUser().getFollowersCount());

        // Tapping Alpha's row itself, not its follow button, opens the share screen for that rank.
        Fans.row(rank.recyclerView, "Rankfan Alpha").performClick();
        FanRankShareActivity share = Robolectric.buildActivity(FanRankShareActivity.class, shadowOf(rank).getNextStartedActivity()).setup().get();
        assertEquals("#1 fan of", share.rankText.getText().toString());
        assertEquals("Rankfan Alpha", share.communityNameText.getText().toString());
        share.shareButton.performClick();
        // The main looper is advanced by a second after the share tap so that delayed work posted
        // by the share step runs before the send intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The image is checked from end to end: the extra must be a content URI of the app's
        // provider, and reading it must decode to a bitmap with a positive width.
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dalvavex.provider", image.getAuthority());
        // The stream is left open: closing a ParcelFileDescriptor needs java.io internals on this JDK.
        InputStream in = share.getContentResolver().openInputStream(image);
        assertTrue(BitmapFactory.decodeStream(in).getWidth() > 0);
    }

    @Test
    public void listsTheTopFansOfAProfile() {
        Backend.start();
        UserProfile star = Fans.create("Topfan Star"), fan1 = Fans.create("Topfan One"), fan2 = Fans.create("Topfan Two"), me = Fans.create("Topfan Me");
        Accounts.call(Accounts.api().addFollowing(fan1.getId(), star.getId(), fan1.getAuthToken(), "fan", "1"));
        Accounts.call(Accounts.api().addFollowing(fan2.getId(), star.getId(), fan2.getAuthToken(), "fan", "1"));
        Fans.signIn(me).sessionHelper.followingIds = "[]";

        Intent open = new Intent().putExtra("profile_id", star.getId()).putExtra("username", "");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, open).setup().get();
        assertTrue(Backend.until(() -> Fans.text(profile.getWindow().getDecorView()).contains("Topfan Star")));
        profile.findViewById(R.id.tv_top_view_all).performClick();
        TopFansActivity top = Robolectric.buildActivity(TopFansActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> Fans.text(top.recyclerView).contains("Topfan Two")));
        assertTrue(Fans.text(top.recyclerView).contains("Topfan One"));
    }

    /** The screen, seen by its presenter through a view that counts the answers handed to method. */
    static <V> V counting(Class<V> view, V screen, String method, AtomicInteger answers) {
        // The proxy implements only the interface view, so the presenter reaches the screen
        // through that interface alone. Each call is forwarded to screen by reflection and its
        // return value is passed back. A call is counted when its name equals method, whatever the
        // overload or arguments.
        return view.cast(Proxy.newProxyInstance(view.getClassLoader(), new Class<?>[]{view}, (proxy, m, args) -> {
            if (m.getName().equals(method)) answers.incrementAndGet();
            return m.invoke(screen, args);
        }));
    }

    /** Types three letters and then a fourth before either search is answered; waits for both answers. */
    static void typeQuickly(AutoCompleteTextView search, String word, AtomicInteger answers) {
        // The wait is for two more answers than were counted before, not for an absolute count.
        // word needs at least three characters, or substring throws. With "Qyzf" the field gets
        // "Qyz" and then "f".
        int before = answers.get();
        search.setText(word.substring(0, 3));
        search.append(word.substring(3));
        assertTrue(Backend.until(() -> answers.get() == before + 2));
    }

    /** How many times name is shown under list. */
    static int times(View list, String name) {
        // split with limit -1 keeps trailing empty strings, so the number of pieces is the number
        // of occurrences plus one. For the text "A x A" and the name "A", the pieces are "", " x "
        // and "", giving 2. name is read as a regular expression.
        return Fans.text(list).split(name, -1).length - 1;
    }

    @Test
    public void typingQuicklyListsAMatchingFanOnceInTheRankAndTheTopFans() {
        Backend.start();
        UserProfile star = Fans.create("Quickstar Host"), fan = Fans.create("Qyzfan Solo");
        // The one fan follows the host, so it can be listed both in the rank and in the host's top
        // fans.
        Accounts.call(Accounts.api().addFollowing(fan.getId(), star.getId(), fan.getAuthToken(), "fan", "1"));
        Fans.signIn(Fans.create("Quick Typist")).sessionHelper.followingIds = "[]";
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AtomicInteger answers = new AtomicInteger();

        home.onNavigationItemSelected(new RoboMenuItem(R.id.nav_fan_rank));
        FanRankActivity rank = Robolectric.buildActivity(FanRankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> !rank.displayedFans.isEmpty())); // the unfiltered ranking first
        // The presenter's view is replaced by the counting proxy only after the first load, so
        // only the showReplies answers to the two search edits are counted.
        rank.presenter.view = counting(CommentView.class, rank, "showReplies", answers);
        typeQuickly(rank.searchView, "Qyzf", answers);
        // After both answers, the fan must be shown exactly once: the answers to "Qyz" and to
        // "Qyzf" must not leave the same fan listed twice.
        assertEquals(1, times(rank.recyclerView, "Qyzfan Solo"));

        // The top fans screen is opened straight from an intent that holds only the host's id.
        TopFansActivity top = Robolectric.buildActivity(TopFansActivity.class, new Intent().putExtra("profile_id", star.getId())).setup().get();
        assertTrue(Backend.until(() -> Fans.text(top.recyclerView).contains("Qyzfan Solo")));
        // The same check on the top fans presenter, this time counting showRating calls, with the
        // shared counter carrying on from the rank part.
        top.presenter.view = counting(MediaItemView.class, top, "showRating", answers);
        typeQuickly(top.searchView, "Qyzf", answers);
        assertEquals(1, times(top.recyclerView, "Qyzfan Solo"));
    }
}
