// Stand-in for the Tapjoy SDK's API implementation (ads/offerwall, not rebuilt). Connect fails, so
// it is never connected (c): calls that need the SDK are refused with an error message (d_4), and a
// balance request fails.
package f.i.k0;

import android.os.Handler;
import android.os.Looper;

import app.points.h0;
import app.points.s;

public class w0 extends v0 {
    /** currency manager */
    public static class E {
        /** getCurrencyBalance */
        public void a(s listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.s("Tapjoy SDK is not connected"));
        }
    }

    public boolean c;
    public String d_4;
    public final E e = new E();

    /** whether the named call may run now */
    public boolean b(String method) {
        if (!c) {
            d_4 = "Can not call " + method + " because Tapjoy SDK is not initialized.";
            h0.a(6, "TapjoyAPI", d_4);
        }
        return c;
    }
}
