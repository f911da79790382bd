/*
 * Carries a chosen list of potential customers, an action kind and an all-selected flag as a plain
 * event object, with no logic beyond getters and setters.
 */
package com.valbelor.cloud.model.guide.care.mgr;

import com.valbelor.cloud.model.guide.potential.vo.PotentialVo;

import java.util.List;

public class MarketingSelectUserEvent {
    /**
     * action is public and also has a getter and a setter, so it can be read or changed either
     * way.
     */
    public Action action;
    private List<PotentialVo> selectUser;
    /**
     * Stored as an int flag; this class does not check its value.
     */
    private int isAllSelect;

    public MarketingSelectUserEvent() {
    }

    public MarketingSelectUserEvent(Action action, List<PotentialVo> selectUser, int isAllSelect) {
        this.action = action;
        this.selectUser = selectUser;
        this.isAllSelect = isAllSelect;
    }

    public List<PotentialVo> getSelectUser() {
        return selectUser;
    }

    public void setSelectUser(List<PotentialVo> selectUser) {
        this.selectUser = selectUser;
    }

    public Action getAction() {
        return action;
    }

    public int getIsAllSelect() {
        return isAllSelect;
    }

    public void setIsAllSelect(int isAllSelect) {
        this.isAllSelect = isAllSelect;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public enum Action {
        SELECT_USER, EDIT_RECORD
    }
}
