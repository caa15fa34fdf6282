/*
 * Makes the nameImageLayout background transparent and hides whatsAppLayout on the holder of the
 * FollowClickListener it was built with.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.View;

// Restores post normal appearance
class FollowRestoreTask implements Runnable {
    private final FollowClickListener listener;

    FollowRestoreTask(FollowClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.holder.nameImageLayout.setBackgroundColor(Color.TRANSPARENT);
        listener.holder.whatsAppLayout.setVisibility(View.GONE);
    }
}
