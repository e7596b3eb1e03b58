package com.garletro.shuiwubang.activity.user;

import android.text.TextUtils;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.util.PatternUtils;
import com.roberyao.mvpbase.domain.UseCase;

/**
 * Login input. Password login (loginNew) fills account and password; SMS-code login (login) fills
 * account and msgVerifyCode and sets visitType to {@link #VISIT_TYPE_SMS}. checkInput checks the
 * phone first and then only the field of the mode in use.
 */
public class LoginRequestValue implements UseCase.RequestValues {
    /**
     * visitType of a login by SMS code.
     */
    public static final int VISIT_TYPE_SMS = 3;
    /**
     * Client type sent with every login.
     */
    private static final String CHANNEL_TYPE = "android";

    private String account;
    private String password;
    private String msgVerifyCode;
    private int visitType;
    private int errorStringRes;

    public LoginRequestValue() {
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

    public int getVisitType() {
        return visitType;
    }

    public void setVisitType(int visitType) {
        this.visitType = visitType;
    }

    public String getChannel_type() {
        return CHANNEL_TYPE;
    }

    /**
     * The R.string id of the first failed check, or 0 before checkInput or when it passed.
     */
    @Override
    public int getErrorStringRes() {
        return errorStringRes;
    }

    /**
     * The phone must be a mainland mobile number. With SMS login the code must not be empty (the
     * server judges it, at any length). Otherwise the password must not be empty and must have at
     * least 6 characters, the shortest that registration and password change accept.
     */
    @Override
    public boolean checkInput() {
        errorStringRes = 0;
        if (TextUtils.isEmpty(account)) {
            errorStringRes = R.string.error_phone_empty;
        } else if (!PatternUtils.verifyPhoneNumber(account)) {
            errorStringRes = R.string.error_phone_fail;
        } else if (visitType == VISIT_TYPE_SMS) {
            if (TextUtils.isEmpty(msgVerifyCode)) {
                errorStringRes = R.string.error_auth_code_empty;
            }
        } else if (TextUtils.isEmpty(password)) {
            errorStringRes = R.string.error_password_empty;
        } else if (password.length() < 6) {
            errorStringRes = R.string.error_password_fail;
        }
        return errorStringRes == 0;
    }
}
