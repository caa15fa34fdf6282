/*
 * Handles a follow action on a follow-search row. When the session's guest flag equals "0" in any
 * case, it passes the adapter's follow listener the sports id, the row user's id and name, the
 * auth token, the fixed value "1" and the row's follow layout. Any other guest value shows
 * WantToContinueDialog instead.
 */
package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;

public class PredictionActionClickListener implements View.OnClickListener {
    public final FollowSearchAdapter parent;
    public final int position;
    public final FollowSearchAdapter.FollowSearchViewHolder holder;

    public PredictionActionClickListener(FollowSearchAdapter parent, int position, FollowSearchAdapter.FollowSearchViewHolder holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The session fields are read at click time, so session changes made after binding take
        // effect without a rebind.
        if (parent.application.sessionHelper.guest.equalsIgnoreCase("0")) {
            // The row is looked up by the stored position, which must still be in range of
            // parent.items.
            parent.followListener.bindItem(view, position, String.valueOf(parent.application.sessionHelper.sportsId), parent.items.get(position).getUserId(), parent.application.sessionHelper.authToken, parent.items.get(position).getUserName(), "1", holder.followLayout);
        } else {
            new WantToContinueDialog(parent.context).show();
        }
    }
}
