/*
 * Static validators that match the whole input string against fixed regular expressions and return
 * false for null or empty input, plus filterChinese, which keeps only the ASCII letter and digit
 * runs of a string.
 */
package com.garletro.shuiwubang.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtils {

    public static final String REG_EMAIL = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

    /**
     * 检测字符是否为手机号码
     * 可能会过期
     *
     * @param phone 手机号
     */
    public static boolean verifyPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        String regEx = "[1][34578]\\d{9}";
        // matches needs the whole string to fit, so the input must be 11 digits starting with 1
        // and then 3, 4, 5, 7 or 8. For example, 13800000000 passes and 12800000000 fails.
        return phone.matches(regEx);
    }

    /**
     * 密码检查，字母、数字、下划线或点，长度6到20位
     *
     * @param password 密码
     */
    public static boolean passwordCheck(String password) {
        if (TextUtils.isEmpty(password)) return false;
        String regex = "^[0-9A-Za-z_.]{6,20}$";
        return password.matches(regex);
    }

    /**
     * 驾驶证检查
     *
     * @param drivingLicense 驾驶证号
     */
    public static boolean driverLicenseCheck(String drivingLicense) {
        if (TextUtils.isEmpty(drivingLicense)) return false;
        // Accepts 15 digits, or 18 characters whose last one is a digit, x or X; a 17-digit input
        // fails.
        String regex = "^\\d{15}(\\d{2}[0-9xX])?$";
        return drivingLicense.matches(regex);
    }


    public static boolean vcodeCheck(String vcode) {
        if (TextUtils.isEmpty(vcode)) return false;
        String regex = "^[0-9]{4,6}$";
        return vcode.matches(regex);
    }

    public static String filterChinese(String src) {
        if (TextUtils.isEmpty(src)) return "";
        Pattern p = Pattern.compile("[A-Za-z0-9]+");
        Matcher m = p.matcher(src);
        StringBuilder sb = new StringBuilder();
        // Each run of letters or digits is appended in order and everything else is dropped, so
        // "ab中12" gives "ab12".
        while (m.find()){
            sb.append(m.group());
        }
        return sb.toString();
    }
}
