// Stand-in for androidx.fragment.app.FragmentPagerAdapter: the real-named face of d.m.d.e0, which
// holds the work (each page is a fragment added through the fragment manager into the pager).
package androidx.fragment.app;

public abstract class FragmentPagerAdapter extends d.m.d.e0 {

    public FragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract Fragment getItem(int position);

    @Override
    public abstract int getCount();

    @Override
    public Fragment a(int position) {
        return getItem(position);
    }

    @Override
    public int a() {
        return getCount();
    }
}
