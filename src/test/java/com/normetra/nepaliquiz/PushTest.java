/*
 * Checks that the manifest routes the Firebase messaging event to MyFirebaseMessagingService. Two
 * deliveries leave a single notification showing the latest text, and tapping it opens
 * MainActivity.
 */
package com.normetra.nepaliquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.normetra.nepaliquiz.utils.MyFirebaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

    /**
     * Copies the routed event intent and adds the message body under the key Firebase uses for a
     * notification's body. It then creates the service and runs one start command, as the system
     * would.
     */
    private static void deliver(Intent event, String body) {
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent(event).putExtra("gcm.notification.body", body))
                .create().startCommand(0, 1);
    }

    @Test
    public void messageShowsOneNotificationThatOpensMain() {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving within the app's own package shows which service the manifest registers for
        // the event.
        ResolveInfo service = app.getPackageManager().resolveService(event, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), service.serviceInfo.name);

        deliver(event, "First news");
        deliver(event, "Second news");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The second message replaces the first instead of adding a new one, so one notification
        // remains.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Second news", shadowOf(notification).getContentText().toString());
        // The notification's pending intent wraps an explicit intent to MainActivity.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
