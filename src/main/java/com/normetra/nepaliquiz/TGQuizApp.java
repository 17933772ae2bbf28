/*
 * Sets up process-wide services when the app starts: crash reporting, the default Realm
 * configuration, Parse model subclasses and the client, and Facebook login helpers. If a user is
 * already signed in, it also links the current installation to that user. MultiDex is installed in
 * attachBaseContext, which runs before onCreate. getRealmInstance hands out the default Realm and,
 * if it has no configuration, rebuilds the same settings and tries again.
 */
package com.normetra.nepaliquiz;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.parse.Parse;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.normetra.nepaliquiz.models.Category;
import com.normetra.nepaliquiz.models.DailyScore;
import com.normetra.nepaliquiz.models.DidYouKnow;
import com.normetra.nepaliquiz.models.GlobalScores;
import com.normetra.nepaliquiz.models.ScoreData;
import com.normetra.nepaliquiz.utils.TGDataMigration;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class TGQuizApp extends MultiDexApplication {

    private static RealmConfiguration realmConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // Local data lives in the Realm file "default1" at schema version 1.
        // deleteRealmIfMigrationNeeded allows that file to be wiped when the stored schema does
        // not match.
        realmConfiguration = new RealmConfiguration.Builder(this)
                .name("default1")
                .schemaVersion(1)
                .deleteRealmIfMigrationNeeded()
                .migration(new TGDataMigration())
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
        // Subclasses are registered before Parse.initialize, so queries such as the GlobalScores
        // lookup return typed objects.
        ParseObject.registerSubclass(DailyScore.class);
        ParseObject.registerSubclass(GlobalScores.class);
        ParseObject.registerSubclass(ScoreData.class);
        ParseObject.registerSubclass(DidYouKnow.class);
        ParseObject.registerSubclass(Category.class);
        Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);
        // The server address comes from the nepaliquiz.parseServer system property, with a
        // built-in default when the property is unset.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getResources().getString(R.string.parse_api_key))
                .clientKey(null)
                .server(System.getProperty("nepaliquiz.parseServer", "https://quizserver.example/parse/"))
                .build()
        );
        // The Facebook utilities are initialised after Parse, because they build on the
        // initialised Parse client.
        ParseFacebookUtils.initialize(this);
        ParseUser.enableRevocableSessionInBackground();
        if(ParseUser.getCurrentUser() != null){
            // The installation gets its "user" field only when a session already exists at
            // startup.
            ParseInstallation.getCurrentInstallation().put("user", ParseUser.getCurrentUser());
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load.
        MultiDex.install(this);
    }

    /**
     * Returns a new Realm instance that the caller must close. The rebuild branch repeats the
     * exact settings used in onCreate.
     */
    public Realm getRealmInstance() {
        Realm realm = Realm.getDefaultInstance();
        if (realm.getConfiguration() != null) {
            return realm;
        } else {
            realm.close();
            realmConfiguration = new RealmConfiguration.Builder(this)
                    .name("default1")
                    .schemaVersion(1)
                    .deleteRealmIfMigrationNeeded()
                    .migration(new TGDataMigration())
                    .build();
            Realm.setDefaultConfiguration(realmConfiguration);
            return Realm.getDefaultInstance();
        }
    }
}
