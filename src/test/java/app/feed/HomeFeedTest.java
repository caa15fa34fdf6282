package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home.feed.HomeFragment;
import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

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

    @Test
    public void homeFeedByCategoryPagedWithLikeCommentAndFollow() {
        Backend.start();
        String[] author = Fans.account("Author");
        for (int i = 0; i < 11; i++) Fans.post(author, "category", "letter", "description", "letter " + i);
        Fans.post(author, "category", "talent", "description", "my talent");
        Fans.signIn(Fans.account("Reader"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        assertTrue(Backend.until(() -> feed.posts.size() == 10));
        assertEquals("my talent", feed.posts.get(0).getDescription());

        tab((ViewGroup) feed.getView(), "Talent").performClick();
        assertTrue(Backend.until(() -> feed.posts.get(0).getCategory().equals("talent")));
        for (com.dalvavex.Api.PostData.Post p : feed.posts) assertEquals("talent", p.getCategory());
        View row = feed.postRecycler.getChildAt(0);
        assertEquals("my talent", ((TextView) row.findViewById(R.id.tv_post_description)).getText().toString());

        row.findViewById(R.id.iv_like_post).performClick();
        assertTrue(Backend.until(() -> ((TextView) feed.postRecycler.getChildAt(0).findViewById(R.id.tv_post_like)).getText().toString().equals("1")));

        View liked = feed.postRecycler.getChildAt(0);
        ((android.widget.EditText) liked.findViewById(R.id.et_comment)).setText("nice one");
        liked.findViewById(R.id.ll_send).performClick();
        assertTrue(Backend.until(() -> ((TextView) liked.findViewById(R.id.tv_post_comment)).getText().toString().equals("1")));
        liked.findViewById(R.id.iv_follow).performClick();
        assertTrue(Backend.until(() -> ((TextView) liked.findViewById(R.id.iv_follow)).getText().toString().equals("Following")));

        tab((ViewGroup) feed.getView(), "Letters").performClick();
        assertTrue(Backend.until(() -> feed.posts.size() == 10 && feed.posts.get(0).getCategory().equals("letter")));
        feed.postRecycler.scrollTo(0, 1 << 20);
        assertTrue(Backend.until(() -> feed.posts.size() > 10));
        assertEquals("letter 0", feed.posts.get(10).getDescription());
    }
}
