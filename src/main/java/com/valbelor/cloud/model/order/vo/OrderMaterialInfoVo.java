/*
 * Holds one material line belonging to an order and carries it through a Parcel. writeToParcel and
 * the protected Parcel constructor handle the same twelve fields in the same order, and CREATOR
 * relies on that match; changing one list without the other misaligns every value that follows.
 * materialPrice is the only double and materialSum is a String, so no combined value is computed
 * here.
 */
package com.valbelor.cloud.model.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * ========================================
 * 功能说明:订单材料信息
 * ========================================
 */


public class OrderMaterialInfoVo extends BaseVO {

    private String createTime;
    private int id;
    private String materialName;
    private String materialNo;
    /**
     * Being a double, it is written with writeDouble and read with readDouble; using any other
     * width on either side would shift all later fields.
     */
    private double materialPrice;
    private String materialSpec;
    /**
     * Kept as a String rather than a number; whatever text is set is carried through unchanged.
     */
    private String materialSum;
    private String materialUnit;
    /**
     * orderId and orderNo are set independently; nothing here checks that they refer to the same
     * order.
     */
    private int orderId;
    private String orderNo;
    private String remark;
    private String updateTime;



    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public double getMaterialPrice() {
        return materialPrice;
    }

    public void setMaterialPrice(double materialPrice) {
        this.materialPrice = materialPrice;
    }

    public String getMaterialSpec() {
        return materialSpec;
    }

    public void setMaterialSpec(String materialSpec) {
        this.materialSpec = materialSpec;
    }

    public String getMaterialSum() {
        return materialSum;
    }

    public void setMaterialSum(String materialSum) {
        this.materialSum = materialSum;
    }

    public String getMaterialUnit() {
        return materialUnit;
    }

    public void setMaterialUnit(String materialUnit) {
        this.materialUnit = materialUnit;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write sequence mirrors the read sequence in the Parcel constructor; writeString allows
        // null, and such fields come back as null.
        dest.writeString(this.createTime);
        dest.writeInt(this.id);
        dest.writeString(this.materialName);
        dest.writeString(this.materialNo);
        dest.writeDouble(this.materialPrice);
        dest.writeString(this.materialSpec);
        dest.writeString(this.materialSum);
        dest.writeString(this.materialUnit);
        dest.writeInt(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.remark);
        dest.writeString(this.updateTime);
    }

    /**
     * No-arg constructor for filling through the setters; numeric fields start at 0 and 0.0.
     */
    public OrderMaterialInfoVo() {
    }

    /**
     * Must read in the order writeToParcel wrote, e.g. readDouble at the fifth position pairs with
     * writeDouble(materialPrice).
     */
    protected OrderMaterialInfoVo(Parcel in) {
        this.createTime = in.readString();
        this.id = in.readInt();
        this.materialName = in.readString();
        this.materialNo = in.readString();
        this.materialPrice = in.readDouble();
        this.materialSpec = in.readString();
        this.materialSum = in.readString();
        this.materialUnit = in.readString();
        this.orderId = in.readInt();
        this.orderNo = in.readString();
        this.remark = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Found by the platform under the name CREATOR; it delegates to the Parcel constructor and
     * allocates typed arrays.
     */
    public static final Parcelable.Creator<OrderMaterialInfoVo> CREATOR = new Parcelable.Creator<OrderMaterialInfoVo>() {
        @Override
        public OrderMaterialInfoVo createFromParcel(Parcel source) {
            return new OrderMaterialInfoVo(source);
        }

        @Override
        public OrderMaterialInfoVo[] newArray(int size) {
            return new OrderMaterialInfoVo[size];
        }
    };
}
