/*
 * Holds one achievement record: first and last times, type, an int achieved flag, count and sort.
 * It converts to and from HbMedalRecord, where the flag is a boolean. Sort is not carried across:
 * it is dropped on the way to HbMedalRecord and recomputed from the type by
 * AchievementType.getSort on the way back. Parcelling writes all six fields in declaration order.
 */
package com.hb.devices.bo.medal;

import android.os.Parcel;
import android.os.Parcelable;

import com.hb.devices.po.medal.HbMedalRecord;

/**
 * 成就数据
 */
public class MedalRecord implements Parcelable {

    //首次获得时间
    public String firstTime;

    //最后一次时间
    public String lastTime;

    //成就类型
    public int achievementType;

    //是否已获得成就
    public int isAchieved;

    //达成次数
    public int count;

    //项目排序
    public int sort;

    /**
     * A null record still yields a new HbMedalRecord holding its default values, not null. Only a
     * flag of exactly 1 becomes true, so 0, 2 or -1 all map to false.
     */
    public static HbMedalRecord convertHBMedal(MedalRecord record) {
        HbMedalRecord hbMedalRecord = new HbMedalRecord();
        if (record != null) {
            hbMedalRecord.achievementType = record.achievementType;
            hbMedalRecord.count = record.count;
            hbMedalRecord.lastTime = record.lastTime;
            hbMedalRecord.firstTime = record.firstTime;
            hbMedalRecord.isAchieved = (record.isAchieved == 1);
        }


        return hbMedalRecord;
    }

    /**
     * A null input gives a MedalRecord with default fields and sort 0. Otherwise sort comes from
     * the type, e.g. type 501 gets 601.
     */
    public static MedalRecord convertMedal(HbMedalRecord hbMedalRecord) {
        MedalRecord medalRecord = new MedalRecord();
        if (hbMedalRecord != null) {
            medalRecord.achievementType = hbMedalRecord.achievementType;
            medalRecord.count = hbMedalRecord.count;
            medalRecord.lastTime = hbMedalRecord.lastTime;
            medalRecord.firstTime = hbMedalRecord.firstTime;
            medalRecord.isAchieved = hbMedalRecord.isAchieved ? 1 : 0;
            medalRecord.sort = AchievementType.getSort(hbMedalRecord.achievementType);
        }

        return medalRecord;
    }

    @Override
    public String toString() {
        // Concatenates a JSON-shaped string in which the two times are quoted, so a null time
        // prints as "null" inside quotes.
        String string = "{" + "\"firstTime\":\"" + firstTime + '"' + ",\"lastTime\":\"" + lastTime + '"' + ",\"achievementType\":" + achievementType + ",\"isAchieved\":" + isAchieved + ",\"count\":" + count + ",\"sort\":" + sort + '}';

        return string;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.firstTime);
        dest.writeString(this.lastTime);
        dest.writeInt(this.achievementType);
        dest.writeInt(this.isAchieved);
        dest.writeInt(this.count);
        dest.writeInt(this.sort);
    }

    /**
     * Reads the six fields in the same order that writeToParcel writes them.
     */
    public void readFromParcel(Parcel source) {
        this.firstTime = source.readString();
        this.lastTime = source.readString();
        this.achievementType = source.readInt();
        this.isAchieved = source.readInt();
        this.count = source.readInt();
        this.sort = source.readInt();
    }

    public MedalRecord() {
    }

    public MedalRecord(Parcel in) {
        this.firstTime = in.readString();
        this.lastTime = in.readString();
        this.achievementType = in.readInt();
        this.isAchieved = in.readInt();
        this.count = in.readInt();
        this.sort = in.readInt();
    }

    public static final Creator<MedalRecord> CREATOR = new Creator<MedalRecord>() {
        @Override
        public MedalRecord createFromParcel(Parcel source) {
            return new MedalRecord(source);
        }

        @Override
        public MedalRecord[] newArray(int size) {
            return new MedalRecord[size];
        }
    };
}
