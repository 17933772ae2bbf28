package com.normetra.nepaliquiz.utils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Receives Firebase InstanceID callbacks whenever this app instance's token is generated or
 * replaced.
 */
public class FirebaseIDService extends FirebaseInstanceIdService {
    /**
     * Called when the InstanceID token is generated or updated.
     */
    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
    }
}
