/*
 * Runs one Bluetooth LE session with a pedometer: it connects, steps through a sync workflow,
 * answers the device's packets, pushes phone-side commands, and handles reconnects and firmware
 * upgrades. connectDevice or connectDeviceByAddress resets the per-connection state and hands
 * gattCallback to the base class, and the handlers built around this session feed events back into
 * the private methods here. handleFlowStep moves through the SyncStep sequence. Packets in the A5
 * format go through handleDataPacket, and WeChat-style packets go through handleAuthPacket; each
 * reply leaves through sendPacketForProtocol or sendWechatList. The shared fields (protocolType,
 * syncStep, sessionKey, sentFlag, authReceived and the one-shot listeners) tie these paths
 * together, so the order in which events arrive decides which reply is sent next.
 * cleanupDisconnect is the common teardown; reconnectDevice and handleConnectTimeout schedule new
 * attempts through the base class's handler.
 */
package com.calrovia.ble.devicesession;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceReadListener;
import com.calrovia.ble.OnDeviceUpgradeListener;
import com.calrovia.plugin.ble.OnSettingListener;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.PedometerVoltage;
import com.calrovia.ble.bean.PhoneStateMessage;
import com.calrovia.ble.bean.SportNotify;
import com.calrovia.ble.bean.VoltageState;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.PhoneState;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bean.constant.RealtimeHeartRateDataSyncState;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.packet.CommandPacket;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.parser.DataSender;
import com.calrovia.ble.parser.GattWriter;
import com.calrovia.ble.business.sender.PacketCallback;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.packet.codec.AlarmPacketUtils;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.service.CallServiceManager;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.core.log.LogInfo;
import app.ble.log.Logger;
import com.calrovia.ble.log.ErrorRecord;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.push.PushCentre;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.core.upgrade.UpgradeCentre;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.ble.util.PedometerDataUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * Pedometer session on top of BaseDeviceSession, which owns the shared connection state this class
 * reads and writes: syncStatus, syncStep, sessionKey, sentFlag, serviceType, reconnectCount, the
 * handler and the work thread.
 */
@SuppressLint(value = { "DefaultLocale", "InlinedApi" })
public class PedometerSession extends BaseDeviceSession {
	// Set to true when the WeChat init packet (code 10003) arrives, and reset to false by both
	// connect methods.
	private boolean initialized;
	// Copied from the connectDevice argument. With a WeChat protocol type it selects CALL_SERVICE,
	// and it gates the alarm push callback in handlePushCommandWechat; reconnectDevice passes it
	// back in.
	private boolean callServiceEnabled;
	// Gates ANCS and call-message pushes in handlePushCommand. It becomes true only in the
	// user-defined branch of SET_INDICATE_FOR_CHARACTERISTICS and is cleared on connect, at the
	// start of that step, and in cleanupDisconnect.
	private boolean characteristicEnabled;
	// Set by enableMeasuredDataCharacteristic. While it is true, handleHeartRateCharacteristic
	// sends the workflow back to SET_INDICATE_FOR_CHARACTERISTICS, and that step enables the
	// USER_DEFINED characteristic queue.
	private boolean userDefinedService;
	// Together with upgradeFile and upgradeListener, this marks an upgrade in progress;
	// reconnectDevice, readDeviceVoltage and handleCharacteristicNotify test all three before
	// acting.
	private DeviceUpgradeStatus upgradeStatus;
	private File upgradeFile;
	private OnDeviceUpgradeListener upgradeListener;
	// protocolType picks the write service and the push encoding. requestProtocolType is parsed
	// from deviceInfo on every connect and decides whether CALL_SERVICE is used.
	private ProtocolType protocolType;
	private ProtocolType requestProtocolType;
	// START or STOP after a heart-rate request is accepted, and UNKNOWN after a connect or
	// disconnect; a repeated request in the same direction then succeeds at once without touching
	// the device.
	private RealtimeHeartRateDataSyncState heartRateSyncState;
	// Last packet accepted by handleDataPacket; the WRITE_AUTH_RESPONSE step reads its source, so
	// that step needs at least one such packet first.
	private DataPacket lastPacket;
	// Cached battery reading from handleMessage; readDeviceVoltage answers from it directly while
	// it reports itself valid.
	private PedometerVoltage voltage;
	// One-shot listener for a heart-rate request. A non-null value means a request is still
	// pending, and notifyHeartRateSyncState clears it after one callback.
	private OnSettingListener heartRateListener;
	// One-shot listener for a voltage read; it is cleared after the first result, timeout or
	// teardown.
	private OnDeviceReadListener voltageListener;
	// Set when the WeChat login packet (10001) arrives. The auth reply goes out only once both
	// this and sentFlag are true, whichever of the two arrives second.
	private boolean authReceived;
	private SportNotify sportNotify;
	// Records that reconnectDevice was refused during an upgrade; it is cleared on a successful
	// reconnect attempt and on each connect.
	private boolean reconnectPending;
	// Packet framer created anew on each connect with the device address and packetCallback; every
	// A5 reply and push is wrapped through it, so a connect must happen first.
	private DataSender packetBuilder;

	// Handlers for upgrade, GATT and packet events are built with this session so that they can
	// call back into its private workflow.
	private OnDeviceUpgradeListener upgradeCallback = new UpgradeCallbackAdapter(this);

	private DeviceCallback gattCallback = new PedometerGattHandler(this);

	private PacketCallback packetCallback = new PedometerPacketHandler(this);

	// Worker path for a reconnect. If the connection is lost, it tears the session down and may
	// resume a recorded upgrade. Otherwise it restarts scanning, and either gives up and reports
	// to the callback or posts reconnectTask after five seconds.
	private void runReconnectWorker() {
		boolean needReturn = true;
		if (isConnectionLost()) {
			// REQUEST status makes cleanupDisconnect skip handleDisconnect, because this is a
			// planned teardown.
			cleanupDisconnect(DisconnectStatus.REQUEST);
			resetConnection();
			boolean upgradePending = false;
			upgradePending = ProtocolResolver.a().a(upgradeFile);
			// The upgrade is handed to UpgradeCentre only when the ProtocolResolver check on
			// upgradeFile returns false and an upgrade with a listener is recorded.
			if (upgradePending == false) {
				if (DeviceUpgradeStatus.UPGRADING == upgradeStatus && null != upgradeListener) {
					LogInfo logInfo = getGeneralLogInfo(deviceAddress, "send upgrade notification from sync worker...",
							LogType.Upgrade_Message, null, true);
					printLogMessage(logInfo);
					UpgradeCentre.a().a(deviceAddress, upgradeFile, upgradeCallback);
				}
			}
		} else {
			// startScan(5, 3) returning false ends reconnecting: the session is cleaned, reset,
			// and deviceInfo is reported to the callback.
			boolean result = super.startScan(5, 3);
			if (result == false) {
				String content = String.format("resume scanning=" + reconnectCount + "; lastCacheTime:"
						+ getLastCacheTime() + "; from[%s]", deviceAddress);
				LogInfo logInfo = getGeneralLogInfo(deviceAddress, content, LogType.Cancel_Reconnect, null, true);
				printLogMessage(logInfo);
				cleanupDisconnect(DisconnectStatus.REQUEST);
				resetConnection();
				this.getCallback().a(deviceInfo, this);
				needReturn = true;
			} else {
				needReturn = false;
			}
			if (needReturn == false) {
				// A null workThread means the session was stopped while this worker ran, so
				// nothing more may be scheduled.
				if (workThread == null)
					return;// the operation was terminated..
				cancelTimeoutTask();
				String errorMessage = getStatusText();
				AbnormalLogger.a().a(deviceAddress, LogType.Abnormal_Disconnect, true, errorMessage, null);
				// wait a few seconds before posting the reconnect task
				this.syncStatus = SyncStatus.FREE;
				try {
					// timeoutFlag is cleared before the five-second wait, so if it is set during
					// the wait, the post below is skipped.
					timeoutFlag = false;
					Thread.sleep(5000);
					if (workThread == null)
						return;// the operation was terminated..
					if (timeoutFlag)
						return;
					handler.post(reconnectTask);
				} catch (InterruptedException e) {
					AbnormalLogger.a().a(deviceAddress, LogType.Warning_Message, false,
							"failed to reconnect device,has excception when thread sleep...", null);
					e.printStackTrace();
					if (workThread == null)
						return;// the operation was terminated..
					if (timeoutFlag)
						return;
					handler.postDelayed(reconnectTask, 5000);
				}
			}
		}
	}

	// Drains the pending write queue on teardown. Unsent push writes are reported to the push
	// callback with code 24, and all other entries are dropped; a null or empty queue leaves the
	// queue untouched and skips clearQueue.
	private void flushWriteQueue() {
		CommandPacket sessionStart = null;
		Queue recoveryQueue = getPendingQueue();
		boolean restoreList = recoveryQueue != null && recoveryQueue.size() != 0;
		if (restoreList) {
			// The loop takes entries until the queue is empty. clearQueue below then resets the
			// queue state.
			while (recoveryQueue.size() != 0) {
				BluetoothGattMessage msg = (BluetoothGattMessage) recoveryQueue.remove();
				if (msg == null) {
					continue;
				}
				// Only write-characteristic messages carry a command packet; other kinds of
				// message are discarded without a report.
				if (CharacteristicStatus.WRITE_CHARACTERISTIC == msg.c()) {
					sessionStart = msg.d();
					if (sessionStart == null) {
						continue;
					}
					// report pending push commands that were not sent to the push callback
					if ((ProtocolType.A5 == protocolType && ResponseType.RESPONSE_PUSH_COMMAND == sessionStart.a())
							|| ((ProtocolType.WECHAT_CALL_PEDOMETER == protocolType
									|| ProtocolType.WECHAT_PEDOMETER == protocolType)
							&& PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER == sessionStart.c())) {
						getPushCallback().a(deviceAddress, sessionStart.c(), 24);
						continue;
					} else {
						continue;
					}

				}
			}
			clearQueue();
		}
	}

	// Handles the sports-mode notify. It parses the payload, only logs for request type 1, answers
	// request type 2 with an encoded data confirm, and ignores any other type.
	private void handleSportsModeNotify(DataPacket dataPacket) {
		LogInfo logInfo = null;
		String data = dataPacket.g();
		// When the session key is "AA01", the first four hex characters are removed before
		// parsing, as handleCallbackPacket also does; for "AA01FF10" the parser sees "FF10".
		if ("AA01".equalsIgnoreCase(dataPacket.k())) {
			data = new String(dataPacket.g().substring(4));
		}
		sportNotify = PedometerDataUtil.a(data);
		// A failed parse leaves sportNotify null, and nothing is sent back to the device.
		if (sportNotify == null) {
			logInfo = getGeneralLogInfo(deviceAddress, "failed to parse sports mode,has exception...",
					LogType.Warning_Message, null, false);
			printLogMessage(logInfo);
			return;
		}
		String source = dataPacket.c();
		if (sportNotify.getRequestType() == 1) {
			logInfo = getGeneralLogInfo(this.deviceAddress, "waiting for gps state and positioning confirm......",
					LogType.Warning_Message, null, false);
			printLogMessage(logInfo);
		} else if (sportNotify.getRequestType() == 2) {
			logInfo = getGeneralLogInfo(this.deviceAddress, "response sport status notify...", LogType.Warning_Message,
					null, false);
			printLogMessage(logInfo);
			byte[] rawData = PacketEncoder.a(sportNotify, null);
			// The reply is framed with the incoming packet's source and the current session key,
			// so it answers the same channel the notify came in on.
			byte[] bytesData = packetBuilder.a(source, rawData, this.sessionKey);
			sendPacketForProtocol(bytesData, false, PacketProfile.PACKET_RESPONSE_COMMAND,
					ResponseType.RESPONSE_A5_DATA_CONFIRM);
		}
	}

	// Runs one workflow step. Steps that send something rely on sendPacketForProtocol or
	// proceedWorkflow to advance the queue, and any unknown step cancels the session.
	private void handleFlowStep(SyncStep flowStatus) {
		if (flowStatus == null) {
			LogInfo logInfo = getGeneralLogInfo(deviceAddress, "failed to handle protocol step,is null",
					LogType.Warning_Message, null, true);
			printLogMessage(logInfo);
			return;
		}
		switch (flowStatus) {
		case CONNECT_DEVICE: {
			// CONNECT_DEVICE has no work of its own, so it recurses into the next step at once.
			flowStatus = getNextStep();
			handleFlowStep(flowStatus);
		}
			break;
		case SET_INDICATE_FOR_CHARACTERISTICS: {
			// Enabling characteristics begins a fresh handshake, so the session key and the
			// auth/enable flags are cleared; handleCharacteristicNotify and handleAuthPacket set
			// them again.
			this.sessionKey = null;
			this.characteristicEnabled = false;
			this.authReceived = false;
			this.sentFlag = false;
			List<String> initializeList = null;
			Queue enabledList = null;
			if (CallServiceManager.a().e(deviceAddress)) {
				this.serviceType = GattServiceType.CALL_SERVICE;
			}
			// In the user-defined case the queue is built with USER_DEFINED first and only then is
			// serviceType widened to ALL. Reversing those two lines would build the wrong queue.
			if (userDefinedService) {
				serviceType = GattServiceType.USER_DEFINED;
				Queue list = AddressUtils.a(this.gattService.e(), this.serviceType);
				serviceType = GattServiceType.ALL;
				characteristicEnabled = true;
				enabledList = list;
			} else if ((GattServiceType.CALL_SERVICE == this.serviceType)
					|| (GattServiceType.USER_DEFINED == this.serviceType)) {
				Queue list = AddressUtils.a(this.gattService.e(), this.serviceType);
				enabledList = list;
			}
			sendCharacteristics(initializeList, enabledList);
		}
			break;
		case WRITE_AUTH_RESPONSE: {
			// A5 login reply: status "01" encoded with the session key and framed with the source
			// of lastPacket, which handleDataPacket must have set.
			Logger.a(this, "Reply logon request..........", 3);
			byte[] data = PacketEncoder.a("01", this.sessionKey);
			String source = lastPacket.c();
			byte[] rawData = packetBuilder.a(source, data, this.sessionKey);
			sendPacketForProtocol(rawData, false, PacketProfile.PACKET_RESPONSE_COMMAND,
					ResponseType.RESPONSE_A5_AUTH);
		}
			break;
		case WRITE_AUTH_RESPONSE_FOR_WECHAT: {
			// WeChat auth and init replies are already sent in handleAuthPacket, so these steps
			// only advance the queue.
			proceedWorkflow();
		}
			break;
		case WRITE_INIT_RESPONSE_FOR_WECHAT: {
			proceedWorkflow();
		}
			break;
		case WAITING_TO_RECEIVE_DATA: {
			Logger.a(this, "waiting to receive the measure data ...", 2);
		}
			break;

		default:
			Logger.a(this, "Error,failed to handle next working flow..." + this.getStatusText(), 3);
			// CANCEL, unlike REQUEST, makes cleanupDisconnect run handleDisconnect.
			cleanupDisconnect(DisconnectStatus.CANCEL);
			break;
		}

	}

	// Sends each encoded WeChat packet on the WeChat write characteristic after stripping square
	// brackets, so "[FE01]" goes out as "FE01". A null or empty list sends nothing.
	private void sendWechatList(List<String> list, ResponseType packetType) {
		if (list != null && list.size() > 0) {
			UUID serviceUUID = BleUuids.PEDOMETER_SERVICE_UUID_WECHAT;
			UUID requestUUID = BleUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
			int i = 0;
			while (i < list.size()) {
				String pkt = list.get(i).toString().replace("[", "").replace("]", "");
				sendPhoneStateMessageData(pkt, serviceUUID, requestUUID, 2, PacketProfile.PACKET_RESPONSE_COMMAND,
						packetType);
				i++;
			}
		}
	}

	// Reports a heart-rate request result once: success passes the device address, and failure
	// passes the code (24 on disconnect, 28 on timeout). The listener is then dropped, so later
	// calls do nothing.
	private void notifyHeartRateSyncState(boolean status, int errorCode) {
		if (null == heartRateListener) {
			return;
		}
		String content = "callback realtime heart rate sync state=" + status + "[" + errorCode + "]";
		LogInfo logInfo = getSupperLogInfo(this.deviceTag, content, LogType.Callback_Message, null, true);
		printLogMessage(logInfo);
		if (status) {
			heartRateListener.onSuccess(this.deviceAddress);
		} else {
			heartRateListener.onFailure(errorCode);
		}
		heartRateListener = null;
	}

	// Pushes a call event over the ANCS write characteristic. A RINGING state sends the hex
	// packets built from the number, any other state sends a fixed six-byte packet, and the
	// workflow advances only when sentFlag is already true.
	private void sendPhoneStateMessage(String callNumber, PhoneState phoneState) {
		UUID serviceUUID = BleUuids.PEDOMETER_ANCS_SERVICE_UUID;
		UUID requestUUID = BleUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
		ResponseType responseType = ResponseType.RESPONSE_CALL_MESSAGE;
		PacketProfile packetProfile = PacketProfile.PUSH_CALL_MESSAGE;
		if (phoneState == PhoneState.RINGING) {
			List<String> datas = GattWriter.b(callNumber);
			// No packets for the number means nothing is sent and the workflow is not advanced.
			if (datas == null) {
				String content = "Warning,failed to send telephony call message to device..reason call message"
						+ datas;
				Logger.a(this, content, 1);
				return;
			}
			ErrorRecord record = new ErrorRecord();
			record.a(System.currentTimeMillis());
			record.a(1);
			for (String pkt : datas) {
				// Each returned string is hex, decoded to bytes before sending; two characters
				// make one byte.
				byte[] rawData = ByteUtils.decodeHex(pkt.toCharArray());
				sendPacket(rawData, serviceUUID, requestUUID, 2, packetProfile, responseType);
			}
			if (sentFlag == false) {
				return;
			}
		} else {
			byte[] rawData = new byte[] { 1, 4, 1, 2, 0, 3 };
			sendPacket(rawData, serviceUUID, requestUUID, 2, packetProfile, responseType);
			if (sentFlag == false) {
				return;
			}
		}
		proceedWorkflow();
	}

	// Chooses the write characteristic and sends, then advances the workflow. ANCS is used when
	// asked for; otherwise A5 and the three WeChat types each have their own service. For other
	// protocol types the UUIDs stay null and are still passed on. It is synchronized with
	// handlePushCommand.
	@SuppressLint(value = "InlinedApi")
	synchronized private void sendPacketForProtocol(byte[] rawData, boolean askForANCService,
			PacketProfile packetType, ResponseType responseType) {
		UUID serviceUUID = null, requestUUID = null;
		if (askForANCService) {
			serviceUUID = BleUuids.PEDOMETER_ANCS_SERVICE_UUID;
			requestUUID = BleUuids.PEDOMETER_ANCS_WRITE_CHARACTERISTIC_UUID;
		} else {
			if (protocolType == ProtocolType.A5) {
				serviceUUID = BleUuids.PEDOMETER_SERVICE_UUID_A5;
				requestUUID = BleUuids.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID;
			} else if ((protocolType == ProtocolType.WECHAT_PEDOMETER)
					|| (protocolType == ProtocolType.WECHAT_CALL_PEDOMETER)
					|| (protocolType == ProtocolType.WECHAT_WEIGHT_SCALE)) {
				serviceUUID = BleUuids.PEDOMETER_SERVICE_UUID_WECHAT;
				requestUUID = BleUuids.PEDOMETER_WECHAT_WRITE_CHARACTERISTIC_UUID;
			}
		}
		sendPacket(rawData, serviceUUID, requestUUID, 2, packetType, responseType);
		proceedWorkflow();
	}

	// After a characteristic event, the heart-rate measurement UUID settles a pending heart-rate
	// request. Anything else continues the workflow, from SET_INDICATE_FOR_CHARACTERISTICS again
	// when the user-defined service was requested, or from the next step otherwise.
	private void handleHeartRateCharacteristic(CharacteristicStatus status, UUID receivedUUID, UUID targetUUID) {
		if (targetUUID != null && targetUUID.equals(BleUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID)) {
			notifyHeartRateSyncState(true, 0);
			proceedWorkflow();
		} else {
			SyncStep nextStep;
			if (userDefinedService) {
				nextStep = SyncStep.SET_INDICATE_FOR_CHARACTERISTICS;
				this.syncStep = nextStep;
			} else {
				nextStep = this.getNextStep();
			}
			// continue feeding the work flow with the given step
			this.handleFlowStep(nextStep);
		}
	}

	// Stores the new state and reports it. On failure or disconnect it marks the call service
	// unavailable and fails any pending heart-rate request with code 24.
	private void handleConnectStateChange(DeviceConnectState connectState) {
		setConnectState(connectState);
		/*
		 * cancel pending realtime heart rate sync request once the connection
		 * was interrupted....
		 */
		if (DeviceConnectState.CONNECTED_FAILED == connectState
				|| DeviceConnectState.DISCONNECTED == connectState) {
			if (null != this.getCallback()) {
				this.getCallback().a(deviceAddress, CallerServiceState.UNAVAILABLE);
			}
			// While syncing at SET_INDICATE_FOR_CHARACTERISTICS or CONNECT_DEVICE, the method
			// returns here, so the heart-rate listener is kept and the state callback below is not
			// called.
			if (this.syncStatus == SyncStatus.SYNCING && syncStep == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
				return;
			} else if (this.syncStatus == SyncStatus.SYNCING && syncStep == SyncStep.CONNECT_DEVICE) {
				return;
			} else {
				notifyHeartRateSyncState(false, 24);
			}
		}
		/* notify the callback of the connection state change */
		if (DeviceConnectState.CONNECTED_SUCCESS == connectState
				|| DeviceConnectState.DISCONNECTED == connectState
				|| DeviceConnectState.CONNECTED_FAILED == connectState
				|| DeviceConnectState.CONNECTING == connectState) {
			if (this.getCallback() != null) {
				this.getCallback().a(this.getAddress(), connectState, this);
			}
		}
	}

	// Sends a call-reminder push. Under the WeChat call protocol the first data byte is replaced
	// with 0x92 and the list is sent on the WeChat path; under A5 the data is framed with "8000".
	// Other protocols send nothing.
	private void handleRemindPushCommand(PushCommand pushObject) {
		byte[] data = pushObject.d();
		if (ProtocolType.WECHAT_CALL_PEDOMETER == protocolType) {
			// 0x92 marks a call reminder packet
			data[0] = (byte) 0x92;
			List<String> responseList = AlarmPacketUtils.c(data);
			this.sendWechatList(responseList, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
			proceedWorkflow();
		} else if (ProtocolType.A5 == protocolType) {
			String protocolVersion = "8000";
			byte[] rawData = packetBuilder.a(protocolVersion, data, this.sessionKey);
			sendPacketForProtocol(rawData, false, PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER,
					ResponseType.RESPONSE_PUSH_COMMAND);
		}
	}

	// Answers one A5 data packet. The profile comes from the command's hex value, and an unknown
	// profile is dropped before lastPacket and sessionKey change. A valid packet updates both and
	// gets one reply.
	@SuppressLint(value = "InlinedApi")
	private void handleDataPacket(DataPacket dataPacket) {
		String cmdValue = dataPacket.b();
		String source = dataPacket.c();
		PacketProfile packetProfile = GattWriter.a(cmdValue);
		if (packetProfile == PacketProfile.EXCEPTION) {
			String content = String.format("failed to parse data package command,has exception...%s",
					dataPacket.toString());
			LogInfo logInfo = getGeneralLogInfo(deviceAddress, content, LogType.Warning_Message, null, true);
			printLogMessage(logInfo);
			return;
		}
		// The command is hex, so "0A" parses to 10, which is compared with each profile's command
		// value.
		int cmdInt = Integer.parseInt(cmdValue, 16);
		this.lastPacket = dataPacket;
		this.sessionKey = dataPacket.k();
		byte[] rawData = null;
		if (PacketProfile.PEDOMETER_DEVIE_INFO.getCommndValue() == cmdInt) {
			PedometerUserInfo userInfo = PushCentre.a().d(deviceAddress);
			// With no user info stored for this address, PacketEncoder.e() provides the values
			// sent back.
			if (userInfo == null) {
				userInfo = PacketEncoder.e();
			}
			rawData = PacketEncoder.b(userInfo);
			byte[] bytesData = packetBuilder.a(source, rawData, this.sessionKey);
			this.sendPacketForProtocol(bytesData, false, PacketProfile.PACKET_RESPONSE_COMMAND,
					ResponseType.RESPONSE_A5_DATA_CONFIRM);
		} else if (PacketProfile.SPORTS_MODE_NOTIFY.getCommndValue() == cmdInt) {
			handleSportsModeNotify(dataPacket);
		} else {
			// Any other command gets a generic "01" confirm that echoes its own command value.
			rawData = PacketEncoder.b("01", cmdValue);
			byte[] bytesData = packetBuilder.a(source, rawData, this.sessionKey);
			this.sendPacketForProtocol(bytesData, false, PacketProfile.PACKET_RESPONSE_COMMAND,
					ResponseType.RESPONSE_A5_DATA_CONFIRM);
		}
	}

	// Handles a characteristic event in three cases. The heart-rate UUID settles the heart-rate
	// request, and a recorded upgrade is handed to UpgradeCentre. Any other event marks the enable
	// writes done (sentFlag) and, if the login packet has already arrived, runs the auth reply
	// step.
	private void handleCharacteristicNotify(CharacteristicStatus status, UUID receivedUUID, UUID targetUUID) {
		if (targetUUID != null && targetUUID.equals(BleUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID)) {
			notifyHeartRateSyncState(true, 0);
			proceedWorkflow();
		} else if (DeviceUpgradeStatus.UPGRADING == upgradeStatus && null != upgradeFile && null != upgradeListener) {
			LogInfo logInfo = getGeneralLogInfo(deviceAddress, "send upgrade notification from sync worker...",
					LogType.Upgrade_Message, null, true);
			printLogMessage(logInfo);
			UpgradeCentre.a().a(deviceAddress, upgradeFile, upgradeCallback);
		} else {
			sentFlag = true;
			// Pairs with handleAuthPacket: if 10001 arrived before the enables finished, the auth
			// reply is sent from here; otherwise it is sent from there.
			if (authReceived && this.syncStep == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
				syncStep = this.getNextStep();
				if (syncStep == SyncStep.WRITE_AUTH_RESPONSE || syncStep == SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
					this.handleFlowStep(syncStep);
				}
			}
		}
	}

	// Sends an alarm-clock push. Under the WeChat call protocol it uses the command's own list, or
	// the default list when that is empty, and reports the alarm profile to the push callback on
	// the call service. Under A5 it frames the data with "8000".
	private void handlePushCommandWechat(PushCommand pushObject) {
		if (ProtocolType.WECHAT_CALL_PEDOMETER == protocolType) {
			List<String> rawData = null;
			if (pushObject.c() != null && pushObject.c().size() != 0) {
				rawData = pushObject.c();
			} else {
				rawData = AlarmPacketUtils.b();
			}
			sendWechatList(rawData, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
			this.proceedWorkflow();
			if (callServiceEnabled && this.serviceType == GattServiceType.CALL_SERVICE) {
				getPushCallback().a(deviceAddress, PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER);
			}
		} else if (ProtocolType.A5 == protocolType) {
			String protocolVersion = "8000";
			byte[] pushData = packetBuilder.a(protocolVersion, pushObject.d(), this.sessionKey);
			sendPacketForProtocol(pushData, false, pushObject.e(), ResponseType.RESPONSE_PUSH_COMMAND);
		}
	}

	// Forwards a parsed packet taken from handleMessage (arg1 == 1). Config uploads and reminder
	// confirms go to the push callback; everything else goes to the session callback.
	private void handleCallbackPacket(DataPacket obj) {
		LogInfo logInfo = null;
		if (obj == null) {
			logInfo = getGeneralLogInfo(deviceAddress, "failed to call back data package,is null...",
					LogType.Warning_Message, null, true);
			printLogMessage(logInfo);
			return;
		}
		PacketProfile packetProfile = GattWriter.a(obj.b());
		if (packetProfile == PacketProfile.EXCEPTION) {
			logInfo = getGeneralLogInfo(deviceAddress, "failed to call back data package,has exception...",
					LogType.Warning_Message, null, true);
			printLogMessage(logInfo);
			return;
		}
		String data = obj.g();
		boolean hasCrc = "AA01".equalsIgnoreCase(obj.k());
		// As in handleSportsModeNotify, the "AA01" session key means four leading hex characters
		// come off before the payload is read.
		if (hasCrc) {
			data = data.substring(4);
		}
		if (packetProfile == PacketProfile.UPLOAD_DEVICE_CONFIG_INFO) {
			// Characters 2 to 4 (the second byte) select the config type; in "0103..." the type is
			// read from "03".
			DeviceConfigInfoType configInfoType = PedometerDataUtil.h(data.substring(2, 4));
			getPushCallback().a(this.deviceAddress, data, configInfoType);
		} else if (PacketProfile.KCHIING_REMINDER_CONFIRM == packetProfile) {
			// reminder confirm,KCHING reminder
			byte[] cmds = ByteUtils.hexToBytes(data);
			int reminderId = 0;
			boolean sendNextData = false;
			// The third byte decides the reminder outcome. A value of 1 asks for the next
			// reminder; any other value is reported as the reminder id, so 0x05 reports 5. With
			// fewer than three bytes, id 0 is reported.
			if (cmds != null && cmds.length >= 3) {
				reminderId = ByteUtils.unsignedByte(cmds[2]);
				sendNextData = cmds[2] == 1;
			}
			if (sendNextData) {
				getPushCallback().a(this.deviceAddress, PacketProfile.PUSH_KCHIING_REMINDER);
			} else {
				getPushCallback().a(this.deviceAddress, PacketProfile.PUSH_KCHIING_REMINDER, reminderId);
			}
		} else {
			if (null != this.getCallback()) {
				this.getCallback().a(this.deviceInfo, data, packetProfile);
			}
		}
	}

	// Common teardown. It clears base status and drops both listeners without calling them, then
	// reports unsent pushes through flushWriteQueue and marks the call service unavailable.
	// handleDisconnect runs for every status except REQUEST.
	@SuppressLint(value = "NewApi")
	private void cleanupDisconnect(DisconnectStatus statusCode) {
		super.clearStatus();
		heartRateListener = null;
		voltageListener = null;
		this.userDefinedService = false;
		flushWriteQueue();
		if (characteristicEnabled) {
			// characteristicEnabled is cleared only when a callback exists to be told, so without
			// a callback it stays true.
			if (getCallback() != null) {
				characteristicEnabled = false;
				this.getCallback().a(this.deviceAddress, CallerServiceState.UNAVAILABLE);
			}
		}
		if (DisconnectStatus.REQUEST != statusCode) {
			handleDisconnect(statusCode);
		}
		PushCentre.a().h(deviceAddress);
	}

	// Replies to a WeChat data packet with user info. Height is scaled by 100 (1.75 becomes 175.0)
	// and gender is always 0. Without stored info, the command value itself is sent as the
	// payload.
	private void handleUserInfoWrite(DataPacket dataPakcet) {
		List<String> responseList = null;
		LogInfo logInfo = null;
		String packetCommand = dataPakcet.b();
		PedometerUserInfo userInfo = PushCentre.a().d(deviceAddress);
		if (userInfo != null) {
			float weight = userInfo.getWeight();
			float height = userInfo.getHeight() * 100;
			int stepsTarget = userInfo.getWeekTargetSteps();
			int gender = 0;
			String rawData = AlarmPacketUtils.a(packetCommand, weight, height, stepsTarget, gender);
			responseList = AlarmPacketUtils.b(dataPakcet.c(), true, rawData);
			String content = String.format("write user info{height=%s, weight=%s, stepsTarget=%s}, cmd=%s", height,
					weight, stepsTarget, packetCommand);
			logInfo = getSupperLogInfo(deviceTag, content, LogType.Operating_Msg, null, true);
		} else {
			responseList = AlarmPacketUtils.b(dataPakcet.c(), true, packetCommand);
			String content = "write default user info = " + packetCommand;
			logInfo = getSupperLogInfo(deviceTag, content, LogType.Operating_Msg, null, true);
		}
		printLogMessage(logInfo);
		sendWechatList(responseList, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
	}

	// Routes an accepted push by profile. ANCS and call messages need characteristicEnabled,
	// alarms and reminders have their own handlers, and everything else is framed with "8000". A
	// profile not allowed for the protocol and service is reported with code 8.
	synchronized private void handlePushCommand(PushCommand pushCommand) {
		LogInfo logInfo = null;
		PacketProfile packetProfile = pushCommand.e();
		boolean isSupport = ProtocolResolver.a(protocolType, serviceType, packetProfile);
		if (isSupport) {
			if (PacketProfile.PUSH_ANCS_MESSAGE == packetProfile) {
				// The ANCS and call branches log and return without telling the push callback;
				// only the unsupported branch reports a code.
				if (characteristicEnabled == false) {
					logInfo = getGeneralLogInfo(deviceAddress,
							"no permission to send ancs message to device,characteristic no enable...",
							LogType.Warning_Message, null, true);
					printLogMessage(logInfo);
					return;
				}
				sendPacketForProtocol(pushCommand.d(), true, packetProfile, ResponseType.RESPONSE_CALL_MESSAGE);
			} else if (PacketProfile.PUSH_CALL_MESSAGE == packetProfile) {
				if (characteristicEnabled == false) {
					logInfo = getGeneralLogInfo(deviceAddress,
							"no permission to send call message to device,characteristic no enable...",
							LogType.Warning_Message, null, true);
					printLogMessage(logInfo);
					return;
				}
				PhoneStateMessage phoneMessage = pushCommand.b();
				sendPhoneStateMessage(phoneMessage.getCallNumber(), phoneMessage.getPhoneState());
			} else if (PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER == packetProfile) {
				handlePushCommandWechat(pushCommand);
			} else if (PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER == packetProfile) {
				this.handleRemindPushCommand(pushCommand);
			} else {
				String protocolVersion = "8000";
				// A config query expects a query response, and every other push expects a
				// push-command response.
				ResponseType responseType = PacketProfile.QUERY_DEVICE_CONFIG_INFO == packetProfile ? ResponseType.RESPONSE_QUERY_MESSAGE
						: ResponseType.RESPONSE_PUSH_COMMAND;
				byte[] pushData = packetBuilder.a(protocolVersion, pushCommand.d(), this.sessionKey);
				sendPacketForProtocol(pushData, false, packetProfile, responseType);
			}
		} else {
			String content = String.format(
					"no permission to write push command to device with protocol =" + this.protocolType, "");
			logInfo = getPrintLogInfo(content, 1);
			printLogMessage(logInfo);
			getPushCallback().a(this.deviceAddress, packetProfile, 8);
			return;
		}
	}

	// Handles WeChat packets by type code: 10001 login, 10003 init, 10002 data; any other code is
	// ignored. Login or data that arrives at the wrong step falls through to the log at the end
	// and cancels the session.
	private void handleAuthPacket(DataPacket dataPacket) {
		String content = "";
		LogInfo logInfo = null;
		LogType logType = LogType.Operating_Msg;
		if (10001 == dataPacket.l()) {
			// Login packet was received
			List<String> responseList = AlarmPacketUtils.b(dataPacket.c());
			sendWechatList(responseList, ResponseType.RESPONSE_WECHAT_AUTH);
			authReceived = true;
			// If the characteristic enables have not finished, the auth reply waits;
			// handleCharacteristicNotify sends it once sentFlag is set.
			if (!sentFlag) {
				return;
			}
			syncStep = getNextStep();
			if (syncStep == SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
				this.handleFlowStep(syncStep);
				return;
			}
			content = "next step is error when receive auth pqcket >> " + this.getStatusText();
			logType = LogType.Program_Exception;
		} else if (10003 == dataPacket.l()) {
			// init packet received, reply with the init response
			initialized = true;
			// CONNECTED_SUCCESS is reported before the init reply is sent, and the workflow moves
			// on only when the current step is WRITE_INIT_RESPONSE_FOR_WECHAT.
			handleConnectStateChange(DeviceConnectState.CONNECTED_SUCCESS);
			List<String> responseList = AlarmPacketUtils.c(dataPacket.c());
			sendWechatList(responseList, ResponseType.RESPONSE_WECHAT_INIT);
			syncStep = this.syncStep;
			if (syncStep != SyncStep.WRITE_INIT_RESPONSE_FOR_WECHAT) {
				return;
			}
			this.handleFlowStep(syncStep);
			return;
		} else if (10002 == dataPacket.l()) {
			// handle received data command
			if (syncStep == SyncStep.WRITE_INIT_RESPONSE_FOR_WECHAT) {
				syncStep = this.getNextStep();
			}
			if (syncStep == SyncStep.WAITING_TO_RECEIVE_DATA) {
				PacketProfile packetProfile = AlarmPacketUtils.d(dataPacket.b());
				if (PacketProfile.PEDOMETER_DATA_80 == packetProfile || PacketProfile.PEDOMETER_DATA_C7 == packetProfile) {
					// reply with the user info and pass the data to the callback
					handleUserInfoWrite(dataPacket);
					proceedWorkflow();
					if (getCallback() != null) {
						this.getCallback().a(this.deviceInfo, dataPacket.g(), packetProfile);
					}
				} else if (PacketProfile.PEDOMETER_DATA_8C == packetProfile) {
					String content_2 = dataPacket.g();
					// For 8C the second byte selects the alarm type, and "92" marks a call
					// reminder, the same value handleRemindPushCommand writes into its data.
					String typeData = content_2.substring(2, 4);
					List<String> responseList = AlarmPacketUtils.a(dataPacket.c(), true, dataPacket.b(), typeData);
					PacketProfile alarmType = PacketProfile.PUSH_ALARM_CLOCK_TO_PEDOMETER;
					if ("92".equalsIgnoreCase(typeData)) {
						alarmType = PacketProfile.PUSH_CALLS_TO_REMIND_TO_PEDOMETER;
					}
					getPushCallback().a(this.deviceAddress, alarmType);
					sendWechatList(responseList, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
					proceedWorkflow();
				} else {
					List<String> responseList = AlarmPacketUtils.b(dataPacket.c(), true, dataPacket.b());
					sendWechatList(responseList, ResponseType.RESPONSE_WECHAT_DATA_CONFIRM);
					if (getCallback() != null) {
						this.getCallback().a(this.deviceInfo, dataPacket.g(), packetProfile);
					}
					proceedWorkflow();
				}
				return;
			} else {
				content = "no login packet were received,reject connection  >> " + this.getStatusText();
				logType = LogType.Warning_Message;
			}
		} else {
			return;
		}
		logInfo = getGeneralLogInfo(deviceAddress, content, logType, null, false);
		printLogMessage(logInfo);
		cleanupDisconnect(DisconnectStatus.CANCEL);
	}

	// Starts with no queues, no cached voltage, the call service off and an UNKNOWN heart-rate
	// state.
	public PedometerSession(String device, LsDeviceInfo info, Context context) {
		super(device);
		super.init(device, info, context);
		reconnectCount = 0;
		callServiceEnabled = false;
		pendingQueue = null;
		fallbackQueue = null;
		characteristicEnabled = false;
		voltage = null;
		heartRateSyncState = RealtimeHeartRateDataSyncState.UNKNOWN;

	}

	// A user-requested disconnect uses REQUEST, so handleDisconnect is skipped. The upgrade fields
	// are left as they are, which lets upgradeDevice disconnect and keep its recorded upgrade.
	@Override
	public void disconnect() {
		super.resetConnection();
		super.clearPending();
		cleanupDisconnect(DisconnectStatus.REQUEST);
		heartRateSyncState = RealtimeHeartRateDataSyncState.UNKNOWN;
	}

	// Tries a new connection. It is refused during an upgrade and stops if scanning cannot resume;
	// otherwise it counts the attempt and connects through the cached BluetoothDevice or by
	// address. Exceptions are logged and not rethrown.
	@Override
	public void reconnectDevice() {
		try {
			if (DeviceUpgradeStatus.UPGRADING == upgradeStatus && null != upgradeFile && null != upgradeListener) {
				reconnectPending = true;
				String content = "no permission to reconnect device,upgrade status error >> " + upgradeStatus;
				LogInfo logInfo = getSupperLogInfo(deviceAddress, content, LogType.Reconnect_Message, null, false);
				printLogMessage(logInfo);
				return;
			}
			boolean bluetoothEnabled = BluetoothManager2.a().e();
			if (!bluetoothEnabled) {
				// A Bluetooth state of 255 runs the reconnect worker, but the method still logs
				// the failure and returns afterwards.
				if (LsBleManager.currentBluetoothState == 255) {
					String content = "bluetooth state reset=" + LsBleManager.currentBluetoothState + "; init reconnect["
							+ deviceAddress + "]";
					LogInfo logInfo = getGeneralLogInfo(deviceAddress, content, LogType.Reconnect_Message, null, true);
					printLogMessage(logInfo);
					runReconnectWorker();
				}
				String content = "failed to reconnect device,bluetooth unavailiable=" + LsBleManager.currentBluetoothState;
				LogInfo logInfo = getSupperLogInfo(deviceAddress, content, LogType.Reconnect_Message, null, false);
				printLogMessage(logInfo);
				return;
			}
			boolean result = super.startScan(5, 3);
			if (result == false) {
				String content = "resume scanning=" + reconnectCount + " ;lastCacheTime:" + getLastCacheTime()
						+ "; from[" + deviceAddress + "]";
				LogInfo logInfo = getGeneralLogInfo(deviceAddress, content, LogType.Cancel_Reconnect, null, true);
				printLogMessage(logInfo);
				cleanupDisconnect(DisconnectStatus.REQUEST);
				resetConnection();
				// The callback is not null-checked here, unlike most other calls to it.
				getCallback().a(this.deviceInfo, this);
				return;
			}
			this.resetState();
			this.reconnectPending = false;
			this.reconnectCount++;
			String debugInfo = "reconnect syncing device[" + deviceAddress + "]; count=" + reconnectCount;
			Logger.a(this, debugInfo, 1);
			AbnormalLogger.a().a(deviceAddress, LogType.Reconnect_Message, true, debugInfo, null);
			Queue enableList = ProtocolMapper.a(this.deviceInfo);
			BluetoothDevice device = BluetoothManager2.a().a(deviceAddress);
			if (device != null) {
				// connectDevice refuses unless syncStatus is FREE, so passing this.syncStatus only
				// goes through when it is FREE.
				connectDevice(device, enableList, this.callServiceEnabled, this.syncStatus);
			} else {
				connectDeviceByAddress(this.deviceAddress, enableList, SyncStatus.SYNCING);
			}
		} catch (Exception e) {
			e.printStackTrace();
			AbnormalLogger.a().a(deviceAddress, LogType.Warning_Message, false,
					"failed to reconnect device,has exception...", null);
		}
	}

	// Handles a connect timeout. It is ignored once connected or with Bluetooth off; otherwise it
	// stops the attempt, frees the status and posts a reconnect after five seconds unless the
	// session stopped or timeoutFlag was set.
	@Override
	public void handleConnectTimeout() {
		boolean resumeStatus = false;
		try {
			if (DeviceConnectState.CONNECTED_SUCCESS == connectState) {
				String content = "no permission to cancel device connection,state=" + this.connectState;
				LogInfo logInfo = getAdvancedLogInfo(deviceAddress, content, LogType.Warning_Message, null, true);
				printLogMessage(logInfo);
				return;
			}
			resumeStatus = BluetoothManager2.a().e();
			if (resumeStatus == false) {
				LogInfo logInfo = getSupperLogInfo(deviceAddress, "unhandle connection request,bluetooth status error..", 
						LogType.Warning_Message, null, false);
				printLogMessage(logInfo);
				return;
			}
			stopConnection();
			cancelTimeoutTask();
			this.syncStatus = SyncStatus.FREE;
			try {
				timeoutFlag = false;
				Thread.sleep(5000);
				if (workThread == null)
					return;// the operation was terminated..
				if (timeoutFlag)
					return;
				// Triples the count: 1 becomes 3 and 2 becomes 6. Tripling keeps even counts even
				// and odd counts odd, so the reconnectCount % 2 check in the connect methods gives
				// the same result.
				reconnectCount = reconnectCount * 2 + reconnectCount;
				handler.post(reconnectTask);
			} catch (InterruptedException e) {
				AbnormalLogger.a().a(deviceAddress, LogType.Warning_Message, false,
						"failed to reconnect device,has excception when thread sleep...", null);
				e.printStackTrace();
				if (workThread == null)
					return;// the operation was terminated..
				if (timeoutFlag)
					return;
				handler.postDelayed(reconnectTask, 5000);
			}
		} catch (Exception e) {
			printLogMessage(getAdvancedLogInfo(deviceAddress, "faield to handle connection time out,has exception...",
					LogType.Warning_Message, null, false));
			e.printStackTrace();
			return;
		}
	}

	// Only on the call service, once connected and waiting for data, this turns on the A501 and
	// FEC8 characteristics. userDefinedService makes the following characteristic event restart
	// the enable step.
	public void enableMeasuredDataCharacteristic() {
		if (getConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
			printLogMessage(getPrintLogInfo("failed to enable measured data character,not connect...", 1));
			return;
		}
		if (GattServiceType.CALL_SERVICE == this.serviceType && syncStep == SyncStep.WAITING_TO_RECEIVE_DATA) {
			// CONNECTED_GATT is stored directly and is not one of the states
			// handleConnectStateChange forwards.
			setConnectState(DeviceConnectState.CONNECTED_GATT);
			printLogMessage(getGeneralLogInfo(deviceAddress, "enable data character,start sync data now....",
					LogType.Warning_Message, null, true));
			this.userDefinedService = true;
			List<String> defaultEnabledList = new ArrayList<String>();
			defaultEnabledList.add("A501");
			defaultEnabledList.add("FEC8");
			enableList(defaultEnabledList, this.gattService.g());
		} else {
			String content = "no permission to enable measured data character,type =" + this.serviceType + "; flow >>"
					+ syncStep;
			LogInfo logInfo = getGeneralLogInfo(deviceAddress, content, LogType.Warning_Message, null, false);
			printLogMessage(logInfo);
		}
	}

	// Sets the count to 2, an even value, so the next connect passes a stored device to
	// BluetoothManager2 if one exists.
	public void resetReconnectCount() {
		String content = "reset device's reconnect count:" + reconnectCount + "; time=" + this.getElapsedTime();
		LogInfo logInfo = getSupperLogInfo(deviceAddress, content, LogType.Warning_Message, null, true);
		printLogMessage(logInfo);
		reconnectCount = 2;
	}

	// Starts a connection from a BluetoothDevice. syncStatus must be FREE, and the device, its
	// address and the queue must be non-null. Every per-connection field is reset before
	// connectWithCallback, so nothing from the last session leaks into the new handshake.
	@Override
	public void connectDevice(BluetoothDevice device, Queue characteristicList, boolean callServiceEnabled,
			SyncStatus syncStatus) {
		if (SyncStatus.FREE != this.syncStatus) {
			String content = "failed to send connect device request,status error=" + this.syncStatus;
			LogInfo logInfo = getGeneralLogInfo(deviceInfo.getMacAddress(), content, LogType.Warning_Message, null,
					false);
			printLogMessage(logInfo);
			return;
		}
		if (device == null || device.getAddress() == null || characteristicList == null) {
			String content = "failed to send connect device request with BluetoothDevice=" + device;
			LogInfo logInfo = getGeneralLogInfo(deviceInfo.getMacAddress(), content, LogType.Warning_Message, null,
					false);
			printLogMessage(logInfo);
			return;
		}
		this.heartRateSyncState = RealtimeHeartRateDataSyncState.UNKNOWN;
		this.userDefinedService = false;
		this.serviceType = GattServiceType.ALL;
		packetBuilder = new GattWriter(device.getAddress(), packetCallback);
		this.callServiceEnabled = callServiceEnabled;
		this.sessionKey = null;
		this.sentFlag = false;
		// Enum.valueOf throws if the device info's protocol name does not match a ProtocolType.
		requestProtocolType = ProtocolType.valueOf(this.deviceInfo.getProtocolType());
		initialized = false;
		characteristicEnabled = false;
		upgradeStatus = DeviceUpgradeStatus.UNKNOWN;
		upgradeFile = null;
		upgradeListener = null;
		reconnectPending = false;

		// Only the two WeChat pedometer types use CALL_SERVICE, and only when the caller enabled
		// it; otherwise serviceType stays ALL.
		if ((ProtocolType.WECHAT_CALL_PEDOMETER == requestProtocolType || ProtocolType.WECHAT_PEDOMETER == requestProtocolType)
				&& this.callServiceEnabled) {
			this.serviceType = GattServiceType.CALL_SERVICE;
		}
		handleConnectStateChange(DeviceConnectState.CONNECTING);
		PushCentre.a().c(device.getAddress());
		BluetoothDevice storedDevice = BluetoothManager2.a().b(device.getAddress());
		// The stored device is passed to BluetoothManager2 only when reconnectCount is even (0, 2,
		// 4...).
		if (storedDevice != null && reconnectCount % 2 == 0) {
			BluetoothManager2.a().a(storedDevice);
		}
		super.connectWithCallback(device.getAddress(), characteristicList, gattCallback, syncStatus);
	}

	// Handles messages for this session: arg1 3 carries raw voltage bytes, arg1 1 carries a
	// DataPacket, and other values or a null payload are ignored.
	@Override
	public void handleMessage(Message msg) {
		if (msg == null || msg.obj == null) {
			return;
		}
		// arg1: 1 = received data packet, 3 = raw voltage data
		if (3 == msg.arg1) {
			OnDeviceReadListener target = voltageListener;
			byte[] rawData = (byte[]) msg.obj;
			this.voltage = PedometerDataUtil.h(rawData);
			voltage.setSourceData(rawData);
			int state = voltage.getFlag();
			float value = voltage.getValue();
			if (target != null) {
				int percentageValue = -1;
				// Bit 2 of the flag decides the battery percentage source: flag 3 (3 & 2 == 2)
				// uses the device's own percentage, and flag 1 computes it from the voltage and
				// device info.
				if ((state & 2) == 2) {
					percentageValue = voltage.getBatteryPercentage();
				} else {
					percentageValue = PedometerDataUtil.a(this.deviceInfo, value);
				}
				target.onDeviceVoltageValue(rawData, state, value, percentageValue);
				// The reading stays cached in voltage even when no listener is waiting; the
				// listener itself is used once.
				voltageListener = null;
				String content = "call back voltage value >> [" + value + "," + percentageValue + "%], flag="
						+ VoltageState.toString(state);
				AbnormalLogger.a().a(deviceAddress, LogType.Data_Parse, true, content, null);
			}
		} else if (1 == msg.arg1) {
			handleCallbackPacket((DataPacket) msg.obj);
		}
	}

	// Answers from the cache when valid, otherwise enables FCC8 and waits for handleMessage or
	// onReadCharacterTimeout. Every rejection answers the listener with -1 values, so readListener
	// must not be null.
	public void readDeviceVoltage(OnDeviceReadListener readListener) {
		List<String> characteristicList = null;
		if (voltage != null && voltage.isValid()) {
			readListener.onDeviceVoltageValue(voltage.getSourceData(), voltage.getFlag(), voltage.getValue(),
					voltage.getBatteryPercentage());
			return;
		} else if (DeviceUpgradeStatus.UPGRADING == upgradeStatus && null != upgradeFile && null != upgradeListener) {
			String content = "no permission to read device's voltage,status error >> " + upgradeStatus;
			LogInfo logInfo = getGeneralLogInfo(deviceAddress, content, LogType.Read_Character, null, false);
			printLogMessage(logInfo);
			readListener.onDeviceVoltageValue(null, -1, -1, -1);
			// The read is rejected only when both the state is not CONNECTED_SUCCESS and the step
			// is not WAITING_TO_RECEIVE_DATA.
			return;
		} else if ((getConnectState() != DeviceConnectState.CONNECTED_SUCCESS)
				&& syncStep != SyncStep.WAITING_TO_RECEIVE_DATA) {
			String content = "failed to read device voltage,status error >> " + this.getConnectState() + " ;flow >> "
					+ syncStep;
			LogInfo logInfo = null;
			logInfo = getGeneralLogInfo(deviceAddress, content, LogType.Read_Character, null, false);
			printLogMessage(logInfo);
			readListener.onDeviceVoltageValue(null, -1, -1, -1);
			return;
		} else {
			// The listener is registered before the enable request so that the resulting message
			// can find it.
			this.voltageListener = readListener;
			characteristicList = new ArrayList<String>();
			characteristicList.add("FCC8");
			boolean result = super.enableCharacteristicList(characteristicList);
			if (!result) {
				String content = "failed to read device voltage,unsupported...." + gattService.c();
				LogInfo logInfo = getGeneralLogInfo(deviceAddress, content, LogType.Read_Character, null, false);
				printLogMessage(logInfo);
				readListener.onDeviceVoltageValue(null, -1, -1, -1);
				return;
			}
		}
	}

	// Receives push commands and accepts them only when connected; otherwise, or for a config
	// query before the "AA01" session key is set, the push callback gets code 7.
	@Override
	public void onPushCommand(PushCommand pushObject) {
		if (pushObject == null || pushObject.e() == null) {
			return;
		}
		LogInfo logInfo = getPrintLogInfo("on push command notify with obj >>" + pushObject.toString(), 3);
		printLogMessage(logInfo);
		if (DeviceConnectState.CONNECTED_SUCCESS == connectState) {
			boolean sessionPrepared = "AA01".equalsIgnoreCase(this.sessionKey);
			if (PacketProfile.QUERY_DEVICE_CONFIG_INFO == pushObject.e() && sessionPrepared == false) {
				// notify the push callback that the session is not prepared
				getPushCallback().a(this.deviceAddress, pushObject.e(), 7);
			} else {
				this.handlePushCommand(pushObject);
			}

		} else {
			getPushCallback().a(this.deviceAddress, pushObject.e(), 7);
		}
	}

	// Starts a firmware upgrade when connected. Depending on the ProtocolResolver check on the
	// file, it either enables A701 on the current link, or records the upgrade and disconnects so
	// the reconnect worker can hand it to UpgradeCentre.
	public void upgradeDevice(File file, OnDeviceUpgradeListener upgradeListener) {
		LogInfo logInfo = null;
		if (DeviceConnectState.CONNECTED_SUCCESS != connectState) {
			logInfo = getGeneralLogInfo(deviceAddress, "failed to upgrade device,not connected...",
					LogType.Upgrade_Message, null, false);
			printLogMessage(logInfo);
			// Not being connected fails the listener at once with code 7.
			upgradeListener.onDeviceUpdradeStateChange(deviceAddress, DeviceUpgradeStatus.UPGRADE_FAILURE, 7);
			return;
		} else if (!ProtocolResolver.a().a(deviceAddress, file, upgradeListener)) {
			return;
		}
		if (ProtocolResolver.a().a(file)) {
			logInfo = getSupperLogInfo(this.deviceAddress, "enable upgrade service from sync worker...",
					LogType.Upgrade_Message, null, true);
			printLogMessage(logInfo);
			this.upgradeFile = file;
			this.upgradeListener = upgradeListener;
			this.upgradeStatus = DeviceUpgradeStatus.UPGRADING;
			List<String> characteristicList = new ArrayList<String>();
			characteristicList.add("A701");
			super.sendCharacteristics(characteristicList, this.gattService.g());
		} else {
			logInfo = getGeneralLogInfo(deviceAddress, "send cancel connection request for upgrade ...",
					LogType.Upgrade_Message, null, true);
			printLogMessage(logInfo);
			this.upgradeFile = file;
			this.upgradeListener = upgradeListener;
			this.upgradeStatus = DeviceUpgradeStatus.UPGRADING;
			disconnect();
		}
	}

	// Same reset and connect sequence as connectDevice, but it validates the address with
	// checkBluetoothAddress; serviceType is neither reset to ALL nor set to CALL_SERVICE here.
	@Override
	public void connectDeviceByAddress(String deviceAddress, Queue characteristicList, SyncStatus syncStatus) {
		LogInfo logInfo = null;
		if (SyncStatus.FREE != this.syncStatus) {
			String content = "failed to send connect device request,status error=" + this.syncStatus;
			logInfo = getGeneralLogInfo(deviceInfo.getMacAddress(), content, LogType.Warning_Message, null, false);
			printLogMessage(logInfo);
			return;
		}
		if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress) || characteristicList == null) {
			String content = "failed to send connect device request with address=" + deviceAddress;
			logInfo = getGeneralLogInfo(deviceInfo.getMacAddress(), content, LogType.Warning_Message, null, false);
			printLogMessage(logInfo);
			return;
		}
		packetBuilder = new GattWriter(deviceAddress, packetCallback);
		this.heartRateSyncState = RealtimeHeartRateDataSyncState.UNKNOWN;
		this.userDefinedService = false;
		this.sessionKey = null;
		this.sentFlag = false;
		this.initialized = false;
		this.characteristicEnabled = false;
		this.requestProtocolType = ProtocolType.valueOf(this.deviceInfo.getProtocolType());
		this.upgradeStatus = DeviceUpgradeStatus.UNKNOWN;
		this.upgradeFile = null;
		this.upgradeListener = null;
		this.reconnectPending = false;
		handleConnectStateChange(DeviceConnectState.CONNECTING);
		PushCentre.a().c(deviceAddress);
		BluetoothDevice storedDevice = BluetoothManager2.a().b(deviceAddress);
		if (storedDevice != null && reconnectCount % 2 == 0) {
			BluetoothManager2.a().a(storedDevice);
		}
		super.connectWithCallback(deviceAddress, characteristicList, gattCallback, syncStatus);
	}

	// Starts or stops realtime heart-rate notifications. It needs a connected session in
	// WAITING_TO_RECEIVE_DATA, succeeds at once if already in the requested state, and allows one
	// pending request at a time.
	public void syncRealtimeHeartRate(boolean startSync, OnSettingListener heartRateListener) {
		if (getConnectState() != DeviceConnectState.CONNECTED_SUCCESS
				|| syncStep != SyncStep.WAITING_TO_RECEIVE_DATA) {
			String content = "failed to sync real time heart rate data,state=" + getConnectState() + "; step="
					+ syncStep;
			LogInfo logInfo = getGeneralLogInfo(deviceAddress, content, LogType.Operating_Msg, null, false);
			printLogMessage(logInfo);
			// Codes used here: 7 for the wrong state or a pending request, and 8 when the
			// characteristic call is refused.
			heartRateListener.onFailure(7);
			return;
		} else if ((startSync && RealtimeHeartRateDataSyncState.START == heartRateSyncState)
				|| (!startSync && RealtimeHeartRateDataSyncState.STOP == heartRateSyncState)) {
			heartRateListener.onSuccess(this.deviceTag);
			return;
		} else if (null != this.heartRateListener) {
			String content = "no permission to sync realtime heart rate again,status=" + startSync;
			LogInfo logInfo = getGeneralLogInfo(this.deviceTag, content, LogType.Operating_Msg, null, true);
			printLogMessage(logInfo);
			heartRateListener.onFailure(7);
			return;
		} else {
			List<String> characteristicList = new ArrayList<String>();
			characteristicList.add("2A37");
			Queue writeList = gattService.g();
			boolean result = false;
			// Start goes through sendCharacteristics and stop goes through enableList, both with
			// the 2A37 characteristic.
			if (startSync) {
				result = super.sendCharacteristics(characteristicList, writeList);
			} else {
				result = super.enableList(characteristicList, writeList);
			}
			if (result == false) {
				String content = "failed to sync real time heart rate data,unsupported";
				LogInfo logInfo = getGeneralLogInfo(deviceAddress, content, LogType.Operating_Msg, null, false);
				printLogMessage(logInfo);
				heartRateListener.onFailure(8);
				return;
			} else {
				// The state is recorded before the device answers. The listener is settled later
				// by a heart-rate characteristic event (success), a timeout (28) or a disconnect
				// (24).
				this.heartRateSyncState = startSync ? RealtimeHeartRateDataSyncState.START
						: RealtimeHeartRateDataSyncState.STOP;
				this.heartRateListener = heartRateListener;
				String content = "try to sync realtime heart rate,status="
						+ (startSync ? "Enable" : "Disable");
				LogInfo logInfo = getSupperLogInfo(deviceTag, content, LogType.Operating_Msg, null, true);
				printLogMessage(logInfo);
				proceedWorkflow();
			}

		}
	}

	// On a read timeout, a waiting voltage listener always gets -1 values. The workflow advances
	// only when Bluetooth is still on.
	@Override
	public void onReadCharacterTimeout(BluetoothGattMessage message) {
		printLogMessage(getSupperLogInfo(deviceAddress, "failed to read character,times out....",
				LogType.Read_Character, null, false));
		boolean bluetoothEnabled = BluetoothManager2.a().e();
		if (!bluetoothEnabled) {
			LogInfo logInfo = getSupperLogInfo(deviceAddress, "unhandle read character request,bluetooth status error..",
					LogType.Warning_Message, null, false);
			printLogMessage(logInfo);
			if (this.voltageListener != null) {
				voltageListener.onDeviceVoltageValue(null, -1, -1, -1);
				voltageListener = null;
			}
			return;
		}
		proceedWorkflow();
		if (this.voltageListener != null) {
			voltageListener.onDeviceVoltageValue(null, -1, -1, -1);
			voltageListener = null;
		}
	}

	// Only an enable timeout for the heart-rate measurement UUID fails the pending heart-rate
	// request, with code 28, and advances the queue; other timeouts are ignored.
	@Override
	public void onEnableCharacteristicTimeout(BluetoothGattMessage message) {
		if (message == null || message.c() != CharacteristicStatus.ENABLE_CHARACTERISTIC || message.h() == null) {
			return;
		}
		if (BleUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID.equals(message.h())) {
			printLogMessage(getSupperLogInfo(deviceTag, "failed to sync heart rate,timeout",
					LogType.Callback_Message, null, true));
			notifyHeartRateSyncState(false, 28);
			proceedWorkflow();
		}
	}

	// Same handling as onEnableCharacteristicTimeout: an enable message for the heart-rate UUID
	// fails the listener with 28 and advances the workflow.
	@Override
	public void onHeartRateTimeout(BluetoothGattMessage message) {
		if (message == null || message.c() != CharacteristicStatus.ENABLE_CHARACTERISTIC || message.h() == null) {
			return;
		}
		if (BleUuids.STANDARD_HEART_RATE_MEASUREMENT_UUID.equals(message.h())) {
			printLogMessage(getSupperLogInfo(deviceTag, "failed to sync heart rate,timeout",
					LogType.Callback_Message, null, true));
			notifyHeartRateSyncState(false, 28);
			proceedWorkflow();
		}
	}
}
