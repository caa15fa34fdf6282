/*
 * Click handler that sends the activity's message text through replyToPost for the activity's
 * current post, passing the dialog along for the response.
 */
package f.h.a.postdialog;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.FullPostScreen.FullPostActivity;

public class SendReplyClickListener implements View.OnClickListener {
    public final FullPostActivity activity;
    public final AlertDialog dialog;

    public SendReplyClickListener(FullPostActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // No empty-text check is made here, unlike in SendMessageClickListener.
        activity.postPresenter.replyToPost(String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken, activity.post.getId(), activity.reportMessage.getText().toString(), dialog);
    }
}
