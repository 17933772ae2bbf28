// Stand-in for Google Mobile Ads' AdRequest: a plain replacement so the app's code runs; not the real
// library (it is not served by any registry here).
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Only build() exists here; the library's Builder also takes keywords and test devices.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
