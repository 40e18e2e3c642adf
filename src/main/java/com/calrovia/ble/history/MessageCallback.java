/*
 * Bridges device-layer callbacks into the manager's handler queue. Most callbacks wrap their
 * arguments into an android Message, often inside a HandlerMessage holding device, data and packet
 * type, tag it through arg1, and post it to FeatureSwitch's handler, so the real processing runs
 * on that handler's thread rather than the caller's. A few act directly as well: protocol attach
 * records the connected MAC and broadcast ID and sets the sync-restart flag, user-info results
 * also go to PushCentre, and a disconnect notifies the disconnect listener before the state
 * message is posted. Most methods are synchronized on this instance, so they run one at a time.
 */
package com.calrovia.ble.history;

import android.os.Message;
import android.text.TextUtils;

import com.calrovia.ble.bean.BaseDeviceProperty;
import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.log.AbnormalLogger;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.push.PushCentre;
import com.calrovia.ble.scan.ScanResultCache;
import com.calrovia.ble.connection.ProtocolHandler;

import java.util.UUID;

public class MessageCallback extends ManagerCallback {
    /**
     * Every callback reaches the handler, loggers and state through FeatureSwitch's static
     * accessors using this manager.
     */
    public final FeatureSwitch manager;

    public MessageCallback(FeatureSwitch manager) {
        this.manager = manager;
    }

    @Override
    public synchronized void onDeviceProtocolAttached(LsDeviceInfo device, ProtocolHandler handler) {
        // Both the device and its MAC are required. When either is missing, nothing is added to
        // the scan cache, the broadcast ID and restart flag stay unchanged, and only a warning is
        // logged.
        if (device != null && device.getMacAddress() != null) {
            ScanResultCache.getInstance().addConnectedDevice(device.getMacAddress());
            FeatureSwitch.setCurrentBroadcastId(this.manager, device.getBroadcastID());
            FeatureSwitch.setRestartingSync(this.manager, true);
        } else {
            String message = "failed to restart data sync,no device:" + device;
            FeatureSwitch.printLog(this.manager, FeatureSwitch.buildLog(this.manager, null, message, LogType.Warning_Message, null, true));
        }
    }

    @Override
    public void onDevicePropertyReceived(LsDeviceInfo device, BaseDeviceProperty property, PacketProfile commandType) {
        HandlerMessage message = new HandlerMessage();
        message.setLsDevice(device);
        message.setData(property);
        message.setPacketType(commandType);
        // obtainMessage returns a pooled Message already targeted at this handler. arg1 is the tag
        // the handler routes on, and 16 is the tag this property path uses.
        Message msg = FeatureSwitch.getHandler(this.manager).obtainMessage();
        msg.arg1 = 16;
        msg.obj = message;
        FeatureSwitch.getHandler(this.manager).sendMessage(msg);
    }

    @Override
    public void onProtocolConnectionChanged(ProtocolHandler handler, boolean result) {
        // Only logs the result; the handler argument is not used.
        FeatureSwitch.printLog(this.manager, "incoming call message process result:" + result);
    }

    @Override
    public void onDeviceData(LsDeviceInfo device, Object data) {
        // Raw data is posted as-is in obj with tag 17, without a HandlerMessage wrapper, and the
        // device argument is not forwarded.
        Message msg = FeatureSwitch.getHandler(this.manager).obtainMessage();
        msg.obj = data;
        msg.arg1 = 17;
        FeatureSwitch.getHandler(this.manager).sendMessage(msg);
    }

    @Override
    public synchronized void onDevicePacket(LsDeviceInfo device, String sourceData, PacketProfile packetType) {
        Logger.log(this, "Data Results: CommandType=" + packetType + "; sourceData=" + sourceData, 3);
        // A null device or a null or empty payload is reported to AbnormalLogger as a warning and
        // logged, and nothing is posted.
        if (device == null || sourceData == null || sourceData.length() <= 0) {
            String logMsgResultsLable2 = "failed to return measure data,is null; device=" + device + ";data=" + sourceData;
            AbnormalLogger.getInstance().addLog(null, LogType.Warning_Message, true, logMsgResultsLable2, null);
            Logger.log(this, logMsgResultsLable2, 1);
        } else {
            HandlerMessage message = new HandlerMessage();
            message.setData(sourceData);
            message.setLsDevice(device);
            message.setPacketType(packetType);
            Message msg = FeatureSwitch.getHandler(this.manager).obtainMessage();
            msg.obj = message;
            msg.arg1 = 2;
            // arg2 carries the command value so the handler can branch without unpacking obj,
            // which requires packetType to be non-null here.
            msg.arg2 = packetType.getCommndValue();
            FeatureSwitch.getHandler(this.manager).sendMessage(msg);
        }
    }

    @Override
    public synchronized void onDeviceInfo(LsDeviceInfo device) {
        // A null device is dropped silently, without the warning other callbacks log.
        if (device == null) {
            return;
        }
        Message msg = FeatureSwitch.getHandler(this.manager).obtainMessage();
        msg.obj = device;
        msg.arg1 = 7;
        FeatureSwitch.getHandler(this.manager).sendMessage(msg);
    }

    @Override
    public synchronized void onUserInfoResult(LsDeviceInfo device, String result, ProductUserInfoType userResult) {
        if (device == null) {
            String logMsgLabel = "failed to handle user info update result,is null...";
            FeatureSwitch.printUserInfoLog(this.manager, FeatureSwitch.buildUserInfoLog(this.manager, null, logMsgLabel, LogType.Warning_Message, null, true));
        } else {
            String logMsgLabel2 = "update device user info=" + userResult + "; success!";
            // Success is logged under the device MAC before PushCentre is updated and the handler
            // message is posted.
            FeatureSwitch.printPushLog(this.manager, FeatureSwitch.buildPushLog(this.manager, device.getMacAddress(), logMsgLabel2, LogType.Push_Message, null, true));
            // PushCentre gets the raw result string, while the handler message below carries only
            // the device and the info type.
            PushCentre.getInstance().updateUserInfo(userResult, device.getMacAddress(), result);
            HandlerMessage message = new HandlerMessage();
            message.setLsDevice(device);
            message.setUserInfoType(userResult);
            Message msg = FeatureSwitch.getHandler(this.manager).obtainMessage();
            msg.obj = message;
            msg.arg1 = 12;
            FeatureSwitch.getHandler(this.manager).sendMessage(msg);
        }
    }

    @Override
    public synchronized void onCallerServiceState(String device, CallerServiceState serviceState) {
        // arg2 becomes 1 for UNAVAILABLE; any other state, null included, gives 0.
        int state = 0;
        if (serviceState == CallerServiceState.UNAVAILABLE) {
            state = 1;
        }
        Message msg = FeatureSwitch.getHandler(this.manager).obtainMessage();
        // Here obj is the device string itself, not a HandlerMessage.
        msg.obj = device;
        msg.arg2 = state;
        msg.arg1 = 4;
        FeatureSwitch.getHandler(this.manager).sendMessage(msg);
    }

    @Override
    public synchronized void onDeviceConnectState(String mac, DeviceConnectState connectState, ProtocolHandler parser) {
        // The disconnect listener runs synchronously on the caller's thread, so it sees the
        // disconnect before the handler processes the queued state message.
        if (connectState == DeviceConnectState.DISCONNECTED) {
            FeatureSwitch.getDisconnectListener(this.manager).onDisconnect(mac);
        }
        HandlerMessage hMsg = new HandlerMessage();
        hMsg.setConnectState(connectState);
        hMsg.setMacAddress(mac);
        hMsg.setProtocolHandler(parser);
        Message msg = FeatureSwitch.getHandler(this.manager).obtainMessage();
        msg.arg1 = 5;
        msg.obj = hMsg;
        FeatureSwitch.getHandler(this.manager).sendMessage(msg);
    }

    @Override
    public void onDeviceCharacteristic(LsDeviceInfo device, String message, UUID serviceUUID, UUID characteristicUUID) {
        // This is the only callback here that checks the handler for null. It skips silently when
        // the handler, the device or the message is missing.
        if (device != null && !TextUtils.isEmpty(message) && FeatureSwitch.getHandler(this.manager) != null) {
            HandlerMessage msg = new HandlerMessage();
            msg.setData(message);
            msg.setLsDevice(device);
            // Characteristic data is tagged as real-time measure data and shares arg1 2 with
            // device packets. arg2 holds UNKNOWN's command value, so the real packet type and the
            // UUIDs travel only inside the HandlerMessage.
            msg.setPacketType(PacketProfile.REAL_TIME_MEASURE_DATA);
            msg.setServiceName(serviceUUID);
            msg.setCharacteristicName(characteristicUUID);
            Message messageData = FeatureSwitch.getHandler(this.manager).obtainMessage();
            messageData.obj = msg;
            messageData.arg1 = 2;
            messageData.arg2 = PacketProfile.UNKNOWN.getCommndValue();
            FeatureSwitch.getHandler(this.manager).sendMessage(messageData);
        }
    }
}
