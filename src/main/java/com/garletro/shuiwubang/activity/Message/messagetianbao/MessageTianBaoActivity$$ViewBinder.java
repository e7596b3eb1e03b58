/*
 * Connects MessageTianBaoActivity's layout to its fields. bind looks up each of the five views by
 * resource id, casts it to the field's type, stores it on the target, and wires the submit button
 * to the activity's submit method. unbind clears the same five fields so the activity stops
 * holding the views.
 */
package com.garletro.shuiwubang.activity.Message.messagetianbao;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class MessageTianBaoActivity$$ViewBinder<T extends MessageTianBaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.et_nashuirenmingcheng, "field 'et_nashuirenmingcheng'");
    target.et_nashuirenmingcheng = finder.castView(view, R.id.et_nashuirenmingcheng, "field 'et_nashuirenmingcheng'");
    view = finder.findRequiredView(source, R.id.et_yushenbaoshuixiang, "field 'et_yushenbaoshuixiang'");
    target.et_yushenbaoshuixiang = finder.castView(view, R.id.et_yushenbaoshuixiang, "field 'et_yushenbaoshuixiang'");
    view = finder.findRequiredView(source, R.id.et_shuikuansuoshuqi, "field 'et_shuikuansuoshuqi'");
    target.et_shuikuansuoshuqi = finder.castView(view, R.id.et_shuikuansuoshuqi, "field 'et_shuikuansuoshuqi'");
    view = finder.findRequiredView(source, R.id.et_yucejine, "field 'et_yucejine'");
    target.et_yucejine = finder.castView(view, R.id.et_yucejine, "field 'et_yucejine'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The debouncing listener drops taps that arrive in quick succession, so rapid repeat taps do
    // not each call submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_nashuirenmingcheng = null;
    target.et_yushenbaoshuixiang = null;
    target.et_shuikuansuoshuqi = null;
    target.et_yucejine = null;
    target.submit = null;
  }
}
