/*
 * Immutable event that pairs the single Action value QR_DATA with a date string, which it stores
 * and returns unparsed.
 */
package com.valbelor.cloud.model.order.mgr;

/**
 * 事件总线：待办日期选择
 */
public class OrderToDoDateEvent {

    public enum Action {
        /* 选择日期*/
        QR_DATA
    }

    private Action action;
    private String date;

    public OrderToDoDateEvent(Action action, String date) {
        this.action = action;
        this.date = date;
    }

    public Action getAction() {
        return action;
    }

    public String getDate() {
        return date;
    }
}
