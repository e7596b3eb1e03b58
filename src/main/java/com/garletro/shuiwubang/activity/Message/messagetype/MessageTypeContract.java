/*
 * Defines both sides of the message-list screen. The view asks the presenter to load a typed
 * message list, mark a message read, download a file or fetch a forecast, and the presenter
 * answers through the matching View callback.
 */
package com.garletro.shuiwubang.activity.Message.messagetype;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.roberyao.mvpbase.presentation.ActivityHelperView;
import com.roberyao.mvpbase.presentation.ActivityHintView;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.home.ForecastentBean;

import java.util.List;

import okhttp3.ResponseBody;

public interface MessageTypeContract {


    interface  Presenter  extends MvpPresenter<View> {
        void updateRead(String id);

        /**
         * Only messageType is used by the presenter, and it becomes the message type string. Page
         * size and page number are not sent.
         */
        void getMsgList(int messageType, int pageSizeNumber, int pageNumber);

        void downloadFileWithDynamicUrlSync(String fileUrl);
        void selectForecastById(String entId);


    }

    interface View extends ActivityHintView, MvpView, ActivityHelperView {

        /**
         * Called after updateRead succeeds; no data is passed back.
         */
        void udpateSuccess();

        void setData(List<PushMessage> list);

        void downloadFileWithDynamicUrlSyncSuccess(ResponseBody responseBody);

        void selectForecastByIdSuccess(ForecastentBean forecast);

        /**
         * Called by the presenter only when loading the list fails, so the screen can stop its
         * refresh indicator.
         */
        void endRefresh();
    }


}
