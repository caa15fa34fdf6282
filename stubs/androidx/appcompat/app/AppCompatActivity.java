// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity without the window's
// own action bar, where setSupportActionBar makes a Toolbar act as the bar (title, home-as-up click
// to onOptionsItemSelected(android.R.id.home), options menu) through the framework's
// Activity.setActionBar. (Obfuscated twin d.b.k.m_2 extends it.)
package androidx.appcompat.app;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    private d.b.k.a supportBar;
    private ActionBar supportBarOf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The bar set by setSupportActionBar, or null when there is none. */
    public d.b.k.a getSupportActionBar() {
        ActionBar bar = getActionBar();
        if (bar == null) return null;
        if (supportBar == null || supportBarOf != bar) {
            supportBar = new d.b.k.a(bar);
            supportBarOf = bar;
        }
        return supportBar;
    }
}
