/*
 * Holds five separate lists of strings, one per stage list named on the fields, and moves them
 * across Android Parcel boundaries. writeToParcel writes the lists in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * change together. The class does not validate or copy any list: what a setter receives is what
 * the getter returns and what gets written.
 */
package com.valbelor.cloud.model.order.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

import java.util.List;

public class OrderFlowListVo extends BaseVO {

    /**
     * Any of these lists may be null. writeStringList records null as a negative length and
     * createStringArrayList turns that back into null, so null survives a round trip and does not
     * become an empty list.
     */
    private List<String> measureVoList;
    private List<String> installVoList;
    private List<String> deliveryVoList;
    private List<String> retreatVoList;
    private List<String> complaintVoList;

    public List<String> getMeasureVoList() {
        return measureVoList;
    }

    public void setMeasureVoList(List<String> measureVoList) {
        this.measureVoList = measureVoList;
    }

    public List<String> getInstallVoList() {
        return installVoList;
    }

    public void setInstallVoList(List<String> installVoList) {
        this.installVoList = installVoList;
    }

    public List<String> getDeliveryVoList() {
        return deliveryVoList;
    }

    public void setDeliveryVoList(List<String> deliveryVoList) {
        this.deliveryVoList = deliveryVoList;
    }

    public List<String> getRetreatVoList() {
        return retreatVoList;
    }

    public void setRetreatVoList(List<String> retreatVoList) {
        this.retreatVoList = retreatVoList;
    }

    public List<String> getComplaintVoList() {
        return complaintVoList;
    }

    public void setComplaintVoList(List<String> complaintVoList) {
        this.complaintVoList = complaintVoList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.measureVoList);
        dest.writeStringList(this.installVoList);
        dest.writeStringList(this.deliveryVoList);
        dest.writeStringList(this.retreatVoList);
        dest.writeStringList(this.complaintVoList);
    }

    public OrderFlowListVo() {
    }

    protected OrderFlowListVo(Parcel in) {
        // Reads in exactly the write order. A non-null list comes back as a new ArrayList,
        // whatever List type was set before writing.
        this.measureVoList = in.createStringArrayList();
        this.installVoList = in.createStringArrayList();
        this.deliveryVoList = in.createStringArrayList();
        this.retreatVoList = in.createStringArrayList();
        this.complaintVoList = in.createStringArrayList();
    }

    /**
     * Android uses this public static CREATOR to rebuild instances, for example when OrderInfoVo
     * reads one with readParcelable.
     */
    public static final Parcelable.Creator<OrderFlowListVo> CREATOR = new Parcelable.Creator<OrderFlowListVo>() {
        @Override
        public OrderFlowListVo createFromParcel(Parcel source) {
            return new OrderFlowListVo(source);
        }

        @Override
        public OrderFlowListVo[] newArray(int size) {
            return new OrderFlowListVo[size];
        }
    };
}
