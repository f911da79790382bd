/*
 * Describes one order: identifying and customer text, status ints, times as text, the current flow
 * record, the flow history list, the product list and a per-stage summary of lists. The getters
 * and setters store and return values unchanged. writeToParcel flattens all 23 values into a
 * Parcel in a fixed order, descending into OrderFlowVo, its five nested records and
 * OrderFlowListVo. The Parcel constructor behind CREATOR reads them back in that order, so the
 * whole order tree crosses a Parcel boundary in one pass.
 */
package com.valbelor.cloud.model.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

import java.util.List;

/**
 * Of the 23 fields, 13 are Strings, 6 are ints, 2 are lists and 2 are single nested objects. The
 * ints default to 0 and all the others to null until set.
 */
public class OrderInfoVo extends BaseVO {
    //业绩归属店面
    private String achievementDept;
    //业绩归属人员
    private String achievementUser;
    //投诉日期
    private String complaintTime;
    //创建时间
    private String createTime;
    //客户信息
    private String customerInfo;
    //客户手机号
    private String customerPhone;
    //完结时间
    private String finishTime;
    //流程id
    private int flowId;
    //流程开始状态
    private int flowStartStatus;
    //流程状态
    private int flowStatus;
    //表ID
    private int id;
    //流程信息
    private OrderFlowVo orderFlow;
    //订单编号
    private String orderNo;
    //付款客户
    private String payCustomer;
    //排单日期
    private String peszTime;
    //产品名称
    private String productName;
    //备注
    private String remark;
    //销售状态
    private int saleStatus;
    //订单状态
    private int status;
    //更新时间
    private String updateTime;
    //流程记录
    private List<OrderFlowRecordVo> orderFlowRecordList;
    //产品信息
    private List<OrderMaterialInfoVo> orderMaterialInfoList;
    //订单各阶段状态信息集合
    private OrderFlowListVo orderFlowListVo;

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

    /**
     * flowId is a plain int stored next to the orderFlow object. Nothing here keeps it equal to
     * that object's id.
     */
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

    /**
     * Returns the nested flow object by reference, so edits made through it change this order's
     * data. It is null if none was set or parcelled.
     */
    public OrderFlowVo getOrderFlow() {
        return orderFlow;
    }

    public void setOrderFlow(OrderFlowVo orderFlow) {
        this.orderFlow = orderFlow;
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

    /**
     * Returns the list itself, not a copy. After unparcelling it is a fresh ArrayList built by
     * createTypedArrayList, or null if null was written.
     */
    public List<OrderFlowRecordVo> getOrderFlowRecordList() {
        return orderFlowRecordList;
    }

    public void setOrderFlowRecordList(List<OrderFlowRecordVo> orderFlowRecordList) {
        this.orderFlowRecordList = orderFlowRecordList;
    }

    public List<OrderMaterialInfoVo> getOrderMaterialInfoList() {
        return orderMaterialInfoList;
    }

    public void setOrderMaterialInfoList(List<OrderMaterialInfoVo> orderMaterialInfoList) {
        this.orderMaterialInfoList = orderMaterialInfoList;
    }

    public OrderFlowListVo getOrderFlowListVo() {
        return orderFlowListVo;
    }

    public void setOrderFlowListVo(OrderFlowListVo orderFlowListVo) {
        this.orderFlowListVo = orderFlowListVo;
    }





    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 23 values in the same order the Parcel constructor reads them. Reorder or add a value
     * on both sides together, since a mismatch shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.achievementDept);
        dest.writeString(this.achievementUser);
        dest.writeString(this.complaintTime);
        dest.writeString(this.createTime);
        dest.writeString(this.customerInfo);
        dest.writeString(this.customerPhone);
        dest.writeString(this.finishTime);
        dest.writeInt(this.flowId);
        dest.writeInt(this.flowStartStatus);
        dest.writeInt(this.flowStatus);
        dest.writeInt(this.id);
        // The flow record is written as its class name followed by its own 33 values, so this one
        // call writes the whole nested tree, including its five nested records.
        dest.writeParcelable(this.orderFlow, flags);
        dest.writeString(this.orderNo);
        dest.writeString(this.payCustomer);
        dest.writeString(this.peszTime);
        dest.writeString(this.productName);
        dest.writeString(this.remark);
        dest.writeInt(this.saleStatus);
        dest.writeInt(this.status);
        dest.writeString(this.updateTime);
        // A typed list stores a length, or -1 for null, and then each element's data without a
        // class name. Reading it back must therefore use the CREATOR of the exact element type.
        dest.writeTypedList(this.orderFlowRecordList);
        dest.writeTypedList(this.orderMaterialInfoList);
        dest.writeParcelable(this.orderFlowListVo, flags);
    }

    public OrderInfoVo() {
    }

    /**
     * Reads each value at the position writeToParcel wrote it. The constructor is protected, with
     * CREATOR as the public entry.
     */
    protected OrderInfoVo(Parcel in) {
        this.achievementDept = in.readString();
        this.achievementUser = in.readString();
        this.complaintTime = in.readString();
        this.createTime = in.readString();
        this.customerInfo = in.readString();
        this.customerPhone = in.readString();
        this.finishTime = in.readString();
        this.flowId = in.readInt();
        this.flowStartStatus = in.readInt();
        this.flowStatus = in.readInt();
        this.id = in.readInt();
        this.orderFlow = in.readParcelable(OrderFlowVo.class.getClassLoader());
        this.orderNo = in.readString();
        this.payCustomer = in.readString();
        this.peszTime = in.readString();
        this.productName = in.readString();
        this.remark = in.readString();
        this.saleStatus = in.readInt();
        this.status = in.readInt();
        this.updateTime = in.readString();
        // These element CREATORs must match the types written by writeTypedList. A null list comes
        // back as null and an empty one as an empty ArrayList.
        this.orderFlowRecordList = in.createTypedArrayList(OrderFlowRecordVo.CREATOR);
        this.orderMaterialInfoList = in.createTypedArrayList(OrderMaterialInfoVo.CREATOR);
        // Read last, matching its last position in writeToParcel. The OrderFlowListVo class loader
        // lets Parcel load the class named in the data.
        this.orderFlowListVo = in.readParcelable(OrderFlowListVo.class.getClassLoader());
    }

    /**
     * createFromParcel hands the parcel to the protected constructor, and newArray only allocates,
     * leaving every slot null.
     */
    public static final Parcelable.Creator<OrderInfoVo> CREATOR = new Parcelable.Creator<OrderInfoVo>() {
        @Override
        public OrderInfoVo createFromParcel(Parcel source) {
            return new OrderInfoVo(source);
        }

        @Override
        public OrderInfoVo[] newArray(int size) {
            return new OrderInfoVo[size];
        }
    };
}
