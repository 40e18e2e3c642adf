/*
 * Adapts GATT exception callbacks from connection trackers into monitor reports. The GattAction
 * argument is dropped, so only the exception type and the device info reach
 * ExceptionMonitor.reportException.
 */
package com.calrovia.ble.core.exception;

import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.core.exception.gatt.ExceptionType;
import com.calrovia.ble.core.exception.gatt.GattAction;

public class ExceptionListenerAdapter implements GattExceptionListener {
    public ExceptionListenerAdapter(ExceptionMonitor monitor) {
        super();
        this.monitor = monitor;
    }

    @Override
    public void onGattException(final ExceptionType typ, GattAction action, LsDeviceInfo deviceInfo) {
        // callback exception message
        monitor.reportException(typ, deviceInfo);
    }

    public final ExceptionMonitor monitor;
}
