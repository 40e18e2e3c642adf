/*
 * Maps the generic device-manager contract for one watch model onto the shared ZhDeviceManager.
 * Scanning, connecting, binding, firmware and dial upgrades, wallpaper building and service
 * start/stop are forwarded to that manager or to its deviceDelegate. The first getInstance()
 * records this model's device type on the shared manager. startConnAndBind and setConnectParam set
 * it again before delegating. release() drops both singletons, so the next use rebuilds them and
 * reapplies the type.
 */
package app.bracelet.binding;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.downfile.UpgradeListener;

import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import device.bind.contract.ConnectBindContract;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import app.device.control.DeviceManagerBase;
import device.watch.settings.WatchSettings;
import app.device.enums.ConnectType;

public class Iw1LiteManager extends DeviceManagerBase {


    public static Iw1LiteManager instance;

    /**
     * On first creation the device type is written both to the static deviceType field and through
     * setDeviceType. Later calls return the existing object without touching the shared manager.
     */
    public static Iw1LiteManager getInstance() {
        if (instance == null) {
            instance = new Iw1LiteManager();
            ZhDeviceManager manager = ZhDeviceManager.getInstance();
            ZhDeviceManager.deviceType = "IW1 Lite";
            manager.setDeviceType("IW1 Lite");
        }
        return instance;
    }

    @Override
    public void scanDevices() {
        ZhDeviceManager.getInstance().scanDevices();
    }

    @Override
    public void stopConnect(NamedIntCallback callback) {
        ZhDeviceManager.getInstance().stopConnect(callback);
    }

    @Override
    public void connect(IntResultCallback callback) {
        ConnectBindContract delegate = ZhDeviceManager.getInstance().deviceDelegate;
        if (delegate != null && callback != null) {
            delegate.removeCallback(callback);
        }
    }

    @Override
    public void bindDevice(String id, NamedIntCallback callback) {
        // Any running sync on the settings singleton is stopped first. The callback then receives
        // 1 with an empty message, and the id argument is not used.
        BraceletSettings.getInstance().stopSync();
        if (callback != null) {
            callback.onNamedValue(1, "");
        }
    }

    @Override
    public void setConnectEnabled(boolean enabled) {
        ZhDeviceManager.getInstance().setConnectEnabled(enabled);
    }

    @Override
    public void addScanListener(BleScanCallback scanCallback) {
        ZhDeviceManager.getInstance().addScanListener(scanCallback);
    }

    @Override
    public void setScanEnabled(boolean enabled) {
        // deviceDelegate is dereferenced without the null check that connect applies, so it must
        // already be set when this runs.
        ZhDeviceManager.getInstance().deviceDelegate.onBluetoothStateChanged(enabled);
    }

    @Override
    public void startService() {
        ZhDeviceManager.getInstance().startService();
    }

    @Override
    public void release() {
        ZhDeviceManager.getInstance();
        // Clears the shared manager's static instance as well as this class's. The next
        // getInstance() of each creates a new object, and this class's getInstance() reapplies the
        // device type.
        ZhDeviceManager.instance = null;
        instance = null;
    }

    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback callback) {
        // Setting the type before delegating restores this model's type even if other code changed
        // it since getInstance() first ran.
        ZhDeviceManager.getInstance().setDeviceType("IW1 Lite");
        ZhDeviceManager.getInstance().deviceDelegate.startConnAndBind(device, callback);
    }

    @Override
    public boolean isUpgrading() {
        ZhDeviceManager.getInstance();
        // Reads the static upgradeMode flag of the shared manager.
        return ZhDeviceManager.upgradeMode;
    }

    @Override
    public void upgradeClockDial(ClockDialBean clockDialBean, UpgradeListener listener) {
        ZhDeviceManager.getInstance().upgradeClockDial(clockDialBean, listener);
    }

    @Override
    public void stopScan() {
        ZhDeviceManager.getInstance().upgradeListener = null;
    }

    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback listener) {
        ZhDeviceManager.getInstance().switchToDevice(device, listener);
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean buildBean, ResultCallback<String> callback) {
        ZhDeviceManager.getInstance().buildWallpaper(buildBean, callback);
    }

    @Override
    public void setConnectParam(ConnectType type, IntResultCallback callback) {
        // Reapplies the device type before handing the callback to the delegate's connect-result
        // handler, as startConnAndBind does.
        ZhDeviceManager.getInstance().setDeviceType("IW1 Lite");
        ZhDeviceManager.getInstance().deviceDelegate.onConnectResult(callback);
    }

    @Override
    public void setEngineMode(EngineModeBean data) {
        ZhDeviceManager.getInstance();
    }

    @Override
    public void pause() {
        ZhDeviceManager.getInstance().pause();
    }

    @Override
    public void stopService() {
        ZhDeviceManager.getInstance().stopService();
    }


    @Override
    public WatchSettings getDeviceSession() {
        // Same lazy creation as DeviceFacade.getManager. Whichever runs first builds the
        // configuration, and its constructor may copy dial assets and reload clock faces.
        if (Iw1LiteDialConfig.instance == null) {
            Iw1LiteDialConfig.instance = new Iw1LiteDialConfig();
        }
        return Iw1LiteDialConfig.instance;
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener listener) {
        ZhDeviceManager.getInstance().upgradeFirmwareFile(device, listener);
    }


}
