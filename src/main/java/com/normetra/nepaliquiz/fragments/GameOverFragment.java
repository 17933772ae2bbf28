/*
 * Records a finished quiz and shows its result, then sends the player to rankings, a score review
 * or a new quiz. newInstance packs category, score and quiz id into arguments; onAttach, which
 * Android runs before onCreate, captures the host as both QuizActivity and OnQuizEventListener. On
 * first creation onCreate writes an unsynced QuizData row to the host's Realm, starts
 * ScoreSyncService when it is not running and starts loading an interstitial ad. Rankings and
 * review show that ad when it is loaded and defer their action to the ad's close callback, keyed
 * by afterAd; otherwise they call the listener at once.
 */
package com.normetra.nepaliquiz.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.normetra.nepaliquiz.QuizActivity;
import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.interfaces.OnQuizEventListener;
import com.normetra.nepaliquiz.models.local.QuizData;
import com.normetra.nepaliquiz.sync.ScoreSync;
import com.normetra.nepaliquiz.sync.ScoreSyncService;

import java.util.Date;

public class GameOverFragment extends Fragment {

    private static final String CATEGORY = "category";
    private static final String SCORE = "score";
    private static final String QUIZ_ID = "quizId";
    @Bind(R.id.category)
    TextView mTxtCategory;
    @Bind(R.id.textScore)
    TextView mTextScore;
    @Bind(R.id.scoreCard)
    CardView scoreCard;
    private OnQuizEventListener mListener;
    private String category;
    private int score;
    private String quizId;
    private QuizActivity mActivity;
    InterstitialAd mInterstitialAd;
    /**
     * Picks what onAdClosed runs: 1 means review the score, 2 means show rankings, 0 (the start
     * value) means a new quiz.
     */
    private int afterAd=0;

    /**
     * Values travel in the arguments Bundle, not in fields, so onCreate can read them back after
     * the system recreates the fragment.
     */
    public static GameOverFragment newInstance(String category, int score, String quizId) {
        GameOverFragment fragment = new GameOverFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY, category);
        args.putInt(SCORE, score);
        args.putString(QUIZ_ID, quizId);
        fragment.setArguments(args);
        return fragment;
    }

    public GameOverFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString(CATEGORY);
            score = getArguments().getInt(SCORE);
            quizId = getArguments().getString(QUIZ_ID);
            // A fragment recreated from saved state has stored its quiz already.
            if (savedInstanceState == null) {
                // mActivity is already set here because onAttach runs before onCreate; the row is
                // stored with the current time and isSynced false so the sync service can find it.
                mActivity.realm.beginTransaction();
                QuizData quizData = mActivity.realm.createObject(QuizData.class);
                quizData.setCategory(category);
                quizData.setScore(score);
                quizData.setQuizId(quizId);
                quizData.setCreatedAt(new Date());
                quizData.setIsSynced(false);
                mActivity.realm.commitTransaction();

                //Start the sync service if it is not already running
                if (!ScoreSync.isScoreSyncRunning(mActivity)) {
                    // Only reached when a new row was just written, so the service starts only
                    // when there may be something to upload.
                    mActivity.startService(new Intent(mActivity, ScoreSyncService.class));
                }
            }
        }

        //Create Ads
        mInterstitialAd = new InterstitialAd(mActivity);
        // The ad unit id comes from a string resource, which needs the fragment attached, as it is
        // during onCreate.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            // Requests the next ad first so a later click can show one, then runs the action
            // stored in afterAd; a value outside 0 to 2 runs nothing.
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                //Do Post closed actions
                if(afterAd==0){
                    mListener.onNewQuizRequested();
                }
                else if(afterAd==1){
                    mListener.onReviewScore(quizId);
                }
                else if(afterAd==2){
                    mListener.onRankingRequested();
                }
            }
        });
        // Loading starts here so the ad may be ready by the time a button is pressed; the click
        // handlers check isLoaded and skip the ad otherwise.
        requestNewInterstitial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_game_over, container, false);
        ButterKnife.bind(this,view);

        // category and score were filled in onCreate, which runs before onCreateView, so they are
        // already set here.
        mTxtCategory.setText(category);
        mTextScore.setText(String.valueOf(score));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host is cast to QuizActivity without a check, so a different activity fails right
        // here; the listener cast is rethrown with a message naming the host.
        mActivity=(QuizActivity)activity;
        try {
            mListener = (OnQuizEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnQuizEventListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * When an ad is ready it stores 2 and shows the ad, and onAdClosed calls onRankingRequested;
     * with no ad ready it calls the listener at once.
     */
    @OnClick(R.id.rankings)
    void showRankings() {
        if(mInterstitialAd.isLoaded()){
            afterAd=2;
            mInterstitialAd.show();
        }
        else{
            mListener.onRankingRequested();
        }
    }

    /**
     * Same pattern as showRankings, with 1 in afterAd; the review request carries quizId, which
     * was read from the arguments.
     */
    @OnClick(R.id.review)
    void reviewScore() {
        if(mInterstitialAd.isLoaded()){
            afterAd=1;
            mInterstitialAd.show();
        }
        else{
            mListener.onReviewScore(quizId);
        }
    }

    @OnClick(R.id.newQuiz)
    void startNewQuiz() {
        mListener.onNewQuizRequested();
    }

    /**
     * A default request with no targeting; each call reloads the same InterstitialAd, replacing
     * what it held.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

}
