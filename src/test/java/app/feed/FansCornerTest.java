package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dalvavex.Activity.FilterScreen.FilterIxnoLioActivity;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.Activity.IxnoLioScreen.IxnoLioActivity;
import com.dalvavex.Api.PostData.Post;
import com.dalvavex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import app.pririlix.IxnoLioFragment;
import app.testing.Backend;
import app.testing.Fans;

@RunWith(RobolectricTestRunner.class)
public class FansCornerTest {

    static IxnoLioFragment tab(IxnoLioActivity corner, int index) {
        corner.tabLayout.getTabAt(index).select();
        IxnoLioFragment[] shown = new IxnoLioFragment[1];
        Backend.until(() -> {
            for (Object f : corner.getSupportFragmentManager().getFragments())
                if (f instanceof IxnoLioFragment && ((IxnoLioFragment) f).getView() != null) shown[0] = (IxnoLioFragment) f;
            return shown[0] != null && !shown[0].posts.isEmpty();
        });
        return shown[0];
    }

    static boolean has(IxnoLioFragment feed, String text) {
        for (Post p : feed.posts) if (text.equals(p.getDescription()) || text.equals(p.getTitle())) return true;
        return false;
    }

    @Test
    public void fourTabsLoadTheirTypeAndTheFilterNarrowsTheList() {
        Backend.start();
        String[] author = Fans.account("Corner Author");
        String[] star = Fans.account("Zorro Starplayer");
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

        String[] types = {"fandom", "thread", "fan_story", "poll"};
        String[] mine = {"talent about zorro", "a corner thread", "a corner story", null};
        for (int i = 3; i >= 0; i--) {
            IxnoLioFragment feed = tab(corner, i);
            assertEquals(types[i], feed.filterType);
            for (Post p : feed.posts) assertTrue(p.getType(), i == 0 ? !p.getType().equals("thread") && !p.getType().equals("fan_story") : p.getType().equals(types[i]));
            if (mine[i] != null) assertTrue(has(feed, mine[i]));
            else assertEquals("corner poll?", feed.posts.get(0).getPoll().getQuestion());
        }

        IxnoLioFragment fandom = tab(corner, 0);
        fandom.getView().findViewById(R.id.fb_fans_corner_filter).performClick();
        Intent filterIntent = shadowOf(corner).getNextStartedActivity();
        FilterIxnoLioActivity filter = Robolectric.buildActivity(FilterIxnoLioActivity.class, filterIntent).setup().get();
        filter.findViewById(R.id.ll_filter_talent).performClick();
        ((EditText) filter.findViewById(R.id.search_box)).setText("Zorro");
        assertTrue(Backend.until(() -> filter.rv_tag_fans.getChildCount() == 1));
        filter.rv_tag_fans.getChildAt(0).performClick();
        filter.findViewById(R.id.btn_apply_filter).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(corner).receiveResult(filterIntent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        assertTrue(Backend.until(() -> fandom.posts.size() == 1));
        assertEquals("talent about zorro", fandom.posts.get(0).getDescription());
    }
}
