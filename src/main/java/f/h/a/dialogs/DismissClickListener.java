/*
 * Click handler that dismisses the AlertDialog passed to its constructor whenever its view is
 * clicked; the View argument plays no part.
 */
package f.h.a.dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.ProfileSeldeTia_thread.ProfileSeldeTia_ThreadsActivity;

public class DismissClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public DismissClickListener(ProfileSeldeTia_ThreadsActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
