// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity without the window's
// own action bar, where setSupportActionBar makes a Toolbar act as the bar (title, home-as-up click
// to onOptionsItemSelected(android.R.id.home), options menu) through the framework's
// Activity.setActionBar. (Obfuscated twin d.b.k.m_2 extends it.)
package androidx.appcompat.app;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportBar;
    private android.app.ActionBar supportBarOf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The bar set by setSupportActionBar, or null when there is none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) return null;
        if (supportBar == null || supportBarOf != bar) {
            supportBar = new ActionBar(bar);
            supportBarOf = bar;
        }
        return supportBar;
    }
}
