/*
 * Uploads an edited portrait through UploadPortraitToServiceUseCase with type "1" and passes the
 * returned result string to the crop view. The base presenter's getView() can return null once the
 * view is detached, so every view access is guarded by isViewAttached(). detachView cancels the
 * pending upload.
 */
package com.garletro.shuiwubang.activity.my.crop;

import android.net.Uri;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jiongbull.jlog.JLog;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.data.bean.ResultBean;

import rx.Subscriber;

public class CropPresenter extends MvpBasePresenter<CropContract.View> implements CropContract
        .Presenter {

    private UploadPortraitToServiceUseCase portraitSaveToServiceUseCase;

    public CropPresenter(UploadPortraitToServiceUseCase portraitSaveToServiceUseCase) {
        this.portraitSaveToServiceUseCase = portraitSaveToServiceUseCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        portraitSaveToServiceUseCase.unSubscribe();
    }

    @Override
    public void uploadPortraitToService(Uri portraitUri) {
        // With no view attached there is nobody to report to, so no request is started.
        if (!isViewAttached()) {
            return;
        }
        UploadPortraitToServiceRequestValue requestValue = new UploadPortraitToServiceRequestValue(
                portraitUri);
        requestValue.setType("1");
        portraitSaveToServiceUseCase.execute(new Subscriber<ResultBean>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Logging happens before the attachment check, so it runs even when the error
                // cannot be shown.
                JLog.e(e);
                if (isViewAttached()) {
                    getView().hideProgressDialogIfShowing();
                    ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                    if(errorMessage.getErrorProcessRunnable() != null) {
                        errorMessage.getErrorProcessRunnable().run();
                    }
                }
            }

            @Override
            public void onNext(ResultBean resultBean) {
                if (isViewAttached()) {
                    // Only the server's result string is forwarded, and the view receives it as
                    // the portrait URL.
                    getView().uploadPortraitServiceSuccess(resultBean.getResult());
                }
            }
        }, requestValue);

    }
}
