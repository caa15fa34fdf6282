// Stand-in for f.f.a.e.h.f.nj, a class into which the shrinker merged static methods of several
// origins. Tapjoy's connect (an ad service, not rebuilt) always reports failure to its listener.
package f.f.a.e.h.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.points.i_2;

import java.util.Hashtable;

public class nj {

    /** Tapjoy.connect: the ad service is not here, so the listener hears of a failure. */
    public static boolean a(Context context, String sdkKey, Hashtable<String, ?> options, i_2 listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::b);
        }
        return false;
    }
}
