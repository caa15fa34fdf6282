/*
 * Makes nameImageLayout's background transparent and hides whatsappView, undoing the highlight a
 * VoteClickListener click put on the same holder.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

class VoteRestoreTask implements Runnable {
    private final VoteClickListener listener;

    VoteRestoreTask(VoteClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.holder.nameImageLayout.setBackgroundColor(Color.TRANSPARENT);
        listener.holder.whatsappView.setVisibility(View.GONE);
    }
}
