// Stand-in for androidx.appcompat.app.AppCompatActivity (obfuscated d.b.k.m_2): a d.m.d.m_2 activity
// without the window's own action bar, where setSupportActionBar makes a Toolbar act as the bar (title,
// home-as-up click to onOptionsItemSelected(android.R.id.home), options menu) through the framework's
// Activity.setActionBar.
package d.b.k;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class m_2 extends d.m.d.m_2 {
    private d.b.k.a supportBar;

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
        if (supportBar == null || supportBar.bar != bar) supportBar = new d.b.k.a(bar);
        return supportBar;
    }
}
