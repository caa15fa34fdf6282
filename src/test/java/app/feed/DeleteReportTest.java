package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavex.Activity.FullPostScreen.FullPostActivity;
import com.dalvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class DeleteReportTest {

    static TextView menuItem(FullPostActivity full) {
        assertTrue(Backend.until(() -> full.post != null));
        full.findViewById(R.id.ll_full_post_setting).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete);
    }

    @Test
    public void deleteOwnPostAndReportAnother() {
        Backend.start();
        String[] other = Fans.account("Reported Author");
        String theirs = Fans.post(other, "description", "offensive");
        String[] me = Fans.signIn(Fans.account("Post Owner"));
        String mine = Fans.post(me, "description", "my mistake");

        FullPostActivity own = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", mine)).setup().get();
        TextView delete = menuItem(own);
        assertEquals("Delete", delete.getText().toString());
        delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_delete).performClick();
        assertTrue(Backend.until(own::isFinishing));
        assertEquals("201", Fans.call("fandom/get_posts_details", "user_id", me[0], "account_token", me[1], "article_id", mine).get("code"));

        FullPostActivity foreign = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", theirs)).setup().get();
        TextView report = menuItem(foreign);
        assertEquals("Report/Flag", report.getText().toString());
        report.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_dialog_message)).setText("spam");
        reason.findViewById(R.id.btn_dialog_report).performClick();
        assertTrue(Backend.until(() -> "Thanks, we will review this article".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertEquals("200", Fans.call("fandom/get_posts_details", "user_id", me[0], "account_token", me[1], "article_id", theirs).get("code"));
    }
}
