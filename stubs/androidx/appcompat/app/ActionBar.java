// Stand-in for androidx.appcompat.app.ActionBar (the type of getSupportActionBar()): hands on to the
// framework ActionBar that acts on the activity's Toolbar.
package androidx.appcompat.app;

/**
 * Here this is a concrete class wrapping the framework bar; AppCompat's ActionBar is abstract.
 */
public class ActionBar {
    final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    public void setHomeAsUpIndicator(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void setDisplayShowHomeEnabled(boolean showHome) {
        bar.setDisplayShowHomeEnabled(showHome);
    }

    public void setDisplayHomeAsUpEnabled(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void hide() {
        bar.hide();
    }

    public void show() {
        bar.show();
    }
}
