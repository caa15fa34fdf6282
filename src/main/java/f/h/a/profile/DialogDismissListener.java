/*
 * Click handler that dismisses the Dialog given at construction on every click of its view,
 * whichever View fired.
 */
package f.h.a.profile;

import android.app.Dialog;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class DialogDismissListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogDismissListener(ProfileActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
