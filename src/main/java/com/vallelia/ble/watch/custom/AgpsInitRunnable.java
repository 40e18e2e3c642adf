package com.vallelia.ble.watch.custom;

/**
 * Runnable that runs the AGPS config load and init steps of {@link AgpsManager}.
 */
public class AgpsInitRunnable implements Runnable {

    public final AgpsManager agpsManager;

    public AgpsInitRunnable(AgpsManager agpsManager) {

        this.agpsManager = agpsManager;
    }

    @Override
    public void run() {

        // Config loading runs before init in the same call, so init can read the loaded config.
        AgpsManager.loadAgpsConfig(this.agpsManager);
        AgpsManager.startAgpsInit(this.agpsManager);
    }
}
