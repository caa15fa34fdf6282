// Stand-in for com.google.android.material.tabs.TabLayout: a row of tab views that select on click and
// notify the tab listeners. Nested: g_2 = the tab (obfuscated TabLayout.Tab; Tab extends it), d_2 =
// OnTabSelectedListener (c = selected, b = unselected, a = reselected, for Tab and g_2 parameters),
// h_2 = TabLayoutOnPageChangeListener (the real name extends it).
// Obfuscated members: e() = newTab, a(g_2) = addTab, b(int) = getTabAt, a(d_2) = addOnTabSelectedListener.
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

    final List<g_2> tabs = new ArrayList<>();
    final List<d_2> listeners = new ArrayList<>();
    d_2 setListener;
    g_2 selected;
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

    public Tab e() {
        return newTab();
    }

    public void addTab(Tab tab) {
        a(tab);
    }

    public void a(g_2 tab) {
        tab.d_4 = tabs.size();
        tabs.add(tab);
        addView(tab.view, tabParams());
        if (selected == null) select(tab);
    }

    LayoutParams tabParams() {
        return tabGravity == GRAVITY_FILL ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? (Tab) tabs.get(index) : null;
    }

    public Tab b(int index) {
        return getTabAt(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.d_4;
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selected = null;
    }

    public void addOnTabSelectedListener(d_2 listener) {
        listeners.add(listener);
    }

    public void a(d_2 listener) {
        addOnTabSelectedListener(listener);
    }

    /** Replaces the listener set before through this method. */
    public void setOnTabSelectedListener(d_2 listener) {
        listeners.remove(setListener);
        setListener = listener;
        if (listener != null) listeners.add(listener);
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        for (g_2 t : tabs) t.view.setLayoutParams(tabParams());
    }

    public void setTabMode(int mode) {
    }

    /** Tabs from the pager's pages; selecting a tab shows its page, and paging selects the tab. */
    public void setupWithViewPager(ViewPager pager) {
        removeAllTabs();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (pager == null) return;
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)));
        if (adapter != null && !tabs.isEmpty()) select(tabs.get(Math.min(pager.getCurrentItem(), tabs.size() - 1)));
        pager.addOnPageChangeListener(new h_2(this));
        addOnTabSelectedListener(new d_2() {
            @Override
            public void c(g_2 tab) {
                pager.setCurrentItem(tab.d_4);
            }
        });
    }

    void select(g_2 tab) {
        g_2 old = selected;
        if (old == tab) {
            for (d_2 l : new ArrayList<>(listeners)) l.a(tab);
            return;
        }
        selected = tab;
        for (g_2 t : tabs) t.view.setSelected(t == tab);
        if (old != null) {
            for (d_2 l : new ArrayList<>(listeners)) l.b(old);
        }
        for (d_2 l : new ArrayList<>(listeners)) l.c(tab);
    }

    /** The tab, obfuscated name: a(CharSequence) = setText, a(int)/a(Drawable) = setIcon, d_4 = position. */
    public static class g_2 {
        public int d_4 = -1;
        TabLayout parent;
        TextView view;
        CharSequence text;
        Drawable icon;

        g_2() {
        }

        public g_2 a(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public g_2 a(int iconRes) {
            return a(view.getContext().getDrawable(iconRes));
        }

        public g_2 a(Drawable icon) {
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
            return d_4;
        }

        public boolean isSelected() {
            return parent != null && parent.selected == this;
        }

        public void select() {
            parent.select(this);
        }
    }

    public static class Tab extends g_2 {
        public Tab setText(CharSequence text) {
            a(text);
            return this;
        }

        public Tab setIcon(Drawable icon) {
            a(icon);
            return this;
        }
    }

    /** OnTabSelectedListener: c = selected, b = unselected, a = reselected. The g_2 methods hand Tabs on. */
    public interface d_2 {
        default void a(g_2 tab) {
            if (tab instanceof Tab) a((Tab) tab);
        }

        default void b(g_2 tab) {
            if (tab instanceof Tab) b((Tab) tab);
        }

        default void c(g_2 tab) {
            if (tab instanceof Tab) c((Tab) tab);
        }

        default void a(Tab tab) {
        }

        default void b(Tab tab) {
        }

        default void c(Tab tab) {
        }
    }

    /** TabLayoutOnPageChangeListener, obfuscated name: selects the tab of the page shown. */
    public static class h_2 implements ViewPager.OnPageChangeListener {
        final TabLayout tabLayout;

        public h_2(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = tabLayout.getTabAt(position);
            if (tab != null && tabLayout.selected != tab) tabLayout.select(tab);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public static class TabLayoutOnPageChangeListener extends h_2 {
        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            super(tabLayout);
        }
    }
}
