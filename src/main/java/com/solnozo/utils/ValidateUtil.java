/*
 * Regex checks for mobile number, email, nickname and alphanumeric input, plus masking of a phone
 * number; each check returns false on null.
 */
package com.solnozo.utils;

import java.util.regex.Pattern;

/**
 * 输入校验。
 */
public class ValidateUtil {

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位数字。 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 昵称 / 用户名：2-20 位汉字、字母、数字或下划线。 */
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{2,20}$");
    private static final Pattern NUMBER_OR_LETTER = Pattern.compile("^[A-Za-z0-9]+$");

    public static boolean isMobile(String s) {
        // Trims surrounding whitespace before matching, so " 13812345678 " passes.
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isNickname(String s) {
        return s != null && NICKNAME.matcher(s.trim()).matches();
    }

    /** 只含数字和字母（至少一个字符）。 */
    public static boolean isNumberOrLetter(String s) {
        // Unlike the other checks this one does not trim, so a trailing space fails.
        return s != null && NUMBER_OR_LETTER.matcher(s).matches();
    }

    /** 手机号中间四位打星：13812345678 → 138****5678；null 返回 ""，过短原样返回。 */
    public static String hideStar(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 7) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, e.g. a 7-character input
        // 1234567 becomes 123****.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
