/*
 * Receives parsed A6 packets and WiFi events for one session. WiFi scan results, connect state and
 * config info are forwarded to the CallServiceManager listener, and dropped when no listener is
 * registered. ACK packets carry an error code that is passed to handleSendResultStatic. Every
 * other packet is acknowledged on the ACK characteristic, logged, and routed by its hex command to
 * a session handler or to DefaultPacketHandler.
 */
package com.calrovia.ble.core.session.a6;

import com.calrovia.ble.devicesession.A6DeviceSession;

import com.calrovia.ble.devicesession.A6DeviceSession;

import com.calrovia.ble.bean.WifiInfo;
import com.calrovia.ble.bean.constant.WifiState;
import app.ble.log.Logger;
import com.calrovia.ble.core.service.CallServiceManager;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.core.parser.DefaultPacketHandler;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.util.ByteUtils;

/**
 * Packet callback handler for A6 device session.
 */
public class A6PacketHandler extends BasePacketHandler {

  public final A6DeviceSession session;

  public A6PacketHandler(A6DeviceSession session) {
    this.session = session;
  }

  @Override public void onWifiScanEnd() {
    if (CallServiceManager.getInstance().getListener() != null) {
      CallServiceManager.getInstance().getListener().onReceiveWifiScanEnd();
    }
  }

  @Override public void onWifiConnectState(int i) {
    if (CallServiceManager.getInstance().getListener() != null) {
      CallServiceManager.getInstance()
          .getListener()
          .onReceiveWifiConnectState(0 == i ? WifiState.CONNECTED : WifiState.DISCONNECTED);
    }
  }

  @Override public void onWifiConfigInfo(int i, String s) {
    if (CallServiceManager.getInstance().getListener() != null) {
      CallServiceManager.getInstance()
          .getListener()
          .onReceiveWifiConfigInfo(i, s);
    }
  }

  @Override public void onPacketReceived(String address, DataPacket packet) {

    if (packet == null) {
      return;
    }

    Logger.log(this, "A6 Packet=" + packet.toString(), 3);
    if (packet.isAckPacket()) {
      // The error code comes from the packet data through subHexString with 8, then is converted
      // from hex to bytes and then to an int.
      String errorCode = ByteUtils.subHexString(packet.getData(), 8);
      byte[] errorBytes = ByteUtils.hexStringToBytes(errorCode);
      int result = ByteUtils.bytesToInt(errorBytes);

      session.handleSendResultStatic(result);

      return;
    }
    // The ACK is sent before the packet is handled, so the device gets it even if the routing
    // below fails.
    byte[] ack = session.getPacketSender().buildAck(true);
    session.sendBytes(ack, BleUuids.DEVICE_A6_WRITE_ACK_UUID);

    session.logPacket(packet);

    // This block decides the session flow based on the hex command code.
    int command = Integer.parseInt(packet.getPacketCommand(), 16);

    // Commands are parsed as base 16 and compared as decimal, so "1000" parses to 4096 and goes to
    // handleTimeRequest.
    if (command == 7) {
      session.handlePacket(packet);
    } else if (command == 9) {
      session.handleRegisterPacket(packet);
    } else if (command == 2) {
      session.handleWriteResponse(packet);
    } else if (command == 18434 || command == 18690) {
      session.handleRequestPacket(packet);
    } else if (command == 4096) {
      session.handleTimeRequest();
      SyncStep step = SyncStep.WRITE_UTC_TIME;
    } else if (command == 4352) {
      // Command 4352 advances the flow only while the time-sync step is WRITE_UTC_TIME; otherwise
      // it is ignored.
      if (session.getTimeSyncState() == SyncStep.WRITE_UTC_TIME) {
        session.dispatchNextAction(session.getNextTimeSyncState());
      }
    } else {
      // Any command not matched above goes to DefaultPacketHandler.
      DefaultPacketHandler.handle(packet);
    }
  }

  @Override public void onWifiScanResult(String ssid, byte[] bssid, int authMode, int rssi,
      int status) {
    // The WifiInfo is built before the listener check, so it is created even when no listener will
    // receive it.
    WifiInfo info = new WifiInfo();
    info.setSsid(ssid);
    info.setBssid(bssid);
    info.setAuthMode(authMode);
    info.setRssi(rssi);
    info.setStatus(status);
    if (CallServiceManager.getInstance().getListener() != null) {
      CallServiceManager.getInstance().getListener().onReceiveWifiScanResult(info);
    }
  }
}
