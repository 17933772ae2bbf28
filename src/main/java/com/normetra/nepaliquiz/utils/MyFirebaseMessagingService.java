/*
 * Turns each incoming push message into a local notification whose text is the message body and
 * whose tap opens MainActivity.
 */
package com.normetra.nepaliquiz.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v7.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.normetra.nepaliquiz.MainActivity;
import com.normetra.nepaliquiz.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String message = remoteMessage.getNotification().getBody();
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across messages,
        // updating it instead of creating another.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder b = new NotificationCompat.Builder(this);

        // The second setDefaults call replaces the first, DEFAULT_ALL, so only sound and lights
        // apply, and setAutoCancel dismisses the notification once it is tapped.
        b.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_notif)
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setTicker("Nepali Quiz")
                .setContentTitle("Samanya Gyan")
                .setContentText(message)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .setContentIntent(contentIntent)
                .setContentInfo("Info");

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The fixed id 1 makes each new message replace the previous notification rather than add
        // another.
        notificationManager.notify(1, b.build());
    }
}
