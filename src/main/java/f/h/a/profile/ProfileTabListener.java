package f.h.a.profile;

import com.google.android.material.tabs.TabLayout;
import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

/**
 * Moves activity.viewPager when a tab fires onTabSelected. The other callbacks do nothing.
 */
public class ProfileTabListener implements TabLayout.OnTabSelectedListener {

    public final ProfileActivity activity;

    public ProfileTabListener(ProfileActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's position is passed as the pager item to show.
        activity.viewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
