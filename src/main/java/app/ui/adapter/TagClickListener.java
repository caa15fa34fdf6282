/*
 * Forwards a tap on a tag row to the tag adapter's listener as onItemClick2, with the view and the
 * position captured when the row was bound.
 */
package app.ui.adapter;

import android.view.View;

public class TagClickListener implements View.OnClickListener {
    public final TagAdapter adapter;
    public final int position;

    public TagClickListener(TagAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick2(view, position);
    }
}
