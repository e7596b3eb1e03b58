/*
 * Pairs the message screen's presenter requests with the view callbacks that carry their results
 * back.
 */
package com.garletro.shuiwubang.activity.Message;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.home.AllInformTitleBean;

import java.util.List;

public interface MessageContract {

    interface Presenter extends MvpPresenter<View> {
        /**
         * Flags 0 to 3 select the title list or one of three message feeds. Any other value only
         * cancels the pending loads.
         */
        void getMsgList(int flag);

        void getMsgList();

        void updateRead(String id);

        void getallInformTitle();

        void getCacheData();
    }

    interface View extends ActivityHintView, MvpView, ActivityHelperView {
        void setData(List<PushMessage> data);

        void udpateSuccess();

        /**
         * Receives titles both from the server and from the per-user cache.
         */
        void getallInformTitleSuccess(List<AllInformTitleBean> titles);

        /**
         * The presenter calls this on its load error paths to stop a refresh in progress.
         */
        void endRefresh();
    }

}
