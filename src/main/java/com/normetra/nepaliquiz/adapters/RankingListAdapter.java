/*
 * Lists ScoreEntity records as ranking rows. Each row shows its position as the rank, plus the
 * name and score points. The order of mScoreList is the ranking order, because the rank shown is
 * only the list position plus one. The list is used as given, so changing it needs the matching
 * notify call before the view redraws.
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

import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.models.ScoreEntity;
import com.normetra.nepaliquiz.utils.RandomHelper;

import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter<RankingListAdapter.ProjectViewHolder> {

    private List<ScoreEntity> mScoreList;
    private Context mContext;

    public RankingListAdapter(Context context, List<ScoreEntity> scoreList){
        this.mContext = context;
        this.mScoreList = scoreList;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ranking_list_item, parent, false);
        return new ProjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProjectViewHolder holder, int position) {
        ScoreEntity scoreEntity = mScoreList.get(position);
        // Position 0 shows rank 1, position 4 shows rank 5.
        holder.rank.setText(Html.fromHtml(String.valueOf(position+1)));
        holder.score.setText(scoreEntity.getScorePoints());
        // A new color is chosen on every bind, so a row that is scrolled away and back may change
        // color. Color.parseColor throws IllegalArgumentException if the string is not a color it
        // can parse.
        holder.rank.setBackgroundColor(Color.parseColor(RandomHelper.getRandomColor()));
        holder.username.setText(scoreEntity.getName());

    }

    @Override
    public int getItemCount() {
        return mScoreList.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor.
     */
    public class ProjectViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rank)
        TextView rank;
        @Bind(R.id.score)
        TextView score;
        @Bind(R.id.userName)
        TextView username;

        public ProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
