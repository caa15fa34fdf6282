// Stand-in for androidx.fragment.app.FragmentTransaction: collects add/replace/remove
// operations and runs them on commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    final FragmentManager manager;
    final List<Runnable> ops = new ArrayList<>();

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerId, Fragment fragment, String tag) {
        ops.add(() -> manager.addFragment(containerId, null, fragment, tag));
        return this;
    }

    public FragmentTransaction add(int containerId, Fragment fragment) {
        return add(containerId, fragment, null);
    }

    public FragmentTransaction replace(int containerId, Fragment fragment, String tag) {
        ops.add(() -> {
            for (Fragment f : manager.getFragments()) {
                if (f.getId() == containerId && f != fragment) manager.removeFragment(f);
            }
            if (!fragment.isAdded()) manager.addFragment(containerId, null, fragment, tag);
        });
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        return replace(containerId, fragment, null);
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(() -> manager.removeFragment(fragment));
        return this;
    }

    /** Runs the operations now; no back stack, so the id is -1. */
    public int commit() {
        // The operations run at once in this stub; the library's commit schedules them to run
        // later on the main thread.
        for (Runnable op : ops) op.run();
        ops.clear();
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}
