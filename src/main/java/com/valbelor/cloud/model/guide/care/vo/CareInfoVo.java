/*
 * Holds one marketing send record in nine fields and converts it to and from an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the protected Parcel constructor reads
 * them back in that same order. CREATOR calls that constructor when a record is unmarshalled.
 */
package com.valbelor.cloud.model.guide.care.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

public class CareInfoVo extends BaseVO {

    private int choiceCustomerSum;
    private String marketingChargeUser;
    private String marketingDetail;
    private String marketingEndTime;
    private int marketingId;
    private String marketingName;
    private int marketingRecordId;
    private String sendTime;
    private String sendUserName;

    public int getChoiceCustomerSum() {
        return choiceCustomerSum;
    }

    public void setChoiceCustomerSum(int choiceCustomerSum) {
        this.choiceCustomerSum = choiceCustomerSum;
    }

    public String getMarketingChargeUser() {
        return marketingChargeUser;
    }

    public void setMarketingChargeUser(String marketingChargeUser) {
        this.marketingChargeUser = marketingChargeUser;
    }

    public String getMarketingDetail() {
        return marketingDetail;
    }

    public void setMarketingDetail(String marketingDetail) {
        this.marketingDetail = marketingDetail;
    }

    public String getMarketingEndTime() {
        return marketingEndTime;
    }

    public void setMarketingEndTime(String marketingEndTime) {
        this.marketingEndTime = marketingEndTime;
    }

    public int getMarketingId() {
        return marketingId;
    }

    public void setMarketingId(int marketingId) {
        this.marketingId = marketingId;
    }

    public String getMarketingName() {
        return marketingName;
    }

    public void setMarketingName(String marketingName) {
        this.marketingName = marketingName;
    }

    public int getMarketingRecordId() {
        return marketingRecordId;
    }

    public void setMarketingRecordId(int marketingRecordId) {
        this.marketingRecordId = marketingRecordId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    /**
     * The write order is int, three strings, int, string, int, then two strings; the Parcel
     * constructor must read the same sequence, or later values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.choiceCustomerSum);
        dest.writeString(this.marketingChargeUser);
        dest.writeString(this.marketingDetail);
        dest.writeString(this.marketingEndTime);
        dest.writeInt(this.marketingId);
        dest.writeString(this.marketingName);
        dest.writeInt(this.marketingRecordId);
        dest.writeString(this.sendTime);
        dest.writeString(this.sendUserName);
    }

    /**
     * Leaves every int at 0 and every string null, and the setters fill it in.
     */
    public CareInfoVo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so a new field has to be added
     * at the same position in both methods.
     */
    protected CareInfoVo(Parcel in) {
        this.choiceCustomerSum = in.readInt();
        this.marketingChargeUser = in.readString();
        this.marketingDetail = in.readString();
        this.marketingEndTime = in.readString();
        this.marketingId = in.readInt();
        this.marketingName = in.readString();
        this.marketingRecordId = in.readInt();
        this.sendTime = in.readString();
        this.sendUserName = in.readString();
    }

    /**
     * 0 signals that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * createFromParcel rebuilds a record through the protected Parcel constructor, and newArray
     * returns a CareInfoVo array of the given size with every slot null.
     */
    public static final Parcelable.Creator<CareInfoVo> CREATOR = new Parcelable.Creator<CareInfoVo>() {
        @Override
        public CareInfoVo createFromParcel(Parcel source) {
            return new CareInfoVo(source);
        }

        @Override
        public CareInfoVo[] newArray(int size) {
            return new CareInfoVo[size];
        }
    };
}
