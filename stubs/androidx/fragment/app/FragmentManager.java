// Stand-in for androidx.fragment.app.FragmentManager: keeps the
// host activity's fragments, runs transactions at once and moves the fragments' lifecycle with the host.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no back stack pops and no saving of fragment state, both of which androidx's FragmentManager
 * has.
 */
public class FragmentManager {
    final Activity host;
    final List<Fragment> added = new ArrayList<>();
    final List<Fragment> requesters = new ArrayList<>();
    int state = Fragment.INITIALIZING;

    public FragmentManager(Activity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentById(int id) {
        for (int i = added.size() - 1; i >= 0; i--) {
            Fragment f = added.get(i);
            if (f.containerId == id || (f.view != null && f.view.getId() == id)) return f;
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) return added.get(i);
        }
        return null;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(added);
    }

    // --- used by transactions (FragmentTransaction), pager adapters and the host activity (FragmentActivity) ---

    /** Adds the fragment under the container (a view id, or the given view) and brings it to the host's state. */
    public void addFragment(int containerId, ViewGroup container, Fragment fragment, String tag) {
        if (fragment.manager != null) throw new IllegalStateException("Fragment already added: " + fragment);
        fragment.manager = this;
        fragment.containerId = container != null ? container.getId() : containerId;
        fragment.container = container;
        fragment.tag = tag;
        added.add(fragment);
        fragment.moveTo(state);
    }

    /** A fragment of a layout's <fragment> tag: added in its frame, with its view made at once. */
    public void addFromLayout(ViewGroup frame, Fragment fragment) {
        addFragment(0, frame, fragment, null);
        if (fragment.state < Fragment.ACTIVITY_CREATED) fragment.moveTo(Fragment.ACTIVITY_CREATED);
    }

    public void removeFragment(Fragment fragment) {
        if (!added.remove(fragment)) return;
        fragment.moveTo(Fragment.INITIALIZING);
        fragment.manager = null;
        fragment.container = null;
    }

    public void dispatchCreate() { dispatch(Fragment.CREATED); }
    public void dispatchStart() { dispatch(Fragment.ACTIVITY_CREATED); dispatch(Fragment.STARTED); }
    public void dispatchResume() { dispatch(Fragment.RESUMED); }
    public void dispatchPause() { dispatch(Fragment.STARTED); }
    public void dispatchStop() { dispatch(Fragment.ACTIVITY_CREATED); }
    public void dispatchDestroy() {
        dispatch(Fragment.INITIALIZING);
        for (Fragment f : getFragments()) removeFragment(f);
    }

    /**
     * Unlike androidx, which also skips hidden fragments and fragments whose menu is set
     * invisible, this checks only hasOptionsMenu.
     */
    public boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : getFragments()) {
            if (f.hasOptionsMenu) {
                f.onCreateOptionsMenu(menu, inflater);
                show = true;
            }
        }
        return show;
    }

    public boolean dispatchOptionsItemSelected(MenuItem item) {
        // As with menu creation, hidden fragments and fragments with an invisible menu are still
        // asked here, unlike androidx.
        for (Fragment f : getFragments()) {
            if (f.hasOptionsMenu && f.onOptionsItemSelected(item)) return true;
        }
        return false;
    }

    /** Hands a result to the fragment whose index is in the upper bits of the request code. */
    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index < 0 || index >= requesters.size()) return false;
        requesters.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
        return true;
    }

    int requestIndex(Fragment fragment) {
        if (!requesters.contains(fragment)) requesters.add(fragment);
        return requesters.indexOf(fragment);
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment f : getFragments()) {
            if (f.manager == this) f.moveTo(newState);
        }
    }

    ViewGroup findContainer(int id) {
        if (id == 0 || id == View.NO_ID) return null;
        View v = host.findViewById(id);
        for (int i = 0; v == null && i < added.size(); i++) {
            if (added.get(i).view != null) v = added.get(i).view.findViewById(id);
        }
        if (!(v instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for a fragment");
        }
        return (ViewGroup) v;
    }
}
