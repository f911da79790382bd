/*
 * Formats double and float values to fixed decimal places through shared DecimalFormat instances,
 * which round half-even and use the default locale's decimal separator.
 */
package com.valbelor.cloud.base.utils;

import java.text.DecimalFormat;

/**
 * @description double类型数据格式化工具类
 */
public class DoubleFormatUtils {

    /**
     * 保留两位小数
     */
    static DecimalFormat decimal2 = new DecimalFormat("0.00");

    /**
     * 保留6位小数(位数不足用0补齐)
     */
    static DecimalFormat decimal6 = new DecimalFormat("0.000000");

    /**
     * At least two integer digits and exactly six decimals, e.g. 5.1 gives "05.100000" and 120.5
     * gives "120.500000".
     */
    static DecimalFormat df = new DecimalFormat("#00.000000");

    public static String getDecimal2(double value) {
        return decimal2.format(value);
    }

    public static String getDecimal2(float value) {
        return decimal2.format(value);
    }

    public static String getDecimal6(double value) {
        return decimal6.format(value);
    }

    public static String getDecimal6(float value) {
        return decimal6.format(value);
    }

    /**
     * 经纬度保留6位小数
     */
    public static String getLatLngFormat(double value) {
        return df.format(value);
    }
}
