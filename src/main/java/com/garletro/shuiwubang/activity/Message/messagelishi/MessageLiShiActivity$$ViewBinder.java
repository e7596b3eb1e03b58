/*
 * Binds the tab navigation layout, the view pager and the toolbar of the history screen to the
 * target's fields by view id. On unbind it sets all three back to null, so the activity holds no
 * view after unbinding.
 */
package com.garletro.shuiwubang.activity.Message.messagelishi;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.widget.bar.NavitationLayout;

public class MessageLiShiActivity$$ViewBinder<T extends com.garletro.shuiwubang.activity.Message.messagelishi.MessageLiShiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view here is required, so a missing id stops binding at this line. The quoted field
    // name is used in the error text when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.navitationlayout, "field 'navitationLayout'");
    target.navitationLayout = finder.castView(view, R.id.navitationlayout, "field 'navitationLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.navitationLayout = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
