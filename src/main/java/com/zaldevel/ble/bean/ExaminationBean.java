/*
 * Collects physical-examination records from the device as a list of Data entries. Each entry is
 * built from one FitnessProtos.SEExaminationData message: its scalar fields are copied, and its
 * heart-rate byte payload becomes a list of integers through BleUtils.byteArrayToList. The outer
 * list starts empty and callers append entries to it.
 */
package com.zaldevel.ble.bean;

import com.zh.ble.wear.protobuf.FitnessProtos;
import com.zaldevel.ble.utils.BleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @description: 将"体检数据"封装成对象
 * </pre>
 */
public class ExaminationBean implements Serializable {

    /**
     * Starts as an empty list, so callers can add entries without a null check. With no records,
     * toString prints an empty list.
     */
    public List<Data> list = new ArrayList<>();

    @Override
    public String toString() {
        return "ExaminationBean{" +
                "list=" + list +
                '}';
    }

    /**
     * One examination record. The public no-argument constructor allows filling the fields by
     * hand, while the message constructor is the path for data received from the device.
     */
    public static class Data implements Serializable {
        public String examinationName;//名称
        public long examinationStartTimestamp;//体检开始时间
        public int examinationDuration;//体检时长
        public int examinationReminderFrequency;//体检提醒频率
        public int heartRateMeasurementCount;//测量样本个数
        public List<Integer> heartRateMeasurementData;//测量时每次测量的心率数值
        public int heartRateMeasurementMaxData;//测量时内的最大心率值
        public int heartRateMeasurementMinData;//测量时内的最小心率值

        public Data() {
        }

        public Data(FitnessProtos.SEExaminationData examinationData) {
            this.examinationName = examinationData.getExaminationName();
            this.examinationStartTimestamp = examinationData.getExaminationStartTimestamp();
            this.examinationDuration = examinationData.getExaminationDuration();
            this.examinationReminderFrequency = examinationData.getExaminationReminderFrequency();
            this.heartRateMeasurementCount = examinationData.getHeartRateMeasurementCount();
            this.heartRateMeasurementMaxData = examinationData.getHeartRateMeasurementMaxData();
            this.heartRateMeasurementMinData = examinationData.getHeartRateMeasurementMinData();
            // The samples arrive as a protobuf ByteString. toByteArray turns them into a plain
            // byte array, which BleUtils.byteArrayToList converts into the integer list.
            this.heartRateMeasurementData = BleUtils.byteArrayToList(examinationData.getHeartRateMeasurementData().toByteArray());
        }

        @Override
        public String toString() {
            // Log output labels each entry MeasureData.
            return "MeasureData{" +
                    "examinationName='" + examinationName + '\'' +
                    ", examinationStartTimestamp=" + examinationStartTimestamp +
                    ", examinationDuration=" + examinationDuration +
                    ", examinationReminderFrequency=" + examinationReminderFrequency +
                    ", heartRateMeasurementCount=" + heartRateMeasurementCount +
                    ", heartRateMeasurementData=" + heartRateMeasurementData +
                    ", heartRateMeasurementMaxData=" + heartRateMeasurementMaxData +
                    ", heartRateMeasurementMinData=" + heartRateMeasurementMinData +
                    '}';
        }
    }
}
