/*
 * A Parcelable record of one weight reading, with date, time, time zone and remark strings.
 * writeToParcel writes timeZone before remark, and the Parcel constructor reads them in that same
 * order. Changing either side alone would shift the fields.
 */
package com.hb.scale.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthWeightBean implements Parcelable {

    public double weight;//体重
    public String date;
    public String time;
    /**
     * Empty for beans made with the no-argument constructor. The Parcel constructor replaces it
     * with whatever was written, which may be null.
     */
    public String remark = "";
    public String timeZone;

    public HealthWeightBean() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(weight);
        dest.writeString(date);
        dest.writeString(time);
        dest.writeString(timeZone);
        dest.writeString(remark);
    }

    public HealthWeightBean(Parcel in) {
        weight = in.readDouble();
        date = in.readString();
        time = in.readString();
        timeZone = in.readString();
        remark = in.readString();
    }

    public static final Parcelable.Creator<HealthWeightBean> CREATOR = new Parcelable.Creator<HealthWeightBean>() {
        public HealthWeightBean createFromParcel(Parcel in) {
            return new HealthWeightBean(in);
        }

        public HealthWeightBean[] newArray(int size) {
            return new HealthWeightBean[size];
        }
    };
}
