/*
 * Adapts the DeviceManagerBase connection and upgrade API to the ZhDeviceManager singleton, so
 * most methods forward straight to it or to its deviceDelegate. getInstance creates the facade
 * lazily and, on first creation only, sets the manager's device type to "IW4". startConnAndBind
 * and setConnectParam set the type again before they delegate. getDeviceSession shares the static
 * WatchDeviceConfig.instance with DeviceFacade.getDeviceCore, so both facades see the same
 * settings object whichever one creates it first.
 */
package device.dial;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.downfile.UpgradeListener;

import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import app.device.control.DeviceManagerBase;
import device.watch.settings.WatchSettings;
import app.device.enums.ConnectType;
import device.bind.contract.ConnectBindContract;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;

import java.util.Objects;

/**
 * @description 蓝牙设备管理类
 */
public class BleDeviceFacade extends DeviceManagerBase {

    public static BleDeviceFacade instance;

    public static BleDeviceFacade getInstance() {
        if (null == instance) {
            instance = new BleDeviceFacade();
            // The assignment expression first stores "IW4" in the static
            // ZhDeviceManager.deviceType field and then passes the same value to setDeviceType.
            // This runs only when the facade is created.
            ZhDeviceManager.getInstance().setDeviceType(ZhDeviceManager.deviceType = "IW4");
        }
        return instance;
    }

    @Override
    public void startService() {
        ZhDeviceManager.getInstance().startService();
    }

    @Override
    public void stopService() {
        ZhDeviceManager.getInstance().stopService();
    }

    @Override
    public void stopScan() {
        ZhDeviceManager.getInstance().upgradeListener = null;
    }

    @Override
    public void startConnAndBind(HbBleDevice hbBleDevice, IntResultCallback callback) {
        ZhDeviceManager.getInstance().setDeviceType("IW4");
        // Passes the caller's callback through, so the bind result is reported by the delegate and
        // not by this facade.
        ZhDeviceManager.getInstance().deviceDelegate.startConnAndBind(hbBleDevice, callback);
    }

    @Override
    public void setConnectParam(ConnectType connectType, IntResultCallback callback) {
        ZhDeviceManager.getInstance().setDeviceType("IW4");
        // connectType is not used; only the callback reaches the delegate's onConnectResult.
        ZhDeviceManager.getInstance().deviceDelegate.onConnectResult(callback);
    }

    @Override
    public void stopConnect(NamedIntCallback callback) {
        ZhDeviceManager.getInstance().stopConnect(callback);
    }

    @Override
    public void connect(IntResultCallback callback) {
        ConnectBindContract bindFacade = ZhDeviceManager.getInstance().deviceDelegate;
        if (bindFacade != null && callback != null) {
            bindFacade.removeCallback(callback);
        }
    }

    @Override
    public void pause() {
        ZhDeviceManager.getInstance().pause();
    }

    @Override
    public void release() {
        ZhDeviceManager.getInstance().release();
    }

    @Override
    public void scanDevices() {
        Objects.requireNonNull(ZhDeviceManager.getInstance());
        ZhDeviceManager.instance = null;
        instance = null;
    }

    @Override
    public void switchToDevice(HbBleDevice hbBleDevice, IntResultCallback callback) {
        ZhDeviceManager.getInstance().switchToDevice(hbBleDevice, callback);
    }

    @Override
    public boolean isUpgrading() {
        Objects.requireNonNull(ZhDeviceManager.getInstance());
        // Reads the static upgradeMode flag; the getInstance call before it makes sure the manager
        // has been created.
        return ZhDeviceManager.upgradeMode;
    }

    @Override
    public void setConnectEnabled(boolean connectEnabled) {
        ZhDeviceManager.getInstance().setConnectEnabled(connectEnabled);
    }

    @Override
    public void upgradeClockDial(ClockDialBean clockDialBean, UpgradeListener upgradeListener) {
        ZhDeviceManager.getInstance().upgradeClockDial(clockDialBean, upgradeListener);
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice hbBleDevice, UpgradeListener upgradeListener) {
        ZhDeviceManager.getInstance().upgradeFirmwareFile(hbBleDevice, upgradeListener);
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean buildWallpaperBean, ResultCallback<String> callback) {
        ZhDeviceManager.getInstance().buildWallpaper(buildWallpaperBean, callback);
    }

    @Override
    public void setEngineMode(EngineModeBean engineModeBean) {
        Objects.requireNonNull(ZhDeviceManager.getInstance());
    }

    @Override
    public void addScanListener(BleScanCallback bleScanCallback) {
        ZhDeviceManager.getInstance().addScanListener(bleScanCallback);
    }

    @Override
    public void bindDevice(String macAddress, NamedIntCallback callback) {
        BraceletSettings.getInstance().unbind();
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }

    @Override
    public void setScanEnabled(boolean enabled) {
        // The enabled flag is passed on as a Bluetooth state change to the delegate.
        ZhDeviceManager.getInstance().deviceDelegate.onBluetoothStateChanged(enabled);
    }

    @Override
    public WatchSettings getDeviceSession() {
        // Creates the shared WatchDeviceConfig lazily; DeviceFacade.getDeviceCore uses the same
        // check, so whichever runs first creates the single instance.
        if (WatchDeviceConfig.instance == null) {
            WatchDeviceConfig.instance = new WatchDeviceConfig();
        }
        return WatchDeviceConfig.instance;
    }
}
