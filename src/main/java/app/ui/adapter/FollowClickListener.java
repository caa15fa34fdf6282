package app.ui.adapter;

import android.view.View;

public class FollowClickListener implements View.OnClickListener {
    public final FollowersAdapter2 owner;
    public final int position;
    public final FollowersAdapter2.FollowersViewHolder holder;

    public FollowClickListener(FollowersAdapter2 followersAdapter2, int listPosition, FollowersAdapter2.FollowersViewHolder viewHolder) {

        owner=followersAdapter2;
        position=listPosition;
        holder=viewHolder;
    }

    public void onClick(View v) {
        // Looks up the bind-time position in owner.items as the list stands at click time. Passes
        // "1" and the row's followLayout to the callback.
        owner.callback.bindItem(v, position, String.valueOf(owner.app.sessionHelper.id), owner.items.get(position).getId(), owner.app.sessionHelper.accessToken, owner.items.get(position).getUserType(), "1", holder.followLayout);
    }
}
