/*
 * Connects the activity's gaoxinqu view to its gaoxinqu method through a
 * DebouncingOnClickListener, which drops clicks that come too close together. unbind has nothing
 * to release because no view fields are stored.
 */
package com.garletro.shuiwubang.activity.home.taxmap;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class TaxMapMainActivity$$ViewBinder<T extends TaxMapMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.gaoxinqu, "method 'gaoxinqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gaoxinqu();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
