/*
 * Handles a tap on a received-challenge row's action. It passes the stored row's challenge id, the
 * string "2", the row's accept, reject and completed layouts and the position to the owning
 * adapter's acceptChallenge.
 */
package app.ui.adapter;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final ReceivedChallengesAdapter owner;
    public final int position;
    public final ReceivedChallengesAdapter.ReceivedViewHolder holder;

    public ActionClickListener(ReceivedChallengesAdapter receivedChallengesAdapter, int listPosition, ReceivedChallengesAdapter.ReceivedViewHolder viewHolder) {
        owner = receivedChallengesAdapter;
        position = listPosition;
        holder = viewHolder;
    }

    public void onClick(View v) {
        owner.acceptChallenge(owner.challenges.get(position).getId(), "2", holder.acceptLayout, holder.rejectLayout, holder.completedLayout, position);
    }
}
