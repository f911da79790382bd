/*
 * Enum singleton that stores an application Context in a static field when init is called, and
 * logs the initialization.
 */
package com.valbelor.cloud.base.helper;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;

public enum DataSyncHelper {
    INSTANCE;

    static Context mCtx;

    public static void init(Context context) {
        mCtx = context;
        LogUtils.v("-------- init DataSyncHelper");
    }

    public void sync(int type) {
    }
}
