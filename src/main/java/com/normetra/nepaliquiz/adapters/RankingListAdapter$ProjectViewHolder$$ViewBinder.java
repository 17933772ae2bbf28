/*
 * Binds the rank, user name and score TextViews of a ranking row to a
 * RankingListAdapter.ProjectViewHolder and clears them on unbind. The field username is read from
 * the view id userName.
 */
package com.normetra.nepaliquiz.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;

public class RankingListAdapter$ProjectViewHolder$$ViewBinder<T extends RankingListAdapter.ProjectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
    target.rank = finder.castView(view, R.id.rank, "field 'rank'");
    // The field and the id differ in case. The binding follows the id, so renaming either side
    // must keep them paired.
    view = finder.findRequiredView(source, R.id.userName, "field 'username'");
    target.username = finder.castView(view, R.id.userName, "field 'username'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
  }

  /**
   * The holder keeps no view references after this.
   */
  @Override public void unbind(T target) {
    target.rank = null;
    target.username = null;
    target.score = null;
  }
}
