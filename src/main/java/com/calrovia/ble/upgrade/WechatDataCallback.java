/*
 * Packet handler that passes each non-empty response string to
 * FirmwareUpgrader.processLoginPacket; a null or empty response is only logged as an error.
 */
package com.calrovia.ble.upgrade;

import app.ble.log.Logger;
import com.calrovia.ble.protocol.handler.BasePacketHandler;

public class WechatDataCallback extends BasePacketHandler
{

	public final  FirmwareUpgrader upgrader;

    public WechatDataCallback(FirmwareUpgrader upgrader)
    {
        this.upgrader = upgrader;
    }

    @Override
    public void onWechatDataReceived(String macAddress, String response)
    {
        // The null check comes first, so length() is never called on null.
        if(response == null || response.length() == 0)
        {
            Logger.log(this, "Error,failed to receive wechat protocol measure data...." + response, 1);
        } else
        {
        	FirmwareUpgrader.processLoginPacket(upgrader, response);
        }
    }
}
