/*
 * Drives the login screen's three server calls: password login, SMS-code login and requesting an
 * SMS code. Each public entry builds a request value and runs its checkInput. On failure it moves
 * focus to the offending field and toasts the error resource, with no network call. On valid input
 * it shows a progress dialog, cancels any earlier run of the same use case and executes it with a
 * Subscriber. That Subscriber hides the dialog and either runs the handler from
 * ThrowableToErrorMessage or inspects the server's result string, sending non-success codes
 * through codeToMessage.
 */
package com.garletro.shuiwubang.activity.user;

import android.text.TextUtils;

import com.hannesdorfmann.mosby.mvp.MvpNullObjectBasePresenter;
import com.roberyao.mvpbase.presentation.lce.ErrorMessage;
import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.ThrowableToErrorMessage;
import com.garletro.shuiwubang.activity.user.regist.SmsUseCase;
import com.garletro.shuiwubang.data.bean.ResultBean;
import com.garletro.shuiwubang.data.user.Account;

import rx.Subscriber;

/**
 * Extends Mosby's null-object base, so getView() yields a no-op view after detach and the
 * callbacks below can call it without null checks.
 */
public class LoginPresenter extends MvpNullObjectBasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private LoginUseCase useCase;
    private SmsUseCase smsUseCase;
    private LoginNewUseCase loginNewUseCase;

    public LoginPresenter(LoginUseCase useCase, LoginNewUseCase loginNewUseCase, SmsUseCase smsUseCase) {
        this.useCase = useCase;
        this.smsUseCase = smsUseCase;
        this.loginNewUseCase=loginNewUseCase;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Super detaches the view first, then every use case drops its subscription so a late
        // response is not delivered for this screen.
        super.detachView(retainInstance);
        useCase.unSubscribe();
        smsUseCase.unSubscribe();
        loginNewUseCase.unSubscribe();
    }

    @Override
    public void loginNew(String username, String password) {
        LoginRequestValue loginRequestValue = new LoginRequestValue();
        loginRequestValue.setAccount(username);
        loginRequestValue.setPassword(password);

        // 验证数据
        if (!loginRequestValue.checkInput()) {
            // Maps the validation error to a field: verify-code errors focus the code box,
            // password errors the password box and phone errors the username box; any other
            // resource only gets the toast below.
            switch (loginRequestValue.getErrorStringRes()) {
                case R.string.error_verify_fail:
                case R.string.error_auth_code_empty:
                    getView().verifyRequestFocus();
                    break;
                case R.string.error_password_fail:
                case R.string.error_password_empty:
                    getView().passwordRequestFocus();
                    break;
                case R.string.error_phone_fail:
                case R.string.error_phone_empty:
                    getView().usernameRequestFocus();
                    break;
                default:
                    break;
            }
            getView().showToast(loginRequestValue.getErrorStringRes());
            return;

        }

        getView().showProgressDialog(R.string.logining);
        // Dropping the previous subscription first means a repeated tap replaces the in-flight
        // login instead of delivering two results.
        loginNewUseCase.unSubscribe();
        loginNewUseCase.execute(new Subscriber<Account>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();

                // Converts the throwable into an ErrorMessage using the activity context; only
                // when it carries a process runnable is anything done beyond hiding the dialog.
                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null)
                    errorMessage.getErrorProcessRunnable().run();
            }

            @Override
            public void onNext(Account account) {
                getView().hideProgressDialogIfShowing();
                if (account != null) {
                    // An empty result string counts as success here, giving the toast and
                    // loginSuccess. A non-empty code other than "1" is turned into a message, and
                    // "1" itself produces no output in this branch.
                    if (!TextUtils.isEmpty(account.getResult())) {
                        if (!account.getResult().equals("1")) {
                            codeToMessage(account.getResult());
                        }
                    } else {
                        getView().showToast("登陆成功");
                        getView().loginSuccess();
                    }
                }

            }
        }, loginRequestValue);
    }

    @Override
    public void login(String username, String verifyCode) {
        LoginRequestValue loginRequestValue = new LoginRequestValue();
        loginRequestValue.setAccount(username);
        loginRequestValue.setMsgVerifyCode(verifyCode);
        // Tags the request with VISIT_TYPE_SMS, which sets it apart from the password request
        // built in loginNew.
        loginRequestValue.setVisitType(LoginRequestValue.VISIT_TYPE_SMS);

        // 验证数据
        if (!loginRequestValue.checkInput()) {
            switch (loginRequestValue.getErrorStringRes()) {
                case R.string.error_verify_fail:
                case R.string.error_auth_code_empty:
                    getView().verifyRequestFocus();
                    break;
                case R.string.error_password_fail:
                case R.string.error_password_empty:
                    getView().passwordRequestFocus();
                    break;
                case R.string.error_phone_fail:
                case R.string.error_phone_empty:
                    getView().usernameRequestFocus();
                    break;
                default:
                    break;
            }
            getView().showToast(loginRequestValue.getErrorStringRes());
            return;

        }

        getView().showProgressDialog(R.string.logining);
        useCase.unSubscribe();
        useCase.execute(new Subscriber<Account>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                getView().hideProgressDialogIfShowing();

                ErrorMessage errorMessage = ThrowableToErrorMessage.toErrorMessage(e, getView().getActivityContext());
                if (errorMessage.getErrorProcessRunnable() != null)
                    errorMessage.getErrorProcessRunnable().run();
            }

            @Override
            public void onNext(Account account) {
                getView().hideProgressDialogIfShowing();
                if (account != null) {
                    if (!TextUtils.isEmpty(account.getResult())) {
                        // Unlike loginNew, result "1" shows a toast but does not call
                        // loginSuccess; only an empty result finishes the login. Example: "11"
                        // goes to codeToMessage and gets the toast mapped to "11".
                        if (account.getResult().equals("1")) {
                            getView().showToast("成功");
                        } else {
                            codeToMessage(account.getResult());
                        }
                    } else {
                        getView().showToast("登陆成功");
                        getView().loginSuccess();
                    }
                }

            }
        }, loginRequestValue);
    }

    @Override
    public void getVerifyCode(String username, int type) {
        SmsRequestValue smsRequestValue = new SmsRequestValue();
        smsRequestValue.setUsername(username);
        // The int type is sent as its decimal string, e.g. 3 becomes "3".
        smsRequestValue.setType("" + type);
        // 验证数据
        if (!smsRequestValue.checkInput()) {
            switch (smsRequestValue.getErrorStringRes()) {
                case R.string.error_verify_fail:
                case R.string.error_auth_code_empty:
                    getView().verifyRequestFocus();
                    break;
                case R.string.error_password_fail:
                case R.string.error_password_empty:
                    getView().passwordRequestFocus();
                    break;
                case R.string.error_phone_fail:
                case R.string.error_phone_empty:
                    getView().usernameRequestFocus();
                    break;
                default:
                    break;
            }
            getView().showToast(smsRequestValue.getErrorStringRes());
            return;

        }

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
                if (errorMessage.getErrorProcessRunnable() != null)
                    errorMessage.getErrorProcessRunnable().run();
            }

            @Override
            public void onNext(ResultBean resultBean) {
                getView().hideProgressDialogIfShowing();
                // A null bean or empty result is ignored after the dialog is hidden. Only "1"
                // counts as sent and calls getVerifyCodeSuccess, which in the fragment starts the
                // resend countdown.
                if (resultBean != null && !TextUtils.isEmpty(resultBean.getResult())) {
                    if (resultBean.getResult().equals("1")) {
                        getView().showToast("验证码已发送");
                        getView().getVerifyCodeSuccess();
                    } else {
                        codeToMessage(resultBean.getResult());
                    }
                }
            }
        }, smsRequestValue);
    }

    /**
     * Maps server result codes "2" to "12" to toasts, with "2" and "10" showing the same text. The
     * switch has no default, so "1", an unknown code or any other string shows nothing. A null
     * argument would throw from the string switch, but the callers above only pass non-empty
     * strings.
     */
    public void codeToMessage(String result) {
        switch (result) {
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
        }
    }
}
