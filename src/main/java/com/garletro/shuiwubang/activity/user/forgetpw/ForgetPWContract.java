/*
 * Pairs an MVP view, combining the hint, Mosby and activity-helper interfaces, with a presenter
 * bound to that view; neither adds methods of its own.
 */
package com.garletro.shuiwubang.activity.user.forgetpw;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;

public interface ForgetPWContract {

    interface View extends ActivityHintView, MvpView, ActivityHelperView {

    }

    interface Presenter extends MvpPresenter<View> {
        
    }
}
