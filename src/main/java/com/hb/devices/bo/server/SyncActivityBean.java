/*
 * Pairs a date string with a raw byte payload for activity sync.
 */
package com.hb.devices.bo.server;

public class SyncActivityBean {
    public String date;
    public byte[] data;
}
