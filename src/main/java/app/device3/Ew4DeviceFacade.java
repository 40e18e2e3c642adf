/*
 * Provides the EW4 device-manager operations, most of which are forwarded unchanged to the
 * DialManager singleton. The first getInstance call also tags DialManager logging as "EW4". It
 * then copies the EW4 cloud dial files out of assets and loads them, and a callback turns them
 * into ClockFaceItem entries inside the shared Ew4DeviceConfig. getDeviceSession creates that
 * config on first request and is also the source DeviceProxy binds to. scanDevices clears both
 * this singleton and DialManager's, so the next getInstance repeats the whole setup.
 */
package app.device3;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.file.FileUtil;

import app.common.CommonUtil;
import app.ui.util.screen.DensityUtils;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import app.device.control.DeviceManagerBase;
import device.watch.settings.WatchSettings;
import app.dial.DialFileHelper;
import app.device.enums.ConnectType;
import app.device.setting.DeviceSettingManager;
import app.device.setting.DialManager;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class Ew4DeviceFacade extends DeviceManagerBase {
    /**
     * Set back to null by scanDevices, after which getInstance rebuilds the facade and reloads the
     * cloud dials.
     */
    public static Ew4DeviceFacade instance;

    public static Ew4DeviceFacade getInstance() {
        if (instance == null) {
            // The instance is assigned before the loader starts, so the callback's getInstance
            // calls return this facade instead of building another one.
            instance = new Ew4DeviceFacade();
            DialManager inst = DialManager.getInstance();
            inst.logTag = "EW4";
            // Collects the cloud dial faces copied from assets into the EW4 config's list.
            DialFileHelper.FaceListCallback cb = new DialFileHelper.FaceListCallback() {
                @Override
                public void onFacesLoaded(List<DialFileHelper.CloudFace> clFace) {
                    // Logs the loaded faces under a fixed label before they are converted.
                    DialManager.logObject("云表盘数量---> ", clFace);
                    // A new list is built and the config's list is replaced only when the loaded
                    // list is non-empty; a null or empty result leaves clockFaces as it was.
                    LinkedList list = new LinkedList();
                    if (CommonUtil.isNotEmptyList(clFace)) {
                        for (int i = 0; i < clFace.size(); i++) {
                            DialFileHelper.CloudFace cloudFace = clFace.get(i);
                            // The face key is parsed with DensityUtils.parseHex, and entries whose
                            // parsed key is -1 are skipped.
                            int indexKey = DensityUtils.parseHex(cloudFace.key);
                            if (indexKey != -1) {
                                // Cloud faces use the same 134 by 134 round size as the built-in
                                // dials, plus the absolute path of the copied file.
                                ClockFaceItem clockFaceItem = new ClockFaceItem(3, indexKey);
                                clockFaceItem.width = 134;
                                clockFaceItem.height = 134;
                                clockFaceItem.isRound = true;
                                clockFaceItem.filePath = cloudFace.file.getAbsolutePath();
                                // For the listed key values subStyle is set to the key itself, so
                                // a key that parses to 67108865 gets subStyle 67108865; any other
                                // key keeps the item's default subStyle.
                                if (indexKey == 67108865) {
                                    clockFaceItem.subStyle = 67108865;
                                } else if (indexKey == 67108866) {
                                    clockFaceItem.subStyle = 67108866;
                                } else if (indexKey == 67108867) {
                                    clockFaceItem.subStyle = 67108867;
                                } else if (indexKey == 67108868) {
                                    clockFaceItem.subStyle = 67108868;
                                } else if (indexKey == 67108869) {
                                    clockFaceItem.subStyle = 67108869;
                                } else if (indexKey == 67108870) {
                                    clockFaceItem.subStyle = 67108870;
                                } else if (indexKey == 67108871) {
                                    clockFaceItem.subStyle = 67108871;
                                } else if (indexKey == 67108872) {
                                    clockFaceItem.subStyle = 67108872;
                                } else if (indexKey == 67108873) {
                                    clockFaceItem.subStyle = 67108873;
                                } else if (indexKey == 67108880) {
                                    clockFaceItem.subStyle = 67108880;
                                } else if (indexKey == 67108881) {
                                    clockFaceItem.subStyle = 67108881;
                                } else if (indexKey == 67108882) {
                                    clockFaceItem.subStyle = 67108882;
                                } else if (indexKey == 67108883) {
                                    clockFaceItem.subStyle = 67108883;
                                } else if (indexKey == 67108884) {
                                    clockFaceItem.subStyle = 67108884;
                                } else if (indexKey == 67108885) {
                                    clockFaceItem.subStyle = 67108885;
                                }
                                list.add(clockFaceItem);
                            }
                        }
                        ((Ew4DeviceConfig) Ew4DeviceFacade.getInstance().getDeviceSession()).clockFaces.clear();
                        ((Ew4DeviceConfig) Ew4DeviceFacade.getInstance().getDeviceSession()).clockFaces.addAll(list);
                    }
                }
            };
            // The dials are loaded only when the asset copy check returns true; otherwise
            // clockFaces keeps its earlier contents.
            if (FileUtil.checkCopyFilesFromAssets("EW4", DialFileHelper.getCloudFacesDir("EW4"))) {
                DialFileHelper.loadCloudFaces("EW4", cb);
            }
        }
        return instance;
    }

    @Override
    public void upgradeClockDial(ClockDialBean clockDialBean, UpgradeListener upgradeListener) {
        DialManager.getInstance().upgradeClockDial(clockDialBean, upgradeListener);
    }

    @Override
    public void switchToDevice(HbBleDevice hbBleDevice, IntResultCallback intResultCallback) {
        DialManager.getInstance().switchToDevice(hbBleDevice, intResultCallback);
    }

    @Override
    public void addScanListener(BleScanCallback scanCallback) {
        DialManager.getInstance().addScanListener(scanCallback);
    }

    @Override
    public void setScanEnabled(boolean enabled) {
        DialManager.getInstance().setScanEnabled(enabled);
    }

    @Override
    public void bindDevice(String macAddress, NamedIntCallback callbackBean) {
        // The MAC address is not used; the caller's callback goes to
        // DeviceSettingManager.restoreFactory.
        DeviceSettingManager.getInstance().restoreFactory(callbackBean);
    }

    @Override
    public WatchSettings getDeviceSession() {
        // Lazily creates the shared config; DeviceProxy stores the same object as the manager's
        // deviceCallback.
        if (Ew4DeviceConfig.instance == null) {
            Ew4DeviceConfig.instance = new Ew4DeviceConfig();
        }
        return Ew4DeviceConfig.instance;
    }

    @Override
    public void connect(IntResultCallback resultCallback) {
        DialManager.getInstance().connect(resultCallback);
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice hbBleDevice, UpgradeListener upgradeListener) {
        DialManager.getInstance().upgradeFirmwareFile(hbBleDevice, upgradeListener);
    }

    @Override
    public void startConnAndBind(HbBleDevice hbBleDevice, IntResultCallback resultCallback) {
        DialManager.getInstance().startConnAndBind(hbBleDevice, resultCallback);
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean buildWallpaperBean, ResultCallback<String> resultCallback) {
        DialManager.getInstance().buildWallpaper(buildWallpaperBean, resultCallback);
    }

    @Override
    public void stopConnect(NamedIntCallback callbackBean) {
        DialManager.getInstance().stopConnect(callbackBean);
    }

    @Override
    public void scanDevices() {
        // The requireNonNull call makes DialManager.getInstance run before both singletons are
        // cleared.
        Objects.requireNonNull(DialManager.getInstance());
        DialManager.instance = null;
        // With both slots cleared, the next getInstance recreates DialManager as well and repeats
        // the log tagging and dial loading.
        instance = null;
    }

    @Override
    public void stopScan() {
        // Clears DialManager's upgradeListener field.
        DialManager.getInstance().upgradeListener = null;
    }

    @Override
    public void setConnectParam(ConnectType deviceConfig, IntResultCallback resultCallback) {
        DialManager.getInstance().setConnectParam(deviceConfig, resultCallback);
    }

    @Override
    public void setConnectEnabled(boolean enabled) {
        Objects.requireNonNull(DialManager.getInstance());
        // dialUpdating is a static field that isUpgrading reads back, so isUpgrading reports the
        // last value passed here.
        DialManager.dialUpdating = enabled;
    }

    @Override
    public void startService() {
        DialManager.getInstance().startService();
    }

    @Override
    public void release() {
        DialManager.getInstance().release();
    }

    @Override
    public void stopService() {
        // setScanEnabled(true) is the teardown: it ends the sync and disconnects.
        DialManager.getInstance().setScanEnabled(true);
    }

    @Override
    public void pause() {
        DialManager.getInstance().pause();
    }

    @Override
    public boolean isUpgrading() {
        Objects.requireNonNull(DialManager.getInstance());
        // Returns the static flag last set by setConnectEnabled; getInstance is called first only
        // so DialManager exists.
        return DialManager.dialUpdating;
    }

    @Override
    public void setEngineMode(EngineModeBean engineModeBean) {
        DialManager.getInstance().setEngineMode(engineModeBean);
    }
}
