// Stand-in for androidx.appcompat.app.AlertDialog on the framework's AlertDialog; its Builder keeps
// the values in field P (AlertController.AlertParams), create() makes the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public final AlertController.AlertParams P = new AlertController.AlertParams();
        final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Only the title, the message and two buttons carry over here; AndroidX's create also
         * applies cancelable, listeners and items from P.
         */
        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(context);
            if (P.mTitle != null) dialog.setTitle(P.mTitle);
            if (P.mMessage != null) dialog.setMessage(P.mMessage);
            if (P.mPositiveButtonText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, P.mPositiveButtonText, P.mPositiveButtonListener);
            if (P.mNegativeButtonText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, P.mNegativeButtonText, P.mNegativeButtonListener);
            return dialog;
        }
    }
}
