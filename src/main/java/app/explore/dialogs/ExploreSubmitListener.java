/*
 * Click handler for a comment dialog's submit button. It reads the session's sports id and auth
 * token, the feed post at the stored position, and the text in the activity's reportMessage field,
 * then hands them with the dialog to the activity's presenter.
 */
package app.explore.dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.explore.ExploreActivity;

public class ExploreSubmitListener implements View.OnClickListener
{
    public final ExploreActivity activity;
    public final int position;
    public final AlertDialog dialog;


    public ExploreSubmitListener(ExploreActivity activity, int position,AlertDialog dialog)
    {
        this.activity = activity;
        this.position = position;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view)
    {
        // position is only read at click time, so it must still be a valid index into
        // activity.feedPosts when the button is pressed.
        activity.presenter.submitComment(String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken, activity.feedPosts.get(position).getId(), activity.reportMessage.getText().toString(),dialog);
    }
}
