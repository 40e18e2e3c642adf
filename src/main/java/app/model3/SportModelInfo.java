/*
 * Holds one exercise record as public mutable fields: identity and format values of the record
 * (id, time id, time zone, version, type, source, validity, encryption), the report totals and
 * extremes of the workout, and an optional list of per-segment readings. Every field has a setter
 * that stores its argument unchanged, and only reportDuration also has a getter, so code can use
 * the fields directly or through the setters with the same effect. clone and copy both return a
 * shallow copy, and toString lists the scalar fields for logging.
 */
package app.model3;

import java.util.ArrayList;

/**
 * Implementing Cloneable is what lets super.clone() in clone and copy return a copy instead of
 * throwing CloneNotSupportedException.
 */
public class SportModelInfo implements Cloneable{

    // 分段数据
    public static class SegmentInfo{
        /**
         * SegmentInfo has no constructor or initialisers, so a new segment starts with zero
         * duration, heart rates and speed and both flags false until its public fields are set.
         */
        public long durationMs; // 该段时间，单位毫秒
        public int avgHeart; // 该段平均心率
        public int minHeart; // 该段最小心率
        public int maxHeart; // 该段最大心率
        public boolean isPaused; // 该段是否是暂停
        public double speed; // 该段速度
        public boolean isValid; // 该段数据是否有效
    }


    // 运动记录ID，用来唯一标示运动记录
    public String  recordPointDataId = "";

    // 运动记录时间ID
    public long  recordPointIdTime = 0;

    // 运动记录时区，默认+8
    public int recordPointTimeZone = 8;

    // 运动记录版本号
    public int  recordPointVersion = 0;

    // 运动记录类型描述，默认为0
    public int recordPointTypeDescription = 0;

    // 运动记录类型
    public int recordPointSportType = 0;

    // 运动数据来源
    public int recordPointDataType = 0;

    // 运动数据有效性
    public int  recordPointDataValid1 = 0;

    // 运动数据有效性，备用
    public int  recordPointDataValid2 = 0;

    // 运动数据加密
    public int  recordPointEncryption = 0;

    public int  reportGpsEncryption;// GPS数据加密类型
    public int  reportGpsValid1;// GPS数据有效性


    // 运动数据加密
    public int reportEncryption ;

    // 运动数据有效性
    public int reportDataValid1;

    // 运动数据有效性，备用
    public int reportDataValid2;

    // 运动数据有效性，备用
    public int reportDataValid3;

    // 运动数据有效性，备用
    public int reportDataValid4;

    // 运动开始时间
    public long reportSportStartTime;

    // 运动结束时间
    public long reportSportEndTime;

    // 总用时
    public long reportDuration;

    // 总距离
    public long reportDistance;

    // 总卡路里
    public long reportCal;

    // 最快配速
    public long reportFastPace;

    // 最慢配速
    public long reportSlowestPace;

    // 最快速度
    public float reportFastSpeed;

    // 总步数
    public long reportTotalStep;

    // 最大步频
    public int reportMaxStepSpeed;

    // 平均心率
    public int  reportAvgHeart;

    // 最大心率
    public int reportMaxHeart;

    // 最小心率
    public int reportMinHeart;

    // 总上升
    public float reportCumulativeRise;

    // 总下降
    public float reportCumulativeDecline;

    // 平均海拔
    public float reportAvgHeight;

    // 最大海拔
    public float reportMaxHeight;

    // 最小海拔
    public float reportMinHeight;

    // 训练效果
    public float reportTrainingEffect;

    // 最大摄氧量
    public int reportMaxOxygenIntake;

    // 能量消耗
    public int reportEnergyConsumption;

    // 恢复时间
    public long reportRecoveryTime;

    // 极限心率时间
    public long reportHeartLimitTime;

    // 无氧心率时间
    public long reportHeartAnaerobic;

    // 有氧心率时间
    public long reportHeartAerobic;

    // 减脂心率时间
    public long reportHeartFatBurning;

    // 热身心率时间
    public long reportHeartWarmUp;

    // 分段数据列表
    public ArrayList<SportModelInfo.SegmentInfo> segments;

    /**
     * Shallow copy through Object.clone: primitive fields are duplicated, but recordPointDataId
     * and the segments list are shared references, so adding to or editing segments through the
     * copy also changes the original. The return type is Object, so callers must cast; copy() does
     * the same work with the exact type.
     */
    @Override
    public Object clone() {
        SportModelInfo sportModelInfo = null;
        try{
            sportModelInfo = (SportModelInfo)super.clone();
        }catch(CloneNotSupportedException e) {
            // Cannot occur while the class implements Cloneable; if it did, the trace is printed
            // and null is returned.
            e.printStackTrace();
        }
        return sportModelInfo;
    }
    /**
     * None of the setters checks its argument: negative, zero or out-of-range values are stored
     * exactly as given, and for fields that start at 0 a reader cannot tell an unset value from
     * one set to 0.
     */
    public void setReportEncryption(int reportEncryption) {
        this.reportEncryption = reportEncryption;
    }

    public void setReportEnergyConsumption(int reportEnergyConsumption) {
        this.reportEnergyConsumption = reportEnergyConsumption;
    }

    public void setReportFastPace(long reportFastPace) {
        this.reportFastPace = reportFastPace;
    }

    public void setReportFastSpeed(float reportFastSpeed) {
        this.reportFastSpeed = reportFastSpeed;
    }

    public void setReportGpsEncryption(int reportGpsEncryption) {
        this.reportGpsEncryption = reportGpsEncryption;
    }

    public void setReportGpsValid1(int reportGpsValid1) {
        this.reportGpsValid1 = reportGpsValid1;
    }

    public void setReportHeartAerobic(long reportHeartAerobic) {
        this.reportHeartAerobic = reportHeartAerobic;
    }

    public void setReportHeartAnaerobic(long reportHeartAnaerobic) {
        this.reportHeartAnaerobic = reportHeartAnaerobic;
    }

    public void setReportHeartFatBurning(long reportHeartFatBurning) {
        this.reportHeartFatBurning = reportHeartFatBurning;
    }

    public void setReportHeartLimitTime(long reportHeartLimitTime) {
        this.reportHeartLimitTime = reportHeartLimitTime;
    }

    public void setReportHeartWarmUp(long reportHeartWarmUp) {
        this.reportHeartWarmUp = reportHeartWarmUp;
    }

    /**
     * reportMaxHeart, reportMinHeart and reportAvgHeart are independent fields; nothing here
     * compares them with each other or with the heart rates in segments.
     */
    public void setReportMaxHeart(int reportMaxHeart) {
        this.reportMaxHeart = reportMaxHeart;
    }

    public void setReportMaxHeight(float reportMaxHeight) {
        this.reportMaxHeight = reportMaxHeight;
    }

    public void setReportMaxOxygenIntake(int reportMaxOxygenIntake) {
        this.reportMaxOxygenIntake = reportMaxOxygenIntake;
    }

    public void setReportMaxStepSpeed(int reportMaxStepSpeed) {
        this.reportMaxStepSpeed = reportMaxStepSpeed;
    }

    public void setReportMinHeart(int reportMinHeart) {
        this.reportMinHeart = reportMinHeart;
    }

    public void setReportMinHeight(float reportMinHeight) {
        this.reportMinHeight = reportMinHeight;
    }

    public void setReportRecoveryTime(long reportRecoveryTime) {
        this.reportRecoveryTime = reportRecoveryTime;
    }

    public void setReportSlowestPace(long reportSlowestPace) {
        this.reportSlowestPace = reportSlowestPace;
    }

    /**
     * Start and end times are stored independently, and nothing checks that the end follows the
     * start.
     */
    public void setReportSportEndTime(long reportSportEndTime) {
        this.reportSportEndTime = reportSportEndTime;
    }

    public void setReportSportStartTime(long reportSportStartTime) {
        this.reportSportStartTime = reportSportStartTime;
    }

    public void setReportTotalStep(long reportTotalStep) {
        this.reportTotalStep = reportTotalStep;
    }

    public void setReportTrainingEffect(float reportTrainingEffect) {
        this.reportTrainingEffect = reportTrainingEffect;
    }

    /**
     * Same shallow copy as clone(), but typed as SportModelInfo; segments and recordPointDataId
     * stay shared with the original, and the result is null only if super.clone() throws.
     */
    public SportModelInfo copy()
    {
        SportModelInfo lCopy = null;
        try{
            lCopy = (SportModelInfo)super.clone();
        }catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return lCopy;
    }

    /**
     * The only getter in the class; every other value is read straight from its public field.
     */
    public long getReportDuration() {
        return reportDuration;
    }

    public void setVendorTag(String vendorTag) {
    }

    public void setVendorNote(String vendorNote) {
    }

    /**
     * Replaces the empty-string default; null is accepted, and toString then prints
     * recordPointDataId='null'.
     */
    public void setRecordPointDataId(String recordPointDataId) {
        this.recordPointDataId = recordPointDataId;
    }

    public void setRecordPointDataType(int recordPointDataType) {
        this.recordPointDataType = recordPointDataType;
    }

    public void setRecordPointDataValid1(int recordPointDataValid1) {
        this.recordPointDataValid1 = recordPointDataValid1;
    }

    public void setRecordPointDataValid2(int recordPointDataValid2) {
        this.recordPointDataValid2 = recordPointDataValid2;
    }

    public void setRecordPointEncryption(int recordPointEncryption) {
        this.recordPointEncryption = recordPointEncryption;
    }

    public void setRecordPointIdTime(long recordPointIdTime) {
        this.recordPointIdTime = recordPointIdTime;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through this
     * record and through any shallow copies made with clone or copy.
     */
    public void setSegments(ArrayList<SportModelInfo.SegmentInfo> segments) {
        this.segments = segments;
    }

    public void setRecordPointSportType(int recordPointSportType) {
        this.recordPointSportType = recordPointSportType;
    }

    /**
     * No range check is made, so any int replaces the initial value, including values outside real
     * time-zone offsets.
     */
    public void setRecordPointTimeZone(int recordPointTimeZone) {
        this.recordPointTimeZone = recordPointTimeZone;
    }

    public void setRecordPointTypeDescription(int recordPointTypeDescription) {
        this.recordPointTypeDescription = recordPointTypeDescription;
    }

    public void setRecordPointVersion(int recordPointVersion) {
        this.recordPointVersion = recordPointVersion;
    }

    public void setReportAvgHeart(int reportAvgHeart) {
        this.reportAvgHeart = reportAvgHeart;;
    }

    public void setReportAvgHeight(float reportAvgHeight) {
        this.reportAvgHeight = reportAvgHeight;
    }

    public void setReportCal(long reportCal) {
        this.reportCal = reportCal;
    }

    public void setReportCumulativeDecline(float reportCumulativeDecline) {
        this.reportCumulativeDecline = reportCumulativeDecline;
    }

    public void setReportCumulativeRise(float reportCumulativeRise) {
        this.reportCumulativeRise = reportCumulativeRise;
    }

    /**
     * Prints every field except segments, so a segment list never appears in this output and must
     * be inspected directly.
     */
    @Override
    public String toString() {
        return "SportModleInfo{" +
                ", recordPointDataId='" + recordPointDataId + '\'' +
                ", recordPointIdTime=" + recordPointIdTime +
                ", recordPointTimeZone=" + recordPointTimeZone +
                ", recordPointVersion=" + recordPointVersion +
                ", recordPointTypeDescription=" + recordPointTypeDescription +
                ", recordPointSportType=" + recordPointSportType +
                ", recordPointDataType=" + recordPointDataType +
                ", recordPointEncryption=" + recordPointEncryption +
                ", recordPointDataValid1=" + recordPointDataValid1 +
                ", recordPointDataValid2=" + recordPointDataValid2 +
                ", reportGpsEncryption=" + reportGpsEncryption +
                ", reportGpsValid1=" + reportGpsValid1 +
                ", reportEncryption=" + reportEncryption +
                ", reportDataValid1=" + reportDataValid1 +
                ", reportDataValid2=" + reportDataValid2 +
                ", reportDataValid3=" + reportDataValid3 +
                ", reportDataValid4=" + reportDataValid4 +
                ", reportSportStartTime=" + reportSportStartTime +
                ", reportSportEndTime=" + reportSportEndTime +
                ", reportDuration=" + reportDuration +
                ", reportDistance=" + reportDistance +
                ", reportCal=" + reportCal +
                ", reportFastPace=" + reportFastPace +
                ", reportSlowestPace=" + reportSlowestPace +
                ", reportFastSpeed=" + reportFastSpeed +
                ", reportTotalStep=" + reportTotalStep +
                ", reportMaxStepSpeed=" + reportMaxStepSpeed +
                ", reportAvgHeart=" + reportAvgHeart +
                ", reportMaxHeart=" + reportMaxHeart +
                ", reportMinHeart=" + reportMinHeart +
                ", reportCumulativeRise=" + reportCumulativeRise +
                ", reportCumulativeDecline=" + reportCumulativeDecline +
                ", reportAvgHeight=" + reportAvgHeight +
                ", reportMaxHeight=" + reportMaxHeight +
                ", reportMinHeight=" + reportMinHeight +
                ", reportTrainingEffect=" + reportTrainingEffect +
                ", reportMaxOxygenIntake=" + reportMaxOxygenIntake +
                ", reportEnergyConsumption=" + reportEnergyConsumption +
                ", reportRecoveryTime=" + reportRecoveryTime +
                ", reportHeartLimitTime=" + reportHeartLimitTime +
                ", reportHeartAnaerobic=" + reportHeartAnaerobic +
                ", reportHeartAerobic=" + reportHeartAerobic +
                ", reportHeartFatBurning=" + reportHeartFatBurning +
                ", reportHeartWarmUp=" + reportHeartWarmUp +
                '}';
    }

    public void setReportDataValid1(int reportDataValid1) {
        this.reportDataValid1 = reportDataValid1;
    }

    public void setReportDataValid2(int reportDataValid2) {
        this.reportDataValid2 = reportDataValid2;
    }

    public void setReportDataValid3(int reportDataValid3) {
        this.reportDataValid3 = reportDataValid3;
    }

    public void setReportDataValid4(int reportDataValid4) {
        this.reportDataValid4 = reportDataValid4;
    }

    /**
     * reportDuration set here is what getReportDuration returns; nothing derives it from
     * reportSportStartTime and reportSportEndTime, so the three values can disagree.
     */
    public void setReportDistance(long reportDistance) {
        this.reportDistance = reportDistance;
    }

    public void setReportDuration(long reportDuration) {
        this.reportDuration = reportDuration;
    }
}
