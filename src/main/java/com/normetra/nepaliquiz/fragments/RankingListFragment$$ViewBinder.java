/*
 * Binds the two views of RankingListFragment's layout to its fields and clears them again. bind
 * looks up each id in the given source and casts it, failing with the quoted field name if a view
 * is missing; unbind sets both fields back to null.
 */
package com.normetra.nepaliquiz.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;

// Generated code from Butter Knife. Do not modify!
public class RankingListFragment$$ViewBinder<T extends RankingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    View view1 = (View) finder.findRequiredView(source, R.id.progressBar, "field 'loadingProgress'");
    target.loadingProgress = (ProgressBar) finder.castView(view1, R.id.progressBar, "field 'loadingProgress'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.loadingProgress = null;
  }
}
