// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView: a row with one view per
// item of its menu (app:menu); clicking an item, setSelectedItemId or performing the item on getMenu()
// asks the listener and checks the item when the listener agrees.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {
    final Menu menu;
    OnNavigationItemSelectedListener listener;

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        PopupMenu popup = new PopupMenu(context, this);
        popup.setOnMenuItemClickListener(item -> {
            select(item);
            return true;
        });
        menu = popup.getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
        }
        // Views are made once here, so items added to getMenu() later get none, and there is no
        // five-item limit as in Material.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setCheckable(true).setChecked(i == 0);
            TextView v = new TextView(context);
            v.setGravity(Gravity.CENTER);
            v.setText(item.getTitle());
            v.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            v.setSelected(i == 0);
            v.setOnClickListener(view -> select(item));
            addView(v, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /**
     * The listener is asked even for the item already checked, while Material sends that to its
     * reselected listener, which this stub lacks.
     */
    void select(MenuItem item) {
        if (listener != null && !listener.onNavigationItemSelected(item)) return;
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setChecked(menu.getItem(i) == item);
            if (i < getChildCount()) getChildAt(i).setSelected(menu.getItem(i) == item);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) select(item);
    }

    public int getSelectedItemId() {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) return menu.getItem(i).getItemId();
        }
        return 0;
    }
}
