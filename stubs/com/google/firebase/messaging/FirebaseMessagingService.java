// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (a push service, not rebuilt): a plain
// Service; FCM is the host, so a run delivers a push by calling onMessageReceived with a RemoteMessage.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
