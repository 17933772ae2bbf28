/*
 * Acts as the one host for the quiz flow. Category picks arrive as CategorySelectEvent on the
 * default EventBus, and the OnQuizEventListener callbacks drive everything after that. Only one of
 * mCategoryList and mContainer is visible at a time: showFragment swaps in the container, and
 * onNewQuizRequested swaps back. Score review and ranking open their own activities, and the
 * review passes the quiz id under Constants.QUIZ_ID_EXTRA.
 */
package com.normetra.nepaliquiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.normetra.nepaliquiz.adapters.CategoryAdapter;
import com.normetra.nepaliquiz.events.CategorySelectEvent;
import com.normetra.nepaliquiz.fragments.GameOverFragment;
import com.normetra.nepaliquiz.fragments.QuizFragment;
import com.normetra.nepaliquiz.interfaces.OnQuizEventListener;
import com.normetra.nepaliquiz.models.local.CategoryData;
import com.normetra.nepaliquiz.utils.Constants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the cached categories. A pick runs QuizFragment in the container over the list, then
 * GameOverFragment; a new quiz brings the list back.
 */
public class QuizActivity extends BaseActivity implements OnQuizEventListener {

    /**
     * Visible while no quiz runs; showFragment hides it and onNewQuizRequested shows it again.
     */
    private RecyclerView mCategoryList;
    private View mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        mContainer = findViewById(R.id.container);
        mCategoryList = (RecyclerView) findViewById(R.id.recyclerView);
        mCategoryList.setLayoutManager(new LinearLayoutManager(this));
        // The query uses the realm that BaseActivity.onCreate opened, so super.onCreate must run
        // before this line.
        mCategoryList.setAdapter(new CategoryAdapter(realm.where(CategoryData.class).findAll()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so picks arrive only while this screen is in front.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each pick replaces whatever the container holds, so a new QuizFragment always starts with
     * the chosen category name.
     */
    @Subscribe
    public void onCategorySelected(CategorySelectEvent event) {
        showFragment(QuizFragment.newInstance(event.getCategoryName()));
    }

    @Override
    public void onGameOver(String category, int total, String quizId) {
        // replace drops the running QuizFragment. The game-over screen receives the category,
        // total and quizId it needs to offer a review.
        showFragment(GameOverFragment.newInstance(category, total, quizId));
    }

    @Override
    public void onNewQuizRequested() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // The fragment is removed, not just hidden with the container, so the next pick starts
        // from a fresh QuizFragment.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        mContainer.setVisibility(View.GONE);
        mCategoryList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReviewScore(String quizId) {
        Intent intent = new Intent(this, ReviewScoreActivity.class);
        intent.putExtra(Constants.QUIZ_ID_EXTRA, quizId);
        startActivity(intent);
    }

    @Override
    public void onRankingRequested() {
        startActivity(new Intent(this, RankingActivity.class));
    }

    /**
     * No back-stack entry is added, so Back leaves the activity rather than returning to the list.
     * The commit is asynchronous, so the fragment appears a moment after the list is hidden.
     */
    private void showFragment(Fragment fragment) {
        mCategoryList.setVisibility(View.GONE);
        mContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
