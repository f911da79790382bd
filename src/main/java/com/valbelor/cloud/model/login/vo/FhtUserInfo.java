/*
 * Holds the logged-in user's profile, token and per-module permission flags, and marshals them as
 * a Parcelable so they can pass between components. writeToParcel writes eight strings, two ints,
 * one string and six flags stored as bytes. The Parcel constructor, reached through CREATOR, reads
 * them back in that exact order.
 */
package com.valbelor.cloud.model.login.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * 登录用户信息
 */
public class FhtUserInfo extends BaseVO {

    private String appPermissions;
    private String deptName;
    private String name;
    private String delFlag;
    private String phone;
    private String remark;
    /**
     * The token travels in the parcel with the profile, so any receiver of this object can read it
     * through getToken.
     */
    private String token;
    private String userType;
    private int deptId;
    private int id;
    private String status; //账号状态，"1"为停用
    /**
     * Six permission flags, each parcelled as one byte.
     */
    private boolean permissionsMeasure;
    private boolean permissionsDelivery;
    private boolean permissionsInstallation;
    private boolean permissionsZeroBoard;
    private boolean permissionsAfterSale;
    private boolean permissionsGuide;

    /**
     * Leaves ints at 0, booleans false and strings null until setters run.
     */
    public FhtUserInfo() {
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

    public String getDelFlag() {
        return delFlag;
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

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserType() {
        return userType;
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

    public String getStatus() {
        return status;
    }

    /**
     * Takes an int but stores its decimal text, so 1 becomes "1". getStatus therefore returns a
     * String, and comparisons must use string equality.
     */
    public void setStatus(int status) {
        this.status = String.valueOf(status);
    }

    public void setPermissionsMeasure(boolean permissionsMeasure) {
        this.permissionsMeasure = permissionsMeasure;
    }

    public void setPermissionsDelivery(boolean permissionsDelivery) {
        this.permissionsDelivery = permissionsDelivery;
    }

    public void setPermissionsInstallation(boolean permissionsInstallation) {
        this.permissionsInstallation = permissionsInstallation;
    }

    public void setPermissionsZeroBoard(boolean permissionsZeroBoard) {
        this.permissionsZeroBoard = permissionsZeroBoard;
    }

    public void setPermissionsAfterSale(boolean permissionsAfterSale) {
        this.permissionsAfterSale = permissionsAfterSale;
    }

    /**
     * Returns false until setPermissionsGuide(true) is called or a parcel with that byte set is
     * read.
     */
    public boolean getPermissionsGuide() {
        return permissionsGuide;
    }

    public void setPermissionsGuide(boolean permissionsGuide) {
        this.permissionsGuide = permissionsGuide;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appPermissions);
        dest.writeString(this.deptName);
        dest.writeString(this.name);
        dest.writeString(this.delFlag);
        dest.writeString(this.phone);
        dest.writeString(this.remark);
        dest.writeString(this.token);
        dest.writeString(this.userType);
        dest.writeInt(this.deptId);
        dest.writeInt(this.id);
        // status is written as a string, not an int, to match its String field type.
        dest.writeString(this.status);
        // Each flag becomes one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.permissionsMeasure ? (byte) 1 : (byte) 0);
        dest.writeByte(this.permissionsDelivery ? (byte) 1 : (byte) 0);
        dest.writeByte(this.permissionsInstallation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.permissionsZeroBoard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.permissionsAfterSale ? (byte) 1 : (byte) 0);
        dest.writeByte(this.permissionsGuide ? (byte) 1 : (byte) 0);
    }

    protected FhtUserInfo(Parcel in) {
        // Reads back in writeToParcel's order. A field inserted on only one side would shift every
        // later read into the wrong field.
        this.appPermissions = in.readString();
        this.deptName = in.readString();
        this.name = in.readString();
        this.delFlag = in.readString();
        this.phone = in.readString();
        this.remark = in.readString();
        this.token = in.readString();
        this.userType = in.readString();
        this.deptId = in.readInt();
        this.id = in.readInt();
        this.status = in.readString();
        this.permissionsMeasure = in.readByte() != 0;
        this.permissionsDelivery = in.readByte() != 0;
        this.permissionsInstallation = in.readByte() != 0;
        this.permissionsZeroBoard = in.readByte() != 0;
        this.permissionsAfterSale = in.readByte() != 0;
        this.permissionsGuide = in.readByte() != 0;
    }

    /**
     * Required public static field that the framework uses to unmarshal instances and allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<FhtUserInfo> CREATOR = new Parcelable.Creator<FhtUserInfo>() {
        @Override
        public FhtUserInfo createFromParcel(Parcel source) {
            return new FhtUserInfo(source);
        }

        @Override
        public FhtUserInfo[] newArray(int size) {
            // Array elements start as null.
            return new FhtUserInfo[size];
        }
    };
}
