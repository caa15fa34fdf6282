/*
 * Forwards the clicked view and a position fixed at creation to MatchDateAdapter's listener, and
 * does nothing when that listener is null.
 */
package app.ui.adapter;

import android.view.View;

class SelectClickListener implements View.OnClickListener {
    private final int position;
    private final MatchDateAdapter host;

    SelectClickListener(MatchDateAdapter a, int p) {
        host = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        if (host.listener != null) {
            host.listener.onItemClick(v, position);
        }
    }
}
