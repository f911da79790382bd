/*
 * Holds one record as plain fields with getters and setters, and moves it between components
 * through Android Parcels. writeToParcel writes the fields in a fixed order. The protected Parcel
 * constructor reads them back in the same order, and CREATOR is how the platform rebuilds
 * instances from a Parcel. toString lists every field for logging. No value is validated: ints
 * default to 0 and strings to null until a setter runs.
 */
package com.valbelor.cloud.model.retreat.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

public class RetreatVo extends BaseVO {

    /**
     * Timestamps are kept as the strings received and are never parsed or formatted in this class.
     */
    private String createTime;
    private int createby;
    /**
     * A single string; this class does not split or check its contents.
     */
    private String fileUrls;
    private int flowId;
    private int id;
    private int isComplete;
    private String noretreatReason;
    private String noretreatRemark;
    private int orderId;
    private String reDeliveryTime;
    private String remark;
    private String retreatName;
    private String retreatRemark;
    private String updateTime;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(int isComplete) {
        this.isComplete = isComplete;
    }

    public String getNoretreatReason() {
        return noretreatReason;
    }

    public void setNoretreatReason(String noretreatReason) {
        this.noretreatReason = noretreatReason;
    }

    public String getNoretreatRemark() {
        return noretreatRemark;
    }

    public void setNoretreatRemark(String noretreatRemark) {
        this.noretreatRemark = noretreatRemark;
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

    public String getRetreatName() {
        return retreatName;
    }

    public void setRetreatName(String retreatName) {
        this.retreatName = retreatName;
    }

    public String getRetreatRemark() {
        return retreatRemark;
    }

    public void setRetreatRemark(String retreatRemark) {
        this.retreatRemark = retreatRemark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly. When
     * adding a field, put it at the same position in both, or every later value is read into the
     * wrong field. The flags argument is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeInt(this.createby);
        dest.writeString(this.fileUrls);
        dest.writeInt(this.flowId);
        dest.writeInt(this.id);
        dest.writeInt(this.isComplete);
        dest.writeString(this.noretreatReason);
        dest.writeString(this.noretreatRemark);
        dest.writeInt(this.orderId);
        dest.writeString(this.reDeliveryTime);
        dest.writeString(this.remark);
        dest.writeString(this.retreatName);
        dest.writeString(this.retreatRemark);
        dest.writeString(this.updateTime);
    }

    /**
     * Leaves every int at 0 and every string at null until the setters fill them.
     */
    public RetreatVo() {
    }

    /**
     * Reads strings and ints in exactly the order writeToParcel wrote them; writeString keeps
     * nulls, so a null remark comes back as null.
     */
    protected RetreatVo(Parcel in) {
        this.createTime = in.readString();
        this.createby = in.readInt();
        this.fileUrls = in.readString();
        this.flowId = in.readInt();
        this.id = in.readInt();
        this.isComplete = in.readInt();
        this.noretreatReason = in.readString();
        this.noretreatRemark = in.readString();
        this.orderId = in.readInt();
        this.reDeliveryTime = in.readString();
        this.remark = in.readString();
        this.retreatName = in.readString();
        this.retreatRemark = in.readString();
        this.updateTime = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR for the Parcelable mechanism to find it when
     * recreating a RetreatVo.
     */
    public static final Parcelable.Creator<RetreatVo> CREATOR = new Parcelable.Creator<RetreatVo>() {
        @Override
        public RetreatVo createFromParcel(Parcel source) {
            return new RetreatVo(source);
        }

        @Override
        public RetreatVo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the platform fills
            // them.
            return new RetreatVo[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not. A null string still gets
        // quotes, so an unset createTime prints as createTime='null', while an unset id prints as
        // id=0.
        return "RetreatVo{" +
                "createTime='" + createTime + '\'' +
                ", createby=" + createby +
                ", fileUrls='" + fileUrls + '\'' +
                ", flowId=" + flowId +
                ", id=" + id +
                ", isComplete=" + isComplete +
                ", noretreatReason='" + noretreatReason + '\'' +
                ", noretreatRemark='" + noretreatRemark + '\'' +
                ", orderId=" + orderId +
                ", reDeliveryTime='" + reDeliveryTime + '\'' +
                ", remark='" + remark + '\'' +
                ", retreatName='" + retreatName + '\'' +
                ", retreatRemark='" + retreatRemark + '\'' +
                ", updateTime='" + updateTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }
}
