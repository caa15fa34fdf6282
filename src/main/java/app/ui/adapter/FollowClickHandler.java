/*
 * Handles a click on one TopFanAdapter row's follow button. When the session's guest flag equals
 * "0" ignoring case, it passes the view, row position, sportsId as text, the fan's id and user
 * type, the auth token, the string "1" and followLayout to voteCallback.bindItem; otherwise it
 * opens WantToContinueDialog.
 */
package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;

public class FollowClickHandler implements View.OnClickListener {
    private final TopFanAdapter adapter;
    private final int position;
    private final TopFanAdapter.TopFanViewHolder holder;

    public FollowClickHandler(TopFanAdapter a, int p, TopFanAdapter.TopFanViewHolder h) {
        adapter = a;
        position = p;
        holder = h;
    }

    @Override
    public void onClick(View v) {
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0"))
            adapter.voteCallback.bindItem(v, position, String.valueOf(adapter.app.sessionHelper.sportsId), adapter.topFans.get(position).getId(), adapter.app.sessionHelper.authToken, adapter.topFans.get(position).getUserType(), "1", holder.followLayout);
        else {
            new WantToContinueDialog(adapter.context).show();
        }
    }
}
