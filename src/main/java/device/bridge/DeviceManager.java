/*
 * Entry point for connection, scanning, upgrade and dial operations; most of them forward to the
 * DialManager singleton. Creating the singleton also sets DialManager's log tag, builds a callback
 * that turns cloud dial files into ClockFaceItem entries, and starts loading those files once the
 * EW3 asset check passes. The callback writes its results into the clockFaces list of the
 * ClockFaceCache returned by getDeviceSession, which DeviceFacade also uses to wire its setting
 * manager. scanDevices drops both this singleton and DialManager's, so the next getInstance
 * repeats the whole setup and reloads the cloud faces.
 */
package device.bridge;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.downfile.UpgradeListener;
import com.selrovik.idoo.R;
import com.brirenia.common.file.FileUtil;

import app.ui.util.screen.DensityUtils;
import app.common.CommonUtil;
import app.device.setting.DeviceSettingManager;
import app.device.setting.DialManager;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;
import app.device.control.DeviceManagerBase;
import device.watch.settings.WatchSettings;
import app.dial.DialFileHelper;
import app.device.enums.ConnectType;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class DeviceManager extends DeviceManagerBase {

    public static DeviceManager instance = null;

    /**
     * instance is assigned before the loader starts, so the callback's own getInstance call
     * returns this same object instead of starting a second setup.
     */
    public static DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
            DialManager dialManager = DialManager.getInstance();
            Objects.requireNonNull(dialManager);
            DialManager.logTag = "EW3";
            DialFileHelper.FaceListCallback callback = new DialFileHelper.FaceListCallback() {
                @Override
                public void onFacesLoaded(List<DialFileHelper.CloudFace> cloudFaces) {
                    DialManager.logObject("云表盘数量---> ", cloudFaces);
                    List<ClockFaceItem> dialItems = new LinkedList<>();

                    // Only a list that CommonUtil.isNotEmptyList accepts replaces the cached
                    // faces. Otherwise the previous cloud dials stay in ClockFaceCache unchanged.
                    if (CommonUtil.isNotEmptyList(cloudFaces)) {
                        for (int i = 0; i < cloudFaces.size(); ++i) {
                            DialFileHelper.CloudFace cloudFace = cloudFaces.get(i);
                            // Each face's key is parsed as hex. A key that parseHex turns into -1
                            // is skipped and produces no dial.
                            int wallpaperType = DensityUtils.parseHex(cloudFace.key);
                            if (wallpaperType != -1) {
                                // Width and height match the 125 x 144 used for the built-in dials
                                // in ClockFaceCache, and filePath records the face file's absolute
                                // location.
                                ClockFaceItem dialItem = new ClockFaceItem(3, wallpaperType);
                                dialItem.width = 125;
                                dialItem.height = 144;
                                dialItem.filePath = cloudFace.file.getAbsolutePath();
                                // Six known values each set subStyle to the same number and pick a
                                // background. For example, a key that parses to 0x4000003 gives
                                // subStyle 0x4000003 and background_eight_ew3. Any other value is
                                // still added, but keeps whatever subStyle and bgImgId the
                                // constructor left.
                                if (wallpaperType == 0x4000001) {
                                    dialItem.subStyle = 0x4000001;
                                    dialItem.bgImgId = R.mipmap.background_six_ew3;
                                } else if (wallpaperType == 0x4000002) {
                                    dialItem.subStyle = 0x4000002;
                                    dialItem.bgImgId = R.mipmap.background_seven_ew3;
                                } else if (wallpaperType == 0x4000003) {
                                    dialItem.subStyle = 0x4000003;
                                    dialItem.bgImgId = R.mipmap.background_eight_ew3;
                                } else if (wallpaperType == 0x4000004) {
                                    dialItem.subStyle = 0x4000004;
                                    dialItem.bgImgId = R.mipmap.background_nine_ew3;
                                } else if (wallpaperType == 0x4000005) {
                                    dialItem.subStyle = 0x4000005;
                                    dialItem.bgImgId = R.mipmap.background_ten_ew3;
                                } else if (wallpaperType == 0x4000006) {
                                    dialItem.subStyle = 0x4000006;
                                    dialItem.bgImgId = R.mipmap.background_eleven_ew3;
                                }
                                dialItems.add(dialItem);
                            }
                        }
                        // The cast holds because getDeviceSession only returns
                        // ClockFaceCache.instance. clear followed by addAll refills the same list
                        // object, so lists already handed out by getCloudDials see the new faces.
                        // If every key was skipped, the list ends up empty.
                        ClockFaceCache clockFaceCache = (ClockFaceCache) DeviceManager.getInstance().getDeviceSession();
                        clockFaceCache.clockFaces.clear();
                        clockFaceCache.clockFaces.addAll(dialItems);
                    }
                }
            };
            // The load starts only when the EW3 asset check against the cloud-faces directory
            // returns true. On false, clockFaces keeps its prior contents.
            if (FileUtil.checkCopyFilesFromAssets("EW3", DialFileHelper.getCloudFacesDir("EW3"))) {
                DialFileHelper.loadCloudFaces("EW3", callback);
            }
        }
        return instance;
    }

    @Override
    public void stopConnect(NamedIntCallback cb) {
        DialManager.getInstance().stopConnect(cb);
    }

    @Override
    public void scanDevices() {
        DialManager dialManager = DialManager.getInstance();
        Objects.requireNonNull(dialManager);
        // Dropping both singletons means the next DeviceManager.getInstance runs the setup above
        // again, including a new cloud-face load.
        DialManager.instance = null;
        instance = null;
    }

    @Override
    public void buildWallpaper(BuildWallpaperBean bean, ResultCallback<String> cb) {
        DialManager.getInstance().buildWallpaper(bean, cb);
    }

    @Override
    public void stopScan() {
        // Detaches DialManager's upgradeListener by setting it to null; nothing else is stopped
        // here.
        DialManager.getInstance().upgradeListener = null;
    }

    @Override
    public void setConnectParam(ConnectType connectType, IntResultCallback callback) {
        DialManager.getInstance().setConnectParam(connectType, callback);
    }

    @Override
    public void setEngineMode(EngineModeBean bean) {
        DialManager.getInstance().setEngineMode(bean);
    }

    @Override
    public void connect(IntResultCallback cb) {
        DialManager.getInstance().connect(cb);
    }

    @Override
    public void bindDevice(String deviceId, NamedIntCallback cb) {
        DeviceSettingManager settingManager = DeviceSettingManager.getInstance();
        settingManager.restoreFactory(cb);
    }

    @Override
    public void setConnectEnabled(boolean flag) {
        DialManager dialManager = DialManager.getInstance();
        Objects.requireNonNull(dialManager);
        // Writes the static DialManager.dialUpdating flag, the same flag isUpgrading reads. For
        // example, setConnectEnabled(true) makes isUpgrading return true.
        DialManager.dialUpdating = flag;
    }

    @Override
    public void addScanListener(BleScanCallback cb) {
        DialManager.getInstance().addScanListener(cb);
    }

    @Override
    public void setScanEnabled(boolean flag) {
        DialManager.getInstance().setScanEnabled(flag);
    }

    @Override
    public void startService() {
        DialManager.getInstance().startService();
    }

    @Override
    public void release() {
        DialManager.getInstance().release();
    }

    /**
     * Creates the shared ClockFaceCache lazily. DeviceFacade.getCore and the cloud-face callback
     * both go through here, so both work on the same object.
     */
    @Override
    public WatchSettings getDeviceSession() {
        if (ClockFaceCache.instance == null) {
            ClockFaceCache.instance = new ClockFaceCache();
        }
        return ClockFaceCache.instance;
    }

    @Override
    public void pause() {
        DialManager.getInstance().pause();
    }

    @Override
    public void stopService() {
        // setScanEnabled(true) is the teardown: it ends the sync and disconnects.
        DialManager.getInstance().setScanEnabled(true);
    }

    @Override
    public void startConnAndBind(HbBleDevice device, IntResultCallback callback) {
        DialManager.getInstance().startConnAndBind(device, callback);
    }

    @Override
    public void switchToDevice(HbBleDevice device, IntResultCallback cb) {
        DialManager.getInstance().switchToDevice(device, cb);
    }

    @Override
    public boolean isUpgrading() {
        DialManager dialManager = DialManager.getInstance();
        Objects.requireNonNull(dialManager);
        // Reads the static flag rather than querying the device; the getInstance call only makes
        // sure DialManager exists.
        return DialManager.dialUpdating;
    }

    @Override
    public void upgradeClockDial(ClockDialBean clockDialBean, UpgradeListener listener) {
        DialManager.getInstance().upgradeClockDial(clockDialBean, listener);
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener listener) {
        DialManager.getInstance().upgradeFirmwareFile(device, listener);
    }
}
