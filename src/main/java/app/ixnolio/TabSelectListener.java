package app.ixnolio;

import com.google.android.material.tabs.TabLayout;
import com.dalvavex.Activity.IxnoLioScreen.IxnoLioActivity;

public class TabSelectListener implements TabLayout.d_2 {
    public final IxnoLioActivity activity;

    public TabSelectListener(IxnoLioActivity ixnoLioActivity) {
        this.activity = ixnoLioActivity;
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        // One statement sets selectedTab and moves the pager to the same value, so the two always
        // stay in step.
        this.activity.viewPager.setCurrentItem(this.activity.selectedTab = tab.d_4);
    }

    /**
     * Only c reacts; a and b are left empty.
     */
    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {

    }
}
