/*
 * Handles taps on a fan-rank follow button. A signed-in user (guest "0") has the follow passed to
 * the adapter's MediaBinder with the session's sportsId, the row's id and user type, the auth
 * token, a fixed "1" and the button. A guest sees a WantToContinueDialog instead.
 */
package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;

public class FanRankFollowClickListener implements View.OnClickListener {

    public final FanRankAdapter adapter;
    public final int position;
    public final FanRankAdapter.FanRankViewHolder holder;

    public FanRankFollowClickListener(FanRankAdapter adapter, int position, FanRankAdapter.FanRankViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0")) {
            // The position is looked up in adapter.ranks at tap time, not at bind time.
            adapter.listener.bindItem(v, position, String.valueOf(adapter.app.sessionHelper.sportsId), adapter.ranks.get(position).getId(), adapter.app.sessionHelper.authToken, adapter.ranks.get(position).getUserType(), "1", holder.followButtonLayout);
        } else {
            new WantToContinueDialog(adapter.context).show();
        }
    }
}
