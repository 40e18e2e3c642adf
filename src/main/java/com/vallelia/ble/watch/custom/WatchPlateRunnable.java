package com.vallelia.ble.watch.custom;

/**
 * {@link Runnable} that runs the plate making step of {@link WatchPlateManager}.
 */
public class WatchPlateRunnable implements Runnable {

    public final WatchPlateManager owner;

    public WatchPlateRunnable(WatchPlateManager owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        // All work is delegated to the manager, so this can be posted to any executor or handler.
        WatchPlateManager.runPlateMaking(this.owner);
    }

}
