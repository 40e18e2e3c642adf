/*
 * Holds a total value and a map from string keys to lists of sleep segments, and passes through an
 * Android Parcel. The total goes first, then the map's size, then each key followed by its segment
 * list.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SleepInfoDaysBean implements Parcelable{
    public int totalValue;
    /**
     * Keys map to lists of sleep segments; the Parcel constructor rebuilds this as a LinkedHashMap,
     * keeping key order.
     */
    public Map<String, List<SleepTimeBean>> infoMap = new LinkedHashMap<>();

    public SleepInfoDaysBean(){
    }

    @Override
    public int describeContents(){
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags){
        dest.writeInt(this.totalValue);
        dest.writeInt(this.infoMap.size());
        for(Map.Entry<String, List<SleepTimeBean>> entry : this.infoMap.entrySet()){
            dest.writeString(entry.getKey());
            // writeTypedList writes each segment through SleepTimeBean's own writeToParcel. On the
            // read side it pairs with createTypedArrayList and SleepTimeBean.CREATOR.
            dest.writeTypedList(entry.getValue());
        }
    }

    public SleepInfoDaysBean(Parcel in){
        this.totalValue = in.readInt();
        // This size sets how many key and list pairs follow; a map written with two keys is read
        // back as two pairs.
        int size = in.readInt();
        this.infoMap = new LinkedHashMap<>(size);
        for(int i = 0; i < size; i++){
            String key = in.readString();
            List<SleepTimeBean> value = in.createTypedArrayList(SleepTimeBean.CREATOR);
            this.infoMap.put(key, value);
        }
    }

    public static final Creator<SleepInfoDaysBean> CREATOR = new Creator<SleepInfoDaysBean>() {
        @Override
        public SleepInfoDaysBean createFromParcel(Parcel source){
            return new SleepInfoDaysBean(source);
        }

        @Override
        public SleepInfoDaysBean[] newArray(int size){
            return new SleepInfoDaysBean[size];
        }
    };
}
