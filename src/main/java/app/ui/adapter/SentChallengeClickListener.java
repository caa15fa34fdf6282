/*
 * Forwards a tap on a sent challenge's button to the adapter's listener, along with the challenge
 * at the captured position and an action code.
 */
package app.ui.adapter;

import android.view.View;

import app.quiz.challenge.Challenge;

public class SentChallengeClickListener implements View.OnClickListener {

    public final SentChallengesAdapter.SentViewHolder holder;
    public final SentChallengesAdapter adapter;
    public final int position;


    public SentChallengeClickListener(SentChallengesAdapter adapter, SentChallengesAdapter.SentViewHolder holder, int position) {
        this.adapter    = adapter;
        this.holder     = holder;
        this.position   = position;
    }

    @Override
    public void onClick(View v) {
        // Action 2 sends a reminder, action 1 opens the details
        if(holder.viewAllButton.getText().toString().equals("Remind")) {
            if (adapter.listener != null) {
                Challenge challenge = adapter.challenges.get(position);
                adapter.listener.onClick(v, challenge, 2);
            }
        }
        else {
            if (adapter.listener != null) {
                Challenge challenge = adapter.challenges.get(position);
                adapter.listener.onClick(v, challenge, 1);
            }
        }
    }
}
