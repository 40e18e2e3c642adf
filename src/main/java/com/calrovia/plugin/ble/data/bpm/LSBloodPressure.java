/*
 * Holds one blood-pressure reading and decodes it from a raw big-endian record. The byte-array
 * constructor reads the fixed fields in order and hands the two-byte status word to
 * BPMeasurementStatus.parseA6Status. It then reads optional fields only when their flag bits are
 * set, using IDeviceData helpers to convert the timestamp. Battery is never filled by decoding and
 * is set only through its setter.
 */
package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.data.IDeviceData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * @ClassName: LSBloodPressure
 * @Description: 血压数据
 */
public class LSBloodPressure extends IDeviceData {
    /**
     * 收缩压
     */
    private int systolic;
    /**
     * 舒张压
     */
    private int diastolic;
    /**
     * 平均压
     */
    private int meanPressure;
    /**
     * 脉率
     */
    private int pulseRate;
    /**
     * 用户编号
     */
    private int userNumber;
    /**
     * 测量时间（UTC）
     */
    private long utc;

    /**
     * 剩余条数
     */
    private int remainCount;
    /**
     * 单位：mmHg 或 kPa
     */
    private String unit;

    /**
     * 状态
     */
    private BPMeasurementStatus status;
    /**
     * 电池电量
     */
    private int battery;

    public LSBloodPressure() {
    }

    /**
     * Layout: remainCount 2, flags 4, systolic 2, diastolic 2, meanPressure 2 and status 2 bytes,
     * so 14 bytes are always read. Optional fields follow in flag-bit order, and each read
     * advances the buffer, so the order must match the record. Too few bytes raise
     * BufferUnderflowException. Null or empty input leaves everything at its default, including a
     * null unit and status. Example: flags 0x0A selects pulse rate and timestamp, which needs 14 +
     * 2 + 4 = 20 bytes.
     */
    public LSBloodPressure(byte[] rawData) {
        if (rawData != null && rawData.length > 0) {
            this.srcData = rawData;// 原始数据
            ByteBuffer buffer = ByteBuffer.wrap(rawData).order(ByteOrder.BIG_ENDIAN);
            // Each two-byte field is read with the signed getShort, so the int holds the
            // sign-extended value.
            remainCount = buffer.getShort();
            int flags = buffer.getInt();
            systolic = buffer.getShort();
            diastolic = buffer.getShort();
            meanPressure = buffer.getShort();
            BPMeasurementStatus status = BPMeasurementStatus.parseA6Status(buffer.getShort());
            setStatus(status);
            // Unit defaults to mmHg, and flag bit 0 switches it to kPa; the numeric values are
            // stored as read, with no conversion.
            setUnit("mmHg");
            if ((flags & 0x0001) == 1) {
                setUnit("kPa");
            }
            // Pulse Rate 字段（可选）
            if ((((flags & 0x02) >> 1) == 1)) {
                int pulseRate = buffer.getShort();
                setPulseRate(pulseRate);
            }
            // UserNumber 字段（可选）
            if ((((flags & 0x04) >> 2) == 1)) {
                int userNumber = buffer.get();
                setUserNumber(userNumber);
            }
            // Time Stamp 字段（可选）
            if ((((flags & 0x08) >> 3) == 1)) {
                // The raw count passes through formatVendorUtc before it is stored, and
                // measureTime gets the text form of the converted value.
                long utc = IDeviceData.formatVendorUtc(buffer.getInt());
                setUtc(utc);
                setMeasureTime(IDeviceData.utcToString(utc));
            }
            // 跳过 1 字节（未使用）
            if ((((flags & 0x100) >> 8) == 1)) {
                // Bit 8 marks a one-byte field that is read and dropped only to keep the position
                // in step with the record.
                buffer.get();
            }
            if ((((flags & 0x200) >> 9) == 1)) {
                // Bit 9 marks seven bytes that are read into a local array and discarded; a record
                // too short for them throws.
                byte[] realtime = new byte[7];
                buffer.get(realtime, 0, 7);
            }
        }

    }

    public int getBattery() {
        return this.battery;
    }

    public int getDiastolic() {
        return this.diastolic;
    }

    public int getMeanPressure() {
        return this.meanPressure;
    }

    public int getPulseRate() {
        return this.pulseRate;
    }

    public int getRemainCount() {
        return this.remainCount;
    }

    public BPMeasurementStatus getStatus() {
        return this.status;
    }

    public int getSystolic() {
        return this.systolic;
    }

    public String getUnit() {
        return this.unit;
    }

    public int getUserNumber() {
        return this.userNumber;
    }

    public long getUtc() {
        return this.utc;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setDiastolic(int diastolic) {
        this.diastolic = diastolic;
    }

    public void setMeanPressure(int meanPressure) {
        this.meanPressure = meanPressure;
    }

    public void setPulseRate(int pulseRate) {
        this.pulseRate = pulseRate;
    }

    public void setRemainCount(int remainCount) {
        this.remainCount = remainCount;
    }

    public void setStatus(BPMeasurementStatus status) {
        this.status = status;
    }

    public void setSystolic(int systolic) {
        this.systolic = systolic;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("BloodPressure{, systolic=");
        builder.append(this.systolic);
        builder.append(", diastolic=");
        builder.append(this.diastolic);
        builder.append(", meanPressure=");
        builder.append(this.meanPressure);
        builder.append(", utc=");
        builder.append(this.utc);
        builder.append(", pulseRate=");
        builder.append(this.pulseRate);
        builder.append(", userNumber=");
        builder.append(this.userNumber);
        builder.append(", battery=");
        builder.append(this.battery);
        builder.append(", unit='");
        builder.append(this.unit);
        builder.append('\'');
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", remainCount=");
        builder.append(this.remainCount);
        builder.append(", measureTime='");
        builder.append(this.measureTime);
        builder.append('\'');
        builder.append(", broadcastId='");
        builder.append(this.broadcastId);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
