/*
 * Handles parsed packets from a pedometer-type device for one DeviceConnectController session,
 * checking each packet's CRC and writing results into the session through static accessors.
 * Response packets record the device type, reset the timeout and are matched on their hex command
 * value. Register, bind, bind-setting and unbind results each store a decoded value or change the
 * step, and set the success flag. Login packets store the packet, derive the device address and
 * id, mark the session authenticated, and either succeed or queue the register step. A failed CRC
 * clears the success flag instead of updating results.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.protocol.SyncStep;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.util.ByteUtils;

import java.util.Collection;

/**
 * 蓝牙计步设备数据接收处理器
 * */
public class PedometerProtocolHandler extends BasePacketHandler {
	
	/**
	 * Controller holding the connection state this handler reads and writes.
	 */
	public final DeviceConnectController session;

	public PedometerProtocolHandler(DeviceConnectController session) {
		this.session = session;
	}

	/**
	 * 所有设备响应包处理
	 * @param macAddress：接收响应包的蓝牙mac地址
	 * @param packet：接收到的响应包
	 */
	@Override
	public void onResponse(String macAddress, DataPacket packet) {
		// A null packet is ignored entirely, with no timeout reset and no change to success.
		if (packet != null) {
			DeviceConnectController.setDeviceType(session, packet.getDeviceType());
			String commandValue = packet.getHexPayload();
			// The timeout is reset for every non-null packet, before the CRC check and whatever
			// its result.
			DeviceConnectController.resetTimeout(session);
			
			if (packet.isCrcValid()) {
				// The hex payload is read in base 16, e.g. "A1" gives 161, and compared with each
				// profile's command value; a payload that is not hex makes parseInt throw
				// NumberFormatException. A command matching no profile changes nothing beyond the
				// type and timeout.
				int cmdValue = Integer.parseInt(commandValue, 16);
				// 设备星号上传包数据接受结果
				if (cmdValue == PacketProfile.DEVICE_REGISTE_RESULT.getCommndValue()) {
					// 星号上传包成功
					DeviceConnectController.setSuccess(session, true);
					// The stored value depends on the step: while waiting for the register result
					// it is decoded from the packet, if a register write is pending the pending
					// value is reused, and otherwise only a warning is logged although success is
					// already true.
					if (DeviceConnectController.getCurrentStep(session) == SyncStep.RECEIVE_REGISTER_RESULT) {
						// Takes the part of the raw data that ByteUtils.getSubString returns from
						// offset 8, parses it from hex to bytes, then to an int.
						String registeValue = ByteUtils.getSubString(packet.getRawData(), 8);
						DeviceConnectController.setResultValue(session, Integer.valueOf(ByteUtils.toInt(ByteUtils.parseHex(registeValue))));
					} else if(DeviceConnectController.getPendingStep(session) == SyncStep.WRITE_REGISTER){
						DeviceConnectController.setResultValue(session, DeviceConnectController.getPendingValue(session));
					}else{
						String errorrLog = new StringBuilder().append("Error! failed to receive registe data err! reason currentWorkingflow err,").append(DeviceConnectController.getStepName(session)).toString();
						DeviceConnectController.printLog(session, DeviceConnectController.buildLogInfo(session, DeviceConnectController.getDeviceInfo(session).getMacAddress(), errorrLog, LogType.Warning_Message, null, true));
					}
				}
				// 设备a6功能绑定获取数据接受结果
				else if (cmdValue == PacketProfile.DEVICE_A6_BIND_RESULT.getCommndValue()) {
					String bindValue = ByteUtils.getSubString(packet.getRawData(), 8);
					// The bind notice and the bind result are checked separately against their own
					// steps, so neither, one or both can be sent; success is not changed here.
					DeviceConnectController.setBindResult(session, Integer.valueOf(ByteUtils.toInt(ByteUtils.parseHex(bindValue))));
					// 上传绑定通知
					if(DeviceConnectController.getBindNoticeStep(session) == SyncStep.WRITE_BIND_NOTICE){
						DeviceConnectController.sendBindNotice(session, DeviceConnectController.getBindNoticeValue(session));
					}
					//上传绑定成功
					if(DeviceConnectController.getBindResultStep(session) == SyncStep.RECEIVE_BIND_RESULT){
						DeviceConnectController.sendBindResult(session, DeviceConnectController.getBindResultValue(session));
					}
				}
				// 设备a6功能设置回调接收结果
				else if (cmdValue == PacketProfile.DEVICE_A6_SETTING_CALLBACK.getCommndValue()) {
					// A settings callback moves the flow to RECEIVE_BIND_RESULT and marks success
					// without reading the payload.
					DeviceConnectController.setCurrentStep(session, SyncStep.RECEIVE_BIND_RESULT);					
					DeviceConnectController.setSuccess(session, true);
				}
				// 设备a6功能解绑获取数据接受结果
				else if (cmdValue == PacketProfile.DEVICE_A6_UNBIND_RESULT.getCommndValue()) {
					String unbindvalue = ByteUtils.getSubString(packet.getRawData(), 8);
					// Decoded the same way as the bind result; the unbind notice goes out only
					// when its step is WRITE_UNBIND_NOTICE, and success is set either way.
					DeviceConnectController.setUnbindResult(session, Integer.valueOf(ByteUtils.toInt(ByteUtils.parseHex(unbindvalue))));
					// 上传解绑通知
					if(DeviceConnectController.getUnbindStep(session) == SyncStep.WRITE_UNBIND_NOTICE){
						DeviceConnectController.sendUnbindNotice(session, DeviceConnectController.getUnbindNoticeValue(session));
					}
					DeviceConnectController.setSuccess(session, true);
				}
			} else {
				// On a CRC failure the command value is never parsed; an error is logged and
				// success becomes false.
				Logger.log(this, "Error! failed to receive data packet...reason crc error.", 1);
				DeviceConnectController.setSuccess(session, false);
			}
		}

	}

	/**
	 * 所有设备未处理包检测
	 * @param macAddress：接收报文的蓝牙mac地址
	 * @param untreatedPacketList：未处理的报文列表
	 */
	@Override
	public void onUntreatedPacket(String macAddress, Collection<DataPacket> untreatedPacketList) {
		// Untreated packets are only logged, and nothing in the session changes.
		if (untreatedPacketList != null) {
			Logger.log(this, new StringBuilder().append("PedometerProtocolHandler Warning....receive untreated packet").append(untreatedPacketList.toString()).toString(), 3);
		}

	}

	/**
	 * 所有设备认证登陆包处理
	 * @param macAddress：接收报文的蓝牙mac地址
	 * @param packet：接收到的身份验证报文
	 */
	@Override
	public void onLoginRequest(String macAddress, DataPacket packet) {
		// A null login packet cancels the connection with BatchParser.FAIL and stops.
		if (packet == null) {
			Logger.log(this, "Error ,failed to parse login request package=" + packet, 3);
			DeviceConnectController.disconnectWithStatus(session, DisconnectStatus.CANCEL, BatchParser.FAIL);
			return;
		}
		DeviceConnectController.setLoginPacket(session, packet);
		// The device type is read back from the packet just stored, so it equals
		// packet.getDeviceType().
		DeviceConnectController.setLoginDeviceType(session, DeviceConnectController.getLoginPacket(session).getDeviceType());

		DeviceConnectController.resetTimeout(session);
		if (packet.isCrcValid()) {
			Logger.log(this, new StringBuilder().append("receive login request package=").append(packet.toString()).toString(), 3);
			// Characters 4 to 15 of the raw hex string, twelve in all, become the device address;
			// the id is then built from the session's MAC and seed values.
			DeviceConnectController.setDeviceAddress(session, packet.getRawData().substring(4, 16));
			String deviceId = DeviceConnectController.buildDeviceId(session, DeviceConnectController.getMacForId(session), DeviceConnectController.getSeedValue(session));
			DeviceConnectController.getLoginDeviceInfo(session).setDeviceId(deviceId);
			DeviceConnectController.setAuthenticated(session, true);
			// 普通流程或绑定流程
			if (DeviceConnectController.getAuthStep(session) == SyncStep.RECEIVE_AUTH) {
				DeviceConnectController.setSuccess(session, true);
			} else if(DeviceConnectController.getRegisterStep(session) == SyncStep.RECEIVE_REGISTER_RESULT){
				// 设置下一次流程为等待星号上传包返回
				DeviceConnectController.setNextStep(session, DeviceConnectController.getRegisterPendingStep(session));
			}

		} else {
			// The login packet and device type stored above are kept, while the address, id and
			// authentication stay unchanged.
			Logger.log(this, "Error,failed to receive auth request packet...reason crc error", 1);
			DeviceConnectController.setSuccess(session, false);
		}

	}

}
