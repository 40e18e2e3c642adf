/*
 * A Parcelable item that pairs an id with a weight and a count. writeToParcel and the Parcel
 * constructor must keep the order id, weight, count in step. CREATOR rebuilds instances through
 * that constructor.
 */
package com.hb.scale.bo;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthWeightItemBean implements Parcelable {

    public String id;
    public double weight;//体重
    public int count;

    public HealthWeightItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeDouble(weight);
        dest.writeInt(count);
    }

    public HealthWeightItemBean(Parcel in) {
        id = in.readString();
        weight = in.readDouble();
        count = in.readInt();
    }

    public static final Parcelable.Creator<HealthWeightItemBean> CREATOR = new Parcelable.Creator<HealthWeightItemBean>() {
        public HealthWeightItemBean createFromParcel(Parcel in) {
            return new HealthWeightItemBean(in);
        }

        public HealthWeightItemBean[] newArray(int size) {
            return new HealthWeightItemBean[size];
        }
    };
}
