/*
 * Binds the question, chosen answer, correct answer and score TextViews of a review row to a
 * ReviewListAdapter.ProjectViewHolder, and nulls them on unbind. Every lookup is required, so the
 * row layout must hold all four ids. A missing id fails when the holder is constructed.
 */
package com.normetra.nepaliquiz.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;

public class ReviewListAdapter$ProjectViewHolder$$ViewBinder<T extends ReviewListAdapter.ProjectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.questionText, "field 'questionText'");
    target.questionText = finder.castView(view, R.id.questionText, "field 'questionText'");
    view = finder.findRequiredView(source, R.id.yourAnswer, "field 'yourAnswer'");
    target.yourAnswer = finder.castView(view, R.id.yourAnswer, "field 'yourAnswer'");
    view = finder.findRequiredView(source, R.id.correctAnswer, "field 'correctAnswer'");
    target.correctAnswer = finder.castView(view, R.id.correctAnswer, "field 'correctAnswer'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
  }

  /**
   * After this the holder holds no views until it is bound again.
   */
  @Override public void unbind(T target) {
    target.questionText = null;
    target.yourAnswer = null;
    target.correctAnswer = null;
    target.score = null;
  }
}
