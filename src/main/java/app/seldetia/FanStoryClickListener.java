/*
 * Click handler in a SeldeTiaActivity dialog that submits the typed message about one post through
 * the activity's presenter.
 */
package app.seldetia;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.SeldeTia.SeldeTiaActivity;

public class FanStoryClickListener implements View.OnClickListener {
    public final SeldeTiaActivity activity;
    public final int position;
    public final AlertDialog dialog;

    public FanStoryClickListener(SeldeTiaActivity seldeTiaActivity, int position, AlertDialog dialog) {
        this.activity = seldeTiaActivity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Post id and message text are read at click time, so posts must still hold an entry at
        // position; sportsId goes out in its string form.
        this.activity.presenter.submitComment(
                String.valueOf(activity.app.sessionHelper.sportsId), activity.app.sessionHelper.authToken, activity.posts.get(position).getId(), activity.messageInput.getText().toString(), this.dialog);
    }
}
