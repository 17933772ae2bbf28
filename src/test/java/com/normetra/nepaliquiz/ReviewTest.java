/*
 * Checks the quiz review screens against rows written straight into the app's Realm, with
 * questions linked to a quiz only by a shared quizId. storeQuiz and storeQuestion each commit
 * their own write transaction on the Realm from TGQuizApp. The tests reach ReviewScoreActivity
 * three ways: from QuizActivity's game-over view, by an intent whose id has no questions, and from
 * the drawer's Past Quiz list. row lays a list out before reading a child, and color and
 * background compare row colours with app resources by value.
 */
package com.normetra.nepaliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.normetra.nepaliquiz.fragments.PastQuizFragment;
import com.normetra.nepaliquiz.models.local.QuizData;
import com.normetra.nepaliquiz.models.local.ReviewQuestion;
import com.normetra.nepaliquiz.utils.Constants;

import java.util.Date;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;

public class ReviewTest extends AppTest {

    /**
     * The long operand makes the arithmetic long, so products such as 3 * 24 * HOUR cannot
     * overflow int.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private static Realm realm() {
        return ((TGQuizApp) RuntimeEnvironment.getApplication()).getRealmInstance();
    }

    /**
     * createdAt is what the past-quiz list turns into text such as "2 hours ago".
     */
    private static void storeQuiz(String quizId, String category, int score, Date createdAt) {
        Realm realm = realm();
        realm.beginTransaction();
        QuizData quizData = realm.createObject(QuizData.class);
        quizData.setCategory(category);
        quizData.setScore(score);
        quizData.setQuizId(quizId);
        quizData.setCreatedAt(createdAt);
        quizData.setIsSynced(false);
        realm.commitTransaction();
    }

    private static void storeQuestion(String quizId, String question, String correct, String selected, int score) {
        Realm realm = realm();
        realm.beginTransaction();
        ReviewQuestion reviewQuestion = realm.createObject(ReviewQuestion.class);
        reviewQuestion.setQuestion(question);
        reviewQuestion.setQuizId(quizId);
        reviewQuestion.setCorrect(correct);
        reviewQuestion.setSelected(selected);
        // isCorrect is worked out, not passed in: Kathmandu/Kathmandu gives true, while Everest/K2
        // and Karnali with an empty selection give false, the empty selection being how an
        // unanswered question is stored.
        reviewQuestion.setIsCorrect(correct.equals(selected));
        reviewQuestion.setScore(score);
        realm.commitTransaction();
    }

    /** Lays the list out and returns its row at the position. */
    private static View row(RecyclerView list, int position) {
        // A spec of 0 is UNSPECIFIED, and the 1000x4000 layout has room for the few rows these
        // tests store, so with no scrolling child i is adapter position i.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position);
    }

    private static TextView view(View root, int id) {
        return (TextView) root.findViewById(id);
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    /**
     * The view's background must be a ColorDrawable; any other drawable throws ClassCastException.
     */
    private static int background(View root, int id) {
        return ((ColorDrawable) root.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void reviewFromGameOverShowsRightWrongAndUnansweredQuestions() {
        String quizId = UUID.randomUUID().toString();
        storeQuestion(quizId, "Capital of Nepal?", "Kathmandu", "Kathmandu", 8);
        storeQuestion(quizId, "Highest peak?", "Everest", "K2", 0);
        storeQuestion(quizId, "Longest river?", "Karnali", "", 0);

        QuizActivity quiz = start(QuizActivity.class);
        // Calls the game-over step directly with category, score 8 and the id instead of playing a
        // quiz; idle then runs the work left pending on the main thread.
        quiz.onGameOver("Science", 8, quizId);
        shadowOf(Looper.getMainLooper()).idle();
        quiz.findViewById(R.id.review).performClick();
        Activity review = startNext(quiz);

        assertTrue(review instanceof ReviewScoreActivity);
        RecyclerView list = (RecyclerView) review.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());

        View right = row(list, 0);
        assertEquals("Capital of Nepal?", text(right, R.id.questionText));
        assertEquals("Your answer : Kathmandu", text(right, R.id.yourAnswer));
        assertEquals(color(R.color.colorGreen), view(right, R.id.yourAnswer).getCurrentTextColor());
        // A right answer hides the correct-answer line, which wrong and unanswered rows show.
        assertEquals(View.GONE, right.findViewById(R.id.correctAnswer).getVisibility());
        assertEquals("8", text(right, R.id.score));
        assertEquals(color(R.color.colorGreen), background(right, R.id.score));

        View wrong = row(list, 1);
        assertEquals("Your answer : K2", text(wrong, R.id.yourAnswer));
        assertEquals(color(R.color.colorRed), view(wrong, R.id.yourAnswer).getCurrentTextColor());
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.correctAnswer).getVisibility());
        assertEquals("Correct Answer : Everest", text(wrong, R.id.correctAnswer));
        assertEquals(color(R.color.colorRed), background(wrong, R.id.score));

        View unanswered = row(list, 2);
        assertEquals("NOT ANSWERED", text(unanswered, R.id.yourAnswer));
        assertEquals("Correct Answer : Karnali", text(unanswered, R.id.correctAnswer));
        assertEquals(View.VISIBLE, unanswered.findViewById(R.id.correctAnswer).getVisibility());
        // Apart from "NOT ANSWERED", unanswered differs from wrong by the score background:
        // colorRedTrans instead of colorRed.
        assertEquals(color(R.color.colorRedTrans), background(unanswered, R.id.score));
    }

    @Test
    public void reviewOfQuizWithoutSavedQuestionsSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewScoreActivity.class);
        intent.putExtra(Constants.QUIZ_ID_EXTRA, "no-such-quiz");
        ReviewScoreActivity review = start(ReviewScoreActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, ((RecyclerView) review.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The snackbar text is not in the activity layout, so it is found from the window's decor
        // view by the design library's id.
        assertEquals("No saved question found for review",
                text(review.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
    }

    @Test
    public void drawerPastQuizListsStoredQuizzesWithRelativeDatesAndTapOpensTheirReview() {
        // The app dates quizzes by the wall clock, DateUtils by Robolectric's clock: set it as a device's.
        long now = System.currentTimeMillis();
        SystemClock.setCurrentTimeMillis(now);
        String recentId = UUID.randomUUID().toString();
        // Two hours and three days before now should read "2 hours ago" and "3 days ago".
        storeQuiz(recentId, "General Knowledge", 30, new Date(now - 2 * HOUR));
        storeQuiz(UUID.randomUUID().toString(), "History", 12, new Date(now - 3 * 24 * HOUR));
        // Only the recent quiz gets a question, so the review opened from it must show one row.
        storeQuestion(recentId, "Capital of Nepal?", "Kathmandu", "Kathmandu", 8);

        MainActivity main = start(MainActivity.class);
        ((NavigationView) main.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.action_past, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Past Quiz", main.getSupportActionBar().getTitle().toString());
        Fragment past = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(past instanceof PastQuizFragment);
        RecyclerView list = (RecyclerView) past.getView().findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is the older quiz, so the list runs oldest first by createdAt.
        View oldest = row(list, 0);
        assertEquals("History", text(oldest, R.id.category));
        assertEquals("H", text(oldest, R.id.categoryIcon));
        assertEquals("Score: 12", text(oldest, R.id.score));
        assertEquals("3 days ago", text(oldest, R.id.quizDate));
        View recent = row(list, 1);
        assertEquals("General Knowledge", text(recent, R.id.category));
        assertEquals("2 hours ago", text(recent, R.id.quizDate));

        // One question row proves the tap passed this quiz's id: the other quiz, or an unknown id,
        // has none.
        recent.performClick();
        Activity review = startNext(main);

        assertTrue(review instanceof ReviewScoreActivity);
        RecyclerView questions = (RecyclerView) review.findViewById(R.id.recyclerView);
        assertEquals(1, questions.getAdapter().getItemCount());
        assertEquals("Capital of Nepal?", text(row(questions, 0), R.id.questionText));
    }
}
