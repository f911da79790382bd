/*
 * Holds one eagerly created instance that sets up Bugly crash reporting and in-app upgrades, and
 * tags crash reports with the logged-in user. init applies the Beta upgrade settings first and
 * then starts Bugly. crashReportPutFHTUserData is called separately and does nothing unless
 * FhtLoginHelper reports a login with user info, so calling it before login adds nothing.
 */
package com.valbelor.cloud.plugin;

import android.content.Context;
import android.os.Environment;

import com.valbelor.cloud.R;
import com.valbelor.cloud.base.helper.FhtLoginHelper;
import com.valbelor.cloud.base.utils.AppUtils;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 腾讯Bug收集Util
 */

public class BugLyPlugin {

    /**
     * Milliseconds between automatic upgrade checks; 3000 ms is three seconds.
     */
    private static final long APP_UPGRADE_CHECK_PERIOD = 3000;

    /**
     * Milliseconds Beta waits after start before its first upgrade check.
     */
    private static final long APP_UPGRADE_INIT_DELAY = 1000;

    private static final long APP_REPORT_DELAY = 5000;

    private static final String APP_ID = "YOUR_BUGLY_APP_ID";

    private static BugLyPlugin bugLyPlugin = new BugLyPlugin();

    public static BugLyPlugin getInstance() {
        return bugLyPlugin;
    }

    private BugLyPlugin() {
    }

    public void init(Context context) {

        // Beta fields are read when Bugly starts, so they are set before Bugly.init or the upgrade
        // module would run with its defaults.
        setBugLyUpgradeConfiguration();

        // When AppUtils.isDebug() is true, reports are flagged as coming from a development
        // device.
        CrashReport.setIsDevelopmentDevice(context, AppUtils.isDebug());

        Bugly.init(context, APP_ID, AppUtils.isDebug());
    }

    /**
     * 对已登录用户的一些数据进行配置。
     */
    public void crashReportPutFHTUserData(Context context) {

        // A missing login or null user info both end early, so user data is either all put or not
        // put at all.
        if (!FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            return;
        }

        FhtUserInfo fhtUserInfo = FhtLoginHelper.INSTANCE.getFhtUserInfo();
        if (fhtUserInfo == null) {
            return;
        }
        CrashReport.putUserData(context, "LoginAccount", "登陆账号: " + fhtUserInfo.getPhone());
        CrashReport.putUserData(context, "UserName", "登陆姓名: " + fhtUserInfo.getName());
        CrashReport.putUserData(context, "UserPhone", "手机号码: " + fhtUserInfo.getPhone());
        CrashReport.putUserData(context, "LoginTime", "登陆类型: " + fhtUserInfo.getUserType());
        // The phone number serves as the user id as well as the LoginAccount and UserPhone values.
        CrashReport.setUserId(fhtUserInfo.getPhone());
    }

    private static void setBugLyUpgradeConfiguration() {

        Beta.autoInit = true;

        Beta.autoCheckUpgrade = true;

        Beta.upgradeCheckPeriod = APP_UPGRADE_CHECK_PERIOD;

        Beta.initDelay = APP_UPGRADE_INIT_DELAY;

        Beta.largeIconId = R.mipmap.ic_launcher;

        Beta.smallIconId = R.mipmap.ic_launcher;

        Beta.defaultBannerId = R.drawable.ic_address_top;

        // Downloaded upgrade packages are stored in the shared public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        Beta.autoDownloadOnWifi = true;

        Beta.showInterruptedStrategy = true;

        Beta.enableNotification = true;

        Beta.canShowApkInfo = true;
    }

}
