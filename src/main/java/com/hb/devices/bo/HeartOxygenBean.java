/*
 * Holds one blood-oxygen sample, a timestamp string and an int value, and passes it through a
 * Parcel with dateTime written first, then heartOxygen.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class HeartOxygenBean implements Parcelable {
    /**
     * Defaults to "" for new instances, but after parcelling it is whatever readString returns.
     */
    public String dateTime = ""; //time时间戳
    public int heartOxygen;   //value

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both readers depend on this order: the string first, then the int.
        dest.writeString(this.dateTime);
        dest.writeInt(this.heartOxygen);
    }

    /**
     * Refills an existing instance, as opposed to CREATOR, which builds a new one.
     */
    public void readFromParcel(Parcel source) {
        this.dateTime = source.readString();
        this.heartOxygen = source.readInt();
    }

    public HeartOxygenBean() {
    }

    public HeartOxygenBean(Parcel in) {
        this.dateTime = in.readString();
        this.heartOxygen = in.readInt();
    }

    public static final Parcelable.Creator<HeartOxygenBean> CREATOR = new Parcelable.Creator<HeartOxygenBean>() {
        @Override
        public HeartOxygenBean createFromParcel(Parcel source) {
            return new HeartOxygenBean(source);
        }

        @Override
        public HeartOxygenBean[] newArray(int size) {
            return new HeartOxygenBean[size];
        }
    };
}
