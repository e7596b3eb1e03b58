/*
 * Pairs the forecast screen's view and presenter. The presenter offers a load by forecastent id
 * and a submit of id plus amount, and the view receives each result through the matching success
 * callback.
 */
package com.garletro.shuiwubang.activity.Message.messagetianbao;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.home.ForecastentBean;

/**
 * 预测填报
 */
public interface MessageTianBaoContract {

    public interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void subforecastSuccess(ResultBean result);
        void selectForecastByIdSuccess(ForecastentBean forecast);
    }

    public interface Presenter extends MvpPresenter<View> {
        public void subforecast(String forecastent_id, String tax_money);
        public void selectForecastById(String forecastentId);

    }
}
