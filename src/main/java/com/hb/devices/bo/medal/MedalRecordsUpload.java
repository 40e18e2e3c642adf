/*
 * Bundles the medal records with the total and last fitness scores and a last date for upload.
 * Parcelling writes the list first through MedalRecord.CREATOR, then the two doubles, then the
 * date.
 */
package com.hb.devices.bo.medal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 成就上传数据
 */
public class MedalRecordsUpload implements Parcelable {

    /**
     * 成绩勋章列表
     */
    public List<MedalRecord> medalRecords = new ArrayList<>();

    /**
     * 总健身积分
     */
    public double totalFitnessScore = 0;

    /**
     * 最后更新的健身积分
     */
    public double lastFitnessScore = 0;

    public String lastDate = "";

    @Override
    public String toString() {
        // Each list entry prints through MedalRecord.toString, so the result nests JSON-shaped
        // objects inside the list's bracketed form.
        String string="{"+"\"medalRecords\":"+ medalRecords+",\"totalFitnessScore\":"+ totalFitnessScore+",\"lastFitnessScore\":"+ lastFitnessScore+",\"lastDate\":\""+ lastDate+'"'+'}';

        return string;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read side must follow this exact order, list first. A null list is written as -1 and
        // comes back as null.
        dest.writeTypedList(this.medalRecords);
        dest.writeDouble(this.totalFitnessScore);
        dest.writeDouble(this.lastFitnessScore);
        dest.writeString(this.lastDate);
    }

    /**
     * Replaces the current list with a new ArrayList built from the Parcel, rather than appending
     * to it.
     */
    public void readFromParcel(Parcel source) {
        this.medalRecords = source.createTypedArrayList(MedalRecord.CREATOR);
        this.totalFitnessScore = source.readDouble();
        this.lastFitnessScore = source.readDouble();
        this.lastDate = source.readString();
    }

    public MedalRecordsUpload() {
    }

    public MedalRecordsUpload(Parcel in) {
        this.medalRecords = in.createTypedArrayList(MedalRecord.CREATOR);
        this.totalFitnessScore = in.readDouble();
        this.lastFitnessScore = in.readDouble();
        this.lastDate = in.readString();
    }

    public static final Creator<MedalRecordsUpload> CREATOR = new Creator<MedalRecordsUpload>() {
        @Override
        public MedalRecordsUpload createFromParcel(Parcel source) {
            return new MedalRecordsUpload(source);
        }

        @Override
        public MedalRecordsUpload[] newArray(int size) {
            return new MedalRecordsUpload[size];
        }
    };
}
