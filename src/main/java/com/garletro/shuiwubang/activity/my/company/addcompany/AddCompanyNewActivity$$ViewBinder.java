/*
 * Wires AddCompanyNewActivity's layout to the activity. bind finds nine views by id, stores them
 * in the activity's package-visible fields, then attaches debounced click listeners that call four
 * of its handler methods. unbind nulls the fields again. bind needs the activity's content view to
 * already exist, because every lookup is required.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class AddCompanyNewActivity$$ViewBinder<T extends AddCompanyNewActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails with the given description when the id is missing from source, and
   * castView converts the found View to the field's declared type. A layout that lacks any of
   * these ids, or gives one a different widget type, makes binding fail.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idCard, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.idCard, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.idCardName, "field 'idCardName'");
    target.idCardName = finder.castView(view, R.id.idCardName, "field 'idCardName'");
    view = finder.findRequiredView(source, R.id.taxpayerName, "field 'taxpayerName'");
    target.taxpayerName = finder.castView(view, R.id.taxpayerName, "field 'taxpayerName'");
    view = finder.findRequiredView(source, R.id.notlr, "field 'notlr'");
    target.notlr = finder.castView(view, R.id.notlr, "field 'notlr'");
    view = finder.findRequiredView(source, R.id.taxpayerCode, "field 'taxpayerCode'");
    target.taxpayerCode = finder.castView(view, R.id.taxpayerCode, "field 'taxpayerCode'");
    view = finder.findRequiredView(source, R.id.codePassword, "field 'codePassword'");
    target.codePassword = finder.castView(view, R.id.codePassword, "field 'codePassword'");
    view = finder.findRequiredView(source, R.id.userType, "field 'userType'");
    target.userType = finder.castView(view, R.id.userType, "field 'userType'");
    view = finder.findRequiredView(source, R.id.yingyezhizhao, "field 'yingyezhizhao'");
    target.yingyezhizhao = finder.castView(view, R.id.yingyezhizhao, "field 'yingyezhizhao'");
    view = finder.findRequiredView(source, R.id.qiyelogo, "field 'qiyelogo'");
    target.qiyelogo = finder.castView(view, R.id.qiyelogo, "field 'qiyelogo'");
    // Click targets are ids separate from the bound fields, and each listener forwards to the
    // activity. The debouncing base class drops a click that follows another before the next
    // frame, so a double tap does not open two screens.
    view = finder.findRequiredView(source, R.id.idPhoto, "method 'idPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.idPhoto();
      }
    });
    // The userTypeClick view calls the userType() method, while R.id.userType is the text field of
    // the same name.
    view = finder.findRequiredView(source, R.id.userTypeClick, "method 'userType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.userType();
      }
    });
    view = finder.findRequiredView(source, R.id.charterPhoto, "method 'charterPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.charterPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.logoPhoto, "method 'logoPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logoPhoto();
      }
    });
  }

  /**
   * Only the nine fields are cleared; the click listeners set in bind stay on their views and
   * still reference target.
   */
  @Override public void unbind(T target) {
    target.idCard = null;
    target.idCardName = null;
    target.taxpayerName = null;
    target.notlr = null;
    target.taxpayerCode = null;
    target.codePassword = null;
    target.userType = null;
    target.yingyezhizhao = null;
    target.qiyelogo = null;
  }
}
