/*
 * Keeps one connection facade that forwards scanning, connecting, binding, service control and
 * firmware or dial upgrades to the Iw2Device singleton, so the facade itself holds almost no
 * state. A few methods reach into Iw2Device fields directly instead of calling a method:
 * setConnectEnabled writes the pushing flag that isUpgrading reads back, and upgradeClockDial
 * stores the listener and dial bean before starting the transfer. getDeviceSession lazily creates
 * the ClockFaceConfig instance, which is the same object DeviceFacade.getDelegate hands to its
 * data delegate, so both facades share one config.
 */
package device.clockface;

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

/**
 * 设备控制类
 */
public class ConnectionFacade extends DeviceManagerBase {

    /**
     * Public so that DeviceFacade.getDelegate can create the facade directly, without going
     * through getInstance and its lock; scanDevices sets it back to null.
     */
    public static ConnectionFacade instance;

    /**
     * Synchronized lazy creation: the first caller builds the facade, and later callers get the
     * same object until the field is set back to null.
     */
    public static synchronized ConnectionFacade getInstance() {
        if (instance == null) {
            instance = new ConnectionFacade();
        }
        return instance;
    }

    /**
     * 停止连接，释放连接资源
     *
     * @param listener
     */
    @Override
    public void stopConnect(NamedIntCallback listener) {
        Iw2Device.getInstance().stopConnect(listener);
    }


    /**
     * 开始扫描
     */
    @Override
    public void scanDevices() {
        Iw2Device.getInstance().scanDevices();
        // After the scan is started the cached facade is dropped, so the next getInstance call
        // builds a new one.
        instance = null;
    }


    @Override
    public void buildWallpaper(BuildWallpaperBean bean, ResultCallback<String> callback) {
        Iw2Device.getInstance().buildWallpaper(bean, callback);
    }

    /**
     * 停止扫描
     */
    @Override
    public void stopScan() {
        Iw2Device.getInstance().stopScan();
    }

    /**
     * 设置连接要求
     *
     * @param mTarget 连接类型，回连、绑定连接
     * @param mEvent  连接监听
     */
    @Override
    public void setConnectParam(ConnectType mTarget, IntResultCallback mEvent) {
        Iw2Device.getInstance().setConnectParam(mTarget, mEvent);
    }

    /**
     * 建立连接（连接设置好的目标设备）
     *
     * @param mEvent
     */
    @Override
    public void connect(IntResultCallback mEvent) {
        Iw2Device.getInstance().connect(mEvent);
    }

    /**
     * 解绑 (Iw2Device's unbind entry)
     *
     * @param mAddress
     */
    @Override
    public void bindDevice(String mAddress, NamedIntCallback event) {
        // Passes the address and callback straight to Iw2Device.bindDevice; nothing is checked
        // here.
        Iw2Device.getInstance().bindDevice(mAddress, event);
    }

    /**
     * 设置连接中标记
     *
     * @param mPushing
     */
    @Override
    public void setConnectEnabled(boolean mPushing) {
        // Writes the same pushing flag that isUpgrading returns, so setConnectEnabled(true) makes
        // isUpgrading report true.
        Iw2Device.getInstance().pushing = mPushing;
    }

    /**
     * 所有扫描回调结果
     *
     * @param mCallback
     */
    @Override
    public void addScanListener(BleScanCallback mCallback) {
        Iw2Device.getInstance().addScanListener(mCallback);
    }


    /**
     * 开始或停止扫描
     */
    @Override
    public void setScanEnabled(boolean isscan) {
        Iw2Device.getInstance().setScanEnabled(isscan);
    }

    /**
     * 开始扫描
     */
    @Override
    public void startService() {
        Iw2Device.getInstance().startService();
    }

    /**
     * 释放连接相关的资源
     */
    @Override
    public void release() {
        Iw2Device.getInstance().release();
    }

    @Override
    public WatchSettings getDeviceSession() {
        // Created on first use and shared through the static field, so repeated calls return the
        // same config that DeviceFacade injects into its delegate.
        if (ClockFaceConfig.instance == null) {
            ClockFaceConfig.instance = new ClockFaceConfig();
        }
        return ClockFaceConfig.instance;
    }

    /**
     * 暂停连接工具
     */
    @Override
    public void pause() {
        Iw2Device.getInstance().pause();
    }

    /**
     * 开始连接并绑定
     */
    @Override
    public void startConnAndBind(HbBleDevice bleDevice, IntResultCallback callback) {
        Iw2Device.getInstance().startConnAndBind(bleDevice, callback);
    }

    /**
     * 与已扫描的设备建立连接
     */
    @Override
    public void switchToDevice(HbBleDevice bleDevice, IntResultCallback callback) {
        Iw2Device.getInstance().switchToDevice(bleDevice, callback);
    }


    /**
     * 停止广播扫描服务
     */
    @Override
    public void stopService() {
        Iw2Device.getInstance().stopService();
    }

    /**
     * 添加固件升级的回调监听
     */
    @Override
    public void upgradeFirmwareFile(HbBleDevice bleDevice, UpgradeListener progressListener) {
        Iw2Device.getInstance().upgradeFirmwareFile(bleDevice, progressListener);
    }

    @Override
    public boolean isUpgrading() {
        return Iw2Device.getInstance().pushing;
    }

    @Override
    public void upgradeClockDial(ClockDialBean dialBean, UpgradeListener progressListener) {
        // The listener and dial bean are stored on the shared device object before startTransfer
        // is called with 2 and false, so they are already set when the transfer starts.
        Iw2Device device = Iw2Device.getInstance();
        device.upgradeListener = progressListener;
        device.clockDialBean = dialBean;
        device.startTransfer(2, false);
    }

    @Override
    public void setEngineMode(EngineModeBean engineMode) {

    }
}
