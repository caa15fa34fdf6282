package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dalvavex.Activity.FullPostScreen.FullPostActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.home.feed.HomeFragment;
import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class FullPostTest {

    static FullPostActivity open(Intent intent, String postId) {
        assertEquals(FullPostActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(postId, intent.getStringExtra("post_id"));
        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, intent).setup().get();
        assertTrue(Backend.until(() -> full.post != null && !full.comments.isEmpty()));
        return full;
    }

    /** The screen the activity started, past the permission request Home makes on start. */
    static Intent started(android.app.Activity activity) {
        Intent next;
        do next = shadowOf(activity).getNextStartedActivity(); while (next != null && next.getComponent() == null);
        return next;
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAPostFromTheFeedANotificationAndALink() {
        Backend.start();
        String[] author = Fans.account("Full Author");
        Map<?, ?> link = (Map<?, ?>) Fans.call("fandom/get_link_data", "user_id", author[0], "account_token", author[1], "link_url", "https://news.example/great-match").get("data");
        String id = Fans.post(author, "category", "update", "description", "full post body", "link_id", (String) link.get("id"), "file", "photo.jpg");
        Fans.call("fandom/add_comment", "user_id", author[0], "account_token", author[1], "article_id", id, "comment", "first!");
        Fans.signIn(Fans.account("Full Reader"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        assertTrue(Backend.until(() -> !feed.posts.isEmpty() && feed.posts.get(0).getId().equals(id)));
        feed.postRecycler.getChildAt(0).findViewById(R.id.ll_full_post_dis).performClick();
        FullPostActivity full = open(shadowOf(home).getNextStartedActivity(), id);
        assertEquals("full post body", text(full.getWindow().getDecorView(), R.id.tv_full_post_discription));
        assertEquals("great match", text(full.getWindow().getDecorView(), R.id.tv_post_title_bottom));
        assertEquals("first!", full.comments.get(0).getCommentText());

        Intent push = new Intent().putExtra("notificationClick", "1").putExtra("notification_id", "0").putExtra("type", "article")
                .putExtra("act_user", author[0]).putExtra("type_id", id).putExtra("act_id", "").putExtra("post_type", "fandom");
        HomeActivity fromPush = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
        open(started(fromPush), id);

        Intent link2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fanhub.example/posts/" + id));
        HomeActivity fromLink = Robolectric.buildActivity(HomeActivity.class, link2).setup().get();
        open(started(fromLink), id);
    }
}
