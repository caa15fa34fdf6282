/*
 * Click listener for a poll's first choice. A tap submits "option_a" for the stored Pollinfo's id
 * through MatchDetailActivity.submitAnswer, using the given activity.
 */
package app.matchscreen;

import android.view.View;

import com.dalvavex.Activity.LiveMatchScreen.MatchDetailActivity;
import com.dalvavex.Api.Pollinfo;

public class PollOptionAListener implements View.OnClickListener {
    public final MatchDetailActivity activity;
    public final Pollinfo poll;

    public PollOptionAListener(MatchDetailActivity activity, Pollinfo poll) {
        this.activity = activity;
        this.poll = poll;
    }

    @Override
    public void onClick(View view) {
        MatchDetailActivity.submitAnswer(activity, poll.getId(), "option_a");
    }
}
