/*
 * Moves the shared DfuStateMachine between numbered states depending on how a scan for the target
 * device ends. On either timeout it sets a state and, through the machine's handler, schedules
 * DfuStateMachine.retry five seconds later. On either device found it sets state 1, cancels the
 * pending timeout, stops any running scan task and clears the machine's reference to it.
 */
package com.vallelia.ble.dfu.task;

import com.vallelia.ble.bluetooth.device.BLEDevice;

/**
 * Listens for scan task results and updates the state machine.
 */

public class DfuTaskListener implements ScanTargetDfuDeviceTask.ScanTaskCallback {

    public final DfuStateMachine stateMachine;

    public DfuTaskListener(DfuStateMachine machine) {
        stateMachine = machine;
    }

    @Override
    public void onDfuModeTimeout() {
        DfuStateMachine.setState(stateMachine, 3);
        DfuStateMachine.getHandler(stateMachine).postDelayed(new ScanRetryRunnable(this), 5000L);
    }

    @Override
    public void onDfuDeviceFound(BLEDevice device) {
        DfuStateMachine.setState(stateMachine, 1);
        DfuStateMachine.cancelTimeout(stateMachine);
        if(DfuStateMachine.getScanTask(stateMachine) != null)
            DfuStateMachine.getScanTask(stateMachine).stop();

        // Clearing the reference after stopping means a later found callback sees null and skips
        // calling stop() again.
        DfuStateMachine.setScanTask(stateMachine, null);
    }

    @Override
    public void onNormalModeTimeout() {
        DfuStateMachine.setState(stateMachine, 2);
        DfuStateMachine.getHandler(stateMachine).postDelayed(new ConnectRetryRunnable(this), 5000L);
    }

    @Override
    public void onNormalDeviceFound(BLEDevice device) {
        DfuStateMachine.setState(stateMachine, 1);
        DfuStateMachine.cancelTimeout(stateMachine);
        if(DfuStateMachine.getScanTask(stateMachine) != null)
            DfuStateMachine.getScanTask(stateMachine).stop();

        DfuStateMachine.setScanTask(stateMachine, null);
    }
}
