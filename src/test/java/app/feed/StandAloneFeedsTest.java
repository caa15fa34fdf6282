package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.PrivonoScreen.PrivonoActivity;
import com.dalvavex.Activity.SeldeTia.SeldeTiaActivity;
import com.dalvavex.Api.PostData.Post;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class StandAloneFeedsTest {

    @Test
    public void homeOpensTheFanStoryAndThreadFeeds() {
        Backend.start();
        String[] author = Fans.account("Story Teller");
        Fans.post(author, "type", "fan_story", "description", "stand-alone story");
        Fans.post(author, "type", "thread", "description", "stand-alone thread");
        Fans.post(author, "description", "plain fandom post", "file", "plain.mp4");
        Fans.signIn(Fans.account("Story Reader"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup feed = (ViewGroup) home.homeFragment.getView();

        HomeFeedTest.tab(feed, "Fan stories").performClick();
        Intent stories = shadowOf(home).getNextStartedActivity();
        SeldeTiaActivity storyFeed = Robolectric.buildActivity(SeldeTiaActivity.class, stories).setup().get();
        assertTrue(Backend.until(() -> !storyFeed.posts.isEmpty()));
        assertEquals("stand-alone story", storyFeed.posts.get(0).getDescription());
        for (Post p : storyFeed.posts) assertEquals("fan_story", p.getType());

        HomeFeedTest.tab(feed, "Threads").performClick();
        Intent threads = shadowOf(home).getNextStartedActivity();
        PrivonoActivity threadFeed = Robolectric.buildActivity(PrivonoActivity.class, threads).setup().get();
        assertTrue(Backend.until(() -> !threadFeed.postList.isEmpty()));
        assertEquals("stand-alone thread", threadFeed.postList.get(0).getDescription());
        for (Post p : threadFeed.postList) assertEquals("thread", p.getType());
    }
}
