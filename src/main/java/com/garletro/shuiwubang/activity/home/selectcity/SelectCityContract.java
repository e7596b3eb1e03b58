/*
 * Declares the view and presenter pair for choosing a city. The presenter's queryCityList asks for
 * the stored cities, and the view receives them through queryCityListSuccess.
 */
package com.garletro.shuiwubang.activity.home.selectcity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.db.entities.City;

import java.util.ArrayList;

public interface SelectCityContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void queryCityListSuccess(ArrayList<City> cities);
    }

    interface Presenter extends MvpPresenter<View> {
        void queryCityList();
    }
}
