/*
 * Holds one jump calendar entry (date, calories, durations, skip count). It is Parcelable, so it
 * can travel in a Parcel, including inside the typed list of SkipExpandBean.
 */
package com.hb.devices.bo.jump;

import android.os.Parcel;
import android.os.Parcelable;

public class JumpItemBean implements Parcelable {

    /**
     * 跳绳月历
     */

    public String date;

    public float calories;

    public int durations;

    public int skipCount;

    public JumpItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the Parcel constructor exactly, because Parcel values carry
        // no names.
        dest.writeString(date);
        dest.writeFloat(calories);
        dest.writeInt(durations);
        dest.writeInt(skipCount);
    }

    public JumpItemBean(Parcel in) {
        this.date = in.readString();
        this.calories = in.readFloat();
        this.durations = in.readInt();
        this.skipCount = in.readInt();
    }

    /**
     * This is the CREATOR that createTypedArrayList uses to rebuild each entry.
     */
    public static final Creator<JumpItemBean> CREATOR = new Creator<JumpItemBean>() {
        @Override
        public JumpItemBean createFromParcel(Parcel source) {
            return new JumpItemBean(source);
        }

        @Override
        public JumpItemBean[] newArray(int size) {
            return new JumpItemBean[size];
        }
    };
}
