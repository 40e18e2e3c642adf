/*
 * Holds a medal tier's inclusive calorie bounds as two ints and parcels them min first, then max.
 * MedalLevel fills these bounds and writes this object inside its own parcel.
 */
package com.hb.devices.bo.medal;

import android.os.Parcel;
import android.os.Parcelable;

public class MedalLevelRange implements Parcelable {

    public int minCalorie;
    public int maxCalorie;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.minCalorie);
        dest.writeInt(this.maxCalorie);
    }

    /**
     * Reads in the same min-then-max order as writeToParcel, refilling this instance instead of
     * making a new one.
     */
    public void readFromParcel(Parcel source) {
        this.minCalorie = source.readInt();
        this.maxCalorie = source.readInt();
    }

    public MedalLevelRange() {
    }

    public MedalLevelRange(Parcel in) {
        this.minCalorie = in.readInt();
        this.maxCalorie = in.readInt();
    }

    public static final Creator<MedalLevelRange> CREATOR = new Creator<MedalLevelRange>() {
        @Override
        public MedalLevelRange createFromParcel(Parcel source) {
            return new MedalLevelRange(source);
        }

        @Override
        public MedalLevelRange[] newArray(int size) {
            return new MedalLevelRange[size];
        }
    };
}
