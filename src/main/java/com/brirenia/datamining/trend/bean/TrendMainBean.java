/*
 * Holds one trend summary entry: its trend type, unlock status, average and current values, time
 * strings, read flag, up/down direction, real start and end times, yearly maximum and demo flag.
 * It can be serialized, sent through an Android Parcel and sorted. writeToParcel and
 * readFromParcel must handle the fields in the same order, since the Parcel carries no field
 * names. compareTo orders entries by the sort position that TrendTypeEnum.getTrendSort gives for
 * each entry's type command.
 */
package com.brirenia.datamining.trend.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.devices.po.trend.TrendTypeEnum;

import app.trend.model.UnlockType;

import java.io.Serializable;

/**
 * 主要数据bean
 */
public class TrendMainBean implements Serializable, Comparable<TrendMainBean>, Parcelable {
    /**
     * Android rebuilds beans from a Parcel through this creator, which delegates to the Parcel
     * constructor.
     */
    public static final Creator<TrendMainBean> CREATOR = new Creator<TrendMainBean>() {
        @Override
        public TrendMainBean createFromParcel(Parcel parcel) {
            return new TrendMainBean(parcel);
        }

        @Override
        public TrendMainBean[] newArray(int size) {
            return new TrendMainBean[size];
        }
    };
    public TrendTypeEnum trendType = TrendTypeEnum.isNull;//趋势类型
    public UnlockType unLockStatus = UnlockType.NOT_UNLOCK;//解锁状态
    public float avgValue;//平均值
    public float currentValue;//当前值
    public String startTime = "";//当前数据的开始时间
    public String updateTime = "";//数据更新时间

    //判断是否已经查看过数据
    public int hasRead;//数据是否已经读取过

    //趋势升降
    private boolean isUp;

    //真实的开始结束时间
    public String realStartTime = "";
    public String realEndTime = "";
    public float maxYearValue;//最大值

    //是否为模拟数据
    public boolean isDemoData;

    public TrendMainBean() {
    }

    public TrendMainBean(TrendTypeEnum trendType) {
        this.trendType = trendType;
    }

    /**
     * Fills every field from the Parcel, so the Parcel's read position must sit at the first value
     * that writeToParcel wrote.
     */
    public TrendMainBean(Parcel in) {
        readFromParcel(in);
    }

    public boolean isUp() {
        return isUp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFromParcel(Parcel parcel) {
        int tempTrendType = parcel.readInt();
        // A stored -1 restores null rather than the isNull default. Any other value is an ordinal
        // used to index values(), so the writer and reader must share the same enum constant
        // order.
        this.trendType = tempTrendType == -1 ? null : TrendTypeEnum.values()[tempTrendType];

        int tempUnLockStatus = parcel.readInt();
        this.unLockStatus = tempUnLockStatus == -1 ? null : UnlockType.values()[tempUnLockStatus];

        this.avgValue = parcel.readFloat();
        this.currentValue = parcel.readFloat();
        this.startTime = parcel.readString();
        this.updateTime = parcel.readString();
        this.hasRead = parcel.readInt();
        // Booleans travel as one byte: 1 when true, 0 when false, and any nonzero byte reads back
        // as true.
        this.isUp = parcel.readByte() != 0;
        this.realStartTime = parcel.readString();
        this.realEndTime = parcel.readString();
        this.maxYearValue = parcel.readFloat();
        this.isDemoData = parcel.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null enum is written as -1 because ordinal() cannot be called on null.
        parcel.writeInt(this.trendType == null ? -1 : this.trendType.ordinal());
        parcel.writeInt(this.unLockStatus == null ? -1 : this.unLockStatus.ordinal());
        parcel.writeFloat(this.avgValue);
        parcel.writeFloat(this.currentValue);
        parcel.writeString(this.startTime);
        parcel.writeString(this.updateTime);
        parcel.writeInt(this.hasRead);
        parcel.writeByte(this.isUp ? (byte) 1 : (byte) 0);
        parcel.writeString(this.realStartTime);
        parcel.writeString(this.realEndTime);
        parcel.writeFloat(this.maxYearValue);
        parcel.writeByte(this.isDemoData ? (byte) 1 : (byte) 0);
    }

    @Override
    public int compareTo(TrendMainBean o2) {
        // The result is negative when this entry's sort position comes first. For example,
        // positions 2 and 5 give 2 - 5 = -3, so this entry sorts ahead.
        int tempPosition1 = TrendTypeEnum.getTrendSort(this.trendType.getCommand());
        int tempPosition2 = TrendTypeEnum.getTrendSort(o2.trendType.getCommand());
        return tempPosition1 - tempPosition2;
    }

    /**
     * True only for the four pace types: walking or running, in miles or kilometres.
     */
    public boolean isPaceAbout() {
        return this.trendType == TrendTypeEnum.walkPaceMI || this.trendType == TrendTypeEnum.walkPaceKM || this.trendType == TrendTypeEnum.runPaceMI || this.trendType == TrendTypeEnum.runPaceKM;
    }

    public void setUp(boolean isUp) {
        this.isUp = isUp;
    }
}
