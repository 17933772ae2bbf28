/*
 * Assigns a MainActivity's drawer layout, navigation view and toolbar fields from views found by
 * id in the given source, and sets those same three fields back to null on unbind.
 */
package com.normetra.nepaliquiz;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.normetra.nepaliquiz.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id and then cast to the field's type; the quoted text names the
    // field in the failure message.
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawerLayout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.navigationView, "field 'mNavigationView'");
    target.mNavigationView = finder.castView(view, R.id.navigationView, "field 'mNavigationView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void unbind(T target) {
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mToolbar = null;
  }
}
