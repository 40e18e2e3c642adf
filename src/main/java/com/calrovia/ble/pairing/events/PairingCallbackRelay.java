/*
 * Relays device-manager callbacks onto the pairing manager's Android Handler so they are handled
 * on that handler's thread. Each Message is tagged in arg1 with a code that matches a constant in
 * PairingMessageCodes (8, 9, 12 or 20–23). Most events are simply wrapped and posted. The two
 * config-result methods instead call the PairCallback registered for the MAC directly, then tear
 * down that device's pairing state: its callback, its ProtocolHandler and its pending-map entry.
 * Once the pending map is empty, the manager is set back to FREE.
 */
package com.calrovia.ble.pairing.events;

import android.os.Bundle;
import android.os.Message;

import com.calrovia.ble.PairCallback;
import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConfigState;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.connection.ProtocolHandler;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.push.PushCentre;

import java.util.List;

public class PairingCallbackRelay extends ManagerCallback {

	/**
	 * The pairing manager whose handler, callback registry, protocol handlers and pending map
	 * every method reaches through PairCentre's static accessors.
	 */
	public final PairCentre manager;

	public PairingCallbackRelay(final PairCentre manager) {
		this.manager = manager;
	}

	@Override
	public void onAddressEvent(String address) {
		Message message = PairCentre.getHandler(this.manager).obtainMessage();
		message.obj = address;
		// 21 is MSG_STRING_EVENT; the address travels in obj.
		message.arg1 = 21;
		PairCentre.getHandler(this.manager).sendMessage(message);
	}

	@Override
	public void onAddressRemoved(String address) {
		Message message = PairCentre.getHandler(this.manager).obtainMessage();
		message.obj = address;
		// 23 is MSG_DEVICE_REMOVED.
		message.arg1 = 23;
		PairCentre.getHandler(this.manager).sendMessage(message);
	}

	@Override
	public void onDeviceStateCode(LsDeviceInfo device, int stateCode) {

		Message message = PairCentre.getHandler(this.manager).obtainMessage();
		message.obj = device;
		// 22 is MSG_DEVICE_STATE; the state code rides in arg2 while the device rides in obj.
		message.arg1 = 22;
		message.arg2 = stateCode;
		PairCentre.getHandler(this.manager).sendMessage(message);

	}

	@Override
	public void onOperationCommand(String deviceMac, OperationCommand mode) {
		Message message = PairCentre.getHandler(this.manager).obtainMessage();
		Bundle bundle = new Bundle();
		// The keys match KEY_DEVICE_MAC and KEY_PAIRING_MODE. The mode is sent as its int value,
		// so the receiver must map it back to an OperationCommand, and mode must not be null
		// because getValue() is called on it.
		bundle.putString("deviceMac", deviceMac);
		bundle.putInt("pairingMode", mode.getValue());
		message.setData(bundle);
		// 20 is MSG_PAIRING_MODE; unlike the other events, the payload is in the Bundle, not obj.
		message.arg1 = 20;
		PairCentre.getHandler(this.manager).sendMessage(message);
	}

	@Override
	public void onUserInfoResult(LsDeviceInfo device, String macAddress, ProductUserInfoType userInfoTypes) {
		// A null device is only logged as a warning: nothing is posted and the user-info type is
		// not removed from PushCentre.
		if (device == null) {
			PairCentre.printLog(this.manager, PairCentre.createPairingLogInfo(manager, null, "failed to handle user info update result,is null...",
					LogType.Warning_Message, null, true));
			return;
		}
		String message = "update device user info=" + userInfoTypes + " in pairing mode; success!";
		PairCentre.printPushLog(this.manager, PairCentre.createPushLogInfo(manager, device.getMacAddress(), message, LogType.Push_Message, null, true));
		HandlerMessage handlerMessage = new HandlerMessage();
		handlerMessage.setLsDevice(device);
		handlerMessage.setUserInfoType(userInfoTypes);
		// Clears this user-info type from PushCentre once the device reports it, before the result
		// is posted as MSG_USER_INFO (12).
		PushCentre.getInstance().removeUserInfo(userInfoTypes);
		Message msg = PairCentre.getHandler(manager).obtainMessage();
		msg.obj = handlerMessage;
		msg.arg1 = 12;
		PairCentre.getHandler(manager).sendMessage(msg);
	}

	@Override
	public void onListResult(String deviceMac, List result) {
		HandlerMessage eventMessage = new HandlerMessage();
		eventMessage.setMacAddress(deviceMac);
		eventMessage.setData(result);
		Message message = PairCentre.getHandler(this.manager).obtainMessage();
		message.obj = eventMessage;
		// 9 is MSG_DEVICE_DATA; the MAC and the raw result list are bundled together in a
		// HandlerMessage.
		message.arg1 = 9;
		PairCentre.getHandler(this.manager).sendMessage(message);
	}

	@Override
	public void onDeviceEvent(LsDeviceInfo lsDevice, int pairStatus) {
		if (lsDevice != null) {
			// For the blood-pressure start protocol, the broadcast ID is derived from the MAC by
			// dropping the colons, e.g. "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
			if (ProtocolType.BLOOD_PRESSURE_COMMAND_START_PROTOCOL.toString().equalsIgnoreCase(lsDevice.getProtocolType())) {
				if (lsDevice.getMacAddress() != null) {
					lsDevice.setBroadcastID(lsDevice.getMacAddress().replace(":", ""));
				}
			}
		}
		// Posted even when lsDevice is null; 8 is MSG_DEVICE_INFO, with pairStatus in arg2.
		Message msg = PairCentre.getHandler(this.manager).obtainMessage();
		msg.obj = lsDevice;
		msg.arg1 = 8;
		msg.arg2 = pairStatus;
		PairCentre.getHandler(this.manager).sendMessage(msg);
	}

	@Override
	public void onDeviceConfigResult(LsDeviceInfo lsDeviceInfo, DeviceConfigState configStatus, int errorCode) {
		if (lsDeviceInfo == null) {
			PairCentre.printWarningLog(this.manager, PairCentre.createWarningLogInfo(manager, null, "failed to callback device config results....",
					LogType.Warning_Message, null, true));
			return;
		}
		// The callback is fetched before it is removed so it can still be invoked after the
		// device's state is cleared.
		PairCallback callback = PairCentre.findCallback(this.manager, lsDeviceInfo.getMacAddress());
		if (callback == null) {
			PairCentre.printErrorLog(this.manager, PairCentre.createErrorLogInfo(manager, "failed to callback config results,is null...", 1));
			return;
		}
		// The callback is dropped, the protocol handler released, the pending entry removed and
		// the manager freed if nothing is pending, all before the callback runs.
		PairCentre.removeCallback(this.manager, lsDeviceInfo.getMacAddress());
		ProtocolHandler handler = PairCentre.findProtocolHandler(this.manager, lsDeviceInfo.getMacAddress());
		if (handler != null) {
			handler.release();
		}
		PairCentre.getPendingMap(this.manager).remove(lsDeviceInfo.getMacAddress());
		if (PairCentre.getPendingMap(this.manager) == null || PairCentre.getPendingMap(this.manager).size() == 0) {
			PairCentre.setManagerStatus(this.manager, ManagerStatus.FREE, "on paired results");
		}
		// Any state other than CONFIG_SUCCESS is reported as failure, with errorCode passed
		// through unchanged.
		boolean result = DeviceConfigState.CONFIG_SUCCESS == configStatus;
		callback.onWifiPasswordConfigResults(lsDeviceInfo, result, errorCode);

	}

	@Override
	public void onDeviceConfigInfo(String deviceMac, DeviceConfigInfoType configInfoType, int status) {
		PairCallback callback = PairCentre.findCallback(this.manager, deviceMac);
		if (callback != null) {
			// Only these two config types are forwarded; any other type still goes through the
			// same teardown without the callback being notified.
			if (DeviceConfigInfoType.CLEAR_USER_RECORDS == configInfoType) {
				callback.onClearUserRecordsStateChange(deviceMac, status);
			} else if (DeviceConfigInfoType.UPDATE_DEVICE_UNIT == configInfoType) {
				callback.onDeviceUnitUpdateStateChange(deviceMac, status);
			}
			PairCentre.removeCallback(this.manager, deviceMac);
			ProtocolHandler handler = PairCentre.findProtocolHandler(this.manager, deviceMac);
			if (handler != null) {
				handler.release();
			}
			PairCentre.getPendingMap(this.manager).remove(deviceMac);
		} else {
			// Without a callback, the device's handler and pending entry stay in place, but the
			// free check below still runs.
			PairCentre.printLogEntry(this.manager, PairCentre.createLogInfo(manager, "failed to return paired results,is null...", 1));
		}
		if (PairCentre.getPendingMap(this.manager) == null || PairCentre.getPendingMap(this.manager).size() == 0) {
			PairCentre.setManagerStatus(this.manager, ManagerStatus.FREE, "on paired results");
		}
	}

}
