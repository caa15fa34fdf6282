/*
 * Handles a click that reports a comment. If the report text passes the StringUtils check, it
 * sends the comment at the stored position, with that text and the dialog, to the presenter's
 * reportComment; otherwise it shows a toast.
 */
package app.comment;

import app.util.StringUtils;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.dalvavex.Activity.FullCommentScreen.CommentActivity;

public class CommentSendListener implements View.OnClickListener {

    public final CommentActivity activity;
    public final int position;
    public final AlertDialog dialog;

    public CommentSendListener(CommentActivity activity, int position, AlertDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // If StringUtils.textEquals returns true for the input and "", no request is sent and a toast asks
        // for a message.
        if(!StringUtils.textEquals(activity.reportMessageInput, "")) {
            // The position must still be a valid index into activity.comments at click time, or
            // get() throws. The dialog is only passed along for the view to receive on success.
            activity.presenter.reportComment(String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken, activity.comments.get(position).getId(), activity.reportMessageInput.getText().toString(), dialog);
        } else {
            Toast.makeText(activity, "Please enter Message", Toast.LENGTH_SHORT).show();
        }
    }

}
