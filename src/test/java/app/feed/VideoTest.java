package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dalvavex.Activity.FilterScreen.FilterIxnoLioActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.explore.ExploreActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.home.feed.HomeFragment;
import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void exploreShowsOnlyVideoPostsAndOpensTheFilter() {
        Backend.start();
        String[] author = Fans.account("Video Author");
        Fans.post(author, "description", "explore clip", "file", "clip.mp4");
        Fans.post(author, "description", "explore text only");
        Fans.signIn(Fans.account("Video Reader"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onNavigationItemSelected(new RoboMenuItem(R.id.explore_bottom));
        Intent open = shadowOf(home).getNextStartedActivity();
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class, open).setup().get();
        assertTrue(Backend.until(() -> !explore.feedPosts.isEmpty()));
        assertEquals("explore clip", explore.feedPosts.get(0).getDescription());
        for (Post p : explore.feedPosts) assertFalse(p.getDescription().equals("explore text only"));

        explore.findViewById(R.id.fb_fans_corner_filter).performClick();
        Intent filter = shadowOf(explore).getNextStartedActivity();
        assertEquals(FilterIxnoLioActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("seldetia", filter.getStringExtra("value"));
    }

    @Test
    public void playingAFeedVideoCountsTheViewThroughTheServer() {
        Backend.start();
        String[] author = Fans.account("Clip Author");
        Fans.post(author, "category", "art", "description", "art clip", "file", "art.mp4");
        Fans.signIn(Fans.account("Clip Watcher"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        HomeFeedTest.tab((android.view.ViewGroup) feed.getView(), "Art").performClick();
        assertTrue(Backend.until(() -> !feed.posts.isEmpty() && feed.posts.get(0).getDescription().equals("art clip")));
        TextView views = feed.postRecycler.getChildAt(0).findViewById(R.id.tv_video_count);
        assertEquals("0 views", views.getText().toString());
        feed.postRecycler.getChildAt(0).findViewById(R.id.rl_mediaContainer).performClick();
        assertTrue(Backend.until(() -> views.getText().toString().equals("1 views")));
    }
}
