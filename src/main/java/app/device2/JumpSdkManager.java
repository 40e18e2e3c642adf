/*
 * Lazily created singleton that fronts the jump SDK. Most device calls look up a per-device
 * manager by MAC address in the static jumpManagers map, create and cache one through createSdk
 * when it is absent, and forward the call to it. Scanning bypasses that map and drives the scan
 * delegate held by the JumpDeviceManager instance, with a five-second stop timer. Building the
 * instance wipes the cache and marks the bound device 7002, and onDestroy empties the cache so
 * later lookups start afresh.
 */
package app.device2;

import cn.galvilio.icdevicemanager.ICDeviceManager;

import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.machine.conn.MultipleConnObserve;
import com.hb.devices.machine.jump.BaseJumpManagement;
import com.brirenia.common.bean.SelroVikType;

import app.activity.sync.DeviceInfoManager;
import app.ble.scan.DeviceHelper;
import app.device.jump.JumpDeviceManager;
import jump.connect.JumpScanDelegate;
import jump.connect.ScanStopTask;
import app.device6.StringUtils;
import app.log.AppLogger;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.watch.settings.WatchSettings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JumpSdkManager extends BaseJumpManagement {

    public static JumpSdkManager instance;
    public final static Object lock = new Object();

    /**
     * Called by getInstance when no instance exists. Clears the shared manager cache and the
     * multi-connection status, then saves the bound device with connStatus 7002 and records 7002
     * for its address under the current user id.
     */
    public JumpSdkManager() {
        jumpManagers.clear();

        MultipleConnObserve.getInstance().clearStatus();

        HbBleDevice device1 = MachineCache.getBindJumpDevice();
        device1.connStatus = 7002;
        MachineCache.saveBindJumpDevice(device1);

        DeviceInfoManager deviceInfoManager = DeviceInfoManager.getInstance();
        String accountId = DeviceCache.getUserId();
        deviceInfoManager.updateDeviceStatus(accountId, device1.deviceAddress, 7002, null);

        AppLogger.logInfo("HbJumpSdkManagement---初始化---", false);
    }

    /**
     * Keyed by the address string as first seen. Lookups match it ignoring case, and the linked
     * map keeps creation order, which is the order onDestroy visits.
     */
    public static Map<String, BaseJumpManagement> jumpManagers = new LinkedHashMap<>();


    public static JumpSdkManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new JumpSdkManager();
            }
        }
        return instance;
    }

    @Override
    public void initSdkDefault(String deviceType) {

    }

    @Override
    public void startScan(String deviceType, BleScanCallback callback) {
        // createSdk always returns the JumpDeviceManager instance, so this cast holds. Its scanner
        // is created on the first scan and reused after that.
        JumpDeviceManager sdk = (JumpDeviceManager) createSdk(deviceType);
        if (sdk.scanner == null) {
            sdk.scanner = new JumpScanDelegate();
        }
        JumpScanDelegate delegate = sdk.scanner;
        delegate.listener = callback;
        // Clearing old results and every pending handler task first stops a stop task left over
        // from an earlier scan from ending this one early.
        delegate.devices.clear();
        delegate.handler.removeCallbacksAndMessages(null);
        ICDeviceManager.shared().scanDevice(delegate);
        // Bounds the scan at 5000 ms. stopScan or another startScan cancels this task through the
        // same handler.
        delegate.handler.postDelayed(new ScanStopTask(delegate, callback), 5000L);
    }

    @Override
    public void stopScan(String deviceType) {
        // Still calls initSdkDefault via createSdk. If no scan ever ran, the scanner is null and
        // nothing else happens.
        JumpScanDelegate delegate = ((JumpDeviceManager) createSdk(deviceType)).scanner;
        if (delegate != null) {
            delegate.devices.clear();
            delegate.handler.removeCallbacksAndMessages(null);
            ICDeviceManager.shared().stopScan();
        }
    }

    /**
     * Both branches get the same JumpDeviceManager instance and call initSdkDefault with the type,
     * so every manager put in jumpManagers is that one object.
     */
    public final BaseJumpManagement createSdk(String deviceType) {
        JumpDeviceManager sdk = JumpDeviceManager.getInstance();
        if (SelroVikType.isWoLaiJump(deviceType)) {
            sdk = JumpDeviceManager.getInstance();
            sdk.initSdkDefault(deviceType);
        } else {
            sdk.initSdkDefault(deviceType);
        }
        return sdk;
    }


    /**
     * 按 MAC 地址查找已缓存的设备管理类，没有则按设备 type 创建并缓存
     */
    public final BaseJumpManagement getJumpManagement(HbBleDevice device) {
        BaseJumpManagement sdk = null;
        // Linear search in which a key matches when it equals the device address ignoring case.
        // For example, a cached key AA:BB:CC:DD:EE:FF is found for aa:bb:cc:dd:ee:ff. A device
        // with an empty address skips the search and always gets a new entry under that address.
        if (device != null && StringUtils.isNotEmpty(device.deviceAddress)) {
            Set<Map.Entry<String, BaseJumpManagement>> entries = jumpManagers.entrySet();
            Iterator<Map.Entry<String, BaseJumpManagement>> it = entries.iterator();
            while (it.hasNext()) {
                Map.Entry<String, BaseJumpManagement> entry = it.next();
                String key = entry.getKey();
                BaseJumpManagement value = entry.getValue();
                if (value != null && StringUtils.isNotEmpty(key) && key.equalsIgnoreCase(device.deviceAddress)) {
                    sdk = value;
                    break;
                }
            }
        }

        if (sdk == null) {
            sdk = createSdk(device.deviceType);
            sdk.device = device;
            jumpManagers.put(device.deviceAddress, sdk);
        }
        return sdk;
    }


    @Override
    public void autoConnect(HbBleDevice device, IntResultCallback callback) {
        // Like the methods below, this resolves the device's manager first, creating and caching
        // one when needed, and forwards the arguments unchanged.
        BaseJumpManagement sdk = getJumpManagement(device);
        sdk.autoConnect(device, callback);
    }

    /**
     * 绑定jump设备
     */
    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback callback) {
        // Rejects the request when no user is logged in or the address is empty or shorter than 12
        // characters. It logs the device and reports 7002 to the callback if one was given.
        if (!DeviceCache.isLogin() || StringUtils.isEmpty(device.deviceAddress) || device.deviceAddress.length() < 12) {
            DeviceHelper.logObject("【提示】连接对象异常，请查看---> ", device, true);
            if (callback != null) {
                callback.onResult(7002);
            }
            return;
        }

        String macAddress = device.deviceAddress;
        final String colon = ":";
        // A 12-character address without colons is rewritten by insertMacColons and written back
        // to the device, so the cache key and the SDK both see the rewritten form. Longer
        // addresses pass through unchanged.
        if (!macAddress.contains(colon) && macAddress.length() == 12) {
            final String longTip = "【提示】mac地址无冒号, 需要手动去添加。";
            AppLogger.logError(longTip, true);
            macAddress = StringUtils.insertMacColons(macAddress);
            device.deviceAddress = macAddress;
        }

        // A device already at connStatus 7000 gets no call, and its callback is never invoked.
        if (device.connStatus != 7000) {
            BaseJumpManagement sdk = getJumpManagement(device);
            sdk.startConnAndBind(device, callback);
        }
    }


    @Override
    public void unBind(HbBleDevice device, NamedIntCallback callback) {
        BaseJumpManagement sdk = getJumpManagement(device);
        sdk.unBind(device, callback);
    }


    @Override
    public void disConnect(HbBleDevice device, IntResultCallback callback) {
        BaseJumpManagement sdk = getJumpManagement(device);
        sdk.disConnect(device, callback);
    }

    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback callback) {
        BaseJumpManagement sdk = getJumpManagement(device);
        sdk.switchToDevice(device, callback);
    }

    @Override
    public void startSkip(HbBleDevice device, int skipStage, int skipTarget, ResultCallback<Boolean> callback) {
        BaseJumpManagement sdk = getJumpManagement(device);
        sdk.startSkip(device, skipStage, skipTarget, callback);
    }

    @Override
    public void stopSkip(HbBleDevice device, ResultCallback<Boolean> callback) {
        BaseJumpManagement sdk = getJumpManagement(device);
        sdk.stopSkip(device, callback);
    }

    @Override
    public void setUserInfo(HbBleDevice device, DeviceUseInfo userInfo, NamedIntCallback callback) {
        BaseJumpManagement sdk = getJumpManagement(device);
        sdk.setUserInfo(device, userInfo, callback);
    }

    @Override
    public DeviceBaseInfo getDeviceBaseInfo(HbBleDevice device) {
        BaseJumpManagement sdk = getJumpManagement(device);
        return sdk.getDeviceBaseInfo(device);
    }

    @Override
    public WatchSettings getWatchFunctions(HbBleDevice device) {
        BaseJumpManagement sdk = getJumpManagement(device);
        return sdk.getWatchFunctions(device);
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener listener) {
        BaseJumpManagement sdk = getJumpManagement(device);
        sdk.upgradeFirmwareFile(device, listener);
    }

    @Override
    public String getLogPath(HbBleDevice device) {
        BaseJumpManagement sdk = getJumpManagement(device);
        return sdk.getLogPath(device);
    }

    @Override
    public void onDestroy() {
        // Destroys each cached manager in insertion order, then empties the map so the next
        // getJumpManagement creates and caches anew.
        if (jumpManagers != null) {
            Set<Map.Entry<String, BaseJumpManagement>> entries = jumpManagers.entrySet();
            for (Map.Entry<String, BaseJumpManagement> entry : entries) {
                entry.getValue().onDestroy();
            }
            jumpManagers.clear();
        }
    }

}
