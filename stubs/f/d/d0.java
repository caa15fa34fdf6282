// Stand-in for the Facebook SDK's FacebookSdk under its obfuscated name: b() = getApplicationContext,
// the running application.
package f.d;

import android.app.ActivityThread;
import android.content.Context;

public class d0 {
    public static Context b() {
        return ActivityThread.currentApplication();
    }
}
