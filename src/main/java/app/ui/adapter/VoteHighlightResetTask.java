/*
 * Runs 5000 ms after a VoteHighlightClickListener click, making that listener's nameImageLayout
 * background transparent and hiding its whatsappView.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

// Resets the vote highlight UI
class VoteHighlightResetTask implements Runnable {
    private final VoteHighlightClickListener listener;

    VoteHighlightResetTask(VoteHighlightClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.holder.nameImageLayout.setBackgroundColor(Color.TRANSPARENT);
        listener.holder.whatsappView.setVisibility(View.GONE);
    }
}
