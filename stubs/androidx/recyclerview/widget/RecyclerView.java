// Stand-in for androidx.recyclerview.widget.RecyclerView (+ Adapter, ViewHolder,
// LayoutManager, OnScrollListener): a LinearLayout that creates and binds one view per item through its
// adapter, in the layout manager's orientation (grid: rows of spanCount), re-binds on notify*, scrolls
// its content and reports scrolling to its listeners. No recycling.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {
    public static final int NO_POSITION = -1;
    /**
     * Nothing in this stub reports DRAGGING, as touch drags are not tracked; the library reports
     * it while the user drags the list.
     */
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    Adapter adapter;
    LayoutManager layout;
    final List<ViewHolder> holders = new ArrayList<>();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    OnScrollListener scrollListener;
    int content;
    int pendingPosition = NO_POSITION;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.views.remove(this);
        for (ViewHolder h : holders) h.position = NO_POSITION;
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) adapter.views.add(this);
        refresh();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        if (layoutManager != null) layoutManager.rv = this;
        refresh();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /**
     * Ignored in this stub; the library uses it to skip re-measuring the list when the adapter's
     * contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    boolean vertical() {
        return layout == null || layout.orientation() == VERTICAL;
    }

    /** Creates (when the view type changed) and binds the holder of every item, and lays them out. */
    void refresh() {
        for (ViewHolder h : holders) {
            if (h.itemView.getParent() instanceof ViewGroup) ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
        }
        removeAllViews();
        if (adapter == null || layout == null) return;
        setOrientation(layout.orientation());
        int count = adapter.getItemCount(), span = layout.span();
        boolean reverse = layout.reverse();
        while (holders.size() > count) holders.remove(holders.size() - 1).position = NO_POSITION;
        LinearLayout row = null;
        for (int p = 0; p < count; p++) {
            int type = adapter.getItemViewType(p);
            ViewHolder h = p < holders.size() ? holders.get(p) : null;
            if (h == null || h.viewType != type) {
                h = adapter.onCreateViewHolder(this, type);
                h.viewType = type;
                h.adapter = adapter;
                if (p < holders.size()) holders.set(p, h);
                else holders.add(h);
            }
            h.position = p;
            adapter.bind(h, p);
            if (span <= 1) {
                addView(h.itemView, reverse ? 0 : -1);
                continue;
            }
            if (p % span == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(vertical() ? HORIZONTAL : VERTICAL);
                addView(row, reverse ? 0 : -1, vertical() ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }
            ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
            LayoutParams cell = lp instanceof LayoutParams ? (LayoutParams) lp
                    : lp != null ? new LayoutParams(lp) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (vertical()) cell.width = 0;
            else cell.height = 0;
            cell.weight = 1;
            row.addView(h.itemView, cell);
        }
        if (row != null) row.setWeightSum(span);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        boolean v = vertical();
        super.onMeasure(v ? widthSpec : free, v ? free : heightSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        content = v ? h - getPaddingTop() - getPaddingBottom() : w - getPaddingLeft() - getPaddingRight();
        setMeasuredDimension(v ? w : resolveSize(w, widthSpec), v ? resolveSize(h, heightSpec) : h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyPending();
    }

    int range() {
        int size = vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, content - size);
    }

    @Override
    public void scrollTo(int x, int y) {
        // This stub clamps the offset and moves there; the library's RecyclerView ignores scrollTo
        // and logs that absolute scrolling is not supported.
        int max = range();
        if (vertical()) super.scrollTo(0, Math.max(0, Math.min(y, max)));
        else super.scrollTo(Math.max(0, Math.min(x, max)), 0);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? content : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : content;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        onScrolled(l - oldl, t - oldt);
        for (OnScrollListener s : listeners()) s.onScrolled(this, l - oldl, t - oldt);
    }

    /** For subclasses: the content moved by dx, dy. */
    public void onScrolled(int dx, int dy) {
    }

    /** For subclasses: the scroll state changed. */
    public void onScrollStateChanged(int state) {
    }

    List<OnScrollListener> listeners() {
        List<OnScrollListener> all = new ArrayList<>(scrollListeners);
        if (scrollListener != null) all.add(scrollListener);
        return all;
    }

    void dispatchScrollState(int state) {
        onScrollStateChanged(state);
        for (OnScrollListener s : listeners()) s.onScrollStateChanged(this, state);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    /** Start (top or left) of the item's view in the scrolled content. */
    int start(View v) {
        int s = vertical() ? v.getTop() : v.getLeft();
        if (v.getParent() != this && v.getParent() instanceof View) {
            View row = (View) v.getParent();
            s += vertical() ? row.getTop() : row.getLeft();
        }
        return s - (vertical() ? getPaddingTop() : getPaddingLeft());
    }

    /** Adapter position of the first or last item whose view shows, or NO_POSITION. */
    int visible(boolean first) {
        int from = vertical() ? getScrollY() : getScrollX();
        int to = from + (vertical() ? getHeight() : getWidth());
        int found = NO_POSITION;
        for (int p = 0; p < holders.size(); p++) {
            View v = holders.get(p).itemView;
            int s = start(v), e = s + (vertical() ? v.getHeight() : v.getWidth());
            if (e > from && s < to) {
                if (first) return p;
                found = p;
            }
        }
        return found;
    }

    /** Scrolls the item to the start; before the next layout the position waits until then. */
    public void scrollToPosition(int position) {
        if (position < 0 || holders.isEmpty()) return;
        pendingPosition = Math.min(position, holders.size() - 1);
        if (isLaidOut() && !isLayoutRequested()) applyPending();
    }

    void applyPending() {
        int p = pendingPosition;
        pendingPosition = NO_POSITION;
        int s = p == NO_POSITION || p >= holders.size() ? (vertical() ? getScrollY() : getScrollX()) : start(holders.get(p).itemView);
        if (vertical()) scrollTo(0, s);
        else scrollTo(s, 0);
    }

    public void smoothScrollToPosition(int position) {
        // The jump happens at once, with SETTLING and then IDLE reported around it; the library
        // animates the scroll and reports IDLE only when it ends.
        dispatchScrollState(SCROLL_STATE_SETTLING);
        scrollToPosition(position);
        dispatchScrollState(SCROLL_STATE_IDLE);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every item has a holder in this stub, so any position in range gives one; the library
        // returns null for items that are not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder h : holders) {
            if (h.itemView == child) return h.position;
        }
        return NO_POSITION;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        @SuppressWarnings("unchecked")
        final void bind(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(views)) rv.refresh();
        }

        /**
         * Each notify call in this stub rebinds and lays out every item; the library updates only
         * the given positions and can animate them.
         */
        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            notifyDataSetChanged();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;
        Adapter adapter;

        @SuppressWarnings("unchecked")
        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
            itemView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (adapter != null && position != NO_POSITION) adapter.onViewAttachedToWindow(ViewHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (adapter != null) adapter.onViewDetachedFromWindow(ViewHolder.this);
                }
            });
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView rv;

        int orientation() {
            return VERTICAL;
        }

        int span() {
            return 1;
        }

        boolean reverse() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int getItemCount() {
            return rv == null || rv.adapter == null ? 0 : rv.adapter.getItemCount();
        }

        public int getPosition(View view) {
            return rv == null ? NO_POSITION : rv.getChildAdapterPosition(view);
        }

        public void scrollToPosition(int position) {
            if (rv != null) rv.scrollToPosition(position);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
