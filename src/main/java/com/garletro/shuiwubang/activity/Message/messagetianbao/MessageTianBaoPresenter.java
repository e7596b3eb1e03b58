/*
 * Runs the screen's two requests, loading a forecast and submitting an amount, each through its
 * own use case with a progress dialog shown while it runs. Both subscribers hide the dialog on
 * either outcome and pass data to the view's success callback. Errors are converted with
 * ThrowableToErrorMessage, and any handler attached to the result is run. detachView unsubscribes
 * both use cases.
 */
package com.garletro.shuiwubang.activity.Message.messagetianbao;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.home.ForecastentBean;

import rx.Subscriber;

public class MessageTianBaoPresenter extends MvpNullObjectBasePresenter<MessageTianBaoContract.View>
        implements MessageTianBaoContract.Presenter{
    private MessageTianBaoUseCase useCase;
    private MessageSelectForecastUseCase messageSelectForecastUseCase;
    public MessageTianBaoPresenter(MessageTianBaoUseCase useCase,MessageSelectForecastUseCase messageSelectForecastUseCase) {
        this.useCase = useCase;
        this.messageSelectForecastUseCase = messageSelectForecastUseCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing on detach stops pending results from reaching a view that is gone. Mosby's
        // null-object base also makes getView() return a no-op view after detach.
        this.useCase.unSubscribe();
        this.messageSelectForecastUseCase.unSubscribe();
    }

    @Override
    public void subforecast(String forecastent_id, String tax_money) {
        // Each call first unsubscribes this use case, so a second submit drops the earlier request
        // before starting a fresh one.
        useCase.unSubscribe();
        MessageTianBaoRequestValue requestValues = new MessageTianBaoRequestValue();
        requestValues.setForecastentId(forecastent_id);
        requestValues.setTaxMoney(tax_money);
        getView().showProgressDialog("提交中。。。");
        useCase.execute(new Subscriber<ResultBean>() {
            // Nothing is done on completion, because onNext and onError already hide the dialog.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                // The error runnable is optional. When ThrowableToErrorMessage supplies none, the
                // error passes with only the dialog hidden.
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(ResultBean result) {
                getView().hideProgressDialogIfShowing();
                getView().subforecastSuccess(result);
            }
        }, requestValues);
    }

    @Override
    public void selectForecastById(String forecastentId) {
        // Follows the same pattern as subforecast, with only the id set on the request. Because
        // onResume calls this, each resume replaces any load still pending.
        messageSelectForecastUseCase.unSubscribe();

        MessageTianBaoRequestValue requestValues = new MessageTianBaoRequestValue();
        requestValues.setForecastentId(forecastentId);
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
        }, requestValues);
    }
}
