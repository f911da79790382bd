/*
 * Sets the global LogUtils configuration once, so logging follows the build type.
 */
package com.valbelor.cloud.plugin;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.base.utils.AppUtils;

/**
 * 日志Util（支持分环境打印）
 * （见com.apkfuns.logutils.LogUtils）
 */

public class LogUtilsPlugin {

    private static LogUtilsPlugin logUtilsPlugin = new LogUtilsPlugin();

    public static LogUtilsPlugin getInstance() {
        return logUtilsPlugin;
    }

    private LogUtilsPlugin() {
    }

    public void init() {
        // Logging is on only when AppUtils.isDebug() is true, and every logcat tag starts with
        // [CEEC_SURVEY].
        LogUtils
                .getLogConfig()
                .configAllowLog(AppUtils.isDebug()) // 配置日志是否打印
                .configTagPrefix("[CEEC_SURVEY]") // 设置logcat日志Tag标志
                .configShowBorders(true) // 配置是否展示包裹框用于更容易地区分日志
                .configLevel(1); // 配置日志拦截级别，即是否打印"高于该拦截级别"的日志
    }
}
