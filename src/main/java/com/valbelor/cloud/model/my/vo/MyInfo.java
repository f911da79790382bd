/*
 * Holds the user's own account record and marshals it as a Parcelable. Setters fill it, and name
 * and mobile can be read back. writeToParcel and the Parcel constructor copy the fields in one
 * shared order, and CREATOR hands that constructor to the framework.
 */
package com.valbelor.cloud.model.my.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * 我的信息
 */
public class MyInfo extends BaseVO {

    private int id;
    private String username;
    private String name;
    /**
     * userType, profession and status are int codes here, unlike the String status in FhtUserInfo.
     */
    private int userType;
    private String mobile;
    private int profession;
    private int status;
    private String createTime;

    public MyInfo() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are interleaved here, so the reader must follow this exact sequence
        // rather than grouping fields by type.
        dest.writeInt(this.id);
        dest.writeString(this.username);
        dest.writeString(this.name);
        dest.writeInt(this.userType);
        dest.writeString(this.mobile);
        dest.writeInt(this.profession);
        dest.writeInt(this.status);
        dest.writeString(this.createTime);
    }

    protected MyInfo(Parcel in) {
        // Mirrors writeToParcel. Adding a field means inserting both its write and its read at the
        // same position.
        this.id = in.readInt();
        this.username = in.readString();
        this.name = in.readString();
        this.userType = in.readInt();
        this.mobile = in.readString();
        this.profession = in.readInt();
        this.status = in.readInt();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<MyInfo> CREATOR = new Parcelable.Creator<MyInfo>() {
        @Override
        public MyInfo createFromParcel(Parcel source) {
            return new MyInfo(source);
        }

        @Override
        public MyInfo[] newArray(int size) {
            return new MyInfo[size];
        }
    };
}
