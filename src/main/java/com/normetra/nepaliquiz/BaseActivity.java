/*
 * Subclasses read the public realm field only after calling super.onCreate. The instance comes
 * from the TGQuizApp application, and the cast fails under any other application class.
 */
package com.normetra.nepaliquiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import io.realm.Realm;

/**
 * Gives each screen its own Realm instance, open from onCreate until onDestroy.
 */
public class BaseActivity extends AppCompatActivity {

    public Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = ((TGQuizApp) getApplication()).getRealmInstance();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so a subclass must finish all its Realm work in its own
        // onDestroy before calling super.
        realm.close();
    }
}
