/*
 * Immutable event holding one Action. The enum has only FORGOT_CLOSE_ACTIVITY, so receivers
 * compare getAction against that value.
 */
package com.valbelor.cloud.model.login.mgr;

/**
 * 事件总线：重置密码后关闭页面
 */
public class ForgotCloseEvent {

    public enum Action {
        /* 关闭找回密码页面*/
        FORGOT_CLOSE_ACTIVITY
    }

    private Action action;

    public ForgotCloseEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
