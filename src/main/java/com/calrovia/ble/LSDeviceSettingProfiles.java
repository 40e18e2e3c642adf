/*
 * Turns device-setting requests from the app into push commands for connected Bluetooth devices.
 * Most public methods follow the same path: encode the setting with PacketEncoder, choose a
 * PacketProfile, pass both through checkSettingPermission, then wrap the bytes, address and
 * profile in a PushCommand and hand it to PushCentre with the caller's listener. The GPS-status
 * update is different: it first stores the status in PushCentre, then sends it to every connected
 * device that qualifies. Kchiing reminders are split into several packets; the first is sent here,
 * and the rest are left in a shared list field for mKchiingSettinglistener. Every path needs
 * initFlag to be true, and nothing in this class sets it.
 */
package com.calrovia.ble;

import com.calrovia.plugin.ble.OnSettingListener;

import com.calrovia.plugin.ble.OnSettingListener;

import android.text.TextUtils;

import com.calrovia.ble.bean.BehaviorRemindInfo;
import com.calrovia.ble.bean.DeviceFunctionInfo;
import com.calrovia.ble.bean.DeviceMessage;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAntiLostInfo;
import com.calrovia.ble.bean.PedometerCallReminderInfo;
import com.calrovia.ble.bean.PedometerDialPeaceInfo;
import com.calrovia.ble.bean.PedometerEncourage;
import com.calrovia.ble.bean.PedometerEventReminder;
import com.calrovia.ble.bean.PedometerHeartRateAlert;
import com.calrovia.ble.bean.PedometerNightMode;
import com.calrovia.ble.bean.PedometerSportsInfo;
import com.calrovia.ble.bean.PedometerSwimmingInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.PedometerWeather;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceLanguage;
import com.calrovia.ble.bean.constant.HeartRateDetectionMode;
import com.calrovia.ble.bean.constant.HourSystem;
import com.calrovia.ble.bean.constant.LengthUnit;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PedometerScreenMode;
import com.calrovia.ble.bean.constant.PedometerWearingStyles;
import com.calrovia.ble.bean.constant.PhoneGpsStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bean.kchiing.KReminder;
import com.calrovia.ble.bean.kchiing.KReminderUtils;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.core.log.BaseLogger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.push.PushCentre;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.core.service.CallServiceManager;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.protocol.handler.DeviceHandler;
import com.calrovia.ble.protocol.handler.pedometer.A5PedometerHandler;
import com.calrovia.ble.protocol.packet.AlarmClockPacketBuilder;
import com.calrovia.ble.util.AddressUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for the setting half of the device interface. Subclasses must set initFlag once
 * setup is done, because every public setting method refuses to send until it is true. Logging
 * helpers such as printLogMessage, getPrintLogInfo and getGeneralLogInfo come from BaseLogger.
 */
public abstract class LSDeviceSettingProfiles extends BaseLogger implements LsBleInterface
{

    /**
     * Read by checkSettingPermission, updatePhoneGpsStatus and updateWeightScaleSetting. While it
     * is false, each of them rejects the request, and the first and last report failure code -2 to
     * the caller's listener.
     */
    public boolean initFlag;
    /**
     * Cache for isBluetoothAvailable. Once it becomes true it is never queried again; while false
     * it is re-queried on every call.
     */
    public boolean isSupportedLowEnergy;

    /**
     * Shared gate for most setting methods. It returns true only when there is a listener, the
     * class is initialised, the address is non-empty and the data is non-null, and it checks them
     * in that order. Failure codes: no listener means no callback at all, uninitialised gives -2,
     * and a missing address or missing data gives 1. An empty byte array is non-null, so it
     * passes. On success it only logs; it does not send anything.
     */
    private boolean checkSettingPermission(String macAddress, byte[] data, OnSettingListener mSettingListener,
            PacketProfile packetProfile)
    {

        try
        {
            // The command code only feeds log text. A null profile is logged as the literal "null"
            // instead of failing while the string is built.
            String commndCode = packetProfile == null ? "null" : packetProfile.getCommndValue() + "";
            // Checked first because every later branch reports through the listener. Without a
            // listener the failure can only be logged.
            if (mSettingListener == null)
            {
                printLogMessage(getPrintLogInfo("failed to update devcie's setting,no callback...", 1));;
                return false;
            } else if (!initFlag)
            {
                printLogMessage(getPrintLogInfo("failed to update devcie's setting,uninitialized...", 1));;
                mSettingListener.onFailure(-2);
                return false;
            } else if (TextUtils.isEmpty(macAddress))
            {
                printLogMessage(getGeneralLogInfo(null, "failed to update devcie's setting,no device..." + commndCode,
                        LogType.Warning_Message, null, true));
                mSettingListener.onFailure(1);
                return false;
            } else if (data == null)
            {
                printLogMessage(getGeneralLogInfo(null, "failed to update device's setting,no data..." + commndCode,LogType.Warning_Message,
                        null, true));
                mSettingListener.onFailure(1);
                return false;
            }
            printLogMessage(getGeneralLogInfo(macAddress,
                    "update setting info=" + commndCode + "; device[" + macAddress + "]", LogType.Operating_Msg,
                    null, true));
        } catch (Exception ex)
        {
            // Any exception thrown while logging or calling the listener ends up here. It returns
            // false without a callback, so the caller sees no onFailure.
            printLogMessage(
                    getGeneralLogInfo(null, "failed to update device's setting,has exception:" + packetProfile,
                            LogType.Program_Exception, null, true));
            ex.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * True only when the phone supports Bluetooth Low Energy and Bluetooth is switched on right
     * now. The support answer is cached in isSupportedLowEnergy after the first true result. The
     * enabled state is read fresh each time, so turning Bluetooth off makes later calls return
     * false.
     */
    public boolean isBluetoothAvailable() {
        if (!isSupportedLowEnergy) {
            isSupportedLowEnergy = BluetoothManager2.getInstance().isSupportLowEnergy();
        }
        boolean isSupportLowEnergy = isSupportedLowEnergy  // 是否支持蓝牙4.0
                && BluetoothManager2.getInstance().isBluetoothEnabled(); //蓝牙开关是否开启
        return isSupportLowEnergy;
    }

    /**
     * Sends a generic device message. KReminder messages go through the multi-packet Kchiing path.
     * Every other message, including null, is encoded into a single packet. Its profile comes from
     * the message's command, or UNKNOWN when the message is null.
     */
    @Override
    public void pushDeviceMessage(String macAddress, DeviceMessage deviceMessage, OnSettingListener mSettingListener)
    {
        if (deviceMessage != null && (deviceMessage instanceof KReminder)) {
            // Stored in the shared field before the first reminder packet goes out, so the
            // listener outlives this call while the later packets are sent.
            this.mSettingListener = mSettingListener;
            pushKchiingReminder(macAddress, (KReminder) deviceMessage, mSettingListener);
        } else {
            // Encoding happens before the null check on deviceMessage, so a null message reaches
            // the encoder. Whatever it returns is judged by checkSettingPermission.
            byte[] data = PacketEncoder.encode(deviceMessage);
            PacketProfile packetProfile = PacketProfile.UNKNOWN;
            if (deviceMessage != null)
                packetProfile = PacketProfile.getPacketCmd(deviceMessage.getCmd());
            if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
                return;
            PushCommand pushCommand = new PushCommand();
            pushCommand.setData(data);
            pushCommand.setMacAddress(macAddress);
            pushCommand.setPacketProfile(packetProfile);
            PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
        }


    }

    /**
     * Pushes an alert value and a maximum heart rate together as one packet under the
     * heart-rate-range profile.
     */
    @Override
    public void setHeartRateRange(String macAddress, int alartValue, int maxHeartValue, OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE;
        byte[] data = PacketEncoder.encode(alartValue, maxHeartValue);
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * No packet is built here. The empty array exists only so checkSettingPermission's non-null
     * data check passes. After the gate, the enable flag goes straight to CallServiceManager,
     * which reports to the listener itself.
     */
    @Override
    public void setRealtimeHeartRateSyncState(String macAddress, boolean enable, OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.REAL_TIME_MEASURE_DATA;
        byte[] data = new byte[] {};
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;
        CallServiceManager service = CallServiceManager.getInstance();
        service.setRealtimeHeartRateSyncState(macAddress, enable, mSettingListener);
    }

    /**
     * Encodes the behavior-reminder bean and sends it as one command. It follows the common
     * encode, check and send path.
     */
    @Override
    public void updateDeviceBehaviorReminder(String macAddress, BehaviorRemindInfo behaviorRemindInfo, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(behaviorRemindInfo);
        PacketProfile packetProfile = PacketProfile.PUSH_BEHAVIOR_REMINDER;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);

    }

    /**
     * Sends the distance unit as a one-command push. An encoder result of null fails the gate with
     * code 1.
     */
    @Override
    public void updateDeviceDistanceUnit(String macAddress, LengthUnit unit, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(unit);
        PacketProfile packetProfile = PacketProfile.PUSH_UNIT;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Sends the function-switch bean, which can toggle several device functions in one packet.
     */
    @Override
    public void updateDeviceFunctionInfo(String macAddress, DeviceFunctionInfo functionInfo, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(functionInfo);
        PacketProfile packetProfile = PacketProfile.PUSH_FUNCTION_SWITCH;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);

    }

    /**
     * Sends the display language as a single PUSH_LANGUAGE command.
     */
    @Override
    public void updateDeviceLanguage(String macAddress, DeviceLanguage language, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(language);
        PacketProfile packetProfile = PacketProfile.PUSH_LANGUAGE;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Sends the 12/24-hour choice carried by HourSystem as a single command.
     */
    @Override
    public void updateDeviceTimeFormat(String macAddress, HourSystem hourSystem, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(hourSystem);
        PacketProfile packetProfile = PacketProfile.PUSH_TIME_FORMAT;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Encodes the on/off flag together with the start and end time strings into one packet. The
     * string format is whatever PacketEncoder expects; nothing here parses them.
     */
    @Override
    public void updateHeartRateDetection(String macAddress, boolean open, String startTimes, String endTime,OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.PUSH_HEART_RATE_DETECTION_PEDOMETER;
        byte[] data = PacketEncoder.encode(open, startTimes, endTime);
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;
        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);

    }

    /**
     * Encodes an age plus a list of heart-rate levels under the age-based range profile. The raw
     * List is passed through unchecked.
     */
    @Override
    public void updateHeartRateRange(String macAddress, int age, List heartRateLevels, OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.PUSH_MOMBO_PLUS_HEART_RATE_RANGE_FOR_AGE;
        byte[] data = PacketEncoder.encode(age, heartRateLevels);
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Uses the same profile as updatePedometerCallRemind. The message type is encoded first, and
     * its bytes are then wrapped together with the on/off flag.
     */
    @Override
    public void updateMessageRemind(String macAddress, boolean open, MessageType messageType, OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
        byte[] data = PacketEncoder.encode(open, PacketEncoder.encode(messageType));
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;
        // The action is logged only after the gate passes, so rejected requests leave no
        // Message_Remind entry. For example, open=true with some type T logs "enable message
        // remind,type=T".
        String logInfo = "disable message remind,type=" + messageType;
        if (open)
            logInfo = "enable message remind,type=" + messageType;
        AbnormalLogger.getInstance().logAction(macAddress, LogType.Message_Remind, true, logInfo, null);
        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Alarm clocks carry two forms of the same input. The single encoded array is used for the
     * gate and setData, and AlarmClockPacketBuilder splits the status and alarms into a packet
     * list. Both are attached to the same command.
     */
    @Override
    public void updatePedometerAlarmClock(String macAddress, boolean status, List alarms, OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER;
        byte[] data = PacketEncoder.encode(status, alarms);
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;
        // Built only after the gate passes, so invalid requests never reach the packet builder.
        List packetData = AlarmClockPacketBuilder.buildPackets(status, alarms);
        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketList(packetData);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);


    }

    /**
     * Sends the anti-lost settings bean as one PUSH_ANTI_LOST command.
     */
    @Override
    public void updatePedometerAntiLostInfo(String macAddress, PedometerAntiLostInfo pedometerAntiLostInfo, OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.PUSH_ANTI_LOST;
        byte[] data = PacketEncoder.encode(pedometerAntiLostInfo);
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);

    }

    /**
     * Uses a dedicated encoder for the auto-recognition list rather than the generic list encoder
     * used by updatePedometerPageSequence.
     */
    @Override
    public void updatePedometerAutoRecognition(String macAddress, List autoRecognition, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encodeAutoRecognition(autoRecognition);
        PacketProfile packetProfile = PacketProfile.PUSH_AUTO_RECOGNITION;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Encodes the status flag with the call-reminder bean. It shares its profile with
     * updateMessageRemind, but unlike that method it logs no action.
     */
    @Override
    public void updatePedometerCallRemind(String macAddress, boolean status, PedometerCallReminderInfo callReminderInfo, OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
        byte[] data = PacketEncoder.encode(status, callReminderInfo);
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);

    }

    /**
     * Only the dial value inside the bean is encoded, not the bean itself. The bean is
     * dereferenced before the gate, so a null dialPeace throws here and no listener callback is
     * made.
     */
    @Override
    public void updatePedometerDialPeace(String macAddress, PedometerDialPeaceInfo dialPeace, OnSettingListener mSettingListener)
    {

        byte[] data = PacketEncoder.encode(dialPeace.getDialPeace());
        PacketProfile packetProfile = PacketProfile.PUSH_CLOCK_DIA_STYLE;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);

    }

    /**
     * Sends encouragement settings under the multi-encourage profile.
     */
    @Override
    public void updatePedometerEncourage(String macAddress, PedometerEncourage pedometerEncourage, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(pedometerEncourage);
        PacketProfile packetProfile = PacketProfile.PUSH_ENCOURAGE_MULTI;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;
        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);

    }

    /**
     * The profile comes from the reminder itself rather than a fixed constant, so one method can
     * serve several reminder commands. A null reminder keeps UNKNOWN, and the gate then decides
     * based on what the encoder returned.
     */
    @Override
    public void updatePedometerEventReminder(String macAddress, PedometerEventReminder eventReminder, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(eventReminder);
        PacketProfile packetProfile = PacketProfile.UNKNOWN;
        if (eventReminder != null)
            packetProfile = eventReminder.getPacketCmd();
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;
        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Sends the heart-rate detection mode enum as one command.
     */
    @Override
    public void updatePedometerHeartDetectionMode(String macAddress, HeartRateDetectionMode heartRateDetectionMode, OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.PUSH_HEART_DETECTION;
        byte[] data = PacketEncoder.encode(heartRateDetectionMode);
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Sends the heart-rate alert bean as one PUSH_HEART_RATE_ALERT command.
     */
    @Override
    public void updatePedometerHeartRateAlert(String macAddress, PedometerHeartRateAlert heartRateInfo, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(heartRateInfo);
        PacketProfile packetProfile = PacketProfile.PUSH_HEART_RATE_ALERT;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * The night-mode switch and its detail bean are encoded together, so both reach the device in
     * one packet.
     */
    @Override
    public void updatePedometerNightMode(String macAddress, boolean nightModeSwitch, PedometerNightMode nightModeInfo, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(nightModeSwitch, nightModeInfo);
        PacketProfile packetProfile = PacketProfile.PUSH_ATNIGHT;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Encodes the ordered list of page types. The list order is passed to the encoder unchanged.
     */
    @Override
    public void updatePedometerPageSequence(String macAddress, List pageTypes, OnSettingListener mSettingListener)
    {

        byte[] data = PacketEncoder.encode(pageTypes);
        PacketProfile packetProfile = PacketProfile.PUSH_PAGE_CUSTOM;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Sends the screen mode enum as one PUSH_SCREEN_MODE command.
     */
    @Override
    public void updatePedometerScreenMode(String macAddress, PedometerScreenMode screenMode, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(screenMode);
        PacketProfile packetProfile = PacketProfile.PUSH_SCREEN_MODE;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Only the sedentary list is handed to encodeSedentary. The command carries whatever bytes
     * that encoder produces.
     */
    @Override
    public void updatePedometerSedentary(String macAddress, boolean status, List sedentarys, OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.PUSH_SEDENTARY_TO_PEDOMETER;
        byte[] data = PacketEncoder.encodeSedentary(sedentarys);
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;
        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Sends the sports-info bean as one PUSH_SPORTS_INFO command.
     */
    @Override
    public void updatePedometerSportsInfo(String macAddress, PedometerSportsInfo sportsInfo, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(sportsInfo);
        PacketProfile packetProfile = PacketProfile.PUSH_SPORTS_INFO;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Encodes the enable flag with the step goal number under the encourage-info profile.
     */
    @Override
    public void updatePedometerStepGoal(String macAddress, boolean enable, int stepGoalValue, OnSettingListener mSettingListener)
    {
        PacketProfile packetProfile = PacketProfile.PUSH_MOMBO_PLUS_ENCOURAGE_INFO;
        byte[] data = PacketEncoder.encode(enable, stepGoalValue);
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;
        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Sends the swimming-info bean as one PUSH_SWIMMING_INFO command.
     */
    @Override
    public void updatePedometerSwimmingInfo(String macAddress, PedometerSwimmingInfo swimmingInfo, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(swimmingInfo);
        PacketProfile packetProfile = PacketProfile.PUSH_SWIMMING_INFO;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Chooses between two payload sources. If the bean reports product model "M5" (any letter
     * case), its own pre-built bytes are sent under PUSH_M5_USER_INFO. Otherwise, including when
     * userInfo is null, PacketEncoder encodes it under PUSH_USER_INFO_TO_PEDOMETER. Either branch
     * returns early if the gate fails, so pushCommand is non-null once the shared tail runs.
     */
    @Override
    public void updatePedometerUserInfo(String macAddress, PedometerUserInfo userInfo, OnSettingListener mSettingListener)
    {
        PushCommand pushCommand = null;
        PacketProfile packetProfile = null;
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getProductModel()) && "M5".equalsIgnoreCase(userInfo.getProductModel())) {
            packetProfile = PacketProfile.PUSH_M5_USER_INFO;
            byte[] data = userInfo.getData();
            if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
                return;
            pushCommand = new PushCommand();
            pushCommand.setData(data);
        } else {
            packetProfile = PacketProfile.PUSH_USER_INFO_TO_PEDOMETER;
            byte[] data = PacketEncoder.encode(userInfo);
            if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
                return;
            pushCommand = new PushCommand();
            pushCommand.setData(data);
        }
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Sends the wearing style enum under the wearing-way profile.
     */
    @Override
    public void updatePedometerWearingStyles(String macAddress, PedometerWearingStyles wearingMode, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(wearingMode);
        PacketProfile packetProfile = PacketProfile.PUSH_WEARING_WAY;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;
        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);
    }

    /**
     * Sends the weather bean as one PUSH_WEATHER command.
     */
    @Override
    public void updatePedometerWeather(String macAddress, PedometerWeather weatherInfo, OnSettingListener mSettingListener)
    {
        byte[] data = PacketEncoder.encode(weatherInfo);
        PacketProfile packetProfile = PacketProfile.PUSH_WEATHER;
        if (!checkSettingPermission(macAddress, data, mSettingListener, packetProfile))
            return;

        PushCommand pushCommand = new PushCommand();
        pushCommand.setData(data);
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mSettingListener);

    }

    /**
     * Broadcasts the phone's GPS state without a caller listener. It needs initFlag and only logs
     * when that is false.
     */
    @Override
    public void updatePhoneGpsStatus(boolean open)
    {
        if (!initFlag) {
            printLogMessage(getPrintLogInfo("failed to update gps status,uninitialized..", 1));;
            return;
        }
        // open maps to PositioningFailure and closed maps to Unavailable. This value is stored in
        // PushCentre, while the device packet below is encoded from the raw boolean.
        PhoneGpsStatus gpsStatus = open ? PhoneGpsStatus.PositioningFailure : PhoneGpsStatus.Unavailable;
        //设置通知状态
        PushCentre pushHandler = PushCentre.getInstance();
        // The status is stored in PushCentre before any device check. It is recorded even when no
        // device is connected and the method returns early.
        pushHandler.setPhoneGpsStatus(gpsStatus);
        //发送gps状态到设备上
        CallServiceManager service = CallServiceManager.getInstance();
        Map<String, LsDeviceInfo> connectedDeviceMap = service.getConnectedDevices();
        // Both the map and its values are checked so that a null or empty result ends the
        // broadcast quietly.
        if (connectedDeviceMap == null || connectedDeviceMap.size() == 0)
            return;
        Collection<LsDeviceInfo> connectedDevices = connectedDeviceMap.values();
        if (connectedDevices == null || connectedDevices.size() == 0)
            return;
        // Encoded once outside the loop, and the same bytes go to every qualifying device.
        byte[] data = PacketEncoder.encode(open);
        for (LsDeviceInfo deviceInfo : connectedDevices) {
            if (deviceInfo == null)
                continue;
            // Skips any device whose type string is not "04" or whose protocol is not A5. Both
            // comparisons ignore letter case.
            if(!"04".equalsIgnoreCase(deviceInfo.getDeviceType())||!ProtocolType.A5.toString().equalsIgnoreCase(deviceInfo.getProtocolType())){
                continue;
            }
            String macAddress = deviceInfo.getMacAddress();
            DeviceHandler handler = service.getDeviceHandler(macAddress);
            // The handler must also be an A5PedometerHandler, because its characteristic status
            // decides whether the device can receive the packet.
            if (handler == null || !(handler instanceof A5PedometerHandler))
                continue;
            CharacteristicStatus status = handler.getCharacteristicStatus();

            // Sends only when the characteristic setup has reached ENABLE_DONE, DISABLE_DONE or
            // READ_DONE. Any other status is logged and that device is skipped. For example, with
            // three connected devices where only one is type "04", uses A5 and reports READ_DONE,
            // that one device gets the command.
            if (CharacteristicStatus.ENABLE_DONE != status && CharacteristicStatus.DISABLE_DONE != status && CharacteristicStatus.READ_DONE != status) {
                String logInfo = "failed to send gps status to device,status=" + status;
                printLogMessage(getGeneralLogInfo(macAddress, logInfo, LogType.Warning_Message, null, true));;
                continue;
            }
            PushCommand pushCommand = new PushCommand();
            pushCommand.setData(data);
            pushCommand.setMacAddress(macAddress);
            pushCommand.setPacketProfile(PacketProfile.PUSH_GPS_STATE);
            // No caller listener exists here, so each send gets its own SettingProfilesListener
            // bound to this instance.
            PushCentre.getInstance().sendCommand(macAddress, pushCommand, new SettingProfilesListener(this));
        }
    }

    //////////////////////////////////   体脂称相关start //////////////////////////////////////////////////////////////////////////////
    @Override
    public void updateWeightScaleSetting(String macAddress, DeviceConfigInfoType deviceConfigInfoType, Object deviceConfigInfo, OnSettingListener mSettingListener) {
        // This path does not go through checkSettingPermission. A null listener returns silently,
        // uninitialised reports -2, and an unformattable address or unencodable config reports 1.
        if (mSettingListener == null) {
            return;
        }
        if (!initFlag) {
            mSettingListener.onFailure(-2);
            return;
        }
        String formattedAddress = AddressUtils.formatMacAddress(macAddress);
        // Here the encoder returns a complete PushCommand rather than bytes, so the profile is
        // chosen inside PacketEncoder from the config type.
        PushCommand cmd = PacketEncoder.encode(deviceConfigInfoType, deviceConfigInfo);

        if (formattedAddress == null || cmd == null) {
            mSettingListener.onFailure(1);
            return;
        }

        // The formatted address only gates the call. The command and PushCentre receive the
        // address exactly as the caller passed it.
        cmd.setMacAddress(macAddress);
        PushCentre.getInstance().sendCommand(macAddress, cmd, mSettingListener);
    }
    //////////////////////////////////   体脂称相关end //////////////////////////////////////////////////////////////////////////////


    //////////////////////////////////   科清动态体验start //////////////////////////////////////////////////////////////////////////////

    OnSettingListener mKchiingSettinglistener = new KchiingSettingListener(this);

    /**
     * Packets still to send for the current Kchiing reminder, as byte arrays. Each call to
     * pushKchiingReminder replaces the whole list.
     */
    List kchiingReminderCmds;
    /**
     * Caller's listener for the Kchiing reminder path. pushDeviceMessage sets it before the first
     * packet is sent.
     */
    OnSettingListener mSettingListener;

    /**
     * Sends the first packet of a multi-packet reminder. The packet is removed from the shared
     * list, so only the unsent ones remain. For example, if the formatter returns three packets,
     * one goes out now and two stay in kchiingReminderCmds.
     */
    private void pushKchiingReminder(String macAddress, KReminder kReminder, OnSettingListener mSettingListener) {
        kchiingReminderCmds = KReminderUtils.formatKReminders(kReminder);

        PacketProfile packetProfile = PacketProfile.getPacketCmd(kReminder.getCmd()); // 根据指定的命令找到需要的Profile

        List reminders = this.kchiingReminderCmds;
        if (reminders == null) {
            // A null list means the reminder could not be formatted. Passing null data makes the
            // gate run its checks and, when earlier checks pass, report failure code 1 to the
            // caller.
            checkSettingPermission(macAddress, null, mSettingListener, packetProfile);   // 数据格式不正确
            return;
        }

        // The first packet is checked before it is removed, so a rejected request leaves the list
        // intact.
        if (!checkSettingPermission(macAddress, (byte[]) kchiingReminderCmds.get(0), mSettingListener, packetProfile))
            return;

        // the remaining reminder packets are sent one by one from mKchiingSettinglistener
        PushCommand pushCommand = new PushCommand();
        pushCommand.setData((byte[]) kchiingReminderCmds.remove(0));
        pushCommand.setMacAddress(macAddress);
        pushCommand.setPacketProfile(packetProfile);  // 获取指定的命令
        // The internal Kchiing listener receives this send's result, not the caller's listener
        // passed to this method.
        PushCentre.getInstance().sendCommand(macAddress, pushCommand, mKchiingSettinglistener);
    }

    //////////////////////////////////   科清动态体验end //////////////////////////////////////////////////////////////////////////////
}
