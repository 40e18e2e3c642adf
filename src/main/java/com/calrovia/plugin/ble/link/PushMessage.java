/*
 * Mutable holder for one device command. Its type is fixed at construction, and it also carries a
 * command number, key, payload bytes and target MAC. All fields are public, and most can also be
 * reached through setters and getters.
 */
package com.calrovia.plugin.ble.link;

import java.util.Arrays;

public class PushMessage {
    public PushMessage(CommandType msgType) {
        this.msgType = msgType;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setMsgKey(String msgKey) {
        this.msgKey = msgKey;
    }

    /**
     * The array reference is stored as given, so later changes the caller makes to it show through
     * here.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getMsgKey() {
        return msgKey;
    }

    public int getCmd() {
        return cmd;
    }

    public byte[] getData() {
        return data;
    }

    public CommandType getMsgType() {
        return msgType;
    }

    public String msgKey;
    public String deviceMac;
    public int cmd;
    public byte[] data;
    public CommandType msgType;

    @Override
    public String toString() {
        // Every field is listed; the payload prints as a decimal byte list, and null fields print
        // as null.
        StringBuilder sb = new StringBuilder().append("IBPushMessage{msgKey='");
        sb.append(msgKey).append('\'').append(", deviceMac='");
        sb.append(deviceMac).append('\'').append(", cmd=");
        sb.append(cmd);
        sb.append(", data=");
        sb.append(Arrays.toString(data)).append(", msgType=");
        sb.append(msgType);
        sb.append('}');
        return sb.toString();
    }
}
