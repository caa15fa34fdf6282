/*
 * On click, calls loadMatchAlert on the activity's presenter with the session's sportsId as
 * decimal text, its auth token, the id of the post at the stored position, the current text of
 * reportEditText, and the stored dialog.
 */
package f.h.a.dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.ProfileSeldeTia_thread.ProfileSeldeTia_ThreadsActivity;

public class ReplyClickListener implements View.OnClickListener {

    public final ProfileSeldeTia_ThreadsActivity activity;

    public final int position;
    public final AlertDialog dialog;

    public ReplyClickListener(ProfileSeldeTia_ThreadsActivity activity, int position, AlertDialog dialog){
        this.activity = activity;

        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadMatchAlert(String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken,
                activity.posts.get(position).getId(), activity.reportEditText.getText().toString(), dialog);
    }
}
