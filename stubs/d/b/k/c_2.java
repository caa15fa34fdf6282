// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (obfuscated d.b.k.c_2): shows a drawer
// indicator (d.b.m.a.d_2) as the Toolbar's navigation icon, opens/closes the drawer on its click and
// follows the drawer as its DrawerListener. Fields: a = delegate, b = drawer, c = indicator,
// e = indicator enabled, f/g = open/close descriptions, i = "warned" flag; a(float) = set position,
// a(View) = drawer closed.
package d.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class c_2 implements DrawerLayout.DrawerListener {
    public final Delegate a;
    public final DrawerLayout b;
    public d.b.m.a.d_2 c;
    public boolean e = true;
    public final int f;
    public final int g;
    public boolean i;

    public c_2(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        a = new Delegate(toolbar);
        b = drawerLayout;
        c = new d.b.m.a.d_2(toolbar.getContext());
        f = openDescription;
        g = closeDescription;
        toolbar.setNavigationOnClickListener(v -> {
            if (b.isDrawerOpen(GravityCompat.START)) b.closeDrawer(GravityCompat.START);
            else b.openDrawer(GravityCompat.START);
        });
    }

    /** setPosition: 0 = closed (menu bars), 1 = open. */
    public void a(float position) {
        c.setProgress(position);
    }

    /** onDrawerClosed */
    public void a(View drawerView) {
        a(0f);
        if (e) a.a(c, f);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a(drawerView);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(1f);
        if (e) a.a(c, g);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        a(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    /** The toggle's view of the bar: a() = isNavigationVisible, a(Drawable, int) = setActionBarUpIndicator. */
    public static class Delegate {
        final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean a() {
            return true;
        }

        public void a(Drawable indicator, int contentDescription) {
            toolbar.setNavigationIcon(indicator);
            toolbar.setNavigationContentDescription(contentDescription);
        }
    }
}
