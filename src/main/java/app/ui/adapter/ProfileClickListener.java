/*
 * Handles a tap on a followers row's follow button. When the session's guest flag is "0", it hands
 * the listener the session's sportsId and auth token, the follower's user id and type, the literal
 * "1" and the follow layout. Otherwise it only shows the WantToContinueDialog.
 */
package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;

public class ProfileClickListener implements View.OnClickListener {
    public final FollowersAdapter adapter;
    public final int position;
    public final FollowersAdapter.FollowersViewHolder holder;

    public ProfileClickListener(FollowersAdapter adapter, int position, FollowersAdapter.FollowersViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.app.sessionHelper.guest.equalsIgnoreCase("0")) {
            adapter.listener.bindItem(view, position,
                    String.valueOf(adapter.app.sessionHelper.sportsId),
                    adapter.followers.get(position).getUserId(),
                    adapter.app.sessionHelper.authToken,
                    adapter.followers.get(position).getUserType(),
                    "1",
                    holder.followLayout);
        } else {
            WantToContinueDialog dialog = new WantToContinueDialog(adapter.context);
            dialog.show();
        }
    }
}
