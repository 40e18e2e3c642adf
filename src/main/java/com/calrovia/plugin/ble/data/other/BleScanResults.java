/*
 * Carries one raw Android scan result as mutable fields, with no parsing of the record bytes;
 * toString leaves out the device object and the scan record.
 */
package com.calrovia.plugin.ble.data.other;

import android.bluetooth.BluetoothDevice;

/**
 * One raw scan result: the device, its address and name, signal strength and advertised bytes.
 */
public class BleScanResults {

    private BluetoothDevice device;
    private String address;
    private String name;
    /**
     * Holds whatever value the setter was given; 0 until set.
     */
    private int rssi;
    /**
     * Stored by reference: getScanRecord returns the same array that setScanRecord received, so a
     * change through either side shows in both.
     */
    private byte[] scanRecord;

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    @Override
    public String toString() {
        return "BleScanResults{address='" + address + "', name='" + name + "', rssi=" + rssi + '}';
    }
}
