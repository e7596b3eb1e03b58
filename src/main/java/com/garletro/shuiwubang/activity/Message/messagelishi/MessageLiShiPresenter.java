/*
 * Runs two requests for the history view: loading a history list and changing one entry's amount.
 * Each public method cancels its own use case's earlier run, packs the arguments into a request
 * value, shows a progress dialog and executes. The subscriber then hides the dialog and passes the
 * result or the converted error back. Detaching the view unsubscribes both use cases.
 */
package com.garletro.shuiwubang.activity.Message.messagelishi;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.home.ForecastentBean;

import java.util.List;

import rx.Subscriber;

public class MessageLiShiPresenter extends MvpNullObjectBasePresenter<MessageLiShiContract.View> implements MessageLiShiContract.Presenter{
    private MessageLiShiUseCase useCase;
    private MessageUpdateMoneyUseCase messageUpdateMoneyUseCase;
    public MessageLiShiPresenter(MessageLiShiUseCase useCase,MessageUpdateMoneyUseCase messageUpdateMoneyUseCase) {
        this.useCase = useCase;
        this.messageUpdateMoneyUseCase = messageUpdateMoneyUseCase;
    }

    /**
     * Both subscriptions are dropped here, so no late callback is delivered after the view
     * detaches.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        useCase.unSubscribe();
        messageUpdateMoneyUseCase.unSubscribe();
    }

    /**历史数据*/
    @Override
    public void forecastHistory(String type,String taxpayerName) {
        // Cancelling first means only the latest history request can deliver, so a slow earlier
        // one cannot overwrite a newer list.
        useCase.unSubscribe();
        // Only type and name are set, and the id and money fields stay unset for this request.
        MessageLiShiRequestValue rv = new MessageLiShiRequestValue();
        rv.setType(type);
        rv.setName(taxpayerName);
        getView().showProgressDialog("加载数据中。。。");
        useCase.execute(new Subscriber<List<ForecastentBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is hidden and refreshing ends before the error is shown.
                getView().hideProgressDialogIfShowing();
                getView().endRefresh();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                // Not every error carries a follow-up action, so the runnable is run only when one
                // is present.
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            // A successful load hides the dialog before handing the list to the view. endRefresh
            // is called only on the error path here.
            @Override
            public void onNext(List<ForecastentBean> forecastents) {
                getView().hideProgressDialogIfShowing();
                getView().forecastHistorySuccess(forecastents);
            }
        }, rv);
    }

    /**修改金额*/
    @Override
    public void forecastUpdate(String id, String taxMoney) {
        // This follows the same cancel-then-run rule as the history load, but on the separate
        // update use case. An update therefore never cancels a pending load.
        messageUpdateMoneyUseCase.unSubscribe();
        MessageLiShiRequestValue rv = new MessageLiShiRequestValue();
        rv.setId(id);
        rv.setMoney(taxMoney);
        getView().showProgressDialog("提交数据中。。。'");
        messageUpdateMoneyUseCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed update hides the dialog and shows the error; forecastUpdateSuccess is
                // not called.
                getView().hideProgressDialogIfShowing();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(ResultBean resultBean) {
                getView().hideProgressDialogIfShowing();
                getView().forecastUpdateSuccess(resultBean);
            }
        }, rv);
    }
}
