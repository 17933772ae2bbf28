// Stand-in for Firebase Cloud Messaging's RemoteMessage: a plain replacement so the app's code runs;
// not the real library (it is not served by any registry here). The body is the extra
// "gcm.notification.body".
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        // Never null here; the library's returns null when there is no notification payload.
        return new Notification(bundle.getString("gcm.notification.body"));
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
