/*
 * Adapts the DeviceManagerBase connection, scan and file-transfer API onto ZhDeviceManager, which
 * does the actual work, and most methods forward straight to ZhDeviceManager.getInstance() or its
 * deviceDelegate. DeviceBridge is a lazily built singleton. Its first getInstance call tags the
 * manager with device type N07. scanDevices drops both singleton references, so the next
 * getInstance repeats that tagging. getDeviceSession hands out the shared N07DialConfig instance,
 * which is the same object DeviceFacade installs as its controller's feature set.
 */
package app.dial2;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.downfile.UpgradeListener;

import app.device.control.DeviceManagerBase;
import app.device.enums.ConnectType;
import app.clockdial.ZhDeviceManager;
import app.clockdial.BraceletSettings;
import device.bind.contract.ConnectBindContract;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.watch.settings.WatchSettings;

import java.util.Objects;

public class DeviceBridge extends DeviceManagerBase {

    /**
     * Cached singleton, written by getInstance and cleared by scanDevices; being public static, it
     * is shared by all callers.
     */
    public static DeviceBridge instance;

    @Override
    public void scanDevices() {
        // Throws NullPointerException if no manager is obtainable; otherwise both singleton
        // references are cleared, so the next DeviceBridge.getInstance builds a new bridge and
        // tags N07 again.
        ZhDeviceManager zhDeviceManager = ZhDeviceManager.getInstance();
        Objects.requireNonNull(zhDeviceManager);
        ZhDeviceManager.instance = null;
        instance = null;
    }

    @Override
    public void stopConnect(NamedIntCallback callback) {
        ZhDeviceManager.getInstance().stopConnect(callback);
    }

    @Override
    public WatchSettings getDeviceSession() {
        // Lazily creates the shared config on first request; DeviceFacade.getController checks and
        // fills the same static field, so whichever runs first creates it.
        if (N07DialConfig.instance == null) {
            N07DialConfig.instance = new N07DialConfig();
        }
        return N07DialConfig.instance;
    }

    public static DeviceBridge getInstance() {
        // The N07 tagging runs only when a new bridge is built, that is on the first call and on
        // the first call after scanDevices.
        if (instance == null) {
            instance = new DeviceBridge();
            ZhDeviceManager zhDeviceManager = ZhDeviceManager.getInstance();
            Objects.requireNonNull(zhDeviceManager);
            ZhDeviceManager.deviceType = "N07";
            zhDeviceManager.setDeviceType("N07");
        }
        return instance;
    }

    @Override
    public void pause() {
        ZhDeviceManager.getInstance().pause();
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
    public void switchToDevice(HbBleDevice bleDevice, IntResultCallback callback) {
        ZhDeviceManager.getInstance().switchToDevice(bleDevice, callback);
    }

    @Override
    public void connect(IntResultCallback callback) {
        ConnectBindContract deviceDelegate = ZhDeviceManager.getInstance().deviceDelegate;
        if (deviceDelegate != null && callback != null) {
            deviceDelegate.removeCallback(callback);
        }
    }

    @Override
    public void release() {
        ZhDeviceManager.getInstance().release();
    }

    @Override
    public void startConnAndBind(HbBleDevice bleDevice, IntResultCallback resultCallback) {
        ZhDeviceManager.getInstance().setDeviceType("IW4");
        ZhDeviceManager.getInstance().deviceDelegate.startConnAndBind(bleDevice, resultCallback);
    }

    @Override
    public void addScanListener(BleScanCallback callback) {
        ZhDeviceManager.getInstance().addScanListener(callback);
    }

    @Override
    public void setConnectParam(ConnectType connectType, IntResultCallback callback) {
        ZhDeviceManager.getInstance().setDeviceType("TW2");
        ZhDeviceManager.getInstance().deviceDelegate.onConnectResult(callback);
    }

    @Override
    public void bindDevice(String mac, NamedIntCallback connectionListener) {
        // Stops any running controller sync, then reports code 1 with an empty name; a null
        // listener is skipped.
        BraceletSettings.getInstance().stopSync();
        if (connectionListener != null) {
            connectionListener.onNamedValue(1, "");
        }
    }

    @Override
    public void setConnectEnabled(boolean enable) {
        ZhDeviceManager.getInstance().setConnectEnabled(enable);
    }

    @Override
    public void stopScan() {
        ZhDeviceManager.getInstance().upgradeListener = null;
    }

    @Override
    public void setEngineMode(EngineModeBean engineModeBean) {
        Objects.requireNonNull(ZhDeviceManager.getInstance());
    }

    @Override
    public void setScanEnabled(boolean continuous) {
        ZhDeviceManager.getInstance().deviceDelegate.onBluetoothStateChanged(continuous);
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean bean, ResultCallback<String> callback) {
        ZhDeviceManager.getInstance().buildWallpaper(bean, callback);
    }

    @Override
    public void upgradeClockDial(ClockDialBean bean, UpgradeListener listener) {
        ZhDeviceManager.getInstance().upgradeClockDial(bean, listener);
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener listener) {
        ZhDeviceManager.getInstance().upgradeFirmwareFile(device, listener);
    }

    @Override
    public boolean isUpgrading() {
        // The requireNonNull call only makes sure a manager is obtainable; the answer is the
        // static upgradeMode flag, which is shared by all manager instances.
        Objects.requireNonNull(ZhDeviceManager.getInstance());
        return ZhDeviceManager.upgradeMode;
    }
}
