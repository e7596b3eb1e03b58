/*
 * Drives the message-list screen through four use cases, one per kind of request: list by type,
 * mark read, file download and forecast lookup. Each public method builds its request value, drops
 * that use case's earlier subscription, starts a new one and forwards the result to the view.
 * Errors go through ThrowableToErrorMessage, and its recovery runnable runs when one is given. The
 * base presenter hands out a do-nothing view while detached, so late callbacks do not crash, and
 * detachView also unsubscribes all four use cases.
 */
package com.garletro.shuiwubang.activity.Message.messagetype;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.Message.MessageRequestValue;
import com.garletro.shuiwubang.activity.Message.MessageUpdateUseCase;
import com.garletro.shuiwubang.activity.Message.messagetianbao.MessageSelectForecastUseCase;
import com.garletro.shuiwubang.activity.Message.messagetianbao.MessageTianBaoRequestValue;
import com.garletro.shuiwubang.data.bean.PushMessage;
import com.garletro.shuiwubang.data.home.ForecastentBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Subscriber;

public class MessageTypePresenter extends MvpNullObjectBasePresenter<MessageTypeContract.View> implements MessageTypeContract.Presenter {

    /**
     * Loads the message list; the three package-visible fields below handle read-marking,
     * downloads and forecast lookups.
     */
    private MessageTypeUseCase useCase;
    MessageUpdateUseCase updateUseCase;
    MessageDownFileUseCaseUseCase messageDownFileUseCaseUseCase;
    MessageSelectForecastUseCase messageSelectForecastUseCase;

    public MessageTypePresenter(MessageTypeUseCase useCase, MessageUpdateUseCase updateUseCase, MessageDownFileUseCaseUseCase messageDownFileUseCaseUseCase, MessageSelectForecastUseCase messageSelectForecastUseCase) {
        this.useCase = useCase;
        this.updateUseCase = updateUseCase;
        this.messageDownFileUseCaseUseCase = messageDownFileUseCaseUseCase;
        this.messageSelectForecastUseCase = messageSelectForecastUseCase;
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Cancels pending list, read-mark, download and forecast requests so their callbacks stop
        // once the view is gone.
        useCase.unSubscribe();
        updateUseCase.unSubscribe();
        messageDownFileUseCaseUseCase.unSubscribe();
        messageSelectForecastUseCase.unSubscribe();
    }

    @Override
    public void updateRead(String id) {
        // Replaces any read-mark request still pending, so only the latest one reports back.
        updateUseCase.unSubscribe();
        MessageRequestValue rv = new MessageRequestValue();
        rv.setId(id);
        // A raw Subscriber is used because the update's result value is never read.
        updateUseCase.execute(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // No dialog is involved here, so the only visible effect of a failure is whatever
                // the error's recovery runnable does, if there is one.
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());

                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();

                }
            }

            @Override
            public void onNext(Object o) {
                // The response object is ignored; the view is only told that the update succeeded.
                getView().udpateSuccess();
            }
        }, rv);
    }

    @Override
    public void getMsgList(int messageType, int pageSizeNumber, int pageNumber) {
        MessageRequestValue rv = new MessageRequestValue();
        // The type is sent as a decimal string, e.g. messageType 2 becomes "2".
        rv.setType(""+messageType);
        useCase.unSubscribe();
        // The dialog shown here is hidden in both onNext and onError; onCompleted leaves it alone.
        getView().showProgressDialog("数据加载中。。。");
        useCase.execute(new Subscriber<List<PushMessage>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                // The refresh indicator is stopped only on this failure path; on success, setData
                // is the only view callback.
                getView().endRefresh();

                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());

                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();

                }
            }

            @Override
            public void onNext(List<PushMessage> list) {
                getView().hideProgressDialogIfShowing();
                getView().setData(list);
            }
        }, rv);
    }

    @Override
    public void downloadFileWithDynamicUrlSync(String fileUrl) {
        // No progress dialog is shown for downloads, and the raw ResponseBody is passed to the
        // view unread.
        MessageTypeRequestValue rv = new MessageTypeRequestValue();
        rv.setUrl(fileUrl);
        messageDownFileUseCaseUseCase.unSubscribe();
        messageDownFileUseCaseUseCase.execute(new Subscriber<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // This uses the same error path as the other requests; a failed download leaves no
                // dialog to hide.
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                getView().downloadFileWithDynamicUrlSyncSuccess(responseBody);
            }
        }, rv);
    }

    @Override
    public void selectForecastById(String forecastentId) {
        // Here the subscription is dropped before the request is built, while getMsgList builds
        // first. Either order gives the same result, because nothing is sent until execute.
        messageSelectForecastUseCase.unSubscribe();
        MessageTianBaoRequestValue rv = new MessageTianBaoRequestValue();
        rv.setForecastentId(forecastentId);
        getView().showProgressDialog("加载数据中。。。");
        messageSelectForecastUseCase.execute(new Subscriber<ForecastentBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(ForecastentBean forecast) {
                getView().hideProgressDialogIfShowing();
                getView().selectForecastByIdSuccess(forecast);
            }
        }, rv);
    }
}
