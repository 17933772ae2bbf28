/*
 * Connects HomeFragment to its inflated layout. bind finds each view by id and stores it in the
 * matching fragment field, casting it to the field's type. For the ranking, start-quiz and share
 * buttons it also sets a click listener that calls showRanking, startQuiz or onShare. unbind nulls
 * every field it set. HomeFragment relies on bind having run before it touches these fields, so a
 * view removed from the layout makes bind throw with that field's name.
 */
package com.normetra.nepaliquiz.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.normetra.nepaliquiz.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.didYouKnowFact, "field 'mDidYouKnow'");
    target.mDidYouKnow = finder.castView(view, R.id.didYouKnowFact, "field 'mDidYouKnow'");
    // One lookup serves both the field and the click handler, so the same button is stored and
    // wired; the description string names both for the error message.
    view = finder.findRequiredView(source, R.id.btnRanking, "field 'btnRanking' and method 'showRanking'");
    target.btnRanking = finder.castView(view, R.id.btnRanking, "field 'btnRanking'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap calls showRanking once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showRanking();
      }
    });
    view = finder.findRequiredView(source, R.id.btnStartQuiz, "field 'btnStartQuiz' and method 'startQuiz'");
    target.btnStartQuiz = finder.castView(view, R.id.btnStartQuiz, "field 'btnStartQuiz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.startQuiz();
      }
    });
    // The label is kept in a field so HomeFragment can hide and show it together with the fact
    // text and share button.
    view = finder.findRequiredView(source, R.id.cardTitle, "field 'didYouKnowlabel'");
    target.didYouKnowlabel = finder.castView(view, R.id.cardTitle, "field 'didYouKnowlabel'");
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onShare'");
    target.btnShare = finder.castView(view, R.id.btnShare, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.myAdImage, "field 'myAdImage'");
    target.myAdImage = finder.castView(view, R.id.myAdImage, "field 'myAdImage'");
    view = finder.findRequiredView(source, R.id.myAdLayout, "field 'myAdLayout'");
    target.myAdLayout = finder.castView(view, R.id.myAdLayout, "field 'myAdLayout'");
    // btnCloseAd gets no listener here; HomeFragment sets its click handler in code when it shows
    // a promo.
    view = finder.findRequiredView(source, R.id.btnCloseAd, "field 'btnCloseAd'");
    target.btnCloseAd = finder.castView(view, R.id.btnCloseAd, "field 'btnCloseAd'");
    view = finder.findRequiredView(source, R.id.progressDidYouKnow, "field 'progressDidYouKnow'");
    target.progressDidYouKnow = finder.castView(view, R.id.progressDidYouKnow, "field 'progressDidYouKnow'");
    view = finder.findRequiredView(source, R.id.recyclerViewPosts, "field 'recyclerViewPosts'");
    target.recyclerViewPosts = finder.castView(view, R.id.recyclerViewPosts, "field 'recyclerViewPosts'");
    // morePosts is bound only as a field; its click handler is also set in HomeFragment's code.
    view = finder.findRequiredView(source, R.id.morePosts, "field 'morePosts'");
    target.morePosts = finder.castView(view, R.id.morePosts, "field 'morePosts'");
  }

  /**
   * Clears all eleven bound fields; click listeners set on the views themselves stay in place.
   */
  @Override public void unbind(T target) {
    target.mDidYouKnow = null;
    target.btnRanking = null;
    target.btnStartQuiz = null;
    target.didYouKnowlabel = null;
    target.btnShare = null;
    target.myAdImage = null;
    target.myAdLayout = null;
    target.btnCloseAd = null;
    target.progressDidYouKnow = null;
    target.recyclerViewPosts = null;
    target.morePosts = null;
  }
}
