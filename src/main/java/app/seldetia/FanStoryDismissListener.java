/*
 * Click handler that closes the AlertDialog handed to its constructor whenever a view it is
 * attached to is clicked.
 */
package app.seldetia;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.SeldeTia.SeldeTiaActivity;

public class FanStoryDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public FanStoryDismissListener(SeldeTiaActivity seldeTiaActivity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
