/*
 * Names the GATT operations, their completion states, RSSI reads and MTU requests that GATT events
 * carry as their action.
 */
package com.calrovia.plugin.ble.link.gatt;

/**
 * 描述：特征操作动作
 */
public enum CharacteristicAction {
    Unknown,
    EnableCharacteristic,
    EnableDone,
    DisableCharacteristic,
    DisableDone,
    ReadCharacteristic,
    ReadDone,
    WriteCharacteristic,
    ReadRssi,
    RequestMtu
}
