/*
 * Runnable that runs when a device connection attempt takes too long. It reports a CONNECT_TIMEOUT
 * protocol exception for the session, logs a timeout line describing the device, and then hands
 * the session to BaseDeviceSession.handleConnectTimeout.
 */
package com.calrovia.ble.connection;

import com.calrovia.ble.core.exception.ExceptionMonitor;
import com.calrovia.ble.core.exception.gatt.ExceptionType;
import com.calrovia.ble.log.LogType;

public class ConnectTimeoutTask implements Runnable
{
	public final BaseDeviceSession device;

    public ConnectTimeoutTask(BaseDeviceSession device1)
    {
        device = device1;
    }

    @Override
    public void run()
    {
    	ExceptionMonitor.getInstance().reportProtocolException(ExceptionType.CONNECT_TIMEOUT, BaseDeviceSession.getDeviceInfo(device), device);
    	
        String s = "connection timeout message >> " + BaseDeviceSession.describeDevice(device);
        BaseDeviceSession.printConnectLog(device, BaseDeviceSession.createConnectLogInfo(device, BaseDeviceSession.getConnectLogTag(device), s, LogType.Operating_Msg, null, true));
        // Timeout handling runs last, after both the exception report and the log entry for this
        // device.
        BaseDeviceSession.handleConnectTimeout(device);
    }
}
