// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain replacement so the app's
// code runs; not the real library (it is not served by any registry here). A message is delivered by
// starting the service with the body in the extra "gcm.notification.body"; it reaches onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on the main thread here, whereas the library delivers messages on a worker thread.
        onMessageReceived(new RemoteMessage(intent.getExtras()));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
