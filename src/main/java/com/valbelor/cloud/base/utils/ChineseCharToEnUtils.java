/*
 * Turns a string into its pinyin initials through pinyin4j, one output character per input
 * character, using one shared singleton.
 */
package com.valbelor.cloud.base.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母
 */
public class ChineseCharToEnUtils {
    private static final ChineseCharToEnUtils INSTANCE = new ChineseCharToEnUtils();

    private ChineseCharToEnUtils() {
    }

    public static ChineseCharToEnUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 取每个汉字拼音的首字母（小写），非汉字原样保留，空值返回""
     */
    public String getAllFirstLetter(String str) {
        StringBuilder builder = new StringBuilder();
        if (str == null) {
            return "";
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // pinyin4j returns null for characters without a pinyin reading, so letters, digits
            // and punctuation take the else branch and are copied as they are. For a character
            // with several readings, only the first reading's initial is used.
            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyins != null && pinyins.length > 0 && pinyins[0].length() > 0) {
                builder.append(pinyins[0].charAt(0));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
