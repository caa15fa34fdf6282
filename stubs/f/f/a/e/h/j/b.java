// Stand-in for Play Billing's internal helper (logging and bundle reading) under its obfuscated name.
package f.f.a.e.h.j;

import android.os.Bundle;
import android.util.Log;

import f.a.a.a.d_2;

public class b {
    /** the extras of a buy-intent request */
    public static Bundle a(d_2 params, boolean subscriptionsUpdate, boolean withName, boolean alternativeBilling, String libraryVersion) {
        // Only the library version goes in; the library's helper also adds the flow's parameters,
        // which this stub ignores.
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        return bundle;
    }

    /** the response code of a service answer; 6 (ERROR) when it has none */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null || !(bundle.get("RESPONSE_CODE") instanceof Integer)) {
            b(tag, "Unexpected service answer without a response code.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    /** the debug message of a service answer */
    public static String b(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void a(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }
}
