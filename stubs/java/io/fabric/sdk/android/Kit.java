// Stand-in for Fabric's Kit: a plain replacement so the app's code runs; not the real library (it is
// not served by any registry here).
package io.fabric.sdk.android;

public abstract class Kit {
}
