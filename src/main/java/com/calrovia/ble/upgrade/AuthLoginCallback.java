/*
 * Packet handler that drives the authentication and login phase of an upgrade session held by
 * ApolloUpgradeManager. A measure packet stores its payload, reports a successful connection, and
 * advances the auth and upgrade steps. A login packet is stored, and its CRC decides the path:
 * when valid, the session is marked authenticated and then either moves on or disconnects; when
 * invalid, an encrypted reply is written back to the device. All state lives in the manager and is
 * reached through its static accessors.
 */
package com.calrovia.ble.upgrade;

import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DisconnectStatus;
import com.calrovia.ble.bean.constant.ProtocolType;
import com.calrovia.ble.core.log.AbnormalLogger;
import app.ble.log.Logger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.constants.BleUuids;
import com.calrovia.ble.constants.PacketEncoder;
import com.calrovia.ble.protocol.handler.BasePacketHandler;
import com.calrovia.ble.protocol.SyncStep;
import com.calrovia.ble.packet.DataPacket;

public class AuthLoginCallback extends BasePacketHandler
{
	public final ApolloUpgradeManager authSession;
	
	public AuthLoginCallback(ApolloUpgradeManager authSession)
	{
		this.authSession = authSession;
	}
	
	@Override
	public void onMeasureReceived(String macAddress, DataPacket measureData)
	{
		if(measureData != null)
		{

			// Once the protocol is APOLLO_UPGRADE, a further measure packet is only logged as a
			// repeat and changes no state.
			if(ApolloUpgradeManager.getProtocolType(authSession) == ProtocolType.APOLLO_UPGRADE)
			{//measure data has been received
				String content = "warning,repeat receive measure data from device....." + measureData.toString();
	            AbnormalLogger.getInstance().log(ApolloUpgradeManager.getLogDevice(authSession), LogType.Upgrade_Message, true, content, null);
	            Logger.log(this, content, 2);
				return ;
			}
			
			ApolloUpgradeManager.setPayload(authSession, measureData.getPayload());
			ApolloUpgradeManager.dispatchConnectState(authSession, DeviceConnectState.CONNECTED_SUCCESS);
			if(ApolloUpgradeManager.getCurrentState(authSession) == SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT)
			{
				//1.send back auth package
				ApolloUpgradeManager.setStateForAuth(authSession, ApolloUpgradeManager.getNextState(authSession));
			}
			// This step needs isAuthenticated, which onLoginResult sets after a valid CRC, so a
			// measure packet that arrives before a valid login does not start the upgrade.
			if(ApolloUpgradeManager.getState(authSession) == SyncStep.WRITE_UPGRADE_MODE_TO_DEVICE && ApolloUpgradeManager.isAuthenticated(authSession))
			{
				//2.start to upgrade device
				ApolloUpgradeManager.setState(authSession, ApolloUpgradeManager.getNextStateForUpgrade(authSession));
			}	
		}
	}
	
	@Override
	public void onLoginResult(String macAddress, DataPacket loginPacket)
	{
		if(loginPacket == null)
		{
			//no login packet, stop upgrading
			String message = "failed to upgrade device,login package exception.....";
			ApolloUpgradeManager.printLog(authSession, ApolloUpgradeManager.createLogInfo(authSession, ApolloUpgradeManager.getLogTag(authSession), message, LogType.Upgrade_Message, null, true));
			ApolloUpgradeManager.disconnectWith(authSession, DisconnectStatus.CANCEL);
			return;
		}
		// The packet and its payload are stored before the CRC check, so a packet that fails the
		// check still replaces the previous login packet and payload.
		ApolloUpgradeManager.setLoginPacket(authSession, loginPacket);
		ApolloUpgradeManager.setPayload(authSession, ApolloUpgradeManager.getLoginPacket(authSession).getPayload());
		if(loginPacket.isCrcValid())// crc check passed.
		{
			ApolloUpgradeManager.setAuthenticated(authSession, true);
			// The authenticated flag is recorded even when no login is pending; the step changes
			// below run only while one is.
			if(!ApolloUpgradeManager.isLoginPending(authSession))
				return;
			
			// The indicate step advances first, and then the login step decides between sending
			// the auth response and disconnecting with CANCEL.
			if(ApolloUpgradeManager.getStateForIndicate(authSession) == SyncStep.SET_INDICATE_FOR_CHARACTERISTICS)
				ApolloUpgradeManager.dispatchState(authSession, ApolloUpgradeManager.getNextStateForIndicate(authSession));
			
			if(ApolloUpgradeManager.getStateForLogin(authSession) == SyncStep.WRITE_AUTH_RESPONSE_FOR_WECHAT)
			{
				//1.send back auth package
				ApolloUpgradeManager.setState(authSession, ApolloUpgradeManager.getNextStateForLogin(authSession));
			}else{
				//2.disconnect
				ApolloUpgradeManager.disconnectWith(authSession, DisconnectStatus.CANCEL);
			}			
		}else{
			//crc error, send an encrypted reply to the auth request
			Logger.log(this, "Error,failed to receive auth request packet...reason crc error" , 1);			
			// The reply combines the encoded fixed value with the packet's payload string, using
			// the session's auth key for both. It is written to the PEDOMETER_A5 write
			// characteristic, and the authenticated flag stays unset.
			byte[] fixedValueBytes = PacketEncoder.encode("00", ApolloUpgradeManager.getAuthKey(authSession));
	        String challengeKey = loginPacket.getPayloadString();
	        byte[] cipherTxt = ApolloUpgradeManager.getAuthSession(authSession).encrypt(challengeKey, fixedValueBytes, ApolloUpgradeManager.getAuthKey(authSession));
			ApolloUpgradeManager.sendPacket(authSession, cipherTxt,BleUuids.PEDOMETER_A5_WRITE_CHARACTERISTIC_UUID,2);
		}
	}
}
