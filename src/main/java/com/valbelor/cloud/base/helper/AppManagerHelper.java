/*
 * Tracks open activities in one shared list and offers app-wide navigation helpers. Activities add
 * themselves when created and leave through finishActivity when destroyed. appExit finishes every
 * tracked activity, newest first. The login check opens either the target screen or the re-login
 * screen.
 */
package com.valbelor.cloud.base.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valbelor.cloud.GuoLinApplication;
import com.valbelor.cloud.model.login.ui.ReLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理
 */
public enum AppManagerHelper {
    INSTANCE;

    /**
     * Insertion order is creation order, so the last element is the newest activity. The list is
     * not synchronized.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    /**
     * 添加Activity到栈，重复添加只保留一份
     */
    public void addActivity(Activity activity) {
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 移出栈并结束Activity（已在结束中的不再重复finish）
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        // Skips finish when the activity is already finishing or is being recreated for a
        // configuration change.
        if (!activity.isFinishing() && !activity.isChangingConfigurations()) {
            activity.finish();
        }
    }

    /**
     * 结束所有Activity，退出应用
     */
    public void appExit(Context context) {
        // Iterates over a copy taken before clearing, so removals caused by finishing activities
        // cannot disturb the loop.
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 已登录则打开目标页面，否则重新登录
     */
    public void fhtLoginVerification(Activity activity, Class<?> cls) {
        if (FhtLoginHelper.INSTANCE.isFhtUserLogin()) {
            activity.startActivity(new Intent(activity, cls));
        } else {
            reLoginFht();
        }
    }

    /**
     * 打开重新登录页面，可在任意线程调用
     */
    public static void reLoginFht() {
        Context context = GuoLinApplication.getAppContext();
        Intent intent = new Intent(context, ReLoginActivity.class);
        // NEW_TASK is needed because the application context is not an activity; SINGLE_TOP reuses
        // a re-login screen already on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
