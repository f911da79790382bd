/*
 * Carries one measurement record (ids, creator, timestamps and several text fields kept as
 * strings) together with its list of MeasureSpecVo entries, and makes it Parcelable so it can
 * travel in Intents or Bundles. Serialization is purely positional: writeToParcel emits the fields
 * in one fixed order and the Parcel constructor reads them back in that same order. The spec list
 * is nested through MeasureSpecVo.CREATOR. Getters and setters read and write the fields directly
 * with no checks, so any string or the list may be null and any int may be 0.
 */
package com.valbelor.cloud.model.measure.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

import java.util.List;

public class MeasureVo extends BaseVO {

    /**
     * The numeric ids and flags are plain ints, so a record built with the no-arg constructor and
     * never set holds 0 in each of them, not null.
     */
    private int createBy;
    private String createTime;
    private String fileUrls;
    private String floorArea;
    private int flowId;
    private String footLine;
    private int id;
    private int isRetest;
    private String layeringDzj;
    private String layeringPk;
    private String layeringXzj;
    private int orderId;
    private String remark;
    private String testFile;
    private String updateTime;
    /**
     * The getter returns this stored list itself, so changes made through it change this object.
     * It is parcelled as a typed list, so every element must be a MeasureSpecVo.
     */
    private List<MeasureSpecVo> completeMeasureSpecList;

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

    public String getFloorArea() {
        return floorArea;
    }

    public void setFloorArea(String floorArea) {
        this.floorArea = floorArea;
    }

    public String getFootLine() {
        return footLine;
    }

    public void setFootLine(String footLine) {
        this.footLine = footLine;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsRetest() {
        return isRetest;
    }

    public void setIsRetest(int isRetest) {
        this.isRetest = isRetest;
    }

    public String getLayeringDzj() {
        return layeringDzj;
    }

    public void setLayeringDzj(String layeringDzj) {
        this.layeringDzj = layeringDzj;
    }

    public String getLayeringPk() {
        return layeringPk;
    }

    public void setLayeringPk(String layeringPk) {
        this.layeringPk = layeringPk;
    }

    public String getLayeringXzj() {
        return layeringXzj;
    }

    public void setLayeringXzj(String layeringXzj) {
        this.layeringXzj = layeringXzj;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTestFile() {
        return testFile;
    }

    public void setTestFile(String testFile) {
        this.testFile = testFile;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<MeasureSpecVo> getCompleteMeasureSpecList() {
        return completeMeasureSpecList;
    }

    public void setCompleteMeasureSpecList(List<MeasureSpecVo> completeMeasureSpecList) {
        this.completeMeasureSpecList = completeMeasureSpecList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order in this method defines the parcel layout. Ints and strings are
        // interleaved (createBy, createTime, fileUrls, floorArea, flowId, …) and the constructor
        // below must mirror the sequence exactly. Parcel stores no field names, so one mismatch
        // would shift every later read.
        dest.writeInt(this.createBy);
        dest.writeString(this.createTime);
        dest.writeString(this.fileUrls);
        dest.writeString(this.floorArea);
        dest.writeInt(this.flowId);
        dest.writeString(this.footLine);
        dest.writeInt(this.id);
        dest.writeInt(this.isRetest);
        dest.writeString(this.layeringDzj);
        dest.writeString(this.layeringPk);
        dest.writeString(this.layeringXzj);
        dest.writeInt(this.orderId);
        dest.writeString(this.remark);
        dest.writeString(this.testFile);
        dest.writeString(this.updateTime);
        // writeTypedList records the element count first and then writes each element through its
        // own writeToParcel. A null list is written as a marker, so the reader gets null back
        // rather than an empty list.
        dest.writeTypedList(this.completeMeasureSpecList);
    }

    public MeasureVo() {
    }

    protected MeasureVo(Parcel in) {
        this.createBy = in.readInt();
        this.createTime = in.readString();
        this.fileUrls = in.readString();
        this.floorArea = in.readString();
        this.flowId = in.readInt();
        this.footLine = in.readString();
        this.id = in.readInt();
        this.isRetest = in.readInt();
        this.layeringDzj = in.readString();
        this.layeringPk = in.readString();
        this.layeringXzj = in.readString();
        this.orderId = in.readInt();
        this.remark = in.readString();
        this.testFile = in.readString();
        this.updateTime = in.readString();
        // Read last because it was written last. createTypedArrayList uses MeasureSpecVo.CREATOR
        // to rebuild each element and returns a new ArrayList, or null if a null list was written.
        this.completeMeasureSpecList = in.createTypedArrayList(MeasureSpecVo.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing parcelled here is a file descriptor.
        return 0;
    }

    public static final Parcelable.Creator<MeasureVo> CREATOR = new Parcelable.Creator<MeasureVo>() {
        @Override
        public MeasureVo createFromParcel(Parcel source) {
            return new MeasureVo(source);
        }

        @Override
        public MeasureVo[] newArray(int size) {
            return new MeasureVo[size];
        }
    };
}
