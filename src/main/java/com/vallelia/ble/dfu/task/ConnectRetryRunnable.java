package com.vallelia.ble.dfu.task;

/**
 * Runs the state machine again; posted with a delay by {@link DfuTaskListener#onNormalModeTimeout()}.
 */
public class ConnectRetryRunnable implements Runnable {

    public final DfuTaskListener owner;

    public ConnectRetryRunnable(DfuTaskListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Passes the owner's state machine, so the retry acts on the same machine whose handler
        // posted this runnable.
        DfuStateMachine.retry(owner.stateMachine);
    }
}
