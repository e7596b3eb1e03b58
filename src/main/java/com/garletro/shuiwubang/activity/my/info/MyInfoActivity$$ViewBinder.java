/*
 * Connects a MyInfoActivity to its laid-out views: bind copies five views into the activity's
 * fields and routes taps on four other views to its handler methods, and unbind clears those five
 * fields. Each findRequiredView throws when the id is missing from the source, so bind has to run
 * after the layout is set. The quoted strings only label that error.
 */
package com.garletro.shuiwubang.activity.my.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garletro.shuiwubang.R;

public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.profile_image, "field 'ivHeadPortrait'");
    target.ivHeadPortrait = finder.castView(view, R.id.profile_image, "field 'ivHeadPortrait'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    // The sex field takes the text_sex label, while the tappable R.id.sex row below is a different
    // view that opens the gender sheet.
    view = finder.findRequiredView(source, R.id.text_sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.text_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    view = finder.findRequiredView(source, R.id.state_img, "field 'state_img'");
    target.state_img = finder.castView(view, R.id.state_img, "field 'state_img'");


    ((View)finder.findRequiredView(source, R.id.header_phtot, "method 'selectImage'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.selectImage();
      }
    });
    ((View)finder.findRequiredView(source, R.id.sex, "method 'sex'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.sex();
      }
    });

    ((View)finder.findRequiredView(source, R.id.linear_date, "method 'linear_date'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.linear_date();
      }
    });

    ((View)finder.findRequiredView(source, R.id.changepw, "method 'changepw'")).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.changepw();
      }
    });


  }
  
  /**
   * Only the five view fields are cleared; the click listeners stay attached to their views.
   */
  public void unbind(T target)
  {
    target.ivHeadPortrait = null;
    target.date = null;
    target.sex = null;
    target.state = null;
    target.state_img = null;
  }
}
