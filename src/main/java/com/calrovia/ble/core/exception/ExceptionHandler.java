/*
 * Runs on the monitor's background looper and dispatches each message by arg1. A value of 1
 * carries an exception record for the listener, a value of 2 carries a map of GATT status values
 * for the monitor to analyse, and any other value is ignored.
 */
package com.calrovia.ble.core.exception;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calrovia.ble.bean.ExcepetionRecord;
import com.calrovia.ble.log.LogType;


import java.util.Map;

public class ExceptionHandler extends Handler {

    public ExceptionHandler(ExceptionMonitor monitor, Looper looper) {
        super(looper);
        this.monitor = monitor;
    }

    public final ExceptionMonitor monitor;

    @Override
    public void handleMessage(Message msg) {
        if (null == msg || null == msg.obj) {
            return;
        }

        // The enabled flag and listener are checked again at handling time because either can
        // change after a message was posted.
        if (!ExceptionMonitor.isEnabled(monitor)) {
            return;
        }

        if (null == ExceptionMonitor.getExceptionListener(monitor)) {
            return;
        }

        try {

            // The instanceof check keeps a wrongly typed payload from reaching the listener.
            if (1 == msg.arg1 && msg.obj instanceof ExcepetionRecord) {
                ExcepetionRecord errorRecord = (ExcepetionRecord) msg.obj;
                ExceptionMonitor.getExceptionListener(monitor).onExceptionRecordNotify(errorRecord);
                return;
            }

            if (2 == msg.arg1) {
                ExceptionMonitor.dispatchGattStatus(monitor, (Map) msg.obj);
                return;
            }
        } catch (Exception e) {
            // Failures are logged as program exceptions instead of escaping to the looper; these
            // include a payload that is not a Map, or an error thrown by the listener or the
            // status analysis.
            String text = new StringBuilder().append("failed to handle error record,typ =").append(msg.arg1).append("; obj=").append(msg.obj)
                    .toString();
            ExceptionMonitor.printLog(monitor,
                    ExceptionMonitor.createGeneralLogInfo(monitor, null, text, LogType.Program_Exception, null, true));
            e.printStackTrace();
        }

    }
}
