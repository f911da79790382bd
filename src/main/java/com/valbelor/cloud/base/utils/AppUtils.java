/*
 * Reports whether the running build is a debug build by returning the generated BuildConfig.DEBUG
 * flag.
 */
package com.valbelor.cloud.base.utils;

import com.valbelor.cloud.BuildConfig;

/**
 * 应用信息工具类
 */
public class AppUtils {

    private AppUtils() {
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }
}
