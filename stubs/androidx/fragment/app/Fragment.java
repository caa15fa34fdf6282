// Stand-in for androidx.fragment.app.Fragment: a part of a screen hosted by a FragmentActivity.
// Its FragmentManager inflates its view into the container and runs its lifecycle with the host's.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int state = INITIALIZING;
    FragmentManager manager;
    int containerId;
    ViewGroup container;
    String tag;
    View view;
    Bundle arguments;
    boolean hasOptionsMenu;

    public Fragment() {}

    /** Runs the lifecycle callbacks from the current state up or down to the target state. */
    void moveTo(int target) {
        while (state < target) {
            if (state == INITIALIZING) {
                onAttach(manager.host);
                // Every callback gets a null Bundle in this stub, as no state is saved or
                // restored; the library passes the saved state when the fragment is recreated.
                onCreate(null);
            } else if (state == CREATED) {
                ViewGroup parent = container != null ? container : manager.findContainer(containerId);
                container = parent;
                view = onCreateView(getLayoutInflater(), parent, null);
                if (view != null) {
                    if (parent != null) parent.addView(view);
                    onViewCreated(view, null);
                }
                onActivityCreated(null);
            } else if (state == ACTIVITY_CREATED) {
                onStart();
            } else {
                onResume();
            }
            state++;
        }
        while (state > target) {
            if (state == RESUMED) {
                onPause();
            } else if (state == STARTED) {
                onStop();
            } else if (state == ACTIVITY_CREATED) {
                onDestroyView();
                if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                view = null;
            } else {
                onDestroy();
                onDetach();
            }
            state--;
        }
    }

    public void onAttach(Context context) {}
    public void onCreate(Bundle savedInstanceState) {}
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view, Bundle savedInstanceState) {}
    public void onActivityCreated(Bundle savedInstanceState) {}
    public void onStart() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroyView() {}
    public void onDestroy() {}
    public void onDetach() {}
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}
    public boolean onOptionsItemSelected(MenuItem item) { return false; }

    public FragmentActivity getActivity() {
        return manager == null ? null : (FragmentActivity) manager.host;
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return activity;
    }

    public Context getContext() { return getActivity(); }

    public final Context requireContext() { return requireActivity(); }

    public final Resources getResources() { return requireContext().getResources(); }

    public final String getString(int resId) { return getResources().getString(resId); }

    public final LayoutInflater getLayoutInflater() { return requireActivity().getLayoutInflater(); }

    public View getView() { return view; }

    public final boolean isAdded() { return manager != null; }

    public final boolean isResumed() { return state == RESUMED; }

    public final String getTag() { return tag; }

    public final int getId() { return containerId; }

    public final Bundle getArguments() { return arguments; }

    public void setArguments(Bundle args) { arguments = args; }

    public void setHasOptionsMenu(boolean hasMenu) {
        hasOptionsMenu = hasMenu;
        if (manager != null) manager.host.invalidateOptionsMenu();
    }

    public void startActivity(Intent intent) { requireActivity().startActivity(intent); }

    /** The request code carries the fragment's index in its upper 16 bits, so the result comes back here. */
    public void startActivityForResult(Intent intent, int requestCode) {
        // Bits of requestCode above the lowest 16 are dropped silently in this stub; the library
        // throws IllegalArgumentException for such a request code.
        requireActivity().startActivityForResult(intent, ((manager.requestIndex(this) + 1) << 16) + (requestCode & 0xffff));
    }
}
