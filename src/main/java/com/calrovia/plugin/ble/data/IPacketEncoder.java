package com.calrovia.plugin.ble.data;

/**
 * Something that can be written to a device as one command: its command code and its bytes.
 */
public interface IPacketEncoder {

    int getCmd();

    byte[] encodeCmdBytes();
}
