/*
 * Stand-in for com.realsil.sdk.core.bluetooth.scanner.ScannerParams (Realtek DFU SDK, not served):
 * the settings of a scan for the device in DFU mode.
 */
package com.realsil.sdk.core.bluetooth.scanner;

public class ScannerParams {
    private final int scanMechanism;
    private long scanPeriod = 10000;
    private String address;

    public ScannerParams(int scanMechanism) {
        this.scanMechanism = scanMechanism;
    }

    public int getScanMechanism() {
        return scanMechanism;
    }

    public void setScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
    }

    public long getScanPeriod() {
        return scanPeriod;
    }

    public void setAddressFilter(String address) {
        this.address = address;
    }

    public String getAddressFilter() {
        return address;
    }
}
