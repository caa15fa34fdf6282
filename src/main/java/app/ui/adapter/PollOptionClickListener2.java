/*
 * Handles a tap on an interest-fan row's follow button. A user whose guest flag is "0" has the tap
 * passed to the adapter's listener with the session ids, the row's blocked id, the row's display
 * name, the value "1" and the follow button. Any other flag opens WantToContinueDialog.
 */
package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;

public class PollOptionClickListener2 implements View.OnClickListener {

    public final InterestFansAdapter adapter;
    public final int position;
    public final InterestFansAdapter.InterestFanViewHolder holder;

    public PollOptionClickListener2(InterestFansAdapter adapter, int position, InterestFansAdapter.InterestFanViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0")) {
            adapter.listener.bindItem(view, position, String.valueOf(adapter.app.sessionHelper.sportsId), adapter.items.get(position).getBlockedId(), adapter.app.sessionHelper.authToken, adapter.items.get(position).getDisplayName(), "1", holder.followButton);
        } else {
            new WantToContinueDialog(adapter.context).show();
        }
    }
}
