/*
 * Persists two values in one private preferences file: the time the last ad was closed and the
 * latest Ranking, serialized to JSON with Gson.
 */
package com.normetra.nepaliquiz.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.normetra.nepaliquiz.models.Ranking;

/**
 * SharedPreference class.
 */
public class TGSettings {

    public final static String LAST_AD_CLOSED = "lastAdClosed";

    private SharedPreferences mPrefs;
    private Context mContext;

    public TGSettings(Context context) {
        mContext = context;
        mPrefs = context.getSharedPreferences("nepaliqiizprefz", Context.MODE_PRIVATE);
    }

    public long getLastAdClosed() {
        // Yields 0 until setLastAdClosed has been called once.
        return mPrefs.getLong(LAST_AD_CLOSED, 0);
    }

    public void setLastAdClosed(long lastAdClosed) {
        // commit writes synchronously on the calling thread, so the value is stored by the time
        // this returns.
        mPrefs.edit().putLong(LAST_AD_CLOSED, lastAdClosed).commit();
    }

    public void saveRanking(Ranking ranking) {
        String json = new Gson().toJson(ranking);
        mPrefs.edit().putString("last_saved_ranking", json).commit();
    }

    public Ranking getRanking() {
        String json = mPrefs.getString("last_saved_ranking", null);
        Ranking ranking = null;

        // When no ranking has been saved, this returns null rather than an empty Ranking.
        if (null != json) {
            ranking = new Gson().fromJson(json, Ranking.class);
        }

        return ranking;
    }
}
