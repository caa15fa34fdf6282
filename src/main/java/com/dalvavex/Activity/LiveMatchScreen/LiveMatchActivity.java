/*
 * Shows a three-tab match screen labelled Live, Upcoming and Past, with each page supplied through
 * a ViewPager by the inner TabPagerAdapter. onCreate logs a "live" analytics event, builds the
 * views and tabs, then creates the CallbackWrapper presenter. onResume recreates that presenter
 * and onStop clears its callback. The toolbar's finish button calls reload through that callback.
 * reload closes the activity and, when the home screen's static instance exists, resets that
 * screen's bottom navigation to its first item. Tab selection and page swipes are kept in step in
 * both directions, and the off-screen limit keeps all three pages alive.
 */
package com.dalvavex.Activity.LiveMatchScreen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.upcoming.PastMatchFragment;
import app.upcoming.UpcomingMatchFragment;
import app.upcoming.UpcomingMatchFragment2;
import app.matchscreen.CallbackWrapper;
import app.matchscreen.RefreshCallback;

public class LiveMatchActivity extends BaseActivity implements RefreshCallback, View.OnClickListener {

    public LinearLayout finishButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Applied by index: entry 0 to the Live tab, 1 to Upcoming, 2 to Past.
     */
    public int[] tabIcons = {R.drawable.ic_live, R.drawable.ic_black_circle, R.drawable.ic_check_box};
    public CallbackWrapper presenter;


    @Override
    public void reload() {
        finish();
        // After closing, the home screen's bottom navigation is reset to its first item. This is
        // skipped when the static HomeActivity.instance is null.
        if (HomeActivity.instance != null) {
            HomeActivity.instance.bottomNavigation.setSelectedItemId(R.id.nav_host_fragment);
            // Checking menu item 0 as well as setting the selected id makes sure the first entry
            // shows as chosen.
            HomeActivity.instance.bottomNavigation.getMenu().getItem(0).setChecked(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        // This goes through presenter.callback, which onStop sets to null and onResume restores by
        // making a new wrapper, so this path works only after the activity has been resumed again.
        if (view.getId() == R.id.ll_finish_activity) {
            presenter.callback.reload();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.logEvent("live",null);
        initViews();
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the presenter so its callback is set again after onStop cleared it; on first
        // launch both onCreate and onResume create one.
        initPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.callback = null;
    }

    public void initPresenter() {
        presenter = new CallbackWrapper(this);
    }

    public void initViews() {
        finishButton = (LinearLayout) findViewById(R.id.ll_finish_activity);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_live);
        viewPager = (ViewPager) findViewById(R.id.viewpager_live);
        TextView titleText = (TextView) findViewById(R.id.tv_live_toolbar_text);

        /*Toolbar*/
        finishButton = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishButton.setOnClickListener(this);

        TabLayout.Tab liveTab = tabLayout.newTab();
        liveTab.setText("Live");
        tabLayout.addTab(liveTab);
        TabLayout.Tab upcomingTab = tabLayout.newTab();
        upcomingTab.setText("Upcoming");
        tabLayout.addTab(upcomingTab);
        TabLayout.Tab pastTab = tabLayout.newTab();
        pastTab.setText("Past");
        tabLayout.addTab(pastTab);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);

        // The page count equals the tab count, three, which matches the three cases in getItem.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabPagerAdapter);
        // The pager's own view state is not saved or restored along with its parent hierarchy.
        viewPager.setSaveFromParentEnabled(false);
        // Swiping updates the selected tab; the tab listener below moves the pager the other way.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's position is used as the pager position, so tab order and page order
                // must stay aligned.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

        // With three pages, the farthest page is two positions away, so a limit of 3 creates every
        // page up front and none is torn down while swiping.
        viewPager.setOffscreenPageLimit(3);

    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public int tabCount;

        public TabPagerAdapter(Context context, FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new UpcomingMatchFragment();
                case 1:
                    return new UpcomingMatchFragment2();
                case 2:
                    return new PastMatchFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns what the base class attaches, either an existing fragment from the manager
            // or a new one from getItem, cast without other changes.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            return fragment;
        }
    }
}
