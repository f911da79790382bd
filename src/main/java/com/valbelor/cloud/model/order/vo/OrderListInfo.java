/*
 * Holds one order row's fields as a mutable bean and carries it across Android component
 * boundaries through the Parcelable contract. writeToParcel flattens all twenty-five fields in a
 * fixed sequence, and the protected Parcel constructor, which CREATOR.createFromParcel calls,
 * reads them back in exactly that sequence. A Parcel carries no field names, so these two lists
 * are the only schema: adding, removing or reordering a field means changing both together.
 * Strings travel as nullable values and ints as primitives, so an unset int comes back as 0.
 */
package com.valbelor.cloud.model.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * ========================================
 * 功能说明:订单实体类
 * ========================================
 */
public class OrderListInfo extends BaseVO {

    /**
     * Declaration order here matches the order used by writeToParcel and the Parcel constructor,
     * which makes it easier to check that the two stay in step.
     */
    private String achievementDept;
    private String achievementUser;
    /**
     * Status-like values are primitive ints, so an instance built with the no-arg constructor
     * reports 0 for each of them until a setter is called.
     */
    private int auditStatus;
    /**
     * Time values are kept as Strings exactly as set; nothing in this class parses or formats
     * them.
     */
    private String complaintTime;
    private String createTime;
    private String customerInfo;
    private String customerPhone;
    private String finishTime;
    private int flowId;
    private int flowStartStatus;
    private int flowStatus;
    private int id;
    private String orderNo;
    private String payCustomer;
    private String peszTime;
    private int planStatus;
    private String planTime;
    private String productName;
    private String remark;
    private int saleStatus;
    private int status;
    private String updateTime;
    private String submitTime;//提交时间
    private int currentFlowStatus;//当前流程状态
    /**
     * Written and read last in the parcel, right after currentFlowStatus; its accessors sit at the
     * end of the class.
     */
    private String lastSubmitTime;

    public int getCurrentFlowStatus() {
        return currentFlowStatus;
    }

    public void setCurrentFlowStatus(int currentFlowStatus) {
        this.currentFlowStatus = currentFlowStatus;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getAchievementDept() {
        return achievementDept;
    }

    public void setAchievementDept(String achievementDept) {
        this.achievementDept = achievementDept;
    }

    public String getAchievementUser() {
        return achievementUser;
    }

    public void setAchievementUser(String achievementUser) {
        this.achievementUser = achievementUser;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getComplaintTime() {
        return complaintTime;
    }

    public void setComplaintTime(String complaintTime) {
        this.complaintTime = complaintTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(String customerInfo) {
        this.customerInfo = customerInfo;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getFlowId() {
        return flowId;
    }

    public void setFlowId(int flowId) {
        this.flowId = flowId;
    }

    public int getFlowStartStatus() {
        return flowStartStatus;
    }

    public void setFlowStartStatus(int flowStartStatus) {
        this.flowStartStatus = flowStartStatus;
    }

    public int getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(int flowStatus) {
        this.flowStatus = flowStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayCustomer() {
        return payCustomer;
    }

    public void setPayCustomer(String payCustomer) {
        this.payCustomer = payCustomer;
    }

    public String getPeszTime() {
        return peszTime;
    }

    public void setPeszTime(String peszTime) {
        this.peszTime = peszTime;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, the only case the
        // CONTENTS_FILE_DESCRIPTOR flag would signal.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write has a matching read at the same position in the Parcel constructor;
        // writeString accepts null, so unset String fields come back as null after the round trip,
        // and flags goes unused since no nested Parcelable is written.
        dest.writeString(this.achievementDept);
        dest.writeString(this.achievementUser);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.complaintTime);
        dest.writeString(this.createTime);
        dest.writeString(this.customerInfo);
        dest.writeString(this.customerPhone);
        dest.writeString(this.finishTime);
        dest.writeInt(this.flowId);
        dest.writeInt(this.flowStartStatus);
        dest.writeInt(this.flowStatus);
        dest.writeInt(this.id);
        dest.writeString(this.orderNo);
        dest.writeString(this.payCustomer);
        dest.writeString(this.peszTime);
        dest.writeInt(this.planStatus);
        dest.writeString(this.planTime);
        dest.writeString(this.productName);
        dest.writeString(this.remark);
        dest.writeInt(this.saleStatus);
        dest.writeInt(this.status);
        dest.writeString(this.updateTime);
        // These three writes (submitTime, currentFlowStatus, lastSubmitTime) must stay the final
        // three reads as well; moving one would make readInt consume string data and shift every
        // later field.
        dest.writeString(this.submitTime);
        dest.writeInt(this.currentFlowStatus);
        dest.writeString(this.lastSubmitTime);
    }

    /**
     * Public no-arg constructor for building an instance through the setters; all Strings start as
     * null and all ints as 0.
     */
    public OrderListInfo() {
    }

    /**
     * Reads in the order writeToParcel wrote, e.g. the fourth value read is complaintTime because
     * the fourth value written was complaintTime; reading it with readInt instead would misalign
     * every field after it.
     */
    protected OrderListInfo(Parcel in) {
        this.achievementDept = in.readString();
        this.achievementUser = in.readString();
        this.auditStatus = in.readInt();
        this.complaintTime = in.readString();
        this.createTime = in.readString();
        this.customerInfo = in.readString();
        this.customerPhone = in.readString();
        this.finishTime = in.readString();
        this.flowId = in.readInt();
        this.flowStartStatus = in.readInt();
        this.flowStatus = in.readInt();
        this.id = in.readInt();
        this.orderNo = in.readString();
        this.payCustomer = in.readString();
        this.peszTime = in.readString();
        this.planStatus = in.readInt();
        this.planTime = in.readString();
        this.productName = in.readString();
        this.remark = in.readString();
        this.saleStatus = in.readInt();
        this.status = in.readInt();
        this.updateTime = in.readString();
        this.submitTime = in.readString();
        this.currentFlowStatus = in.readInt();
        this.lastSubmitTime =in.readString();

    }

    /**
     * Android finds this static field by the name CREATOR when unparceling, so it has to stay
     * public, static and keep that name.
     */
    public static final Parcelable.Creator<OrderListInfo> CREATOR = new Parcelable.Creator<OrderListInfo>() {
        @Override
        public OrderListInfo createFromParcel(Parcel source) {
            // Delegates to the protected constructor, which consumes exactly the values
            // writeToParcel produced.
            return new OrderListInfo(source);
        }

        @Override
        public OrderListInfo[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the platform fills when
            // unparceling arrays of this type.
            return new OrderListInfo[size];
        }
    };

    public String getLastSubmitTime() {
        return lastSubmitTime;
    }

    public void setLastSubmitTime(String lastSubmitTime) {
        this.lastSubmitTime = lastSubmitTime;
    }
}
