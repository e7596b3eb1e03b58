/*
 * Sends a password change through ChangePwUseCase and turns the server's numeric result code into
 * a toast or a success callback on the view.
 */
package com.garletro.shuiwubang.activity.my.changepw;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.garletro.shuiwubang.data.bean.ResultBean;

import rx.Subscriber;

public class ChangePwPresenter extends MvpNullObjectBasePresenter<ChangePwContract.View> implements ChangePwContract.Presenter {
    private ChangePwUseCase useCase;

    public ChangePwPresenter(ChangePwUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        useCase.unSubscribe();
    }

    @Override
    public void updatePassword(String password,String oldPassword) {
        // Ends any earlier request's subscription before starting another.
        useCase.unSubscribe();
        ChangePwRequestValue rv = new ChangePwRequestValue();
        rv.setNewPassword(password);
        rv.setOldPassword(oldPassword);
        // The dialog is hidden in onError and onNext only, and onCompleted does nothing.
        getView().showProgressDialog("修改密码。。。");
        useCase.execute(new Subscriber<ResultBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();
                // Any failure, network or otherwise, gets the same generic failure toast.
                getView().showToast("修改失败");
            }

            @Override
            public void onNext(ResultBean o) {
                getView().hideProgressDialogIfShowing();
                // A null ResultBean or an empty result hides the dialog and shows nothing else.
                if(o!=null && !TextUtils.isEmpty(o.getResult())){
                    // Only "1" counts as success. "0" and any unlisted code get the generic
                    // failure toast, while "2" to "5" get specific messages: wrong old password,
                    // empty new password, unknown user, and empty old password.
                    switch (o.getResult()){
                        case "0":
                            getView().showToast("修改失败");
                            break;
                        case "1":
                            getView().updateSuccess();
                            break;
                        case "2":
                            getView().showToast("原秘密错误");
                            break;
                        case "3":
                            getView().showToast("新密码不能为空");
                            break;
                        case "4":
                            getView().showToast("用户不存在");
                            break;
                        case "5":
                            getView().showToast("原密码不能为空");
                            break;
                        default:
                            getView().showToast("修改失败");
                            break;
                    }
                }
            }
        }, rv);
    }
}
