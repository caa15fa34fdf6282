// Stand-in for androidx.appcompat.app.AlertDialog (obfuscated d.b.k.l_2) on the framework's AlertDialog;
// its Builder l_2.a keeps the values in field a (AlertController.AlertParams), a() = create().
package d.b.k;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class l_2 extends android.app.AlertDialog {

    protected l_2(Context context) {
        super(context);
    }

    public static class a {
        public final AlertController.AlertParams a = new AlertController.AlertParams();
        final Context context;

        public a(Context context) {
            this.context = context;
        }

        /** create() */
        public l_2 a() {
            l_2 dialog = new l_2(context);
            if (a.f != null) dialog.setTitle(a.f);
            if (a.h != null) dialog.setMessage(a.h);
            if (a.i != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.k);
            if (a.l != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.l, a.n);
            return dialog;
        }
    }
}
