/*
 * Handles a tap on a challenge row's button by sending a challenge for the follower at the stored
 * position. It uses the session's sports id and token and the adapter's current filter.
 */
package app.ui.adapter;

import android.view.View;

public class ChallengeClickListener implements View.OnClickListener {

    public final ChallengeAdapter adapter;
    public final ChallengeAdapter.ChallengeViewHolder holder;
    public final int position;

    public ChallengeClickListener(ChallengeAdapter adapter, ChallengeAdapter.ChallengeViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The follower is looked up at tap time in the adapter's current list, so that list must
        // still have an entry at this position.
        adapter.sendChallenge(holder.challengeButton, String.valueOf(adapter.app.sessionHelper.sportsId),
                adapter.filter, adapter.challenges.get(position).getId(),
                adapter.app.sessionHelper.authToken);
    }
}
