/*
 * Connects RegActivity's fields and click handlers to the views of an inflated layout. bind must
 * run before the activity touches any of those fields. It looks up each id through the finder,
 * casts the view to the field's type and assigns it, then attaches click listeners that call the
 * activity's handler methods. unbind nulls every one of the thirteen fields that bind assigns, so
 * the activity stops holding those views.
 */
package com.garletro.shuiwubang.activity.user.regist;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class RegActivity$$ViewBinder<T extends RegActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids fails at
   * bind time instead of leaving a null field; the quoted text only names the field or method in
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.username_img, "field 'username_img'");
    target.username_img = finder.castView(view, R.id.username_img, "field 'username_img'");
    view = finder.findRequiredView(source, R.id.password_img, "field 'passowrd_img'");
    target.passowrd_img = finder.castView(view, R.id.password_img, "field 'passowrd_img'");
    view = finder.findRequiredView(source, R.id.username_view, "field 'username_view'");
    // The three underline views are declared as plain View, so they are assigned without a cast.
    target.username_view = view;
    view = finder.findRequiredView(source, R.id.password_view, "field 'password_view'");
    target.password_view = view;
    view = finder.findRequiredView(source, R.id.verifycode, "field 'verifycode'");
    target.verifycode = finder.castView(view, R.id.verifycode, "field 'verifycode'");
    view = finder.findRequiredView(source, R.id.verifycode_view, "field 'verifycode_view'");
    target.verifycode_view = view;
    view = finder.findRequiredView(source, R.id.verifycode_img, "field 'verifycode_img'");
    target.verifycode_img = finder.castView(view, R.id.verifycode_img, "field 'verifycode_img'");
    view = finder.findRequiredView(source, R.id.verifycode_btn, "field 'verifycode_btn' and method 'verifycodeClick'");
    target.verifycode_btn = finder.castView(view, R.id.verifycode_btn, "field 'verifycode_btn'");
    // A debouncing listener ignores repeat clicks that arrive before the previous click has
    // finished being handled, so a quick double tap does not fire verifycodeClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.verifycodeClick();
      }
    });
    // The same submit view is both stored in the field and given the click listener.
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.re_yiyouzhanghu, "field 're_yiyouzhanghu'");
    target.re_yiyouzhanghu = finder.castView(view, R.id.re_yiyouzhanghu, "field 're_yiyouzhanghu'");
    // back and yiyouzhanghu only get click handlers and no fields, which is why unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.yiyouzhanghu, "method 'yiyouzhanghu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.yiyouzhanghu();
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners attached in bind stay on their views and
   * still refer to the target.
   */
  @Override public void unbind(T target) {
    target.username = null;
    target.password = null;
    target.username_img = null;
    target.passowrd_img = null;
    target.username_view = null;
    target.password_view = null;
    target.verifycode = null;
    target.verifycode_view = null;
    target.verifycode_img = null;
    target.verifycode_btn = null;
    target.submit = null;
    target.title = null;
    target.re_yiyouzhanghu = null;
  }
}
