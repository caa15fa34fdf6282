// Stand-in for com.jcodecraeer.xrecyclerview.XRecyclerView: a RecyclerView that asks its LoadingListener
// for more items when scrolled to the end. Obfuscated member: int field u1.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class XRecyclerView extends RecyclerView {
    public int u1;
    LoadingListener listener;
    boolean pullRefreshEnabled = true;
    boolean loadingMoreEnabled = true;
    boolean loadingMore;

    public interface LoadingListener {
        default void onRefresh() {
        }

        default void onLoadMore() {
        }
    }

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /**
     * Empty, and onRefresh is never called here, since there is no swipe-down header like the
     * library's.
     */
    public void refreshComplete() {
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean atEnd = getLayoutManager() != null && getLayoutManager().canScrollHorizontally() ? !canScrollHorizontally(1) : !canScrollVertically(1);
        if (atEnd && (l != oldl || t != oldt) && loadingMoreEnabled && !loadingMore && listener != null) {
            loadingMore = true;
            listener.onLoadMore();
        }
    }
}
