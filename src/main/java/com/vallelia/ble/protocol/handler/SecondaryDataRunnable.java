/*
 * Holds a byte array by reference and, when run, passes that same array to
 * ReceivedDataProcessor.processSecondaryData.
 */
package com.vallelia.ble.protocol.handler;

public final class SecondaryDataRunnable implements Runnable {
    public final byte[] data;

    public SecondaryDataRunnable(byte[] data) {
        this.data = data;
    }

    @Override
    public void run() {
        ReceivedDataProcessor.processSecondaryData(data);
    }
}
