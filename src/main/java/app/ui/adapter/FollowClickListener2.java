/*
 * Handles a tap on a follow-search row by calling two callbacks in turn: the item listener's
 * onItemClick2, then the status callback's onItemAction with the id of the item at the bound
 * position.
 */
package app.ui.adapter;

import android.view.View;

public class FollowClickListener2 implements View.OnClickListener{

    public final FollowSearchAdapter adapter;
    public final int position;

    public FollowClickListener2(FollowSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemClick2(v, position);

        // Trigger the callback for the click
        adapter.clickListener.onItemAction(v, position, adapter.items.get(position).getId());
    }

}
