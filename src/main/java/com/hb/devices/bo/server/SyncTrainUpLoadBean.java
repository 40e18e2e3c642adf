/*
 * Carries tId, a date string, and two raw byte arrays, data and detail.
 */
package com.hb.devices.bo.server;

public class SyncTrainUpLoadBean {
    public String tId;
    public String date;
    public byte[] data;
    public byte[] detail;
}
