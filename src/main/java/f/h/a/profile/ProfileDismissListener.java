/*
 * Click handler that dismisses the AlertDialog passed to its constructor on every click; the
 * clicked View is not examined.
 */
package f.h.a.profile;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.ProfileScreen.ProfileActivity;

public class ProfileDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public ProfileDismissListener(ProfileActivity activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
