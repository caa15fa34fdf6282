/*
 * Forwards a click on a player list row to the adapter's listener, along with the row position
 * fixed when the listener was built.
 */
package app.ui.adapter;

import android.view.View;

public class ItemClickListener2 implements View.OnClickListener {
    public final PlayerListAdapter adapter;
    public final int position;

    public ItemClickListener2(PlayerListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view, position);
    }
}
