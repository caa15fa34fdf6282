/*
 * Failure listener for a Google Play services Task that prints the failing exception's stack trace
 * and does nothing more.
 */
package app.matchscreen;

import com.google.android.gms.tasks.OnFailureListener;
import com.dalvavex.Activity.LiveMatchScreen.MatchDetailActivity;

public class TaskFailureListener implements OnFailureListener {

    public TaskFailureListener(MatchDetailActivity activity) {

    }

    @Override
    public void onFailure(Exception e) {
        e.printStackTrace();
    }
}
