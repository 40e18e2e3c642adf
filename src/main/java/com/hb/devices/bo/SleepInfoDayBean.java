/*
 * Holds one day of sleep results: total, awake, light, deep and rapid-eye-movement minutes, their
 * percentage strings, start and end times, average blood oxygen, the day's blood oxygen and heart
 * rate curves, and a map of analysis values. It can be copied without its curves and map, printed
 * as a JSON-like string, and passed through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, so a new field has to go in at the same place in
 * both.
 */
package com.hb.devices.bo;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SleepInfoDayBean implements Parcelable{
    /**
     * 天的睡眠总时间 （m）
     */
    public int totalTime;
    /**
     * 开始时间
     */
    public String startTime ="";
    /**
     * 结束时间
     */
    public String endTime="";
    /***
     * 苏醒时间（m）
     */
    public int aWakeTime;
    /**
     * 浅睡时间（m）
     */
    public int lightTime;
    /**
     * 深睡时间（m）
     */
    public int deepTime;
    /***
     * 快速动眼时间（m）
     */
    public int eyesTime;
    /***
     * 苏醒百分比（%）
     */
    public String aWakePercent="";
    /**
     * 浅睡百分比（%）
     */
    public String lightPercent="";
    /**
     * 深睡百分比（%）
     */
    public String deepPercent="";

    /**
     * 平均血氧
     */
    public int avgOxygen;
    /**
     * 快速动眼百分比（%）
     */
    public String eyesPercent="";
    /**
     * 当天血氧曲线
     */
    public List<BloodOxygenBean> bloodOxygenList = new ArrayList<>();
    /**
     * 当天心率曲线
     */
    public List<HeartOxygenBean> heartOxygenList = new ArrayList<>();
    /**
     * 分析数据
     */
    public Map<String, Integer> infoMap = new LinkedHashMap<>();

    /**
     * 设备的类型
     */
    public String deviceType;
    /**
     * 是否需要反向绘制
     */
    public boolean isDrawReverse;


    /**
     * Returns a new bean that shares every scalar and string field. bloodOxygenList,
     * heartOxygenList and infoMap are not copied, so the copy keeps the empty ones its field
     * initializers create.
     */
    public SleepInfoDayBean lightCopy(){
        SleepInfoDayBean copyBean = new SleepInfoDayBean();
        copyBean.totalTime = totalTime;
        copyBean.avgOxygen = avgOxygen;
        copyBean.aWakePercent = aWakePercent;
        copyBean.aWakeTime = aWakeTime;
        copyBean.isDrawReverse = isDrawReverse;
        copyBean.deepPercent = deepPercent;
        copyBean.deepTime = deepTime;
        copyBean.deviceType = deviceType;
        copyBean.endTime = endTime;
        copyBean.eyesPercent = eyesPercent;
        copyBean.eyesTime = eyesTime;
        copyBean.lightTime = lightTime;
        copyBean.lightPercent = lightPercent;
        copyBean.startTime = startTime;
        return copyBean;
    }

    @Override
    public String toString(){
        // Numbers and booleans go in bare and strings inside quotes; each string call gets the
        // opening of the next key, so the call order fixes the key order.
        StringBuilder sb = new StringBuilder("{").append("\"totalTime\":");
        sb.append(totalTime).append(',');
        sb.append("\"startTime\":\"");
        AppUtils.appendStringCharString(sb, startTime, '"', ",\"endTime\":\"");
        AppUtils.appendStringCharString(sb, endTime, '"', ",\"aWakeTime\":");
        sb.append(aWakeTime).append(',');
        sb.append("\"lightTime\":").append(lightTime).append(',');
        sb.append("\"deepTime\":").append(deepTime).append(',');
        sb.append("\"eyesTime\":").append(eyesTime).append(',');
        sb.append("\"aWakePercent\":\"");
        AppUtils.appendStringCharString(sb, aWakePercent, '"', ",\"lightPercent\":\"");
        AppUtils.appendStringCharString(sb, lightPercent, '"', ",\"deepPercent\":\"");
        AppUtils.appendStringCharString(sb, deepPercent, '"', ",\"eyesPercent\":\"");
        AppUtils.appendStringCharString(sb, eyesPercent, '"', ",\"bloodOxygenList\":");
        // The lists and the map are appended through their own toString, so each element's
        // toString decides that part of the output.
        sb.append(bloodOxygenList).append(',');
        sb.append("\"heartOxygenList\":").append(heartOxygenList).append(',');
        sb.append("\"avgOxygen\":").append(avgOxygen).append(',');
        sb.append("\"infoMap\":").append(infoMap).append(',');
        sb.append("\"isDrawReverse\":").append(isDrawReverse).append(',');
        sb.append("\"deviceType\":").append(deviceType).append('}');
        return sb.toString();
    }

    public SleepInfoDayBean(){
    }

    @Override
    public int describeContents(){
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags){
        // Write order: totalTime, startTime, endTime, the four minute counts, the four percent
        // strings, deviceType, both lists, avgOxygen, infoMap, then isDrawReverse.
        dest.writeInt(this.totalTime);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.aWakeTime);
        dest.writeInt(this.lightTime);
        dest.writeInt(this.deepTime);
        dest.writeInt(this.eyesTime);
        dest.writeString(this.aWakePercent);
        dest.writeString(this.lightPercent);
        dest.writeString(this.deepPercent);
        dest.writeString(this.eyesPercent);
        dest.writeString(this.deviceType);
        // writeList stores each element as a type-tagged value, and readList on the read side
        // needs a class loader to rebuild those elements.
        dest.writeList(this.bloodOxygenList);
        dest.writeList(this.heartOxygenList);
        dest.writeInt(this.avgOxygen);
        // The map goes out as its size followed by key and value pairs; for example, {deep=3}
        // writes 1, then deep, then 3.
        dest.writeInt(this.infoMap.size());
        for(Map.Entry<String, Integer> entry : this.infoMap.entrySet()){
            dest.writeString(entry.getKey());
            // writeValue tags the Integer with its type, and readValue in the constructor relies
            // on that tag.
            dest.writeValue(entry.getValue());
        }
        dest.writeByte(this.isDrawReverse ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes; reading one field out of place would shift
     * every later value.
     */
    public SleepInfoDayBean(Parcel in){
        this.totalTime = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.aWakeTime = in.readInt();
        this.lightTime = in.readInt();
        this.deepTime = in.readInt();
        this.eyesTime = in.readInt();
        this.aWakePercent = in.readString();
        this.lightPercent = in.readString();
        this.deepPercent = in.readString();
        this.eyesPercent = in.readString();
        this.deviceType = in.readString();
        this.bloodOxygenList = new ArrayList<>();
        in.readList(this.bloodOxygenList, BloodOxygenBean.class.getClassLoader());
        this.heartOxygenList = new ArrayList<>();
        in.readList(this.heartOxygenList, HeartOxygenBean.class.getClassLoader());
        this.avgOxygen = in.readInt();
        // size is the count written before the entries; it sets how many key and value pairs are
        // read and the map's initial capacity.
        int size = in.readInt();
        // The rebuilt map is a LinkedHashMap, so the insertion order of the LinkedHashMap default is
        // kept after unparceling.
        this.infoMap = new LinkedHashMap<>(size);
        for(int i = 0; i < size; i++){
            String key = in.readString();
            // readValue returns Object, so this cast depends on writeToParcel having written
            // Integer values.
            Integer value = (Integer) in.readValue(Integer.class.getClassLoader());
            this.infoMap.put(key, value);
        }
        this.isDrawReverse = in.readByte() != 0;
    }

    public static final Creator<SleepInfoDayBean> CREATOR = new Creator<SleepInfoDayBean>() {
        @Override
        public SleepInfoDayBean createFromParcel(Parcel source){
            return new SleepInfoDayBean(source);
        }

        @Override
        public SleepInfoDayBean[] newArray(int size){
            return new SleepInfoDayBean[size];
        }
    };
}
