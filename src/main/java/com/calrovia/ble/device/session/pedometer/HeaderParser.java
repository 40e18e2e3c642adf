/*
 * Receives the Bluetooth GATT callbacks for one pedometer session and turns them into calls on the
 * shared PedometerSession. Service discovery comes first: it picks the wire protocol, builds the
 * packet factory that later notifications are parsed with, sets the starting flow step and either
 * queues characteristics for enabling or skips straight to the next step. Incoming notifications
 * and write results are routed by service UUID to the A5, WeChat, heart-rate or ANCS handling, and
 * flow steps only advance when the session is at the expected step. While a firmware upgrade is in
 * progress, the notification, write-result and written-data callbacks log the event and drop it.
 */
package com.calrovia.ble.device.session.pedometer;

import com.calrovia.ble.devicesession.PedometerSession;

import com.calrovia.ble.devicesession.PedometerSession;

import android.os.Message;

import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bean.constant.RealtimeHeartRateDataSyncState;
import com.calrovia.ble.bean.constant.TimePeriod;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.history.FeatureSwitch;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.constants.ProtocolSelector;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.message.MessageDispatcher;
import com.calrovia.ble.message.parser.MessageParser;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

public class HeaderParser extends com.calrovia.ble.connection.DeviceCallback {
	public final PedometerSession manager;

	public HeaderParser(PedometerSession sessionManager) {
		manager = sessionManager;
	}

	/**
	 * status change callback in ble mode
	 */
	@Override
	public void onCharacteristicStatus(CharacteristicStatus characteristicStatus, boolean isEnabled,
			UUID serviceUUID, UUID characteristicUUID) {

		// DISABLE_DONE and ENABLE_DONE go to separate session handlers, and READ_DONE advances the
		// flow; ENABLE_CHARACTERISTIC is acted on only for the ANCS service.
		if (CharacteristicStatus.DISABLE_DONE == characteristicStatus) {
			PedometerSession.handleCharacteristicStatus(manager, characteristicStatus, serviceUUID, characteristicUUID);

		} else if (CharacteristicStatus.ENABLE_DONE == characteristicStatus) {
			PedometerSession.handleCharacteristicEnableDone(manager, characteristicStatus, serviceUUID, characteristicUUID);
		} else if (CharacteristicStatus.READ_DONE == characteristicStatus) {
			PedometerSession.advanceFlowAfterUpgrade(manager);
		} else if (characteristicStatus == CharacteristicStatus.ENABLE_CHARACTERISTIC) {
			if (serviceUUID != null && serviceUUID.equals(BleUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
				PedometerSession.setCharacteristicEnabled(manager, true);
				// With no auth received yet and a call-only service type, enabling ANCS completes
				// the connection and the flow waits for data; otherwise the caller-service
				// listener hears AVAILABLE, and only when an event dispatcher is set.
				if (!PedometerSession.isAuthReceived(manager) && PedometerSession.getServiceType(manager) == GattServiceType.CALL_SERVICE) {
					PedometerSession.handleConnectState(manager, DeviceConnectState.CONNECTED_SUCCESS);
					PedometerSession.changeFlowStep(manager, SyncStep.WAITING_TO_RECEIVE_DATA);
				} else {
					if (PedometerSession.getEventDispatcher(manager) != null) {
						PedometerSession.getCallerServiceListener(manager).onCallerServiceStateChanged(PedometerSession.getDeviceAddress(manager), CallerServiceState.AVAILABLE);
					}
				}
			}
		}
	}

	@Override
	public void onServicesDiscovered(LsDeviceGattService deviceService) {

		// The protocol is derived from the discovered service list; an UNKNOWN result ends
		// discovery before any packet factory exists.
		PedometerSession.setProtocolType(manager, ProtocolResolver.getInstance().parseProtocolType(deviceService.getGattServices()));
		if (PedometerSession.getProtocolType(manager) == ProtocolType.UNKNOWN) {
			StringBuilder msg = new StringBuilder();
			msg.append("failed to parse device protocol,service=").append(deviceService.getGattServices().toString());
			PedometerSession.printGeneralLogInfo(manager, PedometerSession.buildGeneralLogInfo(manager, PedometerSession.getAddressForNotify(manager), msg.toString(), LogType.Warning_Message, null, true));
			// 断开连接
			PedometerSession.handleDisconnect(manager, DisconnectStatus.CANCEL);
			return;
		}

		PedometerSession.getSessionDeviceInfo(manager).setProtocolType(PedometerSession.getProtocolType(manager).toString());
		// The packet factory must be in place before onDataReceived, because the A5 and WeChat
		// branches parse through it.
		PedometerSession.setPacketFactory(manager, ProtocolSelector.getInstance().createPacketFactory(PedometerSession.getProtocolDeviceInfo(manager), PedometerSession.getPacketCallback(manager)));
		// On A5 a requested WeChat pedometer type widens the enabled services to ALL, and the A5
		// starting step is run at once; any other protocol only records the WeChat starting step
		// without running it.
		if (ProtocolType.A5 == PedometerSession.getProtocolType(manager)) {
			if (ProtocolType.WECHAT_CALL_PEDOMETER == PedometerSession.getRequestProtocolType(manager)
					|| ProtocolType.WECHAT_PEDOMETER == PedometerSession.getRequestProtocolType(manager)) {
				PedometerSession.setServiceType(manager, GattServiceType.ALL);
				Logger.log(this, "Warning,reset enable gatt service type  >>>>" + PedometerSession.getEnabledServiceType(manager), 3);
			}

			PedometerSession.handleFlowStepStatic(manager, ProtocolMapper.getInitialFlowStep(ProtocolType.A5));
		} else {
			PedometerSession.setFlowStep(manager, ProtocolMapper.getInitialFlowStep(ProtocolType.WECHAT_PEDOMETER));
		}
		Logger.log(this, "Warning,reset the protocol process queue  >>>>", 3);

		// 启用特征通知
		Queue<String> characteristicIds = AddressUtils.buildCharacteristicQueue(deviceService.getEnableCharacteristics(), PedometerSession.getProtocolType(manager));
		PedometerSession.getGattServiceSource(manager).setEnableCharacteristics(characteristicIds);

		StringBuilder builder = new StringBuilder();
		builder.append("protocol=").append(PedometerSession.getProtocolType(manager)).append("; characteristics{")
				.append(AddressUtils.formatQueue(characteristicIds)).append("}").append("; type=").append(PedometerSession.getGattServiceType(manager));
		PedometerSession.printParseLogInfo(manager, PedometerSession.buildParseLogInfo(manager, PedometerSession.getAddressForTimer(manager), builder.toString(), LogType.Data_Parse, null, true));

		// When the feature switch skips characteristic setup for this device address, the flow
		// jumps directly to the step after services; otherwise the queue is sent along with the
		// two fixed ids.
		if (FeatureSwitch.getInstance().isCharacteristicSetupSkipped(PedometerSession.getAddressForCommand(manager))) {
			SyncStep nextFlowStep = PedometerSession.getNextFlowStepForServices(manager);
			PedometerSession.handleFlowStepStatic(manager, nextFlowStep);

		} else {
			// 启用特征通知
			List<String> addresses = new ArrayList<String>();
			addresses.add("A501");
			addresses.add("FEC8");
			PedometerSession.sendCharacteristicList(manager,addresses, characteristicIds);
		}
	}

	/**
	 * 接收消息通知
	 */
	@Override
	public void onMessage(String message) {
		// The message text is ignored; any message resets the session state.
		PedometerSession.resetSessionState(manager);
	}

	@Override
	public void onConnectStateChanged(String address, DeviceConnectState state) {
		// Every state goes to the session first; a disconnect then clears the reconnect count only
		// when the time period has reached PERIOD_MAX, and the reconnect worker starts after each
		// disconnect.
		PedometerSession.handleConnectState(manager, state);
		if (DeviceConnectState.DISCONNECTED == state) {
			if (PedometerSession.getTimePeriod(manager) == TimePeriod.PERIOD_MAX) {
				manager.resetReconnectCount();
			}
			PedometerSession.triggerReconnectWorker(manager);
		}
	}

	@Override
	public void onDataReceived(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
		if (DeviceUpgradeStatus.UPGRADING == PedometerSession.getUpgradeStatus(manager)) {
			StringBuilder builder = new StringBuilder();
			builder.append("undefine characteristic change event,status error >> ").append(PedometerSession.getUpgradeStatus(manager));
			PedometerSession.printChangeLogInfo(manager, PedometerSession.buildChangeLogInfo(manager, PedometerSession.getAddressForSync(manager), builder.toString(), LogType.Upgrade_Message, null, true));
			return;
		}

		// serviceUUID must be non-null, since equals is called on it; A5 data is parsed with the
		// "AA01" tag and WeChat data with no tag.
		if (serviceUUID.equals(BleUuids.PEDOMETER_SERVICE_UUID_A5)) {
			// 处理A5协议的数据通知
			PedometerSession.getPacketFactory(manager).parseReceivedData(characteristicUUID, data, "AA01");

		} else if (serviceUUID.equals(BleUuids.STANDARD_HEART_RATE_SERVICE_UUID)) {
			// 实时心率数据
			if (RealtimeHeartRateDataSyncState.START != PedometerSession.getRealtimeHeartRateState(manager)) {
				PedometerSession.printHeartRateLogInfo(manager, PedometerSession.buildHeartRateLogInfo(manager, PedometerSession.getHeartRateAddress(manager), "failed to callback realtime heart rate data...", LogType.Program_Exception, null, true));
				return;
			}
			PedometerSession.getHeartRateDispatcher(manager).onRealtimeHeartRateData(PedometerSession.getDeviceInfo(manager), ByteUtils.convertData(data), serviceUUID, characteristicUUID);

		} else if (serviceUUID.equals(BleUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
			// 处理微信运动的数据通知
			PedometerSession.getPacketFactory(manager).parseReceivedData(characteristicUUID, data, null);

		} else if (serviceUUID.equals(BleUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
			// The command byte is the third byte, so data needs at least three bytes; masking
			// makes it unsigned, so a raw byte of -96 becomes 160 and matches 0xa0.
			int command_type = data[2] & 0xFF;
			if (command_type == 0xa0) {
				// 请求电话挂断
				PedometerSession.printCallLogInfo(manager, PedometerSession.buildCallLogInfo(manager, PedometerSession.getAddressForConnect(manager), "request hang up now....", LogType.Warning_Message, null, true));
				byte[] response = PacketEncoder.buildHangUpResponse(data, PedometerSession.getContext(manager));
				PedometerSession.sendPacket(manager, response, true,
						PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_CALL_MESSAGE);
			} else if (command_type == 0x04) {
				PedometerSession.getSportsDispatcher(manager).onMessageReceived(PedometerSession.getAddressForUpgrade(manager), MessageParser.parse(data));
			} else if (command_type == 0xa1) {
				// One incoming message can need several response packets, and each is sent in
				// array order.
				byte[][] packet = MessageDispatcher.getInstance().buildResponsePackets(data);
				for (int i = 0; i < packet.length; i++) {
					PedometerSession.sendPacket(manager, packet[i], true,
							PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_CALL_MESSAGE);
				}
			}

		}
	}

	@Override
	public void onDataReceivedWithResult(UUID serviceUUID, UUID characteristicUUID, byte[] data, ResponseType responseType) {
		// Push commands are dispatched before the upgrade check, so they still reach the
		// dispatcher during an upgrade, while the remaining handling is skipped.
		if (ResponseType.RESPONSE_PUSH_COMMAND == responseType) {
			PedometerSession.getPedometerEventDispatcher(manager).onPushCommandReceived(PedometerSession.getAddressForFlow(manager), data, serviceUUID, characteristicUUID, PedometerSession.getSessionKey(manager));
		}
		if (DeviceUpgradeStatus.UPGRADING == PedometerSession.getUpgradeStatus(manager)) {
			StringBuilder builder = new StringBuilder();
			builder.append("undefine characteristic write event,status error >> ").append(PedometerSession.getUpgradeStatus(manager));
			PedometerSession.printWriteLogInfo(manager, PedometerSession.buildWriteLogInfo(manager, PedometerSession.getAddressForSession(manager), builder.toString(), LogType.Upgrade_Message, null, true));
			return;
		}

		if (serviceUUID.equals(BleUuids.PEDOMETER_SERVICE_UUID_A5)) {
			// An A5 write result completes the connection only at WRITE_AUTH_RESPONSE; at any
			// other step the flow advances through the disconnect path.
			if (PedometerSession.getFlowStepForA5(manager) != SyncStep.WRITE_AUTH_RESPONSE) {
				PedometerSession.advanceFlowAfterDisconnect(manager);
				return;
			}
			// 数据通道写入完成
			PedometerSession.handleConnectState(manager, DeviceConnectState.CONNECTED_SUCCESS);
			PedometerSession.handleFlowStepStatic(manager, PedometerSession.getNextFlowStepForA5(manager));
		} else if (serviceUUID.equals(BleUuids.PEDOMETER_SERVICE_UUID_WECHAT)) {
			if (PedometerSession.getFlowStep(manager) != SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT) {
				PedometerSession.advanceFlowAfterEnable(manager);
				return;
			}
			// 写完设备认证
			BluetoothGattMessage queueStack = PedometerSession.nextCharacteristicCommand(manager, false);
			if (queueStack != null && queueStack.getDataPacket() != null && ResponseType.RESPONSE_WECHAT_AUTH == queueStack.getDataPacket()
					.getResponseType()) {
				// 微信
				PedometerSession.advanceFlowFromStart(manager);
			} else {
				PedometerSession.setFlowStep(manager, PedometerSession.getNextFlowStep(manager));
				// The retry step runs only when the session is initialized and the callback step
				// is WRITE_INIT_RESPONSE_FOR_WECHAT.
				if (PedometerSession.isInitialized(manager)
						&& PedometerSession.getFlowStepForCallback(manager) == SyncStep.WRITE_INIT_RESPONSE_FOR_WECHAT) {
					PedometerSession.handleFlowStepStatic(manager, PedometerSession.getFlowStepForRetry(manager));
				}
			}
		} else if (serviceUUID.equals(BleUuids.PEDOMETER_ANCS_SERVICE_UUID)) {
			PedometerSession.advanceFlowAfterReset(manager);
		}
	}

	@Override
	public void onDataWritten(UUID serviceUUID, UUID characteristicUUID, byte[] data) {
		if (DeviceUpgradeStatus.UPGRADING == PedometerSession.getUpgradeStatus(manager)) {
			StringBuilder builder = new StringBuilder();
			builder.append("undefine characteristic read event,status error >> ").append(PedometerSession.getUpgradeStatus(manager));
			PedometerSession.printReadLogInfo(manager, PedometerSession.buildReadLogInfo(manager, PedometerSession.getAddressForLog(manager), builder.toString(), LogType.Upgrade_Message, null, true));
			return;
		}
		// ANCS data is passed to the read handler tagged with arg1 = 3, and Android's sendMessage
		// delivers it to that handler.
		if (BleUuids.PEDOMETER_ANCS_SERVICE_UUID.equals(serviceUUID)) {
			Message msg = PedometerSession.getHandler(manager).obtainMessage();
			msg.arg1 = 3;
			msg.obj = data;
			PedometerSession.getReadHandler(manager).sendMessage(msg);
		}

		// Any written data outside an upgrade ends with the read-complete handling, whatever its
		// service.
		PedometerSession.handleReadComplete(manager);
	}

}
