/*
 * Relays scan callbacks to the scan controller's handler: each non-null result is sent with the
 * result attached, and scan completion is sent as its own message, so both are processed on the
 * handler's thread.
 */
package com.calrovia.plugin.ble.device.logic;

import android.os.Message;

import com.calrovia.plugin.ble.data.other.BleScanResults;
import com.calrovia.plugin.ble.link.BleScanCallback;

public class ScanResultCallback extends BleScanCallback 
{
	public final LSScanController scanController;
	public ScanResultCallback(LSScanController scanController)
	{
		this.scanController = scanController;
	}

	@Override
	public void onComplete() 
	{
		if(this.scanController.mScanHandler!=null)
		{
			
			Message message = this.scanController.mScanHandler.obtainMessage();
			// message id 4: scan completed
			message.arg1 = 4;
			this.scanController.mScanHandler.sendMessage(message);
		}
	}

	@Override
	public void onScanResult(BleScanResults result) 
	{
		// Null results are dropped, so the handler never gets a result message without an object.
		if(result == null)
		{
			return;
		}
		Message message = this.scanController.mScanHandler.obtainMessage();
		// message id 3: scan result
		message.arg1 = 3;
		message.obj = result;
		this.scanController.mScanHandler.sendMessage(message);
	}

}
