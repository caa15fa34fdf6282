package app.ui.adapter;

import android.view.View;

import app.helpers.WantToContinueDialog;

public class NearByFollowClickListener implements View.OnClickListener {
    public final NearByAdapter owner;
    public final int position;
    public final NearByAdapter.NearByViewHolder holder;

    public NearByFollowClickListener(NearByAdapter nearByAdapter, int listPosition, NearByAdapter.NearByViewHolder viewHolder) {
        owner=nearByAdapter;
        position=listPosition;
        holder=viewHolder;
    }

    public void onClick(View v) {
        // Follows only when sessionHelper.guest is "0" in any case; any other value opens
        // WantToContinueDialog instead. The type sent is getUserType, not the getTypename shown in
        // the row.
        if (owner.app.sessionHelper.guest.equalsIgnoreCase("0")) {
            owner.callback.bindItem(v, position, String.valueOf(owner.app.sessionHelper.sportsId), owner.items.get(position).getId(), owner.app.sessionHelper.authToken, owner.items.get(position).getUserType(), "1", holder.followLayout);
            return;
        }
        new WantToContinueDialog(owner.context).show();
    }
}
