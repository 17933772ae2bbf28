/*
 * Shows the saved ReviewQuestion records of one quiz from Realm. Each row has the question, the
 * user's answer and the score, colored by outcome. The constructor runs the query once and shows a
 * Snackbar when nothing matched. onBindViewHolder then reads rows from those results by position.
 */
package com.normetra.nepaliquiz.adapters;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;
import com.normetra.nepaliquiz.models.local.ReviewQuestion;

import io.realm.Realm;
import io.realm.RealmResults;

public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.ProjectViewHolder> {

    /**
     * Holds ReviewQuestion rows whose quizId equals the id passed to the constructor. The Realm it
     * came from must stay open while the adapter is in use.
     */
    RealmResults<ReviewQuestion> reviewQuestionList;
    private Context mContext;


    public ReviewListAdapter(Context context, View view, String id, Realm realm) {
        this.mContext = context;
        reviewQuestionList = realm.where(ReviewQuestion.class).equalTo("quizId", id).findAll();
        // The Snackbar is attached to the given view. The adapter is still created and simply
        // reports zero items.
        if (reviewQuestionList.size() == 0) {
            Snackbar snackbar = Snackbar.make(view, "No saved question found for review", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_list_item, parent, false);
        return new ProjectViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ProjectViewHolder holder, int position) {
        ReviewQuestion reviewQuestion = reviewQuestionList.get(position);
        holder.questionText.setText(Html.fromHtml(reviewQuestion.getQuestion()));

        // There are three outcomes. A non-empty selected answer equal to the correct one shows
        // green. A non-empty answer that differs shows red. An empty answer counts as not answered
        // and uses the translucent red. getSelected() must not be null here, and getCorrect() must
        // not be null in the next branch.
        if (reviewQuestion.getSelected().length() > 0) {
            holder.yourAnswer.setText(Html.fromHtml(
                    "Your answer : " + reviewQuestion.getSelected()
            ));

            if (reviewQuestion.getCorrect().equals(reviewQuestion.getSelected())) {
                holder.yourAnswer.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
                // Every branch sets correctAnswer's visibility and the score color. A recycled
                // holder would otherwise keep the state of the row it showed before.
                holder.correctAnswer.setVisibility(View.GONE);
                holder.score.setBackgroundColor(mContext.getResources().getColor(R.color.colorGreen));
                holder.score.setText(Html.fromHtml(reviewQuestion.getScore() + ""));
            } else {
                holder.yourAnswer.setTextColor(mContext.getResources().getColor(R.color.colorRed));
                holder.correctAnswer.setText(Html.fromHtml(
                        "Correct Answer : " + reviewQuestion.getCorrect()
                ));
                holder.correctAnswer.setVisibility(View.VISIBLE);
                // Concatenating the score converts it to a String, so setText takes it as text.
                holder.score.setText(reviewQuestion.getScore() + "");
                holder.score.setBackgroundColor(mContext.getResources().getColor(R.color.colorRed));
            }
        } else {
            holder.correctAnswer.setText(Html.fromHtml(
                    "Correct Answer : " + reviewQuestion.getCorrect()
            ));
            holder.correctAnswer.setVisibility(View.VISIBLE);
            // The text color is set here too, because a recycled holder may still carry green or
            // red from an answered row.
            holder.yourAnswer.setText(Html.fromHtml("NOT ANSWERED"));
            holder.yourAnswer.setTextColor(mContext.getResources().getColor(R.color.colorRedTrans));
            holder.score.setText(reviewQuestion.getScore() + "");
            holder.score.setBackgroundColor(mContext.getResources().getColor(R.color.colorRedTrans));
        }

    }

    @Override
    public int getItemCount() {
        // Counts the query results, so the count follows whatever those results hold.
        return reviewQuestionList.size();
    }

    public class ProjectViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.questionText)
        TextView questionText;
        @Bind(R.id.yourAnswer)
        TextView yourAnswer;
        @Bind(R.id.correctAnswer)
        TextView correctAnswer;
        @Bind(R.id.score)
        TextView score;


        public ProjectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
