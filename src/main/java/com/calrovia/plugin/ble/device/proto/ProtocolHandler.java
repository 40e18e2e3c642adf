package com.calrovia.plugin.ble.device.proto;

import com.calrovia.ble.packet.DataPacket;

import java.util.Collection;

/**
 * Receives the packets a device's codec reassembled from its notifications.
 */
public abstract class ProtocolHandler {

    /**
     * A data packet; it must be answered with a response under the same command.
     */
    public abstract void onDataPacket(String device, DataPacket packet);

    /**
     * Frames that did not make up a packet and were dropped.
     */
    public abstract void onUntreatedPackets(String device, Collection untreated);

    /**
     * The login packet a device sends once its notifications are on.
     */
    public abstract void onLoginResponse(String device, DataPacket packet);
}
