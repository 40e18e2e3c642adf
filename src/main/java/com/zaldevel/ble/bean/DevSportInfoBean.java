/*
 * Holds one recorded sport session: summary values under the report prefix, per-record header
 * values under the recordPoint prefix, and two lists of per-point samples (RecordPointSportData)
 * and swim segments (DeviceSportSwimEntity). Callers fill it through the setters and read it
 * through the getters; no field here is computed from another, so each value stays exactly as it
 * was set. clone() copies every scalar field at once, then replaces the two lists with copies made
 * by writing them through Java serialization and reading them back in deepCopy. The copy therefore
 * shares no list and no list element with the source. toString produces a debug dump that also
 * prints the contents of both lists.
 */
package com.zaldevel.ble.bean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementing Cloneable is what lets super.clone() in clone() succeed; without it Object.clone
 * throws CloneNotSupportedException, and clone() would print the trace and return null.
 */
public class DevSportInfoBean implements Cloneable, Serializable {



    /**
     * The String fields start as empty strings rather than null, so a new bean prints '' for them.
     * A setter can still store null.
     */
    private String map_data = "";
    private String recordPointDataId = "";
    private long recordPointIdTime =0;

    /**
     * Starts at 8 rather than 0, so a bean that never has setRecordPointTimeZone called keeps 8,
     * and clone() carries that value over.
     */
    private int recordPointTimeZone =8;//时区
    private int recordPointVersion=0;//版本
    private int recordPointTypeDescription=0;
    private int recordPointSportType = 0;
    private int recordPointDataType = 0;

    /**
     * The report fields have no initializer, so they read as 0 or 0.0f until a setter is called.
     */
    private long reportSportStartTime;
    private long reportSportEndTime;
    private long reportDuration;
    private long reportDistance;
    private long reportCal;
    private long reportFastPace;
    private long reportSlowestPace;
    private float reportFastSpeed;
    private long reportTotalStep;
    private int reportMaxStepSpeed;
    private int reportAvgHeart;
    private int reportMaxHeart;
    private int reportMinHeart;
    private float reportTrainingEffect;
    private int reportEnergyConsumption;
    private long reportRecoveryTime;
    private int reportMaxOxygenIntake;
    private float reportCumulativeRise;
    private float reportCumulativeDecline;
    private float reportAvgHeight;
    private float reportMaxHeight;
    private float reportMinHeight;
    /**
     * The five heart-zone times are separate fields. Nothing here checks that they add up to
     * reportDuration.
     */
    private long reportHeartLimitTime;//心率（极限心跳）时间
    private long reportHeartAnaerobic;//心率（无氧）时间
    private long reportHeartAerobic;//心率（有氧）时间
    private long reportHeartFatBurning;//心率（燃脂）时间
    private long reportHeartWarmUp;//心率（热身）时间
    /**
     * Kept as text and returned as given, with no parsing in this class.
     */
    private String recordGpsTime = "";
    private String heatMapRangePoint = "";
    private int reportTotalSwimNum;//次数
    private int reportSwimStyle;//泳姿
    private int reportMaxSwimFrequency;//最大泳频
    private int reportFaceAboutNum;//泳池趟数/掉头次数
    private int reportAvgSwolf;//SWOLF
    private int reportOptimalSwolf;//最佳SWOLF
    private int reportPoolWidth;//泳池长度
    private int reportDataValid1;
    private int reportDataValid2;
    private int reportDataValid3;
    private int reportDataValid4;

    private int reportGpsEncryption;
    private int reportGpsValid1;
    private long reportStartCornerTimestamp;
    private long reportEndCornerTimestamp;
    private int reportEncryption;

    private int recordPointDataValid1=0;
    private int recordPointDataValid2=0;
    private int recordPointEncryption=0;
    private String recordPointSportDataServer = "";
    /**
     * Both lists are null until set. clone() leaves them null in the copy, and toString prints
     * "null" for them.
     */
    private ArrayList<RecordPointSportData> recordPointSportData;
    private ArrayList<DeviceSportSwimEntity> deviceSportSwimEntities;


    /**
     * Deep-copies a list by serializing it into an in-memory byte array and deserializing it
     * again, so every element becomes a new object. Each element, and everything it references,
     * must be Serializable, or writeObject throws NotSerializableException, which is an
     * IOException. The result has the same runtime class as the source list, so an ArrayList comes
     * back as an ArrayList. An element that appears twice in the source comes back as one shared
     * object that appears twice in the copy. A null source is written and read back as null.
     */
    public static <T> List<T> deepCopy(List<T> listSource) throws IOException, ClassNotFoundException {
        //将对象写到流里
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        // The ObjectOutputStream constructor has already written the stream header. writeObject
        // then adds the whole object graph: the list, its elements and their fields.
        objectOutputStream.writeObject(listSource);
        //从流里读回来
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        // Reads from the bytes produced above; the ObjectInputStream constructor consumes the
        // header, so the two streams must be created in this order.
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        // The cast is unchecked. A caller that names the wrong T sees a ClassCastException only
        // when it uses an element.
        return (List<T>) objectInputStream.readObject();
    }


    /**
     * Returns a copy that can be changed without touching this bean. For example, changing heart
     * on an element of the copy's recordPointSportData leaves the original's element unchanged.
     */
    @Override
    public DevSportInfoBean clone() {
        DevSportInfoBean devInfoBean = null;
        try {
            // Gives a shallow copy: primitives are duplicated, while the String fields and both
            // list references are shared. Sharing the Strings is harmless because they are
            // immutable, but the lists must be replaced below.
            devInfoBean = (DevSportInfoBean) super.clone();
            // A null list is left as the null reference that super.clone already copied.
            if (recordPointSportData != null) {
                // The cast to ArrayList holds because deepCopy returns an object of the source's
                // own runtime class, and this field can only hold an ArrayList or one of its
                // subclasses.
                devInfoBean.recordPointSportData = (ArrayList<DevSportInfoBean.RecordPointSportData>) DevSportInfoBean.deepCopy(this.recordPointSportData);
            }

            if (deviceSportSwimEntities != null) {
                devInfoBean.deviceSportSwimEntities = (ArrayList<DevSportInfoBean.DeviceSportSwimEntity>) DevSportInfoBean.deepCopy(this.deviceSportSwimEntities);
            }

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return devInfoBean;
    }

    /**
     * One sampled point of a session, with public fields and no accessors. Its clone() is a
     * field-by-field copy, which makes a full copy here because every field is a primitive. The
     * outer clone() copies these points through serialization instead, so this method is not used
     * on that path.
     */
    public static class RecordPointSportData implements Cloneable,Serializable {
        public  long altitude;
        public  long time;
        public  int cal;
        public  int step;
        public  int heart;
        public  boolean isFullKilometer;
        public  boolean isMile;
        public  int heightType;
        public  double height;
        public  double distance;

        @Override
        public RecordPointSportData clone() throws CloneNotSupportedException {
            return (RecordPointSportData) super.clone();
        }

        @Override
        public String toString() {
            return "RecordPointSportData{" +
                    "altitude=" + altitude +
                    ", time=" + time +
                    ", cal=" + cal +
                    ", step=" + step +
                    ", heart=" + heart +
                    ", isFullKilometer=" + isFullKilometer +
                    ", heightType=" + heightType +
                    ", height=" + height +
                    ", distance=" + distance +
                    '}';
        }
    }

    /**
     * The accessors below read and write fields directly, with no range check or unit conversion.
     * Negative or zero values are stored exactly as passed.
     */
    public int getRecordPointTypeDescription() {
        return recordPointTypeDescription;
    }

    public void setRecordPointTypeDescription(int recordPointTypeDescription) {
        this.recordPointTypeDescription = recordPointTypeDescription;
    }

    /**
     * Returns the bean's own list, not a copy, so adding to it or editing its elements changes
     * this bean. Use clone() for an independent copy.
     */
    public ArrayList<DeviceSportSwimEntity> getDeviceSportSwimEntities() {
        return deviceSportSwimEntities;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * in this bean.
     */
    public void setDeviceSportSwimEntities(ArrayList<DeviceSportSwimEntity> deviceSportSwimEntities) {
        this.deviceSportSwimEntities = deviceSportSwimEntities;
    }

    public long getReportSportStartTime() {
        return reportSportStartTime;
    }

    public void setReportSportStartTime(long reportSportStartTime) {
        this.reportSportStartTime = reportSportStartTime;
    }

    public long getReportSportEndTime() {
        return reportSportEndTime;
    }

    public void setReportSportEndTime(long reportSportEndTime) {
        this.reportSportEndTime = reportSportEndTime;
    }

    public long getReportDuration() {
        return reportDuration;
    }

    public void setReportDuration(long reportDuration) {
        this.reportDuration = reportDuration;
    }

    public long getReportDistance() {
        return reportDistance;
    }

    public void setReportDistance(long reportDistance) {
        this.reportDistance = reportDistance;
    }

    public long getReportCal() {
        return reportCal;
    }

    public void setReportCal(long reportCal) {
        this.reportCal = reportCal;
    }

    public long getReportFastPace() {
        return reportFastPace;
    }

    public void setReportFastPace(long reportFastPace) {
        this.reportFastPace = reportFastPace;
    }

    public long getReportSlowestPace() {
        return reportSlowestPace;
    }

    public void setReportSlowestPace(long reportSlowestPace) {
        this.reportSlowestPace = reportSlowestPace;
    }

    public float getReportFastSpeed() {
        return reportFastSpeed;
    }

    public void setReportFastSpeed(float reportFastSpeed) {
        this.reportFastSpeed = reportFastSpeed;
    }

    public long getReportTotalStep() {
        return reportTotalStep;
    }

    public void setReportTotalStep(long reportTotalStep) {
        this.reportTotalStep = reportTotalStep;
    }

    public int getReportMaxStepSpeed() {
        return reportMaxStepSpeed;
    }

    public void setReportMaxStepSpeed(int reportMaxStepSpeed) {
        this.reportMaxStepSpeed = reportMaxStepSpeed;
    }

    public int getReportAvgHeart() {
        return reportAvgHeart;
    }

    public void setReportAvgHeart(int reportAvgHeart) {
        this.reportAvgHeart = reportAvgHeart;
    }

    public int getReportMaxHeart() {
        return reportMaxHeart;
    }

    public void setReportMaxHeart(int reportMaxHeart) {
        this.reportMaxHeart = reportMaxHeart;
    }

    public int getReportMinHeart() {
        return reportMinHeart;
    }

    public void setReportMinHeart(int reportMinHeart) {
        this.reportMinHeart = reportMinHeart;
    }

    public float getReportTrainingEffect() {
        return reportTrainingEffect;
    }

    public void setReportTrainingEffect(float reportTrainingEffect) {
        this.reportTrainingEffect = reportTrainingEffect;
    }

    public int getReportEnergyConsumption() {
        return reportEnergyConsumption;
    }

    public void setReportEnergyConsumption(int reportEnergyConsumption) {
        this.reportEnergyConsumption = reportEnergyConsumption;
    }

    public long getReportRecoveryTime() {
        return reportRecoveryTime;
    }

    public void setReportRecoveryTime(long reportRecoveryTime) {
        this.reportRecoveryTime = reportRecoveryTime;
    }

    public int getReportMaxOxygenIntake() {
        return reportMaxOxygenIntake;
    }

    public void setReportMaxOxygenIntake(int reportMaxOxygenIntake) {
        this.reportMaxOxygenIntake = reportMaxOxygenIntake;
    }

    public float getReportCumulativeRise() {
        return reportCumulativeRise;
    }

    public void setReportCumulativeRise(float reportCumulativeRise) {
        this.reportCumulativeRise = reportCumulativeRise;
    }

    public float getReportCumulativeDecline() {
        return reportCumulativeDecline;
    }

    public void setReportCumulativeDecline(float reportCumulativeDecline) {
        this.reportCumulativeDecline = reportCumulativeDecline;
    }

    public float getReportAvgHeight() {
        return reportAvgHeight;
    }

    public void setReportAvgHeight(float reportAvgHeight) {
        this.reportAvgHeight = reportAvgHeight;
    }

    public float getReportMaxHeight() {
        return reportMaxHeight;
    }

    public void setReportMaxHeight(float reportMaxHeight) {
        this.reportMaxHeight = reportMaxHeight;
    }

    public float getReportMinHeight() {
        return reportMinHeight;
    }

    public void setReportMinHeight(float reportMinHeight) {
        this.reportMinHeight = reportMinHeight;
    }

    public long getReportHeartLimitTime() {
        return reportHeartLimitTime;
    }

    public void setReportHeartLimitTime(long reportHeartLimitTime) {
        this.reportHeartLimitTime = reportHeartLimitTime;
    }

    public long getReportHeartAnaerobic() {
        return reportHeartAnaerobic;
    }

    public void setReportHeartAnaerobic(long reportHeartAnaerobic) {
        this.reportHeartAnaerobic = reportHeartAnaerobic;
    }

    public long getReportHeartAerobic() {
        return reportHeartAerobic;
    }

    public void setReportHeartAerobic(long reportHeartAerobic) {
        this.reportHeartAerobic = reportHeartAerobic;
    }

    public long getReportHeartFatBurning() {
        return reportHeartFatBurning;
    }

    public void setReportHeartFatBurning(long reportHeartFatBurning) {
        this.reportHeartFatBurning = reportHeartFatBurning;
    }

    public long getReportHeartWarmUp() {
        return reportHeartWarmUp;
    }

    public void setReportHeartWarmUp(long reportHeartWarmUp) {
        this.reportHeartWarmUp = reportHeartWarmUp;
    }

    public int getReportTotalSwimNum() {
        return reportTotalSwimNum;
    }

    public void setReportTotalSwimNum(int reportTotalSwimNum) {
        this.reportTotalSwimNum = reportTotalSwimNum;
    }

    public int getReportSwimStyle() {
        return reportSwimStyle;
    }

    public void setReportSwimStyle(int reportSwimStyle) {
        this.reportSwimStyle = reportSwimStyle;
    }

    public int getReportMaxSwimFrequency() {
        return reportMaxSwimFrequency;
    }

    public void setReportMaxSwimFrequency(int reportMaxSwimFrequency) {
        this.reportMaxSwimFrequency = reportMaxSwimFrequency;
    }

    public int getReportFaceAboutNum() {
        return reportFaceAboutNum;
    }

    public void setReportFaceAboutNum(int reportFaceAboutNum) {
        this.reportFaceAboutNum = reportFaceAboutNum;
    }

    public int getReportAvgSwolf() {
        return reportAvgSwolf;
    }

    public void setReportAvgSwolf(int reportAvgSwolf) {
        this.reportAvgSwolf = reportAvgSwolf;
    }

    public int getReportOptimalSwolf() {
        return reportOptimalSwolf;
    }

    public void setReportOptimalSwolf(int reportOptimalSwolf) {
        this.reportOptimalSwolf = reportOptimalSwolf;
    }

    public int getReportPoolWidth() {
        return reportPoolWidth;
    }

    public void setReportPoolWidth(int reportPoolWidth) {
        this.reportPoolWidth = reportPoolWidth;
    }

    public int getReportDataValid1() {
        return reportDataValid1;
    }

    public void setReportDataValid1(int reportDataValid1) {
        this.reportDataValid1 = reportDataValid1;
    }

    public int getReportDataValid2() {
        return reportDataValid2;
    }

    public void setReportDataValid2(int reportDataValid2) {
        this.reportDataValid2 = reportDataValid2;
    }

    public int getReportDataValid3() {
        return reportDataValid3;
    }

    public void setReportDataValid3(int reportDataValid3) {
        this.reportDataValid3 = reportDataValid3;
    }

    public int getReportDataValid4() {
        return reportDataValid4;
    }

    public void setReportDataValid4(int reportDataValid4) {
        this.reportDataValid4 = reportDataValid4;
    }

    public int getReportGpsEncryption() {
        return reportGpsEncryption;
    }

    public void setReportGpsEncryption(int reportGpsEncryption) {
        this.reportGpsEncryption = reportGpsEncryption;
    }

    public int getReportGpsValid1() {
        return reportGpsValid1;
    }

    public void setReportGpsValid1(int reportGpsValid1) {
        this.reportGpsValid1 = reportGpsValid1;
    }

    public long getReportStartCornerTimestamp() {
        return reportStartCornerTimestamp;
    }

    public void setReportStartCornerTimestamp(long reportStartCornerTimestamp) {
        this.reportStartCornerTimestamp = reportStartCornerTimestamp;
    }

    public long getReportEndCornerTimestamp() {
        return reportEndCornerTimestamp;
    }

    public void setReportEndCornerTimestamp(long reportEndCornerTimestamp) {
        this.reportEndCornerTimestamp = reportEndCornerTimestamp;
    }

    public int getReportEncryption() {
        return reportEncryption;
    }

    public void setReportEncryption(int reportEncryption) {
        this.reportEncryption = reportEncryption;
    }

    public int getRecordPointDataValid1() {
        return recordPointDataValid1;
    }

    public void setRecordPointDataValid1(int recordPointDataValid1) {
        this.recordPointDataValid1 = recordPointDataValid1;
    }

    public int getRecordPointDataValid2() {
        return recordPointDataValid2;
    }

    public void setRecordPointDataValid2(int recordPointDataValid2) {
        this.recordPointDataValid2 = recordPointDataValid2;
    }

    public int getRecordPointEncryption() {
        return recordPointEncryption;
    }

    public void setRecordPointEncryption(int recordPointEncryption) {
        this.recordPointEncryption = recordPointEncryption;
    }

    public String getMap_data() {
        return map_data;
    }

    public void setMap_data(String map_data) {
        this.map_data = map_data;
    }

    public String getRecordPointDataId() {
        return recordPointDataId;
    }

    public void setRecordPointDataId(String recordPointDataId) {
        this.recordPointDataId = recordPointDataId;
    }

    /**
     * Returns the bean's own list; changes made to it by the caller alter this bean.
     */
    public ArrayList<RecordPointSportData> getRecordPointSportData() {
        return recordPointSportData;
    }

    /**
     * Keeps the reference passed in; no copy is made, and null is accepted.
     */
    public void setRecordPointSportData(ArrayList<RecordPointSportData> recordPointSportData) {
        this.recordPointSportData = recordPointSportData;
    }

    public String getRecordGpsTime() {
        return recordGpsTime;
    }

    public void setRecordGpsTime(String recordGpsTime) {
        this.recordGpsTime = recordGpsTime;
    }

    public long getRecordPointIdTime() {
        return recordPointIdTime;
    }

    public void setRecordPointIdTime(long recordPointIdTime) {
        this.recordPointIdTime = recordPointIdTime;
    }

    public int getRecordPointTimeZone() {
        return recordPointTimeZone;
    }

    public void setRecordPointTimeZone(int recordPointTimeZone) {
        this.recordPointTimeZone = recordPointTimeZone;
    }

    public int getRecordPointVersion() {
        return recordPointVersion;
    }

    public void setRecordPointVersion(int recordPointVersion) {
        this.recordPointVersion = recordPointVersion;
    }

    public int getRecordPointSportType() {
        return recordPointSportType;
    }

    public void setRecordPointSportType(int recordPointSportType) {
        this.recordPointSportType = recordPointSportType;
    }

    public int getRecordPointDataType() {
        return recordPointDataType;
    }

    public void setRecordPointDataType(int recordPointDataType) {
        this.recordPointDataType = recordPointDataType;
    }

    public String getHeatMapRangePoint() {
        return heatMapRangePoint;
    }

    public void setHeatMapRangePoint(String heatMapRangePoint) {
        this.heatMapRangePoint = heatMapRangePoint;
    }

    public String getRecordPointSportDataServer() {
        return recordPointSportDataServer;
    }

    public void setRecordPointSportDataServer(String recordPointSportDataServer) {
        this.recordPointSportDataServer = recordPointSportDataServer;
    }

    /**
     * One swim segment of a session, with public primitive fields. Its clone() is a field-by-field
     * copy, which is a full copy because nothing is shared. The outer clone() still copies these
     * segments through serialization.
     */
    public static class DeviceSportSwimEntity implements Cloneable,Serializable {

        public int dataType;
        public long timeStamp;
        public int style;
        public int pace;
        public int swolf;
        public int distance;
        public int cal;
        public int frequency;
        public int turns;
        public int swipe;
        public int strokes0;
        public int strokes1;
        public int strokes2;
        public int strokes3;
        public int strokes4;

        @Override
        public DeviceSportSwimEntity clone() throws CloneNotSupportedException {
            return (DeviceSportSwimEntity) super.clone();
        }

        /**
         * Prints timeStamp under the label startTime, so search logs for that label.
         */
        @Override
        public String toString() {
            return "DeviceSportSwimEntity{" +
                    "startTime=" + timeStamp +
                    ", style=" + style +
                    ", pace=" + pace +
                    ", swolf=" + swolf +
                    ", distance=" + distance +
                    ", cal=" + cal +
                    ", frequency=" + frequency +
                    ", turns=" + turns +
                    ", swipe=" + swipe +
                    ", strokes0=" + strokes0 +
                    ", strokes1=" + strokes1 +
                    ", strokes2=" + strokes2 +
                    ", strokes3=" + strokes3 +
                    ", strokes4=" + strokes4 +
                    '}';
        }
    }

    /**
     * Each list is printed through ArrayList.toString, which calls toString on every element. Long
     * sessions therefore give very long strings.
     */
    @Override
    public String toString() {
        return "DevSportInfoBean{" +
                "map_data='" + map_data + '\'' +
                ", recordPointDataId='" + recordPointDataId + '\'' +
                ", recordPointIdTime=" + recordPointIdTime +
                ", recordPointTimeZone=" + recordPointTimeZone +
                ", recordPointVersion=" + recordPointVersion +
                ", recordPointTypeDescription=" + recordPointTypeDescription +
                ", recordPointSportType=" + recordPointSportType +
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
                ", reportHeartLimitTime=" + reportHeartLimitTime +
                ", reportHeartAnaerobic=" + reportHeartAnaerobic +
                ", reportHeartAerobic=" + reportHeartAerobic +
                ", reportHeartFatBurning=" + reportHeartFatBurning +
                ", reportHeartWarmUp=" + reportHeartWarmUp +

                ", reportTotalSwimNum=" + reportTotalSwimNum +
                ", reportSwimStyle=" + reportSwimStyle +
                ", reportMaxSwimFrequency=" + reportMaxSwimFrequency +
                ", reportFaceAboutNum=" + reportFaceAboutNum +
                ", reportAvgSwolf=" + reportAvgSwolf +
                ", reportOptimalSwolf=" + reportOptimalSwolf +
                ", reportPoolWidth=" + reportPoolWidth +

                ", reportStartCornerTimestamp=" + reportStartCornerTimestamp +
                ", reportEndCornerTimestamp=" + reportEndCornerTimestamp +

                ", recordPointSportDataServer=" + recordPointSportDataServer +
                ", recordPointSportData=" + (recordPointSportData == null ? "null" : recordPointSportData.toString()) +
                ", deviceSportSwimEntities=" + (deviceSportSwimEntities == null ? "null" : deviceSportSwimEntities.toString()) +
                '}';
    }
}
