/*
 * Shows the ranking screen: it inflates activity_ranking with its toolbar and places a
 * RankingFragment in the container only on first creation.
 */
package com.normetra.nepaliquiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.normetra.nepaliquiz.fragments.RankingFragment;

/**
 * Hosts RankingFragment, whose list fragments require this activity as their host.
 */
public class RankingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Recreated, it keeps the retained RankingFragment that the fragment manager restores.
        if (savedInstanceState == null) {
            // replace rather than add keeps a single fragment in the container even if one is
            // already there.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, RankingFragment.newInstance()).commit();
        }
    }
}
