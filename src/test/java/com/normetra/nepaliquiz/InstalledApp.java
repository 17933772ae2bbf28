/*
 * Test application that grants the internet and network-state permissions, then starts TGQuizApp
 * as usual.
 */
package com.normetra.nepaliquiz;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

/**
 * TGQuizApp as Android starts it after an install: the manifest's normal permissions are granted
 * before the app runs, which Robolectric leaves to the test. Parse checks the network permission
 * while it initializes.
 */
public class InstalledApp extends TGQuizApp {
    @Override
    public void onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        super.onCreate();
    }
}
