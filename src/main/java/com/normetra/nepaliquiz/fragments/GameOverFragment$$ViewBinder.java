/*
 * Connects GameOverFragment to its inflated layout. bind looks up the category text, score text
 * and score card by id and stores them in the fragment's fields, then hooks the rankings, review
 * and new-quiz views to showRankings, reviewScore and startNewQuiz. unbind clears only the three
 * view fields. Because it writes those fields and calls those methods directly, they must stay
 * non-private, and the ids must stay in the layout.
 */
package com.normetra.nepaliquiz.fragments;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normetra.nepaliquiz.R;

public class GameOverFragment$$ViewBinder<T extends GameOverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field or method when the id is absent
    // from the layout, so a renamed id surfaces at bind time, not later.
    view = finder.findRequiredView(source, R.id.category, "field 'mTxtCategory'");
    target.mTxtCategory = finder.castView(view, R.id.category, "field 'mTxtCategory'");
    view = finder.findRequiredView(source, R.id.textScore, "field 'mTextScore'");
    target.mTextScore = finder.castView(view, R.id.textScore, "field 'mTextScore'");
    view = finder.findRequiredView(source, R.id.scoreCard, "field 'scoreCard'");
    target.scoreCard = finder.castView(view, R.id.scoreCard, "field 'scoreCard'");
    // This view is only looked up for a click handler and is not kept in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rankings, "method 'showRankings'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap calls showRankings
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showRankings();
      }
    });
    view = finder.findRequiredView(source, R.id.review, "method 'reviewScore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.reviewScore();
      }
    });
    view = finder.findRequiredView(source, R.id.newQuiz, "method 'startNewQuiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startNewQuiz();
      }
    });
  }

  /**
   * Nulls the three view fields so the fragment keeps no views after its view is gone; the click
   * listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.mTxtCategory = null;
    target.mTextScore = null;
    target.scoreCard = null;
  }
}
