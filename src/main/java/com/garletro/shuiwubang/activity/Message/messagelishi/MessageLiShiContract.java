/*
 * Pairs the history view with its presenter. The presenter either loads a history list for a type
 * and name, or updates one entry's tax amount by id. It reports back through the matching success
 * callback, and endRefresh lets the view leave its refreshing state.
 */
package com.garletro.shuiwubang.activity.Message.messagelishi;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.home.ForecastentBean;

import java.util.List;

public interface MessageLiShiContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void forecastHistorySuccess(List<ForecastentBean> forecastents);
        void forecastUpdateSuccess(ResultBean resultBean);
        void endRefresh();
    }

    interface Presenter extends MvpPresenter<View> {
        void forecastHistory(String type,String name);
        void forecastUpdate(String id,String taxMoney);
    }
}
