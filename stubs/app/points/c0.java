// Stand-in for the Tapjoy SDK's TapjoyConnectCore. The ad service is not rebuilt: its connection
// (e) gets no answer, so setting the user id (UserIdSetter) reports failure.
package app.points;

import java.util.HashMap;
import java.util.Map;

public class c0 {
    /** the ad service's connection: no answer ever comes */
    public static class Conn {
        /**
         * Ignores the URL and parameters and sends nothing, whereas the SDK's connection makes an
         * HTTP request.
         */
        public Resp a(String url, Map<String, String> params) {
            return new Resp(null);
        }
    }

    public static class Resp {
        /** response body */
        public final String d;

        public Resp(String body) {
            d = body;
        }
    }

    public static final Conn e = new Conn();
    /** user id */
    public static String w_2;
    /** last placement status handed on */
    public static String status;

    /** the service's host URL: there is none */
    public static String e() {
        return "";
    }

    /** the parameters sent with each request */
    public static Map<String, String> i() {
        Map<String, String> params = new HashMap<>();
        if (w_2 != null) {
            params.put("publisher_user_id", w_2);
        }
        return params;
    }

    /** setUserID */
    public static void c(String userId) {
        w_2 = userId;
        new Thread(new UserIdSetter()).start();
    }

    public static void d(String placementStatus) {
        status = placementStatus;
    }
}
