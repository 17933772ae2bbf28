// Stand-in for Fabric: a plain replacement so the app's code runs; not the real library (it is not
// served by any registry here). with() does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
