/*
 * Connects ChangePwActivity's layout to its fields and click handlers. bind looks up each view by
 * id, casts it into the matching target field, and attaches debounced click listeners that call
 * yanjing, newYanjing and submit. unbind clears the four view fields.
 */
package com.garletro.shuiwubang.activity.my.changepw;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class ChangePwActivity$$ViewBinder<T extends ChangePwActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the binding in that error.
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.newpassword, "field 'newpassword'");
    target.newpassword = finder.castView(view, R.id.newpassword, "field 'newpassword'");
    view = finder.findRequiredView(source, R.id.yanjing, "field 'yanjing' and method 'yanjing'");
    target.yanjing = finder.castView(view, R.id.yanjing, "field 'yanjing'");
    // Both DebouncingOnClickListener instances here pass the clicked view on to target.yanjing and
    // target.newYanjing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.yanjing(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newyanjing, "field 'newyanjing' and method 'newYanjing'");
    target.newyanjing = finder.castView(view, R.id.newyanjing, "field 'newyanjing'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.newYanjing(p0);
      }
    });
    // The submit button is looked up only to receive its listener and is not stored in any field.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Only the field references are cleared, and the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.password = null;
    target.newpassword = null;
    target.yanjing = null;
    target.newyanjing = null;
  }
}
