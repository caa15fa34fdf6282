// Stand-in for Firebase Cloud Messaging (a push service, not rebuilt): getToken() completes with a
// registration token made on this device once per process; pushes reach the app only through
// FirebaseMessagingService.onMessageReceived.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        Task<String> task = new Task<>();
        task.complete(token, null);
        return task;
    }
}
