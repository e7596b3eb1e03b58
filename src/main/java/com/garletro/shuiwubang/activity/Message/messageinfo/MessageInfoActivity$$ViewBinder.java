/*
 * Looks up three required views by id in the given source and casts each into the target's
 * TextView fields, then sets those fields back to null on unbind. The content field is filled from
 * the type1 id.
 */
package com.garletro.shuiwubang.activity.Message.messageinfo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garletro.shuiwubang.R;

public class MessageInfoActivity$$ViewBinder<T extends com.garletro.shuiwubang.activity.Message.messageinfo.MessageInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids fails at this point. The
    // quoted field name is what the error reports.
    view = finder.findRequiredView(source, R.id.type1, "field 'content'");
    target.content = finder.castView(view, R.id.type1, "field 'content'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.content = null;
    target.date = null;
    target.title = null;
  }
}
