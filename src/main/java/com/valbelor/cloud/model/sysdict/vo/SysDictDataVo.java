/*
 * Carries one system dictionary entry (type, value and status) between Android components as a
 * Parcelable. The three strings are written to and read from the Parcel in one fixed order, and
 * CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.valbelor.cloud.model.sysdict.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

/**
 * 系统字典数据
 */
public class SysDictDataVo extends BaseVO {

    private String dictType;
    private String dictValue;
    private String status;

    public SysDictDataVo() {
    }

    public void setDictType(String dictType) {
        this.dictType = dictType;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (type, value, status) must match the read order in the Parcel
        // constructor, or fields come back swapped.
        dest.writeString(this.dictType);
        dest.writeString(this.dictValue);
        dest.writeString(this.status);
    }

    protected SysDictDataVo(Parcel in) {
        // Reads in the same order writeToParcel wrote; adding a field means adding it at the same
        // position in both.
        this.dictType = in.readString();
        this.dictValue = in.readString();
        this.status = in.readString();
    }

    /**
     * The platform looks up this static field by name to rebuild a SysDictDataVo from a Parcel or
     * to size an array of them.
     */
    public static final Parcelable.Creator<SysDictDataVo> CREATOR = new Parcelable.Creator<SysDictDataVo>() {
        @Override
        public SysDictDataVo createFromParcel(Parcel source) {
            return new SysDictDataVo(source);
        }

        @Override
        public SysDictDataVo[] newArray(int size) {
            return new SysDictDataVo[size];
        }
    };
}
