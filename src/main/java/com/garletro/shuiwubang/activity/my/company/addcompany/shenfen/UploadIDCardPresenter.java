/*
 * Drives the ID-card step of adding a company. It uploads the front and back card images, queries
 * a face-recognition user record and loads stored real-name data, each through its own use case.
 * Every public method cancels its use case's previous subscription before executing a new one, so
 * repeated calls leave only the latest request alive. Results flow back to the view through one
 * success callback per method. Because the base class is Mosby's null-object presenter, getView()
 * is called without attachment checks. detachView unsubscribes all four use cases.
 */
package com.garletro.shuiwubang.activity.my.company.addcompany.shenfen;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.jiongbull.jlog.JLog;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceRequestValue;
import com.garletro.shuiwubang.data.bean.BaiduResultBean;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.RealInfo;

import rx.Subscriber;

public class UploadIDCardPresenter extends MvpNullObjectBasePresenter<UploadIDCardContract.View>
        implements UploadIDCardContract.Presenter {

    /**
     * Used only for the front-side upload, so uploadZhengmian can cancel it without touching a
     * back-side upload still in progress.
     */
    private UploadIDCardUseCase useCase;

    private UploadIDFanCardUseCase fanCardUseCase;

    private BaiduGetUserUseCaseUseCase baiduGetUserUseCaseUseCase;

    private AcquisitionDataUseCase acquisitionDataUseCase;


    public UploadIDCardPresenter(UploadIDCardUseCase useCase,
                                 UploadIDFanCardUseCase fanCardUseCase,
                                 BaiduGetUserUseCaseUseCase baiduGetUserUseCaseUseCase, AcquisitionDataUseCase acquisitionDataUseCase) {
        this.useCase = useCase;
        this.fanCardUseCase = fanCardUseCase;
        this.baiduGetUserUseCaseUseCase = baiduGetUserUseCaseUseCase;
        this.acquisitionDataUseCase = acquisitionDataUseCase;
    }


    @Override
    public void detachView(boolean retainInstance) {
        // All four use cases are unsubscribed here, so a pending upload or query delivers no
        // further callbacks after the view is released.
        super.detachView(retainInstance);
        useCase.unSubscribe();
        fanCardUseCase.unSubscribe();
        baiduGetUserUseCaseUseCase.unSubscribe();
        acquisitionDataUseCase.unSubscribe();
    }

    @Override
    public void uploadZhengmian(Uri portraitUri) {
        // Cancelling first drops any earlier front-side upload, so only the newest request reports
        // back to the view.
        useCase.unSubscribe();
        UploadPortraitToServiceRequestValue requestValue = new UploadPortraitToServiceRequestValue(portraitUri);
        getView().showProgressDialog("身份证上传中。。。");
        // The type string travels through UploadIDCardUseCase to the repository; this screen sends
        // "2" for this side and "3" for the other, while CropPresenter sends "1".
        requestValue.setType("2");
        useCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {
                getView().hideProgressDialogIfShowing();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                // The throwable is mapped to a message using the view's context; its follow-up
                // action is optional, so it runs only when present.
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if(errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(ResultBean o) {
                getView().hideProgressDialogIfShowing();
                getView().zhengmianSuccess(o.getResult());
            }
        }, requestValue);
    }

    @Override
    public void uploadFanmian(Uri portraitUri) {
        fanCardUseCase.unSubscribe();
        getView().showProgressDialog("身份证上传中。。。");
        UploadPortraitToServiceRequestValue requestValue = new UploadPortraitToServiceRequestValue(portraitUri);
        requestValue.setType("3");
        fanCardUseCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {
                getView().hideProgressDialogIfShowing();
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if(errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(ResultBean o) {
                getView().hideProgressDialogIfShowing();
                getView().fanmianSuccess(o.getResult());
            }
        }, requestValue);
    }

    @Override
    public void getBaiduUser(String access_token, String uid, String group_id) {
        BaiduGetUserUseCaseRequestValue rv = new BaiduGetUserUseCaseRequestValue();
        rv.setUid(uid);
        rv.setGroup_id(group_id);
        rv.setAccess_token(access_token);
        baiduGetUserUseCaseUseCase.unSubscribe();
        getView().showProgressDialog("人脸身份检测中。。。");
        baiduGetUserUseCaseUseCase.execute(new Subscriber<BaiduResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                // The raw message is logged before mapping, which the two upload callbacks do not
                // do.
                JLog.e(e.getMessage());
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if(errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(BaiduResultBean o) {
                getView().hideProgressDialogIfShowing();
                // The whole BaiduResultBean goes to the view, rather than a single result string
                // as in the upload callbacks.
                getView().getBaiduUserSuccess(o);
            }
        }, rv);

    }

    @Override
    public void acquisitionData() {
        acquisitionDataUseCase.unSubscribe();
        // Runs with null request values and shows no progress dialog; only a delivered RealInfo
        // reaches the view, and errors produce no view callback.
        acquisitionDataUseCase.execute(new Subscriber<RealInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RealInfo o) {

                getView().acquisitionDataSuccess(o);

            }
        }, null);
    }
}
