/*
 * Forwards a click to CommentAdapter's callbacks.onMatchItemClick with the clicked view and the
 * position fixed when the listener was made.
 */
package app.ui.adapter;

import android.view.View;

class ItemClickListener3 implements View.OnClickListener {
    private final int position;
    private final CommentAdapter host;

    ItemClickListener3(CommentAdapter a, int p) {
        host = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        host.callbacks.onMatchItemClick(v, position);
    }
}
