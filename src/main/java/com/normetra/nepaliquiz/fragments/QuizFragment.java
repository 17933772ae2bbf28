package com.normetra.nepaliquiz.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normetra.nepaliquiz.QuizActivity;
import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.TGQuizApp;
import com.normetra.nepaliquiz.interfaces.OnQuizEventListener;
import com.normetra.nepaliquiz.models.QuestionEntity;
import com.normetra.nepaliquiz.models.QuestionResponse;
import com.normetra.nepaliquiz.models.local.ReviewQuestion;
import com.normetra.nepaliquiz.network.ApiHelper;
import com.normetra.nepaliquiz.network.QuizApi;
import com.normetra.nepaliquiz.ui.TimeOutBar;
import com.normetra.nepaliquiz.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Runs a timed quiz for one category. onCreateView requests Constants.QUESTION_COUNT questions,
 * and only when exactly that many arrive does it hide the loading view, show the first question
 * and stamp quizId with the current time. Each question starts a ten-second countdown whose
 * remaining whole seconds are the points a correct answer earns. A click or a timeout calls
 * showNextQuestion, which scores the answer in checkAnswer, stores a ReviewQuestion row in the
 * host's Realm and, after a short delay, shows the next question. After index 9, the host's
 * OnQuizEventListener receives onGameOver with the category, score and quizId. Every delayed step
 * checks mListener, which onDetach sets to null.
 */
public class QuizFragment extends Fragment {

    /**
     * Whole seconds left at the latest tick, reset to 0 when each question starts. checkAnswer
     * then replaces it with this question's points, penalty or 0 for the review row.
     */
    int timerBasedScore;
    @Bind(R.id.questionText)
    TextView mQuestionText;

    @Bind(R.id.btnOption1)
    Button mButtonOptionA;

    @Bind(R.id.btnOption2)
    Button mButtonOptionB;

    @Bind(R.id.btnOption3)
    Button mButtonOptionC;

    @Bind(R.id.btnOption4)
    Button mButtonOptionD;

    @Bind(R.id.txtQuestionNum)
    TextView mTextQuestionNum;

    @Bind(R.id.optionsLayout)
    LinearLayout mOptionsLayout;

    @Bind(R.id.textScore)
    TextView mTextScore;


    @Bind(R.id.tiemOutBar)
    TimeOutBar mTimeOutBar;



    @Bind(R.id.loadingView)
    RelativeLayout loadingView;
    private String category;
    private ArrayList<QuestionEntity> mQuestionList;
    /**
     * Index of the question on screen, from 0 to 9.
     */
    private int currentQuestion = 0;
    private String correctAnswer = "";
    /**
     * An empty string means no option was clicked before time ran out.
     */
    private String selectedAnswer = "";
    private OnQuizEventListener mListener;
    private QuizActivity mActivity;
    private String quizId;
    private String reviewQuestionText;
    private ReviewQuestion reviewQuestion;
    private boolean isCorrect;
    /**
     * Running total; the wrong-answer branch never lets it drop below 0.
     */
    int score = 0;


    private CountDownTimer mtimer;


    /**
     * The category travels in the arguments under "CATEGORY" and is read back in onCreate.
     */
    public static QuizFragment newInstance(String category) {
        QuizFragment fragment = new QuizFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CATEGORY", category);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_quiz, container, false);
        ButterKnife.bind(this, view);

        // The options stay hidden and the loading view stays up until a usable question list
        // arrives.
        mOptionsLayout.setVisibility(View.INVISIBLE);
        mQuestionText.setText(category);
        loadingView.setVisibility(View.VISIBLE);
        QuizApi api = new ApiHelper().getApi();
        api.getQuestions(category,String.valueOf(Constants.QUESTION_COUNT), new Callback<QuestionResponse>() {
            @Override
            public void success(QuestionResponse questionResponse, Response response) {
                if (questionResponse != null) {
                    if(questionResponse.getQuestionList() != null){
                        // The count must match exactly; for example, a shorter list shows the
                        // error and the quiz never starts.
                        if(questionResponse.getQuestionList().size() == Constants.QUESTION_COUNT){
                            loadingView.setVisibility(View.GONE);
                            mQuestionList = questionResponse.getQuestionList();
                            setQuestion();
                            // The time in milliseconds as text, shared by every review row of this
                            // quiz.
                            quizId = String.valueOf(new Date().getTime());
                        }else{
                            Snackbar.make(mQuestionText,"Failed to load Quiz. Please check your connection.",Snackbar.LENGTH_SHORT).show();
                        }
                    }

                }


            }

            @Override
            public void failure(RetrofitError error) {
                Snackbar.make(mQuestionText,"Failed to load Quiz. Please check your connection.",Snackbar.LENGTH_SHORT).show();
            }
        });

        return view;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host's Realm gets a reference of this fragment's own, which onDestroy closes.
        ((TGQuizApp) mActivity.getApplication()).getRealmInstance();
        // onAttach runs before onCreate, so mActivity is already set here. This bar is replaced by
        // the layout's bar when ButterKnife binds in onCreateView.
        mTimeOutBar = new TimeOutBar(mActivity); // initialize timeout bar;

        // Ticks every second for 10 seconds. For example, 7300 ms left gives timerBasedScore 7,
        // progressPercent 70 and a bar filled to 30.
        mtimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timerBasedScore = ((int) millisUntilFinished / 1000) ;
                int progressPercent = (int) (millisUntilFinished / 1000) * 10;
                mTimeOutBar.setIncidentCount(100 - progressPercent);

            }

            @Override
            public void onFinish() {
                // On time-out the bar is filled and the options are disabled, and half a second
                // later the question is scored with no answer, unless the fragment has left.
                mTimeOutBar.setIncidentCount(100);
                for (int i = 0; i < mOptionsLayout.getChildCount(); i++) {
                    mOptionsLayout.getChildAt(i).setEnabled(false);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null)
                            showNextQuestion();
                    }
                }, 500);
            }
        };
        // Read here because onCreateView, which runs later, sends it in the request.
        if (getArguments() != null) {
            category = getArguments().getString("CATEGORY");
        }
    }


    private void setQuestion() {

        mOptionsLayout.setVisibility(View.VISIBLE);
        // Restores the colours and enabled state that the previous answer changed.
        mOptionsLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        for (int i = 0; i < mOptionsLayout.getChildCount(); i++) {
            mOptionsLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mOptionsLayout.getChildAt(i).setEnabled(true);
        }

        QuestionEntity question = mQuestionList.get(currentQuestion);
        ArrayList<String> optionList = question.getOptions();
        // Puts the correct answer on any of the four buttons; the buttons read indices 0 to 3, so
        // each question needs at least four options.
        Collections.shuffle(optionList);


        mQuestionText.setText(Html.fromHtml(question.getQuestion()));
        reviewQuestionText = question.getQuestion();
        mButtonOptionA.setText(optionList.get(0));
        mButtonOptionB.setText(optionList.get(1));
        mButtonOptionC.setText(optionList.get(2));
        mButtonOptionD.setText(optionList.get(3));
        correctAnswer = question.getAnswer();
        mTextQuestionNum.setText((currentQuestion + 1) + "/10");
        // Clears the last question's value before the new countdown starts.
        timerBasedScore = 0 ;
        mtimer.start();

    }


    @OnClick({R.id.btnOption1, R.id.btnOption2, R.id.btnOption3, R.id.btnOption4})
    void onAnswerSelected(View view) {
        // Cancelled so that onFinish does not also score this question.
        mtimer.cancel();



        // Disables every option so that a second click cannot score the same question.
        for (int i = 0; i < mOptionsLayout.getChildCount(); i++) {
            mOptionsLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            mOptionsLayout.getChildAt(i).setEnabled(false);
        }

        Button btn = (Button) view;
        selectedAnswer = btn.getText().toString();
        showNextQuestion();

    }


    private void showNextQuestion() {

        // Index 9 is the last question: it is scored and the game-over step is scheduled, with no
        // index change. Otherwise the index advances and the next question follows.
        if (currentQuestion == (9)) {
            checkAnswer(true);
        } else {
            checkAnswer(false);

                if (currentQuestion < 9)
                    currentQuestion++;

            flipQuestion();
        }


    }


    private void flipQuestion() {


        // The 100 ms delay lets the green or red feedback appear before the next question replaces
        // it; it is skipped once the fragment has detached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener == null)
                    return;
                setQuestion();
                // Cleared after the new question is set, so a timeout without a click is scored as
                // unanswered.
                selectedAnswer = "";
            }
        }, 100);




    }


    private void checkAnswer(boolean isLast) {

        // Worked cases: a correct answer with 6 seconds left adds 6. For a wrong answer, a score
        // of 0 stays 0 and records 0; a score of 1 becomes 0 and records -1; a score of 5 becomes
        // 3 and records -2.
        if (selectedAnswer.length() > 0) {
            if (selectedAnswer.equals(correctAnswer)) {
                score = score + timerBasedScore;

                isCorrect = true;
                mOptionsLayout.setBackgroundColor(getResources().getColor(R.color.colorGreen));

            } else {
                if(score == 0) {
                    timerBasedScore = 0;
                    score = 0;
                }else{
                    if (score < 2) {
                        timerBasedScore = (score - 2); //show only deducted score to reviews
                        score = 0;
                    } else {
                        timerBasedScore = -2;
                        score = score - 2;
                    }
                }

                isCorrect = false;
                mOptionsLayout.setBackgroundColor(getResources().getColor(R.color.colorRed));
            }

        } else {
            // No answer counts as wrong but leaves score unchanged, and scores 0 for review.
            mOptionsLayout.setBackgroundColor(getResources().getColor(R.color.colorRed));
            isCorrect = false;
            timerBasedScore = 0;
        }
        // Stores the row before the score is shown, with timerBasedScore as this question's
        // points.
        saveReviewQuestion();
        mTextScore.setText(String.valueOf(score));

        // Game over is reported 500 ms later, and only while the fragment is still attached.
        if (isLast)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null)
                        mListener.onGameOver(category, score, quizId);

                }
            }, 500);


    }

    /**
     * Writes one ReviewQuestion in its own transaction on the host activity's realm.
     */
    private void saveReviewQuestion() {


        // Uses the host's realm, which onDestroy closes, so no row can be written after that.
        mActivity.realm.beginTransaction();
        reviewQuestion = mActivity.realm.createObject(ReviewQuestion.class);
        reviewQuestion.setQuestion(reviewQuestionText);
        reviewQuestion.setQuizId(quizId);
        reviewQuestion.setCorrect(correctAnswer);
        reviewQuestion.setSelected(selectedAnswer);
        reviewQuestion.setIsCorrect(isCorrect);
        reviewQuestion.setScore(timerBasedScore);
        mActivity.realm.commitTransaction();



    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a QuizActivity as well; this cast throws a plain ClassCastException if
        // it is not.
        mActivity = (QuizActivity) activity;
        try {
            mListener = (OnQuizEventListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(
                    activity.toString() + " must implement OnQuizEventListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A null listener tells the pending delayed steps to stop. Cancelling the timer keeps
        // onFinish from running against a detached fragment.
        mListener = null;
        mtimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.realm.close();
    }
}
