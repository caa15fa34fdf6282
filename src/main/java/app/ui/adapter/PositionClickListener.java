/*
 * Passes a tap to the PlayerAdapter's listener with the clicked view, the position fixed at bind
 * time and the player id of the item at that position.
 */
package app.ui.adapter;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

    public final PlayerAdapter adapter;
    public final int position;

    public PositionClickListener(PlayerAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Trigger the callback for the click
        adapter.listener.onItemAction(v, position, adapter.items.get(position).getPlayerId());
    }

}
