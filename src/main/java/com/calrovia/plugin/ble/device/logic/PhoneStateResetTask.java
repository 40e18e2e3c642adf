/*
 * A runnable that logs the manager's stored phone state as a warning and then forces that state
 * back to idle.
 */
package com.calrovia.plugin.ble.device.logic;

import android.telephony.TelephonyManager;


import com.calrovia.plugin.ble.link.logging.LogCategory;

public class PhoneStateResetTask implements Runnable 
{
    public final DeviceLogicManager owner;
    public PhoneStateResetTask(DeviceLogicManager owner)
    {
    	this.owner = owner;
    }
	@Override
	public void run() 
	{
		DeviceLogicManager.printLogMessage(this.owner ,DeviceLogicManager.makeLogMessage(owner ,null ,new StringBuilder().append("reset phone state:").append(DeviceLogicManager.getPhoneState(this.owner)).toString() ,
				LogCategory.Warning_Message ,null ,true)); 
		// The log line is built before this reset, so it records the state being discarded rather
		// than the new idle value.
		DeviceLogicManager.setPhoneState(this.owner ,TelephonyManager.CALL_STATE_IDLE);
	}

}
