// Stand-in for androidx.fragment.app.FragmentPagerAdapter: the page fragment (getItem) is added
// through the fragment manager into the pager (instantiateItem), and removed again when the pager
// leaves the page.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.manager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs every time in this stub; the library first looks for a fragment under the
        // same tag and reuses it.
        Fragment fragment = getItem(position);
        if (fragment != null) {
            manager.addFragment(0, container, fragment, "android:switcher:" + container.getId() + ":" + position);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The fragment is removed from the manager here; the library only detaches it and keeps
        // it.
        if (object instanceof Fragment) manager.removeFragment((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }
}
