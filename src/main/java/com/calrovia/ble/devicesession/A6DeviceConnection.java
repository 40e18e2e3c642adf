/*
 * Runs one BLE device session on top of BaseDeviceSession, which supplies the handler, timeouts,
 * GATT handle and connection state. Connect requests go through only while syncStatus is FREE;
 * each sets up a fresh NetstrapParser and the protocol type from deviceInfo, then hands off to
 * startConnect. Outgoing writes all pass through writeCharacteristic, which sends a command at
 * once only when pendingQueue is empty, except ACK writes, which bypass the queue. Results come
 * back as handler Messages whose arg1 picks voltage, data-packet or property handling. Connect
 * timeouts and abnormal disconnects close the GATT, wait five seconds, then post reconnectTask if
 * the GATT handle still exists and reconnectCancelled is false.
 */
package com.calrovia.ble.devicesession;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Message;

import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.OnDeviceReadListener;
import com.calrovia.ble.bean.BaseDeviceProperty;
import com.calrovia.ble.bean.VoltageState;
import com.calrovia.ble.bean.constant.CallerServiceState;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.GattServiceType;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.cache.DeviceCacheManager;
import com.calrovia.ble.core.log.AbnormalLogger;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.push.PushCentre;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.parser.GattWriter;
import com.calrovia.ble.parser.NetstrapParser;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.ble.util.PedometerDataUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

@SuppressLint({"DefaultLocale", "InlinedApi"})
public class A6DeviceConnection extends BaseDeviceSession {
	
	// Callback handed to startConnect by both connect paths.
	private DeviceCallback gattCallback;
	// commands already written or waiting behind the one in flight
	private Queue pendingQueue = new LinkedList();
	// Recreated on every connect with the device address and writeCallback; handlePushCommand uses
	// it to encode every push payload except ANCS messages.
	private NetstrapParser packetEncoder;
	private BasePacketHandler writeCallback;
	// Set by readVoltage only after the read command is accepted, and cleared in handleMessage
	// after the first voltage result, so each listener gets at most one value.
	private OnDeviceReadListener voltageListener;
	// Both protocol fields are set from deviceInfo on each connect; protocolType is the one that
	// decides push support in handlePushCommand.
	private ProtocolType connectProtocolType;
	private ProtocolType protocolType;
	// Kept from connectDevice so reconnect can pass the same flag again; with a WeChat pedometer
	// protocol it narrows serviceType to CALL_SERVICE.
	private boolean callServiceEnabled;
	// Reset to false just before the five-second wait; the retry is posted only if it is still
	// false after the wait.
	private boolean reconnectCancelled;
	 
	protected A6DeviceConnection() {  
		super(null);
	}
	   
	// Removes any scheduled resendTask; does nothing when there is no handler.
	private void cancelResend() {
		if (this.handler != null) {
			printLogMessage(getGeneralLogInfo(deviceMac, "cancel resend", LogType.Warning_Message, null, true));
			this.handler.removeCallbacks(this.resendTask);
		}
	}
	 
	@Override
	public void reconnect() {
		try {
			if (!BluetoothManager2.getInstance().isBluetoothEnabled()) { 
				if (LsBleManager.currentBluetoothState == 255) {
					String content = "bluetooth state reset=" + LsBleManager.currentBluetoothState + "; init reconnect[" + deviceMac + "]";
					printLogMessage(getGeneralLogInfo(deviceMac, content, LogType.Reconnect_Message, null, true));
					recoverFromAbnormalDisconnect();
				}
				String content = "failed to reconnect device,bluetooth unavailiable=" + LsBleManager.currentBluetoothState;
				printLogMessage(getSupperLogInfo(deviceMac, content, LogType.Reconnect_Message, null, false));
				return;
			}
			prepareReconnect();
			reconnectCount++;
			String content = "reconnect syncing device[" + deviceMac + "]; count" + reconnectCount;
			Logger.printLog(this, content, 1);
			AbnormalLogger.getInstance().addLog(deviceMac, LogType.Reconnect_Message, true, content, null);
			Queue queue = ProtocolMapper.getSyncCommands(deviceInfo);
			BluetoothDevice object = BluetoothManager2.getInstance().getBluetoothDevice(deviceMac);
			// connectDevice keeps the current syncStatus, while the address path forces SYNCING;
			// both are ignored unless this.syncStatus is FREE.
			if (object != null) { 
				connectDevice(object, queue, callServiceEnabled, syncStatus);
			} else {
				connectAddress(deviceMac, queue, SyncStatus.SYNCING);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			AbnormalLogger.getInstance().addLog(deviceMac, LogType.Warning_Message, false, "failed to reconnect device,has exception...", null);
		}
	}
	
	@Override
	public void disconnect() {
		DeviceCacheManager.getInstance().removeDevice(deviceMac);
		super.cancelTimeout();
		cancelResend();
		this.closeConnection();
		super.release();
		disconnectWithStatus(DisconnectStatus.REQUEST);
	}
	
	@Override
	public void onConnectTimeout() {
		try {
			if (DeviceConnectState.CONNECTED_SUCCESS == connectState) {
				String content = "no permission to cancel device connection,state=" + connectState;
				printLogMessage(getAdvancedLogInfo(deviceMac, content, LogType.Warning_Message, null, true));
				return;
			}
			if (!BluetoothManager2.getInstance().isBluetoothEnabled()) {
				printLogMessage(getSupperLogInfo(deviceMac, "unhandle connection request,bluetooth status error..",
						LogType.Warning_Message, null, false));
				return;
			}
			cancelConnectTimeout();
			closeGatt();
			// FREE is required by the guard in connectDevice and connectAddress, so the retry
			// posted below could not start without this reset.
			this.syncStatus = SyncStatus.FREE;
			try {
				this.reconnectCancelled = false;
				Thread.sleep(5000L);
				// Checked again after the wait: if the GATT handle was cleared or a cancel was
				// flagged in the meantime, no retry is posted.
				if (this.bluetoothGatt != null && !this.reconnectCancelled) {
					this.handler.post(this.reconnectTask);
				}
			} catch (InterruptedException ex) {
				AbnormalLogger.getInstance().addLog(this.deviceMac, LogType.Warning_Message, false,
						"failed to reconnect device,has excception when thread sleep...", null);
				ex.printStackTrace();
				if (this.bluetoothGatt != null && !this.reconnectCancelled) {
					// When the wait is interrupted, the retry is scheduled 5000 ms later instead
					// of at once.
					this.handler.postDelayed(this.reconnectTask, 5000L);
				}
			}
		} catch (Exception ex) {
			printLogMessage(getAdvancedLogInfo(deviceMac, "faield to handle connection time out,has exception...",
					LogType.Warning_Message, null, false));
			ex.printStackTrace();
		}
	}
	
	// Maps the packet's command string to a PacketProfile through GattWriter. A null packet or an
	// EXCEPTION profile is logged and dropped; otherwise the raw data string and the profile go to
	// the data callback, if one is set.
	private void handleCallbackPacket(DataPacket packet) {
		if (packet == null) {
			printLogMessage(getGeneralLogInfo(deviceMac, "failed to call back data package,is null...",
					LogType.Warning_Message, null, true));
			return;
		}
		PacketProfile profile = GattWriter.parsePacketProfile(packet.getPacketCommand());
		if (profile == PacketProfile.EXCEPTION) {
			printLogMessage(getGeneralLogInfo(deviceMac, "failed to call back data package,has exception...",
					LogType.Warning_Message, null, true));
			return;
		}
		String data = packet.getData();
		if (getDataCallback() != null) {
			getDataCallback().onPacketReceived(deviceInfo, data, profile);
		}
	}
	
	// A null callback is ignored silently. Other failures answer at once with (null, -1, -1, -1):
	// not connected, sync step not WAITING_TO_RECEIVE_DATA, or readCharacteristics rejecting the
	// command list. A success arrives later through handleMessage with arg1 3.
	public void readVoltage(OnDeviceReadListener callback) {
		if (callback == null)
			return;
		if (getConnectState() != DeviceConnectState.CONNECTED_SUCCESS) {
			String content = "failed to read device voltage,status error >> " + getConnectState();
			printLogMessage(getGeneralLogInfo(deviceMac, content, LogType.Read_Character, null, false));
			callback.onDeviceVoltageValue(null, -1, -1, -1);
			return;
		}
		if (syncStep != SyncStep.WAITING_TO_RECEIVE_DATA) {
			String content = "failed to read device voltage,flow >> " + syncStep;
			printLogMessage(getGeneralLogInfo(deviceMac, content, LogType.Read_Character, null, false));
			callback.onDeviceVoltageValue(null, -1, -1, -1);
			return;
		}
		List<String> commandList = new ArrayList();
		commandList.add("A640");
		if (readCharacteristics(commandList)) {
			// The listener is stored before nextCommand, so the result path can find it even if
			// the reply is fast.
			voltageListener = callback;
			nextCommand();
		} else {
			String content = "failed to read device voltage,unsupported...";
			printLogMessage(getGeneralLogInfo(deviceMac, content, LogType.Read_Character, null, false));
			callback.onDeviceVoltageValue(null, -1, -1, -1);
		}
	}

	// If shouldStopReconnect holds, it disconnects with REQUEST and closes. Otherwise it acts only
	// when a GATT handle exists: close it, cancel resend, log the status description, free
	// syncStatus, then use the same five-second wait-then-post retry as onConnectTimeout.
	public void recoverFromAbnormalDisconnect() {
		if (this.shouldStopReconnect()) {
			disconnectWithStatus(DisconnectStatus.REQUEST);
			this.closeConnection();
		} else {
			if (this.bluetoothGatt != null) {
				closeGatt();
				this.cancelResend();
				AbnormalLogger.getInstance().addLog(this.deviceMac, LogType.Abnormal_Disconnect, true, getStatusDescription(), null);
				this.syncStatus = SyncStatus.FREE;
				try {
					this.reconnectCancelled = false;
					Thread.sleep(5000L);
					if (this.bluetoothGatt != null && !this.reconnectCancelled) {
						this.handler.post(this.reconnectTask);
					}
				} catch (InterruptedException ex) {
					AbnormalLogger.getInstance().addLog(this.deviceMac, LogType.Warning_Message, false,
							"failed to reconnect device,has excception when thread sleep...", null);
					ex.printStackTrace();
					if (this.bluetoothGatt != null && !this.reconnectCancelled) {
						this.handler.postDelayed(this.reconnectTask, 5000L);
					}
				}
			}
		}
	}
	
	@SuppressLint("NewApi")
	private void disconnectWithStatus(DisconnectStatus status) {
		super.cancelTimeout();
		cancelResend();
		reconnectCount = 0;
		if (getDataCallback() != null) {
			getDataCallback().onCallerServiceStateChange(deviceMac, CallerServiceState.UNAVAILABLE);
		}
		if (DisconnectStatus.REQUEST != status)
			notifyDisconnect(status);
		PushCentre.getInstance().cancelCallbacks(deviceMac);
	}
	
	// Support is judged from protocolType and serviceType together. ANCS payloads are written
	// unencoded and expect RESPONSE_CALL_MESSAGE. Other payloads are encoded first;
	// QUERY_DEVICE_CONFIG_INFO expects RESPONSE_QUERY_MESSAGE and the rest expect
	// RESPONSE_PUSH_COMMAND. An unsupported profile is reported to the push listener with result
	// code 8.
	private synchronized void handlePushCommand(PushCommand command) {
		PacketProfile cmd = command.getProfile();
		boolean can = ProtocolResolver.isSupported(protocolType, this.serviceType, cmd);
		if (can) {
			if (PacketProfile.PUSH_ANCS_MESSAGE == cmd) {
				writeA6Packet(command.getData(), true, cmd, ResponseType.RESPONSE_CALL_MESSAGE);
			} else {
				byte[] packetDatas = packetEncoder.encode(command.getData());
				writeA6Packet(packetDatas, false, cmd,
						PacketProfile.QUERY_DEVICE_CONFIG_INFO == cmd ? ResponseType.RESPONSE_QUERY_MESSAGE : ResponseType.RESPONSE_PUSH_COMMAND);
			}
		} else {
			printLogMessage(getPrintLogInfo("no permission to write push command to device with protocol =" + protocolType, 1));
			getPushListener().onPushResult(deviceMac, cmd, 8);
		}
	}
	
	@Override
	public void onReadTimeout(BluetoothGattMessage message) {
		printLogMessage(getSupperLogInfo(this.deviceMac, "failed to read character,times out....", LogType.Read_Character,
				null, false));
		if (!BluetoothManager2.getInstance().isBluetoothEnabled()) {
			printLogMessage(getSupperLogInfo(deviceMac, "unhandle read character request,bluetooth status error..",
					LogType.Warning_Message, null, false));
			return;
		}
		disconnectWithStatus(DisconnectStatus.CANCEL);
	}
	
	@Override
	public String getDeviceMac() {
		return deviceMac;
	}

	@Override
	public void connectDevice(BluetoothDevice device, Queue userCommands, boolean callLinking, SyncStatus syncStatus) {
		if (SyncStatus.FREE != this.syncStatus) {
			String content = "failed to send connect device request,status error=" + this.syncStatus;
			printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), content, LogType.Warning_Message, null, false));
			return;
		}
		if (device == null || device.getAddress() == null || userCommands == null) {
			String content = "failed to send connect device request with BluetoothDevice=" + device;
			printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), content, LogType.Warning_Message, null, false));
			return;
		}
		this.serviceType = GattServiceType.ALL;
		this.packetEncoder = new NetstrapParser(device.getAddress(), writeCallback);
		this.callServiceEnabled = callLinking;
		cachedPacket = null;
		connectionReady = false;
		ProtocolType protocolTypeTemp = ProtocolType.valueOf(deviceInfo.getProtocolType());
		this.connectProtocolType = protocolTypeTemp;
		this.protocolType = protocolTypeTemp;
		if ((ProtocolType.WECHAT_CALL_PEDOMETER == protocolTypeTemp || ProtocolType.WECHAT_PEDOMETER == protocolTypeTemp) && this.callServiceEnabled) {
			this.serviceType = GattServiceType.CALL_SERVICE;
		}
		super.startConnect(device.getAddress(), userCommands, this.gattCallback, syncStatus);
	}

	@Override
	public void connectAddress(String address, Queue userCommands, SyncStatus syncStatus) {
		if (SyncStatus.FREE != this.syncStatus) {
			String content = "failed to send connect device request,status error=" + this.syncStatus;
			printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), content, LogType.Warning_Message, null, false));
			return;
		}
		if (!BluetoothAdapter.checkBluetoothAddress(address) || userCommands == null) {
			String content = "failed to send connect device request with address=" + address;
			printLogMessage(getGeneralLogInfo(deviceInfo.getMacAddress(), content, LogType.Warning_Message, null, false));
			return;
		}
		this.packetEncoder = new NetstrapParser(address, writeCallback);
		cachedPacket = null;
		connectionReady = false;
		ProtocolType protocolTypeTemp = ProtocolType.valueOf(deviceInfo.getProtocolType());
		connectProtocolType = protocolTypeTemp;
		this.protocolType = protocolTypeTemp;
		PushCentre.getInstance().setGattWriter(address);
		super.startConnect(address, userCommands, this.gattCallback, syncStatus);
	}

	@Override
	public DeviceConnectState getConnectState() {
		return connectState;
	}

	@Override
	public void onWriteTimeout(BluetoothGattMessage message) {
	}

	@Override
	public int getReconnectCount() {
		return reconnectCount;
	}

	@Override
	public void onNotifyTimeout(BluetoothGattMessage message) {
	}

	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		return null;
	}

	@Override
	public void handleMessage(Message message) {
		if (message == null || message.obj == null)
			return;
		int opCode = message.arg1;
		if (3 == opCode) {
			byte[] data = (byte[])message.obj;
			int vlt = PedometerDataUtil.parseVoltage(data);
			if (this.voltageListener != null) {
				String content = "call back voltage value >> " + vlt + ", flag=" + VoltageState.toString(0);
				AbnormalLogger.getInstance().addLog(this.deviceMac, LogType.Data_Parse, true, content, null);
				this.voltageListener.onDeviceVoltageValue(data, 0, 0, vlt);
				this.voltageListener = null;
			}
		} else if (1 == opCode) {
			DataPacket packet = (DataPacket)message.obj;
			handleCallbackPacket(packet);
		} else if (4 == message.arg1) {
			DataPacket packet = (DataPacket)message.obj;
			// The command is read as hex, so "1F" gives 31; a non-hex string throws
			// NumberFormatException.
			int cmd = Integer.parseInt(packet.getPacketCommand(), 16);
			PacketProfile profile = PedometerDataUtil.toPacketProfile(cmd);
			byte[] dataBytes = ByteUtils.toBytes(packet.getData());
			BaseDeviceProperty property = PedometerDataUtil.parseDeviceProperty(profile, dataBytes, deviceInfo);
			if (getDataCallback() != null) {
				getDataCallback().onDevicePropertyReceived(deviceInfo, property, profile);
			}
		}
	}
	
	@Override
	public void setManagerCallback(ManagerCallback callback) {
		this.managerCallback = callback;
	}

	@Override
	public void onPushCommandNotify(PushCommand command) {
		if (command == null || command.getProfile() == null) {
			return;
		}
		String content = "on push command notify with obj >>" + command.toString();
		printLogMessage(getPrintLogInfo(content, 3));
		if (DeviceConnectState.CONNECTED_SUCCESS == connectState) {
			handlePushCommand(command);
		} else {
			getPushListener().onPushResult(deviceMac, command.getProfile(), 7);
		}
	}
	
	@Override
	@SuppressLint("InlinedApi")
	public void writeData(byte[] packetBytes, UUID serviceUuid, UUID characteristicUuid) {
		writeCharacteristic(packetBytes, serviceUuid, characteristicUuid, 1, PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
		nextCommand();
	}
	
	@Override
	public synchronized void writeCharacteristic(byte[] packetBytes, UUID serviceUuid, UUID characteristicUuid, int writeMode,
			PacketProfile packetCommand, ResponseType responseType) {
		PendingCommand pendingCommand = new PendingCommand(packetBytes, serviceUuid, characteristicUuid, writeMode, packetCommand, responseType);
		if (characteristicUuid.equals(BleUuids.DEVICE_A6_WRITE_ACK_UUID)) {
			super.writeCharacteristic(packetBytes, serviceUuid, characteristicUuid, writeMode, packetCommand, responseType);
		} else {
			if (pendingQueue.size() == 0) {
				super.writeCharacteristic(packetBytes, serviceUuid, characteristicUuid, writeMode, packetCommand, responseType);
			} else {
				String msg = "Current command queue has task.Added command to cache queue";
				this.printLogMessage(getGeneralLogInfo(deviceMac, msg, LogType.Warning_Message, null, false));
			}
			pendingQueue.add(pendingCommand);
		}
	}
	
	@SuppressLint("InlinedApi")
	private synchronized void writeA6Packet(byte[] packetBytes, boolean encryption, PacketProfile packetCommand,
			ResponseType responseType) {
		writeCharacteristic(packetBytes, BleUuids.DEVICE_SERVICE_UUID_A6, BleUuids.DEVICE_A6_WRITE_DATA_UUID, 2, packetCommand, responseType);
		nextCommand();
	}

	// Scheduled on the handler; cancelResend removes it.
	private Runnable resendTask;
	
}
