/*
 * Carries a chosen staff member over the event bus: an Action, whose only value is SELECT_DATA,
 * the selected StaffVo and an int subscribe code. The no-argument constructor leaves action and
 * staffVo null and subscribe 0 until the setters fill them. action can also be read and written
 * directly because the field is public.
 */
package com.valbelor.cloud.model.aftersale.mgr;

import com.valbelor.cloud.model.aftersale.vo.StaffVo;

/**
 * 事件总线选择技师
 */
public class StaffSelectEvent {

    public enum Action {
        /* 选择技师*/
        SELECT_DATA

    }

    public Action action;
    private int subscribe;
    private StaffVo staffVo;

    public StaffSelectEvent() {
    }

    public StaffSelectEvent(Action action, StaffVo staffVo, int subscribe) {
        this.subscribe = subscribe;
        this.staffVo = staffVo;
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public StaffVo getStaffVo() {
        return staffVo;
    }

    public void setStaffVo(StaffVo staffVo) {
        this.staffVo = staffVo;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
