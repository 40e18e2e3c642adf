/*
 * Forwards each ANCS notification to the owning manager's handler as a message, so the
 * notification is processed on that handler's thread instead of inside this callback.
 */
package com.calrovia.plugin.ble.device.logic;

import android.os.Message;

import com.calrovia.plugin.ble.device.ancs.AncsCallback;
import com.calrovia.plugin.ble.device.ancs.AncsNotification;

public class AncsNotificationListener extends AncsCallback
{
    public final DeviceLogicManager owner;
    public AncsNotificationListener(DeviceLogicManager owner){
    	this.owner = owner;
    }

	@Override
	public void onNotification(AncsNotification notif) 
	{
		Message message = DeviceLogicManager.getHandler(owner).obtainMessage();
		// The notification object rides in obj, and arg1 tells the handler which kind of message
		// it is.
		message.obj = notif;
		// message id 7: ANCS notification
		message.arg1 = 7;
		DeviceLogicManager.getHandler(owner).sendMessage(message);
		
	}

}
