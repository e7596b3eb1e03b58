/*
 * Declares the view and presenter pair for the manager list. systaxpayer loads the list for a user
 * id and updateScore sends a rating. The view gets the list through systaxpayerSuccess and is told
 * to end its refresh through endrefresh.
 */
package com.garletro.shuiwubang.activity.home.spmanager;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.user.SpecialManager;

import java.util.List;

public interface SpecialManagerContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void systaxpayerSuccess(List<SpecialManager> spm);
        void endrefresh();
    }

    interface Presenter extends MvpPresenter<View> {
        void systaxpayer(String userid);
        void updateScore( String userid , String realname  , String num );
    }
}
