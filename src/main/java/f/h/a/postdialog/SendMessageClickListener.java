/*
 * Click handler that reads the activity's message field and, when it is not empty, submits it
 * through the activity's presenter as a report for the comment at the stored position.
 */
package f.h.a.postdialog;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dalvavex.Activity.FullPostScreen.FullPostActivity;

public class SendMessageClickListener implements View.OnClickListener {
    public final FullPostActivity activity;
    public final int position;
    public final AlertDialog dialog;

    public SendMessageClickListener(FullPostActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // An empty message shows a toast and sends nothing. The user id sent is the session's
        // sportsId as text, and the position must still index the activity's comments when the
        // click happens.
        if (!activity.reportMessage.getText().toString().equals("")) {
            activity.postPresenter.submitReport(String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken, activity.comments.get(position).getId(), activity.reportMessage.getText().toString(), dialog);
        } else {
            Toast.makeText(activity, "Please enter Message", Toast.LENGTH_SHORT).show();
        }
    }
}
