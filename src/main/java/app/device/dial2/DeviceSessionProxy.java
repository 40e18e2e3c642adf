/*
 * Routes DeviceManagerBase operations to the ZhDeviceManager singleton: service start and stop,
 * scanning, connecting, switching devices, firmware and dial upgrades, and wallpaper building. The
 * proxy itself is a lazily created singleton. The first getInstance sets the ZhDeviceManager
 * device type to TW2; startConnAndBind switches it to IW4 before binding, and setConnectParam sets
 * TW2 again. getDeviceSession hands out the same DialConfig.instance that DeviceFacade installs as
 * its delegate's feature set. release clears both singletons, so the next access rebuilds them and
 * reapplies the TW2 setup.
 */
package app.device.dial2;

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
import app.clockdial.BraceletSettings;
import app.clockdial.ZhDeviceManager;
import device.bind.contract.ConnectBindContract;

/**
 * 封装了对自定义设备管理器 ZhDeviceManager 的访问，提供了便捷的接口用于连接、配置和操作设备。
 * 使用单例模式确保在整个应用程序中复用相同的设备管理器实例。
 */
public  class DeviceSessionProxy extends DeviceManagerBase {

    public static DeviceSessionProxy instance;

    /**
     * 获取 DeviceSessionProxy 的实例。
     *
     * @return DeviceSessionProxy 实例
     */
    public static DeviceSessionProxy getInstance() {
        // Device type setup happens only when the proxy is first created; later calls return the
        // cached proxy without touching ZhDeviceManager.
        if (instance == null) {
            instance = new DeviceSessionProxy();
            ZhDeviceManager manager = ZhDeviceManager.getInstance();
            // Both the static deviceType field and the manager's setDeviceType are set to TW2.
            ZhDeviceManager.deviceType = "TW2";
            manager.setDeviceType("TW2");
        }
        return instance;
    }

    @Override
    public void startService() {
        ZhDeviceManager.getInstance().startService();
    }

    @Override
    public WatchSettings getDeviceSession() {
        // Creates the shared DialConfig.instance if neither this method nor
        // DeviceFacade.getDelegate has done so yet.
        if (DialConfig.instance == null) {
            DialConfig.instance = new DialConfig();
        }
        return DialConfig.instance;
    }

    @Override
    public void stopService() {
        ZhDeviceManager.getInstance().stopService();
    }

    @Override
    public void release() {
        // Both static instances are cleared, so the next getInstance on either class builds a new
        // object and this proxy's TW2 setup runs again.
        ZhDeviceManager.getInstance();
        ZhDeviceManager.instance = null;
        instance = null;
    }

    @Override
    public void startConnAndBind(HbBleDevice device, final IntResultCallback resultCallback) {
        // The type becomes IW4 before binding and stays so until setConnectParam or a newly
        // created proxy sets TW2. deviceDelegate is used here without a null check.
        ZhDeviceManager.getInstance().setDeviceType("IW4");
        ZhDeviceManager.getInstance().deviceDelegate.startConnAndBind(device, resultCallback);
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice hbBleDevice, final UpgradeListener mUpgradeListener) {
        ZhDeviceManager.getInstance().upgradeFirmwareFile(hbBleDevice, mUpgradeListener);
    }

    @Override
    public void upgradeClockDial(ClockDialBean clockDialBean, final UpgradeListener mUpgradeListener) {
        ZhDeviceManager.getInstance().upgradeClockDial(clockDialBean, mUpgradeListener);
    }

    @Override
    public boolean isUpgrading() {
        ZhDeviceManager.getInstance();
        // Reads the static upgradeMode flag; the getInstance result is discarded.
        return ZhDeviceManager.upgradeMode;
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean buildWallpaperBean, final ResultCallback<String> resultListener) {
        ZhDeviceManager.getInstance().buildWallpaper(buildWallpaperBean, resultListener);
    }

    @Override
    public void addScanListener(BleScanCallback bleScanListener) {
        ZhDeviceManager.getInstance().addScanListener(bleScanListener);
    }

    @Override
    public void stopScan() {
        ZhDeviceManager.getInstance().stopScan();
    }

    /**
     * 断开设备连接。
     */
    @Override
    public void scanDevices() {
        ZhDeviceManager.getInstance().scanDevices();
    }

    @Override
    public void setEngineMode(EngineModeBean engineMode) {
        ZhDeviceManager.getInstance();
    }

    @Override
    public void setConnectParam(ConnectType connectType, final IntResultCallback bleConnectCallback) {
        ZhDeviceManager.getInstance().setDeviceType("TW2");
        // Whatever connectType is given, the type is set to TW2 and the callback is passed to
        // deviceDelegate.onConnectResult; unlike in connect, deviceDelegate is not checked for
        // null.
        ZhDeviceManager.getInstance().deviceDelegate.onConnectResult(bleConnectCallback);
    }

    @Override
    public void setConnectEnabled(boolean enabled){
        ZhDeviceManager.getInstance().setConnectEnabled(enabled);
    }

    @Override
    public void stopConnect(NamedIntCallback callback) {
        ZhDeviceManager.getInstance().stopConnect(callback);
    }

    /**
     * 切换到另一个设备。
     *
     * @param device   要切换到的设备信息
     * @param callback 结果回调接口，用于切换设备的结果通知
     */
    @Override
    public void switchToDevice(final HbBleDevice device, final IntResultCallback callback) {
        ZhDeviceManager.getInstance().switchToDevice(device, callback);
    }


    /**
     * 绑定设备。
     *
     * @param macAddress       设备的 MAC 地址
     * @param bindBleCallback 绑定回调接口，用于绑定设备的结果通知
     */
    @Override
    public void bindDevice(String macAddress, final NamedIntCallback bindBleCallback) {
        // Stops the BraceletSettings sync, then reports 1 to a non-null callback straight away,
        // without waiting on any device response.
        BraceletSettings.getInstance().stopSync();
        if (bindBleCallback != null) bindBleCallback.onNamedValue(1, "");
    }

    @Override
    public void pause() {
        ZhDeviceManager.getInstance().pause();
    }


    @Override
    public void setScanEnabled(boolean enabled) {
        ZhDeviceManager.getInstance().setScanEnabled(enabled);
    }

    @Override
    public void connect(IntResultCallback bleConnectCallback) {
        // Removes the callback from deviceDelegate; nothing happens when either the delegate or
        // the callback is null.
        ConnectBindContract connector = ZhDeviceManager.getInstance().deviceDelegate;
        if (connector != null && bleConnectCallback != null) {
            connector.removeCallback(bleConnectCallback);
        }
    }


}
