/*
 * Holds a user's exercise targets and passes them through Parcel; writeToParcel, the Parcel
 * constructor and readFromParcel share one field order. The get methods return defaults when
 * stored values fall below a floor. getWeekExercise also checks a range that depends on whether
 * UserProfile reports a minor.
 */
package com.brirenia.common.net.request;

import android.os.Parcel;
import android.os.Parcelable;

import app.account2.UserProfile;

/**
 * 运动目标
 */
public class AccountTargetBean implements Parcelable {

    public static final Creator<AccountTargetBean> CREATOR = new Creator<AccountTargetBean>() {
        @Override
        public AccountTargetBean createFromParcel(Parcel in) {
            return new AccountTargetBean(in);
        }

        @Override
        public AccountTargetBean[] newArray(int size) {
            return new AccountTargetBean[size];
        }
    };


    public long id;
    public String uid;
    public int exercise;
    /**
     * 每周运动目标
     */
    public int exerciseweek;

    public int standing;
    public int stepCount;
    /**
     * Still written and read by all three parcel methods; dropping it from any one of them would
     * shift every field after it.
     */
    @Deprecated
    public int they_count;
    public int activity;
    public float t_weight;
    public String expand;
    public int isUpload;
    public AccountTargetBean() {

    }

    /**
     * Copies fields from _second into this and returns this; isUpload and they_count are not
     * copied, and a null _second changes nothing.
     */
    public AccountTargetBean clone(AccountTargetBean _second) {
        if (_second != null) {
            id = _second.id;
            uid = _second.uid;
            exercise = _second.exercise;
            standing = _second.standing;
            stepCount = _second.stepCount;
            activity = _second.activity;
            t_weight = _second.t_weight;
            exerciseweek = _second.exerciseweek;
            expand = _second.expand;
        }
        return this;
    }

    public AccountTargetBean(Parcel in) {
        id = in.readLong();
        uid = in.readString();
        exercise = in.readInt();
        exerciseweek=in.readInt();
        standing = in.readInt();
        stepCount = in.readInt();
        they_count = in.readInt();
        activity = in.readInt();
        t_weight = in.readFloat();
        isUpload = in.readInt();
        expand = in.readString();
    }

    public int getActivity() {
        return activity;
    }
    public  int getExercise(){
        // Values below 10 count as unset and give 30; e.g. 0 gives 30 and 45 gives 45.
        return exercise < 10 ? 30 : exercise;
    }
    public int getStanding() {
        // Values below 6 give 12; e.g. 3 gives 12 and 8 gives 8.
        return standing < 6 ? 12 : standing;
    }

    public int getStepCount() {
        // Values below 1000 give 10000; e.g. 500 gives 10000 and 8000 gives 8000.
        return stepCount < 1000 ? 10000 : stepCount;
    }
    public int getWeekExercise() {
        // A stored value outside the allowed range falls back to the range's lower bound. For an
        // adult the range is 150 to 300, so 400 returns 150 and 200 returns 200; for a minor it is
        // 300 to 600.
        boolean minor = UserProfile.isMinor();
        // Same limits as CommonUtil.getMinorLimit()/getAdultLimit().
        if (exerciseweek < (minor ? 300 : 150) || exerciseweek > (minor ? 600 : 300)) {
            return minor ? 300 : 150;
        }
        return exerciseweek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(uid);
        dest.writeInt(exercise);
        dest.writeInt(exerciseweek);
        dest.writeInt(standing);
        dest.writeInt(stepCount);
        dest.writeInt(they_count);
        dest.writeInt(activity);
        dest.writeFloat(t_weight);
        dest.writeInt(isUpload);
        dest.writeString(expand);
    }

    /**
     * Fills an existing instance in the same order as the Parcel constructor; both must change
     * together with writeToParcel.
     */
    public void readFromParcel(Parcel in){
        id = in.readLong();
        uid = in.readString();
        exercise = in.readInt();
        exerciseweek=in.readInt();
        standing = in.readInt();
        stepCount = in.readInt();
        they_count = in.readInt();
        activity = in.readInt();
        t_weight = in.readFloat();
        isUpload = in.readInt();
        expand = in.readString();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AccountTargetBean{");
        sb.append("id=").append(id);
        sb.append(", uid='").append(uid).append('\'');
        sb.append(", exercise=").append(exercise);
        sb.append(", standing=").append(standing);
        sb.append(", stepCount=").append(stepCount);
        sb.append(", activity=").append(activity);
        sb.append(", t_weight=").append(t_weight);
        sb.append(", isUpload=").append(isUpload);
        sb.append(", exerciseweek=").append(exerciseweek);
        sb.append(", expand=").append(expand);
        sb.append('}');
        return sb.toString();
    }


}
