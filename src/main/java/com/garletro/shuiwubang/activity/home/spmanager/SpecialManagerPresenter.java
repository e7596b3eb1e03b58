/*
 * Drives the manager list screen with two separately held use cases: one loads the list for a user
 * id, and one submits a rating. Each call first unsubscribes its own use case, so only the latest
 * request of that kind reports back, and detachView drops both. Errors are turned by
 * ThrowableToErrorMessage into an ErrorMessage whose optional runnable handles them in the
 * activity context.
 */
package com.garletro.shuiwubang.activity.home.spmanager;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.home.taxmap.TaxMapRequestValue;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.SpecialManager;

import java.util.List;

import rx.Subscriber;

public class SpecialManagerPresenter extends MvpNullObjectBasePresenter<SpecialManagerContract.View> implements SpecialManagerContract.Presenter {

    private SpecialManagerUseCase useCase;
    private UpdateScoreUseCase updateScoreUseCase;


    public SpecialManagerPresenter(SpecialManagerUseCase useCase  , UpdateScoreUseCase updateScoreUseCase) {
        this.useCase = useCase;
        this.updateScoreUseCase = updateScoreUseCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        this.useCase.unSubscribe();
        this.updateScoreUseCase.unSubscribe();
    }

    @Override
    public void systaxpayer(String userid) {
        // Drops an earlier list load so two answers cannot reach the view out of order.
        useCase.unSubscribe();
        SpecialManagerRequestValue rv = new SpecialManagerRequestValue();
        rv.setUserid(userid);
        this.useCase.execute(new Subscriber<List<SpecialManager>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // Clears the progress dialog and calls endrefresh before the error is handled, so
                // the screen is not left busy after a failure.
                getView().hideProgressDialogIfShowing();
                getView().endrefresh();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                // The runnable may be absent, and then nothing more is done with the error here.
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(List<SpecialManager> resource) {
                getView().systaxpayerSuccess(resource);

            }
        }, rv);
    }

    @Override
    public void updateScore(String userid, String name, String num) {
        // Cancels a rating still in flight before the progress dialog is shown again.
        updateScoreUseCase.unSubscribe();
        // The rating reuses TaxMapRequestValue to carry the user id, name and score.
        TaxMapRequestValue rv = new TaxMapRequestValue();
        rv.setUserId(userid);
        rv.setNum(num);
        rv.setRealname(name);
        getView().showProgressDialog("正在评分。。。");
        this.updateScoreUseCase.execute(new Subscriber<ResultBean>() {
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
            public void onNext(ResultBean result) {
                // The dialog is hidden for every result, including a null one, which shows no
                // toast.
                getView().hideProgressDialogIfShowing();
                if (result != null) {

                    // A result of "1" means the rating was stored. Any other value is reported as
                    // already rated this month.
                    if (result.getResult().equals("1")) {
                        getView().showToast("评价成功");
                    } else {
                        getView().showToast("本月已评价");
                    }
                }
            }
        }, rv);
    }
}
