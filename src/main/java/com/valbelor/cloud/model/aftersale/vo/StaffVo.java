/*
 * Holds one staff member for an indexable list. The list reads its index text from the name and
 * stores the computed pinyin back through the IndexableEntity callbacks.
 */
package com.valbelor.cloud.model.aftersale.vo;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * 技师信息，按姓名索引
 */
public class StaffVo implements IndexableEntity {

    private String appPermissions;
    private String deptName;
    private String name;
    private String delFlag;
    private String phone;
    private String remark;
    private String token;
    private String userType;
    private int deptId;
    private int id;
    private int status;
    /**
     * Set only by setFieldPinyinIndexBy.
     */
    private String pinyin;

    public StaffVo() {
    }

    public void setAppPermissions(String appPermissions) {
        this.appPermissions = appPermissions;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setDeptId(int deptId) {
        this.deptId = deptId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String getFieldIndexBy() {
        // The index key is the name field itself, so a null name gives a null key.
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexByValue) {
        // Writing the index value replaces name, so getName afterwards returns whatever value was
        // passed in here.
        this.name = indexByValue;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
