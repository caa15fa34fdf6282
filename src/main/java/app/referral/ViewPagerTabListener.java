package app.referral;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalvavex.Activity.ReferalScreen.ReferalActivity;

public class ViewPagerTabListener implements TabLayout.d_2 {

    public final ViewPager pager;

    public ViewPagerTabListener(ReferalActivity activity, ViewPager pager){
        this.pager =pager;
    }

    // Moves the pager to the position of the chosen tab
    @Override
    public void c(TabLayout.g_2 tab) {
        pager.setCurrentItem(tab.d_4);
    }

    @Override
    public void a(TabLayout.g_2 tab) {

    }

    @Override
    public void b(TabLayout.g_2 tab) {

    }
}
