// Stand-in for com.google.android.material.tabs.TabLayout: a row of tab views that select on click and
// notify the tab listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    public static final int GRAVITY_FILL = 0, GRAVITY_CENTER = 1;
    public static final int MODE_SCROLLABLE = 0, MODE_FIXED = 1;

    final List<Tab> tabs = new ArrayList<>();
    final List<OnTabSelectedListener> listeners = new ArrayList<>();
    OnTabSelectedListener setListener;
    Tab selected;
    int tabGravity = GRAVITY_FILL;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Tab newTab() {
        Tab tab = new Tab();
        tab.parent = this;
        tab.view = new TextView(getContext());
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setOnClickListener(v -> select(tab));
        return tab;
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, tabParams());
        if (selected == null) select(tab);
    }

    LayoutParams tabParams() {
        return tabGravity == GRAVITY_FILL ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selected = null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Replaces the listener set before through this method. */
    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(setListener);
        setListener = listener;
        if (listener != null) listeners.add(listener);
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        for (Tab t : tabs) t.view.setLayoutParams(tabParams());
    }

    /**
     * Ignored here: the tabs never scroll, whereas the Material class switches between scrollable
     * and fixed tabs.
     */
    public void setTabMode(int mode) {
    }

    /** Tabs from the pager's pages; selecting a tab shows its page, and paging selects the tab. */
    public void setupWithViewPager(ViewPager pager) {
        removeAllTabs();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (pager == null) return;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)));
        if (adapter != null && !tabs.isEmpty()) select(tabs.get(Math.min(pager.getCurrentItem(), tabs.size() - 1)));
        // Calling setupWithViewPager again adds a second pair of listeners, while the Material
        // class first removes the pair it added before.
        pager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                pager.setCurrentItem(tab.position);
            }
        });
    }

    void select(Tab tab) {
        Tab old = selected;
        if (old == tab) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabReselected(tab);
            return;
        }
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (old != null) {
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabUnselected(old);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) l.onTabSelected(tab);
    }

    public static class Tab {
        int position = -1;
        TabLayout parent;
        TextView view;
        CharSequence text;
        Drawable icon;

        /**
         * A tab built here rather than through newTab() has no view, so setText and setIcon throw,
         * while the Material Tab just stores the values.
         */
        public Tab() {
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public Tab setIcon(int iconRes) {
            return setIcon(view.getContext().getDrawable(iconRes));
        }

        public Tab setIcon(Drawable icon) {
            this.icon = icon;
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public Drawable getIcon() {
            return icon;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return parent != null && parent.selected == this;
        }

        public void select() {
            parent.select(this);
        }
    }

    public interface OnTabSelectedListener {
        default void onTabSelected(Tab tab) {
        }

        default void onTabUnselected(Tab tab) {
        }

        default void onTabReselected(Tab tab) {
        }
    }

    /** Selects the tab of the page shown. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = tabLayout.getTabAt(position);
            if (tab != null && tabLayout.selected != tab) tabLayout.select(tab);
        }

        /**
         * Nothing slides here, unlike the Material class, which moves its tab indicator as the
         * page scrolls.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
