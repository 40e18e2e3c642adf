/*
 * Turns either a tier number or a score into a medal tier from 1 to 7, then fills a
 * MedalLevelRange with that tier's calorie bounds. The score path picks the tier by thresholds and
 * the int path takes it as given. Both paths then call initRange, which must run after type is
 * set. Type, range and score are parcelled in that order.
 */
package com.hb.devices.bo.medal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 勋章等级管理
 */
public class MedalLevel implements Parcelable {

    /**
     * 白色
     */
    public final static int WHITE = 1;
    /**
     * 黄色
     */
    public final static int YELLOW = 2;
    /**
     * 橙色
     */
    public final static int ORANGE = 3;
    /**
     * 绿色
     */
    public final static int GREEN = 4;
    /**
     * 蓝色
     */
    public final static int BLUE = 5;
    /**
     * 紫色
     */
    public final static int PURPLE = 6;
    /**
     * 黑色
     */
    public final static int BLACK = 7;


    /**
     * 勋章颜色等级类型 1“初级”白->2“中级”黄->3“高级”橙->4“专家”绿->5“大师”蓝->6“精英”紫->7“卓越”黑
     */
    public int type = WHITE;

    /**
     * 积分和勋章是一一对应的
     */
    public double score;

    /**
     * 勋章热量等级范围
     */
    public MedalLevelRange range;

    public static MedalLevel getMedalLevel(int type) {
        return new MedalLevel(type);
    }

    public static MedalLevel getMedalLevel(double score) {
        return new MedalLevel(score);
    }

    /**
     * On this path score stays 0. A type outside 1 to 7 leaves both range bounds at 0.
     */
    public MedalLevel(int type) {
        this.type = type;
        this.range = new MedalLevelRange();
        initRange();
    }

    public MedalLevel(double score) {
        this.score = score;
        this.range = new MedalLevelRange();
        // The thresholds are 500, 2500, 10000, 25000, 50000 and 150000. For any non-NaN score,
        // once score < 500 fails, every later 500 <= score check is true, so only the upper bound
        // decides. For example, 12000 fails the first three upper bounds and becomes GREEN.
        if (score < 500) {
            this.type = WHITE;
        } else if (500 <= score && score < 2500) {
            this.type = YELLOW;
        } else if (500 <= score && score < 10000) {
            this.type = ORANGE;
        } else if (500 <= score && score < 25000) {
            this.type = GREEN;
        } else if (500 <= score && score < 50000) {
            this.type = BLUE;
        } else if (500 <= score && score < 150000) {
            this.type = PURPLE;
        } else if (150000 <= score) {
            this.type = BLACK;
        }

        // A NaN score matches no branch and keeps the field default WHITE, so initRange still
        // gives 0 to 499.
        initRange();
    }

    /**
     * Bounds are inclusive and contiguous integers; BLACK is left open by using Integer.MAX_VALUE.
     */
    private void initRange() {
        switch (type) {
            case WHITE:
                range.minCalorie = 0;
                range.maxCalorie = 499;
                break;
            case YELLOW:
                range.minCalorie = 500;
                range.maxCalorie = 2499;
                break;
            case ORANGE:
                range.minCalorie = 2500;
                range.maxCalorie = 9999;
                break;
            case GREEN:
                range.minCalorie = 10000;
                range.maxCalorie = 24999;
                break;
            case BLUE:
                range.minCalorie = 25000;
                range.maxCalorie = 49999;
                break;
            case PURPLE:
                range.minCalorie = 50000;
                range.maxCalorie = 149999;
                break;
            case BLACK:
                range.minCalorie = 150000;
                range.maxCalorie = Integer.MAX_VALUE;
                break;
            default:
                break;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // writeParcelable records the range's class before its data, so reading it back needs a
        // class loader that can load MedalLevelRange.
        dest.writeParcelable(this.range, flags);
        dest.writeDouble(this.score);
    }

    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.range = source.readParcelable(MedalLevelRange.class.getClassLoader());
        this.score = source.readDouble();
    }

    /**
     * Leaves range null and type WHITE until a Parcel or a caller fills them.
     */
    public MedalLevel() {
    }

    public MedalLevel(Parcel in) {
        this.type = in.readInt();
        this.range = in.readParcelable(MedalLevelRange.class.getClassLoader());
        this.score = in.readDouble();
    }

    public static final Creator<MedalLevel> CREATOR = new Creator<MedalLevel>() {
        @Override
        public MedalLevel createFromParcel(Parcel source) {
            return new MedalLevel(source);
        }

        @Override
        public MedalLevel[] newArray(int size) {
            return new MedalLevel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
