/*
 * Routes notifications and phone-call state from the phone to connected Bluetooth devices, and
 * keeps per-device settings that later device syncs read back. Outgoing work enters through
 * sendPushCommand, broadcastAppMessage or handleCallState, is checked against per-device filters
 * and service types, and is handed to the DevicePushChannel registered for that address. Results
 * come back through handlePushResult and handleConfigInfo, which look up the listener stored when
 * the command was sent, call it once and drop it. A single instance holds every map, so init must
 * run before any other call, and a HandlerThread carries the ten-second timeouts for app messages.
 */
package com.calrovia.ble.push;

import com.calrovia.plugin.ble.link.gatt.GattCallback;

import com.calrovia.plugin.ble.link.gatt.GattCallback;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.util.Log;

import com.calrovia.ble.BasePushListener;
import com.calrovia.ble.bean.AppMessage;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.PhoneStateMessage;
import com.calrovia.ble.bean.VibrationVoice;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.ApplicationStatus;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.ManagerStatus;
import com.calrovia.ble.bean.constant.MessageType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PhoneGpsStatus;
import com.calrovia.ble.bean.constant.PhoneState;
import com.calrovia.ble.bean.constant.ProductUserInfoType;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.service.CallServiceManager;
import com.calrovia.ble.core.log.AbnormalLogger;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.message.MessageDispatcher;
import com.calrovia.ble.message.MessageListener;
import com.calrovia.ble.message.content.BaseAppMessage;
import com.calrovia.ble.message.parser.MessageParser;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.parser.GattWriter;
import com.calrovia.ble.system.phone.PhoneStateManager;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentSkipListMap;

@SuppressLint("DefaultLocale")
public class PushCentre extends PushCentreBase {
	private Context context;
	private static final GattServiceType defaultServiceType = GattServiceType.ALL;
	private boolean initialized = false;
	private static PushCentre instance;
	private PhoneGpsStatus gpsStatus;
	private Handler handler;
	private HandlerThread workThread;
	/**
	 * Maps "<profile value in hex>-<address without colons>", passed through
	 * AddressUtils.formatKey, to the listener waiting for that command's result; one listener per
	 * profile and device.
	 */
	private Map pushListeners;
	/**
	 * Formatted device address to the channel that sends commands to that device; a device with no
	 * entry is treated as not connected by sendPushCommand.
	 */
	private Map deviceChannels;
	private Map pedometerUserInfos;
	private Map vibrationVoices;
	/**
	 * Formatted device address to its GattWriter; setGattWriter replaces the entry each time it is
	 * called.
	 */
	private Map gattWriters;
	private Map weightUserInfos;
	private Map alarmClocks;
	/**
	 * Upper-cased address to the GATT service type the device was given; it is a HashMap, so it is
	 * read and written only from synchronized methods.
	 */
	private Map serviceTypes;
	/**
	 * Contact alias sent to the device for a ringing call that carries no number;
	 * setDefaultPhoneNumber only replaces it with a non-empty value.
	 */
	private String defaultPhoneNumber = "未知";
	/**
	 * Last call state accepted by handleCallState, starting at 0 after init; it is used to drop
	 * repeated notifications of the same state.
	 */
	private int callState;
	private Map pendingMap;
	/**
	 * Formatted addresses that have reported a disconnect since the last successful connection,
	 * most recent last; only written to the call-state logs.
	 */
	private List disconnectedDevices;
	/**
	 * Formatted device address to the list of AppMessage filters that decide which app
	 * notifications that device may receive.
	 */
	private Map appMessageFilters;

	/**
	 * Each callback is built with this instance so that system, GATT and manager events flow back
	 * into the private handlers below.
	 */
	private PhoneStateListener phoneStateListener = new PhoneStateCallback(this);
	private MessageListener messageListener = new PushMessageCallback(this);
	private BasePacketHandler gattListener = new GattCallback(this);
	private ManagerCallback managerCallback = new DeviceStateCallback(this);
	private Runnable pushTask = new PushCentreTask(this);

	/**
	 * Private so that getInstance is the only way in, keeping all maps and the worker thread
	 * shared by every caller.
	 */
	private PushCentre() {
	}

	public static synchronized PushCentre getInstance() {
		if (instance == null) {
			instance = new PushCentre();
		}
		return instance;
	}

	/**
	 * Builds the same key as putPushListener, so the profile value and address must both match
	 * what was used when the command was sent; a null address becomes the text "null" in the key.
	 */
	private synchronized BasePushListener findPushListener(String mac, String key) {
		String cachekey = AddressUtils.formatKey(key + "-" + ((mac != null) ? mac.replace(":", "") : mac));
		if (cachekey != null && pushListeners != null && pushListeners.containsKey(cachekey)) {
			return (BasePushListener) pushListeners.get(cachekey);
		}
		return null;
	}

	/**
	 * Finds the stored filter that a new filter should replace: typed filters match on type alone,
	 * while OTHER filters also need the same package name, ignoring case. An OTHER filter with an
	 * empty package name never matches.
	 */
	private synchronized AppMessage findMatchingAppMessage(String mac, AppMessage appMessage, List appMessages) {
		if (appMessages == null || appMessages.size() == 0) {
			return null;
		}
		if (appMessage == null) {
			return null;
		}
		if (appMessage.getType() == null) {
			return null;
		}
		for (Iterator localIterator = appMessages.iterator(); localIterator.hasNext();) {
			AppMessage cache = (AppMessage) localIterator.next();
			if (appMessage.getType() != MessageType.OTHER) {
				if (cache.getType() == appMessage.getType()) {
					return cache;
				}
			} else {
				if (cache.getType() == appMessage.getType() && !TextUtils.isEmpty(appMessage.getPackageName())) {
					if (appMessage.getPackageName().equalsIgnoreCase(cache.getPackageName())) {
						return cache;
					}
				}
			}
		}
		return null;
	}

	/**
	 * A null listener is ignored, so sending a command without a listener leaves any earlier
	 * listener for the same profile and device in place. An existing entry is removed before the
	 * put, so the newest listener wins.
	 */
	private synchronized void putPushListener(String mac, String key, BasePushListener listener) {
		if (listener == null) {
			return;
		}
		String cachekey = AddressUtils.formatKey(key + "-" + ((mac != null) ? mac.replace(":", "") : mac));
		if (cachekey != null && pushListeners != null) {
			if (pushListeners.containsKey(cachekey)) {
				pushListeners.remove(cachekey);
			}
			pushListeners.put(cachekey, listener);
		}
	}

	/**
	 * Returns the stored list for the device, or a new empty list that is not stored when the
	 * device has none. Returns null only when the key cannot be formatted or init has not run,
	 * which callers treat as "no filtering possible".
	 */
	private synchronized List getAppMessages(String mac) {
		String cachekey = AddressUtils.formatKey(mac);
		List appMessages = null;
		if ((cachekey != null) && (appMessageFilters != null)) {
			appMessages = (List) appMessageFilters.get(cachekey);
			if ((appMessages == null) || (appMessages.size() == 0)) {
				appMessages = new ArrayList();
			}
		}
		return appMessages;
	}

	/**
	 * The checks run in order: a device that is connected always counts as foreground; otherwise a
	 * manager busy sending a call message counts as background; only then is the real application
	 * status asked.
	 */
	private boolean isAppInBackground(String deviceMac) {
		synchronized (this) {
			if (CallServiceManager.getInstance().getConnectState(deviceMac) == DeviceConnectState.CONNECTED_SUCCESS) {
				return false;
			}
			if (CallServiceManager.getInstance().getManagerStatus() == ManagerStatus.SEND_CALL_MESSAGE) {
				return true;
			}
			return SystemUtils.getApplicationStatus(context) == ApplicationStatus.BACKGROUND;
		}
	}

	/**
	 * Fails fast when no channel is registered for the address or the command has no packet
	 * profile. Otherwise the listener is stored first, so a fast reply from the device can still
	 * find it. ANCS commands take a detour through the app-message filters instead of going
	 * straight to the channel.
	 */
	public synchronized void sendPushCommand(String mac, PushCommand command, BasePushListener listener) {
		DevicePushChannel channel = getDeviceChannel(mac);
		if ((channel == null) || (!isValidCommand(command))) {
			if (listener != null) {
				if ((command != null) && (PacketProfile.PUSH_CALL_MESSAGE == command.getPacketProfile())) {
					StringBuilder sb = new StringBuilder();
					sb.append("failed to set push command,device is no connected >> ");
					sb.append(command.getPacketProfile());
					printLogMessage(getSupperLogInfo(mac, sb.toString(), LogType.Warning_Message, null, false));
				}
				// With a listener present, the caller learns of the failure only through code 7,
				// and the warning log is written only for call messages.
				listener.onFailure(7);
			} else if (command != null) {
				StringBuilder sb = new StringBuilder();
				sb.append("failed to set push command,device is no found >> ");
				sb.append(command.toString());
				printLogMessage(getPrintLogInfo(sb.toString(), 1));
			}
			return;
		}
		// Example: a profile whose command value is 26 and address "AA:BB:CC:DD:EE:FF" store the
		// listener under formatKey("1a-AABBCCDDEEFF").
		putPushListener(mac, Integer.toHexString(command.getPacketProfile().getCommndValue()), listener);
		if (PacketProfile.PUSH_ANCS_MESSAGE == command.getPacketProfile()) {
			sendAncsMessage(mac, command.getAppMessage());
		} else {
			channel.sendCommand(command);
		}
	}

	/**
	 * Sends an app notification either as-is, when the device's filters allow its type, or
	 * re-tagged as a custom OTHER message when an enabled package-specific or type-specific filter
	 * matches. Any exception is caught and printed, so the caller never sees a failure.
	 */
	private void sendAncsMessage(String mac, BaseAppMessage msg) {
		try {
			DevicePushChannel channel = getDeviceChannel(mac);
			if ((channel == null) || (msg == null)) {
				printLogMessage(getPrintLogInfo("failed to send ancs message to device,is null...", 1));
				return;
			}
			if (shouldSendAncs(mac, msg)) {
				StringBuilder sb = new StringBuilder();
				sb.append("send app message:");
				sb.append(msg.toString());
				sb.append("; filter=");
				sb.append(appMessageFilters.toString());
				printLogMessage(getPrintLogInfo(sb.toString(), 3));
				// The timeout is posted before the write, keyed by message id and address, so the
				// ten-second message is already queued when the device replies.
				sendTimeout(msg.getMessageId(), mac);
				PushCommand command = new PushCommand();
				command.setData(msg.getData());
				command.setMacAddress(mac);
				command.setPacketProfile(PacketProfile.PUSH_ANCS_MESSAGE);
				channel.sendCommand(command);
			} else {
				// Reached for OTHER messages and for typed messages that the filters refused; the
				// message is dropped unless an enabled filter with a package name is found.
				AppMessage appMessage = findCustomAppMessage(mac, msg);
				if ((appMessage == null) || (TextUtils.isEmpty(appMessage.getPackageName()))) {
					return;
				}
				StringBuilder sb = new StringBuilder();
				sb.append("send custom app message:");
				sb.append(msg.toString());
				sb.append(";filter=");
				sb.append(appMessageFilters.toString());
				printLogMessage(getPrintLogInfo(sb.toString(), 3));
				// The matched filter's app id and the OTHER type are copied into the message, and
				// the payload is re-encoded so the bytes sent reflect those changes.
				msg.getAppMessage().setAppId(appMessage.getAppId());
				msg.getAppMessage().setType(MessageType.OTHER);
				msg.setData(MessageParser.encode(msg));
				sendTimeout(msg.getMessageId(), mac);
				PushCommand command = new PushCommand();
				command.setData(msg.getData());
				command.setMacAddress(mac);
				command.setPacketProfile(PacketProfile.PUSH_ANCS_MESSAGE);
				channel.sendCommand(command);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only devices whose service type is ALL or CALL_SERVICE may receive call messages; devices
	 * with no stored type default to ALL.
	 */
	private void sendPhoneState(String mac, PhoneStateMessage msg) {
		String nomalizedMac = AddressUtils.formatKey(mac);
		if ((nomalizedMac == null) || (msg == null)) {
			return;
		}
		GattServiceType serviceType = getInstance().getServiceType(nomalizedMac);
		if ((serviceType != GattServiceType.ALL) && (serviceType != GattServiceType.CALL_SERVICE)) {
			StringBuilder sb = new StringBuilder();
			sb.append("no permission to send call message, service type error >>");
			sb.append(serviceType);
			printLogMessage(getAdvancedLogInfo(mac, sb.toString(), LogType.Warning_Message, null, false));
			return;
		}
		PushCommand command = null;
		// While the app counts as in background, the first ringing message is parked in
		// CallServiceManager and not sent; a second ringing message, or any other state, is sent
		// straight away.
		if (isAppInBackground(mac)) {
			if ((CallServiceManager.getInstance().getPendingCall() == null) && (msg.getPhoneState() == PhoneState.RINGING)) {
				CallServiceManager.getInstance().setPendingCall(mac, msg);
				return;
			}
			command = new PushCommand();
		} else {
			command = new PushCommand();
		}
		command.setPhoneStateMessage(msg);
		command.setPacketProfile(PacketProfile.PUSH_CALL_MESSAGE);
		sendPushCommand(mac, command, null);
	}

	/**
	 * Sends the same app message to every known device that is connected at this moment; devices
	 * not connected are logged and skipped, with no retry.
	 */
	private void broadcastAppMessage(BaseAppMessage msg) {
		if (msg == null) {
			return;
		}
		List devices = ProtocolResolver.toDeviceInfoList(CallServiceManager.getInstance().getDevices());
		if ((devices == null) || (devices.size() <= 0)) {
			return;
		}
		for (Iterator localIterator = devices.iterator(); localIterator.hasNext();) {
			LsDeviceInfo device = (LsDeviceInfo) localIterator.next();
			String mac = device.getMacAddress();
			if (CallServiceManager.getInstance().getConnectState(mac) == DeviceConnectState.CONNECTED_SUCCESS) {
				PushCommand command = new PushCommand();
				command.setAppMessage(msg);
				command.setMacAddress(mac);
				command.setPacketProfile(PacketProfile.PUSH_ANCS_MESSAGE);
				sendPushCommand(mac, command, null);
			} else {
				StringBuilder sb = new StringBuilder();
				sb.append("failed to send message notify to pedometer,not connected...");
				printLogMessage(getAdvancedLogInfo(mac, sb.toString(), LogType.Warning_Message, null, false));
			}
		}
	}

	/**
	 * Turns a system call state into RINGING or OFFHOOK messages for every known device. When
	 * there are no devices the method returns before callState changes, so the next event is
	 * compared with the older state.
	 */
	private void handleCallState(int state, String phoneNumber) {
		List devices = ProtocolResolver.toDeviceInfoList(CallServiceManager.getInstance().getDevices());
		if ((devices == null) || (devices.size() <= 0)) {
			return;
		}

		// Ringing is sent once per call: a second state 1 in a row is logged as a repeat and
		// ignored.
		if (1 == state) {
			if (1 == callState) {
				StringBuilder sb = new StringBuilder();
				sb.append("Wraning,repeat receive call state change with number:");
				sb.append(phoneNumber);
				sb.append("; status:");
				sb.append(state);
				Logger.print(this, sb.toString(), 3);
				return;
			}
			callState = state;
			// The alias is the contact name for the number, or the number itself when no contact
			// matches, or the default text when no number arrives.
			String alias = getDefaultPhoneNumber();
			if ((phoneNumber != null) && (phoneNumber.length() > 0)) {
				alias = SystemUtils.getContactName(context, phoneNumber);
				if ((alias == null) || (alias.length() == 0)) {
					alias = phoneNumber;
				}
			}
			for (Iterator localIterator = devices.iterator(); localIterator.hasNext();) {
				LsDeviceInfo info = (LsDeviceInfo) localIterator.next();
				// 状态监测
				StringBuilder statusMsg = new StringBuilder();
				statusMsg.append("check device connect state >>");
				statusMsg.append(CallServiceManager.getInstance().getConnectState(info.getMacAddress()));
				statusMsg.append("; disconnect list >>");
				statusMsg.append(disconnectedDevices.toString());
				AbnormalLogger.getInstance().addLog(info.getMacAddress(), LogType.Warning_Message, true, statusMsg.toString(), null);

				StringBuilder callbackMsg = new StringBuilder();
				callbackMsg.append(alias);
				callbackMsg.append("(");
				callbackMsg.append(phoneNumber);
				callbackMsg.append(")");
				AbnormalLogger.getInstance().addLog(null, LogType.Call_State_Changed, true, callbackMsg.toString(), "Ring");
				
				PhoneStateMessage msg = new PhoneStateMessage();
				msg.setCallNumber(alias);
				msg.setPhoneState(PhoneState.RINGING);
				sendPhoneState(info.getMacAddress(), msg);
			}
		} else if ((2 == state) || (state == 0)) {
			if ((2 != callState) && (0 != callState)) {
				callState = state;
				AbnormalLogger.getInstance().addLog(null, LogType.Call_State_Changed, true, phoneNumber, "IDLE");
				for (Iterator localIterator = devices.iterator(); localIterator.hasNext();) {
					LsDeviceInfo info = (LsDeviceInfo) localIterator.next();

					StringBuilder statusMsg = new StringBuilder();
					statusMsg.append("check device connect state >>");
					statusMsg.append(CallServiceManager.getInstance().getConnectState(info.getMacAddress()));
					statusMsg.append("; disconnect list >>");
					statusMsg.append(disconnectedDevices.toString());
					AbnormalLogger.getInstance().addLog(info.getMacAddress(), LogType.Warning_Message, true, statusMsg.toString(),
							null);
					PhoneStateMessage msg = new PhoneStateMessage();
					msg.setCallNumber(null);
					msg.setPhoneState(PhoneState.OFFHOOK);
					sendPhoneState(info.getMacAddress(), msg);
				}
				return;
			}
			StringBuilder sb = new StringBuilder();
			sb.append("Wraning,repeat receive call state change with number:");
			sb.append(phoneNumber);
			sb.append("; status:");
			sb.append(state);
			Logger.print(this, sb.toString(), 3);
			return;
		}
	}

	// Posts a message that fires after 10 seconds unless it is removed first
	private void sendTimeout(int command, String comm) {
		// The message id becomes the Handler "what" and the address its "obj", with arg1 set to 1;
		// removeTimeout and cancelCallbacks must pass the same address object, since the Handler
		// matches obj by identity.
		Message msg = handler.obtainMessage(command, 1, 0, comm);
		handler.sendMessageDelayed(msg, 10 * 1000);
	}

	/**
	 * Cancels a pending timeout for one message id and address; a timeout that has already fired
	 * is not affected.
	 */
	private void removeTimeout(int command, String comm) {
		handler.removeMessages(command, comm);
	}

	/**
	 * Delivers one write result to the listener stored by sendPushCommand and then removes it, so
	 * a second result for the same profile and device finds no listener and is only logged along
	 * with the current listener map.
	 */
	private synchronized void handlePushResult(String mac, String key, int status, boolean result) {
		BasePushListener listener = findPushListener(mac, key);
		if (listener != null) {
			String errMessage = "failed to write push command to device,status =" + status;
			if (result) {
				errMessage = "Done";
				listener.onSuccess(mac);
			} else {
				listener.onFailure(status);
			}
			AbnormalLogger.getInstance().addLog(mac, LogType.Write_Push_Msg, result, errMessage, key);
			removePushListener(mac, key);
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("failed to callback push results=");
			sb.append(key);
			sb.append("[");
			sb.append(mac);
			sb.append("]");
			sb.append("; no listener=");
			sb.append((pushListeners != null) ? pushListeners.toString() : "null");
			sb.append("; code=");
			sb.append(status);
			printLogMessage(getSupperLogInfo(mac, sb.toString(), LogType.Push_Message, null, false));
		}
	}

	/**
	 * Used for replies that carry settings instead of a success flag; the listener is likewise
	 * called once and removed.
	 */
	private void handleConfigInfo(String mac, String key, Object setting) {
		BasePushListener listener = findPushListener(mac, key);
		if (listener != null) {
			listener.onConfigInfo(setting);
			removePushListener(mac, key);
		} else {
			System.err.println("error,failed to get push listener,is null......");
		}
	}

	private synchronized void removePushListener(String mac, String key) {
		String cachekey = AddressUtils.formatKey(key + "-" + ((mac != null) ? mac.replace(":", "") : mac));
		if ((cachekey != null) && (pushListeners != null) && (pushListeners.containsKey(cachekey))) {
			pushListeners.remove(cachekey);
		}
	}

	/**
	 * Writes raw bytes through the device's GattWriter; nothing happens when the address cannot be
	 * formatted, no writer is registered or the value is null.
	 */
	private void writeGatt(String mac, byte[] val, String fuction) {
		String cachekey = AddressUtils.formatKey(mac);
		if ((cachekey == null) || (gattWriters == null) || (val == null)) {
			return;
		}
		GattWriter writer = (GattWriter) gattWriters.get(cachekey);
		if (writer != null) {
			if (val.length < 20) {
				byte[] valTem = new byte[20];
				System.arraycopy(val, 0, valTem, 0, val.length);
			}
			writer.write((UUID) null, val, fuction);
		}
	}

	/**
	 * Looks up user info by formatted key; a key that cannot be formatted is logged and yields
	 * null, as does an empty map.
	 */
	public synchronized PedometerUserInfo findPedometerUserInfo(String mac) {
		String key = AddressUtils.formatKey(mac);
		if (key == null) {
			StringBuilder sb = new StringBuilder();
			sb.append("failed to get pedometer user info with mac= ");
			sb.append(mac);
			printLogMessage(getPrintLogInfo(sb.toString(), 1));
			return null;
		}
		if ((pedometerUserInfos == null) || (pedometerUserInfos.size() == 0)) {
			return null;
		}
		if (pedometerUserInfos.containsKey(key)) {
			return (PedometerUserInfo) pedometerUserInfos.get(key);
		}
		return null;
	}

	public synchronized WeightUserInfo findWeightUserInfo(String mac) {
		String key = AddressUtils.formatKey(mac);
		if (key == null) {
			StringBuilder sb = new StringBuilder();
			sb.append("failed to get weight user info with mac= ");
			sb.append(mac);
			printLogMessage(getPrintLogInfo(sb.toString(), 1));
			return null;
		}
		if ((weightUserInfos != null) && (weightUserInfos.containsKey(key))) {
			return (WeightUserInfo) weightUserInfos.get(key);
		}
		return null;
	}

	public VibrationVoice findVibrationVoice(String mac) {
		String key = AddressUtils.formatKey(mac);
		if (key == null) {
			StringBuilder sb = new StringBuilder();
			sb.append("failed to get weight user info with mac= ");
			sb.append(mac);
			printLogMessage(getPrintLogInfo(sb.toString(), 1));
			return null;
		}
		if ((vibrationVoices != null) && (vibrationVoices.containsKey(key))) {
			return (VibrationVoice) vibrationVoices.get(key);
		}
		return null;
	}

	/**
	 * Returns null when the address cannot be formatted, init has not run or no channel was
	 * registered for it.
	 */
	private DevicePushChannel getDeviceChannel(String mac) {
		String cacheKey = AddressUtils.formatKey(mac);
		if ((cacheKey != null) && (deviceChannels != null) && (deviceChannels.containsKey(cacheKey))) {
			return (DevicePushChannel) deviceChannels.get(cacheKey);
		}
		return null;
	}

	private boolean isValidCommand(PushCommand op) {
		if (op != null) {
			return op.getPacketProfile() != null;
		}
		return false;
	}

	/**
	 * Decides whether a typed message may be sent as-is. OTHER messages always return false so
	 * they go to the custom path. With no filters for the device everything else is allowed.
	 */
	private boolean shouldSendAncs(String mac, BaseAppMessage msg) {
		List appMessages = getAppMessages(AddressUtils.formatKey(mac));
		if ((msg == null) || (appMessages == null) || (msg.getAppMessage() == null)) {
			return false;
		}
		if (msg.getAppMessage().getType() == MessageType.OTHER) {
			return false;
		}
		if (appMessages.size() == 0) {
			return true;
		}
		// Filters are read in list order: an ALL filter sets the result but the scan goes on, and
		// the first filter with the message's own type sets it and stops. Example: [ALL disabled,
		// SMS enabled] allows an SMS; [SMS enabled, ALL disabled] also allows it, because the scan
		// stops at SMS.
		boolean permission = true;
		for (Iterator localIterator = appMessages.iterator(); localIterator.hasNext();) {
			AppMessage appMessage = (AppMessage) localIterator.next();
			if (appMessage.getType() == MessageType.ALL) {
				if (!appMessage.isEnable()) {
					printLogMessage(
							getGeneralLogInfo(mac, "no permission to send,disable all...", LogType.Message_Remind, null, true));
				}
				permission = appMessage.isEnable();
			}
			if (msg.getAppMessage().getType() == appMessage.getType()) {
				if (!appMessage.isEnable()) {
					StringBuilder sb = new StringBuilder();
					sb.append("no permission to send,");
					sb.append(appMessage.filterString());
					printLogMessage(getGeneralLogInfo(mac, sb.toString(), LogType.Message_Remind, null, true));
				}
				permission = appMessage.isEnable();
				break;
			}
		}
		return permission;
	}

	/**
	 * Returns the first enabled filter that matches either the message's package name (for OTHER
	 * filters) or its type (for typed filters). Disabled matches are logged and the scan
	 * continues, so a later enabled match can still win.
	 */
	private AppMessage findCustomAppMessage(String mac, BaseAppMessage baseAppMsg) {
		try {
			List appMessages = getAppMessages(mac);
			if ((appMessages == null) || (appMessages.size() == 0)) {
				return null;
			}
			if (baseAppMsg == null) {
				return null;
			}
			if (baseAppMsg.getAppMessage() == null) {
				return null;
			}
			String targetPackageName = baseAppMsg.getAppMessage().getPackageName();
			if (TextUtils.isEmpty(targetPackageName)) {
				return null;
			}
			for (Iterator localIterator = appMessages.iterator(); localIterator.hasNext();) {
				AppMessage appMessage = (AppMessage) localIterator.next();
				if ((appMessage.getType() == MessageType.OTHER)
						&& (targetPackageName.equalsIgnoreCase(appMessage.getPackageName()))) {
					if (appMessage.isEnable()) {
						return appMessage;
					}
					StringBuilder sb = new StringBuilder();
					sb.append("no permission to send >>");
					sb.append(appMessage.filterString());
					printLogMessage(getGeneralLogInfo(mac, sb.toString(), LogType.Message_Remind, null, false));
				} else if ((appMessage.getType() != MessageType.OTHER)
						&& (appMessage.getType() == baseAppMsg.getAppMessage().getType())) {
					if (appMessage.isEnable()) {
						return appMessage;
					}
					StringBuilder sb = new StringBuilder();
					sb.append("no permission to send >>");
					sb.append(appMessage.filterString());
					printLogMessage(getGeneralLogInfo(mac, sb.toString(), LogType.Message_Remind, null, false));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Collects only the sections the user info marks for setting, keyed by config type; returns
	 * null instead of an empty map when none are marked.
	 */
	public Map buildUserInfoConfig(PedometerUserInfo userInfo) {
		if (userInfo == null) {
			return null;
		}
		Map configMap = new HashMap();
		if (userInfo.isUnitConversionSetting()) {
			configMap.put(DeviceConfigInfoType.A2_PEDOMETER_UNIT_CONVERSION, userInfo.getUnitConversionBytes());
		}
		if (userInfo.isUserMessageSetting()) {
			configMap.put(DeviceConfigInfoType.A2_PEDOMETER_USER_MESSAGE, userInfo.getUserMessageBytes());
		}
		if (userInfo.isCurrentStateSetting()) {
			configMap.put(DeviceConfigInfoType.A2_PEDOMETER_CURRENT_STATE, userInfo.getCurrentStateBytes());
		}
		if (userInfo.isWeekTargetSetting()) {
			configMap.put(DeviceConfigInfoType.A2_PEDOMETER_WEEK_TARGET_STATE, userInfo.getWeekTargetBytes());
		}
		return configMap.size() > 0 ? configMap : null;
	}

	/**
	 * A successful connection clears the whole disconnected list; a disconnect moves the address
	 * to the end, so it appears at most once.
	 */
	public void onDeviceStateChanged(BluetoothDevice device, DeviceConnectState state) {
		if (DeviceConnectState.CONNECTED_SUCCESS == state) {
			disconnectedDevices = new ArrayList();
		} else if (DeviceConnectState.DISCONNECTED == state) {
			String devicMac = AddressUtils.formatKey(device.getAddress());
			if (devicMac == null) {
				return;
			}
			if (disconnectedDevices.contains(devicMac)) {
				disconnectedDevices.remove(devicMac);
			}
			disconnectedDevices.add(devicMac);
		}
	}

	/**
	 * Runs once until destroy resets the flag; later calls return without touching the context or
	 * maps. All maps are recreated empty, a fresh worker thread is started for timeouts, and the
	 * phone-state listener is registered.
	 */
	@Override
	@SuppressLint("NewApi")
	public void init(Context context, ManagerCallback managerCallback) {
		if (initialized) {
			return;
		}
		this.context = context;
		initialized = true;
		// ConcurrentSkipListMap keeps keys sorted and rejects null keys and values, which is why
		// every put is preceded by a null-key check.
		pushListeners = new ConcurrentSkipListMap();
		deviceChannels = new ConcurrentSkipListMap();
		serviceTypes = new HashMap();
		pedometerUserInfos = new ConcurrentSkipListMap();
		gattWriters = new ConcurrentSkipListMap();
		weightUserInfos = new ConcurrentSkipListMap();
		vibrationVoices = new ConcurrentSkipListMap();
		alarmClocks = new ConcurrentSkipListMap();
		disconnectedDevices = new ArrayList();
		pendingMap = new HashMap();
		appMessageFilters = new HashMap();
		// Any earlier worker thread is stopped before a new one is started, so only one looper
		// delivers timeout messages.
		if (workThread != null) {
			workThread.quitSafely();
			workThread = null;
		}
		workThread = new HandlerThread("PushCentreThread");
		workThread.start();
		handler = new PushHandler(this, workThread.getLooper());
		// Priority 10 is the highest thread priority Java allows.
		workThread.setPriority(10);
		callState = 0;
		PhoneStateManager.register(context, phoneStateListener);
		// The initial status is only a guess from whether GPS is switched on: enabled maps to
		// PositioningFailure until a later setGpsStatus call, disabled to Unavailable.
		if (SystemUtils.isGpsEnabled(this.context)) {
			setGpsStatus(PhoneGpsStatus.PositioningFailure);
		} else {
			setGpsStatus(PhoneGpsStatus.Unavailable);
		}
	}

	/**
	 * Stops the worker thread and unregisters both listeners, but keeps the maps; a later init
	 * replaces them with new empty ones.
	 */
	@SuppressLint("NewApi")
	public void destroy() {
		try {
			initialized = false;
			if (workThread != null) {
				workThread.quitSafely();
				workThread = null;
			}
			if (context != null) {
				PhoneStateManager.unregister(context);
				unregisterPhoneListener();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Empty or null input is logged and ignored, leaving the previous alias in place.
	 */
	public void setDefaultPhoneNumber(String number) {
		if (TextUtils.isEmpty(number)) {
			StringBuilder sb = new StringBuilder();
			sb.append("failed to set default phone number,is null.");
			sb.append(number);
			Log.e("LS-BLE", sb.toString());
		} else {
			defaultPhoneNumber = number;
		}
	}

	public String getDefaultPhoneNumber() {
		return defaultPhoneNumber;
	}

	/**
	 * Removes every pending message and callback whose token is this address object, including
	 * timeouts posted by sendTimeout with the same object.
	 */
	public void cancelCallbacks(String deviceMac) {
		handler.removeCallbacksAndMessages(deviceMac);
	}

	/**
	 * Keys are upper-cased, not passed through formatKey, so getServiceType must be given the same
	 * address text; empty or null addresses are ignored.
	 */
	public synchronized void setServiceType(String deviceMac, GattServiceType type) {
		if (deviceMac != null){
			if (deviceMac.length() > 0) {
				String addressTemp = deviceMac.toUpperCase();
				if (serviceTypes.containsKey(addressTemp)) {
					serviceTypes.remove(addressTemp);
				}
				serviceTypes.put(addressTemp, type);
			}
		}
	}

	/**
	 * Falls back to ALL when nothing is stored, so an unknown device is allowed to receive call
	 * messages.
	 */
	public synchronized GattServiceType getServiceType(String deviceMac) {
		if ((serviceTypes == null) || (serviceTypes.size() <= 0) || (deviceMac == null)) {
			return defaultServiceType;
		}
		String addressTemp = deviceMac.toUpperCase();
		if (serviceTypes.containsKey(addressTemp)) {
			return (GattServiceType) serviceTypes.get(addressTemp);
		}
		return defaultServiceType;
	}

	/**
	 * Reports whether any device has a filter for the package, ignoring case, whatever the
	 * filter's type or enabled flag.
	 */
	public synchronized boolean hasAppMessage(String packageName) {
		try {
			if (TextUtils.isEmpty(packageName)) {
				return false;
			}
			if ((appMessageFilters == null) || (appMessageFilters.size() == 0)) {
				return false;
			}
			// Iterating over an array copy keeps the loop from reading the map's live view while
			// it is changed.
			for (Object obj : appMessageFilters.values().toArray()) {
				if ((obj instanceof List)) {
					for (Object item : (List) obj) {
						if ((item instanceof AppMessage)
								&& packageName.equalsIgnoreCase(((AppMessage) item).getPackageName())) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Every change is logged before it is stored.
	 */
	public synchronized void setGpsStatus(PhoneGpsStatus status) {
		StringBuilder sb = new StringBuilder();
		sb.append("Gps Status:");
		sb.append(status);
		printLogMessage(getGeneralLogInfo(null, sb.toString(), LogType.Update_Gps_Status, null, true));
		gpsStatus = status;
	}

	/**
	 * Replaces any channel already registered for the address; null channels are ignored, so
	 * removeDeviceChannel is the only way to clear one.
	 */
	public synchronized void setDeviceChannel(String mac, DevicePushChannel channel) {
		String cachekey = AddressUtils.formatKey(mac);
		if ((cachekey == null) || (channel == null) || (deviceChannels == null)) {
			return;
		}
		if (deviceChannels.containsKey(cachekey)) {
			deviceChannels.remove(cachekey);
		}
		deviceChannels.put(cachekey, channel);
	}

	public synchronized void removeDeviceChannel(String mac) {
		String cachekey = AddressUtils.formatKey(mac);
		if ((cachekey == null) || (deviceChannels == null)) {
			return;
		}
		if (deviceChannels.containsKey(cachekey)) {
			deviceChannels.remove(cachekey);
		}
	}

	/**
	 * Adds or replaces one filter for a device. Matching follows findMatchingAppMessage, so a new
	 * filter of the same type, or the same OTHER package, replaces the old one instead of being
	 * added twice.
	 */
	public synchronized void setAppMessage(String mac, AppMessage message) {
		String cachekey = AddressUtils.formatKey(mac);
		List appMessages = getAppMessages(cachekey);
		if ((appMessages == null) || (message == null)) {
			return;
		}
		// An ALL message empties the device's list and is not added itself, so afterwards the
		// device has no filters and every typed message passes shouldSendAncs.
		if (message.getType() == MessageType.ALL) {
			appMessages.clear();
			appMessages = new ArrayList();
		} else {
			// A custom OTHER filter needs a package name, since findCustomAppMessage matches OTHER
			// filters on that name.
			if ((message.getType() == MessageType.OTHER) && (TextUtils.isEmpty(message.getPackageName()))) {
				StringBuilder sb = new StringBuilder();
				sb.append("failed to set custom app message,is null:");
				sb.append(message.filterString());
				printLogMessage(getPrintLogInfo(sb.toString(), 1));
				return;
			}
			AppMessage fillterMessage = findMatchingAppMessage(mac, message, appMessages);
			if (fillterMessage != null) {
				appMessages.remove(fillterMessage);
			}
			appMessages.add(message);
		}
		// The list is stored again because getAppMessages may have returned a new list that was
		// never in the map.
		appMessageFilters.remove(cachekey);
		appMessageFilters.put(cachekey, appMessages);
	}

	/**
	 * The key falls back from the address to the device id to a shared literal, so an alarm clock
	 * with neither is the one read back during pairing.
	 */
	public boolean setAlarmClock(PedometerAlarmClock alarmClock) {
		if ((alarmClock == null) || (alarmClocks == null)) {
			printLogMessage(getPrintLogInfo("failed to set pedometer alarm clock,is null..", 1));
			return false;
		}
		String key = AddressUtils.formatKey(alarmClock.getMacAddress());
		if (key == null) {
			key = AddressUtils.formatKey(alarmClock.getDeviceId());
			if (key == null) {
				key = "PEDOMETER_ALARM_CLOCK";
			}
		}
		if (alarmClocks.containsKey(key)) {
			alarmClocks.remove(key);
		}
		alarmClocks.put(key, alarmClock);
		return true;
	}

	public PedometerAlarmClock findAlarmClock(String deviceId) {
		String key = AddressUtils.formatKey(deviceId);
		if (key == null) {
			StringBuilder sb = new StringBuilder();
			sb.append("failed to get pedometer alarm clock with key= ");
			sb.append(deviceId);
			printLogMessage(getPrintLogInfo(sb.toString(), 1));
			return null;
		}
		if ((alarmClocks != null) && (alarmClocks.containsKey(key))) {
			return (PedometerAlarmClock) alarmClocks.get(key);
		}
		return null;
	}

	/**
	 * Only device type "04" has alarm clocks. During pairing the shared literal key is used;
	 * otherwise the address is tried first and then the device id.
	 */
	public PedometerAlarmClock getAlarmClock(LsDeviceInfo device, SyncStatus syncStatus) {
		if ((device == null) || (device.getDeviceType() == null) || (device.getDeviceType().length() == 0)) {
			StringBuilder sb = new StringBuilder();
			sb.append("failed to get alarm clock,obj invalid...");
			sb.append(device);
			printLogMessage(getPrintLogInfo(sb.toString(), 1));
			return null;
		}
		if ("04".equalsIgnoreCase(device.getDeviceType())) {
			String key = null;
			if (SyncStatus.PAIRING == syncStatus) {
				key = "PEDOMETER_ALARM_CLOCK";
			} else {
				PedometerAlarmClock alarmClock = findAlarmClock(device.getMacAddress());
				if (alarmClock != null) {
					return alarmClock;
				}
				key = device.getDeviceId();
			}
			return findAlarmClock(key);
		}
		return null;
	}

	/**
	 * Same key fallback as setAlarmClock: address, then device id, then the shared pairing
	 * literal.
	 */
	public synchronized boolean setPedometerUserInfo(PedometerUserInfo userInfo) {
		if ((userInfo == null) || (pedometerUserInfos == null)) {
			printLogMessage(getPrintLogInfo("failed to set pedometer user info,is null..", 1));
			return false;
		}
		String key = AddressUtils.formatKey(userInfo.getMacAddress());
		if (key == null) {
			key = AddressUtils.formatKey(userInfo.getDeviceId());
			if (key == null) {
				key = "PEDOMETER_USER_INFO";
			}
		}
		if (pedometerUserInfos.containsKey(key)) {
			pedometerUserInfos.remove(key);
		}
		pedometerUserInfos.put(key, userInfo);
		return true;
	}

	/**
	 * Same lookup order as getAlarmClock, for device type "04".
	 */
	public PedometerUserInfo getPedometerUserInfo(LsDeviceInfo device, SyncStatus syncStatus) {
		if ((device == null) || (device.getDeviceType() == null) || (device.getDeviceType().length() == 0)) {
			StringBuilder sb = new StringBuilder();
			sb.append("failed to get pedometer user info,obj invalid...");
			sb.append(device);
			printLogMessage(getPrintLogInfo(sb.toString(), 1));
			return null;
		}
		if ("04".equalsIgnoreCase(device.getDeviceType())) {
			String key = null;
			if (SyncStatus.PAIRING == syncStatus) {
				key = "PEDOMETER_USER_INFO";
			} else {
				PedometerUserInfo userInfo = findPedometerUserInfo(device.getMacAddress());
				if (userInfo != null) {
					return userInfo;
				}
				key = device.getDeviceId();
			}
			return findPedometerUserInfo(key);
		}
		return null;
	}

	public synchronized boolean setWeightUserInfo(WeightUserInfo userInfo) {
		if ((userInfo == null) || (weightUserInfos == null)) {
			printLogMessage(getPrintLogInfo("failed to set weight user info,is null..", 1));
			return false;
		}
		String key = AddressUtils.formatKey(userInfo.getMacAddress());
		if (key == null) {
			key = AddressUtils.formatKey(userInfo.getDeviceId());
			if (key == null) {
				key = "WEIGHT_USER_INFO";
			}
		}
		if (weightUserInfos.containsKey(key)) {
			weightUserInfos.remove(key);
		}
		weightUserInfos.put(key, userInfo);
		return true;
	}

	/**
	 * Weight user info applies to device types "01" and "02"; pairing reads the shared literal
	 * key, otherwise the address and then the device id are tried.
	 */
	public WeightUserInfo getWeightUserInfo(LsDeviceInfo device, SyncStatus syncStatus) {
		if ((device == null) || (device.getDeviceType() == null) || (device.getDeviceType().length() == 0)) {
			StringBuilder sb = new StringBuilder();
			sb.append("failed to get weight user info,obj invalid...");
			sb.append(device);
			printLogMessage(getPrintLogInfo(sb.toString(), 1));
			return null;
		}
		if (("01".equalsIgnoreCase(device.getDeviceType())) || ("02".equalsIgnoreCase(device.getDeviceType()))) {
			String key = null;
			if (SyncStatus.PAIRING == syncStatus) {
				key = "WEIGHT_USER_INFO";
			} else {
				WeightUserInfo userInfo = findWeightUserInfo(device.getMacAddress());
				if (userInfo != null) {
					return userInfo;
				}
				key = device.getDeviceId();
			}
			return findWeightUserInfo(key);
		}
		return null;
	}

	public boolean setVibrationVoice(VibrationVoice vibrationVoice) {
		if ((vibrationVoice == null) || (vibrationVoices == null)) {
			printLogMessage(getPrintLogInfo("failed to set vibration voice info,is null..", 1));
			return false;
		}
		String key = AddressUtils.formatKey(vibrationVoice.getMacAddress());
		if (key == null) {
			key = AddressUtils.formatKey(vibrationVoice.getDeviceId());
			if (key == null) {
				key = "VIBRATION_VOICE";
			}
		}
		if (vibrationVoices.containsKey(key)) {
			vibrationVoices.remove(key);
		}
		vibrationVoices.put(key, vibrationVoice);
		return true;
	}

	/**
	 * Uses the same device types and lookup order as getWeightUserInfo.
	 */
	public VibrationVoice getVibrationVoice(LsDeviceInfo device, SyncStatus syncStatus) {
		if ((device == null) || (device.getDeviceType() == null) || (device.getDeviceType().length() == 0)) {
			StringBuilder sb = new StringBuilder();
			sb.append("failed to get vibration voice info,obj invalid...");
			sb.append(device);
			printLogMessage(getPrintLogInfo(sb.toString(), 1));
			return null;
		}
		if (("01".equalsIgnoreCase(device.getDeviceType())) || ("02".equalsIgnoreCase(device.getDeviceType()))) {
			String key = null;
			if (SyncStatus.PAIRING == syncStatus) {
				key = "VIBRATION_VOICE";
			} else {
				VibrationVoice vibrationVoice = findVibrationVoice(device.getMacAddress());
				if (vibrationVoice != null) {
					return vibrationVoice;
				}
				key = device.getDeviceId();
			}
			return findVibrationVoice(key);
		}
		return null;
	}

	/**
	 * Removes the entry stored under the entry id and the one under the device id from the map
	 * chosen by the info type; if either id cannot be formatted, nothing is removed.
	 */
	public void removeProductEntry(ProductUserInfoType infoType, String entryID, String deviceId) {
		String itemID = AddressUtils.formatKey(entryID);
		String deviceIdTemp = AddressUtils.formatKey(deviceId);
		if ((itemID == null) || (deviceIdTemp == null)) {
			return;
		}
		if ((ProductUserInfoType.PEDOMETER_ALARM_CLOCK == infoType) && (alarmClocks != null)) {
			if (alarmClocks.containsKey(itemID)) {
				alarmClocks.remove(itemID);
			}
			if (!alarmClocks.containsKey(deviceIdTemp)) {
				return;
			}
			alarmClocks.remove(deviceIdTemp);
		} else if ((ProductUserInfoType.PEDOMETER_USER_INFO == infoType) && (pedometerUserInfos != null)) {
			if (pedometerUserInfos.containsKey(itemID)) {
				pedometerUserInfos.remove(itemID);
			}
			if (!pedometerUserInfos.containsKey(deviceIdTemp)) {
				return;
			}
			pedometerUserInfos.remove(deviceIdTemp);
		} else if ((ProductUserInfoType.VIBRATION_VOICE == infoType) && (vibrationVoices != null)) {
			if (vibrationVoices.containsKey(itemID)) {
				vibrationVoices.remove(itemID);
			}
			if (!vibrationVoices.containsKey(deviceIdTemp)) {
				return;
			}
			vibrationVoices.remove(deviceIdTemp);
		} else if ((ProductUserInfoType.WEIGHT_USER_INFO == infoType) && (weightUserInfos != null)) {
			if (weightUserInfos.containsKey(itemID)) {
				weightUserInfos.remove(itemID);
			}
			if (!weightUserInfos.containsKey(deviceIdTemp)) {
				return;
			}
			weightUserInfos.remove(deviceIdTemp);
		}
	}

	/**
	 * Removes only the entry stored under the shared literal key used during pairing; entries
	 * stored by address or device id remain.
	 */
	public void removeUserInfo(ProductUserInfoType infoType) {
		String key = null;
		if ((ProductUserInfoType.PEDOMETER_ALARM_CLOCK == infoType) && (alarmClocks != null)) {
			key = "PEDOMETER_ALARM_CLOCK";
			alarmClocks.remove(key);
		} else if ((ProductUserInfoType.PEDOMETER_USER_INFO == infoType) && (pedometerUserInfos != null)) {
			key = "PEDOMETER_USER_INFO";
			pedometerUserInfos.remove(key);
		} else if ((ProductUserInfoType.VIBRATION_VOICE == infoType) && (vibrationVoices != null)) {
			key = "VIBRATION_VOICE";
			vibrationVoices.remove(key);
		} else if ((ProductUserInfoType.WEIGHT_USER_INFO == infoType) && (weightUserInfos != null)) {
			key = "WEIGHT_USER_INFO";
			weightUserInfos.remove(key);
		}
	}

	/**
	 * Returns the one manager callback built for this instance, so all callers get the same
	 * object.
	 */
	public ManagerCallback getDeviceCallback() {
		return managerCallback;
	}

	/**
	 * Does nothing before init has stored a context; destroy calls unregisterPhoneListener.
	 */
	public void registerPhoneListener() {
		if (context != null) {
			MessageDispatcher.getInstance().register(context, messageListener);
		}
	}

	public void unregisterPhoneListener() {
		if (context != null) {
			MessageDispatcher.getInstance().unregister(context);
		}
	}

	/**
	 * Each call builds a new writer bound to the shared GATT callback and replaces any older
	 * writer for the address.
	 */
	public synchronized void setGattWriter(String mac) {
		String cachekey = AddressUtils.formatKey(mac);
		if ((cachekey == null) || (gattWriters == null)) {
			return;
		}
		if (gattWriters.containsKey(cachekey)) {
			gattWriters.remove(cachekey);
		}
		GattWriter writer = new GattWriter(mac, gattListener);
		gattWriters.put(cachekey, writer);
	}

	/**
	 * Returns the last state accepted by handleCallState; repeats that were only logged do not
	 * change it.
	 */
	public int getCallStateCode() {
		return callState;
	}
}
