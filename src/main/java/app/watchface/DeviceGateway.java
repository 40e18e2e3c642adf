/*
 * Routes connection, scanning, binding, firmware upgrade and dial transfer requests to the
 * Iw2Device singleton. It also supplies the shared ClockFaceConfig as the watch settings that
 * DeviceFacade hands to its data client. Upgrade state lives in the public pushing flag on
 * Iw2Device, which isUpgrading reads and setConnectEnabled writes. The gateway is a lazily created
 * static singleton and keeps no fields of its own besides that slot.
 */
package app.watchface;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.downfile.UpgradeListener;

import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import app.device.control.DeviceManagerBase;
import device.watch.settings.WatchSettings;
import app.device.enums.ConnectType;
import app.device.data.Iw2Device;
import device.clockface.ClockFaceConfig;

public class DeviceGateway extends DeviceManagerBase {
    public static DeviceGateway instance;

    public static DeviceGateway getInstance() {
        if (null == instance) {
            instance = new DeviceGateway();
        }

        return instance;
    }

    @Override
    public void setEngineMode(EngineModeBean bean) {

    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener upgradeListener) {
        // Each forwarding method looks up Iw2Device.getInstance() on every call instead of storing
        // it, so the gateway never holds a device reference.
        Iw2Device.getInstance().upgradeFirmwareFile(device, upgradeListener);
    }

    @Override
    public boolean isUpgrading() {
        return Iw2Device.getInstance().pushing;
    }

    /**
     * Stores the listener and dial on the device before the transfer starts, which reads both.
     */
    @Override
    public void upgradeClockDial(ClockDialBean bean, UpgradeListener listener) {
        Iw2Device device = Iw2Device.getInstance();
        device.upgradeListener = listener;
        device.clockDialBean = bean;
        device.startTransfer(Iw2Device.MODE_DIAL, false);
    }

    @Override
    public void connect(IntResultCallback intResultCallback) {
        // Connection outcomes arrive through an IntResultCallback, as with setConnectParam,
        // startConnAndBind and switchToDevice; bindDevice reports through a NamedIntCallback
        // instead.
        Iw2Device.getInstance().connect(intResultCallback);
    }

    @Override
    public void setConnectParam(ConnectType connectType, IntResultCallback intResultCallback) {
        Iw2Device.getInstance().setConnectParam(connectType, intResultCallback);
    }

    /**
     * This writes the same pushing flag that isUpgrading reads, so enabling connection makes
     * isUpgrading return true.
     */
    @Override
    public void setConnectEnabled(boolean connectEnabled) {
        Iw2Device.getInstance().pushing = connectEnabled;
    }

    @Override
    public void startConnAndBind(final HbBleDevice hbBleDevice, IntResultCallback listener) {
        Iw2Device.getInstance().startConnAndBind(hbBleDevice, listener);
    }

    @Override
    public void switchToDevice(HbBleDevice hbBleDevice, IntResultCallback listener) {
        Iw2Device.getInstance().switchToDevice(hbBleDevice, listener);
    }

    @Override
    public void bindDevice(String deviceID, NamedIntCallback callback) {
        Iw2Device.getInstance().bindDevice(deviceID, callback);
    }

    @Override
    public void addScanListener(BleScanCallback listener) {
        Iw2Device.getInstance().addScanListener(listener);
    }

    @Override
    public void stopScan() {
        Iw2Device.getInstance().stopScan();
    }

    @Override
    public void setScanEnabled(boolean scanEnabled) {
        Iw2Device.getInstance().setScanEnabled(scanEnabled);
    }

    @Override
    public void scanDevices() {
        Iw2Device.getInstance().scanDevices();
        instance = null;
    }

    @Override
    public void release() {
        Iw2Device.getInstance().release();
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean wallpaper, ResultCallback<String> callback) {
        // The built wallpaper result comes back as a String through the callback.
        Iw2Device.getInstance().buildWallpaper(wallpaper, callback);
    }

    @Override
    public void stopService() {
        Iw2Device.getInstance().stopService();
    }

    @Override
    public void startService() {
        Iw2Device.getInstance().startService();
    }

    @Override
    public void pause() {
        Iw2Device.getInstance().pause();
    }

    @Override
    public void stopConnect(NamedIntCallback listener) {
        Iw2Device.getInstance().stopConnect(listener);
    }

    @Override
    public WatchSettings getDeviceSession() {
        // Creates the settings object on first use and stores it in the static
        // ClockFaceConfig.instance, so this gateway and DeviceFacade's client share one object. If
        // that field is set to null, the next call builds a fresh object with the constructor
        // defaults.
        if (null == ClockFaceConfig.instance) {
            ClockFaceConfig.instance = new ClockFaceConfig();
        }
        return ClockFaceConfig.instance;
    }
}
