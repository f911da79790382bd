/*
 * Removes spaces, splits the text on runs of CJK ideographs U+4E00 to U+9FA5, and joins the first
 * character of each non-empty segment, e.g. "ab中cd国" gives "ac"; null or empty input gives "".
 */
package com.valbelor.cloud.base.utils;

/**
 * @描述：拼音转化工具类
 */
public class PinYinUtils {

  static String chReg = "[\\u4E00-\\u9FA5]+";

  /**
   * @描述：去掉空格后以汉字为分隔，取每段非汉字内容的首字符
   */
  public static String parseSpellKey(String str) {
    StringBuffer retString = new StringBuffer();
    if (str != null && str.length() > 0) {
      // 去字符串中的空格
      str = str.replace(" ", "");
      String[] arr = str.split(chReg);
      for (String str1 : arr) {
        String value = str1;
        if (value.length() > 0) {
          char word = value.charAt(0);
          retString.append(word);// 只取每段的第一个字符
        }
      }
    }
    return retString.toString();
  }

}
