/*
 * Drives the ranking screen under Robolectric against the Parse server and checks what each tab
 * lists. The first test seeds a one-off player with zero scores, reaches RankingActivity through
 * the home screen's Ranking button and reads every tab. The second overwrites the ranking kept by
 * TGSettings with one row per list, checks each tab shows only that row, then rotates the screen.
 * Both tests first poll until the fragment's own fetch has saved all three lists, because the tabs
 * read the saved ranking. showTab is the shared read path, and rankingLoads is updated only while
 * the test is registered on the default EventBus.
 */
package com.normetra.nepaliquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.normetra.nepaliquiz.events.RankingLoadEvent;
import com.normetra.nepaliquiz.fragments.RankingFragment;
import com.normetra.nepaliquiz.models.Ranking;
import com.normetra.nepaliquiz.models.ScoreEntity;
import com.normetra.nepaliquiz.utils.TGSettings;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

public class RankingTest extends AppTest {

    /**
     * Counts RankingLoadEvent deliveries; it starts at 0 in every test because JUnit 4 builds a
     * new instance for each test method.
     */
    private int rankingLoads;

    /** Selects tab {@code position} and returns its list's rows as "name | points", top first. */
    private static List<String> showTab(Activity activity, int position) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(position).select();
        // Runs pending main-thread work so the tab switch and any page fragment it creates exist
        // before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment ranking = ((RankingActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container);
        // FragmentPagerAdapter tags a page "android:switcher:<pager id>:<item id>", and by default
        // the item id is the position; a page that was never created gives null and fails on the
        // next line.
        Fragment page = ranking.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        assertEquals(View.GONE, page.getView().findViewById(R.id.progressBar).getVisibility());
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerView);
        // A RecyclerView creates child rows only once it is measured and laid out; the UNSPECIFIED
        // height lets it grow to hold every row, so getChildCount covers the whole list rather
        // than one screenful.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.userName)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.score)).getText());
        }
        return rows;
    }

    /**
     * This is the poll condition for the fetch: it stays false while nothing is saved (null) and
     * until Alice Sharma appears in the global, weekly and daily lists.
     */
    private static boolean allListsSaved(Activity activity) {
        Ranking saved = new TGSettings(activity).getRanking();
        return saved != null && names(saved.getGlobalScores()).contains("Alice Sharma")
                && names(saved.getWeeklyScores()).contains("Alice Sharma")
                && names(saved.getDailyScores()).contains("Alice Sharma");
    }

    private static List<String> names(List<ScoreEntity> scores) {
        List<String> names = new ArrayList<>();
        for (ScoreEntity score : scores) {
            names.add(score.getName());
        }
        return names;
    }

    private static ArrayList<ScoreEntity> scores(String name, String points) {
        ScoreEntity score = new ScoreEntity();
        score.setName(name);
        score.setScorePoints(points);
        return new ArrayList<>(Arrays.asList(score));
    }

    /**
     * Saves synchronously one row scored 0 for the player in the named Parse class, which lets the
     * test check that zero scores never reach a list.
     */
    private static void saveZeroScore(String className, ParseUser player) throws ParseException {
        ParseObject row = ParseObject.create(className);
        row.put("player", player);
        row.put("score", 0);
        row.save();
    }

    @Test
    public void rankingButtonShowsServerScoresNamedAndHighestFirstUnderEachTab() throws Exception {
        String zeroName = "Zero " + UUID.randomUUID();
        ParseUser zero = signUp(zeroName);
        saveZeroScore("GlobalScores", zero);
        saveZeroScore("DailyScore", zero);
        ParseUser.logOut();

        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.btnRanking).performClick();
        Activity ranking = startNext(main);
        assertTrue(ranking instanceof RankingActivity);
        assertTrue(((RankingActivity) ranking).getSupportFragmentManager().findFragmentById(R.id.container) instanceof RankingFragment);
        TabLayout tabs = (TabLayout) ranking.findViewById(R.id.tabs);
        assertEquals("All Time", tabs.getTabAt(0).getText().toString());
        assertEquals("This Week", tabs.getTabAt(1).getText().toString());
        assertEquals("Today", tabs.getTabAt(2).getText().toString());

        // Without this wait the tabs could be read before the fetched lists were saved and show
        // nothing.
        waitUntil("all three lists saved", () -> allListsSaved(ranking));

        List<String> allTime = showTab(ranking, 0);
        int alice = allTime.indexOf("Alice Sharma | 120 points");
        assertTrue(allTime.toString(), alice >= 0);
        // Checks that the list runs highest first: Alice's 120 must come above Bob's 80. If Bob is
        // missing, indexOf gives -1 and the check fails too.
        assertTrue(allTime.toString(), allTime.indexOf("Bob Thapa | 80 points") > alice);
        assertTrue(allTime.toString(), allTime.contains("Carol Gurung | 45 points"));
        assertFalse(allTime.toString(), allTime.contains(zeroName + " | 0 points"));

        List<String> today = showTab(ranking, 2);
        alice = today.indexOf("Alice Sharma | 15 points");
        assertTrue(today.toString(), alice >= 0);
        assertTrue(today.toString(), today.indexOf("Bob Thapa | 5 points") > alice);
        assertFalse(today.toString(), today.toString().contains("Carol Gurung"));
        assertFalse(today.toString(), today.contains(zeroName + " | 0 points"));
        // stubs/server/start.sh dates these rows today 00:00:30, Monday 00:00:30 and the Sunday before 23:59:30.
        boolean monday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY;
        assertTrue(today.toString(), today.contains("Dipak Rai | 12 points"));
        // Esha's daily row is dated this Monday at 00:00:30, so it counts as today exactly when
        // the test runs on a Monday; on a Wednesday, for example, the expected value is false.
        // Dipak, dated today, is always listed.
        assertEquals(today.toString(), monday, today.contains("Esha Karki | 10 points"));
        assertFalse(today.toString(), today.toString().contains("Firoj Magar"));

        List<String> week = showTab(ranking, 1);
        alice = week.indexOf("Alice Sharma | 15 points");
        assertTrue(week.toString(), alice >= 0);
        assertTrue(week.toString(), week.indexOf("Bob Thapa | 5 points") > alice);
        assertFalse(week.toString(), week.contains(zeroName + " | 0 points"));
        // The week starts on Monday: Dipak (today) and Esha (Monday) count, while Firoj, dated 30
        // seconds before Monday began, falls outside both this week and today.
        assertTrue(week.toString(), week.contains("Dipak Rai | 12 points"));
        assertTrue(week.toString(), week.contains("Esha Karki | 10 points"));
        assertFalse(week.toString(), week.toString().contains("Firoj Magar"));
    }

    @Test
    public void tabsShowGlobalWeeklyAndDailyListsOfSavedRanking() throws Exception {
        Activity activity = start(RankingActivity.class);
        // Let the fragment's own fetch finish first, so it does not overwrite the ranking saved below.
        waitUntil("fetched ranking saved", () -> allListsSaved(activity));

        Ranking ranking = new Ranking();
        ranking.setGlobalScores(scores("Global Player", "300 points"));
        ranking.setWeeklyScores(scores("Weekly Player", "200 points"));
        ranking.setDailyScores(scores("Daily Player", "100 points"));
        // This replaces what the fetch saved, so each tab below must show only these single
        // entries.
        new TGSettings(activity).saveRanking(ranking);

        // Comparing with a one-element list proves that only the saved row shows and that weekly
        // goes to tab 1 and daily to tab 2.
        assertEquals(Arrays.asList("Weekly Player | 200 points"), showTab(activity, 1));
        assertEquals(Arrays.asList("Daily Player | 100 points"), showTab(activity, 2));
        assertEquals(Arrays.asList("Global Player | 300 points"), showTab(activity, 0));

        // A rotation keeps the fragment, which fetches the three lists again in place of their rows.
        EventBus.getDefault().register(this);
        Activity rotated = recreate(activity);
        waitUntil("three lists fetched again", () -> rankingLoads == 3);
        EventBus.getDefault().unregister(this);
        List<String> allTime = showTab(rotated, 0);
        // A count of 1 rules out fetched rows being added after rows that were already shown,
        // which would give 2.
        assertEquals(allTime.toString(), 1, Collections.frequency(allTime, "Alice Sharma | 120 points"));
    }

    /**
     * EventBus calls this on the posting thread, its default ThreadMode, and only while this test
     * is registered.
     */
    @Subscribe
    public void onRankingLoad(RankingLoadEvent event) {
        rankingLoads++;
    }
}
