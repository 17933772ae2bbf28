// Stand-in for Google Mobile Ads' InterstitialAd: a plain replacement so the app's code runs; not the
// real library (it is not served by any registry here). No ad ever loads, so isLoaded() is false.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing, where the library displays the loaded ad.
     */
    public void show() {
    }
}
