/*
 * Binds the category, date, score and icon TextViews of a past-quiz row into
 * PastQuizAdapterAdapter.ProjectViewHolder; unbind sets all four back to null so the holder drops
 * its view references.
 */
package com.normetra.nepaliquiz.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;

public class PastQuizAdapterAdapter$ProjectViewHolder$$ViewBinder<T extends PastQuizAdapterAdapter.ProjectViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup finds the view by id in source and casts it to the field's type; a missing id
   * fails with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.quizDate, "field 'quizDate'");
    target.quizDate = finder.castView(view, R.id.quizDate, "field 'quizDate'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.categoryIcon, "field 'categoryIcon'");
    target.categoryIcon = finder.castView(view, R.id.categoryIcon, "field 'categoryIcon'");
  }

  @Override public void unbind(T target) {
    target.category = null;
    target.quizDate = null;
    target.score = null;
    target.categoryIcon = null;
  }
}
