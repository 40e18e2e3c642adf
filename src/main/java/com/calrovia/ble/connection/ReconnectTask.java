/*
 * Runnable that logs a reconnect message naming the device and then asks BaseDeviceSession to
 * reconnect it. When it runs is decided by whoever schedules it.
 */
package com.calrovia.ble.connection;

import com.calrovia.ble.log.LogType;

public class ReconnectTask implements Runnable
{
	public final BaseDeviceSession device;

    public ReconnectTask(BaseDeviceSession device1)
    {
        device = device1;
    }

    @Override
    public void run()
    {
        String s = "reconnect message >> " + BaseDeviceSession.getDeviceName(device);
        BaseDeviceSession.printLog(device, BaseDeviceSession.createLogInfo(device, BaseDeviceSession.getLogTag(device), s, LogType.Operating_Msg, null, true));
        BaseDeviceSession.reconnectDevice(device);
    }
}
