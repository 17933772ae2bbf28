package com.normetra.nepaliquiz.utils;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Class for checking network availability.
 */
public class NetworkInfo {
    /**
     * Check for network status.
     *
     * @param context context used to reach the connectivity service
     * @return isOnline
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Fully qualified because this class shares the name NetworkInfo. Null means no active
        // network.
        android.net.NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection still being set up counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
