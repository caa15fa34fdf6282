package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.IxnoLioScreen.IxnoLioActivity;
import com.dalvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.home.feed.HomeFragment;
import app.pririlix.IxnoLioFragment;
import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class PollTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void voteShowsTheServersCountsAndASecondVoteIsRefused() {
        Backend.start();
        String[] author = Fans.account("Poll Author");
        String id = Fans.post(author, "question", "Best format?", "options_a", "Tests", "options_b", "T20");
        String[] other = Fans.account("Early Voter");
        String pollId = (String) ((java.util.Map<?, ?>) ((java.util.Map<?, ?>) Fans.call("fandom/get_posts_details", "user_id", other[0], "account_token", other[1], "article_id", id)
                .get("post")).get("poll_info")).get("id");
        Fans.call("poll/add_poll_option", "user_id", other[0], "account_token", other[1], "poll_id", pollId, "selected_option", "option_b");
        Fans.signIn(Fans.account("Poll Voter"));

        IxnoLioActivity corner = Robolectric.buildActivity(IxnoLioActivity.class).setup().get();
        IxnoLioFragment polls = FansCornerTest.tab(corner, 3);
        assertEquals(id, polls.posts.get(0).getId());
        View staleRow = polls.postsRecycler.getChildAt(0);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        assertTrue(Backend.until(() -> !feed.posts.isEmpty() && feed.posts.get(0).getId().equals(id)));
        View row = feed.postRecycler.getChildAt(0);
        row.findViewById(R.id.ll_question_one).performClick();
        assertTrue(Backend.until(() -> text(row, R.id.tv_question_one_pre).equals("50.0%")));
        assertEquals("50.0%", text(row, R.id.tv_question_two_pre));
        assertTrue(!row.findViewById(R.id.ll_question_two).isEnabled());

        staleRow.findViewById(R.id.ll_question_two).performClick();
        assertTrue(Backend.until(() -> "You have already voted in this poll".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        java.util.Map<?, ?> poll = (java.util.Map<?, ?>) ((java.util.Map<?, ?>) Fans.call("fandom/get_posts_details", "user_id", author[0], "account_token", author[1], "article_id", id)
                .get("post")).get("poll_info");
        assertEquals("1", poll.get("option_a_count"));
        assertEquals("1", poll.get("option_b_count"));
    }
}
