/*
 * Logs a resend and sends the head of the controller's command queue again. peek leaves that
 * command queued, so a later matching write result can schedule another resend.
 */
package com.calrovia.ble.connect.flow;

import com.calrovia.ble.log.LogType;
import com.calrovia.ble.devicesession.PendingCommand;

public class ResendWriteTask implements Runnable {

    public final DeviceConnectController controller;

    public ResendWriteTask(DeviceConnectController bleWorkflow) {
        this.controller = bleWorkflow;
    }

    @Override
    public void run() {
        DeviceConnectController.printResendLog(this.controller, DeviceConnectController.createResendLogInfo(this.controller,
                DeviceConnectController.getResendLogTag(this.controller), "resend write command",
                LogType.Warning_Message, null, true));
        DeviceConnectController.sendPendingCommand(this.controller,
                (PendingCommand) DeviceConnectController.getCommandQueue(this.controller).peek());
    }
}
