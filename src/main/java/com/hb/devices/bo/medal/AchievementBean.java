/*
 * Holds one achievement item shown in a sectioned list: type, achieve time, achieved flag and
 * count, parcelled in that order. isHeader always returns false, so each instance is a plain entry
 * and never a section header.
 */
package com.hb.devices.bo.medal;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * 显示的成就项目
 */
public class AchievementBean extends JSectionEntity implements Parcelable {

    /**
     * 成就类型
     */
    public int type;

    /**
     * 完成时间
     */
    public String achieveTime = "";

    /**
     * 是否获得
     */
    public boolean isAchieved = false;

    //达成次数
    public int achievedCount = 0;

    @Override
    public String toString() {
        // Builds a JSON-shaped string by concatenation; achieveTime is quoted and the other fields
        // are bare.
        String string="{"+"\"type\":"+ type+",\"achieveTime\":\""+ achieveTime+'"'+",\"isAchieved\":"+ isAchieved+",\"achievedCount\":"+ achievedCount+'}';

        return string;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.achieveTime);
        // The flag is stored as a byte, 1 for true and 0 for false. Readers treat any nonzero byte
        // as true.
        dest.writeByte(this.isAchieved ? (byte) 1 : (byte) 0);
        dest.writeInt(this.achievedCount);
    }

    /**
     * Mirrors the Parcel constructor field for field, so an existing instance can be refilled.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.achieveTime = source.readString();
        this.isAchieved = source.readByte() != 0;
        this.achievedCount = source.readInt();
    }

    public AchievementBean() {
    }

    public AchievementBean(Parcel in) {
        this.type = in.readInt();
        this.achieveTime = in.readString();
        this.isAchieved = in.readByte() != 0;
        this.achievedCount = in.readInt();
    }

    public static final Creator<AchievementBean> CREATOR = new Creator<AchievementBean>() {
        @Override
        public AchievementBean createFromParcel(Parcel source) {
            return new AchievementBean(source);
        }

        @Override
        public AchievementBean[] newArray(int size) {
            return new AchievementBean[size];
        }
    };

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
