/*
 * Immutable event holding one Action. The enum's only value is SWITCH_ACTIVITY, which receivers
 * compare against getAction.
 */
package com.valbelor.cloud.model.login.mgr;

/**
 * 事件总线：切换账号
 */
public class SwitchAccountEvent {

    public enum Action {
        /* 重新登录后切换首页*/
        SWITCH_ACTIVITY
    }

    private Action action;

    public SwitchAccountEvent(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
