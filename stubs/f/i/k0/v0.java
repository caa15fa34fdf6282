// Stand-in for the Tapjoy SDK's API facade (ads/offerwall, not rebuilt): it keeps what it is told and
// serves no content.
package f.i.k0;

public class v0 {
    public static v0 b_3 = new v0();

    public String deviceToken;

    /** setDeviceToken */
    public void a(String token) {
        deviceToken = token;
    }
}
