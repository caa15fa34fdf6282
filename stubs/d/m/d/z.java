// Stand-in for androidx.fragment.app.FragmentManager under its obfuscated name: a() = beginTransaction,
// b(int) = findFragmentById. The work is in androidx.fragment.app.FragmentManager.
package d.m.d;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class z extends FragmentManager {

    public z(Activity host) {
        super(host);
    }

    public j0 a() {
        return beginTransaction();
    }

    public Fragment b(int id) {
        return findFragmentById(id);
    }
}
