/*
 * Receives BLE connection events for one DeviceSyncConnection and turns them into session state
 * changes. Service discovery resolves the protocol and starts the first command step. A disconnect
 * either completes a requested teardown or, after an abnormal drop, resets the session and
 * schedules a delayed retry. Incoming data is routed by its first byte to the random-number
 * handler, to user-info forwarding, or to the message handler as measurement data. Write, result
 * and message callbacks delegate back into the session to move the sync step forward.
 */
package com.calrovia.ble.devicesession;

import android.os.Message;

import com.calrovia.ble.bean.HandlerMessage;
import com.calrovia.ble.bean.WeightUserInfo;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.core.SyncStatus;
import com.calrovia.ble.core.log.AbnormalLogger;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.constants.ProtocolResolver;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.util.ByteUtils;
import com.calrovia.ble.util.UserInfoParser;

import java.util.UUID;

public class SyncCallback extends DeviceCallback {

	public final DeviceSyncConnection session;

	public SyncCallback(DeviceSyncConnection session) {
		this.session = session;
	}

	@Override
	public void onServicesDiscovered(LsDeviceGattService service) {
		// Takes the first discovered service as the session's service UUID; an empty service list
		// would make get(0) throw.
		session.setServiceUuid(service.getGattServices().get(0));
		session.setProtocolType(ProtocolResolver.getInstance().resolve(service.getGattServices()));
		// A null protocol means the services matched no known protocol, so the connection is
		// cancelled instead of started.
		if (session.getProtocolType() != null) {
			session.getDeviceInfoRef().setProtocolType(session.getProtocolType().toString()); // 设置协议
			session.onConnectState(DeviceConnectState.CONNECTED_SUCCESS);
			Logger.log(this, "current discovered service-" + session.getServiceUuid() + " ;protocol type-" + session.getProtocolType(), 3);
			session.setSyncStep(session.getCurrentStepOf());// 当前需要命令

		} else {
			StringBuilder msg = new StringBuilder("Error,failed to get device protocol...");
			msg.append(service.getGattServices().toString());
			Logger.log(this, msg.toString(), 1);
			session.onDisconnectStatus(DisconnectStatus.CANCEL);
		}
	}

	@Override
	public void onConnectStateChanged(String deviceDataType, DeviceConnectState state) {
		session.onConnectState(state);
		if (DeviceConnectState.DISCONNECTED == state) {
			// A disconnect that arrives while a response is expected is treated as a requested
			// teardown, not as a failure.
			if (session.isWaitingResponse()) {
				session.onDisconnectStatus(DisconnectStatus.REQUEST);
				session.disconnect();
			} else {
				// With no handler thread, an abnormal drop is ignored apart from the state update
				// above.
				if (session.getHandlerThread() != null) // 非正常断开的处理
				{
					AbnormalLogger.getInstance().log(session.getDeviceKey(), LogType.Abnormal_Disconnect, true, session.getMacAddress(), null);
					session.resetSession();
					// For A3_3 at the start-measure step, a message with arg1=1 and obj=true is
					// sent to the timer handler.
					if ((ProtocolType.A3_3 == session.getProtocolType())
							&& session.getSyncStepOf() == SyncStep.WRITE_START_MEASURE_COMMAND_TO_DEVICE) {
						Message message = session.getUiHandler().obtainMessage();
						message.arg1 = 1;
						message.obj = true;
						session.getTimerHandler().sendMessage(message);
					}
					// If uploaded results were already being processed, the sync is finished and
					// the method returns before the retry is scheduled.
					if (SyncStep.PROCESSING_UPLOADED_RESULTS == session.getFreeStep()) {
						session.onDisconnectStatus(DisconnectStatus.REQUEST);
						session.disconnect();
						session.getManagerOf().finishSync(session.getDeviceInfoOf(), session);
						return;
					}

					session.setSyncStatus(SyncStatus.FREE);
					// Marks the session free, then runs the session's delay task after 5000 ms.
					session.getHandlerOf().postDelayed(session.getDelayTask(), 5000);
				}
			}
		}

	}

	@Override
	public void onCharacteristicStatus(CharacteristicStatus status, boolean success, UUID service, UUID characteristic) {
		if (CharacteristicStatus.READ_DONE == status) {
			if (SyncStatus.SYNCING == session.getSyncModeOf() && session.getManagerCopy() != null) {
				session.getManagerForLog().onReadDone(session.getDeviceInfoForLog());
			}
			// After a read completes, the sync step is set to the session's reset step, whether or
			// not the manager was notified.
			session.setSyncStep(session.getStepForReset());

		} else if (CharacteristicStatus.ENABLE_DONE == status) {
			// The XOR-ready flag is set before the session is told notifications were enabled.
			session.setXorReady(true);
			session.onCharacteristicStatus(status);
		}
	}

	@Override
	public void onDataWritten(UUID service, UUID characteristic, byte[] value) {
		session.onCharacteristicData(service, characteristic, value);
		session.refreshUserInfo();
	}

	@Override
	public void onDataReceived(UUID service, UUID characteristic, byte[] data) {
		// Dispatch depends on the first byte, so an empty array throws
		// ArrayIndexOutOfBoundsException.
		if (data[0] == (byte) 0xa1) {
			StringBuilder msg = new StringBuilder("receive push data(0xa1) random—");
			msg.append(ByteUtils.toHexString(data));
			Logger.log(this, msg.toString(), 3);
			session.onResponseData(data);

		} else if (data[0] == (byte) 0xc0) {
			StringBuilder msg = new StringBuilder("receive push data(0xc0) user info—");
			msg.append(ByteUtils.toHexString(data));
			Logger.log(this, msg.toString(), 3);
			WeightUserInfo bean = UserInfoParser.parse(data);
			// The parsed user info is dropped when no manager is present.
			if (session.getManagerForCheck() != null) {
				session.getConnectionManager().sendUserInfo(session.getDeviceInfo(), bean, PacketProfile.A3_PRODUCT_USER_INFO);
			}
		} else {
			Logger.log(this, "measurement data is being uploaded.", 3);
			HandlerMessage dataInfo = new HandlerMessage();
			dataInfo.setCharacteristicName(characteristic);
			dataInfo.setData(data);
			Message message = session.getMainHandler().obtainMessage();
			// arg1=2 marks this message as raw measurement data carrying the characteristic UUID
			// and its bytes.
			message.arg1 = 2;
			message.obj = dataInfo;
			session.getMessageHandler().sendMessage(message);
		}
	}

	@Override
	public void onDataReceivedWithResult(UUID service, UUID characteristic, byte[] data, ResponseType type) {
		// Any result-bearing response moves the session to its next step; the data and type are
		// ignored.
		session.advanceStepOf();
	}

	@Override
	public void onMessage(String msg) {
		session.resumeStep();
	}

}
