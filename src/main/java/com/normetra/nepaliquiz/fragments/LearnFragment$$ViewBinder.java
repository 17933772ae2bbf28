/*
 * Binds the two views of a LearnFragment from its layout. bind looks up each id in the source
 * view, which must be present, then casts it and stores it in the target's field. unbind sets both
 * fields back to null so the fragment no longer holds the views.
 */
package com.normetra.nepaliquiz.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;

public class LearnFragment$$ViewBinder<T extends LearnFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipyRefreshLayout'");
    target.mSwipyRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipyRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.mSwipyRefreshLayout = null;
  }
}
