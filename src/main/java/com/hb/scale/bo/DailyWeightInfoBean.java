/*
 * Carries one day's weight, body fat, muscle and bone figures, plus per-day weight and fat maps,
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must use
 * the same order: the four scalars, then both map sizes, then every weight entry, then every fat
 * entry. CREATOR rebuilds an instance through that constructor.
 */
package com.hb.scale.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DailyWeightInfoBean implements Parcelable {

    /**
     * Insertion order is kept when writing. After unparceling, both maps are plain HashMaps, so
     * the order of days does not survive a round trip.
     */
    public Map<String, Float> weightsByDay = new LinkedHashMap<>();
    public Map<String, Float> fatByDay = new LinkedHashMap<>();
    public float weight;//体重
    public float bodyFatRate;//体脂肪率
    public double muscleMass;//肌肉量
    public double boneMass;//骨量

    public DailyWeightInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(weight);
        dest.writeFloat(bodyFatRate);
        dest.writeDouble(muscleMass);
        dest.writeDouble(boneMass);
        // Both sizes are written before any entries, so the reader knows how many pairs belong to
        // each map. Example: 2 weight days and 1 fat day write 2, then 1, then three key/value
        // pairs.
        dest.writeInt(weightsByDay.size());
        dest.writeInt(fatByDay.size());
        for (Map.Entry<String, Float> entry : weightsByDay.entrySet()) {
            dest.writeString(entry.getKey());
            // writeValue records the value's type along with it, so a null Float is written and
            // later read back as null.
            dest.writeValue(entry.getValue());
        }
        for (Map.Entry<String, Float> entry : fatByDay.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    public DailyWeightInfoBean(Parcel in) {
        weight = in.readFloat();
        bodyFatRate = in.readFloat();
        muscleMass = in.readDouble();
        boneMass = in.readDouble();
        int sizeWeight = in.readInt();
        int sizeFat = in.readInt();
        weightsByDay = new HashMap<>(sizeWeight);
        fatByDay = new HashMap<>(sizeFat);
        for (int i = 0; i < sizeWeight; i++) {
            String key = in.readString();
            Float value = (Float) in.readValue(Float.class.getClassLoader());
            weightsByDay.put(key, value);
        }
        for (int i= 0; i< sizeFat; i++) {
            String key = in.readString();
            Float value = (Float) in.readValue(Float.class.getClassLoader());
            fatByDay.put(key, value);
        }
    }

    public static final Parcelable.Creator<DailyWeightInfoBean> CREATOR = new Parcelable.Creator<DailyWeightInfoBean>() {
        public DailyWeightInfoBean createFromParcel(Parcel in) {
            return new DailyWeightInfoBean(in);
        }

        public DailyWeightInfoBean[] newArray(int size) {
            return new DailyWeightInfoBean[size];
        }
    };
}
