// Stand-in for the Tapjoy SDK's API facade (ads/offerwall, not rebuilt): it keeps what it is told and
// serves no content. b_3 is the one instance, a w0.
package f.i.k0;

import android.content.Context;

import app.points.p;
import app.points.q;
import app.points.t;

public class v0 {
    public static v0 b_3 = new w0();

    public String deviceToken;
    public Context activity;

    /** setDeviceToken */
    public void a(String token) {
        deviceToken = token;
    }

    /** setActivity */
    public void a(Context activity) {
        this.activity = activity;
    }

    /** getPrivacyPolicy */
    public t b() {
        return n1.g;
    }

    /** getPlacement */
    public p a(String placementName, q listener) {
        return new p(placementName, listener);
    }
}
