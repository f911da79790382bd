/*
 * Converts between strings and numbers and formats numbers as display text. convertToint,
 * convertTolong, convertTofloat and convertTodouble return a caller default on a parse failure,
 * while convertToInteger, convertToLong, convertToFloat and convertToDouble return null instead.
 * The formatting methods build DecimalFormat or String.format patterns, which apply their own
 * rounding and locale separators.
 */
package com.valbelor.cloud.base.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 字符串与数字转换工具类
 */
public class NumberUtils {
    /**
     * Only NumberFormatException is caught, so text such as "12a" or "" gives defValue.
     */
    public static int convertToint(String str, int defValue) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
        }
        return defValue;
    }

    public static long convertTolong(String str, long defValue) {
        try {
            return Long.parseLong(str);
        } catch (NumberFormatException e) {
        }
        return defValue;
    }

    public static float convertTofloat(String str, float defValue) {
        try {
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
        }
        return defValue;
    }

    public static double convertTodouble(String str, double defValue) {
        try {
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
        }
        return defValue;
    }

    /**
     * 自动生成指定长度编码数据
     *
     * @return 返回新的数据
     */
    private String autoGenericCode(String codeStr, int length) {
        String result = "";
        int codeInt = Integer.parseInt(codeStr);
        ++codeInt;
        result = String.format("%0" + length + "d", codeInt);
        return result;
    }

    /**
     * 判断字符串是否为数字
     */
    public static boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        try {
            // Accepts whatever Double.parseDouble accepts, including surrounding spaces, "1e3",
            // "NaN" and "Infinity".
            double result = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * 将字符串转换成Integer类型
     */
    public static Integer convertToInteger(String str) {
        try {
            int result = Integer.parseInt(str);
            return result;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 将字符串转换成Long类型
     */
    public static Long convertToLong(String str) {
        try {
            Long result = Long.parseLong(str);
            return result;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 将字符串转换成Float类型
     */
    public static Float convertToFloat(String str) {
        try {
            Float result = Float.parseFloat(str);
            return result;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 将字符串转换成Double类型
     */
    public static Double convertToDouble(String str) {
        try {
            Double result = Double.parseDouble(str);
            return result;
        } catch (NumberFormatException e) {
            return null;
        }
    }


    /**
     * 将double转换成Double类型
     */
    public static Double convertToDoubleD(double d) {
        Double double1 = null;
        String string1 = String.valueOf(d);
        // Double.toString puts a '.' in every finite value, e.g. "2.0", so only NaN and the
        // infinities skip the rounding branch.
        int i = string1.indexOf(".");

        if (i == -1) {
            double1 = d;
        } else {
            // Keeps at most two decimals, e.g. 3.14159 becomes "3.14"; the US symbols make the
            // separator '.', which Double.valueOf needs to parse the text back.
            DecimalFormat fnum = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.US));
            string1 = fnum.format(d);
            double1 = Double.valueOf(string1);
        }
        return double1;
    }

    /**
     * 将double转换成String类型
     *
     * @param num     数值
     * @param decimal 小数点后保留几位
     * @param flag    true 有小数不补位  false 如果有小数,则 0 补位
     */
    public static String formatDoubleToString(Double num, Integer decimal, boolean flag) {
        if (num == null) {
            return "";
        }
        String v = String.valueOf(num);
        if (decimal == null || decimal < 0) {
            //不转换
            v = String.valueOf(num);
        } else if (decimal == 0) {
            // Pattern "0" rounds to a whole number half-even, e.g. 2.5 gives "2".
            v = new DecimalFormat("0").format(num);
        } else {
            String pre = "";
            if (flag) {
                pre = "#";
            } else {
                pre = "0";
            }
            StringBuffer str = new StringBuffer();
            str.append("0.");
            // With flag true the pattern is "0.###", which drops trailing zeros (3.1 with 3 places
            // gives "3.1"). With flag false it is "0.000", which pads them ("3.100").
            for (int i = 0; i < decimal; i++) {
                str.append(pre);
            }
            v = new DecimalFormat(str.toString()).format(num);
        }
        return v;
    }


    /**
     * 金额转换，元->萬元
     */
    public static Object yuanConversionWanYuan(String price, Integer decimals, String unit) {
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        // The fraction is cut off before dividing, e.g. "123456.78" becomes 123456 and then
        // 12.3456. With decimals 2 the result is "12.35" plus unit, and without decimals it is
        // "12.3456" plus unit. Text that is not a number throws NumberFormatException to the
        // caller.
        double s = new Double(price).intValue() / 10000.0;
        if (decimals != null) {
            return String.format("%." + decimals + "f", s) + unit;
        }

        return s + unit;
    }

    /***
     * 制定要转换的格式
     */
    public static String doubleConversion(double d) {
        // One decimal place, half-even rounding and at least one integer digit, so 0.26 gives
        // "0.3".
        DecimalFormat df = new DecimalFormat("######0.0");
        return df.format(d);
    }

    /**
     * 里程转换
     */
    public static Object mileageConversionWanMileage(String mileage, Integer decimals, String unit) {
        if (TextUtils.isEmpty(mileage)) {
            return "";
        }
        // Same truncate-then-divide path as yuanConversionWanYuan, e.g. "85000" gives 8.5 and,
        // with decimals 1, "8.5" plus unit.
        double s = new Double(mileage).intValue() / 10000.0;
        if (decimals != null) {
            return String.format("%." + decimals + "f", s) + unit;
        }
        return s + unit;
    }

    /**
     * 西方数字格式,（三位加一个,）
     */
    public static String toWestNumFormat(double num) {
        // Groups thousands and keeps no decimals, e.g. 1234567.8 gives "1,234,568" with the
        // default locale's grouping sign.
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(num);
    }

}
