/*
 * Holds a long-sitting reminder schedule: a daily window from a start time to an end time, a
 * repeat interval, a master switch, and a noon pause window with its own switch. Instances travel
 * between Android components as a Parcelable or through Java serialization. Every Parcel path
 * relies on one field order: five ints, two flag bytes, then four noon ints.
 */
package com.hb.devices.bo.set;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LongSitBean implements Serializable,Parcelable {
    /**开始 时*/
    public int startHour = 8;
    /**开始 分*/
    public int startMinute = 0;
    /**结束 时*/
    public int endHour = 20;
    /**结束 分*/
    public int endMinute;
    /**间隔*/
    public int interval = 45;
    /**总开关*/
    public boolean onOff;
    /**午间开关*/
    public boolean onOffNoon;

    /**午间开始 时*/
    public int noonStartHour = 12;
    /**午间开始 分*/
    public int noonStartMinute = 0;
    /**午间结束 时*/
    public int noonEndHour = 14;
    /**午间结束 分*/
    public int noonEndMinute = 0;

    public LongSitBean() {
    }

    /**
     * Refills an existing instance in place, reading exactly what the constructor below reads, so
     * the Parcel must have been written by writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        interval = in.readInt();
        // Flags travel as single bytes, and any nonzero byte reads back as true.
        onOff =  in.readByte() != 0;
        onOffNoon = in.readByte() != 0;
        noonStartHour = in.readInt();
        noonStartMinute = in.readInt();
        noonEndHour = in.readInt();
        noonEndMinute = in.readInt();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Builds JSON-shaped text with numbers and booleans unquoted, for example
        // {"startHour":8,...,"onOff":false,...}.
        sb.append('{')
                .append("\"startHour\":")
                .append(startHour)
                .append(",\"startMinute\":")
                .append(startMinute)
                .append(",\"endHour\":")
                .append(endHour)
                .append(",\"endMinute\":")
                .append(endMinute)
                .append(",\"interval\":")
                .append(interval)
                .append(",\"onOff\":")
                .append(onOff)
                .append(",\"onOffNoon\":")
                .append(onOffNoon)
                .append(",\"noonStartHour\":")
                .append(noonStartHour)
                .append(",\"noonStartMinute\":")
                .append(noonStartMinute)
                .append(",\"noonEndHour\":")
                .append(noonEndHour)
                .append(",\"noonEndMinute\":")
                .append(noonEndMinute);
        return sb.append('}').toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or reordering a write here breaks both readers unless they change
        // identically.
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeInt(endHour);
        dest.writeInt(endMinute);
        dest.writeInt(interval);
        dest.writeByte((byte) (onOff ? 1 : 0));
        dest.writeByte((byte) (onOffNoon ? 1 : 0));
        dest.writeInt(noonStartHour);
        dest.writeInt(noonStartMinute);
        dest.writeInt(noonEndHour);
        dest.writeInt(noonEndMinute);
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel, and newArray lets it
     * allocate typed arrays.
     */
    public static final Creator<LongSitBean> CREATOR = new Creator<LongSitBean>() {
        @Override
        public LongSitBean createFromParcel(Parcel source) {
            return new LongSitBean(source);
        }

        @Override
        public LongSitBean[] newArray(int size) {
            return new LongSitBean[size];
        }
    };

    /**
     * Overwrites every field default, so values come entirely from the Parcel.
     */
    public LongSitBean(Parcel in) {
        startHour = in.readInt();
        startMinute = in.readInt();
        endHour = in.readInt();
        endMinute = in.readInt();
        interval = in.readInt();
        onOff = in.readByte() != 0;
        onOffNoon = in.readByte() != 0;
        noonStartHour = in.readInt();
        noonStartMinute = in.readInt();
        noonEndHour = in.readInt();
        noonEndMinute = in.readInt();
    }


}
