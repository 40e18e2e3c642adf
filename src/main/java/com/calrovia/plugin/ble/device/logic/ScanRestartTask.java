/*
 * A runnable that asks the scan controller's handler to restart scanning, first logging how long
 * scanning paused and which scan mode is set.
 */
package com.calrovia.plugin.ble.device.logic;

import android.os.Message;


import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;
import app.ble.log.Logger;

public class ScanRestartTask implements Runnable
{
    public final LSScanController scanController;
    public ScanRestartTask(LSScanController scanController){
    	this.scanController = scanController;
    }
	@Override
	public void run() 
	{
		// No restart message is sent when the controller has no handler or Bluetooth is off, so
		// this run simply ends.
		if(this.scanController.mScanHandler != null )
		{
			if(!BluetoothAdapterHelper.getInstance().isEnabled())
			{
				return;
			}
			// The pause time is divided by 1000 before printing, which matches the " s" unit in
			// the text.
			Logger.log(this ,new StringBuilder().append("restart scan,pauses time:").append(this.scanController.getPausesTime() / 1000L).append(" s; scanMode=")
					.append(this.scanController.mScanMode).toString() ,2);
			Message message = this.scanController.mScanHandler.obtainMessage();
			// message id 1: restart scan
			message.arg1 = 1;
			this.scanController.mScanHandler.sendMessage(message);
			
		}
	}

}
