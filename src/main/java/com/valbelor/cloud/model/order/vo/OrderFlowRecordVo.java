/*
 * Holds one order flow entry, a creation time and a remark, both as strings, and marshals it as a
 * Parcelable. writeToParcel writes createTime then remark, and the Parcel constructor reads them
 * in that order.
 */
package com.valbelor.cloud.model.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * 订单流程记录
 */
public class OrderFlowRecordVo extends BaseVO {

    private String createTime;
    private String remark;

    public OrderFlowRecordVo() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value is written as a null string and comes back as null, so either field may be
        // null after unmarshalling.
        dest.writeString(this.createTime);
        dest.writeString(this.remark);
    }

    protected OrderFlowRecordVo(Parcel in) {
        this.createTime = in.readString();
        this.remark = in.readString();
    }

    /**
     * Framework hook for rebuilding records and arrays from a Parcel.
     */
    public static final Parcelable.Creator<OrderFlowRecordVo> CREATOR = new Parcelable.Creator<OrderFlowRecordVo>() {
        @Override
        public OrderFlowRecordVo createFromParcel(Parcel source) {
            return new OrderFlowRecordVo(source);
        }

        @Override
        public OrderFlowRecordVo[] newArray(int size) {
            return new OrderFlowRecordVo[size];
        }
    };
}
