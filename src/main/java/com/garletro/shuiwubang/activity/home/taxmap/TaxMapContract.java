/*
 * Declares the view and presenter pair for the tax map list. queryTaxMap takes an optional hot
 * filter, and the view receives the matching entries through queryTaxMapSuccess.
 */
package com.garletro.shuiwubang.activity.home.taxmap;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.home.TaxMap;

import java.util.List;

public interface TaxMapContract {
    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void queryTaxMapSuccess(List<TaxMap> taxMaps);
    }

    interface Presenter extends MvpPresenter<View> {
        void queryTaxMap( String hot);
    }
}
