package app.device.data;

import android.content.Context;

import com.brirenia.common.file.FileUtil;
import com.hb.devices.bo.BaseImageParamBean;
import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.downfile.UpgradeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ble.BleGattManager;
import app.common.CommonUtil;
import app.ble.BleScanner;
import app.ble.callback.BleCallback;
import app.ble.log.Logger;
import app.device.control.DeviceManagerBase;
import app.device.enums.ConnectType;
import app.device.iw2.IW2BindManager;
import app.device.iw2.Iw2DeviceScanner;
import app.device.model.BleDevice;
import app.device2.DeviceManager;
import app.sport.SportTypeUtils;
import ble.ota.BleManager;
import ble.ota.ContextHolder;
import com.blesdk.ble.HandlerBleDataResult;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import device.watch.settings.WatchSettings;

/**
 * The IW2-protocol watches (IW2, G50, E18, C01) as the app's connection API: connecting and
 * binding go through IW2BindManager, scanning through the shared BLE scanner, and firmware and
 * dial files through the BLE file transfer, whose progress is passed to the upgrade listener.
 */
public class Iw2Device extends DeviceManagerBase {
    public static String TAG = "Iw2Device";
    /** Model prefix of the log tags (IW2, G50, ...), set by DataImpl.setTagPrefix. */
    public static String tagPrefix = "";
    /** File transfer modes of the band. */
    public static final int MODE_FIRMWARE = 1;
    public static final int MODE_DIAL = 2;

    public static Iw2Device instance;

    /** A file transfer is running. */
    public boolean pushing;
    /** The dial whose file is sent next. */
    public ClockDialBean clockDialBean;
    public UpgradeListener upgradeListener;
    /** Hears the progress of a dial installed by the watch itself. */
    public UpgradeListener wallpaperListener;
    /** Receives the band's replies to the sync requests. */
    public BleCallback commandCallback = new BleCallback() {
        @Override
        public void onResult(int status, Object data) {
            IW2BindManager.getInstance().commandCallback.onResult(status, data);
        }
    };

    private final List<BleScanCallback> scanCallbacks = new ArrayList<>();
    private boolean scanEnabled = true;
    private final BleScanner.ScanListener scanListener = new BleScanner.ScanListener() {
        @Override
        public void onDeviceFound(BleDevice device) {
            Iw2DeviceScanner scanner = scanner();
            scanner.scanListener.onDeviceFound(device);
            for (BleScanCallback callback : new ArrayList<>(scanCallbacks)) {
                callback.onDevicesFound(new ArrayList<>(scanner.devices));
            }
        }

        @Override
        public void onFinish() {
            scanner().scanListener.onFinish();
            for (BleScanCallback callback : new ArrayList<>(scanCallbacks)) {
                callback.onScanFinished();
            }
        }
    };

    public static synchronized Iw2Device getInstance() {
        if (instance == null) {
            instance = new Iw2Device();
        }
        return instance;
    }

    private static Iw2DeviceScanner scanner() {
        if (Iw2DeviceScanner.instance == null) {
            Iw2DeviceScanner.instance = new Iw2DeviceScanner();
        }
        return Iw2DeviceScanner.instance;
    }

    // ---- service ----

    @Override
    public void startService() {
        if (CommonUtil.application != null) {
            BleManager.init(CommonUtil.application);
        }
    }

    @Override
    public void stopService() {
        BleManager.disconnect();
    }

    @Override
    public void pause() {
        stopScan();
    }

    @Override
    public void release() {
        stopScan();
        scanCallbacks.clear();
        BleScanner.getInstance().removeListener(scanListener);
    }

    @Override
    public WatchSettings getDeviceSession() {
        return ClockFaceHelper.getInstance();
    }

    // ---- scanning ----

    @Override
    public void addScanListener(BleScanCallback callback) {
        if (callback != null && !scanCallbacks.contains(callback)) {
            scanCallbacks.add(callback);
        }
    }

    @Override
    public void setScanEnabled(boolean enabled) {
        scanEnabled = enabled;
        if (!enabled) {
            stopScan();
        }
    }

    @Override
    public void scanDevices() {
        if (!scanEnabled) {
            return;
        }
        scanner().devices.clear();
        BleScanner.getInstance().addListener(scanListener);
        BleScanner.getInstance().scan(true);
    }

    @Override
    public void stopScan() {
        scanner().stopScan();
    }

    // ---- connecting and binding ----

    @Override
    public void setConnectEnabled(boolean enabled) {
        // Callers raise and clear the transfer flag through this (isUpgrading), as on the other IW2 bridges.
        pushing = enabled;
    }

    @Override
    public void setConnectParam(ConnectType connectType, IntResultCallback callback) {
        connect(callback);
    }

    @Override
    public void setEngineMode(EngineModeBean bean) {
    }

    @Override
    public void connect(IntResultCallback callback) {
        HbBleDevice device = DeviceCache.getBindDevice();
        if (device == null) {
            if (callback != null) {
                callback.onResult(-1);
            }
            return;
        }
        IW2BindManager.getInstance().connectDevice(device, false, callback);
    }

    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback callback) {
        IW2BindManager.getInstance().startConnAndBind(device, callback);
    }

    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback callback) {
        IW2BindManager.getInstance().switchToDevice(device, callback);
    }

    /**
     * The connection API's unbind entry (as on the other watches): IW2BindManager stops the watch
     * and reports 1 once it is unbound.
     */
    @Override
    public void bindDevice(String address, final NamedIntCallback callback) {
        IW2BindManager.getInstance().reportFailure(address, callback);
    }

    @Override
    public void stopConnect(NamedIntCallback callback) {
        IW2BindManager.getInstance().cancelConnectAttempt();
        IW2BindManager.getInstance().disconnectBle(true);
        if (callback != null) {
            callback.onNamedValue(0, "");
        }
    }

    /** Forgets what was read from the last bound watch. */
    public void clearDeviceInfo() {
        pushing = false;
        clockDialBean = null;
        BleManager.saveBindDevice(null);
    }

    /** Starts hearing the commands that the watch sends on its own. */
    public void registerDeviceCallback() {
        if (!BleManager.stepCallbacks.contains(IW2BindManager.getInstance().deviceCallback)) {
            BleManager.stepCallbacks.add(IW2BindManager.getInstance().deviceCallback);
        }
    }

    // ---- files ----

    /** Builds the photo dial file of the cropped picture; the callback gets its path, "" on failure. */
    @Override
    public void buildWallpaper(BuildWallpaperBean bean, ResultCallback<String> callback) {
        Context context = ContextHolder.INSTANCE.appContext;
        String path = "";
        if (context != null && bean != null && bean.cropUri != null) {
            String source = FileUtil.getRealPathFromUri((android.app.Application) context.getApplicationContext(), bean.cropUri);
            if (source != null) {
                path = BleManager.compressImage(context, source, "wallpaper_" + System.currentTimeMillis(), resolution());
            }
        }
        if (callback != null) {
            callback.onResult(path);
        }
    }

    /** The dial size of the bound watch: 1 is 240x280, 2 is 240x240, 3 is 320x360. */
    private static int resolution() {
        WatchSettings settings = DeviceManager.getInstance().getWatchSettings();
        BaseImageParamBean param = settings == null ? null : settings.getImageParam();
        if (param != null && param.maxWidth == 240) {
            return param.maxHeight == 280 ? 1 : 2;
        }
        return 3;
    }

    @Override
    public boolean isUpgrading() {
        return pushing;
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener listener) {
        upgradeListener = listener;
        transfer(device == null ? null : SportTypeUtils.getFirmwareFile(device.deviceType), MODE_FIRMWARE);
    }

    @Override
    public void upgradeClockDial(ClockDialBean bean, UpgradeListener listener) {
        upgradeListener = listener;
        clockDialBean = bean;
        startTransfer(MODE_DIAL, false);
    }

    /** Sends the file of clockDialBean in the transfer mode; resume is kept for the watch's own resume. */
    public void startTransfer(int mode, boolean resume) {
        ClockDialBean bean = clockDialBean;
        transfer(bean == null || bean.filePath == null || bean.filePath.isEmpty() ? null : new File(bean.filePath), mode);
    }

    private void transfer(File file, int mode) {
        final UpgradeListener listener = upgradeListener;
        if (file == null || !file.isFile()) {
            if (listener != null) {
                listener.onFileError();
            }
            return;
        }
        pushing = true;
        if (listener != null) {
            listener.onStart();
        }
        Logger.info(TAG, "transfer " + file.getName() + " mode " + mode);
        BleManager.startFileTransfer(file, mode, new BleCallback() {
            @Override
            public void onResult(int status, Object data) {
                Object value = data instanceof HandlerBleDataResult ? ((HandlerBleDataResult) data).data : null;
                if (status == -1) {
                    if (listener != null && value instanceof Integer) {
                        listener.onProgress((Integer) value);
                    }
                    return;
                }
                if (status == 1) {
                    return;
                }
                pushing = false;
                if (listener == null) {
                    return;
                }
                if (status == 0) {
                    listener.onSuccess();
                } else if (status == 3) {
                    listener.onFileError();
                } else {
                    listener.onFailed(status);
                }
            }
        });
    }

    /** Whether the band link is up. */
    public boolean isConnected() {
        return BleGattManager.getInstance().isConnected();
    }
}
