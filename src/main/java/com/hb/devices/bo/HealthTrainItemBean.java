/*
 * Holds the full detail of one training session: base metrics, heart-rate zones and history, and
 * optional swim, fitness and rope-skip extension beans. writeToParcel sets the wire order, and
 * readFromParcel and the Parcel constructor read it back identically. CREATOR builds new
 * instances, while readFromParcel refills an existing one. Adding a field means inserting it at
 * the same position in all three methods.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.hb.devices.bo.jump.SkipExpandBean;

import app.device6.LanguageManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 我的训练数据详细
 */
public class HealthTrainItemBean implements Parcelable {

    public String tId;
    /**
     * 运动类型
     */
    public int sportType = -1;

    /**
     * 运动时长
     */
    public int durations;

    /**
     * 消耗卡路里
     */
    public int calories;

    /**
     * 开始时间
     */
    public String startTime = "";

    /**
     * 结束时间
     */
    public String endTime = "";
    /**
     * 距离（单位米）
     */
    public int distance;

    /**
     * 平均心率
     */
    public int avgHrValue;

    /**
     * 平均速度
     */
    public int avgSpeed;

    public String deviceType = "";//设备型号

    public int avgStep = 0; //平均步频

    /**
     * Kept as an int rather than a boolean and parcelled with writeInt.
     */
    public int isDownLoadItem;//是否可下载详情类信息

    public int step; //步
    /**
     * 配置类型
     */
    public int configType;

    public boolean hasDetails = false;  //是否有详情

    public String[] heartRateZone;// 心率区间

    /**
     * Starts as a LinkedList. Both Parcel readers replace it with an ArrayList.
     */
    public List<Integer> heartList = new LinkedList<>();//心率历史数据
    public SwimExpandBean swimExpandBean;//游泳数据扩展信息
    public FitnessExpandBean fitnessExpandBean;//体适能数据扩展信息
    public SkipExpandBean skipExpandBean;//跳绳数据扩展信息

    public HealthTrainItemBean() {
    }




    /**
     * Same formatting as in HealthTrainBean: metres divided by 1000 to two decimals, e.g. 5000
     * gives "5.00km" with a shrunken "km".
     */
    public SpannableString getDistanceStr() {
        String txt = String.format(LanguageManager.getLocale(), "%.2f", (distance / 1000f)) + "km";
        SpannableString ss = new SpannableString(txt);
        ss.setSpan(new RelativeSizeSpan(0.4f), txt.indexOf("k"), txt.length(), 0);
        return ss;
    }


    @Override
    public int describeContents() {
        return 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sportType);
        dest.writeString(this.tId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.distance);
        dest.writeInt(this.durations);
        dest.writeInt(this.step);
        dest.writeInt(this.calories);
        dest.writeInt(this.avgHrValue);
        dest.writeInt(this.avgSpeed);
        dest.writeInt(this.avgStep);
        dest.writeString(this.deviceType);
        dest.writeInt(this.isDownLoadItem);
        dest.writeInt(this.configType);
        dest.writeByte(this.hasDetails ? (byte) 1 : (byte) 0);
        // writeStringArray handles a null array, and createStringArray gives null back for it, so
        // an unset zone list survives the round trip.
        dest.writeStringArray(this.heartRateZone);
        dest.writeList(this.heartList);
        // writeParcelable writes a marker for a null bean, so each missing extension reads back as
        // null.
        dest.writeParcelable(this.swimExpandBean, flags);
        dest.writeParcelable(this.fitnessExpandBean, flags);
        dest.writeParcelable(this.skipExpandBean, flags);
    }

    /**
     * Restores this instance in the exact write order and also swaps heartList for a new list
     * before filling it.
     */
    public void readFromParcel(Parcel source) {
        this.sportType = source.readInt();
        this.tId = source.readString();
        this.startTime = source.readString();
        this.endTime = source.readString();
        this.distance = source.readInt();
        this.durations = source.readInt();
        this.step = source.readInt();
        this.calories = source.readInt();
        this.avgHrValue = source.readInt();
        this.avgSpeed = source.readInt();
        this.avgStep = source.readInt();
        this.deviceType = source.readString();
        this.isDownLoadItem = source.readInt();
        this.configType = source.readInt();
        this.hasDetails = source.readByte() != 0;
        this.heartRateZone = source.createStringArray();
        this.heartList = new ArrayList<Integer>();
        // The Integer class loader lets readList rebuild the boxed heart-rate values.
        source.readList(this.heartList, Integer.class.getClassLoader());
        this.swimExpandBean = source.readParcelable(SwimExpandBean.class.getClassLoader());
        this.fitnessExpandBean = source.readParcelable(FitnessExpandBean.class.getClassLoader());
        this.skipExpandBean = source.readParcelable(SkipExpandBean.class.getClassLoader());
    }

    /**
     * The reads here mirror readFromParcel line for line, so keep both in step with writeToParcel.
     */
    public HealthTrainItemBean(Parcel in) {
        this.sportType = in.readInt();
        this.tId = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.distance = in.readInt();
        this.durations = in.readInt();
        this.step = in.readInt();
        this.calories = in.readInt();
        this.avgHrValue = in.readInt();
        this.avgSpeed = in.readInt();
        this.avgStep = in.readInt();
        this.deviceType = in.readString();
        this.isDownLoadItem = in.readInt();
        this.configType = in.readInt();
        this.hasDetails = in.readByte() != 0;
        this.heartRateZone = in.createStringArray();
        this.heartList = new ArrayList<Integer>();
        in.readList(this.heartList, Integer.class.getClassLoader());
        this.swimExpandBean = in.readParcelable(SwimExpandBean.class.getClassLoader());
        this.fitnessExpandBean = in.readParcelable(FitnessExpandBean.class.getClassLoader());
        this.skipExpandBean = in.readParcelable(SkipExpandBean.class.getClassLoader());
    }

    public static final Creator<HealthTrainItemBean> CREATOR = new Creator<HealthTrainItemBean>() {
        @Override
        public HealthTrainItemBean createFromParcel(Parcel source) {
            return new HealthTrainItemBean(source);
        }

        @Override
        public HealthTrainItemBean[] newArray(int size) {
            return new HealthTrainItemBean[size];
        }
    };
}
