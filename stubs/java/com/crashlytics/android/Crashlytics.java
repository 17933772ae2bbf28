// Stand-in for Crashlytics: a plain replacement so the app's code runs; not the real library (it is
// not served by any registry here). Reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
