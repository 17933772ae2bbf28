/*
 * Binds the ten views of a QuizFragment from its layout. Each id must be present in the source
 * view. The four option buttons also get a click listener that forwards the clicked view to the
 * target's onAnswerSelected. unbind sets all ten fields back to null.
 */
package com.normetra.nepaliquiz.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normetra.nepaliquiz.R;

public class QuizFragment$$ViewBinder<T extends QuizFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.questionText, "field 'mQuestionText'");
    target.mQuestionText = finder.castView(view, R.id.questionText, "field 'mQuestionText'");
    view = finder.findRequiredView(source, R.id.btnOption1, "field 'mButtonOptionA' and method 'onAnswerSelected'");
    target.mButtonOptionA = finder.castView(view, R.id.btnOption1, "field 'mButtonOptionA'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches
    // onAnswerSelected once; all four option buttons share this handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAnswerSelected(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnOption2, "field 'mButtonOptionB' and method 'onAnswerSelected'");
    target.mButtonOptionB = finder.castView(view, R.id.btnOption2, "field 'mButtonOptionB'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAnswerSelected(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnOption3, "field 'mButtonOptionC' and method 'onAnswerSelected'");
    target.mButtonOptionC = finder.castView(view, R.id.btnOption3, "field 'mButtonOptionC'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAnswerSelected(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnOption4, "field 'mButtonOptionD' and method 'onAnswerSelected'");
    target.mButtonOptionD = finder.castView(view, R.id.btnOption4, "field 'mButtonOptionD'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAnswerSelected(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txtQuestionNum, "field 'mTextQuestionNum'");
    target.mTextQuestionNum = finder.castView(view, R.id.txtQuestionNum, "field 'mTextQuestionNum'");
    view = finder.findRequiredView(source, R.id.optionsLayout, "field 'mOptionsLayout'");
    target.mOptionsLayout = finder.castView(view, R.id.optionsLayout, "field 'mOptionsLayout'");
    view = finder.findRequiredView(source, R.id.textScore, "field 'mTextScore'");
    target.mTextScore = finder.castView(view, R.id.textScore, "field 'mTextScore'");
    // The id is spelled "tiemOutBar" and must match the layout. This assignment replaces the
    // TimeOutBar that QuizFragment.onCreate built, so the countdown's ticks update the bar on
    // screen.
    view = finder.findRequiredView(source, R.id.tiemOutBar, "field 'mTimeOutBar'");
    target.mTimeOutBar = finder.castView(view, R.id.tiemOutBar, "field 'mTimeOutBar'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.mQuestionText = null;
    target.mButtonOptionA = null;
    target.mButtonOptionB = null;
    target.mButtonOptionC = null;
    target.mButtonOptionD = null;
    target.mTextQuestionNum = null;
    target.mOptionsLayout = null;
    target.mTextScore = null;
    target.mTimeOutBar = null;
    target.loadingView = null;
  }
}
