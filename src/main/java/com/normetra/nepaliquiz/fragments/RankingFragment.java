/*
 * Loads three leaderboards from Parse and stores them for the ranking tabs to show. Creating the
 * view builds the tab pager and a Ranking that holds the global, weekly and daily lists, then
 * starts GetRankingTask, which fires three queries. Each query's callback hands its rows to a save
 * task that rebuilds one list, writes the whole Ranking through TGSettings and posts a
 * RankingLoadEvent. Display is driven by those events, which also go out on every page change.
 */
package com.normetra.nepaliquiz.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.adapters.RankingAdapter;
import com.normetra.nepaliquiz.events.RankingLoadEvent;
import com.normetra.nepaliquiz.models.DailyScore;
import com.normetra.nepaliquiz.models.GlobalScores;
import com.normetra.nepaliquiz.models.Ranking;
import com.normetra.nepaliquiz.models.ScoreEntity;
import com.normetra.nepaliquiz.utils.TGSettings;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RankingFragment extends Fragment {

    private TabLayout tabs;
    private ViewPager pager;
    private RankingAdapter adapter;
    private TGSettings tgSettings;
    /**
     * The save tasks clear and refill these three lists in place, and these same list objects are
     * the ones handed to ranking.
     */
    private ArrayList<ScoreEntity> globalScores = new ArrayList<>();
    private ArrayList<ScoreEntity> dailyScores = new ArrayList<>();
    private ArrayList<ScoreEntity> weeklyScores = new ArrayList<>();
    private Ranking ranking;

    /**
     * Create new instance of this fragment
     * @return RankingFragment
     */
    public static RankingFragment newInstance(){
        RankingFragment fragment = new RankingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields across configuration changes. onCreateView
        // still runs for each new view, so each one creates a new Ranking and starts another
        // fetch.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, null, false);

        tabs = (TabLayout) view.findViewById(R.id.tabs);
        pager = (ViewPager) view.findViewById(R.id.pager);
        tgSettings = new TGSettings(getActivity());

        // The child fragment manager ties the pages' fragments to this fragment rather than to the
        // activity.
        adapter = new RankingAdapter(getChildFragmentManager());

        // The Ranking is given the same list objects that the save tasks later clear and refill.
        ranking = new Ranking();
        ranking.setDailyScores(dailyScores);
        ranking.setWeeklyScores(weeklyScores);
        ranking.setGlobalScores(globalScores);

        pager.setAdapter(adapter);
        tabs.setupWithViewPager(pager);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page only posts RankingLoadEvent so subscribers reload from the
                // saved Ranking; no new query is made.
                EventBus.getDefault().post(new RankingLoadEvent());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The task only starts the queries; their results come later through the query callbacks.
        new GetRankingTask().execute();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts three independent Parse queries, each asking for at most 20 rows with a non-zero
     * score, highest first: all-time rows from GlobalScores, and DailyScore rows updated since
     * Monday midnight (weekly) or since today's midnight (daily). Results can arrive in any order.
     * A failed query leaves its list as it was and starts no save task.
     */
    private void getRanking() {
        ParseQuery<GlobalScores> scoresParseQuery = new ParseQuery<GlobalScores>("GlobalScores");
        scoresParseQuery.addDescendingOrder("score");
        scoresParseQuery.whereNotEqualTo("score", 0);
        scoresParseQuery.setLimit(20);
        scoresParseQuery.findInBackground(new FindCallback<GlobalScores>() {
            @Override
            public void done(List<GlobalScores> list, ParseException e) {
                if (e == null){
                    // SERIAL_EXECUTOR runs the three save tasks one after another, so their edits
                    // of the shared lists and their saves of the Ranking never overlap.
                    new SaveGlobalScoreTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, list);
                }
            }
        });

        ParseQuery<DailyScore> weeklyScoreQuery = new ParseQuery<DailyScore>("DailyScore");
        weeklyScoreQuery.addDescendingOrder("score");
        weeklyScoreQuery.whereNotEqualTo("score", 0);
        Calendar c = Calendar.getInstance();//get the current date
        // The time of day is reset to midnight, so at 14:37 the cutoff is 00:00 today.
        c.set(Calendar.HOUR_OF_DAY, 0); //anything 0 - 23
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        int dayNum = c.get(Calendar.DAY_OF_WEEK);

        // Calendar numbers Sunday as 1, before Monday's 2. Moving it to 8 puts it at the end of a
        // week that starts on Monday.
        if (dayNum == Calendar.SUNDAY) {
            dayNum = 8;
        }
        Date queryDate = c.getTime();

        // On Monday the cutoff is today. On other days it moves back dayNum-2 days to Monday, so
        // Wednesday (4) goes back 2 days and Sunday (8) goes back 6.
        if (dayNum == Calendar.MONDAY){ // for monday
            weeklyScoreQuery.whereGreaterThanOrEqualTo("updatedAt", queryDate);
        }else{
            queryDate.setTime(queryDate.getTime() - DateUtils.DAY_IN_MILLIS *  (dayNum-Calendar.MONDAY));
            weeklyScoreQuery.whereGreaterThanOrEqualTo("updatedAt", queryDate);
        }
        weeklyScoreQuery.setLimit(20);
        weeklyScoreQuery.findInBackground(new FindCallback<DailyScore>() {
            @Override
            public void done(List<DailyScore> list, ParseException e) {
                if (e==null){
                    new SaveWeeklyScoreTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, list);
                }
            }
        });

        // This uses the same midnight cutoff as the weekly query but without the step back to
        // Monday, so only rows updated today count.
        ParseQuery<DailyScore> dailyScoreQuery = new ParseQuery<DailyScore>("DailyScore");
        dailyScoreQuery.addDescendingOrder("score");
        dailyScoreQuery.whereNotEqualTo("score", 0);
        Calendar cd = Calendar.getInstance();//get the current date
        cd.set(Calendar.HOUR_OF_DAY, 0); //anything 0 - 23
        cd.set(Calendar.MINUTE, 0);
        cd.set(Calendar.SECOND, 0);
        cd.set(Calendar.MILLISECOND, 0);
        dailyScoreQuery.whereGreaterThanOrEqualTo("updatedAt", cd.getTime());
        dailyScoreQuery.setLimit(20);
        dailyScoreQuery.findInBackground(new FindCallback<DailyScore>() {
            @Override
            public void done(List<DailyScore> list, ParseException e) {
                if (e == null){
                    new SaveDailyScoreTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, list);
                }
            }
        });
    }

    /**
     * Turns the daily query result into ScoreEntity rows in dailyScores, in place of what it held,
     * leaving out players that can't be fetched, then saves the whole Ranking. It runs off the
     * main thread because fetchIfNeeded may go to the network for each player.
     */
    private class SaveDailyScoreTask extends AsyncTask<List<DailyScore>, Void, Void>{
        List<DailyScore> list;

        @Override
        protected Void doInBackground(List<DailyScore>... dailyScoreList) {
            list = dailyScoreList[0];
            dailyScores.clear();
            for (DailyScore dailyScore : list){
                ScoreEntity scoreEntity = new ScoreEntity();
                try {
                    // fetchIfNeeded blocks until the player's data is loaded. If it throws, the
                    // row is skipped, so the list can hold fewer entries than the rows returned.
                    scoreEntity.setName(dailyScore.getParseUser("player").fetchIfNeeded().getString("name"));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                    continue;
                }
                scoreEntity.setScorePoints(String.format("%d points",dailyScore.getInt("score")));
                dailyScores.add(scoreEntity);
            }
            ranking.setDailyScores(dailyScores);
            // The whole Ranking is saved, including the weekly and global lists as they stand at
            // this moment, so each task overwrites the stored copy of all three.
            tgSettings.saveRanking(ranking);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread after the save has finished, so subscribers
            // that reload on this event read the new data.
            EventBus.getDefault().post(new RankingLoadEvent());
        }
    }

    /**
     * Does for weeklyScores what SaveDailyScoreTask does for dailyScores, taking the rows of the
     * weekly query.
     */
    private class SaveWeeklyScoreTask extends AsyncTask<List<DailyScore>, Void, Void>{
        List<DailyScore> list;

        @Override
        protected Void doInBackground(List<DailyScore>... dailyScoreList) {
            list = dailyScoreList[0];
            weeklyScores.clear();
            for (DailyScore dailyScore : list){
                ScoreEntity scoreEntity = new ScoreEntity();
                try {
                    scoreEntity.setName(dailyScore.getParseUser("player").fetchIfNeeded().getString("name"));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                    continue;
                }
                // A score of 150 becomes the text "150 points"; the entry keeps the number only as
                // this text.
                scoreEntity.setScorePoints(String.format("%d points", dailyScore.getInt("score")));
                weeklyScores.add(scoreEntity);
            }
            ranking.setWeeklyScores(weeklyScores);
            tgSettings.saveRanking(ranking);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            EventBus.getDefault().post(new RankingLoadEvent());
        }
    }

    /**
     * Follows the same steps for the all-time GlobalScores rows, filling globalScores.
     */
    private class SaveGlobalScoreTask extends AsyncTask<List<GlobalScores>, Void, Void>{
        List<GlobalScores> list;

        @Override
        protected Void doInBackground(List<GlobalScores>... globalScoreList) {
            list = globalScoreList[0];
            globalScores.clear();
            for (GlobalScores globalScore : list){
                ScoreEntity scoreEntity = new ScoreEntity();
                try {
                    scoreEntity.setName(globalScore.getParseUser("player").fetchIfNeeded().getString("name"));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                    continue;
                }
                scoreEntity.setScorePoints(String.format("%d points", globalScore.getInt("score")));
                globalScores.add(scoreEntity);
            }
            ranking.setGlobalScores(globalScores);
            tgSettings.saveRanking(ranking);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            EventBus.getDefault().post(new RankingLoadEvent());
        }
    }

    /**
     * Calls getRanking off the main thread. Because findInBackground returns at once, this task
     * finishes before any result arrives, and its onPostExecute does nothing more.
     */
    private class GetRankingTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected Void doInBackground(Void... voids) {
            getRanking();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
