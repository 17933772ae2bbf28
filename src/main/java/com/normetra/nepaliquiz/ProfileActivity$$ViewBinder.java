/*
 * Connects ProfileActivity's six view fields to the views of its layout, and later clears them.
 * bind looks up each field's view by id in the given source and casts it to the field's type.
 * unbind nulls the same six fields so the activity no longer holds its views.
 */
package com.normetra.nepaliquiz;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. The quoted field description goes with the id to both finder calls,
   * so an error names the field whose view is missing or has another type. Note that mToolbar is
   * looked up under R.id.appbar.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recentPostLayout, "field 'recentPostLayout'");
    target.recentPostLayout = (RecyclerView) finder.castView(view, R.id.recentPostLayout, "field 'recentPostLayout'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) finder.castView(view, R.id.appbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'");
    target.profileImage = (CircleImageView) finder.castView(view, R.id.profile_image, "field 'profileImage'");
    view = finder.findRequiredView(source, R.id.name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.score, "field 'mTvScore'");
    target.mTvScore = (TextView) finder.castView(view, R.id.score, "field 'mTvScore'");
    view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity must not touch them afterwards until
   * it is bound again.
   */
  @Override public void unbind(T target) {
    target.recentPostLayout = null;
    target.mToolbar = null;
    target.profileImage = null;
    target.mTvName = null;
    target.mTvScore = null;
    target.collapsingToolbarLayout = null;
  }
}
