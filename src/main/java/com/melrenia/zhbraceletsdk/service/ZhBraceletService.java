/*
 * Android bound service that turns app-level bracelet requests into byte frames and hands them to
 * the shared BleProtocol. Depending on the request, it sends a frame at once, adds one to the
 * command or pending queue, or fills the FirmwareBuffer singleton and starts a chunked big-data
 * upload. Some setters first commit the value to the device preferences and then send a hand-built
 * frame that starts with 0xAB. Watch-face and heart-rate requests instead store their arguments in
 * inherited fields, set currentAction and queue a reissue frame. onCreate publishes the running
 * service through the static instance, and onBind hands out an empty LocalBinder.
 */
package com.melrenia.zhbraceletsdk.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import app.listener.HeartRateListener;
import app.listener.BraceletLogListener;
import app.listener.OtaListener;
import app.listener.ProgressTimeoutCallback;
import app.listener.SimplePerformerListener;
import app.listener.StepListener;
import app.listener.UpgradeCallback;
import app.model3.MusicInfo;
import app.model3.SwitchInfo;
import app.model3.UserCalibration;
import app.model3.BraceletUserInfo;
import app.model3.SitInfo;
import app.model3.SedentaryReminderInfo;
import app.task.BleProtocol;
import app.task.BleUuids;
import app.task.BraceletService;
import app.task.Crc32Table;
import app.task.FirmwareBuffer;
import app.ble.log.Logger;
import app.task.PacketUtils;
import app.task.TimeSyncTask;
import app.util2.HexUtil;
import com.calrovia.ble.util.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint({"DefaultLocale"})
public class ZhBraceletService extends BraceletService {
    public static BraceletLogListener callbackHolder;
    // Set in onCreate to the running service.
    public static ZhBraceletService instance;
    // Returned from every onBind call and adds no methods of its own.
    public final LocalBinder binder2 = new LocalBinder();

    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.binder2;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    public void connectDevice(String address) {
        Logger.log("ZhBraceletService.class", "connectDevice = " + address);
        // The address is saved before the null check, so a null address still overwrites the
        // stored one.
        this.deviceStorage.setDeviceAddress(address);
        // The timeout counter is reset so each new attempt starts fresh.
        connectTimeOutCount = 0;
        if (address != null) {
            connectDevice();
        } else {
            Logger.log("ZhBraceletService.class", "connectDevice = null");
        }
    }

    @Override
    public void disconnectDevice2() {
        Logger.log("ZhBraceletService.class", "disconnectDevice");
        // The stored address is cleared first, then the GATT link is told to disconnect; with no
        // GATT object nothing more happens.
        this.deviceStorage.setDeviceAddress("");
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    @Override
    public boolean isConnected() {
        Logger.log("ZhBraceletService.class", "getBleConnectState");
        return connected;
    }

    public void syncTime() {
        Logger.log("ZhBraceletService.class", "syncTime");
        BleProtocol protocol = this.protocol;
        String zone = new SimpleDateFormat("", Locale.getDefault()).format(new Date());
        if (zone.length() > 4) {
            // time zone offset in quarter hours, negative west of UTC
            int offset = 0;
            try {
                // For a zone text such as "+0530", hours "05" give 20 quarters and minutes "30"
                // give 30 * 4 / 60 = 2, so the offset is 22; any sign other than "+" turns it into
                // -22.
                int minutes = Integer.parseInt(zone.substring(3));
                String sign = zone.substring(0, 1);
                offset = Integer.parseInt(zone.substring(1, 3)) * 4 + minutes * 4 / 60;
                if (!sign.equalsIgnoreCase("+")) {
                    offset = -offset;
                }
            } catch (Exception e) {
                // A parse failure happens before offset is assigned, so the offset stays 0 and is
                // still sent.
                e.printStackTrace();
            }
            // The offset goes out as a single signed byte under command 105.
            protocol.sendCommand(PacketUtils.buildCommand(new byte[]{(byte) offset}, (byte) 1, 105));
        }
        // The follow-up TimeSyncTask runs 200 ms later on the protocol's handler, whether or not
        // the offset frame was sent.
        protocol.handler.postDelayed(new TimeSyncTask(protocol), 200L);
    }

    public void setUnit(boolean tmp) {
        Logger.log("ZhBraceletService.class", "setUnit unit = " + tmp);
        // The choice is committed synchronously to preferences before the frame goes out.
        SharedPreferences.Editor editor = this.deviceStorage.getPreferences().edit();
        editor.putBoolean("device_unit", tmp);
        editor.commit();
        // In every hand-built frame here, byte 3 equals the frame length minus 8 and byte 12 is
        // the count of value bytes after the 13-byte head: 14 - 8 = 6, and one value byte at index
        // 13 holds 1 for true and 0 for false.
        byte[] command = new byte[14];
        command[0] = -85;
        command[3] = 6;
        command[8] = 1;
        command[10] = 8;
        command[12] = 1;
        command[13] = (byte) (tmp ? 1 : 0);
        this.protocol.sendCommand(command);
    }

    public void setTimeFormat(boolean time) {
        Logger.log("ZhBraceletService.class", "setTimeFormat time = " + time);
        SharedPreferences.Editor editor = this.deviceStorage.getPreferences().edit();
        editor.putBoolean("colock_type", time);
        editor.commit();
        // Same 14-byte layout as setUnit; only the key at index 10 and the preference name differ.
        byte[] command = new byte[14];
        command[0] = -85;
        command[3] = 6;
        command[8] = 1;
        command[10] = 9;
        command[12] = 1;
        command[13] = (byte) (time ? 1 : 0);
        this.protocol.sendCommand(command);
    }

    public void setGoal(int goalType, int goalStepOrTime) {
        Logger.log("ZhBraceletService.class", "setGoal type = " + goalType + " data = " + goalStepOrTime);
        this.protocol.sendCommand(PacketUtils.buildCommand(new byte[]{}, (byte) 1, 111));
    }

    public void setTarget(int targetType, int target) {
        Logger.log("ZhBraceletService.class", "setTarget type = " + targetType + " target = " + target);
        this.protocol.sendCommand(PacketUtils.buildCommand(new byte[]{}, (byte) 1, 111));
    }

    public void setDeviceWatchFace(String address) {
        Logger.log("ZhBraceletService.class", "setDeviceWatchFace watchFaceId = " + address);
        this.watchFaceName = address;
        currentAction = "APP_SET_DEVICE_WATCH_FACE";
        // The frame is not sent directly: the name and currentAction are stored and a reissue
        // frame is appended to pendingQueue, and a later call overwrites both fields.
        this.protocol.pendingQueue.add(this.protocol.buildReissueFrame(1));
    }

    public void addSimplePerformerListener(SimplePerformerListener l) {
        Logger.log("ZhBraceletService.class", "addSimplePerformerListenerLis");
        BleProtocol protocol = this.protocol;
        // The contains check keeps a listener from being registered twice.
        if (!protocol.performerListeners.contains(l)) {
            protocol.performerListeners.add(l);
        }
    }

    public void bindDevice(int type) {
        Logger.log("ZhBraceletService.class", "bindDevice type = " + type);
        // The type is cast to one byte, so only its low 8 bits are sent.
        this.protocol.sendCommand(PacketUtils.buildCommand(new byte[]{(byte) type}, (byte) 1, 108));
    }

    public void syncMusicInfo(MusicInfo info) {
        Logger.log("ZhBraceletService.class", "syncMusicInfo mMusicInfo = " + info.toString());
        String title = info.musicName;
        // A null or empty name gives an empty title; the name is encoded with the platform default
        // charset, so its byte count, not its character count, sizes the frame.
        byte[] bytes = (title != null && !title.equals("") ? info.musicName : "").getBytes();
        byte[] command = new byte[bytes.length + 16];
        int i = 0;
        command[0] = -85;
        // Byte 12 is 3 plus the title length, covering two volume bytes, one state byte and the
        // title; byte 3 is again the frame length minus 8.
        command[3] = (byte) (bytes.length + 5 + 3);
        command[8] = 1;
        command[9] = -128;
        command[10] = 85;
        command[12] = (byte) (bytes.length + 3);
        int progress = info.volume;
        // Volume in 0..10000 is sent big-endian in two bytes, so 300 becomes 0x01 0x2C; anything
        // outside that range becomes 0xFF 0xFF.
        if (progress >= 0 && progress <= 10000) {
            command[13] = (byte) ((0xff00 & progress) >> 8);
            command[14] = (byte) (progress & 0xff);
        } else {
            command[13] = -1;
            command[14] = -1;
        }
        int playState = info.playState;
        // Only 0 and 1 pass through; any other state is sent as 0xFF.
        if (playState >= 0 && playState <= 1) {
            command[15] = (byte) (playState & 0xff);
        } else {
            command[15] = -1;
        }
        // The title fills the frame from index 16 to the end.
        for (; i < bytes.length; i++) {
            command[i + 16] = bytes[i];
        }
        this.protocol.sendCommand(command);
    }

    public void setSwitchState(SwitchInfo mSwitchInfo) {
        Logger.log("ZhBraceletService.class", "setSwitchState mSwitchInfo = " + mSwitchInfo.toString());
        boolean timeFormat = mSwitchInfo.timeFormat;
        boolean unitProduction = mSwitchInfo.unitProduction;
        boolean liftTheWrist = mSwitchInfo.liftTheWrist;
        boolean continuousHR = mSwitchInfo.continuousHR;
        boolean dontDisturb = mSwitchInfo.dontDisturb;
        byte[] command = new byte[14];
        int flags = 0;
        command[0] = -85;
        command[3] = 6;
        command[8] = 1;
        command[10] = 30;
        command[12] = 1;
        // Each enabled switch sets one bit of the single value byte: time format 0x80, unit 0x40,
        // wrist lift 0x20, do-not-disturb 0x04 and continuous heart rate 0x02, so time format plus
        // continuous heart rate gives 0x82.
        if (timeFormat) {
            flags = 128;
        }
        if (unitProduction) {
            flags |= 0x40;
        }
        if (liftTheWrist) {
            flags |= 0x20;
        }
        if (dontDisturb) {
            flags |= 4;
        }
        command[13] = (byte) (continuousHR ? flags | 2 : flags);
        this.protocol.sendCommand(command);
    }

    public void setUserCalibration(UserCalibration calibration) {
        Logger.log("ZhBraceletService.class", "setUserCalibration mUserCalibration = " + calibration.toString());
        // The raw, unclamped values are saved, each in its own commit, before being clamped for
        // the frame.
        this.deviceStorage.getPreferences().edit().putInt("user_calibration_hr", calibration.calibrationHr).commit();
        this.deviceStorage.getPreferences().edit().putInt("user_calibration_sbp", calibration.calibrationSbp).commit();
        this.deviceStorage.getPreferences().edit().putInt("user_calibration_dbp", calibration.calibrationDbp).commit();
        BleProtocol protocol = this.protocol;
        protocol.userCalibration = calibration;
        int systolic = calibration.calibrationSbp;
        int heartRate = calibration.calibrationHr;
        // Systolic and heart rate are clamped to 0..250, so 300 becomes 250 and -5 becomes 0;
        // values above 127 are still sent as their low 8 bits.
        if (systolic > 250) {
            systolic = 250;
        } else if (systolic <= 0) {
            systolic = 0;
        }
        if (heartRate > 250) {
            heartRate = 250;
        } else if (heartRate <= 0) {
            heartRate = 0;
        }
        byte[] command = new byte[15];
        command[0] = -85;
        command[3] = 7;
        command[8] = 1;
        command[10] = 31;
        command[12] = 2;
        command[13] = (byte) systolic;
        command[14] = (byte) heartRate;
        protocol.sendCommand(command);
    }

    public void setUserTargetStep(int step) {
        Logger.log("ZhBraceletService.class", "setUserTargetStep step = " + step);
        this.deviceStorage.getPreferences().edit().putInt("step_target", step).commit();
        byte[] command = new byte[17];
        command[0] = -85;
        command[3] = 9;
        command[8] = 1;
        command[10] = 3;
        command[12] = 4;
        // The step target is sent big-endian in four bytes, so 10000 (0x2710) goes out as 00 00 27
        // 10.
        command[13] = (byte) (step >> 24);
        command[14] = (byte) ((0xff0000 & step) >> 16);
        command[15] = (byte) ((0xff00 & step) >> 8);
        command[16] = (byte) (step & 0xff);
        this.protocol.sendCommand(command);
    }

    // fileByte must be non-null because its length is read in the log line first. The callback is
    // stored at once, but nothing is sent if the GATT object, the service or the characteristic is
    // missing.
    public void startUploadBigData(String type, byte[] fileByte, UpgradeCallback callback) {
        Logger.log("ZhBraceletService.class", "startUploadBigData fileByte = " + fileByte.length);
        BleProtocol protocol = this.protocol;
        protocol.upgradeCallback = callback;
        BluetoothGatt gatt = protocol.gatt;
        if (gatt != null) {
            BluetoothGattService service = gatt.getService(BleUuids.BIG_DATA_SERVICE);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.BIG_DATA_CHARACTERISTIC);
                protocol.bigDataCharacteristic = characteristic;
                if (characteristic != null) {
                    // Writes without response are set before any packet is sent.
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    protocol.uploadStartTime = System.currentTimeMillis();
                    protocol.uploadPacketIndex = 0;
                    protocol.uploadBlockIndex = 0;
                    FirmwareBuffer buffer = FirmwareBuffer.getInstance();
                    int mtu = BleProtocol.mtuSize;
                    int firstPacketPayload = mtu - 6;
                    buffer.firstPacketPayload = firstPacketPayload;
                    // The 22-byte head holds a type code at index 1, chosen from the type string,
                    // and the file length little-endian at indexes 18..21.
                    byte[] header = new byte[22];
                    header[0] = 0;
                    if ("watch".equalsIgnoreCase(type)) {
                        header[1] = 16;
                    } else if ("".equalsIgnoreCase(type)) {
                        header[1] = 1;
                    } else {
                        header[1] = 32;
                    }
                    for (int i = 0; i < 16; i++) {
                        header[i + 2] = 0;
                    }
                    header[18] = (byte) (fileByte.length & 0xff);
                    header[19] = (byte) (fileByte.length >> 8 & 0xff);
                    header[20] = (byte) (fileByte.length >> 16 & 0xff);
                    header[21] = (byte) (fileByte.length >> 24 & 0xff);
                    int checkedLength = fileByte.length + 22;
                    byte[] checked = new byte[checkedLength];
                    System.arraycopy(header, 0, checked, 0, 22);
                    System.arraycopy(fileByte, 0, checked, 22, fileByte.length);
                    // table-driven checksum over header and payload
                    int crc = -1;
                    for (int i = 0; i < checkedLength; i++) {
                        byte b = checked[i];
                        crc = Crc32Table.TABLE[(crc ^ b) & 0xff] ^ crc >>> 8;
                    }
                    // The register is inverted after the last byte, and the result is stored
                    // little-endian after the file.
                    int checksum = ~crc;
                    byte[] checksumBytes = {(byte) checksum, (byte) (checksum >> 8), (byte) (checksum >> 16), (byte) (checksum >> 24)};
                    int totalLength = fileByte.length + 22 + 4;
                    // Upload image layout is the 22-byte head, the file bytes and the 4-byte
                    // checksum, so totalLength is the file length plus 26.
                    byte[] data = buffer.data = new byte[totalLength];
                    buffer.totalLength = totalLength;
                    System.arraycopy(header, 0, data, 0, 22);
                    System.arraycopy(fileByte, 0, buffer.data, 22, fileByte.length);
                    System.arraycopy(checksumBytes, 0, buffer.data, 22 + fileByte.length, 4);
                    // A block holds at most 4000 / mtu packets: the first carries mtu - 6 data
                    // bytes and each later one carries mtu - 2. With mtuSize 247 that gives 16
                    // packets and 241 + 15 * 245 = 3916 bytes per block.
                    int followingPackets = (buffer.packetsPerBlock = 4000 / mtu) - 1;
                    int packetPayload = mtu - 2;
                    int blockSize = followingPackets * packetPayload + firstPacketPayload;
                    buffer.blockSize = blockSize;
                    int total = buffer.totalLength;
                    // The block count rounds up: a 10000-byte file makes 10026 bytes, which is 2
                    // full blocks plus a remainder, so 3 blocks.
                    int remainder = total % blockSize;
                    int blockCount = total / blockSize;
                    if (remainder != 0) {
                        blockCount++;
                    }
                    buffer.blockCount = blockCount;
                    int lastBlockLength = buffer.data.length - (blockCount - 1) * blockSize;
                    // In the last block the first packet takes up to firstPacketPayload bytes and
                    // the rest is split into packetPayload pieces, plus one packet for any
                    // leftover. In the example, 10026 - 2 * 3916 = 2194, and 2194 - 241 = 1953 = 7
                    // * 245 + 238, giving 1 + 7 + 1 = 9 packets.
                    if (lastBlockLength <= firstPacketPayload) {
                        buffer.lastBlockPacketCount = 1;
                    } else {
                        int rest = lastBlockLength - firstPacketPayload;
                        int fullPackets = rest / packetPayload;
                        int leftover = rest % packetPayload;
                        int packets = fullPackets + 1;
                        buffer.lastBlockPacketCount = leftover != 0 ? packets + 1 : packets;
                    }
                    // sendBigData is called only after every buffer field has been filled.
                    protocol.sendBigData();
                }
            }
        }
    }

    public boolean isBound(String data) {
        Logger.log("ZhBraceletService.class", "beBind data = " + data);
        // Any exception while parsing the input leaves the result false.
        boolean bBind = false;
        try {
            byte[] dataBytes = ByteUtils.hexStringToBytes(data.split("")[1]);
            bBind = HexUtil.byteToBits(dataBytes[3])[0] == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bBind;
    }

    public void setBindListener(HeartRateListener heartRateListener) {
        Logger.log("ZhBraceletService.class", "setBindListener");
        deviceListener = heartRateListener;
    }

    public void factorySetting() {
        Logger.log("ZhBraceletService.class", "factorySetting");
        List commandQueue = this.protocol.commandQueue;
        byte[] command = new byte[13];
        command[0] = -85;
        command[3] = 5;
        command[8] = 1;
        command[9] = -128;
        command[10] = 6;
        command[12] = 0;
        // The reset frame is inserted at the head of commandQueue, ahead of queued commands,
        // instead of going through sendCommand.
        commandQueue.add(0, command);
    }

    public void setCustomerBindDevice(String id) {
        Logger.log("ZhBraceletService.class", "setCustomerBindDevice = id = " + id);
        // The payload is 1, then the UTF-8 byte length, then the bytes, so "ab" gives {1, 2, 'a',
        // 'b'}; a length above 255 keeps only its low 8 bits in data[1].
        byte[] bytes = id.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        byte[] data = new byte[length + 2];
        data[0] = 1;
        data[1] = (byte) length;
        System.arraycopy(bytes, 0, data, 2, bytes.length);
        this.protocol.sendCommand(PacketUtils.buildExtendedCommand(data, (byte) 1, 17));
    }

    public void setCustomizedBindDeviceListener(StepListener fitnessCallback) {
        Logger.log("ZhBraceletService.class", "setCustomizedBindDeviceListener");
        this.fitnessCallback = fitnessCallback;
    }

    public void setAuxiliaryExercise(int motion, int distance, int time) {
        Logger.log("ZhBraceletService.class", "setAuxiliaryExercise command = " + motion + " distance = " + distance + " speed = " + time);
        // Motion 0 or 1 is sent as a one-byte payload and motion 2 as an empty payload.
        this.protocol.sendCommand(PacketUtils.buildExtendedCommand(motion != 0 && motion != 1
                ? motion != 2 ? null
                : new byte[]{} : new byte[]{(byte) motion}, (byte) 1, 16));
    }

    public void deleteDeviceWatchFace(String address) {
        Logger.log("ZhBraceletService.class", "deleteDeviceWatchFace watchFaceId = " + address);
        this.watchFaceName = address;
        currentAction = "APP_DELETE_DEVICE_WATCH_FACE";
        // Follows the same stored-fields-and-reissue path as setDeviceWatchFace, under a different
        // action name.
        this.protocol.pendingQueue.add(this.protocol.buildReissueFrame(1));
    }

    public void setHeartRateMonitor(boolean auto, boolean warning, int warningValue) {
        Logger.log("ZhBraceletService.class", "setHeartRateMonitor auto = " + auto + " warning = " + warning + " value = " + warningValue);
        this.heartRateAutoMonitor = auto;
        this.heartRateWarning = warning;
        this.heartRateWarningValue = warningValue;
        currentAction = "APP_SET_HEART_RATE_MONITOR";
        // The three settings are kept in fields rather than placed in a frame; the queued reissue
        // frame is all that is added here.
        this.protocol.pendingQueue.add(this.protocol.buildReissueFrame(1));
    }

    /** A setting's 0xAB frame (command 1, its key, each value a byte), as setUnit builds one. */
    private void sendSetting(int key, int... values) {
        // Each int keeps only its low 8 bits; with no values, as in closeCall, the payload is
        // empty.
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        this.protocol.sendCommand(PacketUtils.buildCommand(data, (byte) 1, key));
    }

    public void setBrightnessLevel(int level) {
        Logger.log("ZhBraceletService.class", "setBrightnessLevel level = " + level);
        sendSetting(BleProtocol.Keys.BRIGHTNESS, level);
    }

    public void setUserInfo(BraceletUserInfo info) {
        Logger.log("ZhBraceletService.class", "setUserInfo " + info);
        // Anything but a true sex value gives 0; height, weight and age each keep only their low 8
        // bits, so a weight over 255 wraps.
        sendSetting(BleProtocol.Keys.USER_INFO, info.height, info.weight, info.age, Boolean.TRUE.equals(info.sex) ? 1 : 0);
    }

    public void setNightMode(boolean auto, int startHour, int startMin, int endHour, int endMin) {
        Logger.log("ZhBraceletService.class", "setNightMode auto = " + auto + " " + startHour + ":" + startMin + "-" + endHour + ":" + endMin);
        // Value order is the on/off flag, then start hour, start minute, end hour and end minute.
        sendSetting(BleProtocol.Keys.NIGHT_MODE, auto ? 1 : 0, startHour, startMin, endHour, endMin);
    }

    public void setDoNotDisturbMode(boolean auto, int startHour, int startMin, int endHour, int endMin) {
        Logger.log("ZhBraceletService.class", "setDoNotDisturbMode auto = " + auto + " " + startHour + ":" + startMin + "-" + endHour + ":" + endMin);
        sendSetting(BleProtocol.Keys.DO_NOT_DISTURB, auto ? 1 : 0, startHour, startMin, endHour, endMin);
    }

    public void setWristBrightScreen(boolean auto, int startHour, int startMin, int endHour, int endMin) {
        Logger.log("ZhBraceletService.class", "setWristBrightScreen auto = " + auto + " " + startHour + ":" + startMin + "-" + endHour + ":" + endMin);
        sendSetting(BleProtocol.Keys.WRIST_BRIGHT_SCREEN, auto ? 1 : 0, startHour, startMin, endHour, endMin);
    }

    public void setContinuousHr(boolean on) {
        Logger.log("ZhBraceletService.class", "setContinuousHr on = " + on);
        sendSetting(BleProtocol.Keys.CONTINUOUS_HR, on ? 1 : 0);
    }

    public void setSitInfo(SitInfo info) {
        Logger.log("ZhBraceletService.class", "setSitInfo " + info);
        // The period follows the five time values as a sixth byte.
        sendSetting(BleProtocol.Keys.SIT_INFO, info.enable ? 1 : 0, info.startHour, info.startMin, info.endHour, info.endMin, info.period);
    }

    public void setSedentaryReminder(SedentaryReminderInfo info) {
        Logger.log("ZhBraceletService.class", "setSedentaryReminder " + info);
        // The step count becomes the sixth value and keeps only its low 8 bits.
        sendSetting(BleProtocol.Keys.SEDENTARY_REMINDER, info.isSwitch ? 1 : 0, info.startHour, info.startMin, info.endHour, info.endMin, info.stepCount);
    }

    public void setLanguage(int language) {
        Logger.log("ZhBraceletService.class", "setLanguage language = " + language);
        sendSetting(BleProtocol.Keys.LANGUAGE, language);
    }

    public void closeCall() {
        Logger.log("ZhBraceletService.class", "closeCall");
        sendSetting(BleProtocol.Keys.CLOSE_CALL);
    }

    public void getDeviceProtoWatchStatusEvent(String address, int num, ProgressTimeoutCallback callback) {
        Logger.log("ZhBraceletService.class", "getDeviceProtoWatchStatusEvent   themeId = " + address + " themeSize = " + num);
        this.watchFaceCallback = callback;
        // The Handler binds to the calling thread's Looper, so the calling thread must have one;
        // retryTask is posted to run 10 s later.
        watchFaceTimeOutHandler = new Handler();
        watchFaceTimeOutHandler.postDelayed(retryTask, 10000);
        currentAction = "APP_REQUEST_DEVICE_WATCH_FACE_PREPARE_INSTALL";
        this.deviceId = address;
        this.watchFaceIndex = num;
        this.protocol.pendingQueue.add(this.protocol.buildReissueFrame(1));
    }

    public void removeSimplePerformerListener(SimplePerformerListener simplePerformerListener) {
        Logger.log("ZhBraceletService.class", "removeSimplePerformerListenerLis");
        BleProtocol protocol = this.protocol;
        // Removal happens only when the listener is registered.
        if (protocol.performerListeners.contains(simplePerformerListener)) {
            protocol.performerListeners.remove(simplePerformerListener);
        }
    }

    public static OtaListener getSdkState() {
        // Returns the base class's static syncCallback, which is shared by all instances.
        return BraceletService.syncCallback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is published only after the base setup has run.
        instance = this;
    }
}
