/*
 * Routes a picked image to one of two upload use cases, chosen by a numeric type, and shows
 * progress and outcome on the view. uploadPhoto dispatches to uploadlicense or uploadLogo. Each
 * wraps the Uri and the type string in a request value, runs its use case and hands the ResultBean
 * to the view. detachView stops both use cases so no callback outlives the view.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany.logo;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyLicenseUseCase;
import com.garletro.shuiwubang.activity.my.company.addcompany.AddCompanyLogoUseCase;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceRequestValue;
import com.garletro.shuiwubang.data.bean.ResultBean;

import rx.Subscriber;

/**
 * Extends Mosby's null-object presenter, so getView() yields a no-op view instead of null once
 * detached, which lets the callbacks below call it without checks.
 */
public class UploadPhotoPresenter extends MvpNullObjectBasePresenter<UploadPhotoContract.View> implements UploadPhotoContract.Presenter {

    private AddCompanyLogoUseCase logoUseCase;
    private AddCompanyLicenseUseCase licenseUseCase;

    public UploadPhotoPresenter(AddCompanyLogoUseCase logoUseCase, AddCompanyLicenseUseCase licenseUseCase) {
        this.logoUseCase = logoUseCase;
        this.licenseUseCase = licenseUseCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Both use cases are stopped here because their subscribers capture this presenter and
        // would otherwise keep reporting to a view that is gone.
        logoUseCase.unSubscribe();
        licenseUseCase.unSubscribe();
    }

    public void uploadLogo(Uri portraitUri,String type) {
        // Drops any earlier logo upload still running, so only the latest request's result reaches
        // the view; the license use case is left untouched.
        logoUseCase.unSubscribe();
        getView().showProgressDialog("上传企业LOGO。。。");
        UploadPortraitToServiceRequestValue requestValue = new UploadPortraitToServiceRequestValue(portraitUri);
        requestValue.setType(type);
        logoUseCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {
                getView().hideProgressDialogIfShowing();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                // The mapped error may carry a recovery action, which runs only when present;
                // otherwise the failure just closes the dialog.
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(
                        e, getView().getActivityContext());
                if (null != errorMessage.getErrorProcessRunnable()) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(ResultBean o) {
                getView().showToast("上传成功");
                getView().hideProgressDialogIfShowing();
                // The logo and license paths both end in this same view callback, so the view
                // cannot tell from it which kind was uploaded.
                getView().uploadPhotoSuccess(o.getResult());
            }
        }, requestValue);
    }

    public void uploadlicense(Uri portraitUri,String type) {
        licenseUseCase.unSubscribe();
        UploadPortraitToServiceRequestValue requestValue = new UploadPortraitToServiceRequestValue(portraitUri);
        requestValue.setType(type);
        getView().showProgressDialog("上传营业执照。。。");
        licenseUseCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {
                getView().hideProgressDialogIfShowing();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(
                        e, getView().getActivityContext());
                if (null != errorMessage.getErrorProcessRunnable()) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(ResultBean o) {
                getView().showToast("上传成功");
                getView().hideProgressDialogIfShowing();
                getView().uploadPhotoSuccess(o.getResult());
            }
        }, requestValue);
    }

    // type 4 uploads the business license, type 5 the company logo
    @Override
    public void uploadPhoto(Uri portraitUri, int type) {
        // Any type other than 4 or 5 does nothing. The int is sent on as its decimal string, so 5
        // becomes "5" in the request value.
        if (type==4){
            uploadlicense(portraitUri,type+"");
        }else if (type==5){
            uploadLogo(portraitUri,type+"");
        }
    }
}
