/*
 * Click handler that closes the AlertDialog it was built with. The activity argument is accepted
 * but not kept.
 */
package app.privono;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.PrivonoScreen.PrivonoActivity;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissClickListener(PrivonoActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
