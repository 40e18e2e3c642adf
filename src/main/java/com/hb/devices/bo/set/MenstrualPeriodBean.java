/*
 * Stores menstrual-period reminder settings: an on/off flag, days of advance notice, period
 * length, cycle length and a start timestamp. It is both Parcelable and Serializable. The parcel
 * layout is one flag byte, three ints, then a long, and writeToParcel, readFromParcel and the
 * Parcel constructor all use it.
 */
package com.hb.devices.bo.set;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 经期设置
 */
public class MenstrualPeriodBean implements Serializable, Parcelable {
    public boolean onOff;
    public int advanceDay;
    public int menstrualDays;
    public int menstrualCycleDays;
    public long startDate;

    {
        // Defaults are 1 day of advance notice, a 5-day period and a 28-day cycle. startDate takes
        // the current epoch milliseconds at construction, so two new instances can differ.
        advanceDay = 1;
        menstrualDays = 5;
        menstrualCycleDays = 28;
        startDate = System.currentTimeMillis();
    }

    public MenstrualPeriodBean() {
    }

    /**
     * Refills this instance in the same order writeToParcel uses.
     */
    public void readFromParcel(Parcel in) {
        onOff = (in.readByte() != 0);
        advanceDay = in.readInt();
        menstrualDays = in.readInt();
        menstrualCycleDays = in.readInt();
        startDate = in.readLong();
    }

    @Override
    public String toString() {
        return '{' +
                "\"onOff\":" + onOff +
                ",\"advanceDay\":" + advanceDay +
                ",\"menstrualDays\":" + menstrualDays +
                ",\"menstrualCycleDays\":" + menstrualCycleDays +
                ",\"startDate\":" + startDate +
                '}';
    }


    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag is written as a single byte, 1 or 0.
        parcel.writeByte((byte) (onOff ? 1 : 0));
        parcel.writeInt(advanceDay);
        parcel.writeInt(menstrualDays);
        parcel.writeInt(menstrualCycleDays);
        parcel.writeLong(startDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MenstrualPeriodBean> CREATOR =
            new Parcelable.Creator<MenstrualPeriodBean>() {

                @Override
                public MenstrualPeriodBean createFromParcel(Parcel parcel) {
                    return new MenstrualPeriodBean(parcel);
                }

                @Override
                public MenstrualPeriodBean[] newArray(int size) {
                    return new MenstrualPeriodBean[size];
                }
            };

    /**
     * Every field, startDate included, is replaced by the parceled values after the initializer
     * runs.
     */
    public MenstrualPeriodBean(Parcel parcel) {
        /* This order must match the order in writeToParcel()*/
        onOff = parcel.readByte() != 0;
        advanceDay = parcel.readInt();
        menstrualDays = parcel.readInt();
        menstrualCycleDays = parcel.readInt();
        startDate = parcel.readLong();
    }
}
