/*
 * Connects the company screen to three use cases: one lists, one deletes and one switches. Each
 * public method first unsubscribes its own use case, shows a progress dialog and executes with a
 * MyCompanyRequestValue. Its subscriber hides the dialog, then forwards the result to the matching
 * view callback or passes the error through ThrowableToErrorMessage. Because the base is a
 * null-object presenter, getView() can still be called after detach. detachView unsubscribes all
 * three use cases.
 */
package com.garletro.shuiwubang.activity.my.company;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.data.user.Company;

import java.util.ArrayList;

import rx.Subscriber;

public class MyCompanyPresenter extends MvpNullObjectBasePresenter<MyCompanyContract.View> implements MyCompanyContract.Presenter {
    private MyCompanyUseCase useCase;
    private MyCompanySwitchUseCase myCompanySwitchUseCase;
    private MyCompanyDeleteUseCaseUseCase myCompanyDeleteUseCaseUseCase;

    public MyCompanyPresenter(MyCompanyUseCase useCase, MyCompanyDeleteUseCaseUseCase myCompanyDeleteUseCaseUseCase, MyCompanySwitchUseCase myCompanySwitchUseCase) {
        this.useCase = useCase;
        this.myCompanyDeleteUseCaseUseCase = myCompanyDeleteUseCaseUseCase;
        this.myCompanySwitchUseCase = myCompanySwitchUseCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing happens whatever retainInstance is, so a retained presenter also drops its
        // pending requests along with the view.
        useCase.unSubscribe();
        myCompanyDeleteUseCaseUseCase.unSubscribe();
        myCompanySwitchUseCase.unSubscribe();
    }


    @Override
    public void getMyCompay(int pageSize, int pageCount) {
        // The previous list subscription is released before a new one starts, so a repeated
        // refresh does not leave two list loads feeding the view.
        useCase.unSubscribe();
        getView().showProgressDialog("加载企业信息。。。");
        useCase.execute(new Subscriber<ArrayList<Company>>() {

            @Override
            public void onCompleted() {
                getView().hideProgressDialogIfShowing();
                // endRefresh is called on completion and on error but not in onNext, so the
                // refresh indicator stops only once the stream has ended, whichever way it ends.
                getView().endRefresh();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                getView().endRefresh();
                // Any failure shows the no-companies toast first, before the mapped error handling
                // runs.
                getView().showToast("暂无企业");
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                // The mapped ErrorMessage may carry no action; the runnable is run only when it is
                // non-null.
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(ArrayList<Company> userData) {
                getView().hideProgressDialogIfShowing();
                getView().getSuccess(userData);
            }
        }, new MyCompanyRequestValue(pageSize, pageCount));
    }

    @Override
    public void deleteCompay(String id) {
        myCompanyDeleteUseCaseUseCase.unSubscribe();
        getView().showProgressDialog("删除企业信息。。。");
        // The no-arg constructor leaves pageSize and pageCount at 0 and only the enterprise id is
        // set. Unlike switching, deletion runs no checkInput before executing.
        MyCompanyRequestValue myCompanyRequestValue = new MyCompanyRequestValue();
        myCompanyRequestValue.setNowEnterpriseId(id);
        myCompanyDeleteUseCaseUseCase.execute(new Subscriber<Company>() {

            @Override
            public void onCompleted() {
                getView().hideProgressDialogIfShowing();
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
            public void onNext(Company userData) {
                getView().hideProgressDialogIfShowing();
                getView().deleteSuccess(userData);
            }
        }, myCompanyRequestValue);
    }

    @Override
    public void switchCompay(String nowEnterpriseId, String confirmentId) {
        myCompanySwitchUseCase.unSubscribe();
        MyCompanyRequestValue myCompanyRequestValue = new MyCompanyRequestValue();
        myCompanyRequestValue.setNowEnterpriseId(nowEnterpriseId);
        myCompanyRequestValue.setConfirmentId(confirmentId);
        // Validation runs before any dialog is shown, so a rejected switch only shows a toast. For
        // example, ids "a" and "a" stop here with the message checkInput set; an empty id also
        // stops here, but checkInput sets no message for it.
        if (!myCompanyRequestValue.checkInput()) {
            getView().showToast(myCompanyRequestValue.getErrorMessageStr());
        } else {
            getView().showProgressDialog("切换企业信息。。。");
            myCompanySwitchUseCase.execute(new Subscriber<Company>() {

                @Override
                public void onCompleted() {
                    getView().hideProgressDialogIfShowing();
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
                public void onNext(Company s) {
                    getView().hideProgressDialogIfShowing();
                    getView().switchSuccess(s);
                }
            }, myCompanyRequestValue);
        }
    }

}
