/*
 * Presenter shared by both face screens. It turns each view request into a request value, runs the
 * matching use case and reports back through a view callback. Each entry point unsubscribes its
 * use case before executing, so a repeated call drops the earlier request, and detachView drops
 * all four. Errors from any step go through the same mapping to an ErrorMessage whose optional
 * runnable is run, while success hides the progress dialog and calls the next view callback.
 */
package com.garletro.shuiwubang.face;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.jiongbull.jlog.JLog;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.my.crop.UploadPortraitToServiceRequestValue;
import com.garletro.shuiwubang.data.bean.BaiduResultBean;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.Company;
import com.garletro.shuiwubang.data.user.RealInfo;

import rx.Subscriber;

public class FaceDetectPresenter extends MvpNullObjectBasePresenter<FaceDetectContract.View>
        implements FaceDetectContract.Presenter
{
    /**
     * One use case per server step, all supplied by the activity's createPresenter.
     */
    FaceDetectUseCase useCase;
    FaceLivenessUseCase faceLivenessUseCase;
    UploadFaceUseCase uploadFaceUseCase;
    AcquisitionUseCase acquisitionUseCase;


    public FaceDetectPresenter(FaceDetectUseCase useCase,FaceLivenessUseCase faceLivenessUseCas,UploadFaceUseCase uploadFaceUseCase,
                               AcquisitionUseCase acquisitionUseCase) {
        this.useCase = useCase;
        this.faceLivenessUseCase=faceLivenessUseCas;
        this.uploadFaceUseCase=uploadFaceUseCase;
        this.acquisitionUseCase=acquisitionUseCase;
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing stops pending requests from calling back into a screen that has gone;
        // after detaching, the null-object base class hands out a no-op view.
        useCase.unSubscribe();
        faceLivenessUseCase.unSubscribe();
        uploadFaceUseCase.unSubscribe();
        acquisitionUseCase.unSubscribe();
    }


    @Override
    public void addBaiduUser(String access_token, String uid, String user_info, String group_id,
                             String image, String action_type) {
        FaceDetectRequestValue rv=new FaceDetectRequestValue();
        rv.setAccess_token(access_token);
        rv.setUid(uid);
        rv.setUser_info(user_info);
        rv.setGroup_id(group_id);
        rv.setImage(image);
        rv.setAction_type(action_type);
        // Drops any earlier registration still running before starting a new one.
        useCase.unSubscribe();
        getView().showProgressDialog("正在注册人脸信息。。。");
        useCase.execute(new Subscriber<BaiduResultBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                // The error is turned into a message using the screen's context; running its
                // runnable, when there is one, is the only error handling here.
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(BaiduResultBean o) {
                getView().hideProgressDialogIfShowing();
                // Any emitted result counts as success; its content is not checked.
                getView().addSuccess();
            }
        },rv);
    }

    @Override
    public void identify(String access_token, String group_id, String image) {
        FaceDetectRequestValue rv=new FaceDetectRequestValue();
        rv.setAccess_token(access_token);
        rv.setGroup_id(group_id);
        rv.setImage(image);
        faceLivenessUseCase.unSubscribe();
        getView().showProgressDialog("正在识别人脸信息。。。");
        // Identification runs through the liveness use case, which adds its own fixed arguments to
        // the token, group and image.
        faceLivenessUseCase.execute(new Subscriber<BaiduResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                JLog.e(e.getMessage());
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null) {
                    errorMessage.getErrorProcessRunnable().run();
                }
            }

            @Override
            public void onNext(BaiduResultBean o) {
                getView().hideProgressDialogIfShowing();
                JLog.e(o.toString());
                // A match needs at least one result whose first score is above 80: a score of 85
                // calls identifySuccess, while 80 or an empty result list calls identifyFail.
                if(o!=null&&o.getResult()!=null&&o.getResult().size()>0){
                    BaiduUserinfo userinfo= o.getResult().get(0);
                    if(userinfo.getScores()[0]>80){
                        getView().identifySuccess();
                    }else{
                        getView().identifyFail();
                    }
                }else{
                    getView().identifyFail();
                }
            }
        },rv);
    }

    @Override
    public void uploadPhoto(Uri portraitUri) {
        uploadFaceUseCase.unSubscribe();
        UploadPortraitToServiceRequestValue requestValue = new UploadPortraitToServiceRequestValue(portraitUri);
        getView().showProgressDialog("人脸图片上传中。。。");
        // The type is fixed to "6" for every face upload.
        requestValue.setType("6");
        uploadFaceUseCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {
                // The progress dialog is hidden on completion as well as in onNext, so it goes
                // away even if no item is emitted.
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
            public void onNext(ResultBean o) {
                getView().hideProgressDialogIfShowing();
                getView().uploadPhotoSuccess();
            }
        }, requestValue);
    }

    @Override
    public void acquisition(Company company) {
        // No progress dialog is shown for this step, so none is hidden in its callbacks.
        acquisitionUseCase.unSubscribe();
        AcquisitionRequestValue rv=new AcquisitionRequestValue();
        // Each identity field is copied from the company object; a null company throws here before
        // any request is sent.
        rv.setAddress(company.getAddress());
        rv.setBirth(company.getBirth());
        rv.setIdCard(company.getId_card());
        rv.setRealName(company.getReal_name());
        rv.setSex(company.getSex());
        acquisitionUseCase.execute(new Subscriber<RealInfo>() {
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
            public void onNext(RealInfo o) {
                // The view callback runs before the toast, and the activity may navigate or finish
                // inside that callback.
                getView().acquisitionSuccess(o);
                getView().showToast("提交成功");
            }
        },rv);
    }
}
