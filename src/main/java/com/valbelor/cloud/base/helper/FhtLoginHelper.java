/*
 * Enum singleton that keeps the current user's token, name, id and user info in memory. Login data
 * comes in through initCommonData or setFhtUserInfoLoginHelper and is cleared by initLoginHelper.
 * The token serves as the login flag: getToken, getUserId and isFhtUserLogin treat an empty token
 * as logged out. The role checks build on isFhtUserLogin or on user info being present.
 */
package com.valbelor.cloud.base.helper;

import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.valbelor.cloud.GuoLinApplication;
import com.valbelor.cloud.model.login.vo.FhtUserInfo;
import com.valbelor.cloud.plugin.BugLyPlugin;

public enum FhtLoginHelper {
    INSTANCE;
    /**
     * -1 means no user id; setFhtUserInfoLoginHelper leaves this field alone, so only setUserId
     * and initLoginHelper change it.
     */
    private int userId = -1;
    private String userName;
    private String token;
    private FhtUserInfo fhtUserInfo;

    /**
     * Stores the user data first, then passes the app context to the crash-reporting plugin's
     * user-data call.
     */
    public void initCommonData(FhtUserInfo userInfo) {
        setFhtUserInfoLoginHelper(userInfo);
        BugLyPlugin.getInstance().crashReportPutFHTUserData(GuoLinApplication.getAppContext());
    }

    public void initLoginHelper() {
        userName = "";
        token = "";
        userId = -1;
        fhtUserInfo = null;
    }

    //登录成功后设置一次
    public void setFhtUserInfoLoginHelper(FhtUserInfo userInfo) {
        // A null user leaves the previous token, name and info in place.
        if (userInfo == null) {
            return;
        }
        token = userInfo.getToken();
        userName = userInfo.getName();
        fhtUserInfo = userInfo;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        return token;
    }

    /**
     * With an empty token this returns -1 whatever userId holds.
     */
    public int getUserId() {
        if (TextUtils.isEmpty(token)) {
            return -1;
        }
        return userId;
    }

    /**
     * Both conditions must hold: user info set and a non-empty token.
     */
    public boolean isFhtUserLogin() {
        if (fhtUserInfo != null && !TextUtils.isEmpty(token)) {
            return true;
        } else {
            LogUtils.v("用户未登录");
            return false;
        }
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public FhtUserInfo getFhtUserInfo() {
        return fhtUserInfo;
    }

    public void setFhtUserInfo(FhtUserInfo userInfo) {
        this.fhtUserInfo = userInfo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Unlike the other role checks, this needs only user info and no token.
     */
    public boolean hasScanRole() {
        FhtUserInfo fhtUserInfo = getFhtUserInfo();
        if (fhtUserInfo != null) {
            LogUtils.v("有扫码权限");
            return true;
        } else {
            return false;
        }
    }

    public boolean hasMoenyRole() {
        if (isFhtUserLogin()) {
            LogUtils.v("有提现权限");
            return true;
        } else {
            return false;
        }
    }

    public boolean hasQueryCar() {
        if (isFhtUserLogin()) {
            LogUtils.v("有查询权限");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false regardless of login state.
     */
    public boolean hasScanBankCardRole() {
        return false;
    }
}
