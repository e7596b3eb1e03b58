/*
 * Binds the views of MyFragment's layout into the fragment's fields by resource id, and wires
 * debounced click listeners on the profile image and the edit view to the fragment's
 * profile_image() and editUserinfo() methods. bind runs once the layout exists, and unbind nulls
 * the same five fields.
 */
package com.garletro.shuiwubang.activity.my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up with findRequiredView, and its description string names the field or
    // method in the error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.profile_image, "field 'ivHeadPortrait' and method 'profile_image'");
    target.ivHeadPortrait = finder.castView(view, R.id.profile_image, "field 'ivHeadPortrait'");
    // The listener is set on the view found for the portrait, so a single view serves both as a
    // bound field and as a click target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile_image();
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "method 'editUserinfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editUserinfo();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.recycler_view = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.nickname = null;
    target.ivHeadPortrait = null;
  }
}
