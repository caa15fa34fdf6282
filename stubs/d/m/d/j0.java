// Stand-in for androidx.fragment.app.FragmentTransaction (obfuscated d.m.d.j0): collects add/replace/remove
// operations and runs them on commit; a(int, Fragment, String) = replace, b() = commit.
package d.m.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class j0 {
    final FragmentManager manager;
    final List<Runnable> ops = new ArrayList<>();

    public j0(FragmentManager manager) {
        this.manager = manager;
    }

    public j0 add(int containerId, Fragment fragment, String tag) {
        ops.add(() -> manager.addFragment(containerId, null, fragment, tag));
        return this;
    }

    public j0 add(int containerId, Fragment fragment) {
        return add(containerId, fragment, null);
    }

    public j0 replace(int containerId, Fragment fragment, String tag) {
        ops.add(() -> {
            for (Fragment f : manager.getFragments()) {
                if (f.getId() == containerId && f != fragment) manager.removeFragment(f);
            }
            if (!fragment.isAdded()) manager.addFragment(containerId, null, fragment, tag);
        });
        return this;
    }

    public j0 replace(int containerId, Fragment fragment) {
        return replace(containerId, fragment, null);
    }

    public j0 remove(Fragment fragment) {
        ops.add(() -> manager.removeFragment(fragment));
        return this;
    }

    /** replace(int, Fragment, String), obfuscated name */
    public j0 a(int containerId, Fragment fragment, String tag) {
        return replace(containerId, fragment, tag);
    }

    /** Runs the operations now; no back stack, so the id is -1. */
    public int commit() {
        for (Runnable op : ops) op.run();
        ops.clear();
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }

    /** commit(), obfuscated name */
    public int b() {
        return commit();
    }
}
