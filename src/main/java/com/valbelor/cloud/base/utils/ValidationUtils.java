/*
 * Checks user input against precompiled regular expressions. Every check returns false for null.
 */
package com.valbelor.cloud.base.utils;

import java.util.regex.Pattern;

/**
 * 输入校验工具类
 */
public class ValidationUtils {
    /**
     * Matches exactly eleven digits whose second digit is 3 to 9, so a number starting 12 fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The two lookaheads require at least one letter and at least one digit, so "abc" fails and
     * "a1" passes.
     */
    private static final Pattern LETTER_DIGIT = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]+$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,16}$");
    /**
     * Allows CJK ideographs, Latin letters and the middle dot, so a name that contains a space
     * fails.
     */
    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·]{2,20}$");

    private ValidationUtils() {
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean validateMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /**
     * 只含字母和数字，且两者都有
     */
    public static boolean isLetterDigit(String str) {
        return str != null && LETTER_DIGIT.matcher(str).matches();
    }

    /**
     * 密码：6-16位，字母和数字组合
     */
    public static boolean validatePasswordM(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 姓名：2-20位汉字或字母
     */
    public static boolean isLegalName(String name) {
        return name != null && NAME.matcher(name).matches();
    }
}
