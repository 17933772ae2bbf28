/*
 * Binds the rank, user name and score TextViews of a ranking row into
 * DailyRankingListAdapter.ProjectViewHolder and nulls them on unbind.
 */
package com.normetra.nepaliquiz.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;

public class DailyRankingListAdapter$ProjectViewHolder$$ViewBinder<T extends DailyRankingListAdapter.ProjectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.rank = finder.castView(view, R.id.rank, "field 'rank'");
    // The view id is userName while the field is username; the quoted text names the field in the
    // error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.userName, "field 'username'");
    target.username = finder.castView(view, R.id.userName, "field 'username'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
  }

  @Override public void unbind(T target) {
    target.rank = null;
    target.username = null;
    target.score = null;
  }
}
