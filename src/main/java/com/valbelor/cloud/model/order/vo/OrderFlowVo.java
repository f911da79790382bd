/*
 * Carries one order flow record: the booking name, source and time, complaint handling details,
 * planned and PC-updated status and time, owner data, and up to five nested records for a
 * completed complaint, delivery, install, measure or retreat. Values go in through plain setters
 * and come out through getters, with no checks or derived values. Parcelling writes all 33 values
 * in declaration order in writeToParcel and reads them back in the same order in the Parcel
 * constructor, which CREATOR invokes. The nested records go through their own Parcelable code.
 */
package com.valbelor.cloud.model.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;
import com.valbelor.cloud.model.aftersale.vo.ComplaintVo;
import com.valbelor.cloud.model.delivery.vo.DeliveryVo;
import com.valbelor.cloud.model.install.vo.InstallVo;
import com.valbelor.cloud.model.measure.vo.MeasureVo;
import com.valbelor.cloud.model.retreat.vo.RetreatVo;

/**
 * Of the 33 fields, 8 are ints, 5 are nested Parcelable records and the other 20 are Strings. The
 * ints start at 0 and can never be null, so a status that was never set reads as 0 both before and
 * after parcelling. The Strings and nested records stay null until set.
 */
public class OrderFlowVo extends BaseVO {

	//预约人姓名
    private String appointmentName;
    //预约来源
    private String appointmentSource;
    //预约时间
    private String appointmentTime;
    //审核状态
    private int auditStatus;
    //投诉详情
    private String complaintDetail;
    //投诉文件
    private String complaintFiles;
    //投诉处理方式
    private String complaintHandleContent;
    //投诉处理是否产生费用
    private String complaintHandleIsPay;
    //投诉处理产生费用金额
    private String complaintHandlePrice;
    //投诉处理原因分类
    private String complaintHandleReason;
    //投诉处理原因分类描述
    private String complaintHandleReasonDesc;
    //投诉处理类型
    private String complaintHandleType;
    //投诉概述
    private String complaintOutline;
    //完成投诉信息
    private ComplaintVo completeComplaint;
    //完成配送信息
    private DeliveryVo completeDelivery;
    //完成安装信息
    private InstallVo completeInstall;
    //完成测量单信息
    private MeasureVo completeMeasure;
    //完成取消信息
    private RetreatVo completeRetreat;
    //创建人
    private int createBy;
    //创建时间
    private String createTime;
    //流程状态
    private int flowStatus;
    //表id
    private int id;
    //订单id
    private int orderId;
    //pc端更新之后的流程详情
    private String pcUpdateFlowDetail;
    //pc端更新之后的流程状态
    private int pcUpdateFlowStatus;
    //pc端更新之后的计划时间
    private String pcUpdatePlanTime;
    //计划状态
    private int planStatus;
    //计划时间
    private String planTime;
    //备注
    private String remark;
    //更新时间
    private String updateTime;
    //所属用户id
    private int userId;
    //所属用户姓名
    private String userName;
    //所属用户手机号
    private String userPhone;

    public String getAppointmentName() {
        return appointmentName;
    }

    public void setAppointmentName(String appointmentName) {
        this.appointmentName = appointmentName;
    }

    public String getAppointmentSource() {
        return appointmentSource;
    }

    public void setAppointmentSource(String appointmentSource) {
        this.appointmentSource = appointmentSource;
    }

    /**
     * Times are held as the text that was set. Nothing in this class parses, formats or compares
     * them, so any format check is the caller's job.
     */
    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getComplaintDetail() {
        return complaintDetail;
    }

    public void setComplaintDetail(String complaintDetail) {
        this.complaintDetail = complaintDetail;
    }

    public String getComplaintFiles() {
        return complaintFiles;
    }

    public void setComplaintFiles(String complaintFiles) {
        this.complaintFiles = complaintFiles;
    }

    public String getComplaintHandleContent() {
        return complaintHandleContent;
    }

    public void setComplaintHandleContent(String complaintHandleContent) {
        this.complaintHandleContent = complaintHandleContent;
    }

    public String getComplaintHandleIsPay() {
        return complaintHandleIsPay;
    }

    public void setComplaintHandleIsPay(String complaintHandleIsPay) {
        this.complaintHandleIsPay = complaintHandleIsPay;
    }

    /**
     * The price is kept as a String, not a number, so no rounding or parsing happens here.
     * Whatever text was set is what gets parcelled.
     */
    public String getComplaintHandlePrice() {
        return complaintHandlePrice;
    }

    public void setComplaintHandlePrice(String complaintHandlePrice) {
        this.complaintHandlePrice = complaintHandlePrice;
    }

    public String getComplaintHandleReason() {
        return complaintHandleReason;
    }

    public void setComplaintHandleReason(String complaintHandleReason) {
        this.complaintHandleReason = complaintHandleReason;
    }

    public String getComplaintHandleReasonDesc() {
        return complaintHandleReasonDesc;
    }

    public void setComplaintHandleReasonDesc(String complaintHandleReasonDesc) {
        this.complaintHandleReasonDesc = complaintHandleReasonDesc;
    }

    public String getComplaintHandleType() {
        return complaintHandleType;
    }

    public void setComplaintHandleType(String complaintHandleType) {
        this.complaintHandleType = complaintHandleType;
    }

    public String getComplaintOutline() {
        return complaintOutline;
    }

    public void setComplaintOutline(String complaintOutline) {
        this.complaintOutline = complaintOutline;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned record are
     * seen by this object. It is null when no completed complaint was set or none came out of the
     * parcel, and the other four nested getters behave the same way.
     */
    public ComplaintVo getCompleteComplaint() {
        return completeComplaint;
    }

    public void setCompleteComplaint(ComplaintVo completeComplaint) {
        this.completeComplaint = completeComplaint;
    }

    public DeliveryVo getCompleteDelivery() {
        return completeDelivery;
    }

    public void setCompleteDelivery(DeliveryVo completeDelivery) {
        this.completeDelivery = completeDelivery;
    }

    public InstallVo getCompleteInstall() {
        return completeInstall;
    }

    public void setCompleteInstall(InstallVo completeInstall) {
        this.completeInstall = completeInstall;
    }

    public MeasureVo getCompleteMeasure() {
        return completeMeasure;
    }

    public void setCompleteMeasure(MeasureVo completeMeasure) {
        this.completeMeasure = completeMeasure;
    }

    public RetreatVo getCompleteRetreat() {
        return completeRetreat;
    }

    public void setCompleteRetreat(RetreatVo completeRetreat) {
        this.completeRetreat = completeRetreat;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(int flowStatus) {
        this.flowStatus = flowStatus;
    }

    /**
     * id and orderId are separate ints. Both are 0 when unset, which cannot be told apart from a
     * real 0 here.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPcUpdateFlowDetail() {
        return pcUpdateFlowDetail;
    }

    public void setPcUpdateFlowDetail(String pcUpdateFlowDetail) {
        this.pcUpdateFlowDetail = pcUpdateFlowDetail;
    }

    /**
     * pcUpdateFlowStatus is a separate int beside flowStatus. The class never copies one into the
     * other, so each must be set on its own.
     */
    public int getPcUpdateFlowStatus() {
        return pcUpdateFlowStatus;
    }

    public void setPcUpdateFlowStatus(int pcUpdateFlowStatus) {
        this.pcUpdateFlowStatus = pcUpdateFlowStatus;
    }

    public String getPcUpdatePlanTime() {
        return pcUpdatePlanTime;
    }

    public void setPcUpdatePlanTime(String pcUpdatePlanTime) {
        this.pcUpdatePlanTime = pcUpdatePlanTime;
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

    /**
     * userId, userName and userPhone are stored independently. Setting one neither updates nor
     * checks the others.
     */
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



    /**
     * Returns 0, so this object reports no file descriptors among its contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 33 values strictly in the order the Parcel constructor reads them. Parcel stores
     * no field names, so moving, adding or dropping a write without the same change in the
     * constructor shifts every later read. For example, inserting a String after auditStatus here
     * alone would make complaintDetail receive that new String, each following field receive its
     * neighbour's value, and ints be read from String data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appointmentName);
        dest.writeString(this.appointmentSource);
        dest.writeString(this.appointmentTime);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.complaintDetail);
        dest.writeString(this.complaintFiles);
        dest.writeString(this.complaintHandleContent);
        dest.writeString(this.complaintHandleIsPay);
        dest.writeString(this.complaintHandlePrice);
        dest.writeString(this.complaintHandleReason);
        dest.writeString(this.complaintHandleReasonDesc);
        dest.writeString(this.complaintHandleType);
        dest.writeString(this.complaintOutline);
        // Each nested record is written as its class name followed by its own data, and a null
        // record writes only a null marker. The flags are passed on unchanged, so the nested
        // writes see the same write context.
        dest.writeParcelable(this.completeComplaint, flags);
        dest.writeParcelable(this.completeDelivery, flags);
        dest.writeParcelable(this.completeInstall, flags);
        dest.writeParcelable(this.completeMeasure, flags);
        dest.writeParcelable(this.completeRetreat, flags);
        dest.writeInt(this.createBy);
        dest.writeString(this.createTime);
        dest.writeInt(this.flowStatus);
        dest.writeInt(this.id);
        dest.writeInt(this.orderId);
        dest.writeString(this.pcUpdateFlowDetail);
        dest.writeInt(this.pcUpdateFlowStatus);
        dest.writeString(this.pcUpdatePlanTime);
        dest.writeInt(this.planStatus);
        dest.writeString(this.planTime);
        dest.writeString(this.remark);
        dest.writeString(this.updateTime);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userPhone);
    }

    /**
     * Leaves every String and nested record null and every int 0. Values arrive only through the
     * setters afterwards.
     */
    public OrderFlowVo() {
    }

    /**
     * Rebuilds the object from a parcel produced by writeToParcel, reading each value at the same
     * position it was written. The constructor is protected, and CREATOR is the public way in.
     */
    protected OrderFlowVo(Parcel in) {
        this.appointmentName = in.readString();
        this.appointmentSource = in.readString();
        this.appointmentTime = in.readString();
        this.auditStatus = in.readInt();
        this.complaintDetail = in.readString();
        this.complaintFiles = in.readString();
        this.complaintHandleContent = in.readString();
        this.complaintHandleIsPay = in.readString();
        this.complaintHandlePrice = in.readString();
        this.complaintHandleReason = in.readString();
        this.complaintHandleReasonDesc = in.readString();
        this.complaintHandleType = in.readString();
        this.complaintOutline = in.readString();
        // Each nested record is read with the class loader of its declared type, which Parcel uses
        // to load the class named in the data and find its CREATOR. A null marker yields null.
        this.completeComplaint = in.readParcelable(ComplaintVo.class.getClassLoader());
        this.completeDelivery = in.readParcelable(DeliveryVo.class.getClassLoader());
        this.completeInstall = in.readParcelable(InstallVo.class.getClassLoader());
        this.completeMeasure = in.readParcelable(MeasureVo.class.getClassLoader());
        this.completeRetreat = in.readParcelable(RetreatVo.class.getClassLoader());
        this.createBy = in.readInt();
        this.createTime = in.readString();
        this.flowStatus = in.readInt();
        this.id = in.readInt();
        this.orderId = in.readInt();
        this.pcUpdateFlowDetail = in.readString();
        this.pcUpdateFlowStatus = in.readInt();
        this.pcUpdatePlanTime = in.readString();
        this.planStatus = in.readInt();
        this.planTime = in.readString();
        this.remark = in.readString();
        this.updateTime = in.readString();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userPhone = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to unmarshal the class, for example when
     * readParcelable meets an OrderFlowVo. createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<OrderFlowVo> CREATOR = new Parcelable.Creator<OrderFlowVo>() {
        @Override
        public OrderFlowVo createFromParcel(Parcel source) {
            return new OrderFlowVo(source);
        }

        @Override
        public OrderFlowVo[] newArray(int size) {
            return new OrderFlowVo[size];
        }
    };
}
