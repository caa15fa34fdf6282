/*
 * Keeps a ViewPager in step with a TabLayout by switching pages when a tab is selected. The
 * activity argument is not stored, and reselect and unselect do nothing.
 */
package app.referral;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalvavex.Activity.ReferalScreen.ReferalActivity;

public class ViewPagerTabListener implements TabLayout.OnTabSelectedListener {

    public final ViewPager pager;

    public ViewPagerTabListener(ReferalActivity activity, ViewPager pager){
        this.pager =pager;
    }

    // Moves the pager to the position of the chosen tab
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions are used directly as page indices, so the tabs and pages must match in
        // order and count.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
