/*
 * Turns the workout data a watch sends over BLE into DevSportInfoBean objects, and downloads the
 * records one at a time. parsingFitnessSportIds splits the watch's list of 7-byte ids and groups
 * the ids of one workout in idsMap under a time_version_sportType key. readSportDetailData then
 * requests those records one by one. Each returned packet goes to parsing, which checks it against
 * the ids being read and fills a shared bean from its GPS, point or report segment. The report
 * segment delivers the bean, confirms the accepted ids and asks for the next record, while a
 * CountDownTimer restarted per request reports progress and signals a timeout.
 */
package com.zaldevel.ble.parsing;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.zh.ble.wear.protobuf.FitnessProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.BleCommonAttributes;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.DevSportInfoBean;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.utils.BleUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Objects;

/**
 * Every member is static, so the class carries the state of one sync at a time.
 * parsingFitnessSportIds starts that sync, parsing advances it packet by packet, and initParams or
 * the last record's report segment ends it.
 */
public class SportParsing {
    private static final String TAG = "SportParsing";

    /**
     * 解析超时倒计时
     */
    private static CountDownTimer mCountDownTimer;
    /**
     * 是否正在同步运动数据
     */
    public static boolean isSyncingSportData = false;

    /**
     * 运动ids集合Map
     */
    private static Hashtable<String, byte[]> idsMap = null;
    /**
     * 正在读取的key
     */
    private static String readingKey = null;
    /**
     * 正在读取的ids
     */
    private static byte[] readingDataIdsBytes;
    /**
     * 正在读取的位置
     */
    private static int readingPosition = -1;
    /**
     * 记录确认的ids数据
     */
    private static String[] confirmHexIds = null;
    /**
     * 记录确认的ids数据(byte)
     */
    private static byte[] confirmIds = null;
    /**
     * 是否已经完成所有记录读取
     */
    private static boolean isAllCompleteRead = false;
    /**
     * 记录手表返回的运动数据
     */
    private static DevSportInfoBean devSportInfoBean = null;
    /**
     * Set to true when parsing a GPS, report or point segment throws. It is reset to false when a
     * record is finished or when initParams runs.
     */
    private static boolean isParsingError = false;

    /**
     * 运动类型
     * @param type 版本号字节(bit4-7参与运动类型)
     * @param sportType 类型字节(bit2-6参与运动类型)
     * @return
     */
    public static int getSportType(int type, int sportType) {
        // Bit 7 of the version byte adds 256, bits 4-6 of the version byte become bits 5-7, and
        // bits 2-6 of the type byte become bits 0-4, so the result lies in 0-511. Example: version
        // byte 0x11 and type byte 0x85 give 0 + (0x10 << 1 | 0x04 >> 2) = 32 | 1 = 33.
        return ((type & 0x80) >> 7) * 256 + ((type & 0x70) << 1 | (sportType & 0x7C) >> 2);
    }

    //初始化参数
    public static void initParams(){
        // Cancels any pending timeout first, so a stale onFinish cannot report onProgress(1, 0)
        // for a sync that has already been reset.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // Clears both the whole-sync state (idsMap, readingPosition, isAllCompleteRead) and the
        // per-record state (readingKey, the ids, the confirmed ids and the bean). The callbacks
        // held in CallBackUtils are left untouched.
        isSyncingSportData = false;
        idsMap=null;
        readingKey=null;
        readingDataIdsBytes=null;
        readingPosition=-1;
        isAllCompleteRead=false;
        confirmHexIds=null;
        confirmIds=null;
        devSportInfoBean=null;
        isParsingError = false;
    }

    /**
     * 运动类型分类
     * @param sportType
     * @return
     */
    public static boolean isData1(int sportType){
        // Report and point segments of these types share one layout, and parsing reads type 205
        // (isData9) with the same layout plus heat-map fields. The nine isData predicates match
        // disjoint sets, so the order of the branches in parsing does not change which layout a
        // type gets. Types such as 0 or 136-199 match none of them.
        boolean result = false;
        if (sportType == 1//户外跑步
                ||sportType == 2//户外健走
                ||sportType == 4//登山
                ||sportType == 5//越野
                ||sportType == 13
        ){
            result = true;
        }
        return result;
    }

    /**
     * Indoor layout: the report has no speed or altitude fields, and the point blocks carry no
     * altitude word.
     */
    public static boolean isData2(int sportType){
        boolean result = false;
        if (sportType ==3 //室内跑步
                ||sportType ==135
        ){
            result = true;
        }
        return result;
    }

    /**
     * Cycling-style layout: the report has speed and altitude fields but no step fields. Its point
     * entries carry an altitude flag byte instead of cadence and distance.
     */
    public static boolean isData3(int sportType){
        boolean result = false;
        if (sportType == 6//户外骑行
                ||sportType == 20
                ||sportType == 14
                ||sportType == 15
                ||sportType == 16
                ||sportType == 17
                ||sportType == 18
                ||sportType == 19
                ||sportType == 124
        ){
            result = true;
        }
        return result;
    }

    /**
     * Covers 7-12 plus the ranges 21-123 and 125-134; the value 124 between those ranges belongs
     * to isData3. These types use the shortest layouts, with few validity bytes and points holding
     * only heart rate and calories.
     */
    public static boolean isData4(int sportType){
        boolean result = false;
        if (sportType == 7//室内骑行
                ||sportType == 8//自由训练
                ||sportType == 9//篮球
                ||sportType == 10//足球
                ||sportType == 11//乒乓球
                ||sportType == 12//羽毛球
                ||(sportType >= 21 && sportType <= 123)
                ||(sportType >= 125 && sportType <= 134)
        ) {
            result = true;
        }
        return result;
    }

    /**
     * Swimming layout: the report carries swim counters and pool width. The point segment is a
     * list of 24-byte swim entries instead of RecordPointSportData.
     */
    public static boolean isData5(int sportType){
        boolean result = false;
        if (sportType == 200//泳池游泳
                ||sportType == 201//公开水域游泳
        ){
            result = true;
        }
        return result;
    }

    public static boolean isData6(int sportType){
        boolean result = false;
        if (sportType == 202){
            result = true;
        }
        return result;
    }

    public static boolean isData7(int sportType){
        boolean result = false;
        if (sportType == 203){
            result = true;
        }
        return result;
    }

    public static boolean isData8(int sportType){
        boolean result = false;
        if (sportType == 204){
            result = true;
        }
        return result;
    }

    /**
     * Type 205 is parsed with the isData1 report and point layout. Its report additionally
     * triggers heat-map extraction from the record's GPS data.
     */
    public static boolean isData9(int sportType){
        boolean result = false;
        if (sportType == 205){
            result = true;
        }
        return result;
    }

    /**
     * 解析正在读取的Ids对应的数据
     * @param hexIds
     */
    public static void parsing(String[] hexIds){
        // Handles one packet of the record that readSportDetailData requested. hexIds holds one
        // hex string per byte, and the first seven are the packet's id: little-endian seconds, a
        // time zone byte, the version byte and the type byte. Packets that arrive while no record
        // is requested are dropped here.
        if (readingDataIdsBytes == null || readingKey == null){
            LogUtils.d(TAG,"非法数据 读取数据中ids = null | 读取数据中ids key = null");
            return;
        }

        //时间
        long timeLong = Long.parseLong(hexIds[3] + hexIds[2] + hexIds[1] + hexIds[0], 16);
        //时区
        int timeZone = BleUtils.hexString2bytes(hexIds[4])[0] / 4;
        //文件版本号
        int version = Integer.parseInt(hexIds[5], 16);
        //类型描述 bit7
        int typeDescription = Integer.parseInt(hexIds[6], 16) >> 7;
        // Built from the full version byte and the full type byte, the same way
        // parsingFitnessSportIds builds it, so the key below can match the one stored in
        // readingKey.
        int sportType = getSportType(version,Integer.parseInt(hexIds[6], 16));
        // Only the low nibble is the file version. It is used for the key and to choose the point
        // layout (1 or 2); the high bits feed the sport type instead.
        int versionVal = Integer.parseInt(hexIds[5], 16) & 0x0F;
        //数据类型
        int dataType = Integer.parseInt(hexIds[6], 16) & 0x03;
        // Example: seconds 0x00000010, version nibble 1 and sport type 1 give "16_1_1". A packet
        // from any other workout, version or type fails the check below and is ignored.
        String readKey = timeLong + "_" + versionVal + "_" + sportType;

        if (!Objects.equals(readingKey, readKey)) {
            LogUtils.d(TAG,"非法数据 readKey "+readKey+" != readingKey"+ readingKey);
            return;
        }

        //确认ids
        if (confirmHexIds == null){
            // First packet of the record: its 7-byte id starts the list of ids that will be
            // confirmed to the device once the report segment arrives.
            confirmHexIds = new String[7];
            System.arraycopy(hexIds, 0, confirmHexIds, 0, 7);
        }else {
            String[] packetHexIds = new String[7];
            System.arraycopy(hexIds, 0, packetHexIds, 0, 7);
            // Later packets append their own id. After a GPS packet and a report packet, the list
            // holds 14 entries in arrival order.
            confirmHexIds = BleUtils.byteMerger(confirmHexIds,packetHexIds);
        }
        confirmIds = BleUtils.strings2bytes(confirmHexIds);
        LogUtils.d(TAG,"confirmIds -- " + BleUtils.printHexString(confirmIds));
        //判断 confirmIds != readIds
        for (int i = 0; i < confirmIds.length; i++) {
            // Each packet's id must sit at the same offset as in readingDataIdsBytes, so segments
            // have to arrive in the order their ids were joined in idsMap. Example: with GPS then
            // report ids requested, a report arriving first is compared with the GPS id and
            // rejected. This relies on no more packets arriving for a record than it has ids.
            if (confirmIds[i] != readingDataIdsBytes[i]){
                LogUtils.d(TAG,"非法数据 非法IDS 数据 = " + typeDescription);
                confirmIds= null;
                return;
            }
        }

        //通过类型分段解析 ids返回
        if (dataType == 2) {
            //GPS数据
            try {
                // The bean is shared across the segments of one record. It is created by whichever
                // segment arrives first.
                if (devSportInfoBean == null) {
                    devSportInfoBean = new DevSportInfoBean();
                }
                //加密方式标记
                int reportGpsEncryption = Integer.parseInt(hexIds[7], 16);
                //报告数据完整性校验标记
                int reportGpsValid1 = Integer.parseInt(hexIds[8], 16);

                // These flags go into the GPS-specific setters, separate from the report's
                // encryption and validity flags, so a later report segment does not overwrite
                // them.
                devSportInfoBean.setReportGpsEncryption(reportGpsEncryption);
                devSportInfoBean.setReportGpsValid1(reportGpsValid1);

                // Times are collected as "t1,t2,..." and positions as "lon1,lat1;lon2,lat2;...",
                // aligned by index. parsingHeatMap depends on that pairing when it splits the two
                // strings again.
                StringBuilder GpsTimeStringBuilder = new StringBuilder();
                StringBuilder GpsMapStringBuilder = new StringBuilder();
                // Each point takes 12 entries starting at index 9: a 4-byte little-endian time,
                // then longitude and latitude as 4-byte floats. The last four entries never become
                // part of a point. Example: 37 entries give points at 9 and 21, and the loop stops
                // at i = 33.
                for (int i = 9; i < hexIds.length - 4; ) {
                    long gpsTimeLong = Long.parseLong(hexIds[i + 3] + hexIds[i + 2] + hexIds[i + 1] + hexIds[i], 16);
                    i = i + 4;
                    GpsTimeStringBuilder.append(gpsTimeLong);
                    GpsTimeStringBuilder.append(",");
                    // The four entries are reversed into one hex string before conversion, so the
                    // float is read little-endian, like the time.
                    float gpsLongitude = BleUtils.hexToFloat(hexIds[i + 3] + hexIds[i + 2] + hexIds[i + 1] + hexIds[i]);
                    i = i + 4;
                    float gpsLatitude = BleUtils.hexToFloat(hexIds[i + 3] + hexIds[i + 2] + hexIds[i + 1] + hexIds[i]);
                    i = i + 4;
                    GpsMapStringBuilder.append(gpsLongitude);
                    GpsMapStringBuilder.append(",").append(gpsLatitude);
                    GpsMapStringBuilder.append(";");
                }

                // Set only when at least one point was read; the substring drops the trailing
                // separator. With no points, the bean keeps whatever GPS strings it already had.
                if (GpsTimeStringBuilder.length() > 0){
                    devSportInfoBean.setRecordGpsTime(GpsTimeStringBuilder.substring(0,GpsTimeStringBuilder.length()-1));
                    devSportInfoBean.setMap_data(GpsMapStringBuilder.substring(0,GpsMapStringBuilder.length()-1));
                }
            } catch (Exception e) {
                // An index or number-format error in this segment marks the record as failed but
                // sends nothing. The record still completes only when its report segment arrives.
                isParsingError = true;
                if (e.getStackTrace().length >0){
                    StackTraceElement stackTraceElement = e.getStackTrace()[0];
                    LogUtils.e(TAG,"gps Exception = " + stackTraceElement.getLineNumber() +" calss = " + stackTraceElement.getClassName() + ",msg =" + e.toString());
                }
                return;
            }

            // A GPS segment never delivers the bean or confirms ids. GPS data reaches the callback
            // only if it is parsed before the report segment of the same record.
            return;
        }else {
            if (dataType == 1) {
                //运动报告
                try {
                    // Whatever the sport layout, the report segment is the one that finishes the
                    // record. After this try block, the bean is delivered, the ids are confirmed
                    // and the next record is requested.
                    if (devSportInfoBean == null) {
                        devSportInfoBean = new DevSportInfoBean();
                    }
                    // Report offsets differ per group. In this group, four validity bytes at 8-11
                    // push the start time to offset 12, whereas isData2 has three validity bytes
                    // and isData4 and isData5 have two.
                    if (isData1(sportType) ||//户外跑步、户外健走、登山、越野
                            isData9(sportType)
                    ){
                        //加密方式标记
                        int reportEncryption = Integer.parseInt(hexIds[7], 16);
                        //报告数据完整性校验标记
                        int reportDataValid1 = Integer.parseInt(hexIds[8], 16);
                        int reportDataValid2 = Integer.parseInt(hexIds[9], 16);
                        int reportDataValid3 = Integer.parseInt(hexIds[10], 16);
                        int reportDataValid4 = Integer.parseInt(hexIds[11], 16);

                        devSportInfoBean.setReportEncryption(reportEncryption);
                        devSportInfoBean.setReportDataValid1(reportDataValid1);
                        devSportInfoBean.setReportDataValid2(reportDataValid2);
                        devSportInfoBean.setReportDataValid3(reportDataValid3);
                        devSportInfoBean.setReportDataValid4(reportDataValid4);

                        //运动开始时间戳
                        long reportSportStartTime = Integer.parseInt(hexIds[15] + hexIds[14] + hexIds[13] + hexIds[12], 16);
                        // The seconds value is already a long before the multiplication, so
                        // converting to milliseconds cannot overflow an int. Integer.parseInt
                        // accepts only four-byte values up to 0x7FFFFFFF. A larger value throws,
                        // and the catch below keeps whatever fields were set before it.
                        devSportInfoBean.setReportSportStartTime(reportSportStartTime * 1000);
                        //运动结束时间戳
                        long reportSportEndTime = Integer.parseInt(hexIds[19] + hexIds[18] + hexIds[17] + hexIds[16], 16);
                        devSportInfoBean.setReportSportEndTime(reportSportEndTime * 1000);
                        //持续时间
                        long reportDuration = Integer.parseInt(hexIds[23] + hexIds[22] + hexIds[21] + hexIds[20], 16);
                        devSportInfoBean.setReportDuration(reportDuration);
                        //距离
                        long reportDistance = Integer.parseInt(hexIds[27] + hexIds[26] + hexIds[25] + hexIds[24], 16);
                        devSportInfoBean.setReportDistance(reportDistance);
                        //卡路里
                        long reportCal = Integer.parseInt(hexIds[29] + hexIds[28], 16);
                        devSportInfoBean.setReportCal(reportCal);
                        //最快配速
                        long reportFastPace = Integer.parseInt(hexIds[33] + hexIds[32] + hexIds[31] + hexIds[30], 16);
                        devSportInfoBean.setReportFastPace(reportFastPace);
                        //最慢配速
                        long reportSlowestPace = Integer.parseInt(hexIds[37] + hexIds[36] + hexIds[35] + hexIds[34], 16);
                        devSportInfoBean.setReportSlowestPace(reportSlowestPace);
                        //最快速度
                        byte[] retSpeed = BleUtils.hexString2bytes(hexIds[38] + " " + hexIds[39] + " " + hexIds[40] + " " + hexIds[41]);
                        // Unlike the integer fields, these four bytes are passed to
                        // BleUtils.getFloat in wire order, so the byte order is decided inside
                        // that helper.
                        float reportFastSpeed = BleUtils.getFloat(retSpeed);
                        devSportInfoBean.setReportFastSpeed(reportFastSpeed);
                        //累计步数
                        long reportTotalStep = Integer.parseInt(hexIds[45] + hexIds[44] + hexIds[43] + hexIds[42], 16);
                        devSportInfoBean.setReportTotalStep(reportTotalStep);
                        //最大步速
                        int reportMaxStepSpeed = Integer.parseInt(hexIds[47] + hexIds[46], 16);
                        devSportInfoBean.setReportMaxStepSpeed(reportMaxStepSpeed);
                        //平均心率
                        int reportAvgHeart = Integer.parseInt(hexIds[48], 16);
                        devSportInfoBean.setReportAvgHeart(reportAvgHeart);
                        //最大心率
                        int reportMaxHeart = Integer.parseInt(hexIds[49], 16);
                        devSportInfoBean.setReportMaxHeart(reportMaxHeart);
                        //最小心率
                        int reportMinHeart = Integer.parseInt(hexIds[50], 16);
                        devSportInfoBean.setReportMinHeart(reportMinHeart);
                        //累计上升高度
                        byte[] reportCumulativeRise0 = BleUtils.hexString2bytes(hexIds[51] + " " + hexIds[52] + " " + hexIds[53] + " " + hexIds[54]);
                        float reportCumulativeRise = BleUtils.getFloat(reportCumulativeRise0);
                        devSportInfoBean.setReportCumulativeRise(reportCumulativeRise);
                        //累计下降高度
                        byte[] reportCumulativeDecline0 = BleUtils.hexString2bytes(hexIds[55] + " " + hexIds[56] + " " + hexIds[57] + " " + hexIds[58]);
                        float reportCumulativeDecline = BleUtils.getFloat(reportCumulativeDecline0);
                        devSportInfoBean.setReportCumulativeDecline(reportCumulativeDecline);
                        //平均高度
                        byte[] reportAvgHeight0 = BleUtils.hexString2bytes(hexIds[59] + " " + hexIds[60] + " " + hexIds[61] + " " + hexIds[62]);
                        float reportAvgHeight = BleUtils.getFloat(reportAvgHeight0);
                        devSportInfoBean.setReportAvgHeight(reportAvgHeight);
                        //最大高度
                        byte[] reportMaxHeight0 = BleUtils.hexString2bytes(hexIds[63] + " " + hexIds[64] + " " + hexIds[65] + " " + hexIds[66]);
                        float reportMaxHeight = BleUtils.getFloat(reportMaxHeight0);
                        devSportInfoBean.setReportMaxHeight(reportMaxHeight);
                        //最小高度
                        byte[] reportMinHeight0 = BleUtils.hexString2bytes(hexIds[67] + " " + hexIds[68] + " " + hexIds[69] + " " + hexIds[70]);
                        float reportMinHeight = BleUtils.getFloat(reportMinHeight0);
                        devSportInfoBean.setReportMinHeight(reportMinHeight);
                        //训练效果
                        byte[] reportTrainingEffect0 = BleUtils.hexString2bytes(hexIds[71] + " " + hexIds[72] + " " + hexIds[73] + " " + hexIds[74]);
                        float reportTrainingEffect = BleUtils.getFloat(reportTrainingEffect0);
                        devSportInfoBean.setReportTrainingEffect(reportTrainingEffect);
                        //最大摄氧量
                        int reportMaxOxygenIntake = Integer.parseInt(hexIds[75], 16);
                        devSportInfoBean.setReportMaxOxygenIntake(reportMaxOxygenIntake);
                        //累计能量消耗
                        int reportEnergyConsumption = Integer.parseInt(hexIds[76], 16);
                        devSportInfoBean.setReportEnergyConsumption(reportEnergyConsumption);
                        //总恢复时间
                        long reportRecoveryTime = Integer.parseInt(hexIds[78] + hexIds[77], 16);
                        devSportInfoBean.setReportRecoveryTime(reportRecoveryTime);
                        //心率极限时间
                        long reportHeartLimitTime = Integer.parseInt(hexIds[82] + hexIds[81] + hexIds[80] + hexIds[79], 16);
                        devSportInfoBean.setReportHeartLimitTime(reportHeartLimitTime);
                        //心率无氧时间
                        long reportHeartAnaerobic = Integer.parseInt(hexIds[86] + hexIds[85] + hexIds[84] + hexIds[83], 16);
                        devSportInfoBean.setReportHeartAnaerobic(reportHeartAnaerobic);
                        //心率有氧时间
                        long reportHeartAerobic = Integer.parseInt(hexIds[90] + hexIds[89] + hexIds[88] + hexIds[87], 16);
                        devSportInfoBean.setReportHeartAerobic(reportHeartAerobic);
                        //心率燃烧脂肪时间
                        long reportHeartFatBurning = Integer.parseInt(hexIds[94] + hexIds[93] + hexIds[92] + hexIds[91], 16);
                        devSportInfoBean.setReportHeartFatBurning(reportHeartFatBurning);
                        //心率热身时间
                        long reportHeartWarmUp = Integer.parseInt(hexIds[98] + hexIds[97] + hexIds[96] + hexIds[95], 16);
                        devSportInfoBean.setReportHeartWarmUp(reportHeartWarmUp);

                        // Only type 205 has the corner timestamps after the heart-rate zone times.
                        // For the other sports in this group, the report ends at index 98.
                        if (isData9(sportType)) {
                            //热力图起点矫正时间戳
                            long StartCornerTimestamp = Integer.parseInt(hexIds[102] + hexIds[101] + hexIds[100] + hexIds[99], 16);
                            devSportInfoBean.setReportStartCornerTimestamp(StartCornerTimestamp);
                            //热力图终点矫正时间戳
                            long EndCornerTimestamp = Integer.parseInt(hexIds[106] + hexIds[105] + hexIds[104] + hexIds[103], 16);
                            devSportInfoBean.setReportEndCornerTimestamp(EndCornerTimestamp);

                            // Uses the GPS times and positions already stored on the bean, so the
                            // record's GPS segment must have been parsed before this report.
                            // Otherwise parsingHeatMap logs the problem and leaves the bean
                            // unchanged.
                            parsingHeatMap(devSportInfoBean);
                        }
                    } else if (isData2(sportType)) {

                        //加密方式标记
                        int reportEncryption = Integer.parseInt(hexIds[7], 16);
                        //报告数据完整性校验标记
                        int reportDataValid1 = Integer.parseInt(hexIds[8], 16);
                        // The indoor layout has only three validity bytes, so every field below
                        // sits one offset earlier than in the isData1 layout. There is also no
                        // fastest-speed or altitude block.
                        int reportDataValid2 = Integer.parseInt(hexIds[9], 16);
                        int reportDataValid3 = Integer.parseInt(hexIds[10], 16);

                        devSportInfoBean.setReportEncryption(reportEncryption);
                        devSportInfoBean.setReportDataValid1(reportDataValid1);
                        devSportInfoBean.setReportDataValid2(reportDataValid2);
                        devSportInfoBean.setReportDataValid3(reportDataValid3);


                        //运动开始时间戳
                        long reportSportStartTime = Integer.parseInt(hexIds[14] + hexIds[13] + hexIds[12] + hexIds[11], 16);
                        devSportInfoBean.setReportSportStartTime(reportSportStartTime * 1000);
                        //运动结束时间戳
                        long reportSportEndTime = Integer.parseInt(hexIds[18] + hexIds[17] + hexIds[16] + hexIds[15], 16);
                        devSportInfoBean.setReportSportEndTime(reportSportEndTime * 1000);
                        //持续时间
                        long reportDuration = Integer.parseInt(hexIds[22] + hexIds[21] + hexIds[20] + hexIds[19], 16);
                        devSportInfoBean.setReportDuration(reportDuration);
                        //距离
                        long reportDistance = Integer.parseInt(hexIds[26] + hexIds[25] + hexIds[24] + hexIds[23], 16);
                        devSportInfoBean.setReportDistance(reportDistance);
                        //卡路里
                        long reportCal = Integer.parseInt(hexIds[28] + hexIds[27], 16);
                        devSportInfoBean.setReportCal(reportCal);
                        //最快配速
                        long reportFastPace = Integer.parseInt(hexIds[32] + hexIds[31] + hexIds[30] + hexIds[29], 16);
                        devSportInfoBean.setReportFastPace(reportFastPace);
                        //最慢配速
                        long reportSlowestPace = Integer.parseInt(hexIds[36] + hexIds[35] + hexIds[34] + hexIds[33], 16);
                        devSportInfoBean.setReportSlowestPace(reportSlowestPace);
                        //累计步数
                        long reportTotalStep = Integer.parseInt(hexIds[40] + hexIds[39] + hexIds[38] + hexIds[37], 16);
                        devSportInfoBean.setReportTotalStep(reportTotalStep);
                        //最大步速
                        int reportMaxStepSpeed = Integer.parseInt(hexIds[42] + hexIds[41], 16);
                        devSportInfoBean.setReportMaxStepSpeed(reportMaxStepSpeed);
                        //平均心率
                        int reportAvgHeart = Integer.parseInt(hexIds[43], 16);
                        devSportInfoBean.setReportAvgHeart(reportAvgHeart);
                        //最大心率
                        int reportMaxHeart = Integer.parseInt(hexIds[44], 16);
                        devSportInfoBean.setReportMaxHeart(reportMaxHeart);
                        //最小心率
                        int reportMinHeart = Integer.parseInt(hexIds[45], 16);
                        devSportInfoBean.setReportMinHeart(reportMinHeart);
                        //训练效果
                        byte[] reportTrainingEffect0 = BleUtils.hexString2bytes(hexIds[46] + " " + hexIds[47] + " " + hexIds[48] + " " + hexIds[49]);
                        float reportTrainingEffect = BleUtils.getFloat(reportTrainingEffect0);
                        devSportInfoBean.setReportTrainingEffect(reportTrainingEffect);
                        //最大摄氧量
                        int reportMaxOxygenIntake = Integer.parseInt(hexIds[50], 16);
                        devSportInfoBean.setReportMaxOxygenIntake(reportMaxOxygenIntake);
                        //累计能量消耗
                        int reportEnergyConsumption = Integer.parseInt(hexIds[51], 16);
                        devSportInfoBean.setReportEnergyConsumption(reportEnergyConsumption);
                        //总恢复时间
                        long reportRecoveryTime = Integer.parseInt(hexIds[53] + hexIds[52], 16);
                        devSportInfoBean.setReportRecoveryTime(reportRecoveryTime);
                        //心率极限时间
                        long reportHeartLimitTime = Integer.parseInt(hexIds[57] + hexIds[56] + hexIds[55] + hexIds[54], 16);
                        devSportInfoBean.setReportHeartLimitTime(reportHeartLimitTime);
                        //心率无氧时间
                        long reportHeartAnaerobic = Integer.parseInt(hexIds[61] + hexIds[60] + hexIds[59] + hexIds[58], 16);
                        devSportInfoBean.setReportHeartAnaerobic(reportHeartAnaerobic);
                        //心率有氧时间
                        long reportHeartAerobic = Integer.parseInt(hexIds[65] + hexIds[64] + hexIds[63] + hexIds[62], 16);
                        devSportInfoBean.setReportHeartAerobic(reportHeartAerobic);
                        //心率燃烧脂肪时间
                        long reportHeartFatBurning = Integer.parseInt(hexIds[69] + hexIds[68] + hexIds[67] + hexIds[66], 16);
                        devSportInfoBean.setReportHeartFatBurning(reportHeartFatBurning);
                        //心率热身时间
                        int reportHeartWarmUp = Integer.parseInt(hexIds[73] + hexIds[72] + hexIds[71] + hexIds[70], 16);
                        devSportInfoBean.setReportHeartWarmUp(reportHeartWarmUp);

                    } else if (isData3(sportType)) {

                        //加密方式标记
                        int reportEncryption = Integer.parseInt(hexIds[7], 16);
                        //报告数据完整性校验标记
                        int reportDataValid1 = Integer.parseInt(hexIds[8], 16);
                        // Same header as isData1, with four validity bytes, but the step fields
                        // are absent. Heart rate therefore starts at 42, and the altitude floats
                        // follow it.
                        int reportDataValid2 = Integer.parseInt(hexIds[9], 16);
                        int reportDataValid3 = Integer.parseInt(hexIds[10], 16);
                        int reportDataValid4 = Integer.parseInt(hexIds[11], 16);

                        devSportInfoBean.setReportEncryption(reportEncryption);
                        devSportInfoBean.setReportDataValid1(reportDataValid1);
                        devSportInfoBean.setReportDataValid2(reportDataValid2);
                        devSportInfoBean.setReportDataValid3(reportDataValid3);
                        devSportInfoBean.setReportDataValid4(reportDataValid4);

                        //运动开始时间戳
                        long reportSportStartTime = Integer.parseInt(hexIds[15] + hexIds[14] + hexIds[13] + hexIds[12], 16);
                        devSportInfoBean.setReportSportStartTime(reportSportStartTime * 1000);
                        //运动结束时间戳
                        long reportSportEndTime = Integer.parseInt(hexIds[19] + hexIds[18] + hexIds[17] + hexIds[16], 16);
                        devSportInfoBean.setReportSportEndTime(reportSportEndTime * 1000);
                        //持续时间
                        long reportDuration = Integer.parseInt(hexIds[23] + hexIds[22] + hexIds[21] + hexIds[20], 16);
                        devSportInfoBean.setReportDuration(reportDuration);
                        //距离
                        long reportDistance = Integer.parseInt(hexIds[27] + hexIds[26] + hexIds[25] + hexIds[24], 16);
                        devSportInfoBean.setReportDistance(reportDistance);
                        //卡路里
                        long reportCal = Integer.parseInt(hexIds[29] + hexIds[28], 16);
                        devSportInfoBean.setReportCal(reportCal);
                        //最快配速
                        long reportFastPace = Integer.parseInt(hexIds[33] + hexIds[32] + hexIds[31] + hexIds[30], 16);
                        devSportInfoBean.setReportFastPace(reportFastPace);
                        //最慢配速
                        long reportSlowestPace = Integer.parseInt(hexIds[37] + hexIds[36] + hexIds[35] + hexIds[34], 16);
                        devSportInfoBean.setReportSlowestPace(reportSlowestPace);
                        //最快速度
                        byte[] retSpeed = BleUtils.hexString2bytes(hexIds[38] + " " + hexIds[39] + " " + hexIds[40] + " " + hexIds[41]);
                        float reportFastSpeed = BleUtils.getFloat(retSpeed);
                        devSportInfoBean.setReportFastSpeed(reportFastSpeed);
                        //平均心率
                        int reportAvgHeart = Integer.parseInt(hexIds[42], 16);
                        devSportInfoBean.setReportAvgHeart(reportAvgHeart);
                        //最大心率
                        int reportMaxHeart = Integer.parseInt(hexIds[43], 16);
                        devSportInfoBean.setReportMaxHeart(reportMaxHeart);
                        //最小心率
                        int reportMinHeart = Integer.parseInt(hexIds[44], 16);
                        devSportInfoBean.setReportMinHeart(reportMinHeart);
                        //累计上升高度
                        byte[] reportCumulativeRise0 = BleUtils.hexString2bytes(hexIds[45] + " " + hexIds[46] + " " + hexIds[47] + " " + hexIds[48]);
                        float reportCumulativeRise = BleUtils.getFloat(reportCumulativeRise0);
                        devSportInfoBean.setReportCumulativeRise(reportCumulativeRise);
                        //累计下降高度
                        byte[] reportCumulativeDecline0 = BleUtils.hexString2bytes(hexIds[49] + " " + hexIds[50] + " " + hexIds[51] + " " + hexIds[52]);
                        float reportCumulativeDecline = BleUtils.getFloat(reportCumulativeDecline0);
                        devSportInfoBean.setReportCumulativeDecline(reportCumulativeDecline);
                        //平均高度
                        byte[] reportAvgHeight0 = BleUtils.hexString2bytes(hexIds[53] + " " + hexIds[54] + " " + hexIds[55] + " " + hexIds[56]);
                        float reportAvgHeight = BleUtils.getFloat(reportAvgHeight0);
                        devSportInfoBean.setReportAvgHeight(reportAvgHeight);
                        //最大高度
                        byte[] reportMaxHeight0 = BleUtils.hexString2bytes(hexIds[57] + " " + hexIds[58] + " " + hexIds[59] + " " + hexIds[60]);
                        float reportMaxHeight = BleUtils.getFloat(reportMaxHeight0);
                        devSportInfoBean.setReportMaxHeight(reportMaxHeight);
                        //最小高度
                        byte[] reportMinHeight0 = BleUtils.hexString2bytes(hexIds[61] + " " + hexIds[62] + " " + hexIds[63] + " " + hexIds[64]);
                        float reportMinHeight = BleUtils.getFloat(reportMinHeight0);
                        devSportInfoBean.setReportMinHeight(reportMinHeight);
                        //训练效果
                        byte[] reportTrainingEffect0 = BleUtils.hexString2bytes(hexIds[65] + " " + hexIds[66] + " " + hexIds[67] + " " + hexIds[68]);
                        float reportTrainingEffect = BleUtils.getFloat(reportTrainingEffect0);
                        devSportInfoBean.setReportTrainingEffect(reportTrainingEffect);
                        //最大摄氧量
                        int reportMaxOxygenIntake = Integer.parseInt(hexIds[69], 16);
                        devSportInfoBean.setReportMaxOxygenIntake(reportMaxOxygenIntake);
                        //累计能量消耗
                        int reportEnergyConsumption = Integer.parseInt(hexIds[70], 16);
                        devSportInfoBean.setReportEnergyConsumption(reportEnergyConsumption);
                        //总恢复时间
                        long reportRecoveryTime = Integer.parseInt(hexIds[72] + hexIds[71], 16);
                        devSportInfoBean.setReportRecoveryTime(reportRecoveryTime);
                        //心率极限时间
                        long reportHeartLimitTime = Integer.parseInt(hexIds[76] + hexIds[75] + hexIds[74] + hexIds[73], 16);
                        devSportInfoBean.setReportHeartLimitTime(reportHeartLimitTime);
                        //心率无氧时间
                        long reportHeartAnaerobic = Integer.parseInt(hexIds[80] + hexIds[79] + hexIds[78] + hexIds[77], 16);
                        devSportInfoBean.setReportHeartAnaerobic(reportHeartAnaerobic);
                        //心率有氧时间
                        long reportHeartAerobic = Integer.parseInt(hexIds[84] + hexIds[83] + hexIds[82] + hexIds[81], 16);
                        devSportInfoBean.setReportHeartAerobic(reportHeartAerobic);
                        //心率燃烧脂肪时间
                        long reportHeartFatBurning = Integer.parseInt(hexIds[88] + hexIds[87] + hexIds[86] + hexIds[85], 16);
                        devSportInfoBean.setReportHeartFatBurning(reportHeartFatBurning);
                        //心率热身时间
                        long reportHeartWarmUp = Integer.parseInt(hexIds[92] + hexIds[91] + hexIds[90] + hexIds[89], 16);
                        devSportInfoBean.setReportHeartWarmUp(reportHeartWarmUp);

                    } else if (isData4(sportType)) {

                        //加密方式标记
                        int reportEncryption = Integer.parseInt(hexIds[7], 16);
                        //报告数据完整性校验标记
                        int reportDataValid1 = Integer.parseInt(hexIds[8], 16);
                        // Two validity bytes and no distance, pace or altitude fields. This report
                        // is the shortest and ends with the heart-rate zone times at index 53.
                        int reportDataValid2 = Integer.parseInt(hexIds[9], 16);

                        devSportInfoBean.setReportEncryption(reportEncryption);
                        devSportInfoBean.setReportDataValid1(reportDataValid1);
                        devSportInfoBean.setReportDataValid2(reportDataValid2);

                        //运动开始时间戳
                        long reportSportStartTime = Integer.parseInt(hexIds[13] + hexIds[12] + hexIds[11] + hexIds[10], 16);
                        devSportInfoBean.setReportSportStartTime(reportSportStartTime * 1000);
                        //运动结束时间戳
                        long reportSportEndTime = Integer.parseInt(hexIds[17] + hexIds[16] + hexIds[15] + hexIds[14], 16);
                        devSportInfoBean.setReportSportEndTime(reportSportEndTime * 1000);
                        //持续时间
                        long reportDuration = Integer.parseInt(hexIds[21] + hexIds[20] + hexIds[19] + hexIds[18], 16);
                        devSportInfoBean.setReportDuration(reportDuration);
                        //卡路里
                        long reportCal = Integer.parseInt(hexIds[23] + hexIds[22], 16);
                        devSportInfoBean.setReportCal(reportCal);
                        //平均心率
                        int reportAvgHeart = Integer.parseInt(hexIds[24], 16);
                        devSportInfoBean.setReportAvgHeart(reportAvgHeart);
                        //最大心率
                        int reportMaxHeart = Integer.parseInt(hexIds[25], 16);
                        devSportInfoBean.setReportMaxHeart(reportMaxHeart);
                        //最小心率
                        int reportMinHeart = Integer.parseInt(hexIds[26], 16);
                        devSportInfoBean.setReportMinHeart(reportMinHeart);
                        //训练效果
                        byte[] reportTrainingEffect0 = BleUtils.hexString2bytes(hexIds[27] + " " + hexIds[28] + " " + hexIds[29] + " " + hexIds[30]);
                        float reportTrainingEffect = BleUtils.getFloat(reportTrainingEffect0);
                        devSportInfoBean.setReportTrainingEffect(reportTrainingEffect);
                        //累计能量消耗
                        int reportEnergyConsumption = Integer.parseInt(hexIds[31], 16);
                        devSportInfoBean.setReportEnergyConsumption(reportEnergyConsumption);
                        //总恢复时间
                        long reportRecoveryTime = Integer.parseInt(hexIds[33] + hexIds[32], 16);
                        devSportInfoBean.setReportRecoveryTime(reportRecoveryTime);
                        //心率极限时间
                        long reportHeartLimitTime = Integer.parseInt(hexIds[37] + hexIds[36] + hexIds[35] + hexIds[34], 16);
                        devSportInfoBean.setReportHeartLimitTime(reportHeartLimitTime);
                        //心率无氧时间
                        long reportHeartAnaerobic = Integer.parseInt(hexIds[41] + hexIds[40] + hexIds[39] + hexIds[38], 16);
                        devSportInfoBean.setReportHeartAnaerobic(reportHeartAnaerobic);
                        //心率有氧时间
                        long reportHeartAerobic = Integer.parseInt(hexIds[45] + hexIds[44] + hexIds[43] + hexIds[42], 16);
                        devSportInfoBean.setReportHeartAerobic(reportHeartAerobic);
                        //心率燃烧脂肪时间
                        long reportHeartFatBurning = Integer.parseInt(hexIds[49] + hexIds[48] + hexIds[47] + hexIds[46], 16);
                        devSportInfoBean.setReportHeartFatBurning(reportHeartFatBurning);
                        //心率热身时间
                        long reportHeartWarmUp = Integer.parseInt(hexIds[53] + hexIds[52] + hexIds[51] + hexIds[50], 16);
                        devSportInfoBean.setReportHeartWarmUp(reportHeartWarmUp);
                    } else if (isData5(sportType)) {

                        //加密方式标记
                        int reportEncryption = Integer.parseInt(hexIds[7], 16);
                        //报告数据完整性校验标记
                        int reportDataValid1 = Integer.parseInt(hexIds[8], 16);
                        // Two validity bytes, as in isData4, but distance and pace follow the
                        // duration and are followed by swimming counters. The report ends with the
                        // pool width byte at 49.
                        int reportDataValid2 = Integer.parseInt(hexIds[9], 16);

                        devSportInfoBean.setReportEncryption(reportEncryption);
                        devSportInfoBean.setReportDataValid1(reportDataValid1);
                        devSportInfoBean.setReportDataValid2(reportDataValid2);


                        //运动开始时间戳
                        long reportSportStartTime = Integer.parseInt(hexIds[13] + hexIds[12] + hexIds[11] + hexIds[10], 16);
                        devSportInfoBean.setReportSportStartTime(reportSportStartTime * 1000);
                        //运动结束时间戳
                        long reportSportEndTime = Integer.parseInt(hexIds[17] + hexIds[16] + hexIds[15] + hexIds[14], 16);
                        devSportInfoBean.setReportSportEndTime(reportSportEndTime * 1000);
                        //持续时间
                        long reportDuration = Integer.parseInt(hexIds[21] + hexIds[20] + hexIds[19] + hexIds[18], 16);
                        devSportInfoBean.setReportDuration(reportDuration);
                        //距离
                        long reportDistance = Integer.parseInt(hexIds[25] + hexIds[24] + hexIds[23] + hexIds[22], 16);
                        devSportInfoBean.setReportDistance(reportDistance);
                        //卡路里
                        long reportCal = Integer.parseInt(hexIds[27] + hexIds[26], 16);
                        devSportInfoBean.setReportCal(reportCal);
                        //最快配速
                        long reportFastPace = Integer.parseInt(hexIds[31] + hexIds[30] + hexIds[29] + hexIds[28], 16);
                        devSportInfoBean.setReportFastPace(reportFastPace);
                        //最慢配速
                        long reportSlowestPace = Integer.parseInt(hexIds[35] + hexIds[34] + hexIds[33] + hexIds[32], 16);
                        devSportInfoBean.setReportSlowestPace(reportSlowestPace);
                        //累计能量消耗
                        int reportEnergyConsumption = Integer.parseInt(hexIds[36], 16);
                        devSportInfoBean.setReportEnergyConsumption(reportEnergyConsumption);
                        //总恢复时间
                        long reportRecoveryTime = Integer.parseInt(hexIds[38] + hexIds[37], 16);
                        devSportInfoBean.setReportRecoveryTime(reportRecoveryTime);
                        //游泳次数
                        int reportTotalSwimNum = Integer.parseInt(hexIds[40] + hexIds[39], 16);
                        devSportInfoBean.setReportTotalSwimNum(reportTotalSwimNum);
                        //游泳姿势
                        int reportSwimStyle = Integer.parseInt(hexIds[41], 16);
                        devSportInfoBean.setReportSwimStyle(reportSwimStyle);
                        //最高游泳频率
                        int reportMaxSwimFrequency = Integer.parseInt(hexIds[42], 16);
                        devSportInfoBean.setReportMaxSwimFrequency(reportMaxSwimFrequency);
                        //转身次数
                        int reportFaceAboutNum = Integer.parseInt(hexIds[44] + hexIds[43], 16);
                        devSportInfoBean.setReportFaceAboutNum(reportFaceAboutNum);
                        //平均swolf
                        int reportAvgSwolf = Integer.parseInt(hexIds[46] + hexIds[45], 16);
                        devSportInfoBean.setReportAvgSwolf(reportAvgSwolf);
                        //最佳swolf
                        int reportOptimalSwolf = Integer.parseInt(hexIds[48] + hexIds[47], 16);
                        devSportInfoBean.setReportOptimalSwolf(reportOptimalSwolf);
                        //泳池宽度
                        int reportPoolWidth = Integer.parseInt(hexIds[49], 16);
                        devSportInfoBean.setReportPoolWidth(reportPoolWidth);
                    }
                } catch (Exception e) {
                    // Any exception in the report is caught here so that delivery, confirmation
                    // and the move to the next record below still run, even with a partly filled
                    // bean.
                    isParsingError = true;
                    LogUtils.d(TAG," Exception report = " + e.toString());
                }

                LogUtils.d(TAG," total time = " + devSportInfoBean.getReportDuration());
                // The callback gets devSportInfoBean.clone() rather than the shared field. That
                // field is set to null below, before the next record's segments create a new bean.
                if (CallBackUtils.sportCallBack != null && devSportInfoBean != null) {
                    CallBackUtils.sportCallBack.onDevSportInfo(devSportInfoBean.clone());
                }

                // Passes every id accepted for this record, for example 14 bytes after a GPS and a
                // report packet, to nativeMethodConfirmFitnessSportDataByIds. The call is skipped
                // when no id was accepted.
                if (confirmIds != null && confirmIds.length > 0){
                    LogUtils.w(TAG,"获取一条运动记录完成 移除 ids == " + BleUtils.bytes2HexString(confirmIds));
                    ControlBleTools.getInstance().nativeMethodConfirmFitnessSportDataByIds(ByteString.copyFrom(confirmIds));
                }

                ControlBleTools.getInstance().nativeMethodSportSingleParsingCompletedByIds(null);

                // Per-record state is reset before deciding what comes next. Until
                // readSportDetailData sets a new key, any arriving packet fails the null check at
                // the top of parsing.
                readingKey=null;
                readingDataIdsBytes=null;
                confirmHexIds=null;
                confirmIds=null;
                devSportInfoBean = null;
                isParsingError = false;

                // isAllCompleteRead became true when the last record was requested, so that
                // record's report ends the sync. Example with three records: reports 1 and 2 take
                // the else branch and request records 2 and 3. The third request returns true, and
                // report 3 lands here.
                if (isAllCompleteRead){
                    LogUtils.d(TAG,"获取多运动完成 = 数量-->" + idsMap.keySet().size());
                    // Reports the final count, for example onProgress(3, 3), before idsMap is
                    // cleared.
                    if (CallBackUtils.sportParsingProgressCallBack != null && idsMap != null && readingPosition + 1 <= idsMap.keySet().size()){
                        CallBackUtils.sportParsingProgressCallBack.onProgress(readingPosition+1,idsMap.keySet().size());
                    }
                    //运动解析完成
                    isSyncingSportData = false;
                    // Clearing idsMap and the position ends the sync. A later packet is rejected
                    // because readingKey is already null.
                    idsMap = null;
                    readingPosition=-1;
                    isAllCompleteRead=false;

                    // The timeout is cancelled only here and in initParams. For earlier records it
                    // is replaced by startParsingTimeOut instead.
                    if (mCountDownTimer != null){
                        mCountDownTimer.cancel();
                        mCountDownTimer = null;
                    }
                }else {
                    //读取下一条记录
                    isAllCompleteRead = readSportDetailData();
                    // Stays true while records remain. It is set false at the end of the sync, in
                    // initParams, or when a timeout fires.
                    isSyncingSportData = true;

                    // Restarting the timer gives each record the full PARSING_TIME_OUT, measured
                    // from its own request rather than from the start of the sync.
                    startParsingTimeOut();

                    // When the request just made was for the last record, progress is held back.
                    // The complete count is sent above once that record's report arrives.
                    if (!isAllCompleteRead){
                        //回调进度
                        if (CallBackUtils.sportParsingProgressCallBack != null && idsMap != null && readingPosition + 1 <= idsMap.keySet().size()){
                            CallBackUtils.sportParsingProgressCallBack.onProgress(readingPosition+1,idsMap.keySet().size());
                        }
                    }
                }
            } else if (dataType == 0) {
                //打点运动
                try {
                    // Point segments reuse the record's shared bean, so GPS and point data
                    // collected before the report are delivered together with it.
                    if (devSportInfoBean == null) {
                        devSportInfoBean = new DevSportInfoBean();
                    }
                    //原始数据ids(前7字节)
                    StringBuilder idsStr = new StringBuilder();
                    // Joins the seven id bytes as "aa-bb-...-gg", keeping the hex strings exactly
                    // as received.
                    for (int i = 0; i < 7; i++) {
                        if (idsStr.toString().length() == 0) {
                            idsStr.append(hexIds[i]);
                        } else {
                            idsStr.append("-").append(hexIds[i]);
                        }
                    }
                    devSportInfoBean.setRecordPointDataId(idsStr.toString());
                    //时间戳 UTC
                    devSportInfoBean.setRecordPointIdTime(timeLong*1000);
                    //时区
                    devSportInfoBean.setRecordPointTimeZone(timeZone);
                    //文件版本号
                    devSportInfoBean.setRecordPointVersion(versionVal);
                    //类型描述
                    devSportInfoBean.setRecordPointTypeDescription(typeDescription);
                    //运动类型
                    devSportInfoBean.setRecordPointSportType(sportType);
                    //数据类型
                    devSportInfoBean.setRecordPointDataType(dataType);

                    //打点运动时间戳、打点数据集合
                    ArrayList<DevSportInfoBean.RecordPointSportData> sportDataList = new ArrayList<>();
                    // Filled only by the swimming branch and stored on the bean only there.
                    // sportDataList, by contrast, is stored for every point segment.
                    ArrayList<DevSportInfoBean.DeviceSportSwimEntity> swimList = new ArrayList<>();


                    // Here the three header bytes at 7-9 are followed by point blocks from index
                    // 10. The last four entries are excluded both from the raw copy and from the
                    // decoding loops.
                    if (isData1(sportType)//户外跑步、户外健走、登山、越野
                            ||isData9(sportType)
                    ){
                        // Point-segment flags use their own setters, so the report and GPS flags
                        // on the shared bean are not overwritten.
                        devSportInfoBean.setRecordPointEncryption(Integer.parseInt(hexIds[7], 16));
                        devSportInfoBean.setRecordPointDataValid1(Integer.parseInt(hexIds[8], 16));
                        devSportInfoBean.setRecordPointDataValid2(Integer.parseInt(hexIds[9], 16));

                        //打点数据原始分割(有效数据节点)
                        String[] RecordPointSportData = BleUtils.arraySub(hexIds, 10, hexIds.length-4);

                        // The raw block entries are also kept, dash-joined, through
                        // setRecordPointSportDataServer. They are stored even when the version is
                        // neither 1 nor 2 and no points are decoded.
                        StringBuilder recordPointSportDataServer = new StringBuilder();
                        for (String aRecordPointSportData : RecordPointSportData) {
                            if (recordPointSportDataServer.toString().length() == 0) {
                                recordPointSportDataServer.append(aRecordPointSportData);
                            } else {
                                recordPointSportDataServer.append("-").append(aRecordPointSportData);
                            }
                        }
                        devSportInfoBean.setRecordPointSportDataServer(recordPointSportDataServer.toString());

                        // The file version chooses the point width: 4 entries in version 1 and 7
                        // in version 2. Any other version leaves sportDataList empty.
                        if (versionVal == 1){
                            //打点解析
                            for (int i = 10; i < hexIds.length-4; ) {
                                // Each block starts with three 4-byte little-endian words:
                                // altitude, the point count num and the block's base timestamp.
                                // The points follow directly, and the next block starts right
                                // after them.
                                long altitude = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                long num = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                long timeStamp = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                //每个点4字节：卡路里(高4位)/步频(低4位)、心率、高度标记、距离
                                for (int j = 0; j < num; j++) {

                                    // In version 1, the first point byte packs calories in the
                                    // high nibble and cadence in the low nibble. Example: 0x35
                                    // gives cal 3 and step 5.
                                    int kcal = Integer.parseInt(hexIds[i], 16);
                                    int heart = Integer.parseInt(hexIds[i+1], 16);
                                    int altitudeVal = Integer.parseInt(hexIds[i+2], 16);
                                    int distance = Integer.parseInt(hexIds[i+3], 16);
                                    i = i+4;

                                    DevSportInfoBean.RecordPointSportData recordPointSportData = new DevSportInfoBean.RecordPointSportData();
                                    // Only the first point of a block carries the block's altitude
                                    // word. The other points keep the default value of
                                    // RecordPointSportData.
                                    if (j == 0){
                                        recordPointSportData.altitude = altitude; //高度
                                    }
                                    // Version 1 points are one time unit apart: base 1000 gives
                                    // 1000, 1001, 1002.
                                    recordPointSportData.time = j+timeStamp; //时间
                                    recordPointSportData.cal = kcal >> 4;//卡路里
                                    recordPointSportData.step = kcal & 0x0F;//步频
                                    recordPointSportData.heart = heart;//心率
                                    // Flag byte: bit 7 marks a full kilometre, bit 6 is the height
                                    // type, and bits 0-4 hold the height in tenths. Example: 0xC7
                                    // gives true, 1 and 0.7; bit 5 is not read.
                                    recordPointSportData.isFullKilometer = (altitudeVal >> 7) == 0x01;
                                    recordPointSportData.heightType = (altitudeVal >> 6) & 0x01;
                                    recordPointSportData.height = (double)(altitudeVal & 0x1F)/10;
                                    // Distance is a single byte in tenths, so 0x19 (25) becomes
                                    // 2.5.
                                    recordPointSportData.distance = (double)distance/10;//距离
                                    sportDataList.add(recordPointSportData);

                                }
                            }
                        }else if (versionVal == 2){
                            //打点解析
                            for (int i = 10; i < hexIds.length-4; ) {
                                // Same block header as version 1; only the point width and the
                                // spacing of point times differ.
                                long altitude = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                long num = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                long timeStamp = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                //每个点7字节：卡路里、步频、心率、高度(2字节，高字节含标记位)、距离(2字节)
                                for (int j = 0; j < num; j++) {

                                    int kcal = Integer.parseInt(hexIds[i], 16);
                                    int step = Integer.parseInt(hexIds[i+1], 16);
                                    int heart = Integer.parseInt(hexIds[i+2], 16);
                                    // The height spans two bytes, low byte first, with the flag
                                    // bits in the high byte's top three bits. That is why the flag
                                    // byte is read from i+4.
                                    int heightFlag = Integer.parseInt(hexIds[i+4], 16);
                                    int heightLow = Integer.parseInt(hexIds[i+3], 16);
                                    int distanceLow = Integer.parseInt(hexIds[i+5], 16);
                                    int distanceHigh = Integer.parseInt(hexIds[i+6], 16);
                                    i = i+7;

                                    DevSportInfoBean.RecordPointSportData recordPointSportData = new DevSportInfoBean.RecordPointSportData();
                                    if (j == 0){
                                        recordPointSportData.altitude = altitude; //高度
                                    }
                                    // Version 2 points are 10 time units apart: base 1000 gives
                                    // 1000, 1010, 1020.
                                    recordPointSportData.time = j*10+timeStamp; //时间
                                    recordPointSportData.cal = kcal;//卡路里
                                    recordPointSportData.step = step;//步频
                                    recordPointSportData.heart = heart;//心率
                                    // Example: low byte 0x2C and flag byte 0xA1 give full
                                    // kilometre true, mile false, height type 1, and height (0x2C
                                    // | 0x01 << 8) / 10 = 300 / 10 = 30.0.
                                    recordPointSportData.isFullKilometer = (heightFlag & 0x80) == 0x80;
                                    recordPointSportData.heightType = (heightFlag & 0x20) >> 5 & 0x01;
                                    recordPointSportData.height = (double)((heightLow & 0xFF) | (heightFlag & 0x1F) << 8)/10;
                                    // Little-endian 16-bit distance in tenths: low 0x10 and high
                                    // 0x01 give 272 / 10 = 27.2.
                                    recordPointSportData.distance = (double)((distanceHigh & 0xFF) << 8 | (distanceLow & 0xFF))/10;//距离
                                    recordPointSportData.isMile = (heightFlag & 0x40) == 0x40;
                                    sportDataList.add(recordPointSportData);

                                }
                            }
                        }

                    } else if (isData2(sportType)) {

                        // Indoor blocks have no altitude word, so each one starts with the point
                        // count. The points carry no height fields, and altitude stays unset.
                        devSportInfoBean.setRecordPointEncryption(Integer.parseInt(hexIds[7], 16));
                        devSportInfoBean.setRecordPointDataValid1(Integer.parseInt(hexIds[8], 16));
                        devSportInfoBean.setRecordPointDataValid2(Integer.parseInt(hexIds[9], 16));

                        //打点数据原始分割(有效数据节点)
                        String[] RecordPointSportData = BleUtils.arraySub(hexIds, 10, hexIds.length-4);

                        StringBuilder recordPointSportDataServer = new StringBuilder();
                        for (String aRecordPointSportData : RecordPointSportData) {
                            if (recordPointSportDataServer.toString().length() == 0) {
                                recordPointSportDataServer.append(aRecordPointSportData);
                            } else {
                                recordPointSportDataServer.append("-").append(aRecordPointSportData);
                            }
                        }
                        devSportInfoBean.setRecordPointSportDataServer(recordPointSportDataServer.toString());

                        if (versionVal == 1){
                            //打点解析
                            for (int i = 10; i < hexIds.length-4; ) {
                                long num = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                long timeStamp = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                //每个点3字节：卡路里(高4位)/步频(低4位)、心率、距离
                                for (int j = 0; j < num; j++) {

                                    // Version 1 indoor points are three entries: packed calorie
                                    // and cadence nibbles, heart rate, and a one-byte distance in
                                    // tenths.
                                    int kcal = Integer.parseInt(hexIds[i], 16);
                                    int heart = Integer.parseInt(hexIds[i+1], 16);
                                    int distance = Integer.parseInt(hexIds[i+2], 16);
                                    i = i+3;

                                    DevSportInfoBean.RecordPointSportData recordPointSportData = new DevSportInfoBean.RecordPointSportData();

                                    recordPointSportData.time = j+timeStamp; //时间
                                    recordPointSportData.cal = kcal >> 4;//卡路里
                                    recordPointSportData.step = kcal & 0x0F;//步频
                                    recordPointSportData.heart = heart;//心率
                                    recordPointSportData.distance = (double)distance/10;//距离
                                    sportDataList.add(recordPointSportData);

                                }
                            }
                        }else if (versionVal == 2){
                            //打点解析
                            for (int i = 10; i < hexIds.length-4; ) {
                                long num = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                long timeStamp = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                //每个点5字节：卡路里、步频、心率、距离(2字节)
                                for (int j = 0; j < num; j++) {

                                    // Version 2 indoor points are five entries and end with a
                                    // little-endian distance. Example: 0xF4, 0x01 gives 500 / 10 =
                                    // 50.0.
                                    int kcal = Integer.parseInt(hexIds[i], 16);
                                    int step = Integer.parseInt(hexIds[i+1], 16);
                                    int heart = Integer.parseInt(hexIds[i+2], 16);
                                    double distance = (double)((Integer.parseInt(hexIds[i+3],16) & 0x00FF) | ((Integer.parseInt(hexIds[i+4],16) & 0x00FF)<<8))/10;
                                    i = i+5;

                                    DevSportInfoBean.RecordPointSportData recordPointSportData = new DevSportInfoBean.RecordPointSportData();

                                    recordPointSportData.time = j*10+timeStamp; //时间
                                    recordPointSportData.cal = kcal;//卡路里
                                    recordPointSportData.step = step;//步频
                                    recordPointSportData.heart = heart;//心率
                                    recordPointSportData.distance = distance;//距离
                                    sportDataList.add(recordPointSportData);

                                }
                            }
                        }
                    } else if (isData3(sportType)) {

                        // Cycling blocks keep the altitude word, but the points have no cadence or
                        // distance, so step and distance remain unset.
                        devSportInfoBean.setRecordPointEncryption(Integer.parseInt(hexIds[7], 16));
                        devSportInfoBean.setRecordPointDataValid1(Integer.parseInt(hexIds[8], 16));
                        devSportInfoBean.setRecordPointDataValid2(Integer.parseInt(hexIds[9], 16));

                        //打点数据原始分割(有效数据节点)
                        String[] RecordPointSportData = BleUtils.arraySub(hexIds, 10, hexIds.length-4);

                        StringBuilder recordPointSportDataServer = new StringBuilder();
                        for (String aRecordPointSportData : RecordPointSportData) {
                            if (recordPointSportDataServer.toString().length() == 0) {
                                recordPointSportDataServer.append(aRecordPointSportData);
                            } else {
                                recordPointSportDataServer.append("-").append(aRecordPointSportData);
                            }
                        }
                        devSportInfoBean.setRecordPointSportDataServer(recordPointSportDataServer.toString());

                        if (versionVal == 1){
                            //打点解析
                            for (int i = 10; i < hexIds.length-4; ) {
                                long altitude = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                long num = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                long timeStamp = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                //每个点3字节：卡路里、心率、高度标记
                                for (int j = 0; j < num; j++) {

                                    // Version 1 cycling points are three entries. Unlike isData1
                                    // version 1, the calorie byte is used whole rather than split
                                    // into nibbles.
                                    int kcal = Integer.parseInt(hexIds[i], 16);
                                    int heart = Integer.parseInt(hexIds[i+1], 16);
                                    int altitudeVal = Integer.parseInt(hexIds[i+2], 16);
                                    // The flag byte uses the same bit layout as isData1 version 1:
                                    // bit 7, bit 6, and bits 0-4 as tenths.
                                    boolean ACC5_isFullKm = (altitudeVal >>7) == 0x01;
                                    int ACC5_altitudeType = (altitudeVal>>6) & 0x01;
                                    double ACC5_altitudeValue =(double) (altitudeVal & 0x1F)/10;//高度值
                                    i = i+3;

                                    DevSportInfoBean.RecordPointSportData recordPointSportData = new DevSportInfoBean.RecordPointSportData();
                                    if (j == 0){
                                        recordPointSportData.altitude = altitude; //高度
                                    }
                                    recordPointSportData.time = j+timeStamp; //时间
                                    recordPointSportData.cal = kcal;//卡路里
                                    recordPointSportData.heart = heart;//心率
                                    recordPointSportData.isFullKilometer = ACC5_isFullKm;
                                    recordPointSportData.heightType = ACC5_altitudeType;
                                    recordPointSportData.height = ACC5_altitudeValue;//高度
                                    sportDataList.add(recordPointSportData);

                                }
                            }
                        }else if (versionVal == 2){
                            //打点解析
                            for (int i = 10; i < hexIds.length-4; ) {
                                long altitude = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                long num = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                long timeStamp = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;

                                //每个点4字节：卡路里、心率、高度(2字节，高字节含标记位)
                                for (int j = 0; j < num; j++) {

                                    // Version 2 cycling points are four entries: calories, heart
                                    // rate, then the height low byte at i+2 and its flag byte at
                                    // i+3.
                                    int kcal = Integer.parseInt(hexIds[i], 16);
                                    int heart = Integer.parseInt(hexIds[i+1], 16);
                                    int altitudeVal = Integer.parseInt(hexIds[i+3], 16);
                                    int altitudeLow = Integer.parseInt(hexIds[i+2], 16);
                                    boolean ACC5_isFullKm = (altitudeVal & 0x80) == 0x80;
                                    boolean ACC5_isMile = (altitudeVal & 0x40) == 0x40;
                                    int ACC5_altitudeType = (altitudeVal & 0x20) >> 5 & 0x01;
                                    // Example: low byte 0x64 and flag byte 0x40 give mile true,
                                    // full kilometre false, height type 0, and height 100 / 10 =
                                    // 10.0.
                                    double ACC5_altitudeValue = (double)((altitudeVal & 0x1F) << 8 | altitudeLow & 0xFF)/10;//高度值
                                    i = i+4;

                                    DevSportInfoBean.RecordPointSportData recordPointSportData = new DevSportInfoBean.RecordPointSportData();
                                    if (j == 0){
                                        recordPointSportData.altitude = altitude; //高度
                                    }
                                    recordPointSportData.time = j*10+timeStamp; //时间
                                    recordPointSportData.cal = kcal;//卡路里
                                    recordPointSportData.heart = heart;//心率
                                    recordPointSportData.isFullKilometer = ACC5_isFullKm;
                                    recordPointSportData.heightType = ACC5_altitudeType;
                                    recordPointSportData.height = ACC5_altitudeValue;//高度
                                    recordPointSportData.isMile = ACC5_isMile;
                                    sportDataList.add(recordPointSportData);

                                }
                            }
                        }

                    } else if (isData4(sportType)) {

                        // This group has a single validity byte, so the raw copy and the blocks
                        // start at index 9. No version check is made: every version is read with
                        // the same two-entry point.
                        devSportInfoBean.setRecordPointEncryption(Integer.parseInt(hexIds[7], 16));
                        devSportInfoBean.setRecordPointDataValid1(Integer.parseInt(hexIds[8], 16));

                        //打点数据原始分割(有效数据节点)
                        String[] RecordPointSportData = BleUtils.arraySub(hexIds, 9, hexIds.length-4);

                        StringBuilder recordPointSportDataServer = new StringBuilder();
                        for (String aRecordPointSportData : RecordPointSportData) {
                            if (recordPointSportDataServer.toString().length() == 0) {
                                recordPointSportDataServer.append(aRecordPointSportData);
                            } else {
                                recordPointSportDataServer.append("-").append(aRecordPointSportData);
                            }
                        }
                        devSportInfoBean.setRecordPointSportDataServer(recordPointSportDataServer.toString());

                        //打点解析
                        for (int i = 9; i < hexIds.length-4; ) {
                            // Blocks are a point count and a base timestamp, with no altitude
                            // word; point times are one unit apart.
                            long num = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                            i = i+4;

                            long timeStamp = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                            i = i+4;

                            //每个点2字节：心率、卡路里
                            for (int j = 0; j < num; j++) {

                                // Heart rate comes before calories here, the reverse of the order
                                // in the other layouts.
                                int heart = Integer.parseInt(hexIds[i], 16);
                                int kcal = Integer.parseInt(hexIds[i+1], 16);
                                i = i+2;

                                DevSportInfoBean.RecordPointSportData recordPointSportData = new DevSportInfoBean.RecordPointSportData();

                                recordPointSportData.time = j+timeStamp; //时间
                                recordPointSportData.cal = kcal;
                                recordPointSportData.heart = heart;
                                sportDataList.add(recordPointSportData);
                            }
                        }
                    }


                    // Set for every point segment, so swimming and unmatched sport types store an
                    // empty list.
                    devSportInfoBean.setRecordPointSportData(sportDataList);

                    //游泳
                    if (isData5(sportType)) {
                        // Swimming is checked separately, after the generic list is stored. Its
                        // block is walked twice: once to copy the raw entries and once to decode
                        // them.
                        devSportInfoBean.setRecordPointEncryption(Integer.parseInt(hexIds[7], 16));
                        devSportInfoBean.setRecordPointDataValid1(Integer.parseInt(hexIds[8], 16));
                        devSportInfoBean.setRecordPointDataValid2(Integer.parseInt(hexIds[9], 16));

                        //打点数据原始分割(有效数据节点)
                        StringBuilder recordPointSportDataServer = new StringBuilder();

                        //打点解析
                        for (int i = 10; i < hexIds.length-4; ) {
                            // The raw copy keeps block headers and 24-entry swim records, each
                            // entry followed by a dash. Unlike the other layouts, this string
                            // therefore ends with a trailing "-".
                            recordPointSportDataServer.append(hexIds[i] + "-" + hexIds[i + 1] + "-" + hexIds[i + 2] + "-" + hexIds[i + 3] + "-");
                            // The first header word is the number of 24-entry swim records in the
                            // block.
                            long SportSplit = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                            i = i+4;


                            recordPointSportDataServer.append(hexIds[i] + "-" + hexIds[i + 1] + "-" + hexIds[i + 2] + "-" + hexIds[i + 3] + "-");
                            //游泳记录字段，仅校验格式
                            Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                            i = i+4;

                            // The copy loop must step over exactly 24 entries per record, the same
                            // width the decode loop below consumes field by field.
                            for (int j = 0; j < SportSplit; j++) {
                                for (int k = 0; k < 24; k++) {
                                    recordPointSportDataServer.append(hexIds[i] + "-");
                                    i = i + 1;
                                }
                            }
                        }
                        devSportInfoBean.setRecordPointSportDataServer(recordPointSportDataServer.toString());


                        //打点解析
                        for (int i = 10; i < hexIds.length-4; ) {
                            // Second pass over the same entries. An index error in either pass
                            // ends the segment in the catch below, before swimList is stored.
                            long SportSplit = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                            i = i+4;

                            //游泳记录字段，仅校验格式
                            Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                            i = i+4;

                            for (int j = 0; j < SportSplit; j++) {

                                DevSportInfoBean.DeviceSportSwimEntity swimEntity = new DevSportInfoBean.DeviceSportSwimEntity();

                                // The 24 entries are: type (1), timestamp (4), style (1), then
                                // pace, swolf, distance, calories, frequency and turns at 2 each,
                                // then one hit byte and five stroke bytes: 1 + 4 + 1 + 12 + 1 + 5
                                // = 24.
                                int swimDataType = Integer.parseInt(hexIds[i], 16);
                                i = i+1;
                                long timeStamp = Long.parseLong(hexIds[i+3] + hexIds[i+2] + hexIds[i+1] + hexIds[i], 16);
                                i = i+4;
                                int style = Integer.parseInt(hexIds[i], 16);
                                i = i+1;
                                // Two-byte fields are little-endian: entries 0x2C, 0x01 give
                                // 0x012C = 300.
                                int pace = Integer.parseInt(hexIds[i+1]+hexIds[i], 16);
                                i = i+2;
                                int swolf = Integer.parseInt(hexIds[i+1]+hexIds[i], 16);
                                i = i+2;
                                int distance = Integer.parseInt(hexIds[i+1]+hexIds[i], 16);
                                i = i+2;
                                int cal = Integer.parseInt(hexIds[i+1]+hexIds[i], 16);
                                i = i+2;
                                int frequency = Integer.parseInt(hexIds[i+1]+hexIds[i], 16);
                                i = i+2;
                                int turns = Integer.parseInt(hexIds[i+1]+hexIds[i], 16);
                                i = i+2;
                                int hit = Integer.parseInt(hexIds[i], 16);
                                i = i+1;
                                int strokes0 = Integer.parseInt(hexIds[i], 16);
                                i = i+1;
                                int strokes1 = Integer.parseInt(hexIds[i], 16);
                                i = i+1;
                                int strokes2 = Integer.parseInt(hexIds[i], 16);
                                i = i+1;
                                int strokes3 = Integer.parseInt(hexIds[i], 16);
                                i = i+1;
                                int strokes4 = Integer.parseInt(hexIds[i], 16);
                                i = i+1;

                                swimEntity.dataType = swimDataType;
                                // Seconds are converted to milliseconds, like the report start and
                                // end times.
                                swimEntity.timeStamp = timeStamp*1000;
                                swimEntity.style = style;
                                swimEntity.pace = pace;
                                swimEntity.swolf = swolf;
                                swimEntity.distance = distance;
                                swimEntity.cal = cal;
                                swimEntity.frequency = frequency;
                                swimEntity.turns = turns;
                                swimEntity.swipe = hit;
                                swimEntity.strokes0 = strokes0;
                                swimEntity.strokes1 = strokes1;
                                swimEntity.strokes2 = strokes2;
                                swimEntity.strokes3 = strokes3;
                                swimEntity.strokes4 = strokes4;
                                swimList.add(swimEntity);
                            }
                        }
                        devSportInfoBean.setDeviceSportSwimEntities(swimList);
                    }
                } catch (Exception e) {
                    // A point-segment error is logged with the throwing frame and flagged, but
                    // nothing is delivered here. The record still completes when its report
                    // segment is parsed.
                    isParsingError = true;
                    if (e.getStackTrace().length >0){
                        StackTraceElement stackTraceElement = e.getStackTrace()[0];
                        LogUtils.e(TAG,"RecordPoint Exception =" + stackTraceElement.getLineNumber() +" calss = " + stackTraceElement.getClassName() + ",msg =" + e.toString());
                    }
                }
            }
        }

    }

    /**
     * 解析打点运动类型
     *
     * @param weatWrap 可穿戴的内容包装类，该对象包含多种数据
     */
    public static void parsingFitnessSportIds(WearProtos.SEWear weatWrap) {
        // Starts a sync from the watch's id list. Each call builds a new idsMap, so ids from an
        // earlier call are dropped.
        try {
            // Both counters are reset before the map is rebuilt, so readSportDetailData starts
            // again from the first key.
            readingPosition=-1;
            isAllCompleteRead=false;
            idsMap= new Hashtable<>();
            FitnessProtos.SEFitness fitness = weatWrap.getFitness();
            // An empty list reports onProgress(0, 0) and returns without marking a sync or
            // starting the timer. So 0/0 means there is nothing to download.
            if (fitness.getSportIds().toByteArray().length == 0) {
                if (CallBackUtils.sportParsingProgressCallBack != null){
                    CallBackUtils.sportParsingProgressCallBack.onProgress(0,0);
                }
                return;
            }

            LogUtils.d(TAG,"ids = " + BleUtils.printHexString(fitness.getSportIds().toByteArray()));

            //记录ids匹配
            byte[] ids = fitness.getSportIds().toByteArray();
            // Ids are 7 bytes each and leftover bytes are ignored, so 15 bytes give two ids.
            int str_index = ids.length / 7;
            for (int i = 0; i < str_index; i++) {
                byte[] idsByte = new byte[7];
                for (int j = 0; j < 7; j++) {
                    idsByte[j] = ids[i * 7 + j];
                }
                LogUtils.d(TAG,"id = " + BleUtils.printHexString(idsByte));
                //时间
                long timeLong = BleUtils.uInt32BytesToInt(new byte[]{idsByte[3], idsByte[2], idsByte[1], idsByte[0]});
                //时区
                int timeZone = (idsByte[4] & 0xFF) * 15 / 60;
                //文件版本号
                int version = idsByte[5] & 0x0F;
                LogUtils.d(TAG,"时间 = " + timeLong+ "  时区 = " + timeZone+ "  版本号 = " + version);

                // The type byte carries the record flag in bit 7 and the segment kind in bits 0-1,
                // which the switch below labels as point, report and GPS for 0, 1 and 2.
                int TypeValue = idsByte[6] & 0xFF;

                //bit7
                int typeDescription = TypeValue >>> 7;
                //数据类型
                int dataType = TypeValue & 0x03;

                // The description built by the following switches only feeds the log. Only time,
                // version, sport type and typeDescription affect idsMap.
                String description = "";
                switch (typeDescription) {
                    case 0:
                        description += "保留(无效)";
                        break;
                    case 1:
                        description += "运动数据";
                        break;
                }
                // Same derivation as in parsing, with both bytes masked to 0-255.
                int sportType = getSportType(idsByte[5]& 0xFF,idsByte[6] & 0xFF);

                switch (sportType) {
                    case 200:
                        description += "  泳池游泳-H";
                        break;
                    case 201:
                        description += "  泳公开水域游泳-H";
                        break;
                }

                switch (sportType) {
                    case 0:
                        description += "  无";
                        break;
                    case 1:
                        description += "  户外跑步";
                        break;
                    case 2:
                        description += "  户外健走";
                        break;
                    case 3:
                        description += "  室内跑步";
                        break;
                    case 4:
                        description += "  登山";
                        break;
                    case 5:
                        description += "  越野";
                        break;
                    case 6:
                        description += "  户外骑行";
                        break;
                    case 7:
                        description += "  室内骑行";
                        break;
                    case 8:
                        description += "  自由训练";
                        break;
                    case 9:
                        description += "  篮球";
                        break;
                    case 10:
                        description += "  足球";
                        break;
                    case 11:
                        description += "  乒乓球";
                        break;
                    case 12:
                        description += "  羽毛球";
                        break;
                }

                switch (dataType) {
                    case 0:
                        description += "  打点";
                        break;
                    case 1:
                        description += "  报告";
                        break;
                    case 2:
                        description += "  GPS";
                        break;
                }


                LogUtils.d(TAG,"类型描述 = " + typeDescription+ "  运动类型 = " + sportType+ "  数据类型 = " + dataType);
                LogUtils.d(TAG,"description = " + description);

                // Segments of one workout share time, version and sport type but differ in data
                // type, so this key gathers the GPS, point and report ids of one record. Example:
                // time 16, version 1 and type 1 give "16_1_1".
                String idKey = timeLong + "_" + version + "_" + sportType;//区分不同的运动记录
                //拼接运动数据ids
                if (typeDescription == 1){
                    // Only ids with bit 7 set are stored. Later ids with the same key are appended
                    // after the earlier ones, and parsing expects the segments to arrive in this
                    // order.
                    byte[] storedIdsByte = idsMap.get(idKey);
                    if (storedIdsByte != null) {
                        idsByte = BleUtils.byteMerger(storedIdsByte, idsByte);
                    }
                    idsMap.put(idKey, idsByte);
                }
            }

            for (String key : idsMap.keySet()) {
                LogUtils.d(TAG,"idsMap -- idkey "+key+", ids == " + BleUtils.printHexString(idsMap.get(key)));
            }

            // Requests the first record. With a single record this already returns true, so that
            // record's report ends the sync at once.
            isAllCompleteRead = readSportDetailData();
            isSyncingSportData = true;

            // This timeout covers the first request; parsing restarts it for each later request.
            startParsingTimeOut();
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getStackTrace().length >0){
                StackTraceElement stackTraceElement = e.getStackTrace()[0];
                LogUtils.e(TAG,"parsingFitnessSportIds Exception = " + stackTraceElement.getLineNumber() +" calss = " + stackTraceElement.getClassName() + ",msg =" + e.toString());
            }
            //解析失败
            if (CallBackUtils.sportParsingProgressCallBack != null){
                // onProgress(1, 0) is the failure signal here, the same call the timer's onFinish
                // makes on timeout. isSyncingSportData is not touched.
                CallBackUtils.sportParsingProgressCallBack.onProgress(1,0);
            }
        }
    }

    /**
     * 解析交换热力图数据
     * @param sportDataBean
     */
    private static void parsingHeatMap(DevSportInfoBean sportDataBean) {
        // Splits the record's GPS track at the start and end corner timestamps. Points between the
        // corners become heat-map range points, and points after the end replace map_data. Any
        // error is only logged.
        try {
            // A corner timestamp of 0 or an empty GPS string counts as absent data, and nothing is
            // changed.
            if (sportDataBean.getReportStartCornerTimestamp() == 0
                    || sportDataBean.getReportEndCornerTimestamp() == 0
                    || TextUtils.isEmpty(sportDataBean.getRecordGpsTime())
                    || TextUtils.isEmpty(sportDataBean.getMap_data())){
                LogUtils.e(TAG,"热力图数据异常：0 或 empty");
                return;
            }

            String[] recordGpsTimes = sportDataBean.getRecordGpsTime().split(",");
            String[] map_datas = sportDataBean.getMap_data().split(";");

            // Times and positions are paired by index, so differing counts stop the split.
            if (recordGpsTimes.length != map_datas.length) {
                LogUtils.e(TAG,"热力图数据异常：定位、时间戳数据不一致");
                return;
            }

            // Index 0 also means "not found", so a corner that matches the first GPS point still
            // runs the fallback search below.
            int start_index = 0;
            int end_index = 0;
            // Matches are exact string comparisons of the decimal times. The loop stops at the
            // first end match, and because of the else-if, an entry equal to both corners counts
            // only as the start.
            for (int i = 0; i < recordGpsTimes.length; i++) {
                if (TextUtils.equals(recordGpsTimes[i],sportDataBean.getReportStartCornerTimestamp()+"")){
                    start_index = i;
                }else if (TextUtils.equals(recordGpsTimes[i],sportDataBean.getReportEndCornerTimestamp()+"")){
                    end_index = i;
                    break;
                }
            }

            if (start_index == 0) {
                // The loop keeps the largest absolute gap. Example: times 100, 105 and 110 with a
                // start corner of 103 give gaps 3, 2 and 7, so x_t_s is 7.
                long x_t_s = 0;//起点时间戳差的绝对值
                for (int i = 0; i < recordGpsTimes.length; i++) {
                    long GpsTimeStamp = Long.parseLong(recordGpsTimes[i]);
                    long x = Math.abs(sportDataBean.getReportStartCornerTimestamp() - GpsTimeStamp);
                    if (x_t_s <= x) x_t_s = x;
                }
                // The corner plus that gap is matched exactly; in the example above it looks for
                // "110" and sets start_index to 2. If nothing matches, start_index stays 0.
                String no = sportDataBean.getReportStartCornerTimestamp() + x_t_s+"";
                for (int i = 0; i < recordGpsTimes.length; i++) {
                    if (TextUtils.equals(recordGpsTimes[i],no)){
                        start_index = i;
                    }
                }
            }

            // Same fallback for the end corner, using the largest gap to the end timestamp.
            if (end_index == 0) {
                long y_t_s = 0;//终点时间戳差的绝对值
                for (int i = 0; i < recordGpsTimes.length; i++) {
                    long GpsTimeStamp = Long.parseLong(recordGpsTimes[i]);
                    long y = Math.abs(sportDataBean.getReportEndCornerTimestamp() - GpsTimeStamp);
                    if (y_t_s <= y) y_t_s = y;
                }
                String no = sportDataBean.getReportEndCornerTimestamp() + y_t_s + "";
                for (int i = 0; i < recordGpsTimes.length; i++) {
                    if (TextUtils.equals(recordGpsTimes[i], no)) {
                        end_index = i;
                    }
                }
            }

            StringBuilder RangeMap_data = new StringBuilder();
            StringBuilder OMap_data = new StringBuilder();
            for (int i = 0; i < recordGpsTimes.length; i++) {
                // Example: with start 1 and end 3 over five points, indices 1-3 go to the range
                // and index 4 to the remaining map. Index 0 is dropped from both.
                if (i >= start_index && i <= end_index) {
                    RangeMap_data.append(map_datas[i]).append(";");
                }else if (i > end_index){
                    OMap_data.append(map_datas[i]).append(";");
                }
            }
            // Each setter runs only when something was collected. With no points after the end
            // corner, map_data keeps the full track.
            if (RangeMap_data.length()>0){
                sportDataBean.setHeatMapRangePoint(RangeMap_data.substring(0,RangeMap_data.length()-1));
            }
            if (OMap_data.length()>0){
                sportDataBean.setMap_data(OMap_data.substring(0, OMap_data.length() - 1));
            }
        } catch (Exception e) {
            // Errors such as a non-numeric GPS time in the fallback searches end up here.
            e.printStackTrace();
            LogUtils.e(TAG,"热力图数据异常：解析异常：" + e);
        }
    }

    /**
     * 读取运动详细数据
     * @return 是否完成所有记录读取
     */
    private static boolean readSportDetailData() {
        // Moves to the next key of idsMap and requests its ids from the device. The return value
        // tells callers whether this request was for the last record.
        try {
            // Does nothing and returns false when the map is missing or empty, or when the
            // position is already past the end.
            if (idsMap != null && idsMap.keySet().size() > 0 && readingPosition < idsMap.keySet().size()){
                readingPosition++;

                // Hashtable keys have no guaranteed order, so the record is chosen by counting
                // through keySet on every call. idsMap must not change during a sync, or a
                // position could name a different record.
                int position = -1;
                for (String keyHex : idsMap.keySet()) {
                    position++;
                    if (position == readingPosition){
                        //根据IDS读取记录数据
                        byte[] ids = idsMap.get(keyHex);
                        // readingKey and readingDataIdsBytes are set before the request is sent,
                        // so packets for this record pass the checks at the top of parsing.
                        if (ids != null){
                            readingKey = keyHex;
                            readingDataIdsBytes = ids;
                            LogUtils.d(TAG,"readingKey -- "+readingKey +"  readingIds -- "+ BleUtils.printHexString(readingDataIdsBytes));
                            ControlBleTools.getInstance().nativeMethodGetFitnessSportDataByIds(ByteString.copyFrom(ids));
                        }

                        //获取完成
                        if (readingPosition == idsMap.keySet().size()-1){
                            // Example with three keys: positions 0 and 1 return false, and
                            // position 2 returns true.
                            return true;
                        }else {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            if (e.getStackTrace().length >0) {
                StackTraceElement stackTraceElement = e.getStackTrace()[0];
                LogUtils.e(TAG, "readSportDetailData Exception = " + stackTraceElement.getLineNumber() + " calss = " + stackTraceElement.getClassName() + ",msg =" + e.toString());
            }
        }
        // Reached after a non-final request, when nothing was requested, and after a logged
        // exception.
        return false;
    }

    /**
     * 开启解析运动超时倒计时
     */
    public static void startParsingTimeOut(){
        // Only one timer exists at a time. Cancelling the previous one keeps an earlier request's
        // onFinish from firing.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        long timeOut = BleCommonAttributes.PARSING_TIME_OUT;
        // Android's CountDownTimer delivers onTick and onFinish through a Handler of the thread
        // that creates it, so this must run on a thread with a Looper. Ticks come about every
        // third of the timeout.
        mCountDownTimer = new CountDownTimer(timeOut, timeOut / 3L) {

            // While records remain to be requested, each tick repeats the current progress.
            // Example: onProgress(2, 3) while the second of three records is outstanding.
            @Override
            public void onTick(long millisUntilFinished) {
                //回调进度
                if (!isAllCompleteRead){
                    if (CallBackUtils.sportParsingProgressCallBack != null && idsMap != null && readingPosition + 1 <= idsMap.keySet().size()){
                        CallBackUtils.sportParsingProgressCallBack.onProgress(readingPosition + 1,idsMap.keySet().size());
                    }
                }
            }

            // A timeout clears the sync flag and reports onProgress(1, 0), but leaves idsMap, the
            // position and the reading key set. A late packet for the current record is therefore
            // still accepted by parsing.
            @Override
            public void onFinish() {
                //完成超时
                isSyncingSportData = false;
                if (CallBackUtils.sportParsingProgressCallBack != null){
                    CallBackUtils.sportParsingProgressCallBack.onProgress(1, 0);
                }
            }
        };
        mCountDownTimer.start();
    }
}
