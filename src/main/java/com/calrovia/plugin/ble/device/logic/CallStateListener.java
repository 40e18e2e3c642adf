/*
 * Reacts to call-state changes by cancelling the manager's pending check task and, only when
 * ringing starts, rescheduling it one minute later; then it sends the new state and number to the
 * manager's handler.
 */
package com.calrovia.plugin.ble.device.logic;

import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CallStateListener extends PhoneStateListener
{
	
    public final DeviceLogicManager owner;
    public CallStateListener(DeviceLogicManager owner)
    {
    	this.owner = owner;
    	
    }
	
	@Override
    public void onCallStateChanged(int state, String incomingNumber)
    {
		// Removing first means a repeated ringing event restarts the one-minute countdown instead
		// of queuing a second run, and any other state cancels it outright.
		DeviceLogicManager.getHandler(owner).removeCallbacks(DeviceLogicManager.getCheckTask(owner));
		if(state == TelephonyManager.CALL_STATE_RINGING)
		{
			// run the check task after one minute while ringing
			DeviceLogicManager.getHandler(owner).postDelayed(DeviceLogicManager.getCheckTask(owner), 60000L);
		}
		Message message = DeviceLogicManager.getHandler(owner).obtainMessage();
		message.obj = incomingNumber;
		message.arg2 = state;
		// message id 6: phone state changed
		message.arg1 = 6;
		DeviceLogicManager.getHandler(owner).sendMessage(message);
    }
}
