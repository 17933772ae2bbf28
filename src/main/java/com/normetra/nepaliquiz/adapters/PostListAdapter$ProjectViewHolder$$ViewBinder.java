/*
 * Binds the four views of a post list row to the matching fields of a
 * PostListAdapter.ProjectViewHolder, and releases them again. bind looks up each view by id in the
 * source and casts it to the field's type. unbind sets every field back to null.
 */
package com.normetra.nepaliquiz.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.normetra.nepaliquiz.R;

public class PostListAdapter$ProjectViewHolder$$ViewBinder<T extends PostListAdapter.ProjectViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so the row layout must contain all four ids. A missing id or a view
   * of the wrong type fails here rather than later in onBindViewHolder. The string passed with
   * each id names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.row, "field 'row'");
    target.row = finder.castView(view, R.id.row, "field 'row'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
  }

  /**
   * Dropping the references lets the holder stop keeping the row's views alive after it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.row = null;
    target.title = null;
    target.description = null;
    target.imageView = null;
  }
}
