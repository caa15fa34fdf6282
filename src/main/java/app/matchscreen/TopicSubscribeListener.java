/*
 * Completion listener for a Task that returns no result. On success it calls
 * MatchDetailActivity.joinGroup with the stored activity, the stored topic and
 * AppConstants.defaultValue. On failure it prints the task's exception.
 */
package app.matchscreen;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dalvavex.Activity.LiveMatchScreen.MatchDetailActivity;

import app.state.AppConstants;

public class TopicSubscribeListener implements OnCompleteListener<Void> {
    public final MatchDetailActivity activity;
    public final String topic;

    public TopicSubscribeListener(MatchDetailActivity activity, String topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            task.getException().printStackTrace();
        } else {
            MatchDetailActivity.joinGroup(activity, topic, AppConstants.defaultValue);
        }
    }
}
