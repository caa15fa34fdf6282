/*
 * Robolectric tests that drive the app's feed screens through their views: the Home feed with
 * category tabs, paging and offline load-more; the IxnoLioActivity tabs and their filter screen;
 * the fan story and thread screens; and Explore. Each test starts a fresh backend with
 * Backend.start(), seeds accounts and posts through Fans and ServerAccounts, signs a reader in,
 * builds the activity, then clicks views and asserts each outcome through Backend.until. A click
 * that starts a screen does not launch it here, so the test reads the recorded Intent from
 * shadowOf(...).getNextStartedActivity() and builds the next activity from it. The tab and explore
 * helpers are shared with PostsTest.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.home.feed.HomeFragment;
import app.pririlix.IxnoLioFragment;
import app.testing.Backend;
import app.testing.Fans;
import app.testing.ServerAccounts;
import java.util.Map;
import com.dalvavex.Activity.FilterScreen.FilterIxnoLioActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.IxnoLioScreen.IxnoLioActivity;
import com.dalvavex.Activity.PrivonoScreen.PrivonoActivity;
import com.dalvavex.Activity.SeldeTia.SeldeTiaActivity;
import com.dalvavex.Activity.explore.ExploreActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The feed jobs, each from the screen the app opens it from, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    /**
     * Searches the view tree depth-first and returns the first Button whose text equals the label
     * exactly, case included. It returns null when no Button matches, so a caller's performClick()
     * on the result would then throw NullPointerException.
     */
    static Button tab(ViewGroup root, String text) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
            if (v instanceof ViewGroup) {
                Button b = tab((ViewGroup) v, text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /**
     * Covers the Home feed: the first page, filtering by category tab, like, comment and follow on
     * a row, and loading the second page of the Letters tab.
     */
    @Test
    public void homeFeedByCategoryPagedWithLikeCommentAndFollow() {
        Backend.start();
        String[] author = Fans.account("Author");
        // Seeds 11 letter posts and then one talent post, 12 in all, so the talent post is the
        // newest.
        for (int i = 0; i < 11; i++) Fans.post(author, "category", "letter", "description", "letter " + i);
        Fans.post(author, "category", "talent", "description", "my talent");
        Fans.signIn(Fans.account("Reader"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        // Only 10 of the 12 posts arrive on the first page, and the newest post, the talent one,
        // heads the list.
        assertTrue(Backend.until(() -> feed.posts.size() == 10));
        assertEquals("my talent", feed.posts.get(0).getDescription());

        // The Talent tab narrows the list in place inside the same fragment, so `feed.posts` is
        // still the list being checked.
        tab((ViewGroup) feed.getView(), "Talent").performClick();
        assertTrue(Backend.until(() -> feed.posts.stream().allMatch(p -> p.getCategory().equals("talent"))));
        View row = feed.postRecycler.getChildAt(0);
        assertEquals("my talent", ((TextView) row.findViewById(R.id.tv_post_description)).getText().toString());

        row.findViewById(R.id.iv_like_post).performClick();
        // The row is looked up again inside the check, so a rebound row still shows the new like
        // count.
        assertTrue(Backend.until(() -> ((TextView) feed.postRecycler.getChildAt(0).findViewById(R.id.tv_post_like)).getText().toString().equals("1")));

        // `liked` keeps the row view from this moment, and the comment and follow checks below
        // read that same view.
        View liked = feed.postRecycler.getChildAt(0);
        ((android.widget.EditText) liked.findViewById(R.id.et_comment)).setText("nice one");
        liked.findViewById(R.id.ll_send).performClick();
        assertTrue(Backend.until(() -> ((TextView) liked.findViewById(R.id.tv_post_comment)).getText().toString().equals("1")));
        liked.findViewById(R.id.iv_follow).performClick();
        // iv_follow is read as a TextView because its label changes to "Following" once the follow
        // has gone through.
        assertTrue(Backend.until(() -> ((TextView) liked.findViewById(R.id.iv_follow)).getText().toString().equals("Following")));

        tab((ViewGroup) feed.getView(), "Letters").performClick();
        // The Letters tab has 11 posts, so its first page holds 10 of them, "letter 10" down to
        // "letter 1".
        assertTrue(Backend.until(() -> feed.posts.size() == 10 && feed.posts.get(0).getCategory().equals("letter")));
        // 1 << 20 is 1,048,576 pixels, far past any content, so the scroll reaches the end of the
        // list and asks for the next page.
        feed.postRecycler.scrollTo(0, 1 << 20);
        assertTrue(Backend.until(() -> feed.posts.size() > 10));
        // The second page starts at index 10 with the oldest letter, "letter 0".
        assertEquals("letter 0", feed.posts.get(10).getDescription());
    }

    /** A new fan signs in and opens Explore from Home's bottom bar; its first posts have come. */
    static ExploreActivity explore(String viewer) {
        Fans.signIn(Fans.account(viewer));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The menu callback is called directly with a RoboMenuItem, and the Explore activity is
        // then built from the Intent that Home recorded.
        home.onNavigationItemSelected(new RoboMenuItem(R.id.explore_bottom));
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(Backend.until(() -> !explore.feedPosts.isEmpty()));
        return explore;
    }

    /**
     * Selects a tab of the IxnoLioActivity and returns the IxnoLioFragment that has a view and
     * whose posts have loaded. If more than one fragment has a view, the loop keeps the last one.
     */
    static IxnoLioFragment tab(IxnoLioActivity corner, int index) {
        corner.tabLayout.getTabAt(index).select();
        // A one-element array holds the result, because the lambda cannot assign a local variable.
        IxnoLioFragment[] shown = new IxnoLioFragment[1];
        Backend.until(() -> {
            for (Object f : corner.getSupportFragmentManager().getFragments())
                if (f instanceof IxnoLioFragment && ((IxnoLioFragment) f).getView() != null) shown[0] = (IxnoLioFragment) f;
            return shown[0] != null && !shown[0].posts.isEmpty();
        });
        return shown[0];
    }

    /**
     * Returns true when any loaded post has the text as its description or its title, with an
     * exact match. It returns false for an empty list.
     */
    static boolean has(IxnoLioFragment feed, String text) {
        for (Post p : feed.posts) if (text.equals(p.getDescription()) || text.equals(p.getTitle())) return true;
        return false;
    }

    /**
     * Opens the IxnoLioActivity from Home's menu, checks what each of its four tabs loads, then
     * narrows the first tab with the filter screen.
     */
    @Test
    public void fourTabsLoadTheirTypeAndTheFilterNarrowsTheList() {
        Backend.start();
        String[] author = Fans.account("Corner Author");
        String[] star = Fans.account("Zorro Starplayer");
        // Among these posts, "talent about zorro" is the only one that is in the talent category
        // and also tags the Zorro account. The filter later in this test relies on that.
        Fans.post(author, "category", "talent", "description", "talent about zorro", "tags", star[0]);
        Fans.post(author, "category", "talent", "description", "other talent");
        Fans.post(author, "category", "letter", "description", "letter about zorro", "tags", star[0]);
        Fans.post(author, "type", "thread", "description", "a corner thread");
        Fans.post(author, "type", "fan_story", "description", "a corner story");
        Fans.post(author, "question", "corner poll?", "options_a", "Yes", "options_b", "No");
        Fans.signIn(Fans.account("Corner Reader"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.fans_corner));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(IxnoLioActivity.class.getName(), open.getComponent().getClassName());
        IxnoLioActivity corner = Robolectric.buildActivity(IxnoLioActivity.class, open).setup().get();

        // These arrays run in parallel with the tab indexes 0 to 3. A null entry marks the poll
        // tab, which is checked by its question instead of by a description.
        String[] types = {"fandom", "thread", "fan_story", "poll"};
        String[] mine = {"talent about zorro", "a corner thread", "a corner story", null};
        // The tabs are visited from the last to the first, so each selection is a real change of
        // tab.
        for (int i = 3; i >= 0; i--) {
            IxnoLioFragment feed = tab(corner, i);
            assertEquals(types[i], feed.filterType);
            // Tab 0 is checked only for leaving out threads and fan stories. Every other tab must
            // hold only its own type, and the failure message is the type that did not fit.
            for (Post p : feed.posts) assertTrue(p.getType(), i == 0 ? !p.getType().equals("thread") && !p.getType().equals("fan_story") : p.getType().equals(types[i]));
            if (mine[i] != null) assertTrue(has(feed, mine[i]));
            else assertEquals("corner poll?", feed.posts.get(0).getPoll().getQuestion());
        }

        // Going back to tab 0 gives the fandom fragment that the filter result must narrow.
        IxnoLioFragment fandom = tab(corner, 0);
        fandom.getView().findViewById(R.id.fb_fans_corner_filter).performClick();
        Intent filterIntent = shadowOf(corner).getNextStartedActivity();
        FilterIxnoLioActivity filter = Robolectric.buildActivity(FilterIxnoLioActivity.class, filterIntent).setup().get();
        filter.findViewById(R.id.ll_filter_talent).performClick();
        ((EditText) filter.findViewById(R.id.search_box)).setText("Zorro");
        // The search for "Zorro" must narrow the list of fans to exactly one row before that row
        // is picked.
        assertTrue(Backend.until(() -> filter.rv_tag_fans.getChildCount() == 1));
        filter.rv_tag_fans.getChildAt(0).performClick();
        filter.findViewById(R.id.btn_apply_filter).performClick();
        assertTrue(filter.isFinishing());
        // The result is not delivered on its own between activities built separately, so the
        // filter's result Intent is handed to the corner screen here.
        shadowOf(corner).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // Filtering by talent and by the Zorro tag together leaves one post out of the seeded set.
        assertTrue(Backend.until(() -> fandom.posts.size() == 1));
        assertEquals("talent about zorro", fandom.posts.get(0).getDescription());
    }

    /**
     * The "Fan stories" and "Threads" tabs on Home start their own screens rather than filtering
     * the Home list.
     */
    @Test
    public void homeOpensTheFanStoryAndThreadFeeds() {
        Backend.start();
        String[] author = Fans.account("Story Teller");
        Fans.post(author, "type", "fan_story", "description", "stand-alone story");
        Fans.post(author, "type", "thread", "description", "stand-alone thread");
        // This post has no type of its own, so it must appear in neither the story list nor the
        // thread list.
        Fans.post(author, "description", "plain fandom post", "file", "plain.mp4");
        Fans.signIn(Fans.account("Story Reader"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup feed = (ViewGroup) home.homeFragment.getView();

        tab(feed, "Fan stories").performClick();
        Intent stories = shadowOf(home).getNextStartedActivity();
        SeldeTiaActivity storyFeed = Robolectric.buildActivity(SeldeTiaActivity.class, stories).setup().get();
        assertTrue(Backend.until(() -> !storyFeed.posts.isEmpty()));
        assertEquals("stand-alone story", storyFeed.posts.get(0).getDescription());
        // Every loaded post has to be a fan story, so the plain post and the thread are both left
        // out.
        for (Post p : storyFeed.posts) assertEquals("fan_story", p.getType());

        tab(feed, "Threads").performClick();
        Intent threads = shadowOf(home).getNextStartedActivity();
        PrivonoActivity threadFeed = Robolectric.buildActivity(PrivonoActivity.class, threads).setup().get();
        assertTrue(Backend.until(() -> !threadFeed.postList.isEmpty()));
        assertEquals("stand-alone thread", threadFeed.postList.get(0).getDescription());
        for (Post p : threadFeed.postList) assertEquals("thread", p.getType());
    }

    /**
     * Explore lists video posts, reshares included, and a tap on a clip raises the server's view
     * count.
     */
    @Test
    public void exploreShowsOnlyVideoPostsAndOpensTheFilter() {
        Backend.start();
        String[] author = Fans.account("Video Author");
        String clip = Fans.post(author, "description", "explore clip", "file", "clip.mp4");
        Fans.post(author, "description", "explore text only");
        String[] resharer = Fans.account("Resharer");
        // The resharer shares the clip through the API with its own text, which makes the reshare
        // the newest post.
        ServerAccounts.post("fandom/re_share_post", "user_id", resharer[0], "account_token", resharer[1], "article_id", clip, "description", "reshared clip");
        ExploreActivity explore = explore("Video Reader");
        // The reshare comes first and the original clip second, and the text-only post is left out
        // entirely.
        assertEquals("reshared clip", explore.feedPosts.get(0).getDescription());
        assertEquals("explore clip", explore.feedPosts.get(1).getDescription());
        for (Post p : explore.feedPosts) assertFalse(p.getDescription().equals("explore text only"));
        explore.recyclerView.getChildAt(0).findViewById(R.id.rl_mediaContainer).performClick();
        // The resharer's credentials are used to read the original clip's details, and its
        // video_count must become "1" after the tap.
        assertTrue(Backend.until(() -> "1".equals(((Map<?, ?>) ServerAccounts.post("fandom/get_posts_details", "user_id", resharer[0],
                "account_token", resharer[1], "article_id", clip).get("post")).get("video_count"))));

        explore.findViewById(R.id.fb_fans_corner_filter).performClick();
        Intent filter = shadowOf(explore).getNextStartedActivity();
        assertEquals(FilterIxnoLioActivity.class.getName(), filter.getComponent().getClassName());
        // The filter screen opened from Explore receives "seldetia" in its "value" extra.
        assertEquals("seldetia", filter.getStringExtra("value"));
    }

    /**
     * A tap on the media of a feed row is counted by the server, and the row's label changes from
     * "0 views" to "1 views".
     */
    @Test
    public void playingAFeedVideoCountsTheViewThroughTheServer() {
        Backend.start();
        String[] author = Fans.account("Clip Author");
        Fans.post(author, "category", "art", "description", "art clip", "file", "art.mp4");
        Fans.signIn(Fans.account("Clip Watcher"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        tab((android.view.ViewGroup) feed.getView(), "Art").performClick();
        assertTrue(Backend.until(() -> !feed.posts.isEmpty() && feed.posts.get(0).getDescription().equals("art clip")));
        TextView views = feed.postRecycler.getChildAt(0).findViewById(R.id.tv_video_count);
        assertEquals("0 views", views.getText().toString());
        feed.postRecycler.getChildAt(0).findViewById(R.id.rl_mediaContainer).performClick();
        assertTrue(Backend.until(() -> views.getText().toString().equals("1 views")));
    }

    /**
     * A load-more that fails while the device is offline must not block the next page once the
     * network is back.
     */
    @Test
    public void homeFeedLoadsTheNextPageAfterALoadMoreWhileOffline() {
        Backend.start();
        String[] author = Fans.account("Offline Author");
        for (int i = 0; i < 11; i++) Fans.post(author, "category", "letter", "description", "offline letter " + i);
        Fans.post(author, "category", "talent", "description", "offline talent"); // heads the unfiltered feed, not the letters
        Fans.signIn(Fans.account("Offline Reader"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        assertTrue(Backend.until(() -> feed.posts.size() == 10));
        tab((ViewGroup) feed.getView(), "Letters").performClick();
        assertTrue(Backend.until(() -> feed.posts.size() == 10 && feed.posts.get(0).getDescription().equals("offline letter 10")));

        // Every network the ConnectivityManager reports is marked disconnected for the first
        // scroll to the end and then marked connected again.
        NetworkInfo[] networks = ((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
        for (NetworkInfo n : networks) shadowOf(n).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        feed.postRecycler.scrollTo(0, 1 << 20);
        for (NetworkInfo n : networks) shadowOf(n).setConnectionStatus(NetworkInfo.State.CONNECTED);
        // Scrolling back to the top and then to the end again makes a second load-more request,
        // this time with the network up.
        feed.postRecycler.scrollTo(0, 0);
        feed.postRecycler.scrollTo(0, 1 << 20);
        assertTrue(Backend.until(() -> feed.posts.size() > 10));
        assertEquals("offline letter 0", feed.posts.get(10).getDescription());
    }

    /**
     * Covers entering and leaving fullscreen on a reshared clip in Explore twice in a row, using
     * both the row's media and the player's button.
     */
    @Test
    public void aResharedClipGoesFullscreenAgainAfterLeavingIt() {
        Backend.start();
        String[] author = Fans.account("Replay Author");
        String clip = Fans.post(author, "description", "replay clip", "file", "replay.mp4");
        String[] resharer = Fans.account("Replay Resharer");
        ServerAccounts.post("fandom/re_share_post", "user_id", resharer[0], "account_token", resharer[1], "article_id", clip, "description", "reshared replay");
        ExploreActivity explore = explore("Replay Watcher");
        View media = explore.recyclerView.getChildAt(0).findViewById(R.id.rl_mediaContainer);
        media.performClick();
        assertTrue(explore.adapter.isFullscreen);
        // The first press of fullscreenButton leaves fullscreen, and the row's media must be
        // visible again.
        explore.adapter.fullscreenButton.performClick();
        assertFalse(explore.adapter.isFullscreen);
        assertEquals(View.VISIBLE, media.getVisibility());
        media.performClick();
        assertTrue(explore.adapter.isFullscreen);
        explore.adapter.fullscreenButton.performClick();
        explore.adapter.fullscreenButton.performClick(); // the player's own button, back in the row
        assertTrue(explore.adapter.isFullscreen);
    }

    /**
     * A reshare row shows the original author's name, and the profile picture opens that author's
     * profile rather than the resharer's.
     */
    @Test
    public void theSharedAuthorsPictureOpensTheAuthorsProfile() {
        Backend.start();
        String[] author = Fans.account("Pictured Author");
        String clip = Fans.post(author, "description", "pictured clip", "file", "pictured.mp4");
        String[] resharer = Fans.account("Picture Resharer");
        ServerAccounts.post("fandom/re_share_post", "user_id", resharer[0], "account_token", resharer[1], "article_id", clip, "description", "reshared pictured clip");
        ExploreActivity explore = explore("Picture Viewer");
        View row = explore.recyclerView.getChildAt(0);
        assertEquals("Pictured Author", ((TextView) row.findViewById(R.id.tv_post_name)).getText().toString());
        row.findViewById(R.id.profile_image).performClick();
        // The started Intent carries the original author's id in "profile_id".
        assertEquals(author[0], shadowOf(explore).getNextStartedActivity().getStringExtra("profile_id"));
    }

    /**
     * A like sent just before the Home screen is stopped must still be shown when the screen comes
     * back.
     */
    @Test
    public void aLikeStillOnItsWayWhenTheUserLeavesTheHomeFeedIsShownOnReturn() {
        server.BackendServer backend = Backend.start();
        String[] author = Fans.account("Late Like Author");
        Fans.post(author, "category", "art", "description", "liked on the way out");
        Fans.signIn(Fans.account("Late Liker"));
        org.robolectric.android.controller.ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeFragment feed = screen.get().homeFragment;
        assertTrue(Backend.until(() -> !feed.posts.isEmpty() && feed.posts.get(0).getDescription().equals("liked on the way out")));
        TextView likes = feed.postRecycler.getChildAt(0).findViewById(R.id.tv_post_like);
        // The add_like request is held by server.QuizClock.heldWhile while the block runs, so the
        // screen stops before the server answers.
        server.QuizClock.heldWhile(backend, "fandom/add_like", () -> {
            feed.postRecycler.getChildAt(0).findViewById(R.id.iv_like_post).performClick();
            screen.pause().stop(); // left while the like is on its way
        });
        // `likes` is the row view from before the stop, and it must still receive the count of 1
        // after the reply arrives.
        assertTrue(Backend.until(() -> likes.getText().toString().equals("1")));
        screen.restart().start().resume();
        // After restart, start and resume, the row in the recycler must still show the like.
        assertEquals("1", ((TextView) feed.postRecycler.getChildAt(0).findViewById(R.id.tv_post_like)).getText().toString());
    }
}
