/*
 * Loads the home screen: the carousel from the network or from a locally cached copy, and the
 * enterprise list. It also switches the current company. The carousel, cache and list calls take
 * no input and pass null as request values; the switch call checks its two ids first and shows a
 * progress dialog. Each call drops that use case's earlier subscription before starting a new one.
 * Every failure except the cache read goes through ThrowableToErrorMessage.
 */
package com.garletro.shuiwubang.activity.home;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.my.company.MyCompanyRequestValue;
import com.garletro.shuiwubang.activity.my.company.MyCompanySwitchUseCase;
import com.garletro.shuiwubang.data.home.HomeCarouselBean;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.CompanyInfo;

import java.util.List;

import rx.Subscriber;

public class HomePresentPresenter extends MvpNullObjectBasePresenter<HomePresentContract.View> implements HomePresentContract.Presenter {
    HomeUseCase homeUseCase;
    AllEnterpriseUseCase allEnterpriseUseCase;

    MyCompanySwitchUseCase myCompanySwitchUseCase;

    /**
     * Built here rather than passed in, since it only reads shared preferences.
     */
    HomeDataCacheUseCase homeDataCacheUseCase;

    /**
     * Takes three use cases; the fourth, for cached data, is created inside.
     */
    public HomePresentPresenter(HomeUseCase homeUseCase, AllEnterpriseUseCase allEnterpriseUseCase, MyCompanySwitchUseCase myCompanySwitchUseCase) {
        this.homeUseCase = homeUseCase;
        this.allEnterpriseUseCase = allEnterpriseUseCase;
        this.myCompanySwitchUseCase = myCompanySwitchUseCase;
        homeDataCacheUseCase = new HomeDataCacheUseCase();

    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        homeUseCase.unSubscribe();
        allEnterpriseUseCase.unSubscribe();

        myCompanySwitchUseCase.unSubscribe();

    }

    @Override
    public void homeCarousel() {
        homeUseCase.unSubscribe();
        // Passes null because HomeUseCase ignores its request values.
        homeUseCase.execute(new Subscriber<HomeCarouselBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // A carousel load failure shows nothing extra unless the error's recovery runnable
                // does something.
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());

                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();

                }
            }

            @Override
            public void onNext(HomeCarouselBean homeCarouselBean) {
                getView().homeCarouselSuccess(homeCarouselBean);
            }
        }, null);
    }

    @Override
    public void getCacheData() {
        homeDataCacheUseCase.unSubscribe();
        // Reuses homeCarouselSuccess, so the view gets no signal telling cached data from fresh
        // data.
        homeDataCacheUseCase.execute(new Subscriber<HomeCarouselBean>() {
            @Override
            public void onCompleted() {

            }

            // Any error from the cache read is dropped, and the view receives nothing.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HomeCarouselBean homeCarouselBean) {
                getView().homeCarouselSuccess(homeCarouselBean);
            }
        }, null);
    }

    @Override
    public void allEnterprise() {
        allEnterpriseUseCase.unSubscribe();
        allEnterpriseUseCase.execute(new Subscriber<List<CompanyInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(List<CompanyInfo> companyInfos) {
                getView().allEnterpriseSuccess(companyInfos);
            }
        }, null);

    }

    @Override
    public void switchCompay(String nowEnterpriseId, String confirmentId) {
        // The earlier switch is dropped even when the new input then fails the check.
        myCompanySwitchUseCase.unSubscribe();
        MyCompanyRequestValue myCompanyRequestValue = new MyCompanyRequestValue();
        myCompanyRequestValue.setNowEnterpriseId(nowEnterpriseId);
        myCompanyRequestValue.setConfirmentId(confirmentId);

        // Invalid input stops here with a toast that carries the request value's own message; no
        // dialog is shown and no request starts.
        if (!myCompanyRequestValue.checkInput()) {
            getView().showToast(myCompanyRequestValue.getErrorMessageStr());
        } else {
            getView().showProgressDialog("切换企业信息。。。");
            myCompanySwitchUseCase.execute(new Subscriber<Company>() {
                @Override
                public void onCompleted() {
                    // The dialog is also hidden here in case the stream completes without emitting
                    // a company.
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
                public void onNext(Company company) {
                    // Hides the dialog before the view handles the switched company.
                    getView().hideProgressDialogIfShowing();

                    getView().switchSuccess(company);
                }
            }, myCompanyRequestValue);
        }
    }
}
