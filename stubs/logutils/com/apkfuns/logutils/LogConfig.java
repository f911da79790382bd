// Stand-in for the logutils library (com.apkfuns.logutils), written from this project's callers,
// with only the members they call.
package com.apkfuns.logutils;

public interface LogConfig {

    LogConfig configAllowLog(boolean allowLog);

    LogConfig configTagPrefix(String tagPrefix);

    LogConfig configShowBorders(boolean showBorders);

    LogConfig configLevel(int level);
}
