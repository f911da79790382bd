/*
 * Reads and writes a few app-wide values in the private SharedPreferences file
 * "fht_mall_properties": a first-start flag, a default login user name, the login account and
 * password, an open id and a cached JSON string. Every method opens the same file by name, so all
 * of them share one store and see each other's writes. Writers use apply(), which updates the
 * in-memory values at once and saves to disk in the background, so a getter called right after a
 * put already sees the new value. Getters fall back to false, "" or null when a key was never
 * written.
 */
package com.valbelor.cloud.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreferences相关工具类
 */
public class SharedUtils {

    /**
     * 获取app首次启动标记
     *
     * @param context context
     * @return boolean
     */
    public static boolean getAppIsFirstStartFlag(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        // Defaults to false when the key was never stored, so a fresh install reports false until
        // putAppIsFirstStartFlag has run.
        return preferences.getBoolean("app_is_first_start", false);
    }

    /**
     * 存入app首次启动标记
     *
     * @param context context
     * @param flag    boolean
     */
    public static void putAppIsFirstStartFlag(Context context, boolean flag) {
        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("app_is_first_start", flag);
        editor.apply();
    }


    /**
     * 获取默认登录的用户名
     *
     * @param context context
     * @return String
     */
    public static String getDefaultLoginUserName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        // Returns "" rather than null when no name was stored.
        return preferences.getString("default_login_user_name", "");
    }

    /**
     * 存入默认登录的用户名
     *
     * @param context    context
     * @param secretCade String
     */
    public static void putDefaultLoginUserName(Context context, String secretCade) {
        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The secretCade argument is stored unchanged under "default_login_user_name", and
        // getDefaultLoginUserName returns it.
        editor.putString("default_login_user_name", secretCade);
        editor.apply();
    }

    /**
     * 存入登录信息
     *
     * @param context  context
     * @param account  String
     * @param password String
     */
    public static void putLoginInfo(Context context, String account, String password) {
        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Empty or null values are skipped rather than written, so a call with an empty account
        // keeps the account already stored. Clearing the password therefore goes through
        // resetLoginInfo, not through here. A single apply() covers both keys.
        if (!TextUtils.isEmpty(account)) {
            editor.putString("account", account);
        }
        if (!TextUtils.isEmpty(password)) {
            editor.putString("password", password);
        }
        editor.apply();
    }


    /**
     * 存入缓存数据
     *
     * @param context context
     * @param data    String
     */
    public static void putLocalData(Context context, String data) {
        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The same skip rule applies here: an empty or null string leaves the cached "json"
        // untouched, which is why resetLocalData writes "" directly instead of calling this
        // method.
        if (!TextUtils.isEmpty(data)) {
            editor.putString("json", data);
        }
        editor.apply();
    }

    /**
     * 获取缓存数据
     *
     * @param context context
     * @return String
     */
    public static String getLocalData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        // Returns "" both when nothing was cached and after resetLocalData.
        return preferences.getString("json", "");
    }

    /**
     * 清空缓存数据
     *
     * @param context context
     */
    public static void resetLocalData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("json", "");
        editor.apply();
    }

    /**
     * 获取登录账号
     *
     * @param context context
     * @return String
     */
    public static String getLoginAccount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        // Unlike getLoginPassword, this returns "" rather than null when nothing is stored.
        return preferences.getString("account", "");
    }


    /**
     * 获取登录密码
     *
     * @param context context
     * @return String
     */
    public static String getLoginPassword(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        String password = preferences.getString("password", "");
        // Turns both a missing key and the "" written by resetLoginInfo into null, so callers only
        // need a null check.
        if (TextUtils.isEmpty(password)) {
            password = null;
        }
        return password;
    }

    /**
     * 获取登录openId
     *
     * @param context context
     * @return String
     */
    public static String getLoginOpenId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        // Nothing in this class writes "open_id". A missing or empty value comes back as null, the
        // same way as in getLoginPassword.
        String openId = preferences.getString("open_id", "");
        if (TextUtils.isEmpty(openId)) {
            openId = null;
        }
        return openId;
    }


    /**
     * 重置登录信息（仅重置密码）
     *
     * @param context context
     */
    public static void resetLoginInfo(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Writes "" instead of removing the key. getLoginPassword then reads that as null, while
        // the stored account stays in place.
        editor.putString("password", "");
        editor.apply();
    }

    /**
     * 重置登录信息（仅重置手机号）
     *
     * @param context context
     */
    public static void resetLoginPhone(Context context, String phone) {

        SharedPreferences preferences = context.getSharedPreferences("fht_mall_properties", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the stored account with phone and has none of the empty check that
        // putLoginInfo makes. Passing "" stores "", and passing null removes the key, so
        // getLoginAccount then returns "".
        editor.putString("account", phone);
        editor.apply();
    }
}
