/*
 * Carries one after-sale complaint record and lets it pass between Android components as a
 * Parcelable. Getters and setters fill and read the fields. writeToParcel flattens them in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.valbelor.cloud.model.aftersale.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * 售后处理信息
 */
public class ComplaintVo extends BaseVO {

    private String fileUrls;
    private int flowId;
    private int isFinish;
    private int isPay;
    private int orderId;
    /**
     * The price is held as a String, so this class does no numeric parsing or rounding.
     */
    private String payPrice;
    private String reasonDesc;
    private String reasonType;
    private String remark;
    private int userId;
    private String userName;
    private String userPhone;

    public ComplaintVo() {
    }

    public String getFileUrls() {
        return fileUrls;
    }

    public void setFileUrls(String fileUrls) {
        this.fileUrls = fileUrls;
    }

    public int getFlowId() {
        return flowId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format. Each int and string must be read back in exactly
        // this sequence, or every later field shifts into the wrong slot.
        dest.writeString(this.fileUrls);
        dest.writeInt(this.flowId);
        dest.writeInt(this.isFinish);
        dest.writeInt(this.isPay);
        dest.writeInt(this.orderId);
        dest.writeString(this.payPrice);
        dest.writeString(this.reasonDesc);
        dest.writeString(this.reasonType);
        dest.writeString(this.remark);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
    }

    /**
     * Mirrors writeToParcel field by field: one string, four ints, four strings, one int, then two
     * strings. A new field must be inserted at the same position in both methods.
     */
    protected ComplaintVo(Parcel in) {
        this.fileUrls = in.readString();
        this.flowId = in.readInt();
        this.isFinish = in.readInt();
        this.isPay = in.readInt();
        this.orderId = in.readInt();
        this.payPrice = in.readString();
        this.reasonDesc = in.readString();
        this.reasonType = in.readString();
        this.remark = in.readString();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userPhone = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR. The framework uses it to rebuild instances
     * and typed arrays when unmarshalling.
     */
    public static final Parcelable.Creator<ComplaintVo> CREATOR = new Parcelable.Creator<ComplaintVo>() {
        @Override
        public ComplaintVo createFromParcel(Parcel source) {
            return new ComplaintVo(source);
        }

        @Override
        public ComplaintVo[] newArray(int size) {
            // Returns an array of the requested size whose elements are all null.
            return new ComplaintVo[size];
        }
    };
}
