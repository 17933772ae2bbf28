/*
 * Uploads quiz results stored locally in Realm to Parse, as a one-shot started service. On
 * creation it takes the app's shared Realm instance. When online, it queues a background save for
 * each record whose isSynced flag is false; otherwise it stops at once. A record is flagged as
 * synced only inside the save callback, after a successful upload.
 */
package com.normetra.nepaliquiz.sync;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.normetra.nepaliquiz.TGQuizApp;
import com.normetra.nepaliquiz.models.ScoreData;
import com.normetra.nepaliquiz.models.local.QuizData;
import com.normetra.nepaliquiz.utils.NetworkInfo;
import com.normetra.nepaliquiz.utils.ParseDataHelper;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * One time sync for scores
 */

public class ScoreSyncService extends Service {

    private Realm realm;
    private RealmResults<QuizData> unSyncedReports;
    private long lastSynced;
    private SharedPreferences mPrefs;

    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        realm = ((TGQuizApp) getApplication()).getRealmInstance();
        if (NetworkInfo.isOnline(this)) {
            syncAll();
        } else {
            stopSelf();
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public void syncAll() {
        unSyncedReports = realm.where(QuizData.class)
                .equalTo("isSynced", false)
                .findAll();
        for (int i = 0; i < unSyncedReports.size(); i++) {
            final QuizData reportDataUnSynced = unSyncedReports.get(i);
            final ScoreData parseScoreData = ParseDataHelper.fromRealm(reportDataUnSynced);
            parseScoreData.saveInBackground(new SaveCallback() {
                @Override
                public void done(ParseException e) {
                    // On failure the record keeps isSynced false, so the next sync picks it up
                    // again.
                    if (e == null) {
                        realm.beginTransaction();
                        reportDataUnSynced.setIsSynced(true);
                        realm.commitTransaction();
                    }
                }
            });
        }
        // Runs right after the saves are queued, not after their callbacks finish.
        stopSelf();
    }

}
