/*
 * Contract for login screens. The presenter logs in with a verification code or a password and
 * requests verification codes for a phone number and type. The view moves focus to a field and is
 * told when login or a code request succeeds.
 */
package com.garletro.shuiwubang.activity.user;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;

public interface LoginContract {
  interface View extends ActivityHintView, MvpView, ActivityHelperView {
    void usernameRequestFocus();
    void passwordRequestFocus();
    void verifyRequestFocus();
    void loginSuccess();
    void getVerifyCodeSuccess();
  }

  /**
   * login takes a verification code, and loginNew takes a password.
   */
  interface Presenter extends MvpPresenter<View> {
    void login(String username, String verficationCode);
    void loginNew(String username,String password);
    void getVerifyCode(String phone ,int type);
  }
}
