/*
 * MVP contract for shoucang: the presenter sends a toggle request and a state lookup for a content
 * id and type, and answers through the view's success, failure and state callbacks.
 */
package com.garletro.shuiwubang.web;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;

public interface ShoucangContract {

    interface View extends ActivityHintView, MvpView,
            ActivityHelperView {
        void shoucangSuccess(boolean shoucang);
        void shoucangFail();
        void isShoucang(boolean shoucang);
    }

    interface Presenter extends MvpPresenter<View> {
        void shoucang(String id,String type);
        /**
         * type is passed on as the request type. The activity sends "0".
         */
        void isShoucang(String contentId,String contentType,String type);
    }

}
