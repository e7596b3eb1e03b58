/*
 * Looks up the fragment's navigation bar, view pager and toolbar in the given source by resource
 * id, casts each one and stores it in the matching package-visible field of MainMessageFragment;
 * unbind clears the same three fields.
 */
package com.garletro.shuiwubang.activity.Message;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.widget.bar.NavitationLayout;

public class MainMessageFragment$$ViewBinder<T extends MainMessageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of the three ids fails here with the quoted
   * field name in the error, rather than leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.navitationlayout, "field 'navitationLayout'");
    target.navitationLayout = finder.castView(view, R.id.navitationlayout, "field 'navitationLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.navitationLayout = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}
