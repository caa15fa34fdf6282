/*
 * Handles taps on a TopFansAdapter follow button. For a signed-in user (guest "0") it calls
 * MediaBinder.bindItem with the session's sportsId, the fan's id and user type, the auth token,
 * "1" and the row's follow button. A guest sees a WantToContinueDialog instead.
 */
package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;

public class TopFanFollowClickListener implements View.OnClickListener {


    public final TopFansAdapter adapter;
    public final int position;
    public final TopFansAdapter.TopFanViewHolder holder;

    public TopFanFollowClickListener(TopFansAdapter adapter, int position, TopFansAdapter.TopFanViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0")) {

            // The position is resolved against adapter.fans when the tap happens.
            adapter.listener.bindItem(v, position, String.valueOf(adapter.app.sessionHelper.sportsId), adapter.fans.get(position).getId(), adapter.app.sessionHelper.authToken, adapter.fans.get(position).getUserType(), "1", holder.followButton);
        } else {
            new WantToContinueDialog(adapter.context).show();
        }
    }
}
