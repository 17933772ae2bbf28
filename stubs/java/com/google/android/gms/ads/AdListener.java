// Stand-in for Google Mobile Ads' AdListener: a plain replacement so the app's code runs; not the real
// library (it is not served by any registry here). Never called, since no ad ever loads.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
