/*
 * Click listener that dismisses the AlertDialog it was given. The fragment argument is accepted
 * but not stored.
 */
package app.pririlix;

import android.app.AlertDialog;
import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(IxnoLioFragment fragment, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
