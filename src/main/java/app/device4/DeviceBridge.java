/*
 * Forwards connection, scan, binding, upgrade and transfer requests to the Iw2Device singleton,
 * and keeps no device state beyond its own static instance. getDeviceSession hands out the shared
 * G50DeviceConfig, creating it lazily the same way DeviceFacade.getDevice does. isUpgrading and
 * setConnectEnabled both work through the pushing flag on Iw2Device, so one caller's change is
 * seen by every other.
 */
package app.device4;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.downfile.UpgradeListener;

import app.device.data.Iw2Device;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import app.device.control.DeviceManagerBase;
import device.watch.settings.WatchSettings;
import app.device.enums.ConnectType;

public class DeviceBridge extends DeviceManagerBase {

    /**
     * Public and lazily created; DeviceFacade.getDevice may also create it, and scanDevices sets
     * it back to null.
     */
    public static DeviceBridge instance;

    /**
     * Returns the cached bridge, or builds a new one when none exists yet or scanDevices has reset
     * it.
     */
    public static DeviceBridge getInstance() {
        if (instance == null) {
            instance = new DeviceBridge();
        }
        return instance;
    }

    public DeviceBridge() {
    }

    @Override
    public void stopConnect(NamedIntCallback callback) {
        Iw2Device.getInstance().stopConnect(callback);
    }

    @Override
    public void scanDevices() {
        Iw2Device.getInstance().scanDevices();
        // Clearing the static instance after the scan call means the next getInstance or
        // DeviceFacade.getDevice builds a fresh bridge; the Iw2Device singleton itself is
        // untouched.
        instance = null;
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean bean, ResultCallback<String> callback) {
        Iw2Device.getInstance().buildWallpaper(bean, callback);
    }

    @Override
    public void stopScan() {
        Iw2Device.getInstance().stopScan();
    }

    @Override
    public void setConnectParam(ConnectType type, IntResultCallback callback) {
        Iw2Device.getInstance().setConnectParam(type, callback);
    }

    @Override
    public void connect(IntResultCallback callback) {
        Iw2Device.getInstance().connect(callback);
    }

    @Override
    public void bindDevice(String address, NamedIntCallback callback) {
        Iw2Device.getInstance().bindDevice(address, callback);
    }

    @Override
    public void setConnectEnabled(boolean enabled) {
        // Callers raise and clear the upgrade flag through this; it is the pushing field that
        // isUpgrading returns.
        Iw2Device.getInstance().pushing = enabled;
    }

    @Override
    public void addScanListener(BleScanCallback callback) {
        Iw2Device.getInstance().addScanListener(callback);
    }

    @Override
    public void setScanEnabled(boolean enabled) {
        Iw2Device.getInstance().setScanEnabled(enabled);
    }

    @Override
    public void setEngineMode(EngineModeBean engineModeBean) {

    }

    @Override
    public void startService() {
        Iw2Device.getInstance().startService();
    }

    @Override
    public void release() {
        Iw2Device.getInstance().release();
    }

    /**
     * The settings object returned is the same G50DeviceConfig.instance that
     * DeviceFacade.getDevice assigns to DataImpl.config, so changes through one are seen through
     * the other.
     */
    @Override
    public WatchSettings getDeviceSession() {
        if (G50DeviceConfig.instance == null) {
            G50DeviceConfig.instance = new G50DeviceConfig();
        }
        return G50DeviceConfig.instance;
    }

    @Override
    public void pause() {
        Iw2Device.getInstance().pause();
    }

    @Override
    public void stopService() {
        Iw2Device.getInstance().stopService();
    }

    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback callback) {
        Iw2Device.getInstance().startConnAndBind(device, callback);
    }

    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback callback) {
        Iw2Device.getInstance().switchToDevice(device, callback);
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener callback) {
        Iw2Device.getInstance().upgradeFirmwareFile(device, callback);
    }


    @Override
    public boolean isUpgrading() {
        return Iw2Device.getInstance().pushing;
    }

    @Override
    public void upgradeClockDial(ClockDialBean clockDialBean, UpgradeListener callback) {
        Iw2Device iw2Device = Iw2Device.getInstance();
        // startTransfer receives neither the dial nor the listener, so both are stored on the
        // shared device before the transfer is started.
        iw2Device.upgradeListener = callback;
        iw2Device.clockDialBean = clockDialBean;
        iw2Device.startTransfer(2, false);
    }
}
