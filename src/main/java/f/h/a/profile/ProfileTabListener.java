package f.h.a.profile;

import com.google.android.material.tabs.TabLayout;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

/**
 * Moves activity.viewPager when a tab fires c. The a and b callbacks do nothing.
 */
public class ProfileTabListener implements TabLayout.d_2 {

    public final ProfileActivity activity;

    public ProfileTabListener(ProfileActivity activity) {
        this.activity = activity;
    }


    @Override
    public void c(TabLayout.Tab tab) {
        // The tab's d_4 is passed as the pager item to show.
        activity.viewPager.setCurrentItem(tab.d_4);

    }

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void b(TabLayout.Tab tab) {
    }
}
