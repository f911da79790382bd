/*
 * Carries a UI-update message over the event bus: an int subscribe code plus three flags for
 * hiding a view, jumping to the next activity or closing the page. Each constructor sets only its
 * own fields and leaves the rest at 0 or false. For example, the close-page constructor gives
 * subscribe 0.
 */
package com.valbelor.cloud.model;

/**
 * 事件总线接收：更新UI
 */
public class SubscribeEvent {

    /**
     * These are values for the subscribe field, but the constructors accept any int and do not
     * check against them.
     */
    public static int BY_WASH_CAR_STORE_INFO_ACTIVITY = 17;
    public static int BY_DEVICE_MODIFY_WATCH_ACTIVITY = 25;
    public static int BY_PROJECT_JOIN_ADD_ACTIVITY = 26;

    private int subscribe;
    private boolean hasHideView = false;
    private boolean hasJumpNextActivity = false;
    private boolean hasCloseActivity = false;

    public SubscribeEvent(int subscribe) {
        this.subscribe = subscribe;
    }

    /**
     * 事件：关闭页面
     */
    public SubscribeEvent(boolean hasCloseActivity) {
        this.hasCloseActivity = hasCloseActivity;
    }

    public SubscribeEvent(int subscribe, boolean hasJumpNextActivity, boolean hasHideView) {
        this.subscribe = subscribe;
        this.hasJumpNextActivity = hasJumpNextActivity;
        this.hasHideView = hasHideView;
    }


    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }

    public boolean isHasHideView() {
        return hasHideView;
    }

    public void setHasHideView(boolean hasHideView) {
        this.hasHideView = hasHideView;
    }

    public boolean isHasJumpNextActivity() {
        return hasJumpNextActivity;
    }

    public void setHasJumpNextActivity(boolean hasJumpNextActivity) {
        this.hasJumpNextActivity = hasJumpNextActivity;
    }

    public boolean isHasCloseActivity() {
        return hasCloseActivity;
    }

    public void setHasCloseActivity(boolean hasCloseActivity) {
        this.hasCloseActivity = hasCloseActivity;
    }
}
