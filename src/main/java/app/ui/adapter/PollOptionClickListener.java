/*
 * Handles a tap on a search row's follow button. A signed-in user (guest flag "0") has the tap
 * passed to the adapter's listener with the session's sports id and token, the row's blocked id
 * and profile picture, the value "1" and the follow button. Any other flag shows
 * WantToContinueDialog instead.
 */
package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;

public class PollOptionClickListener implements View.OnClickListener {

    public final SearchListAdapter adapter;
    public final int position;
    public final SearchListAdapter.SearchViewHolder holder;

    public PollOptionClickListener(SearchListAdapter adapter, int position, SearchListAdapter.SearchViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0")) {
            adapter.listener.bindItem(view, position, String.valueOf(adapter.app.sessionHelper.sportsId), adapter.items.get(position).getBlockedId(), adapter.app.sessionHelper.authToken, adapter.items.get(position).getProfilePic(), "1", holder.followButton);
        } else {
            new WantToContinueDialog(adapter.context).show();
        }
    }
}
