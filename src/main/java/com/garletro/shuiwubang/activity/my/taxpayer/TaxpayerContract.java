/*
 * Declares the taxpayer screen's MVP pair: a view with the shared hint and activity-helper
 * abilities, and a presenter bound to that view.
 */
package com.garletro.shuiwubang.activity.my.taxpayer;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;

public interface TaxpayerContract {
  interface View extends ActivityHintView, MvpView, ActivityHelperView {

  }

  interface Presenter extends MvpPresenter<View> {

  }
}
