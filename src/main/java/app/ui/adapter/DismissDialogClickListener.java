/*
 * Closes the dialog passed in at construction whenever the view this listener is attached to is
 * tapped.
 */
package app.ui.adapter;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogClickListener(ImagePagerAdapter adapter, Dialog dia) {
        this.dialog = dia;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
