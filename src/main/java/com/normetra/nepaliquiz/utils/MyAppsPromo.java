/*
 * Picks which of two companion apps to advertise, based on which are already installed on the
 * device. getAppPromo asks PackageManager through the two exists checks. It fills an AppPromo with
 * a drawable and a package name, or returns null when both apps are present.
 */
package com.normetra.nepaliquiz.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.models.AppPromo;

import java.util.Random;

public class MyAppsPromo {
    private Context context;

    public MyAppsPromo(Context context) {
        this.context = context;
    }

    public AppPromo getAppPromo() {
        AppPromo promo = new AppPromo();
        // With both apps installed there is nothing to promote, so callers must handle a null
        // result.
        if (existsBaghchal() && existsScienceQuiz()) {
            promo = null;
        } else if (!existsBaghchal() && !existsScienceQuiz()) {
            Random r = new Random();
            int low = 10;
            // Values run from 10 to 99, 45 even and 45 odd, so each app is picked with equal
            // chance; for example, 42 is even and picks the drawable.baghchal promo.
            int result = r.nextInt(90) + low;
            if (result % 2 == 0) {
                promo.setResource(R.drawable.baghchal);
                promo.setPackageName("com.example.baghchal");
            } else {
                promo.setResource(R.drawable.sciencequiz);
                promo.setPackageName("com.normetra.sciencequizlite");
            }
        } else if (!existsBaghchal()) {
            promo.setResource(R.drawable.baghchal);
            promo.setPackageName("com.example.baghchal");
        } else if (!existsScienceQuiz()) {
            promo.setResource(R.drawable.sciencequiz);
            promo.setPackageName("com.normetra.sciencequizlite");
        } else
            promo = null;
        return promo;
    }

    private boolean existsBaghchal() {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Only whether this lookup throws matters; the flag and the returned info are not
            // used.
            packageManager.getPackageInfo("com.example.baghchal", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        return false;
    }

    private boolean existsScienceQuiz() {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo("com.normetra.sciencequizlite", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        return false;
    }
}
