/*
 * Carries two fitness extension values, a workout heart rate and fitness points, and passes them
 * through a Parcel. Both the writer and the two readers use the same order, heartWorkout then
 * fitnessPoints. toString renders the values as a small JSON object.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * {"heartWorkout":"心率适合训练心率（次/分）","fitnessPoints":"体适能积分"}
 * 体适能数据扩展信息
 */
public class FitnessExpandBean implements Parcelable {
    public int heartWorkout;
    public int fitnessPoints;

    public FitnessExpandBean() {
    }

    @Override
    public String toString() {
        // Builds JSON by hand, e.g. heartWorkout 120 and fitnessPoints 35 give
        // {"heartWorkout":120,"fitnessPoints":35}.
        return "{" +
                "\"heartWorkout\":" + heartWorkout +
                ",\"fitnessPoints\":" + fitnessPoints +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here has to match readFromParcel and the Parcel constructor.
        dest.writeInt(heartWorkout);
        dest.writeInt(fitnessPoints);
    }

    /**
     * Refills this instance from a Parcel written by writeToParcel, in the same two-int order.
     */
    public void readFromParcel(Parcel source) {
        heartWorkout = source.readInt();
        fitnessPoints = source.readInt();
    }

    public FitnessExpandBean(Parcel in) {
        heartWorkout = in.readInt();
        fitnessPoints = in.readInt();
    }

    public static final Creator<FitnessExpandBean> CREATOR = new Creator<FitnessExpandBean>() {
        @Override
        public FitnessExpandBean createFromParcel(Parcel source) {
            return new FitnessExpandBean(source);
        }

        @Override
        public FitnessExpandBean[] newArray(int size) {
            return new FitnessExpandBean[size];
        }
    };
}
