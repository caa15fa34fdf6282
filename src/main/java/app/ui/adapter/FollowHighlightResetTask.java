/*
 * Runs 5000 ms after a FollowHighlightClickListener click, making that listener's nameImageLayout
 * background transparent and hiding its whatsAppLayout.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

// Restores UI to default
class FollowHighlightResetTask implements Runnable {
    private final FollowHighlightClickListener listener;

    FollowHighlightResetTask(FollowHighlightClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.holder.nameImageLayout.setBackgroundColor(Color.TRANSPARENT);
        listener.holder.whatsAppLayout.setVisibility(View.GONE);
    }
}
