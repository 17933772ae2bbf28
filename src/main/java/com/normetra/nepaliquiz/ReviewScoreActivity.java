/*
 * Review screen for one finished quiz. It reads the quiz id from the intent and hands it, the
 * RecyclerView and the BaseActivity realm to ReviewListAdapter.
 */
package com.normetra.nepaliquiz;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.normetra.nepaliquiz.adapters.ReviewListAdapter;
import com.normetra.nepaliquiz.utils.Constants;

/**
 * Lists the saved questions of the quiz named by Constants.QUIZ_ID_EXTRA, or says there are none.
 */
public class ReviewScoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_score);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter runs the quiz's query itself and shows a snackbar when it finds nothing.
        recyclerView.setAdapter(new ReviewListAdapter(this, recyclerView, getIntent().getStringExtra(Constants.QUIZ_ID_EXTRA), realm));
    }
}
