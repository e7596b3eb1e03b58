/*
 * Contract for the query screen. The presenter sends a text query with a session id, and the view
 * receives the resulting MiaosuanBean.
 */
package com.garletro.shuiwubang.activity.unit;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.miaosuan.MiaosuanBean;

public interface UnitContract {
  interface View extends ActivityHintView, MvpView, ActivityHelperView {
    void getResultSuccess(MiaosuanBean bean);
  }
  interface Presenter extends MvpPresenter<View> {
    void getResult(String message,String sessionId);
  }
}
