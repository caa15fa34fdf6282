// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter / FragmentPagerAdapter (obfuscated d.m.d.e0):
// a(int) = getItem, a() = getCount, a(ViewGroup, int) = instantiateItem. The page fragment is added through
// the fragment manager into the pager, and removed again when the pager leaves the page.
package d.m.d;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

public abstract class e0 extends PagerAdapter {
    final FragmentManager manager;

    public e0(FragmentManager manager) {
        this.manager = manager;
    }

    public abstract Fragment a(int position);

    public abstract int a();

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return a(container, position);
    }

    public Object a(ViewGroup container, int position) {
        Fragment fragment = a(position);
        if (fragment != null) {
            manager.addFragment(0, container, fragment, "android:switcher:" + container.getId() + ":" + position);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment) manager.removeFragment((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof Fragment && ((Fragment) object).getView() == view;
    }
}
