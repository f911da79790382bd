/*
 * Runs process-wide setup when the application starts: it keeps the application context for static
 * access and initializes the logging, HTTP, event bus and crash-report plugins. getAppContext
 * returns null until onCreate has run.
 */
package com.valbelor.cloud;

import android.app.Application;
import android.content.Context;

import com.valbelor.cloud.model.welcome.AppIntroActivity;
import com.valbelor.cloud.plugin.BugLyPlugin;
import com.valbelor.cloud.plugin.CrashPlugin;
import com.valbelor.cloud.plugin.EventBusPlugin;
import com.valbelor.cloud.plugin.LogUtilsPlugin;
import com.valbelor.cloud.plugin.OkHttpPlugin;

public class GuoLinApplication extends Application {

    private static Context appContext;

    /**
     * 插件每个进程只初始化一次（EventBus默认实例只能安装一次）
     */
    private static boolean pluginsInitialized = false;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // The flag is set before the init calls, so a repeated onCreate in the same process skips
        // them, while the crash handler below is installed every time.
        if (!pluginsInitialized) {
            pluginsInitialized = true;
            LogUtilsPlugin.getInstance().init();
            OkHttpPlugin.getInstance().init();
            EventBusPlugin.getInstance().init();
            BugLyPlugin.getInstance().init(this);
        }
        CrashPlugin.install(this, AppIntroActivity.class, null);
    }
}
