/*
 * Android Handler that runs each message on the given Looper's thread and forwards it, with its
 * session, to BaseDeviceSession.handleMessage.
 */
package com.calrovia.ble.connection;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class DeviceEventHandler extends Handler
{
	public final BaseDeviceSession device;

    public DeviceEventHandler(BaseDeviceSession device1, Looper looper)
    {
        super(looper);
        device = device1;
    }

    @Override
    public void handleMessage(Message message)
    {
        BaseDeviceSession.handleMessage(device, message);
    }
}
