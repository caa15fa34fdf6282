/*
 * Forwards a long press on a comment row to the comment adapter's callbacks with the bound
 * position, and returns false so the press is not consumed.
 */
package app.ui.adapter;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final CommentAdapter parent;
    public final int position;

    public ItemLongClickListener(CommentAdapter adapter, int position) {
        parent = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        parent.callbacks.onMatchItemClick(view, position);
        return false;
    }
}
