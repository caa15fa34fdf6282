// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a LinearLayoutManager whose RecyclerView
// lays the items out in rows (or columns) of spanCount.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // A count below 1 becomes 1 in this stub; the library throws IllegalArgumentException.
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    int span() {
        return spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
        if (rv != null) rv.refresh();
    }
}
