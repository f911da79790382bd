/*
 * Holds an appointment count and its time as a parcelable value object that can be passed between
 * Android components. The Parcel constructor and writeToParcel must handle the two fields in the
 * same order.
 */
package com.valbelor.cloud.model.guide.appointment.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.valbelor.cloud.base.vo.BaseVO;

public class AppointementCount extends BaseVO {

    private Integer appointmentCount;
    private String appointmentTime;

    public Integer getAppointmentCount() {
        return appointmentCount;
    }

    public void setAppointmentCount(Integer appointmentCount) {
        this.appointmentCount = appointmentCount;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public AppointementCount() {
    }

    protected AppointementCount(Parcel in) {
        // The count is read first and the time second, matching writeToParcel. Using readValue
        // with Integer's class loader restores a null count as null.
        appointmentCount = (Integer) in.readValue(Integer.class.getClassLoader());
        appointmentTime = in.readString();
    }

    public static final Parcelable.Creator<AppointementCount> CREATOR = new Parcelable.Creator<AppointementCount>() {
        @Override
        public AppointementCount createFromParcel(Parcel in) {
            return new AppointementCount(in);
        }

        @Override
        public AppointementCount[] newArray(int size) {
            return new AppointementCount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used instead of writeInt so that a null Integer survives the round trip.
        dest.writeValue(appointmentCount);
        dest.writeString(appointmentTime);
    }
}
