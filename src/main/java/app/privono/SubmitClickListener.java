/*
 * Click handler that sends the text in the activity's report field as a comment on the post at a
 * fixed list index, and passes the dialog on to the presenter.
 */
package app.privono;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.PrivonoScreen.PrivonoActivity;

public class SubmitClickListener implements View.OnClickListener {
    public final PrivonoActivity activity;
    public final int index;
    public final AlertDialog dialog;

    public SubmitClickListener(PrivonoActivity activity, int index, AlertDialog dialog){
        this.activity =activity;
        this.index =index;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // The post is looked up only when the click happens, so index must still be valid in
        // postList at that moment. The sports id is sent as a string.
        activity.presenter.submitComment(String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken, activity.postList.get(index).getPostId(), activity.reportMessage.getText().toString(), dialog);

    }
}
