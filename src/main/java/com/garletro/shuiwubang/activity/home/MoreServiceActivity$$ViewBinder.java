/*
 * Wires eight tiles in the MoreServiceActivity layout to that activity's single click method, so
 * tapping any of them calls target.click with the tapped view. bind looks each view up by id
 * through the finder and gives it a ButterKnife DebouncingOnClickListener, which ignores a tap
 * that arrives while an earlier one is still being handled. unbind is empty because only listeners
 * are attached and no fields are set.
 */
package com.garletro.shuiwubang.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class MoreServiceActivity$$ViewBinder<T extends MoreServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout. The last argument only
    // names the binding in that error message.
    view = finder.findRequiredView(source, R.id.jichuxinxi, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All eight listeners call the same method, and click tells the tiles apart by view id.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhuanguanyuanxinxi, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.banshuiditu, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.banshuizhinan, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shuishoufagui, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhengqirili, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.kaipiaozhushou, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gongshigonggao, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * No target fields were assigned in bind, so there is nothing to null out.
   */
  @Override
  public void unbind(T target) {
  }
}
