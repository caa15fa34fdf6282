package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalvavex.Activity.FullCommentScreen.CommentActivity;
import com.dalvavex.Activity.FullPostScreen.FullPostActivity;
import com.dalvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import app.comment2.Comment;
import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    static List<Map<String, Object>> serverComments(String[] who, String postId) {
        return (List<Map<String, Object>>) Fans.call("fandom/get_post_comments", "user_id", who[0], "account_token", who[1], "article_id", postId).get("comments");
    }

    static int find(List<Comment> comments, String text) {
        for (int i = 0; i < comments.size(); i++) if (comments.get(i).getCommentText().startsWith(text)) return i;
        throw new AssertionError(text);
    }

    static Dialog menu(CommentActivity screen, int position) {
        screen.commentList.getChildAt(position).findViewById(R.id.iv_comment_setting).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void writeWithAMentionRemoveMyTagReportAndDeleteOwn() {
        Backend.start();
        String[] author = Fans.account("Comment Author");
        String[] friend = Fans.account("Quentin Mentionable");
        String[] me = Fans.account("Commenter");
        String id = Fans.post(author, "description", "talk about it");
        Fans.call("fandom/add_comment", "user_id", author[0], "account_token", author[1], "article_id", id, "comment", "hey @Commenter", "tags", me[0]);
        Fans.signIn(me);

        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", id)).setup().get();
        assertTrue(Backend.until(() -> full.comments.size() == 1));
        full.findViewById(R.id.tv_full_comment).performClick();
        Intent open = shadowOf(full).getNextStartedActivity();
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
        assertTrue(Backend.until(() -> screen.comments.size() == 1));

        EditText input = screen.findViewById(R.id.et_comment);
        input.setSelection(0);
        input.getText().insert(0, "well said @Quent");
        assertTrue(Backend.until(() -> screen.tagFansList.getChildCount() == 1));
        screen.tagFansList.getChildAt(0).performClick();
        assertEquals("well said @Quentin Mentionable ", input.getText().toString());
        screen.findViewById(R.id.rl_send_comment).performClick();
        assertTrue(Backend.until(() -> input.getText().length() == 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100)); // the screen's refresh
        assertTrue(Backend.until(() -> screen.comments.size() == 2));
        screen.findViewById(R.id.tv_new_comment).performClick();
        Map<String, Object> mine = serverComments(me, id).get(1);
        assertEquals(friend[0], ((Map<?, ?>) ((List<?>) mine.get("tag")).get(0)).get("user_id"));

        menu(screen, find(screen.comments, "hey")).findViewById(R.id.tv_tag_delete).performClick();
        assertTrue(Backend.until(() -> ((List<?>) serverComments(me, id).get(0).get("tag")).isEmpty()));

        Dialog other = menu(screen, find(screen.comments, "hey"));
        other.findViewById(R.id.tv_delete).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.et_dialog_message)).setText("rude");
        report.findViewById(R.id.btn_dialog_report).performClick();
        assertTrue(Backend.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Thanks")));

        Dialog own = menu(screen, find(screen.comments, "well said"));
        own.findViewById(R.id.tv_delete).performClick();
        assertTrue(Backend.until(() -> serverComments(me, id).size() == 1));
        assertFalse(String.valueOf(serverComments(me, id).get(0).get("comment")).startsWith("well said"));
    }
}
