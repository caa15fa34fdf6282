package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalvavex.Activity.FullPostScreen.FullPostActivity;
import com.dalvavex.Activity.LikeScreen.LikeActivity;
import com.dalvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class LikeTest {

    @Test
    public void likeAPostListItsLikersAndFollowOne() {
        Backend.start();
        String[] author = Fans.account("Liked Author");
        String id = Fans.post(author, "description", "like me");
        Fans.call("fandom/add_like", "user_id", author[0], "account_token", author[1], "article_id", id);
        String[] me = Fans.signIn(Fans.account("Liker"));

        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", id)).setup().get();
        TextView count = full.findViewById(R.id.tv_full_post_like);
        assertTrue(Backend.until(() -> count.getText().toString().equals("1")));
        full.findViewById(R.id.iv_full_like_post).performClick();
        assertTrue(Backend.until(() -> count.getText().toString().equals("2")));

        count.performClick();
        Intent open = shadowOf(full).getNextStartedActivity();
        assertEquals(id, open.getStringExtra("post_id"));
        LikeActivity likes = Robolectric.buildActivity(LikeActivity.class, open).setup().get();
        assertTrue(Backend.until(() -> likes.likes.size() == 2));
        int row = likes.likes.get(0).getId().equals(author[0]) ? 0 : 1;
        View follow = likes.recyclerView.getChildAt(row).findViewById(R.id.ll__followers_follow);
        follow.performClick();
        assertTrue(Backend.until(() -> follow.getVisibility() == View.GONE));
        Map<?, ?> user = (Map<?, ?>) Fans.call("account/fetch_user", "user_id", me[0], "account_token", me[1], "profile_id", author[0]).get("user");
        assertEquals(Boolean.TRUE, user.get("is_follow"));
    }
}
