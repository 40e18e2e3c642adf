/*
 * Decodes a blood-pressure measurement status bit field into separate small integer flags, either
 * from a two-byte little-endian array through the constructor or from an already extracted int
 * through parseA6Status. Both paths mask and shift single bits into fields. The array path packs
 * bits 3 and 4 into a 0–3 pulse range, while the int path reads bit 3 alone and also fills
 * duplicateBind and statusOfHSD. Fields a path does not touch keep their zero default, and the
 * setters can override any value afterwards.
 */
package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.ble.util.ByteUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * @ClassName: BPMeasurementStatus
 * @Description: 血压测量状态
 */
public class BPMeasurementStatus {

    /**
     * 身体移动(Body Movement)
     * 0：无
     * 1：检测到可能测量错误（不均引起的干扰）
     */
    private int bodyMovement = 0;
    /**
     * 袖带适合度(Cuff Fit)
     * 0：袖带是恰当的
     * 1：检测到晚期不适合（例如：扣紧了）
     */
    private int cuffFit = 0;
    /**
     * 不规则脉搏(Irregular Pulse)
     * 0：没检测到脉冲（例如：没扣上）
     * 1：检测到脉冲（可能时测量误差）
     */
    private int irregularPulse = 0;

    /**
     * 脉搏率
     * 0：脉搏正常
     * 3：脉搏在测量间隔内高于设置的水平
     * 2：脉搏在测量间隔内低于设置的水平
     * 1：脉搏在测量间隔以外
     */
    private int pulseRateRange = 0;

    /**
     * 测量位置
     * 0：位于心脏上方
     * 1：位于心脏不匹配
     */
    private int measurementPosition;

    /**
     * 重复绑定（针对A6）
     */
    private int duplicateBind;

    /**
     * HSD的状态 0：SD卡错误 1：SD卡正常
     */
    private int statusOfHSD;

    /**
     * 原始数据
     */
    private byte[] data;

    /**
     * The bit layout differs from the array path: bit 4 is measurementPosition, bit 5 is
     * duplicateBind, bit 6 is statusOfHSD, and pulseRateRange is bit 3 alone, so it is only 0 or
     * 1. Passing null to the constructor leaves every field 0 before they are filled here, and
     * bits above 6 are ignored. Example: 0x45 gives bodyMovement 1, irregularPulse 1 and
     * statusOfHSD 1, with all others 0.
     */
    public static BPMeasurementStatus parseA6Status(int data){
        BPMeasurementStatus status=new BPMeasurementStatus(null);
        status.bodyMovement=data&0x1;//位于bit 0
        status.cuffFit=(data&0x02)>>1;//位于bit 1
        status.irregularPulse=(data&0x04)>>2;//位于bit 2
        status.pulseRateRange=(data&0x08)>>3;//位于bit 3
        status.measurementPosition=(data&0x10)>>4;//位于bit 4
        status.duplicateBind=(data&0x20)>>5;//位于bit 5
        status.statusOfHSD=(data&0x40)>>6;//位于bit 6
        return status;
    }

    public BPMeasurementStatus(byte[] source) {
        parseMeasurementStatus(source);

    }

    /**
     * Reads only the first two bytes as a little-endian unsigned value. Null or shorter input
     * leaves every field 0, and duplicateBind and statusOfHSD are never set here. Example: {0x1D,
     * 0x00} gives 0x1D, so bodyMovement is 1, cuffFit 0, irregularPulse 1, pulseRateRange 1 + 1×2
     * = 3 and measurementPosition 0.
     */
    private void parseMeasurementStatus(byte[] source) {
        if (source != null && source.length >= 2) {
            int temp = ByteUtils.toUnsignedShort(ByteBuffer.wrap(source).order(ByteOrder.LITTLE_ENDIAN).getShort());

            bodyMovement = temp & 0x1;//位于bit 0
            cuffFit = (temp & 0x02) >> 1;//位于bit 1
            irregularPulse = (temp & 0x04) >> 2;//位于bit 2
            pulseRateRange = ((temp & 0x08) >> 3) + ((temp & 0x10) >> 4) * 2;//位于bit 3，bit 4
            measurementPosition = (temp & 0x20) >> 5;//位于bit 5
        }
    }

    public int getBodyMovement() {
        return this.bodyMovement;
    }

    public int getCuffFit() {
        return this.cuffFit;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getDuplicateBind() {
        return this.duplicateBind;
    }

    public int getIrregularPulse() {
        return this.irregularPulse;
    }

    public int getMeasurementPosition() {
        return this.measurementPosition;
    }

    public int getPulseRateRange() {
        return this.pulseRateRange;
    }

    public int getStatusOfHSD() {
        return this.statusOfHSD;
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

    public String toString() {
        return "BPMeasurementStatus{" + ",bodyMovement=" +
                this.bodyMovement + ", cuffFit=" +
                this.cuffFit + ", irregularPulse=" +
                this.irregularPulse + ", pulseRateRange=" +
                this.pulseRateRange + ", measurementPosition=" +
                this.measurementPosition + ", duplicateBind=" +
                this.duplicateBind + ", statusOfHSD=" +
                this.statusOfHSD + ", data=" + Arrays.toString(this.data) + '}';
    }
}
