/*
 * Masks the characters from start (inclusive) to end (exclusive) of a string with asterisks, e.g.
 * ("13812345678", 3, 7) gives "138****5678"; out-of-range or empty ranges return the input
 * unchanged.
 */
package com.valbelor.cloud.base.utils;

public class FhtStringUtils {
    /**
     * 用*显示不需要公布的信息
     *
     * @param start 开始
     * @param end   结束
     */
    public static String getStarString(String info, int start, int end) {
        if (start >= info.length() || start < 0 || end > info.length() || end < 0) {
            return info;
        }
        if (start >= end) {
            return info;
        }
        String result = "";
        for (int i = start; i < end; i++) {
            result += "*";
        }
        info = info.substring(0, start) + result + info.substring(end, info.length());
        return info;
    }
}
