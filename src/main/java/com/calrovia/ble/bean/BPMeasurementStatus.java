package com.calrovia.ble.bean;

import com.calrovia.ble.util.ByteUtils;

import java.util.Arrays;

public class BPMeasurementStatus {

    // 是否有身体移动造成测量误差
    private int bodyMovement;
    // 袖带安装是否正确
    private int cuffFit;
    // 测量是否出现不规则脉搏
    private int irregularPulse;
    // 脉率范围检测
    private int pulseRateRange;
    // 测量位置是否影响测量精度
    private int measurementPosition;
    /**
     * Only parseA6Status or the setters fill these two; the byte-array parser leaves them 0.
     */
    private int duplicateBind;
    private int statusOfHSD;

    /**
     * Neither parser fills this; it stays null unless setData is called.
     */
    private byte[] data;

    public BPMeasurementStatus(byte[] status) {
        parseMeasurementStatus(status);
    }

    /**
     * Passing null makes the constructor's parser return at once, so every field starts at 0. Bits
     * 0 to 6 then become one 0/1 flag each. This bit layout differs from parseMeasurementStatus.
     */
    public static BPMeasurementStatus parseA6Status(int status) {
        BPMeasurementStatus bpMeasurementStatus = new BPMeasurementStatus(null);

        // Body Movement Detection Flag -- 检测身体移动标志
        bpMeasurementStatus.bodyMovement = (status & 0x01);

        // Cuff Fit Detection Flag -- 检测袖带安装标志
        bpMeasurementStatus.cuffFit = (status & 0x02) >> 1;

        // Irregular Pulse Detection -- 脉搏不规则检测
        bpMeasurementStatus.irregularPulse = (status & 0x04) >> 2;

        // Pulse Rate Range Detection -- 脉率范围检测
        bpMeasurementStatus.pulseRateRange = (status & 0x08) >> 3;

        // Measurement Position Detection --测量位置检测
        bpMeasurementStatus.measurementPosition = (status & 0x10) >> 4;

        // Duplicate Bind Detection
        bpMeasurementStatus.duplicateBind = (status & 0x20) >> 5;

        // Status of HSD
        bpMeasurementStatus.statusOfHSD = (status & 0x40) >> 6;

        return bpMeasurementStatus;
    }

    /**
     * 解析状态标志位
     *
     * @param status 五个状态标志
     *               Body Movement Detection Flag -- 检测身体移动标志
     *               Cuff Fit Detection Flag -- 检测袖带安装标志
     *               Irregular Pulse Detection -- 脉搏不规则检测
     *               Pulse Rate Range Detection -- 脉率范围检测
     *               Measurement Position Detection --测量位置检测
     */
    private void parseMeasurementStatus(byte[] status) {

        // Null or empty input leaves every flag at 0.
        if (status == null || status.length == 0) {
            return;
        }

        int statusValue = ByteUtils.bytesToInt(status);

        // Body Movement Detection Flag -- 检测身体移动标志
        bodyMovement = (statusValue & 0x01);

        // Cuff Fit Detection Flag -- 检测袖带安装标志
        cuffFit = (statusValue & 0x02) >> 1;

        // Irregular Pulse Detection -- 脉搏不规则检测
        irregularPulse = (statusValue & 0x04) >> 2;

        // Pulse Rate Range Detection -- 脉率范围检测
        pulseRateRange = ((statusValue & 0x10) >> 4) * 2 + ((statusValue & 0x08) >> 3);

        // Measurement Position Detection --测量位置检测
        measurementPosition = (statusValue & 0x20) >> 5;
    }

    public int getBodyMovement() {
        return bodyMovement;
    }

    public int getCuffFit() {
        return cuffFit;
    }

    public byte[] getData() {
        return data;
    }

    public int getDuplicateBind() {
        return duplicateBind;
    }

    public int getIrregularPulse() {
        return irregularPulse;
    }

    public int getMeasurementPosition() {
        return measurementPosition;
    }

    public int getPulseRateRange() {
        return pulseRateRange;
    }

    public int getStatusOfHSD() {
        return statusOfHSD;
    }

    public void setBodyMovement(int bodyMovement) {
        this.bodyMovement = bodyMovement;
    }

    public void setCuffFit(int cuffFit) {
        this.cuffFit = cuffFit;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDuplicateBind(int duplicateBind) {
        this.duplicateBind = duplicateBind;
    }

    public void setIrregularPulse(int irregularPulse) {
        this.irregularPulse = irregularPulse;
    }

    public void setMeasurementPosition(int measurementPosition) {
        this.measurementPosition = measurementPosition;
    }

    public void setPulseRateRange(int pulseRateRange) {
        this.pulseRateRange = pulseRateRange;
    }

    public void setStatusOfHSD(int statusOfHSD) {
        this.statusOfHSD = statusOfHSD;
    }

    @Override
    public String toString() {
        return "BPMeasurementStatus{" +
                ",bodyMovement=" + bodyMovement +
                ", cuffFit=" + cuffFit +
                ", irregularPulse=" + irregularPulse +
                ", pulseRateRange=" + pulseRateRange +
                ", measurementPosition=" + measurementPosition +
                ", duplicateBind=" + duplicateBind +
                ", statusOfHSD=" + statusOfHSD +
                ", data=" + Arrays.toString(data) +
                '}';
    }


}
