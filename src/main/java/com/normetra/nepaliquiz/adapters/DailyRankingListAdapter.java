/*
 * Shows the daily score ranking as a RecyclerView list, with one row per DailyScore in the order
 * the caller's list holds them. The printed rank is the row position plus one, so ranks simply
 * follow the list's order. Each bind reads the score field and the player's name from the related
 * user, fetching that user when needed.
 */
package com.normetra.nepaliquiz.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.parse.ParseException;
import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.models.DailyScore;
import com.normetra.nepaliquiz.utils.RandomHelper;

import java.util.List;

public class DailyRankingListAdapter extends RecyclerView.Adapter<DailyRankingListAdapter.ProjectViewHolder> {
    private Context mContext;
    private List<DailyScore> mScoreList;

    public DailyRankingListAdapter(Context context, List<DailyScore> scoreList) {
        mContext = context;
        mScoreList = scoreList;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ranking_list_item, parent, false);

        return new ProjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        DailyScore dailyScore = mScoreList.get(position);

        // Example: the first row, at position 0, shows rank 1, and the tenth row shows 10.
        holder.rank.setText(Html.fromHtml(String.valueOf(position + 1)));
        // getInt returns the stored score as an int, giving text such as 42 points; a missing
        // score reads as 0.
        holder.score.setText(String.format("%d points", dailyScore.getInt("score")));
        holder.rank.setBackgroundColor(Color.parseColor(RandomHelper.getRandomColor()));

        try {
            // fetchIfNeeded loads the player synchronously when its data is not present yet. On a
            // ParseException the error is printed and the name is cleared.
            holder.username.setText(dailyScore.getParseUser("player").fetchIfNeeded().getString("name"));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.username.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The caller's list is used directly, so changes to it show only after the adapter is
        // notified.
        return mScoreList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rank)
        TextView rank;
        @Bind(R.id.userName)
        TextView username;
        @Bind(R.id.score)
        TextView score;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
