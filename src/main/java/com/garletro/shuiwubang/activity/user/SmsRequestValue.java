package com.garletro.shuiwubang.activity.user;

import android.text.TextUtils;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.util.PatternUtils;
import com.roberyao.mvpbase.domain.UseCase;

/**
 * Asks for an SMS code: username is the phone, type "1" register, "2" reset password, "3" login.
 */
public class SmsRequestValue implements UseCase.RequestValues {
    private String username;
    private String type;
    private int errorStringRes;

    public SmsRequestValue() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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
     * Only the phone is checked: it must be a mainland mobile number.
     */
    @Override
    public boolean checkInput() {
        errorStringRes = 0;
        if (TextUtils.isEmpty(username)) {
            errorStringRes = R.string.error_phone_empty;
        } else if (!PatternUtils.verifyPhoneNumber(username)) {
            errorStringRes = R.string.error_phone_fail;
        }
        return errorStringRes == 0;
    }
}
