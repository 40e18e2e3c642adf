/*
 * Holds one day's activity summary (a time span, a total, an average, a heart-data flag and named
 * integer entries) and moves it across an Android Parcel. writeToParcel sets the wire order, and
 * the Parcel constructor and readFromParcel read the fields back in that same order. CREATOR
 * builds new instances through the Parcel constructor, while readFromParcel refills an existing
 * one. Any field added to the writer has to be added at the same position in both readers, or
 * every later value is read from the wrong offset.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 每天的运动数据及其他复合信息
 */
public class DailyActivityInfoBean implements Parcelable {
    public String startTime;
    public String endTime;
    public int totalValue; // 总值
    public int avgValue; // 平均值
    public boolean isHeartData;
    /**
     * Starts as a LinkedHashMap, so entries come back in insertion order. Both Parcel readers
     * replace it with a HashMap, so after a round trip the entry order is no longer kept.
     */
    public Map<String, Integer> infoMap = new LinkedHashMap<>();

    public DailyActivityInfoBean() {
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("DailyActivityInfoBean{")
                .append("startTime='").append(startTime).append('\'')
                .append(", endTime='").append(endTime).append('\'')
                .append(", totalValue=").append(totalValue)
                .append(", avgValue=").append(avgValue)
                .append(", isHeartData=").append(isHeartData)
                .append(", infoMap=").append(infoMap)
                .append('}')
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.totalValue);
        dest.writeInt(this.avgValue);
        // A Parcel has no boolean slot here, so the flag travels as one byte: 1 for true, 0 for
        // false. The readers treat any non-zero byte as true.
        dest.writeByte((byte) (this.isHeartData ? 1 : 0));

        // The entry count goes first so the readers know how many key/value pairs follow. An empty
        // map writes just 0 and no pairs.
        dest.writeInt(this.infoMap.size());
        for (Map.Entry<String, Integer> entry : this.infoMap.entrySet()) {
            dest.writeString(entry.getKey());
            // writeValue stores a type tag ahead of the value, so a null Integer also round-trips
            // as null.
            dest.writeValue(entry.getValue());
        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote, and overwrites every field of this instance,
     * including a fresh map.
     */
    public void readFromParcel(Parcel source) {
        this.startTime = source.readString();
        this.endTime = source.readString();
        this.totalValue = source.readInt();
        this.avgValue = source.readInt();
        this.isHeartData = source.readByte() != 0;

        int infoMapSize = source.readInt();
        this.infoMap = new HashMap<>(infoMapSize);
        for (int i = 0; i < infoMapSize; i++) {
            String key = source.readString();
            Integer value = (Integer) source.readValue(Integer.class.getClassLoader());
            this.infoMap.put(key, value);
        }
    }

    /**
     * Used by CREATOR. It keeps the same read order as readFromParcel, so the two must be changed
     * together.
     */
    public DailyActivityInfoBean(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.totalValue = in.readInt();
        this.avgValue = in.readInt();
        this.isHeartData = in.readByte() != 0;

        int infoMapSize = in.readInt();
        this.infoMap = new HashMap<>(infoMapSize);
        for (int i = 0; i < infoMapSize; i++) {
            String key = in.readString();
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            this.infoMap.put(key, value);
        }
    }

    public static final Creator<DailyActivityInfoBean> CREATOR = new Creator<DailyActivityInfoBean>() {
        public DailyActivityInfoBean createFromParcel(Parcel source) {
            return new DailyActivityInfoBean(source);
        }

        public DailyActivityInfoBean[] newArray(int size) {
            return new DailyActivityInfoBean[size];
        }
    };
}
