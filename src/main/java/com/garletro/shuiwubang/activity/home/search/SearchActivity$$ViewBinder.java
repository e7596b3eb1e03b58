/*
 * Binds SearchActivity's annotated views and click handlers. bind looks up each required view by
 * id in the source, casts it to the field's type and assigns it. It also attaches debouncing click
 * listeners that forward taps on qingchu, search, quxiao and clean to the matching target methods.
 * unbind nulls the five view fields again. SearchActivity reads these fields in initView, so bind
 * has to have run before that.
 */
package com.garletro.shuiwubang.activity.home.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field or method when the id is absent
    // from the layout, so a renamed id breaks binding at bind time rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.gridview_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.searchUnderline, "field 'searchUnderline'");
    // No cast is needed because the searchUnderline field is declared as a plain View.
    target.searchUnderline = view;
    view = finder.findRequiredView(source, R.id.etSearchKeyword, "field 'etSearchKeyword'");
    target.etSearchKeyword = finder.castView(view, R.id.etSearchKeyword, "field 'etSearchKeyword'");
    // One lookup feeds both the qingchu field and the click target for qingchu().
    view = finder.findRequiredView(source, R.id.qingchu, "field 'qingchu' and method 'qingchu'");
    target.qingchu = finder.castView(view, R.id.qingchu, "field 'qingchu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qingchu();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.quxiao, "method 'quxiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quxiao();
      }
    });
    view = finder.findRequiredView(source, R.id.clean, "method 'clean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.recyclerView = null;
    target.gridView = null;
    target.searchUnderline = null;
    target.etSearchKeyword = null;
    target.qingchu = null;
  }
}
