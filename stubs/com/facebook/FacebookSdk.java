// Stand-in for the Facebook SDK's FacebookSdk: getApplicationContext() is the running application.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public class FacebookSdk {
    public static Context getApplicationContext() {
        // Skips the SDK's check, which throws when the SDK was not initialized.
        return ActivityThread.currentApplication();
    }
}
