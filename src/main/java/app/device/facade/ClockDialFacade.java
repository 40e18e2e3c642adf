/*
 * Gives the app one entry point for the clock-dial watch's connection, scanning, firmware and dial
 * transfers, and forwards most calls to the DialManager singleton. The facade is itself a lazily
 * created singleton. Its first creation sets DialManager's log tag and copies the EW1 assets into
 * the cloud-faces directory. When that copy reports success, it also loads those faces into the
 * shared dialItems list of ClockDialConfig. getDeviceSession supplies the ClockDialConfig
 * singleton that holds that list and the watch's capability answers.
 */
package app.device.facade;

import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.downfile.UpgradeListener;
import com.brirenia.common.file.FileUtil;

import app.common.CommonUtil;
import app.dial.DialFileHelper;
import app.device.control.DeviceManagerBase;
import app.device.enums.ConnectType;
import app.device.setting.DeviceSettingManager;
import app.device.setting.DialManager;
import device.watch.settings.WatchSettings;
import app.ui.util.screen.DensityUtils;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.ResultCallback;

import java.util.LinkedList;
import java.util.List;

public class ClockDialFacade extends DeviceManagerBase {

	/**
	 * Kept here so that getInstance runs its setup only once; scanDevices sets it back to null,
	 * which makes the next getInstance repeat the asset copy and face load.
	 */
	public static ClockDialFacade clockDialFacade = null;

	public static ClockDialFacade getInstance() {
		if (clockDialFacade == null) {
			// Assigned before the face load starts, so the getInstance calls inside the callback
			// return this instance instead of starting a second setup.
			clockDialFacade = new ClockDialFacade();
			DialManager.getInstance().logTag = "EW1";
			// The face load runs only if checkCopyFilesFromAssets returns true; otherwise
			// dialItems keeps whatever it held before.
			if (FileUtil.checkCopyFilesFromAssets("EW1", DialFileHelper.getCloudFacesDir("EW1"))) {
				DialFileHelper.loadCloudFaces("EW1", new DialFileHelper.FaceListCallback() {
					@Override
					public void onFacesLoaded(final List<DialFileHelper.CloudFace> list) {
						DialManager.logObject("--云表盘数量---> ", list);
						final List<ClockFaceItem> list2 = new LinkedList<>();
						// If isNotEmptyList rejects the loaded list, dialItems keeps its previous
						// contents. Otherwise it is replaced, even when every face is skipped,
						// which leaves it empty.
						if (CommonUtil.isNotEmptyList(list)) {
							for (int i = 0; i < list.size(); i++) {
								DialFileHelper.CloudFace cloudFace = list.get(i);
								// A key that yields -1 is skipped, so that face never reaches the
								// dial list.
								int parseHex = DensityUtils.parseHex(cloudFace.key);
								if (parseHex != -1) {
									ClockFaceItem clockFaceItem = new ClockFaceItem(3, parseHex);
									clockFaceItem.filePath = cloudFace.file.getAbsolutePath();
									// For the fifteen ids tested in this chain, subStyle is set to
									// the id itself; for example, a key yielding 67108870 gets
									// subStyle 67108870. Any other id keeps the subStyle set by
									// the constructor.
									if (parseHex == 67108865) {
										clockFaceItem.subStyle = 67108865;
									} else if (parseHex == 67108866) {
										clockFaceItem.subStyle = 67108866;
									} else if (parseHex == 67108867) {
										clockFaceItem.subStyle = 67108867;
									} else if (parseHex == 67108868) {
										clockFaceItem.subStyle = 67108868;
									} else if (parseHex == 67108869) {
										clockFaceItem.subStyle = 67108869;
									} else if (parseHex == 67108870) {
										clockFaceItem.subStyle = 67108870;
									} else if (parseHex == 67108871) {
										clockFaceItem.subStyle = 67108871;
									} else if (parseHex == 67108872) {
										clockFaceItem.subStyle = 67108872;
									} else if (parseHex == 67108873) {
										clockFaceItem.subStyle = 67108873;
									} else if (parseHex == 67108880) {
										clockFaceItem.subStyle = 67108880;
									} else if (parseHex == 67108881) {
										clockFaceItem.subStyle = 67108881;
									} else if (parseHex == 67108882) {
										clockFaceItem.subStyle = 67108882;
									} else if (parseHex == 67108883) {
										clockFaceItem.subStyle = 67108883;
									} else if (parseHex == 67108884) {
										clockFaceItem.subStyle = 67108884;
									} else if (parseHex == 67108885) {
										clockFaceItem.subStyle = 67108885;
									}
									list2.add(clockFaceItem);
								}
							}
							((ClockDialConfig) app.device.facade.ClockDialFacade.getInstance().getDeviceSession()).dialItems.clear();
							((ClockDialConfig) app.device.facade.ClockDialFacade.getInstance().getDeviceSession()).dialItems.addAll(list2);
						}
					}
				});
			}
		}
		return clockDialFacade;
	}

	@Override
	public void setConnectEnabled(boolean connectStatus) {
		DialManager.getInstance().setConnectEnabled(connectStatus);
	}

	@Override
	public boolean isUpgrading() {
		return DialManager.getInstance().isUpgrading();
	}

	@Override
	public void scanDevices() {
		// Builds DialManager if it is absent and then drops it together with this facade. The next
		// getInstance on each therefore creates a fresh instance, and this facade repeats its
		// asset copy and face load.
		DialManager.getInstance();
		DialManager.instance = null;
		clockDialFacade = null;
	}

	@Override
	public void bindDevice(String address, NamedIntCallback deviceSetting2Callback) {
		DeviceSettingManager.getInstance().restoreFactory(deviceSetting2Callback);
	}

	@Override
	public void upgradeClockDial(ClockDialBean item, UpgradeListener deviceControlDownCallback) {
		DialManager.getInstance().upgradeClockDial(item, deviceControlDownCallback);
	}

	@Override
	public void buildWallpaper(BuildWallpaperBean photoDesign, ResultCallback<String> stringCallback) {
		DialManager.getInstance().buildWallpaper(photoDesign, stringCallback);
	}

	@Override
	public void setConnectParam(ConnectType connectType, IntResultCallback intCallback) {
		DialManager.getInstance().setConnectParam(connectType, intCallback);
	}

	@Override
	public void setEngineMode(EngineModeBean engineParamBean) {
		DialManager.getInstance().setEngineMode(engineParamBean);
	}

	@Override
	public void startService() {
		DialManager.getInstance().startService();
	}

	@Override
	public void stopService() {
		DialManager.getInstance().setScanEnabled(true);
	}

	@Override
	public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener upgradeListener) {
		DialManager.getInstance().upgradeFirmwareFile(device, upgradeListener);
	}

	@Override
	public void switchToDevice(HbBleDevice device, IntResultCallback intCallback) {
		DialManager.getInstance().switchToDevice(device, intCallback);
	}

	@Override
	public void release() {
		DialManager.getInstance().release();
	}

	@Override
	public void stopConnect(NamedIntCallback deviceSetting2Callback2) {
		DialManager.getInstance().stopConnect(deviceSetting2Callback2);
	}

	@Override
	public void connect(IntResultCallback intCallback) {
		DialManager.getInstance().connect(intCallback);
	}

	@Override
	public void stopScan() {
		DialManager.getInstance().stopScan();
	}

	@Override
	public void addScanListener(BleScanCallback listener) {
		DialManager.getInstance().addScanListener(listener);
	}

	@Override
	public void pause() {
		DialManager.getInstance().pause();
	}

	@Override
	public void startConnAndBind(HbBleDevice device, IntResultCallback intCallback) {
		DialManager.getInstance().startConnAndBind(device, intCallback);
	}

	@Override
	public void setScanEnabled(boolean enabled) {
		DialManager.getInstance().setScanEnabled(enabled);
	}

	@Override
	public WatchSettings getDeviceSession() {
		// Created on first request. The face loader casts this result to ClockDialConfig, so this
		// method must keep returning that type.
		if (ClockDialConfig.instance == null) {
			ClockDialConfig.instance = new ClockDialConfig();
		}
		return ClockDialConfig.instance;
	}
}
