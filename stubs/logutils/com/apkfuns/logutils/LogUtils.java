// Stand-in for the logutils library (com.apkfuns.logutils), written from this project's callers,
// with only the members they call: v/d/e of any object through android.util.Log, and the config
// chain LogUtilsPlugin sets (allow-log, tag prefix, level; borders are accepted and ignored).
package com.apkfuns.logutils;

import android.util.Log;

public final class LogUtils {

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void v(Object msg) {
        print(Log.VERBOSE, msg);
    }

    public static void d(Object msg) {
        print(Log.DEBUG, msg);
    }

    public static void e(Object msg) {
        print(Log.ERROR, msg);
    }

    private static void print(int priority, Object msg) {
        if (!CONFIG.allowLog || priority < CONFIG.level) {
            return;
        }
        String tag = CONFIG.tagPrefix;
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 2) {
            String cls = stack[2].getClassName();
            tag = tag + cls.substring(cls.lastIndexOf('.') + 1);
        }
        try {
            Log.println(priority, tag, String.valueOf(msg));
        } catch (RuntimeException ignored) {
            // logging never breaks the caller
        }
    }

    private static final class Config implements LogConfig {
        boolean allowLog = true;
        String tagPrefix = "";
        int level = Log.VERBOSE;

        @Override
        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        @Override
        public LogConfig configTagPrefix(String tagPrefix) {
            this.tagPrefix = tagPrefix == null ? "" : tagPrefix;
            return this;
        }

        @Override
        public LogConfig configShowBorders(boolean showBorders) {
            return this;
        }

        @Override
        public LogConfig configLevel(int level) {
            // The callers pass 1 for "everything": levels below VERBOSE count as VERBOSE.
            this.level = Math.max(level, Log.VERBOSE);
            return this;
        }
    }
}
