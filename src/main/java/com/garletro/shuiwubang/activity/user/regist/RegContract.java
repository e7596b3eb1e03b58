/*
 * Defines the two-way protocol for the registration and recovery screen: the presenter takes form
 * values, code requests and login details, and answers through view callbacks for success, a
 * received code, a completed login, or which field to focus.
 */
package com.garletro.shuiwubang.activity.user.regist;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.bean.ResultBean;

public interface RegContract {

    interface View extends ActivityHintView, MvpView, ActivityHelperView {

        void regSuccess();

        void getVerifyCodeSuccess(ResultBean verifyCode);

        void usernameRequestFocus();

        void passwordRequestFocus();

        void verifyRequestFocus();

        void loginNewSuccess();
    }

    interface Presenter extends MvpPresenter<View> {


        /**
         * type carries the screen mode as a string, which RegActivity builds with type + "".
         */
        void reg(String username, String verifyCode, String password, String type);

        void getVerifyCode(String username, String type);

        void loginNew(String loginName, String password);
    }
}
