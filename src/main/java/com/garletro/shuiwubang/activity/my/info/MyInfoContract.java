/*
 * Pairs each presenter request with a view callback: getPersonInform with getPersonInformSuccess,
 * personSexUpdate with personSexUpdateSuccess, personBirthUpdate with personBirthUpdateSuccess,
 * and uploadPortraitToService with uploadPortraitServiceSuccess. The view also provides progress
 * dialogs, toasts and a context through its parent interfaces.
 */
package com.garletro.shuiwubang.activity.my.info;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.user.PersonInform;

public interface MyInfoContract
{
  interface Presenter
    extends MvpPresenter<View>
  {

  void getPersonInform();
  void uploadPortraitToService(Uri uri);
  /**
   * sex is the code string "1" or "2", built from the sheet index in the activity.
   */
  void personSexUpdate(String sex);
  void personBirthUpdate(String birth);
  }
  
  interface View
    extends ActivityHintView, MvpView, ActivityHelperView
  {
    void getPersonInformSuccess(PersonInform personInform);
    void personSexUpdateSuccess(PersonInform personInform);
    void personBirthUpdateSuccess(PersonInform personInform);
    void uploadPortraitServiceSuccess(String portraitUrl);
  }
}
