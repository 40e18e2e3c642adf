/*
 * Runs one BLE sync session for a device that speaks this packet protocol, on top of
 * BaseDeviceSession. A connect request, either connect by address or onDeviceConnected with a
 * BluetoothDevice, is accepted only while the session is FREE; it builds a fresh NetstrapParser
 * for framing and passes A6DeviceCallback to startConnect. The handshake then moves through
 * dispatchNextAction, which either issues one read, indication setup or framed write and returns
 * to wait for the device, or skips the step and recurses with getNextState. Writes other than to
 * the ACK characteristic pass through commandQueue, whose head is the write in flight, and
 * handleSendResult drops or resends that head before sending the next. Incoming packets and
 * voltage bytes arrive through handleMessage keyed on Message.arg1, while timeouts and abnormal
 * disconnects close the GATT and post reconnectTask after a five-second wait.
 */
package com.calrovia.ble.devicesession;

import com.calrovia.ble.core.session.a6.A6DeviceCallback;
import com.calrovia.ble.core.session.a6.A6PacketHandler;

import com.calrovia.ble.core.session.a6.A6DeviceCallback;
import com.calrovia.ble.core.session.a6.A6PacketHandler;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceReadListener;
import com.calrovia.ble.bean.BaseDeviceProperty;
import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.VoltageState;
import com.calrovia.ble.bean.WeightInitForA6;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceRegisterState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.cache.DeviceCacheManager;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.core.log.LogInfo;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.push.PushCentre;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.packet.A6Packet;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.protocol.parser.DeviceIdHelper;
import com.calrovia.ble.parser.GattWriter;
import com.calrovia.ble.parser.NetstrapParser;
import com.calrovia.ble.parser.ResultCode;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.ble.util.DateUtils;
import com.calrovia.ble.util.PedometerDataUtil;
import com.calrovia.ble.util.TimeZoneUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Sync session for A6 protocol devices; commands written to the A6 data
 * characteristic are queued and sent one at a time.
 */
@SuppressLint({ "DefaultLocale", "InlinedApi" })
public class A6DeviceSession extends BaseDeviceSession
{

	// Saved from the autoFlag given to onDeviceConnected, and passed back in when reconnect finds
	// a BluetoothDevice for the address.
	private boolean autoConnect;

	// User number read from hex characters 16 and 17 of the authentication packet; SYNC_DATA uses
	// it in place of the configured user when the device info asks to sync all data.
	private int syncUserNumber;

	// Twelve hex characters, 4 through 15, of the authentication packet; echoed back in the auth
	// response and combined with the MAC address to build the device id.
	private String deviceIdPart = "";

	// Set once READ_DEVICE_FEATURE runs; after that, READ_DEVICE_INFO no longer reads the device
	// info characteristic and moves straight to the next step.
	private boolean permissionRequested = false;

	// Init request parsed from the device; null means none has arrived yet, so WRITE_INIT_RESPONSE
	// skips to the next step. Cleared on every connect and before indications are enabled, so a
	// request from an earlier link is never answered.
	private WeightInitForA6 weightInit = null;

	private Queue commandQueue = new LinkedList(); // 指令队列

	// When this is null and device info is supported, READ_DEVICE_FEATURE also reads A641.
	private DeviceFeature deviceFeature;

	// Taken from the device info when auto-register is on; WRITE_REGISTER encodes it, and it
	// becomes the device id when the register status returns 1.
	private String registerMessage = null;

	// Last byte of the register status packet, read as unsigned; a value of 1 makes
	// CHECK_PERMISSION and WRITE_REGISTER skip to the next step.
	private int registerResult = 0;

	private int voltage;

	// One-shot listener: handleMessage calls it once with the parsed voltage and then clears it.
	private OnDeviceReadListener voltageListener;

	private DeviceCallback connectCallback = new A6DeviceCallback(this);

	private BasePacketHandler packetCallback = new A6PacketHandler(this);

	// Rebuilt on each connect with the current address; every handshake command and push message
	// is framed by buildPacket before it is written.
	private NetstrapParser packetBuilder;

	private DataPacket pendingPacket;

	private Runnable timeoutTask = new A6TimeoutTask(this);

	// Cleared just before the five-second wait in handleAbnormalDisconnect and onConnectTimeout;
	// reconnectTask is posted afterwards only while it is still false.
	private boolean waitingReconnect;

	public A6DeviceSession(String macAddress, LsDeviceInfo deviceInfo, Context context)
	{
		super(macAddress);
		super.initialize(macAddress, deviceInfo, context);
		// Starts with no retries and no auto-connect; packetSender and deviceProtocol stay null
		// here.
		this.reconnectCount = 0;
		this.autoConnect = false;
		this.packetSender = null;
		this.deviceProtocol = null;
	}

	// Tags the packet with arg1 1 so handleMessage routes it to handleDataPacket on the handler's
	// thread.
	private void sendMessageToHandler(DataPacket message)
	{
		Message msg = handler.obtainMessage();
		msg.arg1 = 1;
		msg.obj = message;
		handler.sendMessage(msg);
	}

	// Dispatches on msg.arg1: 3 carries raw voltage bytes, 1 a data packet to forward, and 4 a
	// property packet to parse. Any other code, or a missing obj, is ignored.
	@Override
	public void handleMessage(Message msg)
	{
		if(null == msg || msg.obj == null)
		{
			return;
		}
		if(3 == msg.arg1)
		{
			byte[] data = (byte[]) msg.obj;
			// The parsed voltage is stored on the device info even when no listener is waiting.
			this.voltage = PedometerDataUtil.parseVoltage(data);
			this.deviceInfo.setBattery(this.voltage);
			if(this.voltageListener != null)
			{
				// The flag passed to the listener is always 0 on this path, and the third value is
				// 0f.
				int voltageFlag = 0;

				String msgLog = "call back voltage value >> " + this.voltage + ", flag=" + VoltageState.toString(voltageFlag);
				AbnormalLogger.getInstance().logMessage(super.deviceAddress, LogType.Data_Parse, true, msgLog, null);

				this.voltageListener.onDeviceVoltageValue(data, voltageFlag, 0f, voltage);
				this.voltageListener = null;
			}
			return;
		}
		else if(1 == msg.arg1)
		{
			DataPacket data = (DataPacket) msg.obj;
			handleDataPacket(data);
			return;
		}
		else if(4 == msg.arg1)
		{// 数据包回调
			DataPacket data = (DataPacket) msg.obj;
			// The packet type is a hex string; for example "0A" parses to 10, which selects the
			// profile used to parse the payload.
			PacketProfile profile = PedometerDataUtil.getPacketProfile(Integer.parseInt(data.getPacketType(), 16));
			byte[] value = ByteUtils.hexToBytes(data.getHexData());
			BaseDeviceProperty property = PedometerDataUtil.parseProperty(profile, value, this.deviceInfo);
			getDeviceCallback().onPropertyReceived(deviceInfo, property, profile);
			return;
		}
	}

	@Override
	public void setManagerCallback(ManagerCallback callback)
	{
		super.managerCallback = callback;
	}

	// Same guards as connect: only from FREE, and only with a device that has an address and a
	// non-null protocol queue. Unlike connect, it also sets the GATT service type to ALL and
	// records autoFlag.
	@Override
	public void onDeviceConnected(BluetoothDevice currentDevice, Queue diQueue, boolean autoFlag, SyncStatus status)
	{
		if(SyncStatus.FREE != super.syncStatus)
		{
			String msgLog = "failed to send connect device request,status error=" + super.syncStatus;
			super.printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), msgLog, LogType.Warning_Message, null, false));
			return;
		}

		if(currentDevice == null || currentDevice.getAddress() == null || diQueue == null)
		{
			String msgLog = "failed to send connect device request with BluetoothDevice=" + currentDevice;
			super.printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), msgLog, LogType.Warning_Message, null, false));
			return;
		}
		super.gattServiceType = GattServiceType.ALL;
		packetBuilder = new NetstrapParser(currentDevice.getAddress(), this.packetCallback);
		autoConnect = autoFlag;
		// Resetting the init state here keeps an init request from a previous link from being
		// answered on this one.
		initFlag = false;
		weightInit = null;
		super.startConnect(currentDevice.getAddress(), diQueue, this.connectCallback, status);
	}

	// Handshake writes go through the queue with 1 as the fourth argument and unknown profile and
	// response type; advanceSession runs after every call, whether the write went out at once or
	// was only queued.
	@SuppressLint("InlinedApi")
	private void sendRawBytes(byte[] value, UUID uuid)
	{
		sendWithUuids(value, super.gattService.getServiceUuid(), uuid, 1, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
		advanceSession();
	}

	// Push messages use 2 as the fourth argument and keep their profile and response type so the
	// result can be matched later.
	@SuppressLint("InlinedApi")
	private synchronized void sendSyncPacket(byte[] packetData, PacketProfile packetType, ResponseType responseType)
	{
		sendWithUuids(packetData, super.gattService.getServiceUuid(), BleUuids.DEVICE_A6_WRITE_DATA_UUID, 2, packetType, responseType);
		advanceSession();
	}

	// Reads the register result from the last byte; for example a packet ending in 01 gives 1, and
	// the device id is replaced by registerMessage. It only moves syncStep on, and only when the
	// session is at WRITE_REGISTER; it does not dispatch the next action itself.
	private void handleRegisterStatus(DataPacket packet)
	{
		String hexValue = packet.getHexData();
		byte[] value = ByteUtils.hexToBytes(hexValue);

		if(null == value)
		{
			String msgLog = "failed to parse register status,exception" + packet.getHexData();
			super.printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), msgLog, LogType.Warning_Message, null, true));
			return;
		}
		this.registerResult = ByteUtils.toUnsignedInt(value[value.length - 1]);
		if(this.registerResult == 1)
		{
			String msgLog = "reset device id=" + this.registerMessage + "(" + this.registerResult + ")";
			super.printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), msgLog, LogType.Warning_Message, null, true));
			deviceInfo.setDeviceId(this.registerMessage);
		}

		if(super.syncStep == SyncStep.WRITE_REGISTER)
		{
			super.syncStep = getNextState();
		}
	}

	// Parses the device's init request; when the session is at WRITE_INIT_RESPONSE it runs that
	// step, which then answers with the current settings.
	private void handleInitResponse(DataPacket packet)
	{
		byte[] value = ByteUtils.hexToBytes(packet.getHexData());

		weightInit = PedometerDataUtil.parseWeightInit(value);
		if(super.syncStep == SyncStep.WRITE_INIT_RESPONSE)
		{
			dispatchNextAction(super.syncStep);
		}
	}

	// Writes to the ACK characteristic always go out at once and are never queued. Any other write
	// is sent at once only when the queue is empty; otherwise it waits. In both cases it is
	// appended, so the queue head is always the write whose result is pending.
	@Override
	public synchronized void sendWithUuids(byte[] value, UUID serviceUuid, UUID characterUuid, int errorCode, PacketProfile dataType, ResponseType resType)
	{
		A6Packet command = new A6Packet(value, serviceUuid, characterUuid, errorCode, dataType, resType);

		if(!characterUuid.equals(BleUuids.DEVICE_A6_WRITE_ACK_UUID))
		{
			if(commandQueue.size() == 0)
			{
				super.sendWithUuids(value, serviceUuid, characterUuid, errorCode, dataType, resType);
			}
			else
			{
				super.printLogMessage(getGeneralLogInfo(deviceAddress, "Current command queue has task.Added command to cache queue", LogType.Warning_Message, null, false));
			}
			commandQueue.add(command);
		}
		else
		{
			super.sendWithUuids(value, serviceUuid, characterUuid, errorCode, dataType, resType);
		}
	}

	// Completes the pending write. For example, with queue [A, B], success removes A and sends B,
	// while FAIL keeps A at the head and sends A again. An empty queue ends the chain.
	private void handleSendResult(int bleResult)
	{
		cancelTimeoutTask();
		if(ResultCode.FAIL.getCode() == bleResult)
		{
			super.printLogMessage(getGeneralLogInfo(deviceAddress, "resend packet ", LogType.Warning_Message, null, true));
		}
		else
		{
			// Only a successful result removes the head; this is what makes the next peek either
			// the following command or the same one resent.
			commandQueue.poll();
		}
		A6Packet command = (A6Packet) commandQueue.peek();
		sendQueuedPacket(command);

	}

	// Calls the superclass directly so the command, which is already at the head of the queue, is
	// not added a second time.
	private void sendQueuedPacket(A6Packet command)
	{
		if(command == null)
		{
			return;
		}

		super.sendWithUuids(command.getValue(), command.getServiceUuid(), command.getCharacterUuid(), command.getWriteType(), command.getProfile(), command.getResponseType());
		advanceSession();
	}

	private void cancelTimeoutTask()
	{
		// The handler may be null before the session is started, so the removal is guarded.
		if(handler != null)
		{
			this.handler.removeCallbacks(this.timeoutTask);
		}
	}

	private void onConnectStateChanged(DeviceConnectState newState)
	{
		// The new state is always recorded, even when the callback below is skipped.
		updateConnectState(newState);

		if(DeviceConnectState.CONNECTED_FAILED == newState || DeviceConnectState.DISCONNECTED == newState)
		{
			if(syncStatus == SyncStatus.SYNCING)
			{
				// A failure or disconnect during SYNCING at connect or indication setup is not
				// reported to the device callback. Only CONNECTED_SUCCESS, DISCONNECTED and
				// CONNECTED_FAILED are ever forwarded.
				if(super.syncStep == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS || super.syncStep == SyncStep.CONNECT_DEVICE)
				{
					return;
				}
			}
		}
		if(DeviceConnectState.CONNECTED_SUCCESS == newState || DeviceConnectState.DISCONNECTED == newState || DeviceConnectState.CONNECTED_FAILED == newState)
		{
			if(getDeviceCallback() != null)
			{
				getDeviceCallback().onConnectionStateChanged(getDeviceMacAddress(), newState, this);
			}
		}
	}

	// Resets the session, stops the write timeout and zeroes the retry count. A REQUEST disconnect
	// skips notifyDisconnect; every other status notifies. Pending push callbacks for this address
	// are cancelled in all cases.
	@SuppressLint("NewApi")
	private void disconnectWith(DisconnectStatus code)
	{
		super.resetSession();
		cancelTimeoutTask();
		this.reconnectCount = 0;
		if(DisconnectStatus.REQUEST != code)
		{
			notifyDisconnect(code);
		}
		PushCentre.getInstance().cancelCallbacks(deviceAddress);
	}

	// reads the device id part and user number from the authentication packet
	private void handleAuthResponse(DataPacket packet)
	{
		// Characters 4 to 15 give six bytes; if the user number at 16 and 17 fails to parse, the
		// exception is caught and the previous syncUserNumber stays.
		this.deviceIdPart = packet.getHexData().substring(4, 16);
		try
		{
			this.syncUserNumber = Integer.parseInt(packet.getHexData().substring(16, 18), 16);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The device id is rebuilt from the packet part and the MAC address, then published to the
		// device callback before the auth response is sent.
		String correctId = DeviceIdHelper.buildDeviceId(this.deviceIdPart, deviceAddress);
		deviceInfo.setDeviceId(correctId);
		getDeviceCallback().onDeviceInfoUpdated(deviceInfo);
		if(super.syncStep == SyncStep.WRITE_AUTH_RESPONSE)
		{
			dispatchNextAction(super.syncStep);
		}
	}

	// Each case either starts one operation and returns to wait for the device's reply, or breaks
	// so the step is skipped and the method recurses on getNextState. For example, with
	// registerResult 1, CHECK_PERMISSION breaks, and WRITE_REGISTER breaks again, so neither
	// writes anything. A null step stops the chain.
	private void dispatchNextAction(SyncStep step)
	{
		if(step == null)
		{
			return;
		}
		switch(step)
		{
			case READ_DEVICE_INFO:
			{
				if(supportsDeviceInfo() && !this.permissionRequested)
				{
					super.readCharacteristic(BleUuids.READ_DEVICE_INFO_CHARACTERISTIC);
					return;
				}
				break;
			}
			case READ_DEVICE_FEATURE:
			{
				this.permissionRequested = true;
				// A640 is always read; A641 is added only when device info is supported and no
				// feature has been read yet.
				ArrayList uuids = new ArrayList();
				if(supportsDeviceInfo() && this.deviceFeature == null)
				{
					uuids.add("A641");
				}
				uuids.add("A640");
				readCharacteristics(uuids);
				return;
			}
			case SET_INDICATE_FOR_CHARACTERISTICS:
			{
				// Per-link state and any queued commands are dropped before indications are
				// enabled, so nothing from an earlier link is sent on the new one.
				this.weightInit = null;
				initFlag = false;
				this.pendingPacket = null;
				commandQueue.clear();
				super.enableIndications(null, gattService.getIndicateUuids());
				return;
			}
			case CHECK_PERMISSION:
			{
				if(this.registerResult == 1)
				{
					break;
				}
				// An unregistered device may continue only with auto-register on; otherwise the
				// session closes with CLOSE.
				if(deviceInfo.isAutoRegister())
				{
					this.registerMessage = deviceInfo.getRegisterMsg();
					String msgLog = "auto register for device:" + this.registerMessage;
					printLogMessage(getGeneralLogInfo(deviceAddress, msgLog, LogType.Warning_Message, null, false));
					break;
				}
				String msgLog = "no permission to sync data, not registered." + deviceInfo.getManufactureData();
				printLogMessage(getGeneralLogInfo(deviceAddress, msgLog, LogType.Warning_Message, null, false));
				disconnectWith(DisconnectStatus.CLOSE);
				return;
			}
			case WRITE_REGISTER:
			{
				if(this.registerResult == 1)
				{
					break;
				}
				byte[] command = PacketEncoder.encodeRegister(this.registerMessage, DeviceRegisterState.NORMAL_UNREGISTER);
				sendRawBytes(packetBuilder.buildPacket(command), BleUuids.DEVICE_A6_WRITE_DATA_UUID);
				return;
			}
			case WRITE_AUTH_RESPONSE:
			{
				byte[] command = PacketEncoder.encodeAuthResponse(true, this.deviceIdPart, 0);
				sendRawBytes(packetBuilder.buildPacket(command), BleUuids.DEVICE_A6_WRITE_DATA_UUID);
				return;
			}
			case WRITE_INIT_RESPONSE:
			{
				if(this.weightInit == null)
				{
					break;
				}
				WeightInitForA6 initSetting = new WeightInitForA6();
				// Only the settings the device asked for are filled in; each flag adds one field
				// to the response.
				if(this.weightInit.isMtu())
				{
					initSetting.setMtu(20);
				}
				if(this.weightInit.isSettingUtc())
				{
					// Current UTC in whole seconds; for example 1,700,000,000,123 ms becomes
					// 1,700,000,000.
					initSetting.setUtc((int) (System.currentTimeMillis() / 1000L));
				}
				if(this.weightInit.isSettingTimeZone())
				{
					// The time-zone hex string from DateUtils is parsed as base 16 into the
					// integer field.
					initSetting.setTimeZone(Integer.parseInt(DateUtils.toTimeZoneHex(TimeZoneUtils.getTimeZone()), 16));
				}
				if(this.weightInit.isSettingTimeStamp())
				{
					initSetting.setTimeStamp(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay(), DateUtils.getHour(), DateUtils.getMinute(), DateUtils.getSecond());
				}
				byte[] command = PacketEncoder.encodeWeightInit(initSetting);
				sendRawBytes(packetBuilder.buildPacket(command), BleUuids.DEVICE_A6_WRITE_DATA_UUID);
				return;
			}
			case WRITE_DEVICE_QUERY:
			{
				// The command id depends on the service: 4354 for the SERVICE_UUID_A6_BPM service,
				// 4098 for any other.
				byte[] command = NetstrapParser.encodeCommand(BleUuids.SERVICE_UUID_A6_BPM.equals(gattService.getServiceUuid()) ? 4354 : 4098);
				sendRawBytes(packetBuilder.buildPacket(command), BleUuids.DEVICE_A6_WRITE_DATA_UUID);
				return;
			}
			case SYNC_DATA:
			{
				// 18433 by default, 18689 when the service is SERVICE_UUID_A6_BPM.
				int commandId = 18433;
				if(BleUuids.SERVICE_UUID_A6_BPM.equals(gattService.getServiceUuid()))
				{
					commandId = 18689;
				}
				// Uses the configured user number when it is above 0, else 1. For example, user
				// number 0 with sync-all off sends user 1, and sync-all on sends the number from
				// the auth packet.
				int user = this.deviceInfo.getDeviceUserNumber() > 0 ? this.deviceInfo.getDeviceUserNumber() : 1;
				if(this.deviceInfo.isSyncAllData())
				{
					user = syncUserNumber;
				}
				String msg = "sync data with userNumber:" + user;
				super.printLogMessage(getGeneralLogInfo(deviceAddress, msg, LogType.Warning_Message, null, true));
				byte[] command = PacketEncoder.encodeSyncRequest(commandId, user, true);
				sendRawBytes(packetBuilder.buildPacket(command), BleUuids.DEVICE_A6_WRITE_DATA_UUID);
				return;
			}
			case WAITING_TO_RECEIVE_DATA:
				Logger.log(this, "waiting for measurement data update.", 2);
				break;
			default:
			{
				String msgLog = "failed to handle next action,undefined:" + step;
				printLogMessage(getGeneralLogInfo(deviceAddress, msgLog, LogType.Warning_Message, null, true));
				disconnectWith(DisconnectStatus.CANCEL);
				return;
			}
		}
		// Reached only by a break; the step counts as done and the next one is dispatched at once.
		dispatchNextAction(getNextState());
	}

	// handle A6 device response data
	private void handleDataPacket(DataPacket packet)
	{
		LogInfo logInfo;
		if(packet == null)
		{
			logInfo = getGeneralLogInfo(deviceAddress, "failed to call back data package,is null...", LogType.Warning_Message, null, true);
		}
		else
		{
			// Any packet whose parsed profile is not EXCEPTION is forwarded as hex with its
			// profile; with no device callback set it is dropped without a log.
			PacketProfile packetType = GattWriter.parseProfile(packet.getPacketType());
			if(packetType != PacketProfile.EXCEPTION)
			{
				String value = packet.getHexData();
				if(getDeviceCallback() != null)
				{
					getDeviceCallback().onDataPacketReceived(deviceInfo, value, packetType);
				}
				return;
			}
			logInfo = getGeneralLogInfo(deviceAddress, "failed to call back data package,has exception...", LogType.Warning_Message, null, true);
		}
		printLogMessage(logInfo);
	}

	// With Bluetooth unavailable it never reconnects here. If the stored state is 255 it first
	// runs handleAbnormalDisconnect, and it always logs and returns. Otherwise it counts the
	// attempt, rebuilds the protocol queue and reconnects by address or by the known device. Both
	// paths need syncStatus FREE, or they only log. Any exception is caught and logged.
	@Override
	public void reconnect()
	{
		try
		{
			boolean bleReady = BluetoothManager2.getInstance().isBluetoothAvailable();
			if(!bleReady)
			{
				if(LsBleManager.currentBluetoothState == 255)
				{
					String msgLog = "bluetooth state reset=" + LsBleManager.currentBluetoothState + "; init reconnect[" + deviceAddress + "]";
					super.printLogMessage(getGeneralLogInfo(deviceAddress, msgLog, LogType.Reconnect_Message, null, true));
					handleAbnormalDisconnect();
				}
				String msgLog = "failed to reconnect device,bluetooth unavailiable=" + LsBleManager.currentBluetoothState;
				super.printLogMessage(getSupperLogInfo(deviceAddress, msgLog, LogType.Reconnect_Message, null, false));
				return;
			}

			prepareReconnect();
			reconnectCount += 1;
			String msgLog = "sync reconnect,device=[" + deviceAddress + "]; count=" + reconnectCount;
			Logger.log(this, msgLog, 1);
			AbnormalLogger.getInstance().logMessage(deviceAddress, LogType.Reconnect_Message, true, msgLog, null);

			Queue diQueue = ProtocolMapper.getProtocolQueue(this.deviceInfo);
			BluetoothDevice device = BluetoothManager2.getInstance().getBluetoothDevice(deviceAddress);
			if(device == null)
			{
				connect(deviceAddress, diQueue, SyncStatus.SYNCING);
			}
			else
			{
				onDeviceConnected(device, diQueue, autoConnect, syncStatus);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			AbnormalLogger.getInstance().logMessage(deviceAddress, LogType.Warning_Message, false, "failed to reconnect device,has exception...", null);
		}

	}

	// When a reconnect is allowed, it disconnects without notifying and closes the connection.
	// Otherwise, with a GATT open, it closes it, frees the session and sleeps five seconds on the
	// calling thread before posting reconnectTask. If the sleep is interrupted, the post is
	// delayed by five seconds instead.
	public void handleAbnormalDisconnect()
	{

		if(canReconnect())
		{
			disconnectWith(DisconnectStatus.REQUEST);
			closeConnection();
		}
		else
		{
			if(gatt == null)
			{
				return;
			}
			closeGatt();
			cancelTimeoutTask();

			AbnormalLogger.getInstance().logMessage(deviceAddress, LogType.Abnormal_Disconnect, true, getStateSummary(), null);
			syncStatus = SyncStatus.FREE;

			try
			{
				waitingReconnect = false;
				Thread.sleep(5 * 1000); // millisecond
				if(gatt != null && !waitingReconnect)
				{
					handler.post(reconnectTask);
				}
			}
			catch(InterruptedException e)
			{
				AbnormalLogger.getInstance().logMessage(deviceAddress, LogType.Warning_Message, false, "failed to reconnect device,has excception when thread sleep...", null);
				e.printStackTrace();
				if(gatt != null && !waitingReconnect)
				{
					handler.postDelayed(reconnectTask, 5 * 1000);
				}
			}
		}
	}

	// Ignored once the link is CONNECTED_SUCCESS or while Bluetooth is unavailable; otherwise it
	// stops and closes the connection, frees the session, and follows the same wait-then-reconnect
	// path as handleAbnormalDisconnect.
	@Override
	public void onConnectTimeout()
	{
		try
		{
			if(DeviceConnectState.CONNECTED_SUCCESS == connectState)
			{
				String msgLog = "no permission to cancel device connection,state=" + connectState;
				super.printLogMessage(getAdvancedLogInfo(deviceAddress, msgLog, LogType.Warning_Message, null, true));
				return;
			}
			boolean bleReady = BluetoothManager2.getInstance().isBluetoothAvailable();
			if(!bleReady)
			{
				String msgLog = "unhandle connection request,bluetooth status error..";
				super.printLogMessage(getSupperLogInfo(deviceAddress, msgLog, LogType.Warning_Message, null, false));
				return;
			}
			stopConnection();
			closeGatt();
			syncStatus = SyncStatus.FREE;
			try
			{
				waitingReconnect = false;
				Thread.sleep(5 * 1000); // millisecond
				if(gatt != null && !waitingReconnect)
				{
					handler.post(reconnectTask);
				}
			}
			catch(InterruptedException e)
			{
				AbnormalLogger.getInstance().logMessage(deviceAddress, LogType.Warning_Message, false, "failed to reconnect device,has excception when thread sleep...", null);
				e.printStackTrace();
				if(gatt != null && !waitingReconnect)
				{
					handler.postDelayed(reconnectTask, 5 * 1000);
				}
			}
		}
		catch(Exception e)
		{
			super.printLogMessage(getAdvancedLogInfo(deviceAddress, "faield to handle connection time out,has exception...", LogType.Warning_Message, null, false));
			e.printStackTrace();
		}
		return;
	}

	// Removes the device from the cache and releases the session, then finishes with a REQUEST
	// disconnect, which resets the retry count and cancels push callbacks without notifying the
	// disconnect.
	@Override
	public void disconnectDevice()
	{
		DeviceCacheManager.getInstance().removeDevice(deviceAddress);
		super.resetSession();

		cancelTimeoutTask();
		closeConnection();
		super.releaseResources();
		disconnectWith(DisconnectStatus.REQUEST);
	}

	// Accepts only from FREE with an address that passes BluetoothAdapter.checkBluetoothAddress
	// and a non-null queue. Unlike onDeviceConnected, it also prepares the push centre for the
	// address, and it leaves autoConnect and the GATT service type unchanged.
	@Override
	public void connect(String macAddress, Queue diQueue, SyncStatus status)
	{
		if(SyncStatus.FREE != super.syncStatus)
		{
			String msgLog = "failed to send connect device request,status error=" + super.syncStatus;
			super.printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), msgLog, LogType.Warning_Message, null, false));
			return;
		}
		if(!BluetoothAdapter.checkBluetoothAddress(macAddress) || diQueue == null)
		{
			String msgLog = "failed to send connect device request with address=" + macAddress;
			super.printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), msgLog, LogType.Warning_Message, null, false));
			return;
		}
		this.packetBuilder = new NetstrapParser(macAddress, this.packetCallback);
		super.initFlag = false;
		this.weightInit = null;
		PushCentre.getInstance().prepareDevice(macAddress);
		super.startConnect(macAddress, diQueue, this.connectCallback, status);
	}

	@Override
	public String getAddress()
	{
		return deviceAddress;
	}

	// Push commands are framed and written only on a successful link; otherwise the push centre
	// gets result 7 for the command's profile right away.
	@Override
	public void sendPushMessage(PushCommand msg)
	{
		if(msg == null || msg.getProfile() == null)
		{
			return;
		}

		if(DeviceConnectState.CONNECTED_SUCCESS == connectState)
		{
			printLogMessage(getPrintLogInfo("push msg:" + msg.toString(), 3));
			sendSyncPacket(packetBuilder.buildPacket(msg.getData()), msg.getProfile(), ResponseType.RESPONSE_PUSH_COMMAND);
		}
		else
		{
			printLogMessage(getPrintLogInfo("failed to send push msg:" + connectState, 1));
			getPushCentre().onPushResult(deviceAddress, msg.getProfile(), 7);
		}
	}

	// The same write path as handshake commands: queued unless the characteristic is the ACK UUID,
	// then advanceSession.
	@Override
	public void sendBytes(byte[] value, UUID serviceUuid, UUID characterUuid)
	{
		sendWithUuids(value, serviceUuid, characterUuid, 1, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
		advanceSession();
	}

	public void readDeviceVoltage(OnDeviceReadListener listener)
	{
		if(listener == null)
		{
			return;
		}
		// The listener is stored only when the read is requested, so a failed read leaves it unset.
		// Failures report -1 values at once.
		if(getConnectState() != DeviceConnectState.CONNECTED_SUCCESS)
		{
			String msg = "failed to read device voltage,status error >> " + getConnectState();
			printLogMessage(getGeneralLogInfo(deviceAddress, msg, LogType.Read_Character, null, false));
			listener.onDeviceVoltageValue(null, -1, -1, -1);
			return;
		}
		// Voltage is read only at WAITING_TO_RECEIVE_DATA, so it cannot interleave with handshake
		// writes; any other step reports -1 values.
		if(this.syncStep == SyncStep.WAITING_TO_RECEIVE_DATA)
		{
			ArrayList uuids = new ArrayList();
			uuids.add("A640");
			this.voltageListener = listener;
			if(readCharacteristics(uuids))
			{
				advanceSession();
			}
			else
			{
				this.voltageListener = null;
				printLogMessage(getGeneralLogInfo(deviceAddress, "failed to read device voltage,unsupported...", LogType.Read_Character, null, false));
				listener.onDeviceVoltageValue(null, -1, -1, -1);
			}
		}
		else
		{
			String msg = "failed to read device voltage,flow >> " + syncStep;
			printLogMessage(getGeneralLogInfo(deviceAddress, msg, LogType.Read_Character, null, false));
			listener.onDeviceVoltageValue(null, -1, -1, -1);
		}
	}

	// A read timeout while Bluetooth is available ends the session with CANCEL; with Bluetooth
	// unavailable it is only logged.
	@Override
	public void onCharacteristicTimeout(BluetoothGattMessage msg)
	{
		String errorMsg = "failed to read character,times out....";
		super.printLogMessage(getSupperLogInfo(deviceAddress, errorMsg, LogType.Read_Character, null, false));

		boolean bleReady = BluetoothManager2.getInstance().isBluetoothAvailable();
		if(!bleReady)
		{
			String msgLog = "unhandle read character request,bluetooth status error..";
			super.printLogMessage(getSupperLogInfo(deviceAddress, msgLog, LogType.Warning_Message, null, false));
			return;
		}
		disconnectWith(DisconnectStatus.CANCEL);
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus()
	{
		return null;
	}

	@Override
	public void onCharacteristicRead(BluetoothGattMessage msg)
	{
	}

	@Override
	public DeviceConnectState getConnectState()
	{
		return this.connectState;
	}

	// Counts reconnect attempts since the last disconnectWith, which resets it to 0, as the
	// constructor does.
	@Override
	public int getRetryCount()
	{
		return reconnectCount;
	}

	@Override
	public void onCharacteristicWrite(BluetoothGattMessage msg)
	{

	}
}
