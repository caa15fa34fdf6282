// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: tells its RecyclerView the orientation
// and order of the items and finds the visible ones. Obfuscated members: O() = findFirstVisibleItemPosition,
// T() = findLastVisibleItemPosition, k(int) = scrollToPosition; ctor (int, boolean) without a Context.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;

    int orientation;
    boolean reverseLayout;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    int orientation() {
        return orientation;
    }

    @Override
    boolean reverse() {
        return reverseLayout;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (rv != null) rv.refresh();
    }

    public int getOrientation() {
        return orientation;
    }

    @Override
    public boolean a() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean b() {
        return orientation == VERTICAL;
    }

    public int findFirstVisibleItemPosition() {
        return rv == null ? RecyclerView.NO_POSITION : rv.visible(true);
    }

    public int findLastVisibleItemPosition() {
        return rv == null ? RecyclerView.NO_POSITION : rv.visible(false);
    }

    public int O() {
        return findFirstVisibleItemPosition();
    }

    public int T() {
        return findLastVisibleItemPosition();
    }

    public void k(int position) {
        scrollToPosition(position);
    }
}
