/*
 * Passes a received challenge's id, the literal "1", its row's accept, reject and completed
 * layouts and the row position to the adapter's acceptChallenge. The call is identical to the one
 * QuizPlayAgainClickListener makes.
 */
package app.ui.adapter;

import android.view.View;

public class QuizPlayClickListener implements View.OnClickListener {
    public final ReceivedChallengesAdapter adapter;
    public final int position;
    public final ReceivedChallengesAdapter.ReceivedViewHolder holder;

    public QuizPlayClickListener(ReceivedChallengesAdapter adapter, int position, ReceivedChallengesAdapter.ReceivedViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.acceptChallenge(adapter.challenges.get(position).getChallengeId(),
                "1", holder.acceptLayout, holder.rejectLayout,
                holder.completedLayout, position);
    }
}
