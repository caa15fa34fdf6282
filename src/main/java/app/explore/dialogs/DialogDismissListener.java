/*
 * Click handler that closes the AlertDialog it was given, so a button inside that dialog can
 * dismiss it without needing any other state.
 */
package app.explore.dialogs;

import android.app.AlertDialog;
import android.view.View;

import com.dalvavex.Activity.explore.ExploreActivity;

public class DialogDismissListener implements View.OnClickListener
{
    public final AlertDialog dialog;


    public DialogDismissListener(ExploreActivity activity, AlertDialog dialog)
    {

        this.dialog=dialog;
    }

    @Override
    public void onClick(View view)
    {
           dialog.dismiss();
    }
}
