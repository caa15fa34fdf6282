/*
 * Hosts a three-tab "Live Quiz" screen whose tabs (Upcoming, Live, Past) drive a ViewPager filled
 * by the inner TabPagerAdapter, one fragment per tab. onCreate logs a "live" analytics event,
 * builds the views and tabs in initViews, then creates the CallbackWrapper presenter. onResume
 * recreates that presenter and onStop clears its callback field. The toolbar's finish button
 * reaches reload through that callback, and reload closes the activity. Tabs and pages stay in
 * sync both ways: a swipe selects the matching tab, and selecting a tab moves the pager.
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
import com.dalvavex.R;

import app.base2.BaseActivity;
import app.live.LiveMatchFragment;
import app.quiz.live2.LiveQuizFragment;
import app.quiz.upcoming.UpcomingQuizFragment;
import app.matchscreen.CallbackWrapper;
import app.matchscreen.RefreshCallback;

public class LiveActivity extends BaseActivity implements RefreshCallback, View.OnClickListener {
    public LinearLayout finishButton;
    public TextView titleText;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public CallbackWrapper presenter;
    /**
     * Applied by index, so entry 0 goes to the Upcoming tab, 1 to Live and 2 to Past; initViews
     * needs at least three entries here.
     */
    public int[] tabIcons = {R.drawable.ic_black_circle, R.drawable.ic_live, R.drawable.ic_check_box};

    @Override
    public void reload() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        // The click is forwarded through the presenter's callback field rather than calling reload
        // directly, so it depends on that field being set; onStop nulls it and onResume builds a
        // new wrapper.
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
        // A fresh wrapper is needed after every stop because onStop cleared the callback on the
        // previous one.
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
        titleText = (TextView) findViewById(R.id.tv_live_toolbar_text);
        titleText.setText("Live Quiz");

        /*Toolbar*/
        finishButton = (LinearLayout) findViewById(R.id.ll_finish_activity);
        finishButton.setOnClickListener(this);

        TabLayout.Tab upcomingTab = tabLayout.newTab();
        upcomingTab.setText("Upcoming");
        tabLayout.addTab(upcomingTab);
        TabLayout.Tab liveTab = tabLayout.newTab();
        liveTab.setText("Live");
        tabLayout.addTab(liveTab);
        TabLayout.Tab pastTab = tabLayout.newTab();
        pastTab.setText("Past");
        tabLayout.addTab(pastTab);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // getTabAt relies on the three tabs just added, in the same order as tabIcons.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);

        // The page count comes from the tab count (3 here), so a new tab also needs a matching
        // case in getItem.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(tabPagerAdapter);
        // Keeps the pager's own view state out of the save and restore done by its parent
        // hierarchy.
        viewPager.setSaveFromParentEnabled(false);
        // Swipes update the selected tab; the listener below handles the opposite direction.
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
                // must stay the same.
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {
        public int tabCount;

        public TabPagerAdapter(Context context, FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        /**
         * FragmentPagerAdapter calls this only when the fragment manager holds no fragment for
         * this position yet. Positions outside 0 to 2 return null, which a count of three never
         * asks for.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new UpcomingQuizFragment();
                case 1:
                    return new LiveMatchFragment();
                case 2:
                    return new LiveQuizFragment();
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
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            return fragment;
        }
    }
}
