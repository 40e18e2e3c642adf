/*
 * Contract for a device connection backend: callers pause it or stop scanning, connect or
 * connect-and-bind an HbBleDevice with an IntResultCallback, upgrade firmware with an
 * UpgradeListener, and read WatchSettings. They also pass in raw received strings with a
 * NamedIntCallback, and set, remove or clear callbacks before release.
 */
package app.device;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.downfile.UpgradeListener;

import device.watch.settings.WatchSettings;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;

/**
 * 设备连接统一接口。
 */
public interface DeviceConnector {

    void setPaused(boolean paused);

    void stopScan();

    void setMeasuring(boolean measuring);

    void startConnAndBind(HbBleDevice bleDevice, IntResultCallback callback);

    void connectDevice(HbBleDevice bluetoothDevice, IntResultCallback callback);

    void upgradeFirmwareFile(HbBleDevice bleDevice, UpgradeListener upgradeCallback);

    WatchSettings getConfig();

    void onDataReceived(String rawData, NamedIntCallback callback);

    void release();

    void clearCallbacks();

    void removeBindCallback(IntResultCallback bindCallback);

    void setConnectCallback(IntResultCallback connectCallback);

    void setUpgradeCallback(BleScanCallback upgradeCallback);
}
