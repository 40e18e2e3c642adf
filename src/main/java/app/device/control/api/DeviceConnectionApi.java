/*
 * Contract for the connection side of a device: scanning, connecting, binding, switching devices,
 * the service lifecycle, firmware and clock-dial upgrades, and wallpaper builds. DeviceManagerBase
 * implements it abstractly. Asynchronous outcomes come back through the callback or listener each
 * method takes: IntResultCallback for connect-style calls, NamedIntCallback for stopConnect and
 * bindDevice, ResultCallback<String> for buildWallpaper and UpgradeListener for upgrades.
 */
package app.device.control.api;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.downfile.UpgradeListener;

import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.watch.settings.WatchSettings;
import app.device.enums.ConnectType;

public interface DeviceConnectionApi {

    void stopConnect(NamedIntCallback namedIntCallback);

    void scanDevices();

    void buildWallpaper(BuildWallpaperBean buildWallpaperBean, ResultCallback<String> resultCallback);

    void stopScan();

    void setConnectParam(ConnectType connectType, IntResultCallback intResultCallback);

    void setEngineMode(EngineModeBean engineModeBean);

    void connect(IntResultCallback intResultCallback);

    void bindDevice(String value, NamedIntCallback namedIntCallback);

    void setConnectEnabled(boolean enabled);

    void addScanListener(BleScanCallback bleScanCallback);

    void setScanEnabled(boolean enabled);

    void startService();

    void release();

    WatchSettings getDeviceSession();

    void pause();

    /**
     * Same signature as in ConnectStateListener, so one class can satisfy both interfaces with a
     * single method; switchToDevice below matches the same way.
     */
    void startConnAndBind(HbBleDevice hbBleDevice, IntResultCallback intResultCallback);

    void switchToDevice(HbBleDevice hbBleDevice, IntResultCallback intResultCallback);

    void stopService();

    void upgradeFirmwareFile(HbBleDevice hbBleDevice, UpgradeListener upgradeListener);

    /**
     * Synchronous query, unlike the two upgrade calls, which report through an UpgradeListener.
     */
    boolean isUpgrading();

    void upgradeClockDial(ClockDialBean clockDialBean, UpgradeListener upgradeListener);
}
