/*
 * Binds the layout's linkageListView to AddressActivity's mLinkageListView field and clears the
 * field on unbind. castView checks the view's type against the field and reports the named field
 * if it does not match.
 */
package com.garletro.shuiwubang.activity.home.address;

import android.view.View;

import butterknife.ButterKnife;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.widget.multilistview.LinkageListView;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linkageListView, "field 'mLinkageListView'");
    target.mLinkageListView = finder.castView(view, R.id.linkageListView, "field 'mLinkageListView'");
  }

  @Override
  public void unbind(T target) {
    target.mLinkageListView = null;
  }
}
