/*
 * Reports whether ScoreSyncService is running by matching its class name against each entry in the
 * system's list of running services.
 */
package com.normetra.nepaliquiz.sync;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Checks whether the score sync service is running
 */
public class ScoreSync {

    public static boolean isScoreSyncRunning(Context context) {
        boolean isRunning = false;

        ActivityManager manager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE lifts the cap on how many services are returned, and the loop
        // stops at the first match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                Integer.MAX_VALUE)) {
            if (ScoreSyncService.class.getName().equals(service.service.getClassName())) {
                isRunning = true;
                break;
            }
        }

        return isRunning;
    }

}
