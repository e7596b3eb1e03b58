/*
 * Declares the change-password MVP pair. The view adds updateSuccess to the hint and helper view
 * abilities, and the presenter takes the new password first, then the old one.
 */
package com.garletro.shuiwubang.activity.my.changepw;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;

public interface ChangePwContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {
         void updateSuccess();
    }
    interface Presenter extends MvpPresenter<View> {

        void updatePassword(String password, String oldPassword);
    }
}
