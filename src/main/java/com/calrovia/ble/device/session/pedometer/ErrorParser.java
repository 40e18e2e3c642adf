/*
 * Handles pedometer packets once they have been split out of the byte stream; the session itself
 * is kept in the PedometerSession passed to the constructor and reached through its static
 * accessors. A data packet with a valid CRC is stored and queued to a message handler, and a CRC
 * failure is answered with a data-confirm response. A login request becomes the session's last
 * packet and, while the flow is waiting on characteristic indication, moves the flow on or
 * disconnects. Acknowledged packets go to the session's auth dispatch.
 */
package com.calrovia.ble.device.session.pedometer;

import com.calrovia.ble.devicesession.PedometerSession;

import com.calrovia.ble.devicesession.PedometerSession;

import android.os.Message;

import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.PacketProfile;
import app.ble.log.Logger;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.packet.DataPacket;
import com.calrovia.ble.packet.ResponseType;
import com.calrovia.ble.protocol.handler.BasePacketHandler;

import java.util.Collection;

public class ErrorParser extends BasePacketHandler {
	public final PedometerSession manager;

	public ErrorParser(PedometerSession sessionManager) {
		manager = sessionManager;
	}

	@Override
	public void onPacketReceived(String deviceAddress, DataPacket dataPacket) {

		if (dataPacket == null) {
			return;
		}

		Logger.log(this, "receive data package=" + dataPacket.toString(), 3);

		// The key is taken from every non-null packet before the CRC check, so a corrupt packet
		// still replaces the session key.
		PedometerSession.setSessionKey(manager, dataPacket.getKey());
		String sessionId = dataPacket.getSessionId();
		String address = dataPacket.getAddress();

		if (dataPacket.isCrcValid()) {
			// 数据数据包的正确性
			PedometerSession.handleDataPackage(manager, dataPacket);

			// The message is delivered through the handler that sendMessage is called on, because
			// Android's sendMessage sets the message target to that handler; arg1 = 1 tags it as a
			// received data packet.
			Message msg = PedometerSession.getDataHandler(manager).obtainMessage();
			msg.arg1 = 1;
			msg.obj = dataPacket;
			PedometerSession.getDataMessageHandler(manager).sendMessage(msg);

		} else {

			Logger.log(this, "Error! failed to receive data packet...reason crc error.", 1);
			// The confirm echoes the failed packet's session id and is wrapped for the packet's
			// own address.
			byte[] data = PacketEncoder.buildDataConfirm("00", sessionId);
			byte[] response = PedometerSession.getPacketFactory(manager).buildResponsePacket(address, data, PedometerSession.getSessionKeyForPacket(manager));

			PedometerSession.sendPacket(manager, response, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_DATA_CONFIRM);
		}

	}

	@Override
	public void onUntreatedPacket(String deviceAddress, Collection<DataPacket> unpackets) {
		// 处理未处理的数据包集合
		if (unpackets != null) {
			Logger.log(this, "PedometerProtocolHandler Warning....receive untreated packet" + unpackets.toString(), 3);
		}
	}

	@Override
	public void onLoginRequestReceived(String deviceAddress, DataPacket request) {
		// 处理设备发送的登陆请求

		if (request == null) {
			// A null request cannot be answered, so the session is torn down with CANCEL instead
			// of replying.
			Logger.log(this, "Error ,failed to parse login request package=" + request, 3);
			PedometerSession.handleDisconnect(manager, DisconnectStatus.CANCEL);
			return;
		}

		PedometerSession.setLastPacket(manager, request);

		// The key is read back from the just-stored last packet, which is this request.
		PedometerSession.setSessionKeyFromPacket(manager, PedometerSession.getLastPacket(manager).getKey());
		if (request.isCrcValid()) {
			Logger.log(this, "receive login request package=" + request.toString(), 3);

			PedometerSession.setNotifyEnabled(manager, true);
			// The flow only advances if it is waiting at SET_INDICATE_FOR_CHARACTERISTICS; at any
			// other step a valid login request changes only the notify flag and the key.
			if (PedometerSession.isNotifyEnabled(manager) && PedometerSession.getFlowStepForAuth(manager) == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS) {

				PedometerSession.updateFlowStep(manager, PedometerSession.getNextFlowStepForCodec(manager));
				// After the step update the next step must be WRITE_AUTH_RESPONSE to go on; any
				// other step disconnects with CANCEL.
				if (PedometerSession.getFlowStepForUpgrade(manager) == SyncStep.WRITE_AUTH_RESPONSE) {
					PedometerSession.handleFlowStepStatic(manager, PedometerSession.getFlowStepForSync(manager));
				} else {
					PedometerSession.handleDisconnect(manager, DisconnectStatus.CANCEL);
				}
			}

		} else {
			Logger.log(this, "Error,failed to receive auth request packet...reason crc error", 1);
			// The auth confirm uses the command session key, while the outer response packet is
			// built with the write session key.
			byte[] data = PacketEncoder.buildAuthConfirm("00", PedometerSession.getSessionKeyForCommand(manager));
			String address = request.getAddress();
			byte[] response = PedometerSession.getPacketFactory(manager).buildResponsePacket(address, data, PedometerSession.getSessionKeyForWrite(manager));

			PedometerSession.sendPacket(manager, response, false, PacketProfile.PACKET_RESPONSE_COMMAND, ResponseType.RESPONSE_A5_AUTH);
		}

	}

	@Override
	public void onPacketAcknowledged(String responseId, final DataPacket dataPacket) {

		if (dataPacket == null) {
			return;
		}

		PedometerSession.dispatchAuthPacket(manager, dataPacket);

	}

}
