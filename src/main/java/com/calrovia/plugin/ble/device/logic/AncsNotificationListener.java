package com.calrovia.plugin.ble.device.logic;

import android.os.Message;

import com.calrovia.plugin.ble.device.ancs.AncsCallback;
import com.calrovia.plugin.ble.device.ancs.AncsNotification;

/**
 * Hands each ANCS notification to the owner's handler so it is processed on the handler's thread,
 * in arrival order.
 */
public class AncsNotificationListener extends AncsCallback
{
    public final DeviceLogicManager owner;
    public AncsNotificationListener(DeviceLogicManager owner){
    	this.owner = owner;
    }

	@Override
	public void onNotification(AncsNotification notif) 
	{
		Message me = DeviceLogicManager.getHandler(owner).obtainMessage();
		me.obj = notif;
		// message id 7: ANCS notification
		me.arg1 = 7;
		DeviceLogicManager.getHandler(owner).sendMessage(me);
		
	}

}
