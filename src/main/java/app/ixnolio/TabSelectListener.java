/*
 * Tab-bar listener for IxnoLioActivity that moves the view pager to the tapped tab and records
 * which tab that is.
 */
package app.ixnolio;

import com.google.android.material.tabs.TabLayout;
import com.dalvavex.Activity.IxnoLioScreen.IxnoLioActivity;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final IxnoLioActivity activity;

    public TabSelectListener(IxnoLioActivity ixnoLioActivity) {
        this.activity = ixnoLioActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The assignment both stores selectedTab and yields the index for setCurrentItem, e.g.
        // tapping tab 2 sets selectedTab to 2 and shows page 2.
        this.activity.viewPager.setCurrentItem(this.activity.selectedTab = tab.getPosition());
    }

    /**
     * Only onTabSelected reacts; onTabReselected and onTabUnselected are left empty.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
