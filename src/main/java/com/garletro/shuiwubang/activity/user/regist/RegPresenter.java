/*
 * Drives the register / recover-password screen: it validates input, runs registration, SMS-code
 * and login requests through three use cases, and reports results to the view as toasts, focus
 * moves and callbacks. Each request shows a progress dialog and unsubscribes the previous run of
 * its own use case before starting. The dialog is then hidden when the response or the error
 * arrives. A successful registration chains straight into loginNew with the same credentials.
 * Non-success server result strings become messages through codeToMessage, and detachView stops
 * all three use cases.
 */
package com.garletro.shuiwubang.activity.user.regist;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.user.LoginNewUseCase;
import com.garletro.shuiwubang.activity.user.LoginRequestValue;
import com.garletro.shuiwubang.activity.user.SmsRequestValue;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.Account;

import rx.Subscriber;

/**
 * Extends Mosby's null-object presenter, so getView() hands back a no-op view while none is
 * attached, which lets the subscribers below call the view without null checks.
 */
public class RegPresenter extends MvpNullObjectBasePresenter<RegContract.View> implements RegContract.Presenter {
    /**
     * Each use case is unsubscribed before every execute and again in detachView.
     */
    private RegUseCase useCase;
    private SmsUseCase smsUseCase;
    private LoginNewUseCase loginNewUseCase;

    public RegPresenter(RegUseCase useCase, LoginNewUseCase loginNewUseCase, SmsUseCase smsUseCase) {
        this.useCase = useCase;
        this.smsUseCase = smsUseCase;
        this.loginNewUseCase = loginNewUseCase;
    }

    /**
     * Cancels pending reg, SMS and login requests so their callbacks stop once the view is gone.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        useCase.unSubscribe();
        smsUseCase.unSubscribe();
        loginNewUseCase.unSubscribe();
    }

    /**
     * Builds the login request from the raw credentials with no local validation, unlike reg and
     * getVerifyCode; reg also calls this after a successful registration.
     */
    @Override
    public void loginNew(String username, String password) {
        LoginRequestValue requestValue = new LoginRequestValue();
        requestValue.setAccount(username);
        requestValue.setPassword(password);
        getView().showProgressDialog(R.string.logining);
        // Unsubscribes an earlier login first, so only the latest request's subscriber reaches the
        // view.
        loginNewUseCase.unSubscribe();
        loginNewUseCase.execute(new Subscriber<Account>() {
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
            public void onNext(Account account) {
                getView().hideProgressDialogIfShowing();
                if (null != account) {
                    // an empty result means the login succeeded
                    if (!TextUtils.isEmpty(account.getResult())) {
                        // A non-empty result other than "1" goes to codeToMessage, e.g. "3" shows
                        // the text mapped to case "3".
                        if (!account.getResult().equals("1")) {
                            codeToMessage(account.getResult());
                        }
                    } else {
                        // The view learns of success only through loginNewSuccess, called after
                        // the toast.
                        getView().showToast("登陆成功");
                        getView().loginNewSuccess();
                    }
                }
            }
        }, requestValue);
    }

    @Override
    public void reg(String username, String verifyCode, String password, String type) {
        RegRequestValue regRequestValue = new RegRequestValue();
        regRequestValue.setAccount(username);
        regRequestValue.setPassword(password);
        regRequestValue.setMsgVerifyCode(verifyCode);
        regRequestValue.setType(type);
        if (!regRequestValue.checkInput()) {
            // Each validation error moves focus to its field: phone errors to username, password
            // errors to password, code errors to the verify field. Any other error resource only
            // shows the toast.
            switch (regRequestValue.getErrorStringRes()) {
                case R.string.error_phone_empty:
                case R.string.error_phone_fail:
                    getView().usernameRequestFocus();
                    break;
                case R.string.error_password_empty:
                case R.string.error_password_fail:
                    getView().passwordRequestFocus();
                    break;
                case R.string.error_auth_code_empty:
                case R.string.error_verify_fail:
                    getView().verifyRequestFocus();
                    break;
            }
            getView().showToast(regRequestValue.getErrorStringRes());
        } else {
            // For type "1" the dialog shows R.string.reging, and for e.g. "2" it shows
            // R.string.foging. type must be non-null, since equals is called on it.
            getView().showProgressDialog(type.equals("1") ? R.string.reging : R.string.foging);
            useCase.unSubscribe();
            useCase.execute(new Subscriber<ResultBean>() {
                @Override
                public void onCompleted() {
                    // Unlike the other two subscribers, this one also hides the dialog on
                    // completion.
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
                public void onNext(ResultBean result) {
                    getView().hideProgressDialogIfShowing();
                    // A null result or an empty result string is ignored once the dialog closes.
                    if (result != null && (!TextUtils.isEmpty(result.getResult()))) {
                        if (result.getResult().equals("1")) {
                            // Success chains into loginNew with the same username and password,
                            // which opens its own logging-in dialog; the success toast is shown
                            // right after that call.
                            loginNew(username, password);
                            getView().showToast(type.equals("1") ? "注册成功" : "找回成功");
                        } else {
                            codeToMessage(result.getResult());
                        }
                    }
                }
            }, regRequestValue);
        }
    }

    @Override
    public void getVerifyCode(String username, String type) {
        SmsRequestValue smsRequestValue = new SmsRequestValue();
        smsRequestValue.setUsername(username);
        smsRequestValue.setType(type);
        if (!smsRequestValue.checkInput()) {
            switch (smsRequestValue.getErrorStringRes()) {
                case R.string.error_phone_empty:
                case R.string.error_phone_fail:
                    getView().usernameRequestFocus();
                    break;
                case R.string.error_password_empty:
                case R.string.error_password_fail:
                    getView().passwordRequestFocus();
                    break;
                case R.string.error_auth_code_empty:
                case R.string.error_verify_fail:
                    getView().verifyRequestFocus();
                    break;
            }
            getView().showToast(smsRequestValue.getErrorStringRes());
        } else {
            getView().showProgressDialog(R.string.verification_code_obtaining);
            smsUseCase.unSubscribe();
            smsUseCase.execute(new Subscriber<ResultBean>() {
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
                    getView().hideProgressDialogIfShowing();
                    if (result != null && (!TextUtils.isEmpty(result.getResult()))) {
                        if (result.getResult().equals("1")) {
                            getView().showToast("验证码已发送");
                            // The whole ResultBean is handed to the view on success.
                            getView().getVerifyCodeSuccess(result);
                        } else {
                            codeToMessage(result.getResult());
                        }
                    }
                }
            }, smsRequestValue);
        }
    }

    /**
     * Maps a server result code to a toast; e.g. "4" gives the user-exists text. Codes "2" and
     * "10" share one text, and anything unlisted, including "1", falls to the generic message. res
     * must not be null, because a switch on a null String throws NullPointerException; the callers
     * here pass only non-empty results.
     */
    public void codeToMessage(String res) {
        switch (res) {
            case "2":
                getView().showToast("用户不存在");
                break;
            case "3":
                getView().showToast("密码错误");
                break;
            case "4":
                getView().showToast("用户已经存在");
                break;
            case "5":
                getView().showToast("类型不能为空");
                break;
            case "6":
                getView().showToast("手机号不能为空");
                break;
            case "7":
                getView().showToast("密码不能为空");
                break;
            case "8":
                getView().showToast("验证码不能为空");
                break;
            case "9":
                getView().showToast("验证码发送失败");
                break;
            case "10":
                getView().showToast("用户不存在");
                break;
            case "11":
                getView().showToast("验证码错误");
                break;
            case "12":
                getView().showToast("非法请求");
                break;
            default:
                getView().showToast("出错了");
                break;

        }
    }
}
