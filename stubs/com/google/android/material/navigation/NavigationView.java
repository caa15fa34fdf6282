// Stand-in for com.google.android.material.navigation.NavigationView: a column with the header layout
// (app:headerLayout) and one view per item of its menu (app:menu); clicking an item or performing it on
// getMenu() goes to the listener, which checks it by returning true. b(int) = getHeaderView.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends LinearLayout {
    final Menu menu;
    final List<View> headers = new ArrayList<>();
    final List<TextView> items = new ArrayList<>();
    OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        PopupMenu popup = new PopupMenu(context, this);
        popup.setOnMenuItemClickListener(this::select);
        menu = popup.getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int res = attrs.getAttributeResourceValue(i, 0);
            if ("menu".equals(attrs.getAttributeName(i))) new MenuInflater(context).inflate(res, menu);
            if ("headerLayout".equals(attrs.getAttributeName(i))) {
                View header = LayoutInflater.from(context).inflate(res, this, false);
                headers.add(header);
                addView(header);
            }
        }
        // Rows are built only here, once, so items added to getMenu() later get no row, unlike the
        // Material class, which redraws its list when the menu changes.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView v = new TextView(context);
            v.setGravity(Gravity.CENTER_VERTICAL);
            v.setText(item.getTitle());
            v.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            v.setOnClickListener(view -> select(item));
            items.add(v);
            addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    boolean select(MenuItem item) {
        if (listener == null || !listener.onNavigationItemSelected(item)) return false;
        item.setCheckable(true).setChecked(true);
        for (int i = 0; i < items.size(); i++) items.get(i).setSelected(menu.getItem(i) == item);
        return true;
    }

    public Menu getMenu() {
        return menu;
    }

    public View getHeaderView(int index) {
        return headers.get(index);
    }

    public View b(int index) {
        return getHeaderView(index);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /** null keeps the icons' own colours. */
    public void setItemIconTintList(ColorStateList tint) {
        for (int i = 0; i < items.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) icon.mutate().setTintList(tint);
        }
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }
}
