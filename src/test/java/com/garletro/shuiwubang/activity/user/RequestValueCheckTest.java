/*
 * Tests the local input checks of the login, SMS-code and register request values without any
 * server. login() and reg() fill a request, run checkInput() and return 0 on success or the string
 * resource id of the first failure, so each assertion names the check that fired. The cases change
 * one field at a time from a valid set, which exposes the order of the checks: phone before
 * password for login, and phone, code, then password for register.
 */
package com.garletro.shuiwubang.activity.user;

import com.garletro.shuiwubang.R;
import com.garletro.shuiwubang.activity.user.regist.RegRequestValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The checks the login, SMS-code and register requests run before anything is sent; each error
 * id decides which field the presenters focus.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestValueCheckTest {

    private static int login(String phone, String password, String code, int visitType) {
        LoginRequestValue rv = new LoginRequestValue();
        rv.setAccount(phone);
        rv.setPassword(password);
        rv.setMsgVerifyCode(code);
        rv.setVisitType(visitType);
        // 0 works as the success marker because no Android resource has id 0.
        return rv.checkInput() ? 0 : rv.getErrorStringRes();
    }

    private static int reg(String phone, String password, String code) {
        RegRequestValue rv = new RegRequestValue();
        rv.setAccount(phone);
        rv.setPassword(password);
        rv.setMsgVerifyCode(code);
        // Type "1" is fixed for every register case, so only the phone, password and code vary.
        rv.setType("1");
        return rv.checkInput() ? 0 : rv.getErrorStringRes();
    }

    @Test
    public void loginChecksThePhoneThenOnlyTheFieldOfItsMode() {
        // Phone checks come first; "12345678901" has eleven digits yet fails, so the format check
        // is more than a length check.
        assertEquals(R.string.error_phone_empty, login("", "123456", null, 0));
        assertEquals(R.string.error_phone_fail, login("12345678901", "123456", null, 0));
        assertEquals(R.string.error_password_empty, login("13800138000", "", null, 0));
        assertEquals(R.string.error_password_fail, login("13800138000", "12345", null, 0));
        assertEquals(0, login("13800138000", "123456", null, 0));
        // SMS-code login ignores the password and takes a code of any length.
        assertEquals(R.string.error_auth_code_empty, login("13800138000", null, "", LoginRequestValue.VISIT_TYPE_SMS));
        assertEquals(0, login("13800138000", null, "12", LoginRequestValue.VISIT_TYPE_SMS));
    }

    @Test
    public void smsCodeRequestNeedsAValidPhoneOnly() {
        SmsRequestValue rv = new SmsRequestValue();
        rv.setType("3");
        assertEquals(false, rv.checkInput());
        assertEquals(R.string.error_phone_empty, rv.getErrorStringRes());
        rv.setUsername("1380013800");
        assertEquals(false, rv.checkInput());
        assertEquals(R.string.error_phone_fail, rv.getErrorStringRes());
        rv.setUsername("13800138000");
        assertTrue(rv.checkInput());
    }

    @Test
    public void registerChecksPhoneCodeAndPassword() {
        // A leading 2 fails the format despite eleven digits. The code is checked before the
        // password: an empty code and "12a" fail with different ids, the second as a format error.
        assertEquals(R.string.error_phone_fail, reg("23800138000", "123456", "123456"));
        assertEquals(R.string.error_auth_code_empty, reg("13800138000", "123456", ""));
        assertEquals(R.string.error_verify_fail, reg("13800138000", "123456", "12a"));
        assertEquals(R.string.error_password_empty, reg("13800138000", "", "123456"));
        assertEquals(R.string.error_password_fail, reg("13800138000", "12345", "123456"));
        assertEquals(0, reg("13800138000", "123456", "123456"));
    }
}
