/*
 * Carries one stride measurement (length, source type and last update time) and passes it between
 * Android components as a Parcelable.
 */
package com.brirenia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 步幅测试结果
 */
public class StrideCheckEntity implements Parcelable {

    // 步幅长度
    private float length;
    // 数据来源类型，见 StepInfoActionType
    private int action;
    // 上一次更新步幅时间戳
    private long lastTime;

    public StrideCheckEntity() {
    }

    public int getAction() {
        return action;
    }

    public long getLastTime() {
        return lastTime;
    }

    public float getLength() {
        return length;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setLength(float length) {
        this.length = length;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Fields are written in the order length, action, lastTime. The Parcel constructor must
        // read them in that same order, or every value after the first mismatch shifts.
        parcel.writeFloat(length);
        parcel.writeInt(action);
        parcel.writeLong(lastTime);
    }

    /**
     * Reads the fields back in write order. CREATOR calls this constructor when rebuilding an
     * instance from a Parcel.
     */
    public StrideCheckEntity(Parcel parcel) {
        length = parcel.readFloat();
        action = parcel.readInt();
        lastTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild single instances and to
     * allocate typed arrays.
     */
    public static final Creator<StrideCheckEntity> CREATOR = new Creator<StrideCheckEntity>() {

        @Override
        public StrideCheckEntity createFromParcel(Parcel parcel) {
            return new StrideCheckEntity(parcel);
        }

        @Override
        public StrideCheckEntity[] newArray(int i) {
            return new StrideCheckEntity[i];
        }
    };
}
