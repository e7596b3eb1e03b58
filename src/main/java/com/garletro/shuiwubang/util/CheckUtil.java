package com.garletro.shuiwubang.util;

/**
 * Input checks the forms run as the user types.
 */
public class CheckUtil {
    private static final CheckUtil INSTANCE = new CheckUtil();

    private CheckUtil() {
    }

    public static CheckUtil getInstance() {
        return INSTANCE;
    }

    public boolean phoneNumCheck(String phone) {
        return PatternUtils.verifyPhoneNumber(phone);
    }
}
