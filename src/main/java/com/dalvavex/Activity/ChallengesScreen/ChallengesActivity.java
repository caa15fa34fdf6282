/*
 * Hosts two tabs, challenges received and challenges sent, each backed by its own fragment inside
 * a ViewPager. A page-change listener moves the tab indicator when the user swipes. A tab-selected
 * listener moves the pager when a tab is tapped, which keeps the two in step. The header's back
 * control acts like the system back button.
 */
package com.dalvavex.Activity.ChallengesScreen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.base2.BaseActivity;
import app.challenge.received.ChallengesReceivedFragment;
import app.challenge.sent.ChallengesSentFragment;

import com.google.android.material.tabs.TabLayout;
import com.dalvavex.R;

public class ChallengesActivity extends BaseActivity {
    public LinearLayout finishLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenges);
        initPresenter();
        initViews();
    }

    /**
     * Does nothing; this screen has no presenter.
     */
    public void initPresenter() {
    }

    public void initViews() {
        finishLayout = findViewById(R.id.ll_finish_activity);
        finishLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tabLayout = findViewById(R.id.tabLayout_challenges);
        viewPager = findViewById(R.id.viewpager_challenges);

        TabLayout.Tab t1 = tabLayout.newTab();
        t1.setText("Challenges received");
        tabLayout.addTab(t1);

        TabLayout.Tab t2 = tabLayout.newTab();
        t2.setText("Challenges sent");
        tabLayout.addTab(t2);

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The tab count is read after both tabs are added, so the adapter reports 2 pages; a tab
        // added later would not change it.
        final ChallengesPagerAdapter adapter = new ChallengesPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keeps the pager's own state out of the state its parent saves.
        viewPager.setSaveFromParentEnabled(false);
        // Swipes update the selected tab; the listener below covers the opposite direction, where
        // tapping a tab moves the pager.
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
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    public class ChallengesPagerAdapter extends FragmentPagerAdapter {
        /**
         * Fixed at construction; getItem only has fragments for positions 0 and 1.
         */
        public int tabCount;

        public ChallengesPagerAdapter(Context context, FragmentManager fm, int tabCount) {
            super(fm);
            this.tabCount = tabCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter reuses a fragment already held by the manager for this position
            // and calls getItem only when none exists.
            return (Fragment) super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a new fragment on each call: position 0 gives received, 1 gives sent, and any
            // other position gives null.
            switch (position) {
                case 0:
                    ChallengesReceivedFragment tab1 = new ChallengesReceivedFragment();
                    return tab1;
                case 1:
                    ChallengesSentFragment tab2 = new ChallengesSentFragment();
                    return tab2;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return tabCount;
        }
    }
}
