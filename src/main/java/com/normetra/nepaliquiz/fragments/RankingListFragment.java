/*
 * Shows one leaderboard tab by reading the Ranking saved through TGSettings and copying the list
 * for its scope into the list the adapter displays. It reloads when its view is created, on each
 * resume, and on each RankingLoadEvent from the event bus. It registers for those events in
 * onCreate and unregisters in onDestroy. The progress bar stays visible until a saved Ranking
 * exists.
 */
package com.normetra.nepaliquiz.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.RankingActivity;
import com.normetra.nepaliquiz.adapters.RankingListAdapter;
import com.normetra.nepaliquiz.events.RankingLoadEvent;
import com.normetra.nepaliquiz.models.Ranking;
import com.normetra.nepaliquiz.models.ScoreEntity;
import com.normetra.nepaliquiz.utils.RankScope;
import com.normetra.nepaliquiz.utils.TGSettings;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows one tab of the ranking. The scope comes from the arguments: 0 global, 1 weekly, 2 daily.
 */
public class RankingListFragment extends Fragment {

    private static final String RANK_SCOPE = "rankScope";

    private RankingActivity mActivity;

    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.progressBar) ProgressBar loadingProgress;

    private RankingListAdapter rankingListAdapter;

    /**
     * loadRankings refills this same list object that is given to the adapter, then notifies the
     * adapter.
     */
    private ArrayList<ScoreEntity> scoreEntities = new ArrayList<>();
    private Ranking ranking;

    private TGSettings tgSettings;
    private int scope;

    public RankingListFragment() {
    }

    public static RankingListFragment newInstance(int scope) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle args = new Bundle();
        args.putInt(RANK_SCOPE, scope);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scope = getArguments().getInt(RANK_SCOPE);
        }

        // The subscription lasts for the fragment's whole life and is matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking_list, container, false);
        ButterKnife.bind(this, view);
        tgSettings = new TGSettings(getActivity());

        loadingProgress.setVisibility(View.VISIBLE);
        // mActivity is set in onAttach, which runs before onCreateView, so it is available here.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        rankingListAdapter = new RankingListAdapter(mActivity, scoreEntities);
        mRecyclerView.setAdapter(rankingListAdapter);

        loadRankings();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any activity other
        // than RankingActivity.
        mActivity = (RankingActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRankings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread. RankingFragment posts
     * from the main thread, so the views can be updated here.
     */
    @Subscribe
    public void onRankingLoadEvent(RankingLoadEvent event){
        loadRankings();
    }

    /**
     * Fills the list for this fragment's scope from the saved ranking
     * (0 = global, 1 = weekly, 2 = daily)
     */
    private void loadRankings(){
        ranking = tgSettings.getRanking();
        // With no saved Ranking yet, the list keeps its contents and the progress bar stays
        // visible until a later call finds one.
        if(ranking !=null){
            // Clearing first keeps repeated reloads from duplicating rows. A scope that matches
            // none of the three constants leaves the list empty.
            scoreEntities.clear();
            if (scope==RankScope.SCOPE_ALL_TIME){
                scoreEntities.addAll(ranking.getGlobalScores());
            }else if(scope==RankScope.SCOPE_THIS_WEEK){
                scoreEntities.addAll(ranking.getWeeklyScores());
            }else if(scope==RankScope.SCOPE_TODAY){
                scoreEntities.addAll(ranking.getDailyScores());
            }
            rankingListAdapter.notifyDataSetChanged();
            loadingProgress.setVisibility(View.GONE);
        }
    }

}
