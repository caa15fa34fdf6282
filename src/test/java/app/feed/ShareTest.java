package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavex.Activity.FullPostScreen.FullPostActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.SharePostScreen.ShareActivity;
import com.dalvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.home.feed.HomeFragment;
import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void reshareWithTextFromTheFeed() {
        Backend.start();
        String[] author = Fans.account("Shared Author");
        String id = Fans.post(author, "category", "merchandise", "description", "share this");
        Fans.signIn(Fans.account("Resharer"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment feed = home.homeFragment;
        HomeFeedTest.tab((android.view.ViewGroup) feed.getView(), "Merchandise").performClick();
        assertTrue(Backend.until(() -> feed.posts.size() == 1 && feed.posts.get(0).getId().equals(id)));
        feed.postRecycler.getChildAt(0).findViewById(R.id.iv_post_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_post_share).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(id, open.getStringExtra("postid"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        ((EditText) share.findViewById(R.id.et_write_share_post)).setText("look at this");
        share.findViewById(R.id.btn_share_post).performClick();
        assertTrue(Backend.until(share::isFinishing));
        HomeFragment fresh = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertTrue(Backend.until(() -> !fresh.posts.isEmpty() && fresh.posts.get(0).getSharedPostId().equals(id)));
        assertEquals("look at this", fresh.posts.get(0).getDescription());
        assertEquals("share this", fresh.posts.get(0).getSharedPost().getDescription());
    }

    @Test
    public void externalShareIsCountedByTheServer() {
        Backend.start();
        String[] author = Fans.account("Whatsapp Author");
        String id = Fans.post(author, "description", "send it around");
        Fans.signIn(Fans.account("Sender"));

        FullPostActivity full = Robolectric.buildActivity(FullPostActivity.class, new Intent().putExtra("post_id", id)).setup().get();
        TextView count = full.findViewById(R.id.tv_full_post_whatsup);
        assertTrue(Backend.until(() -> count.getText().toString().equals("0")));
        full.findViewById(R.id.iv_fullpost_whatsapp_share).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(Backend.until(() -> count.getText().toString().equals("1")));
        assertEquals(Intent.ACTION_SEND, shadowOf(full).getNextStartedActivity().getAction());
    }
}
