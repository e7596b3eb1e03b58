/*
 * Binds LoginActivity's views: it finds the navigation layout and view pager, casts them into
 * their fields, and wires the back view's click to back(). unbind clears both fields.
 */
package com.garletro.shuiwubang.activity.user;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.widget.bar.NavitationLayout;

public class LoginActivity$$ViewBinder<T extends com.garletro.shuiwubang.activity.user.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every id bound here must exist in the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.navitationlayout, "field 'navitationLayout'");
    target.navitationLayout = finder.castView(view, R.id.navitationlayout, "field 'navitationLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // The debouncing listener ignores repeat taps that arrive before the previous click has been
    // handled, so rapid taps call back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.navitationLayout = null;
    target.viewPager = null;
  }
}
