/*
 * Runs one blood pressure sync session. connectDevice starts a connection whose events go to a
 * SyncConnectionCallback, and that callback drives runWorkflowStep through reads, a current time
 * write, enabling the blood pressure service's characteristics and waiting for measurements. A
 * step that cannot run falls through to the one from getStep(). Push commands become writes or
 * reads on the custom service. Reconnect, cancel and disconnect paths reset the sync status,
 * timer, handler and resources held in BaseDeviceSession, and the static accessors at the end let
 * the callback reach this state.
 */
package com.calrovia.ble.devicesession;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.calrovia.ble.bean.CurrentTime;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceUpgradeStatus;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bluetooth.BluetoothManager2;
import com.calrovia.ble.gatt.model.BluetoothGattMessage;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.core.log.LogInfo;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.core.push.command.PushCommand;
import com.calrovia.ble.scan.ScanResultCache;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.BloodPressureUuids;
import com.calrovia.ble.constants.OtaServiceUuids;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.connection.BaseDeviceSession;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.protocol.ProtocolMapper;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.AddressUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

@SuppressLint({ "DefaultLocale", "InlinedApi" })
public class SyncDeviceConnection extends BaseDeviceSession {
	// Last battery value stored by the callback, copied into each parsed measurement; it stays 0
	// until one arrives.
	private int battery;
	// Built with this session, so every event from startConnect comes back here through the static
	// accessors.
	private DeviceCallback connectCallback = new SyncConnectionCallback(this);

	// These are set after initSession, so the reconnect count starts at 0 and no listeners are
	// attached.
	public SyncDeviceConnection(String syncID, LsDeviceInfo deviceInfo, Context context) {
		super(syncID);
	    super.initSession(syncID, deviceInfo, context);
		this.syncCount = 0;
		this.syncListener = null;
		this.notifyListener = null;
	}

	// Maps a push profile to the custom-service characteristic it writes; any other profile gives
	// null, which sendPushCommand passes to sendRequest as it is.
	private UUID uuidForProfile(PacketProfile profile) {
		if (PacketProfile.BMP_PUSH_MEASUREMENT_DELETE == profile)
			return BloodPressureUuids.BMPMeasurementDelete;
		if (PacketProfile.BMP_PUSH_MEASUREMENT_LATEST == profile) {
			return BloodPressureUuids.BMPMeasurementGetLatest;
		}
		if (PacketProfile.BMP_PUSH_MEASUREMENT_TIME_INTERVAL == profile) {
			return BloodPressureUuids.BMPMeasurementTimeInterval;
		}

		if (PacketProfile.BMP_PUSH_CLOSE_CONNECTION == profile) {
			return BloodPressureUuids.BMPCloseBTConnection;
		}

		return null;
	}

	// Collects, as UUID strings, the enable characteristics whose service is the blood pressure
	// service. It gives null, never an empty list, when there is no service or queue, no match or
	// an exception, and that null goes straight to enableCharacteristics.
	private List<String> collectServiceCharacteristics() {
		if ((this.gattService == null) || (this.gattService.getEnableCharacteristics() == null)) {
			return null;
		}
		try {
			ArrayList<String> characteristics = new ArrayList<String>();
			for (BluetoothGattCharacteristic gattCharacteristic : (Queue<BluetoothGattCharacteristic>) this.gattService.getEnableCharacteristics()) {
				UUID serviceUuid = gattCharacteristic.getService().getUuid();
				if (BloodPressureUuids.SERVICE.equals(serviceUuid)) {
					characteristics.add(AddressUtils.uuidToString(gattCharacteristic.getUuid()));
				}
			}
			if (characteristics.size() <= 0) {
				return null;
			}
			return characteristics;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// A false result, from no service, no write list or an exception, makes the time step skip
	// straight to the next step.
	private boolean hasCurrentTimeCharacteristic() {
		if ((this.gattService == null) || (this.gattService.getWriteCharacteristics() == null)) {
			return false;
		}
		try {
			// every write characteristic is checked
			Iterator iterator = this.gattService.getWriteCharacteristics().iterator();
			while (iterator.hasNext()) {
				BluetoothGattCharacteristic gattCharacteristic = (BluetoothGattCharacteristic) iterator.next();
				if (OtaServiceUuids.CURRENT_TIME.equals(gattCharacteristic.getUuid())) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	// A read step whose readCharacteristics call returns false recurses with getStep(), so a
	// missing characteristic does not stall the sync; reads that do start advance later from
	// READ_DONE. A null step does nothing, and an unlisted step logs an error and disconnects with
	// CANCEL.
	private void runWorkflowStep(SyncStep step) {
		if (step == null) {
			return;
		}
		switch (step) {
		case READ_DEVICE_INFO:// 读取设备信息
			if (!readCharacteristics(BleUuids.READ_DEVICE_INFO_CHARACTERISTIC)) {
				runWorkflowStep(getStep());
			}
			break;
		case READ_BLOOD_PRESSURE_FEATURE:
			ArrayList<String> characteristics = new ArrayList<String>();
			characteristics.add("2A49");
			if (!readCharacteristics(characteristics)) {
				runWorkflowStep(getStep());
			}
			break;
		case READ_BATTERY_LEVEL:
			ArrayList<String> notifyCharacteristics = new ArrayList<String>();
			notifyCharacteristics.add("2A19");
			if (!readCharacteristics(notifyCharacteristics)) {
				runWorkflowStep(getStep());
			}
			break;
		case SYNCING_DEVICE_TIME:
			// No step is run here; the write's reply advances the sequence in
			// onDataReceivedWithResult.
			if (hasCurrentTimeCharacteristic()) {
				sendCurrentTimeRequest(CurrentTime.getCurrentTime(), PacketProfile.UNKNOWN, ResponseType.UNKNOWN);
			} else {
				runWorkflowStep(getStep());
			}
			break;
		case SET_INDICATE_FOR_CHARACTERISTICS:
			// enable the characteristics of the blood pressure service
			this.sending = false;
			enableCharacteristics(collectServiceCharacteristics(), this.gattService.getEnableCharacteristics());
			break;
		case WAITING_TO_RECEIVE_DATA:// 收同步数据
			// Nothing is requested; measurements arrive through the callback's onDataReceived.
			Logger.log(this, "waiting to receive the measure data ...", 2);
			break;
		default:
			Logger.log(this, new StringBuilder().append("Error,failed to handle next working flow...").append(getLogId()).toString(), 3);
			disconnectWithStatus(DisconnectStatus.CANCEL);
			break;
		}
	}
	
	// The write goes to the current time characteristic of the OTA service, and sendTimeRequest
	// follows it, the same order sendPushCommand uses.
	@SuppressLint("InlinedApi")
	private void sendCurrentTimeRequest(byte[] packetData, PacketProfile profile,ResponseType responseType) {
		sendRequest(packetData, OtaServiceUuids.SERVICE, OtaServiceUuids.CURRENT_TIME, 2, profile,responseType);
		sendTimeRequest();
	}

	@Override
	public void setCallback(ManagerCallback callback) {
		this.callback = callback;
	}

	// A null command is only logged. BMP_READ_MEASUREMENT_INTERVAL becomes a read of the "8A01"
	// characteristic, and its profile is reported to the data callback as soon as the read is
	// requested, not when the value returns. Every other profile is written to the custom service
	// at the UUID from uuidForProfile.
	@Override
	public void sendPushCommand(PushCommand command) {
		if (command == null) {
			printLogMessage(getGeneralLogInfo(super.syncAddress, "failed to send push message,is null", LogType.Warning_Message, null, true));
			return;
		}
		PacketProfile profile = command.getPacketProfile();
		if (PacketProfile.BMP_READ_MEASUREMENT_INTERVAL == profile) {
			ArrayList<String> notifyCharacteristics = new ArrayList<String>();
			notifyCharacteristics.add("8A01");
			readCharacteristics(notifyCharacteristics);
			getDataCallback().onPacketProfile(super.syncAddress, profile);
		} else {
			UUID serviceUuid = BloodPressureUuids.BMPCustomService;
			UUID characteristicUuid = uuidForProfile(profile);
			sendRequest(command.getPacketData(), serviceUuid, characteristicUuid, 2, profile, ResponseType.UNKNOWN);
			sendTimeRequest();
		}
	}

	@Override
	public void cancelSync() {
		// The scan cache entry is removed before releasing. The final REQUEST disconnect releases
		// resources a second time without recording a status.
		ScanResultCache.getInstance().remove(super.syncAddress);
		super.releaseResources();
		cancelOperations();
		super.clearDeviceState();
		disconnectWithStatus(DisconnectStatus.REQUEST);
	}

	// Only a FREE session with a valid Bluetooth address and a non-null queue proceeds; anything
	// else is logged and ignored. The status check reads the field, while the syncStatus argument
	// is only passed on to startConnect.
	@Override
	public void connectDevice(String deviceAddress, Queue packets, SyncStatus syncStatus) {
		if (SyncStatus.FREE != super.syncStatus) {
			String errorMessage = new StringBuilder().append("failed to send connect device request,status error=").append(super.syncStatus).toString();
			printLogMessage(getGeneralLogInfo(super.deviceInfo.getMacAddress(), errorMessage, LogType.Warning_Message, null, false));
			return;
		}
		if ((!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) || (packets == null)) {
			String errorMessage = "failed to send connect device request with address=" + deviceAddress;
			printLogMessage(getGeneralLogInfo(super.deviceInfo.getMacAddress(), errorMessage, LogType.Warning_Message, null, false));
			return;
		}
		// The pending packet and sending flag are cleared before the new link is started with
		// connectCallback.
		super.dataPacket = null;
		super.sending = false;
		super.startConnect(deviceAddress, packets, connectCallback, syncStatus);
	}

	// When isResumeAllowed(3, 2) is false it gives up exactly as the callback does on disconnect.
	// Otherwise it resets the sync state, increments syncCount (after construction the first
	// reconnect logs count=1), records the attempt, builds a fresh queue from deviceInfo and calls
	// connectDevice with SYNCING.
	@Override
	public void reconnectDevice() {
		if (!BluetoothManager2.getInstance().isBluetoothAvailable()) {
			printLogMessage(getSupperLogInfo(super.syncAddress, "failed to reconnect device,bluetooth status error..", LogType.Reconnect_Message, null, false));
			return;
		}
		if(!isResumeAllowed(3, 2)){
			String warnMessage = new StringBuilder().append("resume scan device[").append(super.syncAddress).append("] ;lastCacheTime:")
					.append(getCacheTime()).toString();
			printLogMessage(getGeneralLogInfo(super.syncAddress,warnMessage, LogType.Cancel_Reconnect, null, true));
			disconnectWithStatus(DisconnectStatus.REQUEST);
			cancelOperations();
			getManagerCallback().onDeviceProtocolAttached(super.deviceInfo, this);
			return;
		}
		resetSyncState();
		this.syncCount += 1;
		String logMessage = new StringBuilder().append("reconnect syncing device=").append(super.deviceInfo.getBroadcastID()).append(" ; count=")
				.append(this.syncCount).toString();
		Logger.log(this, logMessage, 1);
		AbnormalLogger.getInstance().addRecord(super.syncAddress, LogType.Reconnect_Message, true, logMessage, null);
		Queue dataPackets = ProtocolMapper.createSyncQueue(super.deviceInfo);
		connectDevice(super.syncAddress, dataPackets, SyncStatus.SYNCING);
	}
	
	// Once the link is CONNECTED_SUCCESS, or when Bluetooth is unavailable, the request is
	// refused. Otherwise it drops pending handler work and the timer, returns to FREE and posts
	// the timeout runnable 5000 ms later; the callback's abnormal-disconnect path does the same
	// except for clearing the handler.
	@Override
	public void cancelConnectRequest(){
		if( DeviceConnectState.CONNECTED_SUCCESS == super.connectState){
			String warnMessage = new StringBuilder().append("no permission to cancel device connection,state=").append(super.connectState).toString();
			printLogMessage(getAdvancedLogInfo(super.syncAddress, warnMessage, LogType.Warning_Message, null, true));
			return;
		}
		if (!BluetoothManager2.getInstance().isBluetoothAvailable()) {
			printLogMessage(getSupperLogInfo(super.syncAddress, "unhandle connection request,bluetooth status error..", LogType.Reconnect_Message, null, false));
			return;
		}
		clearHandler();
		stopTimer();
		super.syncStatus = SyncStatus.FREE;
		super.handler.postDelayed(super.timeoutRunnable, 5 * 1000);
	}
	
	// The state is always stored. Success, disconnect and failure are then reported to the manager
	// callback if one is set, except that a failure or disconnect while SYNCING in the
	// CONNECT_DEVICE or SET_INDICATE_FOR_CHARACTERISTICS step is not reported. Other states are
	// never reported.
	private void onConnectStateChanged(DeviceConnectState connectState) {
		updateConnectState(connectState);
		if (((DeviceConnectState.CONNECTED_FAILED == connectState) || (DeviceConnectState.DISCONNECTED == connectState)) && (SyncStatus.SYNCING == super.syncStatus)) {
			if ((SyncStep.SET_INDICATE_FOR_CHARACTERISTICS == super.syncStep) ||(SyncStep.CONNECT_DEVICE == super.syncStep)) {
				return;
			}
		}
		if (((DeviceConnectState.CONNECTED_SUCCESS == connectState) || (DeviceConnectState.DISCONNECTED == connectState) || (DeviceConnectState.CONNECTED_FAILED == connectState))
				&& (getManagerCallback() != null))
			getManagerCallback().onDeviceConnectState(super.getAddress(), connectState, this);
	}

	// Resources are released first. A REQUEST close leaves whatever disconnect status was set
	// before.
	@SuppressLint("NewApi")
	private void disconnectWithStatus(DisconnectStatus status) {
		super.releaseResources();
		if (DisconnectStatus.REQUEST != status)
			setDisconnectStatus(status);
	}

	// Empty: this session takes no handler messages, and the scan and GATT hooks below are empty
	// too, since its events arrive through connectCallback.
	@Override
	public void handleMessage(Message paramMessage) {
		
	}

	@Override
	public void onDeviceFound(BluetoothDevice scannedDevice, Queue packets, boolean sync,
			SyncStatus syncStatus) {
	}

	@Override
	public String getSyncAddress() {
		return super.syncAddress;
	}

	@Override
	public void onGattConnected(BluetoothGattMessage gattMessage) {
	}

	@Override
	public void onGattServicesFound(BluetoothGattMessage gattMessage) {
	}

	@Override
	public void onGattDisconnected(BluetoothGattMessage gattMessage) {
	}

	@Override
	public DeviceConnectState getConnectState() {
		return super.connectState;
	}

	// Sync sessions have no upgrade status, so this is always null.
	@Override
	public DeviceUpgradeStatus getUpgradeStatus() {
		return null;
	}

	@Override
	public int getSyncCount() {
		return super.syncCount;
	}

	// static accessors used by SyncConnectionCallback

	public static ManagerCallback getConnectListener(SyncDeviceConnection connection) {
		// Every ManagerCallback accessor here except getDataListener returns getManagerCallback(),
		// and every LsDeviceInfo accessor returns deviceInfo, so the callback's choice among them
		// never changes the target.
		return connection.getManagerCallback();
	}

	public static LsDeviceInfo getDeviceInfo(SyncDeviceConnection connection) {
		return connection.deviceInfo;
	}

	public static ManagerCallback getProfileListener(SyncDeviceConnection connection) {
		return connection.getManagerCallback();
	}

	public static LsDeviceInfo getSyncDeviceInfo(SyncDeviceConnection connection) {
		return connection.deviceInfo;
	}

	public static int getBatteryLevel(SyncDeviceConnection connection) {
		return connection.battery;
	}

	public static LsDeviceInfo getReconnectDeviceInfo(SyncDeviceConnection connection) {
		return connection.deviceInfo;
	}

	public static ManagerCallback getNotifyListener(SyncDeviceConnection connection) {
		return connection.getManagerCallback();
	}

	// The stored value is returned so it can be used inline; setSyncState and setSending do the
	// same.
	public static int setBattery(SyncDeviceConnection connection, int battery) {
		connection.battery = battery;
		return battery;
	}

	public static SyncStatus setSyncState(SyncDeviceConnection connection, SyncStatus syncStatus) {
		connection.syncStatus = syncStatus;
		return syncStatus;
	}

	public static LogInfo buildLogInfo(SyncDeviceConnection connection, String address, String message, LogType logType,
			String extra, boolean flag) {
		return connection.getGeneralLogInfo(address, message, logType, extra, flag);
	}

	public static void resetSync(SyncDeviceConnection connection) {
		connection.resetSyncState();
	}

	public static void printLog(SyncDeviceConnection connection, LogInfo logInfo) {
		connection.printLogMessage(logInfo);
	}

	public static void runStep(SyncDeviceConnection connection, SyncStep step) {
		connection.runWorkflowStep(step);
	}

	public static void handleConnectState(SyncDeviceConnection connection, DeviceConnectState connectState) {
		connection.onConnectStateChanged(connectState);
	}

	public static void handleDisconnect(SyncDeviceConnection connection, DisconnectStatus status) {
		connection.disconnectWithStatus(status);
	}

	public static void dispatchNotify(SyncDeviceConnection connection, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		connection.notifyData(serviceUuid, characteristicUuid, data);
	}

	// The callback passes 3 and 2, the same limits reconnectDevice uses.
	public static boolean isResumeAllowed(SyncDeviceConnection connection, int first, int second) {
		return connection.isResumeAllowed(first, second);
	}

	public static boolean setSending(SyncDeviceConnection connection, boolean sending) {
		connection.sending = sending;
		return sending;
	}

	// When this is true, the callback closes with REQUEST instead of trying to resume.
	public static boolean checkSyncReady(SyncDeviceConnection connection) {
		return connection.isSyncFinished();
	}

	public static String getDeviceId(SyncDeviceConnection connection) {
		return connection.syncAddress;
	}

	public static String getLastCacheTime(SyncDeviceConnection connection) {
		return connection.getCacheTime();
	}

	public static String getDeviceAddress(SyncDeviceConnection connection) {
		return connection.syncAddress;
	}

	public static LsDeviceInfo getReconnectInfo(SyncDeviceConnection connection) {
		return connection.deviceInfo;
	}

	public static ManagerCallback getSyncListener(SyncDeviceConnection connection) {
		return connection.getManagerCallback();
	}

	public static HandlerThread getHandlerThread(SyncDeviceConnection connection) {
		return connection.handlerThread;
	}

	public static void stopSyncTimer(SyncDeviceConnection connection) {
		connection.stopTimer();
	}

	public static String getLogDeviceId(SyncDeviceConnection connection) {
		return connection.syncAddress;
	}

	public static String getAbnormalLogId(SyncDeviceConnection connection) {
		return connection.getLogId();
	}

	public static Runnable getTimeoutRunnable(SyncDeviceConnection connection) {
		// The runnable is posted 5000 ms ahead by the abnormal-disconnect path and by
		// cancelConnectRequest.
		return connection.timeoutRunnable;
	}

	public static Handler getHandler(SyncDeviceConnection connection) {
		return connection.handler;
	}

	public static SyncStep getCurrentStep(SyncDeviceConnection connection) {
		// getCurrentStep, getSyncingStep, getReadStep and getNextStep all call getStep(), whereas
		// getLastStep reads the syncStep field. The callback uses the field to recognise the time
		// reply and getStep() to move on.
		return connection.getStep();
	}

	public static SyncStep getLastStep(SyncDeviceConnection connection) {
		return connection.syncStep;
	}

	public static SyncStep getSyncingStep(SyncDeviceConnection connection) {
		return connection.getStep();
	}

	public static String getDeviceIdForRecord(SyncDeviceConnection connection) {
		return connection.syncAddress;
	}

	public static ManagerCallback getDataListener(SyncDeviceConnection connection) {
		return connection.getDataCallback();
	}

	public static SyncStep getReadStep(SyncDeviceConnection connection) {
		return connection.getStep();
	}

	public static LsDeviceInfo getDeviceInfoForListener(SyncDeviceConnection connection) {
		return connection.deviceInfo;
	}

	public static ManagerCallback getListenerForStep(SyncDeviceConnection connection) {
		return connection.getManagerCallback();
	}

	public static SyncStep getNextStep(SyncDeviceConnection connection) {
		return connection.getStep();
	}

	public static LsDeviceInfo getDeviceInfoForNotify(SyncDeviceConnection connection) {
		return connection.deviceInfo;
	}

	public static ManagerCallback getListenerForTimer(SyncDeviceConnection connection) {
		return connection.getManagerCallback();
	}

	public static void requestCurrentTime(SyncDeviceConnection connection) {
		// Called at the end of every onDataWritten, whatever characteristic the value came from.
		connection.sendTimeRequest();
	}

	public static LsDeviceInfo getDeviceInfoForSync(SyncDeviceConnection connection) {
		return connection.deviceInfo;
	}
}
