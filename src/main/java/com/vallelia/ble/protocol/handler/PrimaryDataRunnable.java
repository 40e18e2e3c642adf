/*
 * Holds a byte array by reference and, when run, passes it to
 * ReceivedDataProcessor.processPrimaryData.
 */
package com.vallelia.ble.protocol.handler;

public final class PrimaryDataRunnable implements Runnable {
    public final byte[] data;

    public PrimaryDataRunnable(byte[] data) {
        this.data = data;
    }

    @Override
    public void run() {
        ReceivedDataProcessor.processPrimaryData(data);
    }
}
