// Stand-in for Firebase's FirebaseInstanceId: a plain replacement so the app's code runs; not the real
// library (it is not served by any registry here). The token is a random id made once per process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here, unlike the library's, which gives null before registration.
     */
    public String getToken() {
        return token;
    }
}
