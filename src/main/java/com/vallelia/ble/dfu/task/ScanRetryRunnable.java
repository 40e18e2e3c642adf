package com.vallelia.ble.dfu.task;

/**
 * Runs the state machine again; posted with a delay by {@link DfuTaskListener#onDfuModeTimeout()}.
 */
public class ScanRetryRunnable implements Runnable {

    public final DfuTaskListener owner;

    public ScanRetryRunnable(DfuTaskListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Passes the owner's state machine, so the retry acts on the same machine whose handler
        // posted this runnable.
        DfuStateMachine.retry(owner.stateMachine);
    }
}
