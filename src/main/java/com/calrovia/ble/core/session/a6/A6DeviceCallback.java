/*
 * Turns GATT events from the connection layer into steps of the A6DeviceSession sync state
 * machine, and all state lives in that shared session. Read and enable completions, service
 * discovery and received data each check the session's current SyncStep and, when it matches, pass
 * the following step to dispatchNextAction. Received data also feeds the head packet of the
 * session's command queue. TX-characteristic data removes that packet and re-arms a 3-second
 * timeout while more packets wait. Written-data events handle device-info, feature and voltage
 * values.
 */
package com.calrovia.ble.core.session.a6;

import com.calrovia.ble.devicesession.A6DeviceSession;

import com.calrovia.ble.devicesession.A6DeviceSession;

import android.os.Message;

import com.calrovia.ble.bean.DeviceFeature;
import com.calrovia.ble.bean.constant.CharacteristicStatus;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.gatt.model.LsDeviceGattService;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.core.packet.OutgoingPacket;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.connection.DeviceCallback;
import com.calrovia.ble.util.AddressUtils;
import com.calrovia.ble.util.ByteUtils;

import java.util.UUID;

public class A6DeviceCallback extends DeviceCallback {
  public final A6DeviceSession session;

  public A6DeviceCallback(A6DeviceSession session) {
    this.session = session;
  }

  @Override public void onCharacteristicStatus(CharacteristicStatus status, boolean success,
      UUID serviceUUID, UUID characteristicUUID) {
    SyncStep step;
    final A6DeviceSession session = this.session;
    // A read completion during READ_DEVICE_INFO dispatches the next sync step directly. Any other
    // read first advances the session, and dispatch goes on only when the snapshot step is then
    // READ_FEATURE_INFO.
    if (CharacteristicStatus.READ_DONE == status) {
      if (SyncStep.READ_DEVICE_INFO == session.getGattState()) {
        session.getDeviceProfile().toString();

        step = session.getNextSyncState();
      } else {

        session.advanceSession();
        if (session.getStateSnapshot() != SyncStep.READ_FEATURE_INFO) {
          return;
        }
        step = session.getNextStateSnapshot();
      }
    } else if (CharacteristicStatus.ENABLE_DONE != status) {
      return;
    } else {
      // The init flag is set before the step check, so it is recorded even when no dispatch
      // follows.
      session.setInitFlag(true);
      if (session.getConnectState() != SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {
        return;
      }

      // The state advances before the checks below, which pick the next step. A pending packet
      // with command 7 while in WRITE_AUTH_RESPONSE uses the sync state. Otherwise the wait state
      // is used, but only in REQUEST_DEVICE_ID.
      session.setStateValue(session.getNextState());
      if (session.getRegisterState() != SyncStep.WRITE_AUTH_RESPONSE
          || session.getPendingPacket() == null) {
        if (session.getAuthState() != SyncStep.REQUEST_DEVICE_ID) {
          return;
        }
        step = session.getWaitState();
      } else {
        // The command string is parsed as base 16, so "07" gives 7. Any other command stops the
        // flow here.
        if (Integer.parseInt(session.getPendingPacket().getPacketCommand(), 16) != 7) {
          return;
        }
        step = session.getSyncState();
      }
    }
    session.dispatchNextAction(step);
  }

  @Override public void onServicesDiscovered(LsDeviceGattService mainService) {

    String s = "mainService = " + mainService.getServiceUuid().toString();
    session.printLog(session.buildLogInfo(session.getDeviceAddressKey(), s, LogType.Gatt_Services,
        null, true));

    // Once services are found, the main service UUID is logged and the flow starts with the
    // session's current next step.
    session.dispatchNextAction(session.getCurrentNextState());
  }

  @Override public void onMessage(String message) {
    // The message text is not inspected, so any message triggers prepareReconnect.
    session.prepareReconnect();
  }

  @Override public void onConnectStateChanged(String macAddress, DeviceConnectState status) {
    // Every state change reaches the session, and a disconnect is also treated as abnormal.
    session.handleConnectState(status);

    if (DeviceConnectState.DISCONNECTED == status) {
      session.handleAbnormalDisconnect();
    }
  }

  @Override public void onDataReceived(UUID serviceUUID, UUID characteristicUUID, byte[] bs) {
    session.getPacketSender().handleReceivedData(characteristicUUID, bs);
  }

  @Override public void onDataReceivedWithResult(UUID serviceUUID, UUID characteristicUUID,
      byte[] bytes, ResponseType responseType) {

    SyncStep step;
    final A6DeviceSession session = this.session;

    // Data on the ACK characteristic restarts the session and skips both the queue and the step
    // handling below.
    if (BleUuids.DEVICE_A6_WRITE_ACK_UUID.equals(characteristicUUID)) {
      // application acknowledge
      session.restartSession();
      return;
    }

    // The head packet is only peeked here. When receiveChunk returns true, the session timeout
    // task is posted to run after 3000 ms.
    OutgoingPacket outgoingPacket = session.getCommandQueue().peek();
    if (outgoingPacket != null) {
      boolean isSuccess = outgoingPacket.receiveChunk(bytes);
      if (isSuccess) {
        session.getCallbackHandler()
            .postDelayed(session.getTimeoutTask(), 3000L);
      }
    }

    // In WRITE_AUTH_RESPONSE the device is marked connected and the state advanced. The read state
    // is dispatched if the next step is WRITE_UTC_TIME, or the send state if it is
    // WRITE_INIT_RESPONSE and weight init data exists. Every path returns, so the TX queue cleanup
    // below does not run in this step.
    if (session.getHandleState() == SyncStep.WRITE_AUTH_RESPONSE) {
      session.handleConnectState(DeviceConnectState.CONNECTED_SUCCESS);
      session.setConnectState(session.getNextHandleState());
      if (session.getQueueState() == SyncStep.WRITE_UTC_TIME) {

        step = session.getReadState();
        session.dispatchNextAction(step);
        return;
      }
      if (session.getNotifyState() == SyncStep.WRITE_INIT_RESPONSE
          && session.getWeightInit() != null) {
        step = session.getSendState();
        session.dispatchNextAction(step);
        return;
      }
      return;
    }

    if (session.getFlowState() == SyncStep.WRITE_INIT_RESPONSE) {
      step = session.getNextPendingState();
      session.dispatchNextAction(step);
    } else if (session.getDataState() == SyncStep.WRITE_UTC_TIME) {
      step = session.getNextReadState();
      session.dispatchNextAction(step);
    } else if (session.getReconnectState() == SyncStep.START_MEASURE_DATA) {
      // NextFlowRunnable reads getNextFlowState only when it runs 500 ms later, so it sees the
      // session as it is then.
      session.getWaitHandler().postDelayed(new NextFlowRunnable(this), 500);
    } else {
      session.reloadSession();
    }

    // Only TX-characteristic data completes the head packet. It is removed, and a new 3000 ms
    // timeout is posted only if another packet is still waiting. An empty queue is left as it is.
    if (characteristicUUID.equals(BleUuids.CHARACTERISTIC_TX_UUID)) {
      if (!session.getCommandQueue().isEmpty()) {
        session.getCommandQueue().remove();

        if (!session.getCommandQueue().isEmpty()) {
          session.getTimerHandler()
              .postDelayed(session.getTimeoutTask(), 3000L);
        }
      }
    }
  }

  @Override public void onDataWritten(UUID serviceUUID, UUID characteristicUUID, byte[] bytes) {

    final A6DeviceSession session = this.session;
    // Device-info service values are forwarded with their UUIDs before the session resumes.
    if (BleUuids.DEVICEINFO_SERVICE_UUID.equals(serviceUUID)) {
      session.sendWithUuids(serviceUUID, characteristicUUID, bytes);
      session.resumeSession();
    } else if (BleUuids.DEVICE_A6_INFO_FEATURE_CHARACTERISTIC_UUID.equals(characteristicUUID)) {

      // The feature is built from the raw bytes and the device address, logged, and then the
      // session continues.
      session.setDeviceFeature(new DeviceFeature(bytes, session.getAddress().getValue()));
      DeviceFeature deviceFeature = session.getDeviceFeature();
      String s = deviceFeature.toString();

      session.printSyncLog(session.buildSyncLogInfo(session.getDeviceAddress(), s,
          LogType.Read_Character, AddressUtils.formatUuid(characteristicUUID), true));

      session.continueSession();

    } else if (BleUuids.DEVICE_A6_INFO_VOLTAGE_CHARACTERISTIC_UUID.equals(characteristicUUID)) {


      // retrySession runs before the battery is read. The first byte is read unsigned, so 0xC8
      // gives 200 rather than -56.
      session.retrySession();

      if (bytes != null) {
        session.getDeviceInfo().setBattery(ByteUtils.toUnsignedInt(bytes[0]));
        String msg = "device battery: " + session.getDeviceData().getBattery() + "%";
        session.printConnectLog(session.buildConnectLogInfo(session.getMacAddress(), msg,
            LogType.Read_Character, AddressUtils.formatUuid(characteristicUUID), true));
      }

      // The raw bytes go to the main handler with arg1 set to 3, even when they are null.
      Message msg1 = session.getHandler().obtainMessage();
      msg1.arg1 = 3;
      msg1.obj = bytes;
      session.getMainHandler().sendMessage(msg1);
    }
  }
}
