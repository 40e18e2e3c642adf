/*
 * Stand-in for com.realsil.sdk.dfu.model.Throughput (Realtek DFU SDK, not served): the upload speed
 * (bytes over time), as a Parcelable.
 */
package com.realsil.sdk.dfu.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Throughput implements Parcelable {
    private long startTime;
    private long endTime;
    private long bytes;

    public Throughput() {
    }

    protected Throughput(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        bytes = in.readLong();
    }

    public static final Creator<Throughput> CREATOR = new Creator<Throughput>() {
        @Override
        public Throughput createFromParcel(Parcel in) {
            return new Throughput(in);
        }

        @Override
        public Throughput[] newArray(int size) {
            return new Throughput[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(bytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void start(long now) {
        startTime = now;
        endTime = now;
        bytes = 0;
    }

    public void add(long count, long now) {
        bytes += count;
        endTime = now;
    }

    /** Bytes per second since start. */
    public long getSpeed() {
        long elapsed = endTime - startTime;
        return elapsed <= 0 ? 0 : bytes * 1000 / elapsed;
    }
}
