/*
 * Click listener that dismisses the AlertDialog it was built with.
 */
package f.h.a.postdialog;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.FullPostScreen.FullPostActivity;

public class CancelClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * The activity argument is accepted but not stored; only the dialog is kept.
     */
    public CancelClickListener(FullPostActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
