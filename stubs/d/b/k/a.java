// Stand-in for androidx.appcompat.app.ActionBar (obfuscated d.b.k.a, the type of getSupportActionBar()):
// hands on to the framework ActionBar that acts on the activity's Toolbar.
// a(CharSequence) = setTitle, b(int) = setHomeAsUpIndicator, c(boolean) = setDisplayShowHomeEnabled,
// e(boolean) = setDisplayHomeAsUpEnabled, e() = hide, i() = show.
package d.b.k;

import android.app.ActionBar;

public class a {
    final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    public void b(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void c(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void e(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void e() {
        bar.hide();
    }

    public void i() {
        bar.show();
    }
}
