// Stand-in for a Tapjoy SDK internal holder of the one privacy policy (TJPrivacyPolicy).
package f.i.k0;

import app.points.t;

public class n1 {
    public static final t g = new t();
}
