/*
 * Connects AboutActivity to its layout. It finds the required name view and stores it in the
 * activity's field. It then gives the check, phone and fenxiang views click listeners that call
 * the activity methods of the same names. Unbind clears only the name field.
 */
package com.garletro.shuiwubang.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class AboutActivity$$ViewBinder<T extends com.garletro.shuiwubang.activity.my.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names this binding in the error raised when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.check, "method 'check'");
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so a double tap calls check once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.check();
      }
    });
    view = finder.findRequiredView(source, R.id.phone, "method 'phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.phone();
      }
    });
    view = finder.findRequiredView(source, R.id.fenxiang, "method 'fenxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.fenxiang();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners stay attached to their views; only the field reference is released.
    target.name = null;
  }
}
