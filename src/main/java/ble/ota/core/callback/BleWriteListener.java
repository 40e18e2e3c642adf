package ble.ota.core.callback;

/**
 * 蓝牙速度模式: the band reports the new speed mode while it switches, and once it has switched.
 */
public interface BleWriteListener {
    void onSpeedUpdate(int mode);

    void onSpeedComplete(int mode);
}
