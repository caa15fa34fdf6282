// Stand-in for androidx.core.app.ActivityCompat under its obfuscated name:
// a(Activity, String) = shouldShowRequestPermissionRationale, a(Activity, String[], int) = requestPermissions.
package d.i.e;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a extends ActivityCompat {

    public static boolean a(Activity activity, String permission) {
        return shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
