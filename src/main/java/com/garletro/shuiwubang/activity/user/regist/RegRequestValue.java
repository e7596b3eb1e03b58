/*
 * Carries the registration or password-reset form to a use case and validates it first. The caller
 * fills the fields through the setters, calls checkInput, and on false reads getErrorStringRes for
 * the message to show. type goes through unchecked.
 */
package com.garletro.shuiwubang.activity.user.regist;

import android.text.TextUtils;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.util.PatternUtils;
import com.roberyao.mvpbase.domain.UseCase;

/**
 * Register (type "1") or reset the password (type "2") with an SMS code.
 */
public class RegRequestValue implements UseCase.RequestValues {
    private String account;
    private String password;
    private String msgVerifyCode;
    private String type;
    /**
     * Zero means no error. Otherwise it holds the string resource of the first failed check from
     * the latest checkInput call.
     */
    private int errorStringRes;

    public RegRequestValue() {
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMsgVerifyCode() {
        return msgVerifyCode;
    }

    public void setMsgVerifyCode(String msgVerifyCode) {
        this.msgVerifyCode = msgVerifyCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getErrorStringRes() {
        return errorStringRes;
    }

    /**
     * Checks in the order of the form: the phone (a mainland mobile number), the SMS code (4 to 6
     * digits), then the password (6 to 20 letters, digits, '_' or '.').
     */
    @Override
    public boolean checkInput() {
        // Cleared first, so an error left by an earlier failed call cannot make this call report
        // failure.
        errorStringRes = 0;
        // The chain stops at the first failure, so only one message is set. For example, an empty
        // account with a bad password reports only error_phone_empty.
        if (TextUtils.isEmpty(account)) {
            errorStringRes = R.string.error_phone_empty;
        } else if (!PatternUtils.verifyPhoneNumber(account)) {
            errorStringRes = R.string.error_phone_fail;
        } else if (TextUtils.isEmpty(msgVerifyCode)) {
            errorStringRes = R.string.error_auth_code_empty;
        } else if (!PatternUtils.vcodeCheck(msgVerifyCode)) {
            errorStringRes = R.string.error_verify_fail;
        } else if (TextUtils.isEmpty(password)) {
            errorStringRes = R.string.error_password_empty;
        } else if (!PatternUtils.passwordCheck(password)) {
            errorStringRes = R.string.error_password_fail;
        }
        return errorStringRes == 0;
    }
}
