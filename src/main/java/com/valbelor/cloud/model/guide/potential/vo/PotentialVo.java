/*
 * Holds one contact record with address, phone, budget and renovation area, plan and style, plus a
 * pinyin key and a selection flag. It can be passed between Android components as a Parcelable and
 * listed by the indexablerv library as an IndexableEntity. The Parcel constructor reads fields in
 * exactly the order and types that writeToParcel writes them, so the two must always change
 * together. The index methods use name as the indexed field and keep the pinyin the list hands
 * back for it.
 */
package com.valbelor.cloud.model.guide.potential.vo;

import android.os.Parcel;
import android.os.Parcelable;

import me.yokeyword.indexablerv.IndexableEntity;

public class PotentialVo implements IndexableEntity, Parcelable {

    private String address;
    private String budget;
    private int createBy;
    private String createTime;
    private int id;
    private String name;
    private String phone;
    private String renovationArea;
    private String renovationPlan;
    private String renovationStyle;
    private String updateTime;
    /**
     * pinyin of name
     */
    private String pinyin;

    /**
     * Per-item selection state. It travels through the parcel as one byte, so a selected item
     * stays selected after being passed to another screen.
     */
    private boolean select = false;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRenovationArea() {
        return renovationArea;
    }

    public void setRenovationArea(String renovationArea) {
        this.renovationArea = renovationArea;
    }

    public String getRenovationPlan() {
        return renovationPlan;
    }

    public void setRenovationPlan(String renovationPlan) {
        this.renovationPlan = renovationPlan;
    }

    public String getRenovationStyle() {
        return renovationStyle;
    }

    public void setRenovationStyle(String renovationStyle) {
        this.renovationStyle = renovationStyle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Needed for callers that fill the object through setters. Until then, strings stay null, ints
     * stay 0 and select stays false.
     */
    public PotentialVo() {
    }

    /**
     * Mirrors writeToParcel field for field. If one read is moved or its type changed, every later
     * field is misaligned.
     */
    protected PotentialVo(Parcel in) {
        address = in.readString();
        budget = in.readString();
        createBy = in.readInt();
        createTime = in.readString();
        id = in.readInt();
        name = in.readString();
        phone = in.readString();
        renovationArea = in.readString();
        renovationPlan = in.readString();
        renovationStyle = in.readString();
        updateTime = in.readString();
        pinyin = in.readString();
        // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
        select = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(budget);
        dest.writeInt(createBy);
        dest.writeString(createTime);
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(renovationArea);
        dest.writeString(renovationPlan);
        dest.writeString(renovationStyle);
        dest.writeString(updateTime);
        dest.writeString(pinyin);
        // Encodes the boolean as 1 for true and 0 for false, matching the read in the Parcel
        // constructor.
        dest.writeByte((byte) (select ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 declares that the written contents carry no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild objects through the Parcel
     * constructor and to size arrays when unparceling lists.
     */
    public static final Creator<PotentialVo> CREATOR = new Creator<PotentialVo>() {
        @Override
        public PotentialVo createFromParcel(Parcel in) {
            return new PotentialVo(in);
        }

        @Override
        public PotentialVo[] newArray(int size) {
            return new PotentialVo[size];
        }
    };

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexByValue) {
        this.name = indexByValue;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returns the same shared CREATOR instance, not a new one.
     */
    public static Creator<PotentialVo> getCREATOR() {
        return CREATOR;
    }
}
