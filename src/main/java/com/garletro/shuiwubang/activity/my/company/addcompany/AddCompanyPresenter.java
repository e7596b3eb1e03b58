/*
 * Runs the add-company screen. It checks and submits a company form, uploads a logo or a
 * business-license image, and looks up company info by taxpayer name. Each action runs its own use
 * case with an RxJava Subscriber, whose callbacks hide the progress dialog and report back to the
 * view. detachView unsubscribes all four use cases. The base class is Mosby's null-object
 * presenter, so getView() calls made after detach reach a no-op view instead of failing.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany;

import android.net.Uri;
import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceRequestValue;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.CompanyInfo;

import java.util.List;

import rx.Subscriber;

public class AddCompanyPresenter extends MvpNullObjectBasePresenter<AddCompanyContract.View> implements AddCompanyContract.Presenter {
    /**
     * One use case per screen action. Each is unsubscribed before it is run again, and once more
     * on detach.
     */
    private AddCompanyUseCase useCase;
    private AddCompanyLogoUseCase logoUseCase;
    private AddCompanyLicenseUseCase licenseUseCase;
    private CompanyInfoListUseCase companyInfoListUseCase;

    public AddCompanyPresenter(AddCompanyUseCase useCase, AddCompanyLogoUseCase logoUseCase, AddCompanyLicenseUseCase licenseUseCase, CompanyInfoListUseCase companyInfoListUseCase) {
        this.useCase = useCase;
        this.logoUseCase = logoUseCase;
        this.licenseUseCase = licenseUseCase;
        this.companyInfoListUseCase = companyInfoListUseCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // These calls come after super.detachView, so all four use cases are unsubscribed each
        // time the view detaches, whatever they are still doing.
        useCase.unSubscribe();
        logoUseCase.unSubscribe();
        licenseUseCase.unSubscribe();
        companyInfoListUseCase.unSubscribe();
    }

    @Override
    public void addCompany(AddCompanyRequestValue rv) {
        // Invalid input stops here. checkInput() decides, getErrorMessage() gives the toast text,
        // and no request or progress dialog is started.
        if (!rv.checkInput()) {
            getView().showToast(rv.getErrorMessage());
        } else {
            // unSubscribe runs before each execute. Every action in this presenter follows this
            // pattern, so a repeated tap starts again from an unsubscribed use case.
            useCase.unSubscribe();
            getView().showProgressDialog("提交企业信息。。。");
            useCase.execute(new Subscriber<Company>() {
                @Override
                public void onCompleted() {
                    getView().hideProgressDialogIfShowing();
                }

                @Override
                public void onError(Throwable e) {
                    // The error is mapped with the activity context. If the resulting ErrorMessage
                    // carries no runnable, the failure ends here with no message to the user.
                    getView().hideProgressDialogIfShowing();
                    ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                    if (errorMessage.getErrorProcessRunnable() != null) {
                        errorMessage.getErrorProcessRunnable().run();
                    }
                }

                @Override
                public void onNext(Company company) {
                    // The dialog is hidden in onNext as well as in onCompleted and onError, so
                    // whichever callback arrives first clears it.
                    getView().hideProgressDialogIfShowing();
                    // A null company or an empty result code ends the callback with no message.
                    if (company == null || TextUtils.isEmpty(company.getResult())) {
                        return;
                    }
                    // The server's result code picks the toast. Only "1" also passes the company
                    // to addSuccess. Any code not listed, for example "5", is ignored with no
                    // message.
                    switch (company.getResult()) {
                        case "0":
                            getView().showToast("提交失败");
                            break;
                        case "1":
                            getView().showToast("提交成功");
                            getView().addSuccess(company);
                            break;
                        case "2":
                            getView().showToast("重复添加");
                            break;
                        case "3":
                            getView().showToast("电话号码不属于当前企业");
                            break;
                        case "4":
                            getView().showToast("所选身份类型不对");
                            break;
                        case "8":
                            getView().showToast("身份证号码为空");
                            break;
                    }
                }
            }, rv);
        }
    }

    @Override
    public void uploadLogo(Uri portraitUri) {
        logoUseCase.unSubscribe();
        getView().showProgressDialog("上传企业LOGO。。。");
        UploadPortraitToServiceRequestValue requestValue = new UploadPortraitToServiceRequestValue(portraitUri);
        // Type "5" marks the upload as the company logo. This matches the 4/5 convention noted in
        // UploadPhotoActivity.
        requestValue.setType("5");
        logoUseCase.execute(new Subscriber<ResultBean>() {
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
            public void onNext(ResultBean resultBean) {
                getView().hideProgressDialogIfShowing();
                // On success the view gets the ResultBean's result string.
                getView().uploadLogoSuccess(resultBean.getResult());
            }
        }, requestValue);
    }

    @Override
    public void uploadlicense(Uri portraitUri) {
        licenseUseCase.unSubscribe();
        UploadPortraitToServiceRequestValue requestValue = new UploadPortraitToServiceRequestValue(portraitUri);
        // Type "4" marks the upload as the business license.
        requestValue.setType("4");
        getView().showProgressDialog("上传营业执照。。。");
        licenseUseCase.execute(new Subscriber<ResultBean>() {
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
            public void onNext(ResultBean resultBean) {
                getView().hideProgressDialogIfShowing();
                getView().uploadlicenseSuccess(resultBean.getResult());
            }
        }, requestValue);

    }

    @Override
    public void getCompanyInfoList(String name) {
        companyInfoListUseCase.unSubscribe();
        // Only the taxpayer name is set. The other fields of this new request value keep their
        // defaults.
        AddCompanyRequestValue addCompanyRequestValue = new AddCompanyRequestValue();
        addCompanyRequestValue.setTaxpayerName(name);
        // No progress dialog is shown for this lookup, and onCompleted and onError leave the view
        // unchanged. Only a delivered list reaches getCompanyInfoListSuccess.
        companyInfoListUseCase.execute(new Subscriber<List<CompanyInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<CompanyInfo> companyInfos) {
                getView().getCompanyInfoListSuccess(companyInfos);
            }
        }, addCompanyRequestValue);
    }
}
