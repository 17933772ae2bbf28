/*
 * Binds the three TextViews of a category row into a CategoryAdapter.ProjectViewHolder and
 * releases them again; bind runs from ButterKnife.bind in the holder's constructor, and unbind
 * undoes it.
 */
package com.normetra.nepaliquiz.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;

public class CategoryAdapter$ProjectViewHolder$$ViewBinder<T extends CategoryAdapter.ProjectViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to the field's type; findRequiredView fails
   * with the quoted field name when the id is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categoryName, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.categoryName, "field 'categoryName'");
    view = finder.findRequiredView(source, R.id.nepaliName, "field 'nepaliName'");
    target.nepaliName = finder.castView(view, R.id.nepaliName, "field 'nepaliName'");
    view = finder.findRequiredView(source, R.id.categoryIcon, "field 'categoryIcon'");
    target.categoryIcon = finder.castView(view, R.id.categoryIcon, "field 'categoryIcon'");
  }

  @Override public void unbind(T target) {
    target.categoryName = null;
    target.nepaliName = null;
    target.categoryIcon = null;
  }
}
