// Stand-in for androidx.fragment.app.FragmentActivity: an Activity with a fragment
// manager (FragmentManager) that follows its lifecycle, options menu and activity results, and that creates the
// fragments a layout names in <fragment android:name=... android:id=...> tags.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

public class FragmentActivity extends Activity {
    final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatchCreate();
    }

    @Override
    public View onCreateView(View parent, String name, android.content.Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) return super.onCreateView(parent, name, context, attrs);
        String ns = "http://schemas.android.com/apk/res/android", type = attrs.getAttributeValue(ns, "name");
        // The fragment's view goes inside a new FrameLayout built from the tag's attributes, and
        // no android:id or android:tag is needed here; the library returns the fragment's own view
        // and throws when the tag has no id, no tag and no parent with an id.
        FrameLayout frame = new FrameLayout(context, attrs);
        try {
            fragments.addFromLayout(frame, (Fragment) Class.forName(type != null ? type : attrs.getAttributeValue(null, "class")).newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create fragment " + type, e);
        }
        return frame;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatchStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatchPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fragments.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.dispatchDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!fragments.dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL) {
            show |= fragments.dispatchCreateOptionsMenu(menu, getMenuInflater());
        }
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return super.onMenuItemSelected(featureId, item)
                || (featureId == Window.FEATURE_OPTIONS_PANEL && fragments.dispatchOptionsItemSelected(item));
    }
}
