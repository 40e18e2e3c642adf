/*
 * Reacts to GATT callbacks for one pairing session by forwarding each event to the PairingHandler
 * it holds, which keeps all connection state. Service discovery takes the first service as
 * current, resolves the protocol, reports CONNECTED_SUCCESS and starts the step sequence.
 * Characteristic reads and notification enables then advance or report steps, and finished writes
 * close the current command. Incoming notifications are dispatched by their first byte to key,
 * user and unit handling, and each message restarts the session timeout. A disconnect ends the
 * session, is reported with the step's own status, or starts a reconnect, depending on the
 * session's status and step.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.log.AbnormalLogger;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bluetooth.gatt.service.DeviceGattService;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.ble.util.UserInfoParser;

import java.util.UUID;

/**
 * 低功耗蓝牙连接成功后，调用系统Gatt连接回调方法
 * */
public class GattEventHandler extends DeviceCallback {
	
	/**
	 * Session whose state every callback reads and updates through PairingHandler's static
	 * accessors; it is fixed for this handler's lifetime.
	 */
	public final PairingHandler session;
	
	public GattEventHandler(PairingHandler session) {
		this.session = session;
	}

	
	
	/**
	 * 通知此回调相应的特征写入状态
	 * 
	 * @param status
	 *            特征状态：CharacteristicStatus
	 * */
	@Override
	public void onCharacteristicStatus(CharacteristicStatus status, boolean complete, UUID service, UUID characteristic) {
		// Only READ_DONE and ENABLE_DONE are acted on; any other status is ignored, as are the
		// complete flag and the UUIDs.
		if (CharacteristicStatus.READ_DONE == status) {
			// A completed read moves the session to the step that PairingHandler.getFollowingStep
			// reports.
			PairingHandler.forwardStep(session, PairingHandler.getFollowingStep(session));
		} else if (CharacteristicStatus.ENABLE_DONE == status) {
			// inform that the notification for this characteristic was
			// enabled
			PairingHandler.setNotifyEnabled(session, true);
			// The enabled flag is set first, so it is already true when the status is forwarded.
			PairingHandler.forwardCharacteristicStatus(session, status);
		}
	}

	/**
	 * 通知服务发现通过返回可用的服务在设备上执行初始化
	 * 
	 * @param bleService
	 *            包装器对象，包含一个服务列表
	 * */
	@Override
	public void onServicesDiscovered(DeviceGattService bleService) {
		// set current service ID
		PairingHandler.setServiceUuid(session, bleService.getGattServices().get(0));
		// retrieve protocol type for current service
		PairingHandler.setProtocolType(session, ProtocolResolver.getInstance().resolveProtocolType(bleService.getGattServices()));

		// A null protocol means resolveProtocolType found none for the discovered service list, so
		// the session is cancelled before any step runs.
		if (PairingHandler.getProtocolType(session) == null) {
			Logger.log(this, new StringBuilder().append("Error,failed to get device protocol...").append(bleService.getGattServices().toString()).toString(), 1);
			PairingHandler.forwardDisconnect(session, DisconnectStatus.CANCEL);
			return;
		}

		// The protocol name is recorded on the device info, and success is reported and the first
		// step started only once the protocol is known.
		PairingHandler.getDeviceInfo(session).setProtocolType(PairingHandler.getProtocolType(session).toString());
		PairingHandler.forwardConnectState(session, DeviceConnectState.CONNECTED_SUCCESS);
		Logger.log(this, "current discovered service-" + PairingHandler.getServiceUuid(session) + " ;protocol type-" + PairingHandler.getProtocolType(session), 3);

		PairingHandler.forwardStep(session, PairingHandler.getNextStep(session));

	}

	/**
	 * 当从远程服务器收到新信息时执行
	 * 
	 * @param msg
	 *            从远程服务器接收的消息
	 * */
	@Override
	public void onMessage(String msg) {
		// While a handler exists and the reconnect count is 0, each message restarts the timeout:
		// the runnable is removed and reposted with a 70000 ms (70 s) delay, so it fires only
		// after 70 s without messages. The message text itself is not read.
		if (PairingHandler.getHandler(session) != null && PairingHandler.getReconnectCount(session) == 0) {
			PairingHandler.getHandlerForPost(session).removeCallbacks(PairingHandler.getTimeoutRunnable(session));
			PairingHandler.getHandlerForStep(session).postDelayed(PairingHandler.getTimeoutRunnable(session), 70000L);
		}
	}

	/**
	 * 在建立连接时进行初始化
	 * 
	 * @param addr
	 *            此设备的地址
	 * @param connectState
	 *            新的连接状态
	 * */
	@Override
	public void onConnectStateChanged(String addr, DeviceConnectState connectState) {
		// set the current connection state
		PairingHandler.forwardConnectState(session, connectState);
		// A disconnect while the session is ready to connect is reported as REQUEST and the
		// connection is closed, skipping the pairing checks below.
		if(DeviceConnectState.DISCONNECTED == connectState && PairingHandler.isReadyToConnect(session)){
			PairingHandler.forwardDisconnect(session, DisconnectStatus.REQUEST);
			session.closeConnection();
			return;
		}
		// Any other disconnect is acted on only while a worker thread is set; runPostConnect then
		// runs, and the step decides the outcome only if the session is pairing.
		if (DeviceConnectState.DISCONNECTED == connectState && PairingHandler.getWorkerThread(session) != null) {
			// stop the current thread execution
			PairingHandler.runPostConnect(session);
			if (SyncStatus.PAIRING == PairingHandler.getCurrentStatus(session)) {
				// At PROCESSING_PAIRED_RESULTS or WAITING_FOR_DISCONNECT the disconnect is
				// reported with the step's status; at any other step it is logged as abnormal with
				// the step name and a reconnect is started.
				if (SyncStep.PROCESSING_PAIRED_RESULTS == PairingHandler.getCurrentStep(session) || SyncStep.WAITING_FOR_DISCONNECT == PairingHandler.getStepValue(session)) {
					PairingHandler.forwardDisconnect(session, PairingHandler.getStepStatus(session));
				} else {
					AbnormalLogger.getInstance().report(PairingHandler.getAddressForPrint(session), LogType.Abnormal_Disconnect, true, PairingHandler.getStepName(session), null);
					PairingHandler.invokeReconnect(session);
				}
			}

		}
	}

	/**
	 * 当从设备收到数据时，这是调用的回调。
	 * 
	 * @param service
	 *            服务ID
	 * @param characteristic
	 *            接收数据的特征ID
	 * @param value
	 *            数据
	 * */
	@Override
	public void onDataReceived(UUID service, UUID characteristic, byte[] value) {
		// value[0] is the opcode that selects the handling, and unlisted opcodes are ignored. Each
		// listed branch logs the packet in hex, then forwards the whole array.
		if (value[0] == (byte) 0xA0) {
			Logger.log(this, new StringBuilder().append("receive push data(0xa0) password—").append(ByteUtils.toHexString(value)).toString(), 3);
			PairingHandler.forwardSaveBroadcastKey(session, value);
		} else if (value[0] == (byte) 0xA1) {
			Logger.log(this, new StringBuilder().append("receive push data(0xa1) random—").append(ByteUtils.toHexString(value)).toString(), 3);
			PairingHandler.forwardSavePassword(session, value);
		} else if (value[0] == (byte) 0x83) {
			Logger.log(this, new StringBuilder().append("receive push data(0x83) user list—").append(ByteUtils.toHexString(value)).toString(), 3);
			PairingHandler.forwardUserInfo(session, value);
		} else if (value[0] == (byte) 0xC0) {
			Logger.log(this, new StringBuilder().append("receive push data(0xc0) user info—").append(ByteUtils.toHexString(value)).toString(), 3);
			// 0xC0 packets are parsed into a WeightUserInfo, which is delivered with the A3
			// user-info profile only when a callback handler is set.
			WeightUserInfo userInfo = UserInfoParser.parseWeightUserInfo(value);
			if (PairingHandler.getCallbackHandler(session) != null) {
				PairingHandler.getListenerHandler(session).onUserInfoReceived(PairingHandler.runPostUnit(session), userInfo, PacketProfile.A3_PRODUCT_USER_INFO);
			}
		} else if (value[0] == (byte) 0xC2) {
			// 0xC2 and 0xC3 both cancel pending tasks first, then pass value[1] on as a flag: 0x01
			// stays 0x01 and any other byte becomes 0x00, so 0x05 is forwarded as 0x00.
			PairingHandler.cancelTasks(session);
			if (value[1] == (byte) 0x01) {
				PairingHandler.forwardClearUserRecords(session, 0x01);
			} else {
				PairingHandler.forwardClearUserRecords(session, 0x00);
			}
		} else if (value[0] == (byte) 0xC3) {
			PairingHandler.cancelTasks(session);
			if (value[1] == (byte) 0x01) {
				PairingHandler.forwardUpdateDeviceUnit(session, 0x01);
			} else {
				PairingHandler.forwardUpdateDeviceUnit(session, 0x00);
			}
		}
	}

	/**
	 * 当设备通知client设备写入的字节数时，将执行
	 * 
	 * @param service
	 *            服务ID
	 * @param characteristic
	 *            接收数据的特征ID
	 * @param value
	 *            数据
	 * @param responseStatus
	 *            此通知代码反映的响应状态：类型
	 * */
	@Override
	public void onDataReceivedWithResult(UUID service, UUID characteristic, byte[] value, ResponseType responseStatus) {
		// Value, response type and UUIDs are not inspected; every write response triggers
		// PairingHandler.runWriteStep.
		PairingHandler.runWriteStep(session);
	}

	/**
	 * 在所有写入设备后执行
	 * 
	 * @param service
	 *            服务ID
	 * @param characteristic
	 *            接收数据的特征ID
	 * @param value
	 *            数据
	 * */
	@Override
	public void onDataWritten(UUID service, UUID characteristic, byte[] value) {
		// The written bytes are forwarded first, then the current command is marked finished.
		PairingHandler.forwardWrite(session, service, characteristic, value);
		PairingHandler.finishCommand(session);
	}

}
