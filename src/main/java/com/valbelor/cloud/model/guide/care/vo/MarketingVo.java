/*
 * Holds one marketing theme record and marshals it as a Parcelable. Setters and getters populate
 * it. writeToParcel writes two ints and six strings in one order, and the Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.valbelor.cloud.model.guide.care.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * 营销主题
 */
public class MarketingVo extends BaseVO {

    private int id;
    private int status;
    private String chargeUser;
    private String createBy;
    /**
     * createTime and endTime stay as strings, so this class does no date parsing or time-zone
     * conversion.
     */
    private String createTime;
    private String detail;
    private String endTime;
    private String name;

    public MarketingVo() {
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

    public String getChargeUser() {
        return chargeUser;
    }

    public void setChargeUser(String chargeUser) {
        this.chargeUser = chargeUser;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and status come first as ints, then the six strings. A null string is written as null
        // and read back as null.
        dest.writeInt(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.chargeUser);
        dest.writeString(this.createBy);
        dest.writeString(this.createTime);
        dest.writeString(this.detail);
        dest.writeString(this.endTime);
        dest.writeString(this.name);
    }

    protected MarketingVo(Parcel in) {
        this.id = in.readInt();
        this.status = in.readInt();
        this.chargeUser = in.readString();
        this.createBy = in.readString();
        this.createTime = in.readString();
        this.detail = in.readString();
        this.endTime = in.readString();
        this.name = in.readString();
    }

    /**
     * Framework entry point that rebuilds MarketingVo objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MarketingVo> CREATOR = new Parcelable.Creator<MarketingVo>() {
        @Override
        public MarketingVo createFromParcel(Parcel source) {
            return new MarketingVo(source);
        }

        @Override
        public MarketingVo[] newArray(int size) {
            // Array elements start as null.
            return new MarketingVo[size];
        }
    };
}
