/*
 * Connects the add-company layout to AddCompanyActivity. bind looks up each required view by
 * resource id and casts it into the matching activity field. It also puts debounced click
 * listeners on four more views, and each listener calls one activity method. unbind sets the eight
 * view fields back to null so the activity stops holding those views. The click listeners that
 * bind set are left on their views.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class AddCompanyActivity$$ViewBinder<T extends AddCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is not in the inflated layout, and the quoted
    // description is used in the error message.
    view = finder.findRequiredView(source, R.id.idCard, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.idCard, "field 'idCard'");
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
    // Descriptions that start with "method" mark views that are bound only to receive clicks, so
    // no field is stored for them.
    view = finder.findRequiredView(source, R.id.idPhoto, "method 'idPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.idPhoto();
      }
    });
    // A tap on R.id.userTypeClick calls the userType() method, while the userType field holds the
    // separate R.id.userType TextView.
    view = finder.findRequiredView(source, R.id.userTypeClick, "method 'userType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.userType();
      }
    });
    view = finder.findRequiredView(source, R.id.charterPhoto, "method 'charterPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.charterPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.logoPhoto, "method 'logoPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.logoPhoto();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the four click listeners keep their references to target until
    // their views go away.
    target.idCard = null;
    target.taxpayerName = null;
    target.notlr = null;
    target.taxpayerCode = null;
    target.codePassword = null;
    target.userType = null;
    target.yingyezhizhao = null;
    target.qiyelogo = null;
  }
}
