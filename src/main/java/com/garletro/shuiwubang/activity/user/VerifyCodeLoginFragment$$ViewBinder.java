/*
 * Connects VerifyCodeLoginFragment's annotated fields and click methods to the views inside
 * source. bind looks up each id with findRequiredView, which fails with an exception naming the
 * field when the id is absent. It casts the view to the field's type and, for clickable ids,
 * installs a DebouncingOnClickListener that forwards to the fragment method. unbind clears the
 * fields so the fragment no longer holds the views.
 */
package com.garletro.shuiwubang.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class VerifyCodeLoginFragment$$ViewBinder<T extends com.garletro.shuiwubang.activity.user.VerifyCodeLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.username_img, "field 'username_img'");
    target.username_img = finder.castView(view, R.id.username_img, "field 'username_img'");
    view = finder.findRequiredView(source, R.id.username_view, "field 'username_view'");
    // username_view is typed as plain View, so no cast is needed.
    target.username_view = view;
    view = finder.findRequiredView(source, R.id.verifycode, "field 'verifycode'");
    target.verifycode = finder.castView(view, R.id.verifycode, "field 'verifycode'");
    view = finder.findRequiredView(source, R.id.verifycode_view, "field 'verifycode_view'");
    target.verifycode_view = view;
    view = finder.findRequiredView(source, R.id.verifycode_img, "field 'verifycode_img'");
    target.verifycode_img = finder.castView(view, R.id.verifycode_img, "field 'verifycode_img'");
    view = finder.findRequiredView(source, R.id.verifycode_btn, "field 'verifycode_btn' and method 'verifycodeClick'");
    target.verifycode_btn = finder.castView(view, R.id.verifycode_btn, "field 'verifycode_btn'");
    // The listener captures target, so a click calls the fragment's method directly, and
    // debouncing keeps a fast double tap from firing it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifycodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'denglu'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.denglu();
      }
    });
    view = finder.findRequiredView(source, R.id.wangjimima, "field 'wangjimima' and method 'wangjimima'");
    target.wangjimima = finder.castView(view, R.id.wangjimima, "field 'wangjimima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wangjimima();
      }
    });
    // woyaozhuce has a click method but no field, so nothing for it is cleared in unbind.
    view = finder.findRequiredView(source, R.id.woyaozhuce, "method 'woyaozhuce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.woyaozhuce();
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.username = null;
    target.username_img = null;
    target.username_view = null;
    target.verifycode = null;
    target.verifycode_view = null;
    target.verifycode_img = null;
    target.verifycode_btn = null;
    target.submit = null;
    target.wangjimima = null;
  }
}
