/*
 * Holds one named spec entry (name, spec name and spec value, all strings) and lets Android pass
 * it between components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * fields in the same order. CREATOR is what Parcel APIs such as createTypedArrayList use to
 * rebuild instances.
 */
package com.valbelor.cloud.model.measure.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

public class MeasureSpecVo extends BaseVO {

    private String name;
    private String specName;
    private String specValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSpecValue() {
        return specValue;
    }

    public void setSpecValue(String specValue) {
        this.specValue = specValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: the Parcel constructor reads name, specName and
        // specValue back in exactly this sequence, so a new field must go at the same position in
        // both.
        dest.writeString(this.name);
        dest.writeString(this.specName);
        dest.writeString(this.specValue);
    }

    public MeasureSpecVo() {
    }

    protected MeasureSpecVo(Parcel in) {
        this.name = in.readString();
        this.specName = in.readString();
        this.specValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MeasureSpecVo> CREATOR = new Parcelable.Creator<MeasureSpecVo>() {
        @Override
        public MeasureSpecVo createFromParcel(Parcel source) {
            return new MeasureSpecVo(source);
        }

        @Override
        public MeasureSpecVo[] newArray(int size) {
            return new MeasureSpecVo[size];
        }
    };
}
