package com.garletro.shuiwubang.util;

import android.text.TextUtils;

public class StringUtil {

    /**
     * Masks the middle four digits of an eleven-digit phone number: "138****8000".
     */
    public static String hiddenPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
