/*
 * Turns raw tracker frames into typed ATDeviceData objects. A static block builds a table that
 * maps the unsigned first byte of a frame to the class that parses it, then wraps it as
 * unmodifiable, so the table is fixed once the class has loaded. parseData reads data[0], looks up
 * the class, and calls its public byte[] constructor by reflection, so every mapped class must
 * provide one. The result is then tagged with the given MAC as its broadcast id. Unknown codes
 * become ATUndefinedData, while null or empty input and any failure during construction return
 * null.
 */
package com.calrovia.plugin.ble.data.tracker;

import com.calrovia.plugin.ble.data.tracker.file.ATFileCancel;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCmd;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCompleted;
import com.calrovia.plugin.ble.data.tracker.file.ATFileConfirm;
import com.calrovia.plugin.ble.data.tracker.file.ATFileDetails;
import com.calrovia.plugin.ble.data.tracker.file.ATFileList;
import com.calrovia.plugin.ble.data.tracker.file.ATFileSummary;
import app.ble.log.Logger;
import com.calrovia.ble.util.ByteUtils;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ATDataProfile {

    public final static int CMD_SENSOR = 0xE9;
    public final static int CMD_LOG = 0xEA;
    public final static int CMD_CONTROL = 0xC0;
    public final static int CMD_BURIED_POINT = 0x5B;
    public final static int CMD_MEDITATION = 0x84;
    public final static int CMD_BLOOD_OXYGEN = 0x83;
    public final static int CMD_SLEEP_REPORT = 0x82;
    public final static int CMD_RESTING_HR = 0x85;
    public final static int CMD_STEP_RECORD_HISTORY = 0x86;
    public final static int CMD_CHARGE_RECORD = 0x87;
    public final static int CMD_UPLOAD_DONE = 0x8B;
    public final static int CMD_STEP_RECORD = 0x88;
    public final static int CMD_HEART_RATE_RECORD = 0x89;
    public final static int CMD_BLOOD_OXYGEN_RECORD = 0x8A;
    public final static int MAX_LEN_PACKET = 109;
    /**
     * CMD_BACKLIGHT is 0x8C and CMD_BINDING_CONFIRM is 0xE3, the same values as ATCmdProfile's
     * DataConfirmOfNewWechat and DataPairConfirmOfA5.
     */
    public final static int CMD_BACKLIGHT = 140;
    public final static int CMD_BINDING_CONFIRM = 227;
    /**
     * CMD_BINDING_REQUEST and CMD_PAIR_REQUEST share 123 (0x7B); neither of them is put into the
     * table below.
     */
    public static final int CMD_BINDING_REQUEST = 123;
    public static final int CMD_PAIR_REQUEST = 123;
    /**
     * Decimal 80 to 83 and 87 are 0x50 to 0x53 and 0x57, the A5 device-info, step, sleep and
     * heart-rate codes in ATCmdProfile.
     */
    public static final int CMD_INFO = 80;
    public static final int CMD_STEP = 81;
    public static final int CMD_STEP_DAY = 87;
    public static final int CMD_SLEEP = 82;
    public static final int CMD_HEART_RATE = 83;
    public static final int CMD_HR_STATISTICAL = 0x75;
    public static final int CMD_RUNNING_STATUS = 0x72;
    public static final int CMD_RUNNING_HEART_RATE = 0x73;
    public static final int CMD_WORKING_STATE_DATA = 0x1A;
    public static final int CMD_RUNNING_CALORIES = 0x7F;
    public static final int CMD_EXERCISE_NOTIFY = 0xE1;
    public static final int CMD_EXERCISE_DATA = 0xE2;
    public static final int CMD_EXERCISE_CALORIES = 0xE6;
    public static final int CMD_EXERCISE_SPEED = 0xE4;
    public static final int CMD_EXERCISE_HEARTRATE = 0xE5;
    public static final int CMD_LOGIN = 0xA0;
    public static final int CMD_IOT_DEVICE_INFO = 0x8D;
    public static final int CMD_DIAL_STYLE=0xB7;
    public static final int CMD_DIAL_INFO=0xBA;
    public static final int CMD_DIAL_SYNC_STATUS = 0xB9;
    public static final int CMD_DIAL_INFO_RESP = 0xF9;
    
    /**
     * The CMD_HB_ codes form a second set that points at many of the same parser classes; for
     * example, 0x10 and 0x53 both yield ATHeartRateData.
     */
    public static final int CMD_HB_HEART_RATE = 0x10;
    public static final int CMD_HB_BURIED_POINT = 0x11;
    public static final int CMD_HB_EXERCISE_SPEED = 0x12;
    public static final int CMD_HB_EXERCISE_STEP = 0x13;
    public static final int CMD_HB_EXERCISE_DATA = 0x14;
    public static final int CMD_HB_NEW_STEP_DATA = 0x1B;
    public static final int CMD_HB_BLOOD_OXYGEN = 0x8E;
    public static final int CMD_HB_CONFIG_ITEM_DATA = 0x67;

    /**
     * Raw Map from boxed Integer command codes to parser Class objects; it is assigned only once,
     * at the end of the static block.
     */
    private static Map mCommandMaps;

    /**
     * 时间日期格式
     */
    public static final SimpleDateFormat timeDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    static {
        // Keys are autoboxed Integers, so parseData's int lookup matches by value; a later put
        // with an equal key silently replaces the earlier class, and this matters because the
        // ATFileCmd values are added last.
        Map maps = new HashMap();
        maps.put(CMD_INFO, ATDeviceInfo.class);
        maps.put(CMD_STEP, ATStepSummary.class);
        // CMD_STEP and CMD_STEP_DAY both map to ATStepSummary, as does CMD_HB_NEW_STEP_DATA
        // further down.
        maps.put(CMD_STEP_DAY, ATStepSummary.class);
        maps.put(CMD_SLEEP, ATSleepData.class);
        maps.put(CMD_HEART_RATE, ATHeartRateData.class);
        maps.put(CMD_RUNNING_STATUS, ATExerciseData.class);
        maps.put(CMD_RUNNING_HEART_RATE, ATExerciseHeartRate.class);
        maps.put(CMD_RUNNING_CALORIES, ATExerciseCalories.class);
        maps.put(CMD_EXERCISE_NOTIFY, ATExerciseNotify.class);
        maps.put(CMD_EXERCISE_DATA, ATExerciseData.class);
        maps.put(CMD_EXERCISE_HEARTRATE, ATExerciseHeartRate.class);
        maps.put(CMD_EXERCISE_CALORIES, ATExerciseCalories.class);
        maps.put(CMD_EXERCISE_SPEED, ATExerciseSpeed.class);
        maps.put(CMD_SENSOR, ATSensorData.class);
        maps.put(CMD_LOG, ATLogData.class);
        maps.put(CMD_CONTROL, ATControlData.class);
        maps.put(CMD_BURIED_POINT, ATBuriedPointData.class);
        maps.put(CMD_MEDITATION, ATMeditationData.class);
        maps.put(CMD_BLOOD_OXYGEN, ATBloodOxygenData.class);
        maps.put(CMD_SLEEP_REPORT, ATSleepReportData.class);
        maps.put(CMD_RESTING_HR, ATRestingHeartRate.class);
        maps.put(CMD_STEP_RECORD_HISTORY, ATStepRecordData.class);
        maps.put(CMD_CHARGE_RECORD, ATChargeRecordData.class);
        maps.put(CMD_UPLOAD_DONE, ATUploadDoneNotify.class);
        maps.put(CMD_STEP_RECORD, ATStepRecordData.class);
        maps.put(CMD_BACKLIGHT, ATBacklightData.class);
        maps.put(CMD_BINDING_CONFIRM, ATPairConfirmRequest.class);
        // Record codes reuse the same parsers as the live codes: 0x89 builds ATHeartRateData and
        // 0x8A builds ATBloodOxygenData, just like 0x53 and 0x83.
        maps.put(CMD_HEART_RATE_RECORD, ATHeartRateData.class);
        maps.put(CMD_BLOOD_OXYGEN_RECORD, ATBloodOxygenData.class);
        maps.put(CMD_DIAL_STYLE,ATDialStyleData.class);
        maps.put(CMD_DIAL_INFO,ATDialInfo.class);
        maps.put(CMD_DIAL_SYNC_STATUS, ATDialSyncStatusData.class);
        maps.put(CMD_DIAL_INFO_RESP, ATDialInfoResp.class);
	    maps.put(CMD_IOT_DEVICE_INFO, ATIotDeviceInfo.class);

        maps.put(CMD_HB_HEART_RATE, ATHeartRateData.class);
        maps.put(CMD_HB_BURIED_POINT, ATBuriedPointSummary.class);
        maps.put(CMD_HB_EXERCISE_SPEED, ATExerciseSpeed.class);
        maps.put(CMD_HB_EXERCISE_STEP, ATExerciseStep.class);
        maps.put(CMD_HB_EXERCISE_DATA, ATExerciseData.class);
        maps.put(CMD_HB_BLOOD_OXYGEN, ATBloodOxygenData.class);
        maps.put(CMD_HB_CONFIG_ITEM_DATA, ATConfigItemData.class);
        maps.put(CMD_WORKING_STATE_DATA, ATWorkStateData.class);
        maps.put(CMD_HB_NEW_STEP_DATA, ATStepSummary.class);
        // 文件
        maps.put(ATFileCmd.DevGotFileList.getValue(), ATFileList.class);
        maps.put(ATFileCmd.AppGotFileList.getValue(), ATFileList.class);
        maps.put(ATFileCmd.DevGotFile.getValue(), ATFileDetails.class);
        maps.put(ATFileCmd.AppGotFile.getValue(), ATFileDetails.class);
        maps.put(ATFileCmd.DevPushFile.getValue(), ATFileSummary.class);
        maps.put(ATFileCmd.AppPushFile.getValue(), ATFileSummary.class);
        maps.put(ATFileCmd.DevSendFileConfirm.getValue(), ATFileConfirm.class);
        maps.put(ATFileCmd.AppSendFileConfirm.getValue(), ATFileConfirm.class);
        maps.put(ATFileCmd.DevCancel.getValue(), ATFileCancel.class);
        maps.put(ATFileCmd.AppCancel.getValue(), ATFileCancel.class);
        maps.put(ATFileCmd.DevSendFileCompleted.getValue(), ATFileCompleted.class);
        maps.put(ATFileCmd.AppSendFileCompleted.getValue(), ATFileCompleted.class);

        // The unmodifiable wrapper makes the table read-only, so any later put throws
        // UnsupportedOperationException instead of changing which class a code selects.
        mCommandMaps = Collections.unmodifiableMap(maps);
    }

    public static ATDeviceData parseData(byte[] data, String mac) {

        if (data == null || data.length <= 0) {
            return null;
        }
        try {
            // Only the first byte picks the class; for example, a frame starting with 0xC0 gives
            // cmd 192, which selects ATControlData.
            int cmd = ByteUtils.toUnsignedInt(data[0]);
            Class cls = (Class) mCommandMaps.get(cmd);
            if (cls != null) {
                // getConstructor finds only a public constructor that takes byte[]; a mapped class
                // without one throws NoSuchMethodException, which the catch below logs before null
                // is returned.
                Constructor<ATDeviceData> constructor = cls.getConstructor(byte[].class);
                ATDeviceData deviceData = constructor.newInstance(data);
                // Each object built from the table carries the given MAC as its broadcast id, but
                // the ATUndefinedData returned below is not given it.
                deviceData.setBroadcastId(mac);
                return deviceData;
            } else {
                // %X prints the code in upper-case hex, so an unmapped 171 is logged as AB.
                Logger.log(null, "failed to create ATDeviceData obj,undefined:" + String.format("%X", cmd), 1);
                // An unknown code still returns an object holding the raw bytes, so callers see
                // null only for empty input or a failure during construction.
                return new ATUndefinedData(data);
            }
        } catch (Exception e) {
            // Any reflection or parse failure, including an exception thrown inside the target
            // constructor and wrapped by newInstance, is logged here and falls through to return
            // null.
            Logger.log(null, "failed to create ATDeviceData obj,exception:" + e, 1);
        }
        return null;
    }
}
