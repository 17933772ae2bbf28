/*
 * Lists the quizzes stored in Realm, sorted ascending by createdAt, and opens ReviewScoreActivity
 * for a tapped quiz. The constructor runs the query once and keeps the RealmResults. getItemCount,
 * onBindViewHolder and the row click listener all index into that result by adapter position. Each
 * row shows the category, a score line, a relative date and an icon with the category's first
 * letter.
 */
package com.normetra.nepaliquiz.adapters;

import android.content.Context;
import android.content.Intent;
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
import com.normetra.nepaliquiz.ReviewScoreActivity;
import com.normetra.nepaliquiz.models.local.QuizData;
import com.normetra.nepaliquiz.utils.Constants;
import com.normetra.nepaliquiz.utils.RandomHelper;
import com.normetra.nepaliquiz.utils.RelativeDateFormat;

import io.realm.Realm;
import io.realm.RealmResults;

public class PastQuizAdapterAdapter extends RecyclerView.Adapter<PastQuizAdapterAdapter.ProjectViewHolder> {
    RealmResults<QuizData> mPastQuizList;
    /**
     * Used by the row click listener to build the intent and start the review screen.
     */
    private Context mContext;

    public PastQuizAdapterAdapter(Context context, Realm realm) {
        mContext = context;
        // findAllSorted given only a field name sorts in ascending order.
        mPastQuizList = realm.where(QuizData.class)
                .findAllSorted("createdAt");
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.past_quiz_item, parent, false);

        return new ProjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {
        QuizData quizData = mPastQuizList.get(position);
        holder.category.setText(Html.fromHtml(quizData.getCategory()));
        // Example: a score of 7 shows as Score: 7.
        holder.score.setText(Html.fromHtml("Score: " + quizData.getScore()));
        holder.quizDate.setText(RelativeDateFormat.format(quizData.getCreatedAt()));

        // The category must hold at least one character, since substring(0, 1) takes its first
        // letter.
        String firstLetter = quizData.getCategory().substring(0, 1);


        holder.categoryIcon.setText(firstLetter);

        holder.categoryIcon.setBackgroundColor(Color.parseColor(RandomHelper.getRandomColor()));
    }

    @Override
    public int getItemCount() {
        return mPastQuizList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.category)
        TextView category;
        @Bind(R.id.quizDate)
        TextView quizDate;
        @Bind(R.id.score)
        TextView score;
        @Bind(R.id.categoryIcon)
        TextView categoryIcon;


        public ProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The listener reads getAdapterPosition at tap time, so a recycled holder opens the
            // quiz it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Review quiz
                    Intent intent = new Intent(mContext, ReviewScoreActivity.class);
                    // Only the quiz id is passed, under the key Constants.QUIZ_ID_EXTRA.
                    intent.putExtra(Constants.QUIZ_ID_EXTRA, mPastQuizList.get(getAdapterPosition()).getQuizId());
                    mContext.startActivity(intent);
                }
            });

        }
    }

}
