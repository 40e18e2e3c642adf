/*
 * One blood oxygen reading that can be passed in a Parcel and prints itself as a small JSON
 * object.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

/** One blood oxygen reading of a night: the value in percent and its time "yyyy-MM-dd HH:mm:ss". */
public class BloodOxygenBean implements Parcelable {
    public int bloodOxygen;
    public String dateTime;

    public BloodOxygenBean() {
    }

    /**
     * Reads the int and then the string, the same order writeToParcel writes them. If one order
     * changes without the other, the fields are read back mixed up.
     */
    protected BloodOxygenBean(Parcel in) {
        bloodOxygen = in.readInt();
        dateTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bloodOxygen);
        dest.writeString(dateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BloodOxygenBean> CREATOR = new Creator<BloodOxygenBean>() {
        @Override
        public BloodOxygenBean createFromParcel(Parcel in) {
            return new BloodOxygenBean(in);
        }

        @Override
        public BloodOxygenBean[] newArray(int size) {
            return new BloodOxygenBean[size];
        }
    };

    @Override
    public String toString() {
        // dateTime is placed between quotes as it is, so a null dateTime prints as the quoted text
        // null.
        return "{\"bloodOxygen\":" + bloodOxygen + ",\"dateTime\":\"" + dateTime + "\"}";
    }
}
