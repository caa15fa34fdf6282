// Stand-in for androidx.appcompat.app.AlertController: only its AlertParams, the values a d.b.k.l_2.a
// builder collects (f = title, h = message, i/k = positive text/listener, l/n = negative text/listener).
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class AlertParams {
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }
}
