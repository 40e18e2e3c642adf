/*
 * Pairs a training id, tId, with a raw byte payload.
 */
package com.hb.devices.bo.server;

public class SyncTrainDownLoadBean {
    public String tId;
    public byte[] data;
}
