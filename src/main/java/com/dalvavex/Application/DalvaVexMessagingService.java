/*
 * Handles each push in one pass. It first raises and saves the shared unread count, then
 * broadcasts so a showing HomeActivity can redraw, and only then builds the tap Intent and posts
 * the notification. Nothing is kept in the service between calls; all state lives on the
 * application's sessionHelper.
 */
package com.dalvavex.Application;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalvavex.Activity.HomeScreen.HomeActivity;
import com.dalvavex.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives a push: counts it for the bell badge, tells HomeActivity to redraw the badge, and posts a
 * notification whose tap opens HomeActivity with the push's data as its extras.
 */
public class DalvaVexMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        DalvaVex app = (DalvaVex) getApplication();
        // The count is raised and saved before the broadcast goes out, so the order gives any
        // receiver the updated count.
        app.sessionHelper.notificationsCount++;
        app.sessionHelper.save(this);
        // The action string is the only link to the receiver, so it must match the filter the
        // receiver registers.
        sendBroadcast(new Intent("com.sport.android.notification"));

        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK is needed to start an activity from a service context, and CLEAR_TOP closes the
        // activities above an existing HomeActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every data key becomes a String extra of the same name, so HomeActivity reads the push
        // fields as launch extras.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        // Put after the copy, so it wins over a data key of the same name.
        intent.putExtra("notificationClick", "1");
        // The id is also the request code, so each notification keeps the extras of its own push.
        int id = (int) System.currentTimeMillis();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A push without title or body keys gives a notification with no title or text.
        // Auto-cancel removes it once tapped.
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_menu_notifications)
                .setContentTitle(data.get("title"))
                .setContentText(data.get("body"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Channels are required from Android O. Creating one with an id that already exists keeps
        // a single channel, so repeating this on every push adds none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("notifications", "Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId("notifications");
        }
        manager.notify(id, builder.build());
    }
}
