/*
 * Runs the profile screen's background work (logout, portrait upload and an enterprise check),
 * each through its own use case, which is handed an Rx Subscriber whose callbacks report back to
 * the view. Every request method calls unSubscribe on its use case before execute, and detachView
 * unsubscribes all three after the base detach. The base is Mosby's null-object presenter, so
 * getView() inside a late callback returns a do-nothing view instead of null, and the callbacks do
 * not check for it.
 */
package com.garletro.shuiwubang.activity.my;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.jiongbull.jlog.JLog;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.JudgeEnterpriseUseCase;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceRequestValue;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceUseCase;
import com.garletro.shuiwubang.data.bean.ResultBean;

import rx.Subscriber;

public class MyPresenter extends MvpNullObjectBasePresenter<MyContract.View> implements MyContract.Presenter {
    MyUseCase useCase;
    private UploadPortraitToServiceUseCase portraitSaveToServiceUseCase;
    private JudgeEnterpriseUseCase judgeEnterpriseUseCase;

    /**
     * All three use cases arrive through the constructor and are used directly by detachView and
     * the request methods, so none may be null.
     */
    public MyPresenter(MyUseCase useCase, UploadPortraitToServiceUseCase uploadPortraitToServiceUseCase, JudgeEnterpriseUseCase judgeEnterpriseUseCase) {
        this.useCase = useCase;
        this.portraitSaveToServiceUseCase = uploadPortraitToServiceUseCase;
        this.judgeEnterpriseUseCase = judgeEnterpriseUseCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        useCase.unSubscribe();
        portraitSaveToServiceUseCase.unSubscribe();
        judgeEnterpriseUseCase.unSubscribe();
    }

    @Override
    public void logout() {
        // Ends any earlier logout subscription before a new one starts.
        useCase.unSubscribe();
        getView().showProgressDialog("退出登录中。。。");
        // Logout needs no request value, so null is passed, and MyUseCase ignores its argument.
        // The dialog is hidden in every callback, so on success hideProgressDialogIfShowing runs
        // twice, from onNext and from onCompleted.
        useCase.execute(new Subscriber<ResultBean>() {
                            @Override
                            public void onCompleted() {
                                getView().hideProgressDialogIfShowing();
                            }

                            @Override
                            public void onError(Throwable e) {
                                getView().hideProgressDialogIfShowing();
                                // The throwable becomes an ErrorMessage built with the activity
                                // context, and only its optional runnable, when present, reacts to
                                // the failure.
                                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                                if (errorMessage.getErrorProcessRunnable() != null) {
                                    errorMessage.getErrorProcessRunnable().run();
                                }
                            }

                            @Override
                            public void onNext(ResultBean o) {
                                getView().hideProgressDialogIfShowing();
                                getView().logoutSuccess();
                            }
                        },
                null);
    }

    @Override
    public void uploadPortraitToService(Uri imageUri) {
        portraitSaveToServiceUseCase.unSubscribe();

        // The upload carries the image Uri plus a fixed type of "1". No progress dialog is shown
        // here, although onError hides one if it is showing.
        UploadPortraitToServiceRequestValue requestValue = new UploadPortraitToServiceRequestValue(imageUri);
        requestValue.setType("1");
        portraitSaveToServiceUseCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                JLog.e(e);
                getView().hideProgressDialogIfShowing();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(ResultBean o) {
                // On success the view receives only the server's result string, and onCompleted
                // does nothing.
                getView().uploadPortraitServiceSuccess(o.getResult());
            }
        }, requestValue);
    }


    @Override
    public void judgeEnterprise() {
        judgeEnterpriseUseCase.unSubscribe();
        // The empty onError swallows failures, so the view hears only of success and receives the
        // whole ResultBean. Null again stands for no request value.
        judgeEnterpriseUseCase.execute(new Subscriber<ResultBean>() {
                                           @Override
                                           public void onCompleted() {

                                           }

                                           @Override
                                           public void onError(Throwable e) {
                                           }

                                           @Override
                                           public void onNext(ResultBean o) {
                                               getView().judgeEnterpriseSuccess(o);
                                           }
                                       },
                null);
    }
}
