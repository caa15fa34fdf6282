// Stand-in for androidx.viewpager.widget.ViewPager: a FrameLayout that shows the adapter's current page
// (instantiated into itself, the page it leaves destroyed); setCurrentItem switches page and notifies the
// page-change listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public static final int SCROLL_STATE_IDLE = 0;

    PagerAdapter adapter;
    int current;
    Object page;
    boolean shown;
    final List<OnPageChangeListener> listeners = new ArrayList<>();

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        drop();
        if (this.adapter != null) this.adapter.pager = null;
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.pager = this;
            show();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    /**
     * smoothScroll is ignored: the page switches at once and each listener gets scrolled, selected
     * and idle in a row, where the library animates the scroll and reports its progress.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && shown) return;
        drop();
        current = item;
        show();
        for (OnPageChangeListener l : new ArrayList<>(listeners)) {
            l.onPageScrolled(item, 0f, 0);
            l.onPageSelected(item);
            l.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    /** Only the current page is kept, so the limit changes nothing. */
    public void setOffscreenPageLimit(int limit) {
    }

    void drop() {
        if (shown) adapter.destroyItem(this, current, page);
        shown = false;
        page = null;
    }

    void show() {
        if (adapter.getCount() == 0) return;
        if (getId() == NO_ID) setId(generateViewId());
        page = adapter.instantiateItem(this, current);
        shown = true;
    }

    void populate() {
        drop();
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        show();
    }
}
