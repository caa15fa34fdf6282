/*
 * Closes the AlertDialog it was built with on each click. The activity argument to the constructor
 * is not kept.
 */
package app.comment;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.FullCommentScreen.CommentActivity;

public class DismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissListener(CommentActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
