/*
 * Dismisses the dialog it was built with when the cancel button is clicked.
 */
package app.post.category;

import android.app.AlertDialog;
import android.view.View;

public class DialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogCancelListener(CategoryPostsFragment fragment, AlertDialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
