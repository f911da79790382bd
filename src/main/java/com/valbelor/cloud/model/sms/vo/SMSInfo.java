/*
 * Holds one SMS code record filled by Json2SMSInfo and carries it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the eight strings in exactly
 * the same order, because a Parcel is read back by position. A new field must be added at the same
 * place in both methods. CREATOR rebuilds instances through that protected constructor. Parcel's
 * string methods carry null fields through as null.
 */
package com.valbelor.cloud.model.sms.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

public class SMSInfo extends BaseVO {

    private String appCode;
    private String code;
    private String content;
    private String mobilePhone;
    private String name;
    private String product;
    private String smsType;
    private String sms_templateCode;

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setSms_templateCode(String sms_templateCode) {
        this.sms_templateCode = sms_templateCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public String getProduct() {
        return product;
    }

    public String getSmsType() {
        return smsType;
    }

    public String getSms_templateCode() {
        return sms_templateCode;
    }

    /**
     * Returns 0 because the object carries no file descriptors, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes appCode, code, content, mobilePhone, name, product, smsType, then sms_templateCode;
     * the Parcel constructor reads them back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appCode);
        dest.writeString(this.code);
        dest.writeString(this.content);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.name);
        dest.writeString(this.product);
        dest.writeString(this.smsType);
        dest.writeString(this.sms_templateCode);
    }

    /**
     * Used by Json2SMSInfo, which then fills every field through the setters.
     */
    public SMSInfo() {
    }

    protected SMSInfo(Parcel in) {
        this.appCode = in.readString();
        this.code = in.readString();
        this.content = in.readString();
        this.mobilePhone = in.readString();
        this.name = in.readString();
        this.product = in.readString();
        this.smsType = in.readString();
        this.sms_templateCode = in.readString();
    }

    /**
     * Android unmarshals Parcelables through a public static field named CREATOR; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<SMSInfo> CREATOR = new Parcelable.Creator<SMSInfo>() {
        @Override
        public SMSInfo createFromParcel(Parcel source) {
            return new SMSInfo(source);
        }

        @Override
        public SMSInfo[] newArray(int size) {
            return new SMSInfo[size];
        }
    };
}
