package com.calrovia.plugin.ble.link.gatt;

/**
 * design:Bluetooth gatt event listener
 * 描述：gatt蓝牙事件监听器
 */
public interface GattEventListener {
    /**
     * GattTimeoutTask calls this with the current event when it times out.
     */
    void onEvent(GattErrorCode event);

    /**
     * false means the event failed, and the queue advances.
     */
    void onEventResult(GattErrorCode event, boolean status);
}
