/*
 * ButterKnife binder: bind looks up each required view by id in the source and casts it into the
 * matching package-visible field of the activity, and unbind nulls those same five fields so the
 * activity no longer holds the views.
 */
package com.garletro.shuiwubang.web;

import android.view.View;

import butterknife.ButterKnife;

import com.garletro.shuiwubang.R;

public class CommonWebViewActivity$$ViewBinder<T extends com.garletro.shuiwubang.web.CommonWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the description string only
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.common_webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.common_webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fenxiang, "field 'fenxiang'");
    target.fenxiang = finder.castView(view, R.id.fenxiang, "field 'fenxiang'");
    view = finder.findRequiredView(source, R.id.shoucang, "field 'shoucang'");
    target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'");
    view = finder.findRequiredView(source, R.id.title_left_tv, "field 'title_left_tv'");
    target.title_left_tv = finder.castView(view, R.id.title_left_tv, "field 'title_left_tv'");
  }

  @Override
  public void unbind(T target) {
    // This method must clear every field that bind sets, so a binding added above needs a matching
    // line here.
    target.webView = null;
    target.toolbar = null;
    target.fenxiang = null;
    target.shoucang = null;
    target.title_left_tv = null;
  }
}
