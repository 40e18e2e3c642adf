/*
 * Builds ordered step lists for Bluetooth device sessions. Each factory returns a new LinkedList
 * of ProtocolMessage objects, each pairing a SyncStep with optional command bytes, and the order
 * of the add calls is the order of the session. createSyncQueue and createPairingQueue choose a
 * private builder by comparing the device's protocol type string, ignoring case, against
 * ProtocolType names. The other public factories build fixed lists for firmware upgrade, DFU,
 * Wi-Fi setup, unbinding, user deletion and unit setting. Per-user payloads come from PushCentre
 * through the build*Bytes helpers, which filter by device type code, and no state is kept between
 * calls.
 */
package com.calrovia.ble.protocol;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.PedometerUserInfo;
import com.calrovia.ble.bean.VibrationVoice;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.DeviceConfigInfoType;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.push.PushCentre;
import com.calrovia.ble.util.ByteUtils;
import app.ble.log.Logger;

import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * 
 * 协议映射，根据不同设备和协议版本获取对应的协议栈顺序
 * 
 */
public final class ProtocolMapper {
	/**
	 * The class holds only static factories, and the private constructor keeps it from being
	 * instantiated.
	 */
	private ProtocolMapper() {

	}

	/**
	 * DFU固件升级队列
	 * 
	 * @return
	 */
	public static Queue createDfuQueue() {
		// The head of the queue is the first step. Declaration order below does not matter; only
		// the order of the add and addAll calls sets the sequence.
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage indiacteMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage startDfuMessage = new ProtocolMessage(SyncStep.WRITE_START_DFU_COMMAND, null);
		ProtocolMessage imageSizeMessage = new ProtocolMessage(SyncStep.WRITE_IMAGE_SIZE_COMMAND, null);
		ProtocolMessage initDfuMessage = new ProtocolMessage(SyncStep.WRITE_INIT_DFU_COMMAND, null);
		ProtocolMessage receiveFirmwareMessage = new ProtocolMessage(SyncStep.WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND, null);
		ProtocolMessage validateFirmwareMessage = new ProtocolMessage(SyncStep.WRITE_VALIDATE_FIRMWARE_COMMAND, null);

		ProtocolMessage activateMessage = new ProtocolMessage(SyncStep.WRITE_ACTIVATE_AND_RESET_COMMAND, null);

		// This file-data write is enqueued between WRITE_RECEIVE_FIRMWARE_IMAGE_COMMAND and
		// WRITE_VALIDATE_FIRMWARE_COMMAND by the second addAll, not where it is declared.
		ProtocolMessage uploadCmMessage = new ProtocolMessage(SyncStep.WRITE_FILE_DATA_TO_DEVICE, null);

		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_TO_RECEIVE_DATA, null);

		// Collections.addAll appends its arguments left to right, so these two calls enqueue eight
		// steps in sequence. Activation and the final wait follow, giving ten steps in total.
		java.util.Collections.addAll(queue, connectMessage, indiacteMessage, startDfuMessage, imageSizeMessage); // 4个一次加进去
		java.util.Collections.addAll(queue, initDfuMessage, receiveFirmwareMessage, uploadCmMessage, validateFirmwareMessage);
		queue.add(activateMessage);

		queue.add(responseMessage);
		return queue;

	}

	/**
	 * 
	 * 创建第三方数据同步协议栈
	 * 
	 * @param info
	 * @return
	 */
	public static Queue createSyncQueue(final LsDeviceInfo info) {
		// A null info, a null protocol type or an empty string logs at level 1 and returns null,
		// so callers must handle a null queue.
		if (null == info || null == info.getProtocolType() || info.getProtocolType().length() == 0) {
			Logger.log(null, "failed to get data sync protocol stack,info invalid...", 1);
			return null;
		}
		final String protocolType = info.getProtocolType();
		Queue queue = null;
		// Each branch compares against the enum's toString ignoring case, so "a2" and "A2" both
		// match, and the first matching branch wins.
		if (ProtocolType.A2.toString().equalsIgnoreCase(protocolType)) {
			queue = createA2SyncQueue(info);
		} else if (ProtocolType.A3.toString().equalsIgnoreCase(protocolType)) {
			queue = createA3SyncQueue(info);
		} else if (ProtocolType.A3_1.toString().equalsIgnoreCase(protocolType)) {
			queue = createA31SyncQueue(info);
		} else if (ProtocolType.A3_3.toString().equalsIgnoreCase(protocolType)) {
			// A3_3 gets the measure queue rather than an A3-style sync queue, and neither it nor
			// A5 uses the device info.
			queue = createMeasureQueue();
		} else if (ProtocolType.A5.toString().equalsIgnoreCase(protocolType)) {
			queue = createA5SyncQueue();
		} else if (ProtocolType.WECHAT_PEDOMETER.toString().equalsIgnoreCase(protocolType)
				|| ProtocolType.WECHAT_WEIGHT_SCALE.toString().equalsIgnoreCase(protocolType)
				|| ProtocolType.WECHAT_CALL_PEDOMETER.toString().equalsIgnoreCase(protocolType)
				|| ProtocolType.WECHAT_GLUCOSE_METER.toString().equalsIgnoreCase(protocolType)) {
			// All four WeChat protocol types share the same six-step queue.
			queue = createWechatQueue();
		}
		else if (ProtocolType.KITCHEN_PROTOCOL.toString().equalsIgnoreCase(protocolType)) {
			queue = createKitchenQueue();
		}
		else if (ProtocolType.GENERIC_FAT.toString().equalsIgnoreCase(protocolType)) {
			queue = createGenericFatQueue();
		}
		else if (ProtocolType.A6.toString().equalsIgnoreCase(protocolType)) {
			queue = createA6SyncQueue(info);
		}else if (ProtocolType.STANDARD.toString().equalsIgnoreCase(protocolType)) {
			queue = createStandardQueue();
		}
		

		// A protocol type that matches no branch returns null without logging, unlike the
		// invalid-info case above.
		return queue;
	}

	/**
	 * 按协议类型创建不含连接步骤的队列，不支持的类型返回null
	 * 
	 * @param type
	 * @return
	 */
	public static Queue createProtocolQueue(ProtocolType type) {
		// Uses enum identity, so a null type or any type other than the three below returns null.
		// None of these queues starts with CONNECT_DEVICE, so they only make sense on a link that
		// is already up.
		Queue queue = null;
		// This is the createWechatQueue sequence without its connect step: read info, enable
		// indications, WeChat auth and init responses, then wait for data.
		if (ProtocolType.WECHAT_PEDOMETER == type) {
			queue = new LinkedList();
			ProtocolMessage deviceInfoMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
			ProtocolMessage indicateMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
			ProtocolMessage authMessage = new ProtocolMessage(SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT, null);
			ProtocolMessage initMessage = new ProtocolMessage(SyncStep.WRITE_INIT_RESPONSE_FOR_WECHAT, null);
			ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_TO_RECEIVE_DATA, null);
			java.util.Collections.addAll(queue, deviceInfoMessage, indicateMessage, authMessage, initMessage);
			queue.add(responseMessage);
		} else if (ProtocolType.WECHAT_CALL_PEDOMETER == type) {
			queue = new LinkedList();
			ProtocolMessage deviceInfoMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
			ProtocolMessage indicateMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
			ProtocolMessage callMessage = new ProtocolMessage(SyncStep.WAITING_TO_SEND_CALL_MESSAGE, null);
			queue.add(deviceInfoMessage);
			queue.add(indicateMessage);
			queue.add(callMessage);
		} else if (ProtocolType.A5 == type) {
			queue = new LinkedList();
			// This is the createA5SyncQueue sequence without its connect step, for four steps and
			// no payloads.
			java.util.Collections.addAll(queue, new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null), new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null), new ProtocolMessage(SyncStep.WRITE_AUTH_RESPONSE, null), new ProtocolMessage(SyncStep.WAITING_TO_RECEIVE_DATA, null));
		}
		return queue;
	}

	/**
	 * Standard profile: connect, read device info, features and battery, sync device time, enable
	 * indications, then wait for the device to disconnect. That is seven steps, none with a
	 * payload.
	 */
	private static Queue createStandardQueue() {
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage deviceInfoMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		ProtocolMessage featureMessage = new ProtocolMessage(SyncStep.READ_FEATURE_INFO, null);
		ProtocolMessage batteryMessage = new ProtocolMessage(SyncStep.READ_BATTERY_INFO, null);
		ProtocolMessage timeSyncMessage = new ProtocolMessage(SyncStep.SYNCING_DEVICE_TIME, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_FOR_DISCONNECT, null);
		java.util.Collections.addAll(queue, connectMessage, deviceInfoMessage, featureMessage, batteryMessage);
		queue.add(timeSyncMessage);
		queue.add(notifyMessage);
		queue.add(responseMessage);
		return queue;
	}
	/**
	 * 第三方A6数据同步流程
	 * 
	 * @param info
	 * @return
	 */
	private static Queue createA6SyncQueue(final LsDeviceInfo info) {
		// A6 sync inserts steps based on registration status and device type code. For example,
		// registerStatus 1 and type "08" give connect, info, feature, indicate, auth, UTC time,
		// start measure, wait.
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage deviceInfoMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		ProtocolMessage featureMessage = new ProtocolMessage(SyncStep.READ_FEATURE_INFO, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage requestDeviceIdMessage = new ProtocolMessage(SyncStep.REQUEST_DEVICE_ID, null);
		ProtocolMessage registerMessage = new ProtocolMessage(SyncStep.WRITE_REGISTER, null);
		ProtocolMessage authMessage = new ProtocolMessage(SyncStep.WRITE_AUTH_RESPONSE, null);
		ProtocolMessage initMessage = new ProtocolMessage(SyncStep.WRITE_INIT_RESPONSE, null);
		ProtocolMessage timeMessage = new ProtocolMessage(SyncStep.WRITE_UTC_TIME, null);
		ProtocolMessage startSyncMessage = new ProtocolMessage(SyncStep.START_MEASURE_DATA, null);
		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_TO_RECEIVE_DATA, null);
		java.util.Collections.addAll(queue, connectMessage, deviceInfoMessage, featureMessage, notifyMessage);
		// A registerStatus of 0 inserts the device-id request and register writes before auth. Any
		// other value skips both.
		if (info.getRegisterStatus() == 0) {
			queue.add(requestDeviceIdMessage);
			queue.add(registerMessage);
		}
		queue.add(authMessage);
		// A device type that is not null and not "08" (ignoring case) gets the init response. A
		// null type or "08" gets the UTC time write here instead.
		if (info.getDeviceType() != null && !"08".equalsIgnoreCase(info.getDeviceType())) {
			queue.add(initMessage);
		}else{
			queue.add(timeMessage);
		}
		queue.add(startSyncMessage);
		// Type "01" passes the check above as non-"08", so it gets init before start and the UTC
		// time after start: auth, init, start, time, wait. The same timeMessage instance lands
		// only once in any path, because "01" never takes the else branch.
		if (info.getDeviceType() != null && "01".equalsIgnoreCase(info.getDeviceType())) {
			queue.add(timeMessage);
		}
		queue.add(responseMessage);
		return queue;
	}

	/**
	 * Generic fat scale: connect, read info, UTC time write, enable notifications, then process
	 * uploaded results. There is no disconnect step. The time is written before notifications are
	 * enabled.
	 */
	private static Queue  createGenericFatQueue(){
		
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage deviceInfoMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		// The UTC time bytes are computed by PacketEncoder while the queue is built, not when the
		// step runs.
		ProtocolMessage startSyncMessage = new ProtocolMessage(SyncStep.WRITE_UTC_TIME, PacketEncoder.buildUtcTime());
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS, null);
		ProtocolMessage processMessage = new ProtocolMessage(SyncStep.PROCESSING_UPLOADED_RESULTS, null);

		
		java.util.Collections.addAll(queue, connectMessage, deviceInfoMessage, startSyncMessage, notifyMessage);
		queue.add(processMessage);
		return queue;
	}

	/**
	 * Kitchen scale: four steps, using the kitchen-specific notify step in place of the generic
	 * notify or indicate setup.
	 */
	private static Queue createKitchenQueue() {
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage deviceInfoMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.OPERATING_SET_NOTIFY_FOR_KITCHEN_SCALE, null);
		ProtocolMessage processMessage = new ProtocolMessage(SyncStep.PROCESSING_UPLOADED_RESULTS, null);
		java.util.Collections.addAll(queue, connectMessage, deviceInfoMessage, notifyMessage, processMessage);
		return queue;
	}

	/**
	 * WeChat devices: connect, read info, enable indications, WeChat auth response, WeChat init
	 * response, then wait for data.
	 */
	private static Queue createWechatQueue() {
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage deviceInfoMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		ProtocolMessage indicateMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage authMessage = new ProtocolMessage(SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT, null);
		ProtocolMessage initMessage = new ProtocolMessage(SyncStep.WRITE_INIT_RESPONSE_FOR_WECHAT, null);
		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_TO_RECEIVE_DATA, null);
		java.util.Collections.addAll(queue, connectMessage, deviceInfoMessage, indicateMessage, authMessage);
		queue.add(initMessage);
		queue.add(responseMessage);
		return queue;
	}

	/**
	 * A6 pairing uses the same registerStatus gate as A6 sync. It then writes auth, user info, UTC
	 * time, a bind-state request and the bind notice, and ends with a disconnect write. The user
	 * info and time steps are enqueued with null payloads here.
	 */
	private static Queue createA6PairQueue(LsDeviceInfo info) {
		Queue queue = new LinkedList();
		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage deviceInfoMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		ProtocolMessage featureMessage = new ProtocolMessage(SyncStep.READ_FEATURE_INFO, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage authMessage = new ProtocolMessage(SyncStep.WRITE_AUTH_RESPONSE, null);

		ProtocolMessage requestDeviceIdMessage = new ProtocolMessage(SyncStep.REQUEST_DEVICE_ID, null);
		ProtocolMessage registerMessage = new ProtocolMessage(SyncStep.WRITE_REGISTER, null);
		ProtocolMessage initMessage = new ProtocolMessage(SyncStep.WRITE_INIT_RESPONSE, null);
		ProtocolMessage requestBindStateMessage = new ProtocolMessage(SyncStep.REQUEST_BIND_STATE, null);
		ProtocolMessage bindMessage = new ProtocolMessage(SyncStep.WRITE_BIND_NOTICE, null);
		ProtocolMessage timeMessage = new ProtocolMessage(SyncStep.WRITE_UTC_TIME, null);
		ProtocolMessage userMessage = new ProtocolMessage(SyncStep.WRITE_USER_INFO, null);
		// Only the final disconnect step carries bytes built at queue creation.
		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WRITE_DISCONNECT, PacketEncoder.buildDisconnect());

		java.util.Collections.addAll(queue, connectMessage, deviceInfoMessage, featureMessage, notifyMessage);
		if (info.getRegisterStatus() == 0) {
			queue.add(requestDeviceIdMessage);
			queue.add(registerMessage);
		}
		
		java.util.Collections.addAll(queue, authMessage, userMessage, timeMessage, requestBindStateMessage);
		
		queue.add(bindMessage);
		queue.add(responseMessage);
		return queue;
	}

	/**
	 * A2 sync: connect, enable notifications, receive the random number, write the XOR result and
	 * UTC time. Then optional writes follow, and the queue always ends with disconnect and result
	 * processing.
	 */
	private static Queue createA2SyncQueue(final LsDeviceInfo info) {
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS, null);
		ProtocolMessage receiveRandomMessage = new ProtocolMessage(SyncStep.RECEIVE_RANDOM_NUMBER, null);
		ProtocolMessage writeXorResultsMessage = new ProtocolMessage(SyncStep.WRITE_XOR_RESULTS, null);

		ProtocolMessage writeUtcTimeMessage = new ProtocolMessage(SyncStep.WRITE_UTC_TIME, PacketEncoder.buildUtcTime());

		ProtocolMessage sendDisconnectMessage = new ProtocolMessage(SyncStep.WRITE_DISCONNECT, PacketEncoder.buildDisconnect());

		ProtocolMessage uploadCmMessage = new ProtocolMessage(SyncStep.PROCESSING_UPLOADED_RESULTS, null);
		java.util.Collections.addAll(queue, connectMessage, notifyMessage, receiveRandomMessage, writeXorResultsMessage);
		queue.add(writeUtcTimeMessage);

		// All three payload helpers are queried with SYNCING, and each returns null when the
		// device type or PushCentre data does not fit.
		final SyncStatus syncStatus = SyncStatus.SYNCING;
		byte[] weightData = buildUserInfoBytes(info, syncStatus);
		byte[] alarmData = buildAlarmClockBytes(info, syncStatus);
		byte[] vibrationVoiceData = buildVibrationVoiceBytes(info, syncStatus);
		// Optional writes go in a fixed order: alarm clock, user info, vibration/voice. For
		// example, type "01" with data yields user info then vibration, type "02" yields only user
		// info, and type "04" yields the alarm followed by the pedometer config commands.
		if (alarmData != null) {
			queue.add(new ProtocolMessage(SyncStep.WRITE_ALARM_CLOCK, alarmData));
		}

		if (weightData != null) {
			queue.add(new ProtocolMessage(SyncStep.WRITE_USER_INFO, weightData));
		}
		if (vibrationVoiceData != null) {
			queue.add(new ProtocolMessage(SyncStep.WRITE_VIBRATION_VOICE, vibrationVoiceData));
		}
		// This is an exact, case-sensitive "04" match, unlike the ignore-case device type checks
		// in createA6SyncQueue.
		if ("04".equals(info.getDeviceType())) {
			addUserConfigCommands(info, queue);
		}

		// Disconnect and then result processing are always the last two steps, whatever optional
		// writes were added.
		queue.add(sendDisconnectMessage);
		queue.add(uploadCmMessage);
		return queue;
	}

	/**
	 * A3_1 sync shares the A3 handshake, but adds the broadcast-ID-on-sync write before the UTC
	 * time. User info comes after the time here, not before it.
	 */
	private static Queue createA31SyncQueue(LsDeviceInfo info) {
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS, null);
		ProtocolMessage receiveRandomMessage = new ProtocolMessage(SyncStep.RECEIVE_RANDOM_NUMBER, null);
		ProtocolMessage writeXorResultsMessage = new ProtocolMessage(SyncStep.WRITE_XOR_RESULTS, null);
		ProtocolMessage writeBroadcastMessage = new ProtocolMessage(SyncStep.WRITE_BROADCAST_ID_ON_SYNC, null);

		ProtocolMessage writeUtcTimeMessage = new ProtocolMessage(SyncStep.WRITE_UTC_TIME, PacketEncoder.buildUtcTime());

		ProtocolMessage sendDisconnectMessage = new ProtocolMessage(SyncStep.WRITE_DISCONNECT, PacketEncoder.buildDisconnect());

		ProtocolMessage uploadCmMessage = new ProtocolMessage(SyncStep.PROCESSING_UPLOADED_RESULTS, null);
		java.util.Collections.addAll(queue, connectMessage, notifyMessage, receiveRandomMessage, writeXorResultsMessage);

		queue.add(writeBroadcastMessage);
		queue.add(writeUtcTimeMessage);

		// User info bytes exist only for device types "01" and "02"; for any other type the step
		// is simply left out.
		byte[] data = buildUserInfoBytes(info, SyncStatus.SYNCING);
		if (data != null) {
			queue.add(new ProtocolMessage(SyncStep.WRITE_USER_INFO, data));
		}

		queue.add(sendDisconnectMessage);
		queue.add(uploadCmMessage);
		return queue;
	}

	/**
	 * A3 sync writes user info before the UTC time, which is the reverse of the A3_1 order.
	 */
	private static Queue createA3SyncQueue(LsDeviceInfo info) {
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS, null);
		ProtocolMessage receiveRandomMessage = new ProtocolMessage(SyncStep.RECEIVE_RANDOM_NUMBER, null);
		ProtocolMessage writeXorResultsMessage = new ProtocolMessage(SyncStep.WRITE_XOR_RESULTS, null);

		ProtocolMessage writeUtcTimeMessage = new ProtocolMessage(SyncStep.WRITE_UTC_TIME, PacketEncoder.buildUtcTime());

		ProtocolMessage sendDisconnectMessage = new ProtocolMessage(SyncStep.WRITE_DISCONNECT, PacketEncoder.buildDisconnect());

		ProtocolMessage uploadCmMessage = new ProtocolMessage(SyncStep.PROCESSING_UPLOADED_RESULTS, null);
		java.util.Collections.addAll(queue, connectMessage, notifyMessage, receiveRandomMessage, writeXorResultsMessage);
		byte[] data = buildUserInfoBytes(info, SyncStatus.SYNCING);
		if (data != null) {
			queue.add(new ProtocolMessage(SyncStep.WRITE_USER_INFO, data));
		}

		queue.add(writeUtcTimeMessage);
		queue.add(sendDisconnectMessage);
		queue.add(uploadCmMessage);
		return queue;
	}

	/**
	 * A5 sync: connect, read device info, enable indications, auth response, then wait for data.
	 * The device info is not used.
	 */
	private static Queue createA5SyncQueue() {
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage deviceIdMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage authMessage = new ProtocolMessage(SyncStep.WRITE_AUTH_RESPONSE, null);
		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_TO_RECEIVE_DATA, null);
		java.util.Collections.addAll(queue, connectMessage, deviceIdMessage, notifyMessage, authMessage);
		queue.add(responseMessage);
		return queue;
	}

	/**
	 * A3_3测量队列
	 * 
	 * @return
	 */
	private static Queue createMeasureQueue() {
		// A3_3 measure queue: eight steps with no device-specific payloads, only the UTC time and
		// disconnect bytes from PacketEncoder.
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS, null);
		ProtocolMessage receiveRandomMessage = new ProtocolMessage(SyncStep.RECEIVE_RANDOM_NUMBER, null);

		ProtocolMessage writeXorResultsMessage = new ProtocolMessage(SyncStep.WRITE_XOR_RESULTS, null);

		ProtocolMessage writeUtcTimeMessage = new ProtocolMessage(SyncStep.WRITE_UTC_TIME, PacketEncoder.buildUtcTime());

		ProtocolMessage sendDisconnectMessage = new ProtocolMessage(SyncStep.WRITE_DISCONNECT, PacketEncoder.buildDisconnect());

		ProtocolMessage uploadCmMessage = new ProtocolMessage(SyncStep.PROCESSING_UPLOADED_RESULTS, null);

		ProtocolMessage readyForMeasuresMessage = new ProtocolMessage(SyncStep.WRITE_START_MEASURE_COMMAND_TO_DEVICE,
				null);

		// The start-measure command is enqueued right after connect, before notifications are
		// enabled. Then come the random/XOR handshake, time, disconnect and processing of uploaded
		// results.
		java.util.Collections.addAll(queue, connectMessage, readyForMeasuresMessage, notifyMessage, receiveRandomMessage);
		java.util.Collections.addAll(queue, writeXorResultsMessage, writeUtcTimeMessage, sendDisconnectMessage, uploadCmMessage);
	
		return queue;
	}

	/**
	 * A2 pairing protocol queue.
	 * 
	 * @param info
	 * @return
	 */
	private static Queue createA2PairQueue(final LsDeviceInfo info) {
		// A2 pairing differs from A2 sync in three ways. It adds a device info read, a password
		// receive and a broadcast ID write, it queries payloads with PAIRING, and it ends with
		// PROCESSING_PAIRED_RESULTS.
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage deviceIdMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS, null);
		ProtocolMessage receivePasswordMessage = new ProtocolMessage(SyncStep.RECEIVE_PASSWORD, null);
		// The broadcast ID bytes are built by PacketEncoder when the queue is created.
		ProtocolMessage writeBroadcastMessage = new ProtocolMessage(SyncStep.WRITE_BROADCAST_ID, PacketEncoder.buildBroadcastId());

		ProtocolMessage receiveRandomMessage = new ProtocolMessage(SyncStep.RECEIVE_RANDOM_NUMBER, null);

		ProtocolMessage writeXorResultsMessage = new ProtocolMessage(SyncStep.WRITE_XOR_RESULTS, null);

		ProtocolMessage writeUtcTimeMessage = new ProtocolMessage(SyncStep.WRITE_UTC_TIME, PacketEncoder.buildUtcTime());

		ProtocolMessage sendDisconnectMessage = new ProtocolMessage(SyncStep.WRITE_DISCONNECT, PacketEncoder.buildDisconnect());

		ProtocolMessage uploadCmMessage = new ProtocolMessage(SyncStep.PROCESSING_PAIRED_RESULTS, null);
		java.util.Collections.addAll(queue, connectMessage, deviceIdMessage, notifyMessage, receivePasswordMessage);
		java.util.Collections.addAll(queue, writeBroadcastMessage, receiveRandomMessage, writeXorResultsMessage, writeUtcTimeMessage);
		// add user
		final SyncStatus pairStatus = SyncStatus.PAIRING;
		// These are the same three helpers as in sync, but with PAIRING, so PushCentre is asked
		// for pairing-time data.
		byte[] weightData = buildUserInfoBytes(info, pairStatus);
		byte[] alarmData = buildAlarmClockBytes(info, pairStatus);
		byte[] vibrationVoiceData = buildVibrationVoiceBytes(info, pairStatus);
		if (alarmData != null) {
			queue.add(new ProtocolMessage(SyncStep.WRITE_ALARM_CLOCK, alarmData));
		}

		if (weightData != null) {
			queue.add(new ProtocolMessage(SyncStep.WRITE_USER_INFO, weightData));
		}
		if (vibrationVoiceData != null) {
			queue.add(new ProtocolMessage(SyncStep.WRITE_VIBRATION_VOICE, vibrationVoiceData));
		}
		final String deviceType = info.getDeviceType();
		if ("04".equals(deviceType)) {
			// addUserConfigCommands always queries PushCentre with SYNCING, including on this
			// pairing path.
			addUserConfigCommands(info, queue);
		}

		queue.add(sendDisconnectMessage);
		queue.add(uploadCmMessage);
		return queue;
	}

	/**
	 * Used for A3, A3_1 and A3_3 pairing. It adds a bind-user-number write after the XOR result,
	 * and it always enqueues exactly one WRITE_USER_INFO step.
	 */
	private static Queue createA3PairQueue(final LsDeviceInfo info) {
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage deviceIdMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS, null);
		ProtocolMessage receivePasswordMessage = new ProtocolMessage(SyncStep.RECEIVE_PASSWORD, null);
		ProtocolMessage writeBroadcastMessage = new ProtocolMessage(SyncStep.WRITE_BROADCAST_ID, PacketEncoder.buildBroadcastId());

		ProtocolMessage receiveRandomMessage = new ProtocolMessage(SyncStep.RECEIVE_RANDOM_NUMBER, null);

		ProtocolMessage writeXorResultsMessage = new ProtocolMessage(SyncStep.WRITE_XOR_RESULTS, null);
		ProtocolMessage bindUserNumberMessage = new ProtocolMessage(SyncStep.WRITE_BIND_USER_NUMBER, null);

		ProtocolMessage writeUtcTimeMessage = new ProtocolMessage(SyncStep.WRITE_UTC_TIME, PacketEncoder.buildUtcTime());

		ProtocolMessage sendDisconnectMessage = new ProtocolMessage(SyncStep.WRITE_DISCONNECT, PacketEncoder.buildDisconnect());

		ProtocolMessage uploadCmMessage = new ProtocolMessage(SyncStep.PROCESSING_PAIRED_RESULTS, null);
		java.util.Collections.addAll(queue, connectMessage, deviceIdMessage, notifyMessage, receivePasswordMessage);
		java.util.Collections.addAll(queue, writeBroadcastMessage, receiveRandomMessage, writeXorResultsMessage, bindUserNumberMessage);

		// If no user info bytes come back (no PushCentre data, or a type other than "01"/"02"), a
		// 15-byte buffer is written in their place. Only its first byte is set; the rest stay
		// zero.
		byte[] data = buildUserInfoBytes(info, SyncStatus.PAIRING);
		if (data != null) {
			queue.add(new ProtocolMessage(SyncStep.WRITE_USER_INFO, data));
		} else { // reset user data to device.
			byte[] resetData = new byte[15];
			resetData[0] = 0x51;
			resetData[1] = 0x00;
			queue.add(new ProtocolMessage(SyncStep.WRITE_USER_INFO, resetData));
		}

		// The UTC time follows the user info write, then disconnect and paired-result processing
		// close the queue.
		queue.add(writeUtcTimeMessage);
		queue.add(sendDisconnectMessage);
		queue.add(uploadCmMessage);

		return queue;
	}

	/**
	 * A5 pair protocol queue.
	 * 
	 * @param info
	 * @return
	 */
	private static Queue createA5PairQueue(LsDeviceInfo info) {
		// A5 pairing, read by the SyncStep values rather than the local names: connect, read
		// device id, indications, auth, receive random (carrying broadcast ID bytes), write random
		// check result, receive pair confirm, write pair confirm result. The device info is not
		// used.
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);

		ProtocolMessage deviceIdMessage = new ProtocolMessage(SyncStep.READ_DEVICE_ID, null);
		ProtocolMessage notifyMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage authMessage = new ProtocolMessage(SyncStep.WRITE_AUTH_RESPONSE, null);

		ProtocolMessage writeBroadcastMessage = new ProtocolMessage(SyncStep.RECEIVE_RANDOM_NUMBER, PacketEncoder.buildBroadcastId());

		ProtocolMessage receiveRandomMessage = new ProtocolMessage(SyncStep.WRITE_RANDOM_NUMBER_CHECK_RESULT, null);

		ProtocolMessage writeXorResultsMessage = new ProtocolMessage(SyncStep.RECEIVE_CONFIRM_PAIR, null);

		ProtocolMessage bindUserNumberMessage = new ProtocolMessage(SyncStep.WRITE_PAIR_CONFIRM_RESULT, null);

		ProtocolMessage sendDisconnectMessage = new ProtocolMessage(SyncStep.WRITE_DISCONNECT, PacketEncoder.buildDisconnect());

		ProtocolMessage uploadCmMessage = new ProtocolMessage(SyncStep.PROCESSING_PAIRED_RESULTS, null);

		java.util.Collections.addAll(queue, connectMessage, deviceIdMessage, notifyMessage, authMessage);
		java.util.Collections.addAll(queue, writeBroadcastMessage, receiveRandomMessage, writeXorResultsMessage, bindUserNumberMessage);
		// Unlike the other pairing queues, paired-result processing comes before the disconnect
		// write here.
		queue.add(uploadCmMessage);
		queue.add(sendDisconnectMessage);
		return queue;
	}

	/**
	 * 创建与第三方设备配对队列
	 * 
	 * @param info
	 * @return
	 */
	public static Queue createPairingQueue(final LsDeviceInfo info) {
		// This check mirrors createSyncQueue: invalid info logs at level 1 and returns null.
		if (null == info || null == info.getProtocolType() || info.getProtocolType().length() == 0) {
			Logger.log(null, "failed to get device pairing protocol stack,info invalid...", 1);
			return null;
		}
		Queue queue = null;
		final String protocolType = info.getProtocolType();
		// A3, A3_1 and A3_3 share one builder, while A2, A5 and A6 have their own. WeChat,
		// kitchen, generic fat and standard types fall through and return null.
		if (ProtocolType.A2.toString().equalsIgnoreCase(protocolType)) {
			queue = createA2PairQueue(info);
		} else if (ProtocolType.A3.toString().equalsIgnoreCase(protocolType)
				|| ProtocolType.A3_1.toString().equalsIgnoreCase(protocolType)
				|| ProtocolType.A3_3.toString().equalsIgnoreCase(protocolType)) {
			queue = createA3PairQueue(info);
		} else if (ProtocolType.A5.toString().equalsIgnoreCase(protocolType)) {
			queue = createA5PairQueue(info);
		}
		else if(ProtocolType.A6.toString().equalsIgnoreCase(protocolType)){
			queue = createA6PairQueue(info);
		}
		return queue;
	}

	/**
	 * 获取用户信息数据
	 * 
	 * @param info
	 * @param status
	 * @return
	 */
	private static byte[] buildUserInfoBytes(LsDeviceInfo info, SyncStatus status) {
		// PushCentre is called before any check, so info must be non-null; both public entry
		// points check it first. Types "01" and "02" return userInfo.getBytes() after a level 3
		// log, and any other non-empty type returns null.
		WeightUserInfo userInfo = PushCentre.getInstance().getWeightUserInfo(info, status);
		final String deviceType = info.getDeviceType();
		if (userInfo != null && deviceType != null && deviceType.length() != 0) {
			if (deviceType.equals("02")) {
				Logger.log(ProtocolMapper.class, "custom  fat scale user info : " + userInfo.toString(), 3);
			} else if (deviceType.equals("01")) {
				Logger.log(ProtocolMapper.class, "custom user info : " + userInfo.toString(), 3);
			} else {// 不包含用户配置信息
				return null;
			}
			return userInfo.getBytes();
		}
		return null;

	}

	/**
	 * 获取震动闹钟时间和震动提醒
	 * 
	 * @param info
	 * @param status
	 * @return
	 */
	private static byte[] buildAlarmClockBytes(LsDeviceInfo info, SyncStatus status) {
		// Only device type "04" gets alarm bytes. A null alarm, a null or empty type, or any other
		// type returns null.
		final PedometerAlarmClock alarmClock = PushCentre.getInstance().getAlarmClock(info, status);
		final String deviceType = info.getDeviceType();
		if (alarmClock != null && deviceType != null && deviceType.length() != 0) {
			if (deviceType.equals("04")) {
				// 计步器
			} else {
				return null;
			}
			Logger.log(ProtocolMapper.class, "write pedometer alarm clock...", 3);
			return alarmClock.getBytes();
		}
		return null;

	}

	private static byte[] buildVibrationVoiceBytes(LsDeviceInfo info, SyncStatus status) {
		// Only device type "01" gets vibration/voice bytes. Every other case returns null, with no
		// log.
		final VibrationVoice vibrionVoice = PushCentre.getInstance().getVibrationVoice(info, status);
		final String deviceType = info.getDeviceType();
		if (vibrionVoice != null && deviceType != null && deviceType.length() != 0) {
			if (deviceType.equals("01")) {
				// 体重秤
			} else {
				return null;
			}
			Logger.log(ProtocolMapper.class, "write weight scale vibration voice...", 3);
			return vibrionVoice.getBytes();
		}
		return null;

	}

	/**
	 * Appends pedometer config writes built from the map that PushCentre produces for SYNCING user
	 * info. A null or empty map adds nothing, and entries are enqueued in the map's iteration
	 * order.
	 */
	private static void addUserConfigCommands(LsDeviceInfo info, Queue queue) {
		final PedometerUserInfo userInfo = PushCentre.getInstance().getPedometerUserInfo(info, SyncStatus.SYNCING);
		final Map dataKeyMap = PushCentre.getInstance().buildUserInfoConfig(userInfo);
		if (dataKeyMap == null || dataKeyMap.size() == 0) {
			return;
		}

		final Set<Map.Entry<DeviceConfigInfoType, byte[]>> entrys = dataKeyMap.entrySet();
		boolean needDone = false;
		// Each entry is checked against four config types. Entries with null data are skipped, and
		// keys matching none of the four add nothing.
		for (Map.Entry<DeviceConfigInfoType, byte[]> entry : entrys) {
			final DeviceConfigInfoType dataType = entry.getKey();
			final byte[] data = entry.getValue();
			if (data == null) {
				continue;
			}
			if (dataType == DeviceConfigInfoType.A2_PEDOMETER_USER_MESSAGE) {
				Logger.log(null, new StringBuilder().append("set user message to pedometer :").append(ByteUtils.toHexString(data)).toString(), 2);
				needDone = true;
				queue.add(new ProtocolMessage(SyncStep.WRITE_USER_MESSAGE_TO_PEDOMETER, data));
			}
			if (dataType == DeviceConfigInfoType.A2_PEDOMETER_WEEK_TARGET_STATE) {
				Logger.log(null, new StringBuilder().append("set target state to pedometer :").append(ByteUtils.toHexString(data)).toString(), 2);
				needDone = true;
				queue.add(new ProtocolMessage(SyncStep.WRITE_TARGET_STATE_TO_PEDOMETER, data));

			}
			if (dataType == DeviceConfigInfoType.A2_PEDOMETER_CURRENT_STATE) {
				Logger.log(null, new StringBuilder().append("set current state to pedometer :").append(ByteUtils.toHexString(data)).toString(), 2);
				needDone = true;
				queue.add(new ProtocolMessage(SyncStep.WRITE_CURRENT_STATE_TO_PEDOMETER, data));

			}
			if (dataType == DeviceConfigInfoType.A2_PEDOMETER_UNIT_CONVERSION) {
				Logger.log(null, new StringBuilder().append("set unit conversion  to pedometer :").append(ByteUtils.toHexString(data)).toString(), 2);
				needDone = true;
				queue.add(new ProtocolMessage(SyncStep.WRITE_UNIT_CONVERSION_TO_PEDOMETER, data));

			}

		}
		// The done marker is appended once, and only if at least one recognised entry had data.
		// For example, a user message and a unit conversion give two writes and then the done
		// step.
		if (needDone) {
			queue.add(new ProtocolMessage(SyncStep.WRITE_PEDOMETER_USER_INFO_DONE, null));
		}

	}

	/**
	 * 固件升级队列
	 * 
	 * @return
	 */
	public static Queue createFirmwareQueue() {
		// Firmware upgrade: connect, enter upgrade mode, file header, file data, verify, download
		// complete, start-upgrading notify, then wait. That is eight steps, all with null
		// payloads.
		Queue queue = new LinkedList();
		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);

		ProtocolMessage upgradeModeMessage = new ProtocolMessage(SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE, null);
		ProtocolMessage headFileMessage = new ProtocolMessage(SyncStep.WRITE_UPGRADE_FILE_HEADER, null);
		ProtocolMessage fileDataMessage = new ProtocolMessage(SyncStep.WRITE_FILE_DATA_TO_DEVICE, null);
		ProtocolMessage verifyMessage = new ProtocolMessage(SyncStep.WRITE_START_VERIFY_COMMAND, null);
		ProtocolMessage finishMessage = new ProtocolMessage(SyncStep.WRITE_FILE_DOWNLOAD_COMPLETE_COMMAND, null);
		ProtocolMessage writeStartMessage = new ProtocolMessage(SyncStep.WRITE_START_UPGRADING_NOTIFY_COMMAND, null);

		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_TO_RECEIVE_DATA, null);
		java.util.Collections.addAll(queue, connectMessage, upgradeModeMessage, headFileMessage, fileDataMessage);
		java.util.Collections.addAll(queue, verifyMessage, finishMessage, writeStartMessage, responseMessage);

		return queue;
	}

	/**
	 * 带微信认证的固件升级队列
	 * 
	 * @return
	 */
	public static Queue createWechatFirmwareQueue() {
		// This is the createFirmwareQueue sequence with indications and the WeChat auth response
		// inserted between connect and upgrade mode, for ten steps.
		Queue queue = new LinkedList();
		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage indicateMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage authMessage = new ProtocolMessage(SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT, null);
		ProtocolMessage upgradeModeMessage = new ProtocolMessage(SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE, null);
		ProtocolMessage headFileMessage = new ProtocolMessage(SyncStep.WRITE_UPGRADE_FILE_HEADER, null);
		ProtocolMessage fileDataMessage = new ProtocolMessage(SyncStep.WRITE_FILE_DATA_TO_DEVICE, null);
		ProtocolMessage verifyMessage = new ProtocolMessage(SyncStep.WRITE_START_VERIFY_COMMAND, null);
		ProtocolMessage finishMessage = new ProtocolMessage(SyncStep.WRITE_FILE_DOWNLOAD_COMPLETE_COMMAND, null);
		ProtocolMessage writeStartMessage = new ProtocolMessage(SyncStep.WRITE_START_UPGRADING_NOTIFY_COMMAND, null);
		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_TO_RECEIVE_DATA, null);
		java.util.Collections.addAll(queue, connectMessage, indicateMessage, authMessage, upgradeModeMessage);
		java.util.Collections.addAll(queue, headFileMessage, fileDataMessage, verifyMessage, finishMessage);
		queue.add(writeStartMessage);
		queue.add(responseMessage);
		return queue;
	}

	/**
	 * 进入升级模式队列
	 * 
	 * @return
	 */
	public static Queue createUpgradeModeQueue() {
		// The queue stops after switching the device to upgrade mode and waiting for a response;
		// no file data is sent.
		Queue queue = new LinkedList();
		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);

		ProtocolMessage softModeMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage upgradeModeMessage = new ProtocolMessage(SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE, null);
		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_TO_RECEIVE_DATA, null);

		java.util.Collections.addAll(queue, connectMessage, softModeMessage, upgradeModeMessage, responseMessage);
		return queue;

	}

	/**
	 * 创建WIFI配网队列
	 * 
	 * @param wifiName
	 *            wifi账号
	 * @param wifiPassword
	 *            wifi密码
	 * @return
	 */
	public static Queue createWifiConfigQueue(String wifiName, String wifiPassword) {
		// Wi-Fi setup: connect, enable indications, write SSID, write password, then wait for the
		// device to disconnect.
		final Queue queue = new LinkedList();
		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);

		final ProtocolMessage indicateMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		final ProtocolMessage wifiNameMessage = new ProtocolMessage(SyncStep.WRITE_WIFI_SSID, null);

		final ProtocolMessage wifiPasswordMessage = new ProtocolMessage(SyncStep.WRITE_WIFI_PASSWORD, null);

		final ProtocolMessage disconnectMessage = new ProtocolMessage(SyncStep.WAITING_FOR_DISCONNECT, null);
		// The SSID and password are encoded by ByteUtils.encodeString with second arguments 1 and
		// 2 respectively. The bytes are attached through setCommandData after construction rather
		// than through the constructor.
		wifiNameMessage.setCommandData(ByteUtils.encodeString(wifiName, 1));
		wifiPasswordMessage.setCommandData(ByteUtils.encodeString(wifiPassword, 2));
		queue.add(connectMessage);
		queue.add(indicateMessage);
		queue.add(wifiNameMessage);
		queue.add(wifiPasswordMessage);
		queue.add(disconnectMessage);
		return queue;
	}

	/**
	 * 设备解绑
	 * 
	 * @param info
	 * @return
	 */
	public static Queue createUnbindQueue(LsDeviceInfo info) {
		// Unbind does not read the info argument. The ten steps are connect, read info, read
		// features, enable indications, receive auth, write auth response, unbind-state request,
		// unbind notice, receive unbind result and disconnect.
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage readMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);

		// The local named indicateMessage holds READ_FEATURE_INFO, while indiacteMessage holds the
		// indication setup. The addAll order below decides which step runs first.
		ProtocolMessage indicateMessage = new ProtocolMessage(SyncStep.READ_FEATURE_INFO, null);
		ProtocolMessage indiacteMessage = new ProtocolMessage(SyncStep.SET_INDICATE_FOR_CHARACTERISTICS, null);
		ProtocolMessage authMessage = new ProtocolMessage(SyncStep.RECEIVE_AUTH, null);
		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WRITE_AUTH_RESPONSE, null);
		
		ProtocolMessage unbindRequestMessage = new ProtocolMessage(SyncStep.REQUEST_UNBIND_STATE, null);
		
		ProtocolMessage unbindMessage = new ProtocolMessage(SyncStep.WRITE_UNBIND_NOTICE, null);
		ProtocolMessage noticeMessage = new ProtocolMessage(SyncStep.RECEIVE_UNBIND_RESULT, null);
		ProtocolMessage sendDisconnectMessage = new ProtocolMessage(SyncStep.WRITE_DISCONNECT, PacketEncoder.buildDisconnect());

		java.util.Collections.addAll(queue, connectMessage, readMessage, indicateMessage, indiacteMessage);
		java.util.Collections.addAll(queue, authMessage, responseMessage, unbindRequestMessage, unbindMessage);
		queue.add(noticeMessage);
		queue.add(sendDisconnectMessage);
		return queue;

	}

	/**
	 * 用户数据删除
	 * 
	 * @return
	 */
	public static Queue createDeleteUserQueue() {
		// Delete user: connect, read info, enable notifications, receive password, write the
		// delete record built by PacketEncoder at creation, then wait for disconnect.
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage readMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		ProtocolMessage indiacteMessage = new ProtocolMessage(SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS, null);

		ProtocolMessage receivePasswordMessage = new ProtocolMessage(SyncStep.RECEIVE_PASSWORD, null);

		ProtocolMessage deleteMessage = new ProtocolMessage(SyncStep.WRITE_DELETE_USER_RECORD, PacketEncoder.buildDeleteUserRecord());

		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_FOR_DISCONNECT, null);

		java.util.Collections.addAll(queue, connectMessage, readMessage, indiacteMessage, receivePasswordMessage);
		queue.add(deleteMessage);
		queue.add(responseMessage);
		return queue;

	}

	/**
	 * 单位设置
	 * 
	 * @return
	 */
	public static Queue createUnitSettingQueue() {
		// Unit setting follows the delete-user sequence, but WRITE_DEVICE_UNIT is enqueued with a
		// null payload instead of encoder bytes.
		Queue queue = new LinkedList();

		ProtocolMessage connectMessage = new ProtocolMessage(SyncStep.CONNECT_DEVICE, null);
		ProtocolMessage readMessage = new ProtocolMessage(SyncStep.READ_DEVICE_INFO, null);
		ProtocolMessage indiacteMessage = new ProtocolMessage(SyncStep.SET_NOTIFY_FOR_CHARACTERISTICS, null);

		ProtocolMessage receivePasswordMessage = new ProtocolMessage(SyncStep.RECEIVE_PASSWORD, null);

		ProtocolMessage deviceUnitMessage = new ProtocolMessage(SyncStep.WRITE_DEVICE_UNIT, null);

		ProtocolMessage responseMessage = new ProtocolMessage(SyncStep.WAITING_FOR_DISCONNECT, null);

		java.util.Collections.addAll(queue, connectMessage, readMessage, indiacteMessage, receivePasswordMessage);
		queue.add(deviceUnitMessage);
		queue.add(responseMessage);
		return queue;

	}
}
