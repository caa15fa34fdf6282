// Stand-in for ExoPlayer's Util: a(Context, appName) = getUserAgent.
package f.f.a.c.g1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class a0 {
    public static String a(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
