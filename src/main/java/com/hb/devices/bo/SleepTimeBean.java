/*
 * Holds one sleep segment: start and end time strings, total sleep minutes, awake count and awake
 * minutes. It passes through an Android Parcel, and SleepInfoDaysBean reads lists of it through
 * CREATOR.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class SleepTimeBean implements Parcelable{
    public String startTime;
    public String endTime;
    public int total_sleep_minutes;
    public int awake_count;
    public int awake_sleep_minutes;

    @Override
    public int describeContents(){
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags){
        // This order must match the Parcel constructor: the two strings first, then the three
        // ints.
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.total_sleep_minutes);
        dest.writeInt(this.awake_count);
        dest.writeInt(this.awake_sleep_minutes);
    }

    public SleepTimeBean(){
    }

    public SleepTimeBean(Parcel in){
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.total_sleep_minutes = in.readInt();
        this.awake_count = in.readInt();
        this.awake_sleep_minutes = in.readInt();
    }

    public static final Creator<SleepTimeBean> CREATOR = new Creator<SleepTimeBean>() {
        @Override
        public SleepTimeBean createFromParcel(Parcel source){
            return new SleepTimeBean(source);
        }

        @Override
        public SleepTimeBean[] newArray(int size){
            return new SleepTimeBean[size];
        }
    };
}
