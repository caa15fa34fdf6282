/*
 * Adds a running vertical scroll total to XRecyclerView, with no other change to its behaviour.
 */
package com.dalvavex.Utility;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The post feed list. scrolledDistance adds up the vertical scrolling; back handling compares it
 * with a screen height and the screens reset it to 0 when page 1 is shown again.
 */
public class ExoPlayerRecyclerView extends XRecyclerView {
    public int scrolledDistance;

    public ExoPlayerRecyclerView(Context context) {
        super(context);
    }

    public ExoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Down scrolls add and up scrolls subtract, so the value is the net offset since the last
        // reset: 300 down then 100 up leaves 200.
        scrolledDistance += dy;
    }
}
