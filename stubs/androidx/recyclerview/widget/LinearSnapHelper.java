// Stand-in for androidx.recyclerview.widget.LinearSnapHelper: attached with attachToRecyclerView, it
// brings the item nearest the middle (findSnapView) to the middle when scrolling settles.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearSnapHelper {
    RecyclerView recyclerView;

    public void attachToRecyclerView(RecyclerView rv) {
        recyclerView = rv;
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView r, int newState) {
                View snap = newState == RecyclerView.SCROLL_STATE_IDLE ? findSnapView(r.getLayoutManager()) : null;
                if (snap == null) return;
                boolean vertical = r.getLayoutManager().canScrollVertically();
                int delta = vertical ? centre(snap, true) - (r.getScrollY() + r.getHeight() / 2)
                        : centre(snap, false) - (r.getScrollX() + r.getWidth() / 2);
                // The list jumps by delta at once in this stub; the library's snap helper scrolls
                // smoothly to the snap view.
                if (delta != 0) r.scrollBy(vertical ? 0 : delta, vertical ? delta : 0);
            }
        });
    }

    static int centre(View v, boolean vertical) {
        int c = vertical ? (v.getTop() + v.getBottom()) / 2 : (v.getLeft() + v.getRight()) / 2;
        View p = (View) v.getParent();
        return c + (p instanceof RecyclerView ? 0 : vertical ? p.getTop() : p.getLeft());
    }

    /** the item view whose middle is nearest the list's middle. */
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        RecyclerView r = recyclerView;
        if (r == null || layoutManager == null) return null;
        boolean vertical = layoutManager.canScrollVertically();
        int middle = vertical ? r.getScrollY() + r.getHeight() / 2 : r.getScrollX() + r.getWidth() / 2;
        View best = null;
        for (int p = 0; p < layoutManager.getItemCount(); p++) {
            RecyclerView.ViewHolder h = r.findViewHolderForAdapterPosition(p);
            if (h == null) continue;
            if (best == null || Math.abs(centre(h.itemView, vertical) - middle) < Math.abs(centre(best, vertical) - middle)) best = h.itemView;
        }
        return best;
    }

    /** the snap view's position. */
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Both velocities are ignored in this stub, so a fling snaps to the item nearest the
        // middle; the library's LinearSnapHelper uses them to pick a position further along.
        View v = findSnapView(layoutManager);
        return v == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(v);
    }
}
