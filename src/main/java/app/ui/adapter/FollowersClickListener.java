package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;
import f.h.a.api.ThreadApiClient;

/**
 * Click handler for a blocked-list follow button. It keeps the row position and holder captured at
 * bind time.
 */
public class FollowersClickListener implements View.OnClickListener {
    public final BlockedListAdapter adapter;
    public final int position;
    public final BlockedListAdapter.BlockedViewHolder holder;

    public FollowersClickListener(BlockedListAdapter adapter, int position, BlockedListAdapter.BlockedViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    /**
     * Only a guestFlag of "0", ignoring case, reaches showItems. adapter.listener must be a
     * ThreadApiClient or the cast throws.
     */
    @Override
    public void onClick(View v) {
        // Guests get the sign-in prompt instead of the action
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0"))
            ((ThreadApiClient) adapter.listener).callback.showItems(adapter.items.get(position).getBlockedId(), holder.followButton);
        else
            new WantToContinueDialog(adapter.context).show();
    }
}
