package com.calrovia.plugin.ble.link.gatt;

/**
 * Why a connection is made; it selects the registered handler that runs the device's protocol.
 */
public enum ConnectMode {
    Pair,
    Sync,
    Upgrade
}
