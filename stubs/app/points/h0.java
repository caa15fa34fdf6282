// Stand-in for the Tapjoy SDK's TapjoyLog: writes to the Android log.
package app.points;

import android.util.Log;

import com.tapjoy.TapjoyErrorMessage;

public class h0 {
    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void a(String tag, TapjoyErrorMessage error) {
        Log.e(tag, error.toString());
    }
}
