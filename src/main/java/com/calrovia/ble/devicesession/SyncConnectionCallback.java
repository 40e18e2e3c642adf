/*
 * Receives the GATT events of one blood pressure sync session and turns each into a call on the
 * SyncDeviceConnection it was built with, through that class's static accessors. Connection events
 * feed the session's state report and then its close, give-up or timeout handling. Service
 * discovery, read and enable completions and time replies move the step sequence forward through
 * runStep. Incoming values are wrapped as a bean or a hex string and handed to the session's
 * manager callback.
 */
package com.calrovia.ble.devicesession;

import android.util.Log;

import com.calrovia.ble.bean.BloodPressureData;
import com.calrovia.ble.bean.BloodPressureFeature;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.bmp.BMPErrorData;
import com.calrovia.ble.bean.bmp.MeasurementTimeInterval;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.core.ManagerCallback;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.log.AbnormalLogger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.BloodPressureUuids;
import com.calrovia.ble.constants.FirmwareServiceUuids;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.parser.BloodPressureParser;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.ByteUtils;

import java.util.UUID;

/** 连接同步设备回调 */
public class SyncConnectionCallback extends DeviceCallback {
	/**
	 * Session whose state every handler reads and changes; it is set once in the constructor.
	 */
	public final SyncDeviceConnection connection;

	public SyncConnectionCallback(SyncDeviceConnection connection) {
		this.connection = connection;
	}

	/**
	 * The state is reported first, and only DISCONNECTED is handled further. A finished sync
	 * closes with REQUEST and cancels its operations. An unfinished one gives up when
	 * isResumeAllowed(3, 2) is false, which is the same check reconnectDevice makes: it logs,
	 * closes and hands deviceInfo back through onDeviceProtocolAttached. Otherwise, if a handler
	 * thread exists, it stops the timer, records an abnormal disconnect, returns to FREE and
	 * schedules the timeout runnable 5000 ms later.
	 */
	@Override
	public void onConnectStateChanged(String deviceAddress, DeviceConnectState connectState) {
		SyncDeviceConnection.handleConnectState(connection, connectState);
		if (DeviceConnectState.DISCONNECTED == connectState) {
			if (SyncDeviceConnection.checkSyncReady(connection)) {
				SyncDeviceConnection.handleDisconnect(connection,DisconnectStatus.REQUEST);
				connection.cancelOperations();
			} else {
				if(!SyncDeviceConnection.isResumeAllowed(connection,3,2)){
					String warnMessage = new StringBuilder().append("resume scan device["). append(SyncDeviceConnection.getDeviceId(connection)). append("] ;lastCacheTime:")
							.append(SyncDeviceConnection.getLastCacheTime(connection)).toString();
					SyncDeviceConnection.printLog(connection,SyncDeviceConnection.buildLogInfo(connection,SyncDeviceConnection.getDeviceAddress(connection),warnMessage, LogType.Cancel_Reconnect, null, true));
					SyncDeviceConnection.handleDisconnect(connection, DisconnectStatus.REQUEST);
					connection.cancelOperations();
					SyncDeviceConnection.getSyncListener(connection).onDeviceProtocolAttached(SyncDeviceConnection.getReconnectInfo(connection), connection);
					return;
				}
				if (SyncDeviceConnection.getHandlerThread(connection) != null) {
					SyncDeviceConnection.stopSyncTimer(connection);
					AbnormalLogger.getInstance().addRecord(SyncDeviceConnection.getLogDeviceId(connection), LogType.Abnormal_Disconnect, true, SyncDeviceConnection.getAbnormalLogId(connection), null);
					// FREE must be set, because connectDevice rejects a request under any other
					// status.
					SyncDeviceConnection.setSyncState(connection,SyncStatus.FREE);
					SyncDeviceConnection.getHandler(connection).postDelayed(SyncDeviceConnection.getTimeoutRunnable(connection), 5 * 1000);
				}
			}
		}
	}

	/**
	 * Any message only resets the sync state; its text is not read.
	 */
	@Override
	public void onMessage(String message) {
		SyncDeviceConnection.resetSync(connection);
	}

	/**
	 * Marking the link as connected reports CONNECTED_SUCCESS before the first step from getStep()
	 * runs.
	 */
	@Override
	public void onServicesDiscovered(LsDeviceGattService gattService) {
		SyncDeviceConnection.handleConnectState(connection,DeviceConnectState.CONNECTED_SUCCESS);
		SyncDeviceConnection.runStep(connection, SyncDeviceConnection.getCurrentStep(connection));
	}

	/**
	 * On the custom service, the error characteristic gives a BMPErrorData and every other
	 * characteristic gives a hex string. Any other service gives a parsed BloodPressureData
	 * stamped with the broadcast ID and battery level. All listener and device info getters used
	 * here return the same manager callback and deviceInfo, so only the payload type differs.
	 */
	@Override
	public void onDataReceived(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		Object obj = null;
		ManagerCallback listener = null;
		LsDeviceInfo deviceInfo = null;
		if (serviceUuid.equals(BloodPressureUuids.BMPCustomService)) {
			if (characteristicUuid.equals(BloodPressureUuids.BMPMeasurementErrorData)) {
				obj = new BMPErrorData(data);
				listener = SyncDeviceConnection.getConnectListener(connection);
				deviceInfo = SyncDeviceConnection.getDeviceInfoForSync(connection);
			} else {
				obj = ByteUtils.toHexString(data);
				listener = SyncDeviceConnection.getProfileListener(connection);
				deviceInfo = SyncDeviceConnection.getDeviceInfo(connection);
			}
		} else {
			obj = BloodPressureParser.parse(data);
			((BloodPressureData) obj).setBroadcastId(SyncDeviceConnection.getSyncDeviceInfo(connection).getBroadcastID());
			((BloodPressureData) obj).setBattery(SyncDeviceConnection.getBatteryLevel(connection));
			listener = SyncDeviceConnection.getNotifyListener(connection);
			deviceInfo = SyncDeviceConnection.getReconnectDeviceInfo(connection);
		}
		listener.onDeviceData(deviceInfo, obj);
	}

	/**
	 * A reply while the recorded step is SYNCING_DEVICE_TIME is taken as the time write's
	 * acknowledgement and advances the sequence. Otherwise a custom-service reply is reported by
	 * sync address as its characteristic's PacketProfile, or UNKNOWN when none matches.
	 */
	@Override
	public void onDataReceivedWithResult(UUID serviceUuid, UUID characteristicUuid, byte[] result,
			ResponseType responseType) {
		if (SyncDeviceConnection.getLastStep(connection) == SyncStep.SYNCING_DEVICE_TIME) {
			SyncDeviceConnection.runStep(connection,SyncDeviceConnection.getSyncingStep(connection));
		} else {
			if (serviceUuid.equals(BloodPressureUuids.BMPCustomService)) {
				PacketProfile packetProfile = PacketProfile.UNKNOWN;
				if (characteristicUuid.equals(BloodPressureUuids.BMPMeasurementDelete)) {
					packetProfile = PacketProfile.BMP_PUSH_MEASUREMENT_DELETE;
				}
				if (characteristicUuid.equals(BloodPressureUuids.BMPMeasurementGetLatest)) {
					packetProfile = PacketProfile.BMP_PUSH_MEASUREMENT_LATEST;
				}
				if (characteristicUuid.equals(BloodPressureUuids.BMPMeasurementTimeInterval)) {
					packetProfile = PacketProfile.BMP_PUSH_MEASUREMENT_TIME_INTERVAL;
				}
				SyncDeviceConnection.getDataListener(connection).onPacketProfile(SyncDeviceConnection.getDeviceIdForRecord(connection), packetProfile);
			}
		}
	}

	/**
	 * READ_DONE advances before reporting device info, so the next read is already requested when
	 * the listener runs. ENABLE_DONE sets sending back to true, undoing runWorkflowStep's reset
	 * before enabling, and then advances.
	 */
	@Override
	public void onCharacteristicStatus(CharacteristicStatus status, boolean flag, UUID serviceUuid,
			UUID characteristicUuid) {
		if (CharacteristicStatus.READ_DONE == status) {
			SyncDeviceConnection.runStep(connection,SyncDeviceConnection.getReadStep(connection));
			if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUuid)) {
				SyncDeviceConnection.getListenerForStep(connection).onDeviceInfo(SyncDeviceConnection.getDeviceInfoForListener(connection));
			}
		} else if (CharacteristicStatus.ENABLE_DONE == status) {
			SyncDeviceConnection.setSending(connection, true);
			SyncDeviceConnection.runStep(connection,SyncDeviceConnection.getNextStep(connection));
		}
	}

	/**
	 * Device info values other than the serial number go to notifyData, and the feature value is
	 * only logged. For battery, the first byte is stored unsigned, so 0xFF gives 255. A time
	 * interval value goes to the manager callback. Every branch, including one that matches
	 * nothing, ends with a time request.
	 */
	@Override
	public void onDataWritten(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
		if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUuid)) {
			if ((characteristicUuid != null) && (!(characteristicUuid.equals(BleUuids.DEVICEINFO_SERVICE_SERIAL_NUMBER_CHARACTERISTIC_UUID))))
				SyncDeviceConnection.dispatchNotify(connection, serviceUuid, characteristicUuid, data);
		} else if (BloodPressureUuids.FEATURE.equals(characteristicUuid)) {
			BloodPressureFeature featureData = new BloodPressureFeature(data);
			Log.e("LS-BLE", new StringBuilder().append("Blood Pressure Feature >> ").append(featureData.toString()).toString());
		} else if (FirmwareServiceUuids.BATTERY_LEVEL.equals(characteristicUuid)) {
			if (data != null) {
				Log.e("LS-BLE", new StringBuilder().append("Blood Pressure Battery >> ").append(ByteUtils.toHexString(data)).toString());
				int battery = ByteUtils.toUnsignedInt(data[0]);
				SyncDeviceConnection.setBattery(this.connection,battery);
			}
		} else if (BloodPressureUuids.BMPMeasurementTimeInterval.equals(characteristicUuid)) {
			if (data != null) {
				MeasurementTimeInterval device = new MeasurementTimeInterval(data);
				SyncDeviceConnection.getListenerForTimer(connection).onDeviceData(SyncDeviceConnection.getDeviceInfoForNotify(connection), device);
			}
		}
		SyncDeviceConnection.requestCurrentTime(connection);
	}
}
