/*
 * Plays quizzes through QuizActivity from the category list to GameOverFragment. It checks
 * scoring, storage of quizzes and review questions in Realm, ScoreSyncService uploads to Parse,
 * and load failures. openQuiz signs up and opens the screen, and startPick taps a category and
 * waits for questions. answer advances the main looper against the question timer and taps
 * buttons, using the fragment's correctAnswer read by reflection. finish and play answer every
 * question and idle past the delay into game over. The user field set by openQuiz is what the
 * server assertions filter on.
 */
package com.normetra.nepaliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.normetra.nepaliquiz.fragments.GameOverFragment;
import com.normetra.nepaliquiz.fragments.QuizFragment;
import com.normetra.nepaliquiz.models.GlobalScores;
import com.normetra.nepaliquiz.models.ScoreData;
import com.normetra.nepaliquiz.models.local.CategoryData;
import com.normetra.nepaliquiz.models.local.QuizData;
import com.normetra.nepaliquiz.models.local.ReviewQuestion;
import com.normetra.nepaliquiz.sync.ScoreSyncService;
import com.normetra.nepaliquiz.utils.Constants;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import io.realm.RealmResults;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class QuizTest extends AppTest {

    /**
     * One of the four categories the home screen caches.
     */
    private static final String CATEGORY = "General Knowledge";

    /**
     * Set by every openQuiz call; the server queries filter scores by this player.
     */
    private ParseUser user;

    @Test
    public void startQuizPlaysTenQuestionsToGameOverWithItsButtons() throws Exception {
        QuizActivity quiz = openQuiz(false);
        RecyclerView list = (RecyclerView) quiz.findViewById(R.id.recyclerView);
        // The list shows the four cached categories.
        assertEquals(4, list.getAdapter().getItemCount());

        String quizId = quizId(play(quiz, CATEGORY, "RRRRRRRRRR"));
        // Rotated, game over shows the same quiz, stored once.
        quiz = recreate(quiz);
        GameOverFragment over = (GameOverFragment) quiz.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(CATEGORY, text(over.getView(), R.id.category));
        // Ten right answers given at once score 10 each, the seconds left, for 100.
        assertEquals("100", text(over.getView(), R.id.textScore));
        // One review row per question and one unsynced QuizData row; recreating the activity must
        // not store them again.
        assertEquals(10, quiz.realm.where(ReviewQuestion.class).equalTo("quizId", quizId).findAll().size());
        assertEquals(1, quiz.realm.where(QuizData.class).equalTo("quizId", quizId).equalTo("isSynced", false).findAll().size());
        // Game over starts ScoreSyncService to upload the unsynced quiz.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ScoreSyncService.class.getName(), service.getComponent().getClassName());

        // Each button goes through click so ButterKnife's debouncing lets the next one through.
        click(over.getView().findViewById(R.id.review));
        Intent review = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ReviewScoreActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(quizId, review.getStringExtra(Constants.QUIZ_ID_EXTRA));
        click(over.getView().findViewById(R.id.rankings));
        assertEquals(RankingActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        click(over.getView().findViewById(R.id.newQuiz));
        // New quiz brings the category list back and hides the container that held game over.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.recyclerView).getVisibility());
        assertEquals(View.GONE, quiz.findViewById(R.id.container).getVisibility());
        // A second quiz on the same screen is stored beside the first.
        assertEquals("100", text(play(quiz, CATEGORY, "RRRRRRRRRR").getView(), R.id.textScore));
        assertEquals(2, quiz.realm.where(QuizData.class).findAll().size());
    }

    @Test
    public void scoreSyncSavesScoreDataOnServerAndMarksQuizSynced() throws Exception {
        QuizActivity quiz = openQuiz(false);
        String quizId = quizId(play(quiz, CATEGORY, "RRRRRWWWWW"));

        // Runs the service intent that game over started.
        runSyncService();

        // The local row flips to synced once the upload finishes, so the test waits for it.
        waitUntil("quiz synced", () -> quiz.realm.where(QuizData.class)
                .equalTo("quizId", quizId).equalTo("isSynced", true).findFirst() != null);
        List<ScoreData> saved = ParseQuery.getQuery(ScoreData.class).whereEqualTo("player", user).find();
        assertEquals(1, saved.size());
        assertEquals(40, saved.get(0).getInt("score"));
        assertEquals(CATEGORY, saved.get(0).getString("category"));
        // The per-player GlobalScores row is written too, and after one quiz it equals that quiz's
        // 40.
        waitUntil("global score", () -> {
            List<GlobalScores> global = ParseQuery.getQuery(GlobalScores.class).whereEqualTo("player", user).find();
            return global.size() == 1 && global.get(0).getInt("score") == 40;
        });
    }

    @Test
    public void scoringAddsSecondsLeftTakesTwoNeverBelowZeroAndNoAnswerScoresNothing() throws Exception {
        QuizActivity quiz = openQuiz(false);
        QuizFragment fragment = startPick(quiz, CATEGORY);
        answer(fragment, 'W', 0);     // wrong at 0: stays 0, takes 0
        answer(fragment, 'R', 9000);  // right with 1 second left: 1
        answer(fragment, 'W', 0);     // wrong at 1: 0, takes 1
        answer(fragment, 'R', 3000);  // right with 7 seconds left: 7
        answer(fragment, 'W', 0);     // wrong at 7: 5, takes 2
        assertEquals("5", text(fragment.getView(), R.id.textScore));
        answer(fragment, '-', 0);     // time runs out, a late tap is not taken: still 5
        assertEquals("5", text(fragment.getView(), R.id.textScore));
        // Four more right answers at 10 each: 5 + 40 = 45.
        GameOverFragment over = finish(quiz, fragment, "RRRR");

        assertEquals("45", text(over.getView(), R.id.textScore));
        RealmResults<ReviewQuestion> review = quiz.realm.where(ReviewQuestion.class)
                .equalTo("quizId", quizId(over)).findAll();
        // A wrong answer is stored as minus what it took: 0 at a score of 0, −1 at 1, −2 at 7.
        int[] scores = {0, 1, -1, 7, -2};
        for (int i = 0; i < scores.length; i++) {
            assertEquals("question " + (i + 1), scores[i], review.get(i).getScore());
        }
        // The unanswered sixth question has an empty selection but keeps its correct answer.
        assertEquals("", review.get(5).getSelected());
        assertTrue(review.get(5).getCorrect().length() > 0);
    }

    @Test
    public void fewerThanTenQuestionsOrAFailedRequestSaysFailedToLoad() throws Exception {
        // The added category has fewer than ten questions, which counts as a failed load.
        assertFailedToLoad(openQuiz(true), "No Such Category");
        String quizBaseUrl = System.getProperty("nepaliquiz.quizBaseUrl");
        // Port 1 on the loopback address refuses the connection, so the request fails. The old
        // value is restored in finally, so later tests are unaffected.
        System.setProperty("nepaliquiz.quizBaseUrl", "http://127.0.0.1:1");
        try {
            assertFailedToLoad(start(QuizActivity.class), CATEGORY);
        } finally {
            System.setProperty("nepaliquiz.quizBaseUrl", quizBaseUrl);
        }
    }

    /**
     * On failure the snackbar explains and the answer buttons stay invisible.
     */
    private void assertFailedToLoad(QuizActivity quiz, String category) {
        startPick(quiz, category);
        waitUntil("snackbar", () -> text(quiz, android.support.design.R.id.snackbar_text) != null);
        assertEquals("Failed to load Quiz. Please check your connection.", text(quiz, android.support.design.R.id.snackbar_text));
        assertEquals(View.INVISIBLE, quiz.findViewById(R.id.optionsLayout).getVisibility());
    }

    @Test
    public void leavingInTheHalfSecondBeforeGameOverEndsTheQuizQuietly() throws Exception {
        QuizActivity quiz = openQuiz(false);
        QuizFragment fragment = startPick(quiz, CATEGORY);
        for (int i = 0; i < 10; i++) {
            // After the tenth answer, game over is scheduled half a second later;
            // onNewQuizRequested runs before it fires.
            answer(fragment, 'R', 0);
        }
        quiz.onNewQuizRequested();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After 600 ms nothing sits in the container, so the scheduled game over never showed.
        assertNull(quiz.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void syncWhileOfflineUploadsNothingAndLeavesQuizUnsynced() throws Exception {
        QuizActivity quiz = openQuiz(false);
        String quizId = quizId(play(quiz, CATEGORY, "RRRRRRRRRR"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline to the sync service.
        shadowOf(cm).setActiveNetworkInfo(null);

        runSyncService();
        // Two seconds of looper time give any upload that did start time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertNotNull(quiz.realm.where(QuizData.class).equalTo("quizId", quizId).equalTo("isSynced", false).findFirst());
        assertEquals(0, ParseQuery.getQuery(ScoreData.class).whereEqualTo("player", user).count());
    }

    /** Signs up a fresh user, waits for home to cache the categories and taps Start Quiz. */
    private QuizActivity openQuiz(boolean withUnknownCategory) throws Exception {
        user = signUp("Quiz Tester");
        final MainActivity main = start(MainActivity.class);
        // The home screen caches categories asynchronously; the test needs all four in Realm
        // before starting.
        waitUntil("cached categories", () -> main.realm.where(CategoryData.class).findAll().size() == 4);
        // Adds a fifth local-only category, which the server has no questions for.
        if (withUnknownCategory) {
            main.realm.beginTransaction();
            CategoryData unknown = main.realm.createObject(CategoryData.class);
            unknown.setCategoryId("unknown");
            unknown.setCategoryName("No Such Category");
            unknown.setNepaliName("No Such Category");
            main.realm.commitTransaction();
        }
        click(main.findViewById(R.id.btnStartQuiz));
        return (QuizActivity) startNext(main);
    }

    /** Taps the category's row and waits for QuizFragment's request to finish. */
    private QuizFragment startPick(final QuizActivity quiz, String category) {
        RecyclerView list = (RecyclerView) quiz.findViewById(R.id.recyclerView);
        // Measuring and laying out with a tall bound makes the RecyclerView create child views for
        // every row, so they can be searched.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Taps every row whose name matches; category names in the list are unique.
            if (category.equals(text(list.getChildAt(i), R.id.categoryName))) {
                list.getChildAt(i).performClick();
            }
        }
        // Idling commits the fragment transaction, so QuizFragment is in the container.
        shadowOf(Looper.getMainLooper()).idle();
        final QuizFragment fragment = (QuizFragment) quiz.getSupportFragmentManager().findFragmentById(R.id.container);
        // Questions loaded hides the loading view, and a failed load shows the snackbar; either
        // ends the wait.
        waitUntil("questions", () -> fragment.getView().findViewById(R.id.loadingView).getVisibility() == View.GONE
                || quiz.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text) != null);
        return fragment;
    }

    /** Picks the category and answers: R right at once, W wrong at once, - no answer. */
    private GameOverFragment play(QuizActivity quiz, String category, String answers) throws Exception {
        return finish(quiz, startPick(quiz, category), answers);
    }

    private GameOverFragment finish(QuizActivity quiz, QuizFragment fragment, String answers) throws Exception {
        for (char a : answers.toCharArray()) {
            answer(fragment, a, 0);
        }
        // 600 ms passes the half-second delay before game over replaces the quiz.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Fragment shown = quiz.getSupportFragmentManager().findFragmentById(R.id.container);
        // The cast yields null if nothing is in the container.
        return (GameOverFragment) shown;
    }

    /**
     * Waits waitMillis on the question's timer, then answers it; or lets it time out and taps the
     * right answer in the half second before the next question, where no tap is taken.
     */
    private void answer(QuizFragment fragment, char how, long waitMillis) throws Exception {
        // The first idle runs pending work, such as showing a new question, before its timer is
        // advanced.
        shadowOf(Looper.getMainLooper()).idle();
        // '-' waits the whole 10 s timer so the question times out; otherwise it waits the given
        // milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(how == '-' ? 10000 : waitMillis));
        Field field = QuizFragment.class.getDeclaredField("correctAnswer");
        field.setAccessible(true);
        // The correct answer is read straight from the fragment, so the test needs no question
        // data.
        String correct = (String) field.get(fragment);
        for (int id : new int[] {R.id.btnOption1, R.id.btnOption2, R.id.btnOption3, R.id.btnOption4}) {
            Button button = (Button) fragment.getView().findViewById(id);
            // R and '-' tap the enabled button matching the correct answer, and W taps enabled
            // buttons that differ from it. isEnabled is checked at each tap, so buttons an earlier
            // tap disabled are skipped.
            if (button.isEnabled() && correct.equals(button.getText().toString()) == (how != 'W')) {
                button.performClick();
            }
        }
        // For '-', 750 ms runs past the half-second pause, so the next question is on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(how == '-' ? 750 : 150));
    }

    private void runSyncService() {
        // Takes the next recorded start of the service, such as the one game over made, and runs
        // one start command on it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ScoreSyncService.class, service).create().startCommand(0, 1);
    }

    /** Clicks and idles, so ButterKnife's click debouncing lets the next click through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String quizId(GameOverFragment over) {
        // The quiz id that game over was given, which keys its QuizData and ReviewQuestion rows.
        return over.getArguments().getString("quizId");
    }
}
