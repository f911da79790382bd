/*
 * Carries a set of string and int values plus one boolean flag, each with a getter and setter, and
 * lets Android pass the object between components as a Parcelable. writeToParcel and the Parcel
 * constructor work as a pair: fields are written and read in one fixed order. The platform uses
 * the static CREATOR to call that constructor when unparcelling single objects or arrays. toString
 * lists every field in the same order.
 */
package com.valbelor.cloud.model.delivery.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * Only the fields declared in this class are written to and read from a Parcel here.
 */
public class DeliveryVo extends BaseVO {
    private String createTime;
    private int createby;
    private String fileUrls;
    private int flowId;
    private String hamal;
    private int id;
    private int iscomplete;
    private int isreplenishment;
    private int orderId;
    private String reDeliveryTime;
    private String remark;
    private String replenishmentName;
    private String replenishmentRemark;
    private String updateTime;

    public boolean isHasComplete() {
        return hasComplete;
    }

    public void setHasComplete(boolean hasComplete) {
        this.hasComplete = hasComplete;
    }

    /**
     * Separate from the int iscomplete. It starts false on new objects and travels through a
     * Parcel as a single byte.
     */
    private boolean hasComplete = false;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreateby() {
        return createby;
    }

    public void setCreateby(int createby) {
        this.createby = createby;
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

    public String getHamal() {
        return hamal;
    }

    public void setHamal(String hamal) {
        this.hamal = hamal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIscomplete() {
        return iscomplete;
    }

    public void setIscomplete(int iscomplete) {
        this.iscomplete = iscomplete;
    }

    public int getIsreplenishment() {
        return isreplenishment;
    }

    public void setIsreplenishment(int isreplenishment) {
        this.isreplenishment = isreplenishment;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getReDeliveryTime() {
        return reDeliveryTime;
    }

    public void setReDeliveryTime(String reDeliveryTime) {
        this.reDeliveryTime = reDeliveryTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReplenishmentName() {
        return replenishmentName;
    }

    public void setReplenishmentName(String replenishmentName) {
        this.replenishmentName = replenishmentName;
    }

    public String getReplenishmentRemark() {
        return replenishmentRemark;
    }

    public void setReplenishmentRemark(String replenishmentRemark) {
        this.replenishmentRemark = replenishmentRemark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Static accessor that returns the same CREATOR instance on every call.
     */
    public static Parcelable.Creator<DeliveryVo> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Parcel values carry no names, so this order must match the Parcel constructor exactly.
        // Adding, removing or moving a field on only one side shifts every later read, for example
        // reading an int where a string was written.
        parcel.writeString(this.createTime);
        parcel.writeInt(this.createby);
        // Null strings survive the round trip, because writeString records null and readString
        // returns it.
        parcel.writeString(fileUrls);
        parcel.writeInt(flowId);
        parcel.writeString(hamal);
        parcel.writeInt(id);
        parcel.writeInt(iscomplete);
        parcel.writeInt(isreplenishment);
        parcel.writeInt(orderId);
        parcel.writeString(reDeliveryTime);
        parcel.writeString(remark);
        parcel.writeString(replenishmentName);
        parcel.writeString(replenishmentRemark);
        parcel.writeString(updateTime);
        // The flag goes out as byte 1 for true and 0 for false.
        parcel.writeByte((byte) (hasComplete ? 1 : 0));
    }

    /**
     * Rebuilds an object from a Parcel positioned at data written by writeToParcel, reading values
     * in the same sequence they were written.
     */
    protected DeliveryVo(Parcel src) {
        this.createTime = src.readString();
        this.createby = src.readInt();
        this.fileUrls = src.readString();
        this.flowId = src.readInt();
        this.hamal = src.readString();
        this.id = src.readInt();
        this.iscomplete = src.readInt();
        this.isreplenishment = src.readInt();
        this.orderId = src.readInt();
        this.reDeliveryTime = src.readString();
        this.remark = src.readString();
        this.replenishmentName = src.readString();
        this.replenishmentRemark = src.readString();
        this.updateTime = src.readString();
        // Any nonzero byte reads as true, so the 1 written above maps back to true and 0 maps back
        // to false.
        this.hasComplete = src.readByte() != 0;
    }

    @Override
    public String toString() {
        return "DeliveryVo{" +
                "createTime='" + createTime + '\'' +
                ", createby=" + createby +
                ", fileUrls='" + fileUrls + '\'' +
                ", flowId=" + flowId +
                ", hamal='" + hamal + '\'' +
                ", id=" + id +
                ", iscomplete=" + iscomplete +
                ", isreplenishment=" + isreplenishment +
                ", orderId=" + orderId +
                ", reDeliveryTime='" + reDeliveryTime + '\'' +
                ", remark='" + remark + '\'' +
                ", replenishmentName='" + replenishmentName + '\'' +
                ", replenishmentRemark='" + replenishmentRemark + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", hasComplete=" + hasComplete +
                '}';
    }

    /**
     * Builds an empty instance: strings start null, ints 0, and hasComplete false.
     */
    public DeliveryVo() {
    }

    /**
     * Parcelable requires this public static field named CREATOR. newArray returns an array of
     * nulls of the given size for the platform to fill.
     */
    public static final Parcelable.Creator<DeliveryVo> CREATOR = new Parcelable.Creator<DeliveryVo>() {
        public DeliveryVo createFromParcel(Parcel src) {
            return new DeliveryVo(src);
        }

        public DeliveryVo[] newArray(int size) {
            return new DeliveryVo[size];
        }
    };
}
