/*
 * Routes the app's connection and settings calls to a pair of device-specific singletons chosen
 * from the bound device type. A connection delegate (currentDevice) handles connecting, scanning,
 * firmware and dial upgrades. A settings delegate (auxDevice) handles sync, alarms, reminders and
 * other watch settings. Both delegates and the type are static, and they are swapped together when
 * getInstance rebuilds the manager after changeDeviceType flags a new type. Most setters check
 * ConnectCache first; when offline, many write the value to DeviceSetCache and raise the
 * need-modify flag so it can be pushed later. A shared main-thread handler runs the 30-minute
 * background sync, the debounced scan listener and the delayed device switch.
 */
package app.device2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.hb.devices.bo.AlarmBean;
import com.hb.devices.bo.ContractBean;
import com.hb.devices.bo.DeviceBaseInfo;
import com.hb.devices.bo.DeviceUseInfo;
import com.hb.devices.bo.EngineModeBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.bo.NotifyMessageInfo;
import com.hb.devices.bo.QuickReplyBean;
import com.hb.devices.bo.SleepMonitorSection;
import com.hb.devices.bo.clockdial.BuildWallpaperBean;
import com.hb.devices.bo.clockdial.ClockFaceItem;
import com.hb.devices.bo.measure.CalveNexBean;
import com.hb.devices.bo.set.BrightnessBean;
import com.hb.devices.bo.set.ClockDialBean;
import com.hb.devices.bo.set.DayNightBean;
import com.hb.devices.bo.set.DrinkWaterBean;
import com.hb.devices.bo.set.HeartRateWarnBean;
import com.hb.devices.bo.set.LongSitBean;
import com.hb.devices.bo.set.MenstrualPeriodBean;
import com.hb.devices.bo.set.NotDisturbBean;
import com.hb.devices.bo.set.QuickModeBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.db.DeviceDbHelp;
import com.hb.devices.downfile.UpgradeListener;
import com.hb.devices.event.SyncFinishEvent;
import com.hb.devices.machine.cache.MachineCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.bean.LanguageType;
import com.brirenia.common.bean.UnitBean;
import com.brirenia.common.net.response.DialCloudBean;

import app.common.CommonUtil;
import app.device.dial.AppHelper;
import app.device.dial.BleConnectHelper;
import app.device.dial.DeviceFacade;
import app.device.dial.JumpDeviceHelper;
import time.sync.TimeSyncManager;
import app.device6.LanguageManager;
import app.device6.StringUtils;
import app.feedback.model.AppForegroundSwitchEvent;
import app.feedback.model.LoadingFlag;
import app.healthcard.HealthCardFragment;
import app.log.AppLogger;
import app.util.AppUtils;
import device.callback.BleScanCallback;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import device.callback.PlaceholderCallback;
import device.callback.ResultCallback;
import device.callback.StatusCallback;
import device.callback.SyncCallback;
import app.device.observer.ConnectManager;
import app.device.observer.UpgradeObserver;
import app.device.enums.ConnectType;
import app.device.enums.IntensityLevel;
import app.device.enums.RemindType;
import app.device.control.DeviceApiBase;
import app.device.control.DeviceManagerBase;
import app.device.control.api.DeviceApi;
import app.device.control.api.DeviceConnectionApi;
import app.device.connect.BleConnectManager;
import device.watch.settings.DeviceSessionFallback;
import device.watch.settings.WatchSettings;
import device.config.MeasureMode;
import app.ble.scan.AutoReconnect;
import app.ble.scan.DeviceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceManager implements DeviceConnectionApi, DeviceApi {
    /**
     * getInstance creates this lazily and replaces it while needRebuild is set; it stays null
     * until the first getInstance call.
     */
    public static DeviceManager instance = null;
    /**
     * changeDeviceType sets this only when the type really changes. getInstance clears it after a
     * rebuild whose constructor returned normally; while it is true, the next getInstance call
     * discards the current instance.
     */
    public static boolean needRebuild = false;
    /**
     * Static, so the choice survives rebuilds and SwitchDeviceRunnable can read it directly. The
     * constructor overwrites it only when deviceType matches one of its branches, so an unmatched
     * type keeps the previous delegate.
     */
    public static DeviceManagerBase currentDevice;
    /**
     * Replaced in the same constructor branch as currentDevice. The null checks in this class
     * cover the case where no branch has ever set it.
     */
    public static DeviceApiBase auxDevice;
    /**
     * Read from the bound-device cache once, when the class loads. Afterwards only
     * changeDeviceType changes it, and setConnectParam uses that to re-sync it with the cache.
     */
    public static String deviceType = DeviceCache.getBindDeviceType();
    /**
     * Static and final, so it outlives any one manager and reaches the live manager through
     * getInstance rather than through a captured instance.
     */
    public static final StatusCallback connectListener = new StatusCallback() {
        @Override
        public void onStatus(int status) {
            // Runs on every status report, not only for the two codes below, so pending work on
            // the settings delegate is stopped before either branch reacts.
            DeviceManager.getInstance().stopAllTasks();
            // For status 7002, reconnecting is handed to AutoReconnect. autoConnect starts only
            // when its callback reports true; a false result does nothing.
            if (status == 7002) {
                AutoReconnect.scheduleReconnect(new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, null);
                        }
                    }
                });
            } else if (status == 7000) {
                // For status 7000, the app language is pushed to the watch only when it differs
                // from the cached device language and LanguageManager contains it, so an app
                // language outside that set never overwrites the watch setting.
                LanguageType deviceLanguage = DeviceSetCache.getDeviceLanguage();
                LanguageType appLanguage = LanguageManager.getSavedLanguage();
                if (deviceLanguage != appLanguage && LanguageManager.containsLanguage(appLanguage)) {
                    AppLogger.logError("【提示】连接成功---设备语言(" + deviceLanguage + ")与App语言(" + appLanguage + ")不一致，把App语言设置给设备---", true);
                    DeviceFacade.setLanguage(appLanguage, null);
                }

                // TimeSyncManager is registered only when all three hold: MachineCache reports a
                // jump bind, JumpDeviceHelper reports the jump device connected, and isJumping2
                // returns true.
                if (MachineCache.getIsJumpBind() && JumpDeviceHelper.isJumpConnected() && JumpDeviceHelper.isJumping2()) {
                    AppLogger.logInfo("手表连接成功，发现正在跳绳中，去设置自动心率---", false);
                    TimeSyncManager.getInstance().register();
                }
            }
        }
    };

    /**
     * Registers the connection listener, picks the delegate pair for deviceType, starts the
     * service and subscribes to EventBus. It runs again on every rebuild triggered through
     * getInstance.
     */
    public DeviceManager() {
        // Removing before adding leaves exactly one registration of the shared static listener,
        // however many times the manager is rebuilt.
        ConnectManager.getInstance().removeConnectListener(connectListener);
        ConnectManager.getInstance().addConnectListener(connectListener);
        // An unsupported type only logs an error. It skips delegate selection and startService,
        // leaving both static delegates as they were, but EventBus registration below still
        // happens.
        if (SelroVikType.isSupport(deviceType)) {
            // The outgoing delegates are called before being replaced: the old connection delegate
            // is asked to scan, and the old settings delegate to clear its data.
            if (currentDevice != null) {
                currentDevice.scanDevices();
            }

            if (auxDevice != null) {
                auxDevice.clearDeviceData();
            }

            // The checks run in order and the first match wins. Some types share a pair: E18, IW2P
            // and EW1P all use the watchface pair, and IW4 and ZH both use the device.dial pair. A
            // supported type that matches none of them keeps the previous delegates.
            if (SelroVikType.isIDooDevice(deviceType)) {
                currentDevice = app.device.setting.DialManager.getInstance();
                auxDevice = app.device.setting.DeviceSettingManager.getInstance();
            } else if (SelroVikType.isIW1Device(deviceType)) {
                currentDevice = app.device5.BleDeviceManager.getInstance();
                auxDevice = app.device5.BleSettingManager.getInstance();
            } else if (SelroVikType.isC01Device(deviceType) || SelroVikType.isIW2LDevice(deviceType)) {
                currentDevice = device.clockface.ConnectionFacade.getInstance();
                auxDevice = device.clockface.DeviceFacade.getInstance();
            } else if (SelroVikType.isG50Device(deviceType)) {
                currentDevice = app.device4.DeviceBridge.getInstance();
                auxDevice = app.device4.DeviceFacade.getInstance();
            } else if (SelroVikType.isE18Device(deviceType) || SelroVikType.isIW2PDevice(deviceType)) {
                currentDevice = app.watchface.DeviceGateway.getInstance();
                auxDevice = app.watchface.DeviceFacade.getInstance();
            } else if (SelroVikType.isEW1PDevice(deviceType)) {
                currentDevice = app.watchface.DeviceGateway.getInstance();
                auxDevice = app.watchface.DeviceFacade.getInstance();
            } else if (SelroVikType.isEW1Device(deviceType)) {
                currentDevice = app.device.facade.ClockDialFacade.getInstance();
                auxDevice = app.device.facade.DeviceFacade.getInstance();
            } else if (SelroVikType.isIW2Device(deviceType)) {
                currentDevice = app.device.data.Iw2Device.getInstance();
                auxDevice = app.device.data.DataImpl.getInstance();
            } else if (SelroVikType.isEW3Device(deviceType)) {
                currentDevice = device.bridge.DeviceManager.getInstance();
                auxDevice = device.bridge.DeviceFacade.getInstance();
            } else if (SelroVikType.isEW4Device(deviceType)) {
                currentDevice = app.device3.Ew4DeviceFacade.getInstance();
                auxDevice = app.device3.DeviceProxy.getInstance();
            } else if (SelroVikType.isIW4Device(deviceType)) {
                currentDevice = device.dial.BleDeviceFacade.getInstance();
                auxDevice = device.dial.DeviceFacade.getInstance();
            } else if (SelroVikType.isIW1LiteDevice(deviceType)) {
                currentDevice = app.bracelet.binding.Iw1LiteManager.getInstance();
                auxDevice = app.bracelet.binding.DeviceFacade.getInstance();
            } else if (SelroVikType.isTW2Device(deviceType)) {//TW2
                currentDevice = app.device.dial2.DeviceSessionProxy.getInstance();
                auxDevice = app.device.dial2.DeviceFacade.getInstance();
            } else if (SelroVikType.isN7Device(deviceType)) {
                currentDevice = app.dial2.DeviceBridge.getInstance();
                auxDevice = app.dial2.DeviceFacade.getInstance();
            } else if (SelroVikType.isZHDevice(deviceType)) {
                currentDevice = device.dial.BleDeviceFacade.getInstance();
                auxDevice = device.dial.DeviceFacade.getInstance();
            } else if (SelroVikType.isIW1LitePDevice(deviceType)) {
                currentDevice = app.device.command.ZhBraceletManager.getInstance();
                auxDevice = app.device.command.DeviceCommandHandler.getInstance();
            } else if (SelroVikType.isE22Device(deviceType)) { // E22
                currentDevice = app.watchface.dial.ZhBraceletManager.getInstance();
                auxDevice = app.watchface.dial.DeviceCommandHandler.getInstance();
            }
            // Starts the newly selected connection delegate; startService also resets the CalveNex
            // cache flag to false.
            startService();
        } else {
            AppLogger.logError(AppUtils.newBuilderFromString("不支持当前设备类型---> ").append(deviceType).toString(), true);
        }

        // EventBus rejects registering the same subscriber twice, so registration is guarded by
        // this check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        AppLogger.logInfo("watch连接对象初始化了---" + deviceType, false);
    }

    /** The settings API of the bound device (its DeviceApi). */
    public DeviceApiBase getAuxDevice() {
        return auxDevice;
    }

    /** The connection manager of the bound device. */
    public DeviceManagerBase getCurrentDevice() {
        return currentDevice;
    }

    /** The session of the bound device; the default settings when no device is set. */
    public WatchSettings getWatchSettings() {
        return getDeviceSession();
    }

    /**
     * Synchronized, so concurrent callers cannot build two managers. On first use it creates the
     * manager. While needRebuild is set, it unregisters the old instance from EventBus, so that
     * instance stops receiving foreground events, and builds a new one for the updated deviceType.
     * A constructor exception is printed and swallowed. On first use the method then returns null;
     * after a failed rebuild, instance is null and needRebuild is still true.
     */
    public static synchronized DeviceManager getInstance() {

        try {
            if (instance == null) {
                instance = new DeviceManager();
            } else if (needRebuild) {
                if (EventBus.getDefault().isRegistered(instance)) {
                    EventBus.getDefault().unregister(instance);
                }
                instance = null;
                instance = new DeviceManager();
                needRebuild = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return instance;
    }

    /**
     * The comparison ignores case, so "abc" and "ABC" count as the same type and cause no rebuild.
     * Only a supported, different type updates deviceType and sets needRebuild. getInstance runs
     * on every path, so any rebuild completes before this returns, and a manager is created even
     * when nothing changed.
     */
    public static void changeDeviceType(String type) {
        if (!SelroVikType.isSupport(type)) {
            AppLogger.logError("【警告：】非当前支持的类型--->" + type, true);
        } else {
            AppLogger.logInfo(AppUtils.newBuilderFromString("当前设备类型为：").append(deviceType).append(" ,新的设备类型为： ").append(type).toString(), false);
            if (deviceType.equalsIgnoreCase(type)) {
                AppLogger.logInfo("【注意：】当前设备类型：设备类型没有改变，不用处理！", false);
            } else {
                deviceType = type;
                AppUtils.setFlagConcat("【重置】当前设备类型 --- 新的设备类型为 ---> ", type, false);
                needRebuild = true;
            }
        }
        getInstance();
    }

    @Override
    public void connect(IntResultCallback cb) {
        // With no delegate selected, this and the other plain delegating methods do nothing and
        // never call the callback.
        if (currentDevice != null) {
            currentDevice.connect(cb);
        }
    }

    @Override
    public void setConnectParam(ConnectType type, IntResultCallback cb) {
        // Re-syncs deviceType with the cached bound type first. If the binding changed, this
        // rebuilds the manager and swaps delegates, so the connect parameters reach the delegate
        // for the bound device.
        changeDeviceType(DeviceCache.getBindDeviceType());
        if (currentDevice != null) {
            AppLogger.logInfo(AppUtils.newBuilderFromString("autoConnect连接对象---> ").append(currentDevice.getClass().getName()).toString(), false);
            currentDevice.setConnectParam(type, cb);
        }
    }

    @Override
    public void startConnAndBind(HbBleDevice bleDevice, IntResultCallback cb) {

        // Rejects a null device and any address that is blank or shorter than 12 characters (a MAC
        // written as 12 hex digits without separators), reporting 7002 to the callback.
        if (bleDevice == null || StringUtils.isBlank(bleDevice.deviceAddress) || bleDevice.deviceAddress.length() < 12) {
            DeviceHelper.logObject("【提示】连接对象异常，请查看---> ", bleDevice, true);
            if (cb != null) {
                cb.onResult(7002);
            }

            return;
        } else {
            String macAddress = bleDevice.deviceAddress;
            // A 12-character address with no colon is rewritten through
            // StringUtils.insertMacColons and stored back into bleDevice, so the caller's object
            // changes. Longer colon-free addresses pass through unchanged.
            if (!macAddress.contains(":") && macAddress.length() == 12) {
                AppLogger.logError("【提示】mac地址无冒号, 需要手动去添加。", true);
                bleDevice.deviceAddress = StringUtils.insertMacColons(macAddress);
            }

            // With no delegate, the callback is never invoked here, unlike the validation failure
            // above.
            if (currentDevice != null) {
                AppLogger.logInfo(AppUtils.newBuilderFromString("startConnAndBind连接对象---> ").append(currentDevice.getClass().getName()).toString(), false);
                currentDevice.startConnAndBind(bleDevice, cb);
            }

            return;
        }
    }

    @Override
    public void setEngineMode(EngineModeBean bean) {
        if (currentDevice != null) {
            currentDevice.setEngineMode(bean);
        }
    }

    @Override
    public void stopConnect(NamedIntCallback cb) {
        // Does nothing when already disconnected; checkConnected then reports 0 to cb instead of
        // the delegate answering.
        if (!this.checkConnected(cb)) {
            return;
        }

        if (currentDevice != null) {
            currentDevice.stopConnect(cb);
        }
    }

    @Override
    public void bindDevice(String macAddress, NamedIntCallback callback) {
        if (currentDevice != null) {
            currentDevice.bindDevice(macAddress, callback);
        }
    }

    @Override
    public void release() {
        // release goes to the connection delegate, while cancelConnect below goes to the settings
        // delegate; both cancel AutoReconnect first.
        AutoReconnect.cancelReconnect();
        if (currentDevice != null) {
            currentDevice.release();
        }
    }

    @Override
    public void stopService() {
        if (currentDevice != null) {
            currentDevice.stopService();
        }
    }

    @Override
    public void cancelConnect() {
        AutoReconnect.cancelReconnect();
        if (auxDevice != null) {
            auxDevice.cancelConnect();
        }
    }

    @Override
    public void stopAllTasks() {
        // The static connection listener calls this on every status change.
        if (auxDevice != null) {
            auxDevice.stopAllTasks();
        }
    }

    @Override
    public void scanDevices() {
        if (currentDevice != null) {
            currentDevice.scanDevices();
        }

    }

    @Override
    public void setScanEnabled(boolean endScan) {
        if (currentDevice != null) {
            currentDevice.setScanEnabled(endScan);
        }
    }

    @Override
    public void setConnectEnabled(boolean on) {
        if (currentDevice != null) {
            currentDevice.setConnectEnabled(on);
        }
    }

    @Override
    public void stopScan() {
        if (currentDevice != null) {
            currentDevice.stopScan();
        }
    }

    /**
     * Only its identity matters: it tags the delayed scan-listener runnable so that exact post can
     * be removed.
     */
    private static final Object SCAN_LISTENER_TOKEN = new Object();

    @Override
    public void addScanListener(BleScanCallback cb) {
        if (currentDevice != null) {
            // When the cached bound type differs from the active deviceType, the current delegate
            // gets setScanEnabled(true) before the listener is added. deviceType itself is not
            // updated here.
            if (!DeviceCache.getBindDeviceType().equalsIgnoreCase(deviceType)) {
                AppLogger.logError("【提示】要扫描的类型与当前的类型不一致，去断开当前的类型设备", true);
                currentDevice.setScanEnabled(true);
            }

            // Clears only a pending scan listener on the shared main-thread handler, leaving the
            // 30-minute sync message 1000 and any pending device switch in place.
            syncHandler.removeCallbacksAndMessages(SCAN_LISTENER_TOKEN);
            // The 500 ms delay debounces repeated calls, since each call removes the previous
            // pending post. Calls at 0 ms and 300 ms add only the second listener, at 800 ms. The
            // runnable reads the static currentDevice when it runs, so a rebuild in between sends
            // the listener to the new delegate.
            syncHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    currentDevice.addScanListener(cb);
                }
            }, SCAN_LISTENER_TOKEN, SystemClock.uptimeMillis() + 500L);
        }
    }

    @Override
    public void switchToDevice(final HbBleDevice bleDevice, final IntResultCallback callback) {
        // bleDevice must be non-null, because its deviceType is read first and passed to
        // DeviceFacade.disconnect.
        DeviceFacade.disconnect(bleDevice.deviceType);
        // Unlike addScanListener, this wipes all pending handler work, including the background sync
        // timer and a pending scan listener.
        syncHandler.removeCallbacksAndMessages((Object) null);
        // The switch runs one second later on the main thread through SwitchDeviceRunnable.
        // Because the sync timer was removed above, it stays off until autoSyncDataBackground is
        // called again.
        DeviceManager.syncHandler.postDelayed(new SwitchDeviceRunnable(bleDevice, callback), 1000L);
    }

    @Override
    public void startService() {
        // The CalveNex flag is reset even when no delegate exists, because the cache write comes
        // before the null check.
        CalveNexCache.setIsCalveNex(false);
        if (currentDevice != null) {
            currentDevice.startService();
        }
    }

    @Override
    public void pause() {
        if (currentDevice != null) {
            currentDevice.pause();
        }
    }

    @Override
    public boolean isUpgrading() {
        return currentDevice != null ? currentDevice.isUpgrading() : false;
    }

    @Override
    public void queryStatus() {
        if (auxDevice != null) {
            auxDevice.queryStatus();
        }
    }

    @Override
    public WatchSettings getDeviceSession() {
        // With no delegate, the shared DeviceSessionFallback instance is returned instead.
        return currentDevice != null ? currentDevice.getDeviceSession() : DeviceSessionFallback.getInstance();
    }

    @Override
    public void setScreenSwitch(boolean on, NamedIntCallback callback) {
        // checkConnected gets null, so offline the callback is never told and the cached
        // take-photo status stays unchanged. When connected, the cache is written right after the
        // delegate call, without waiting for its result.
        if (checkConnected(null) && auxDevice != null) {
            auxDevice.setScreenSwitch(on, callback);
            DeviceSetCache.saveTakePhotoStatus(on);
        }
    }

    @Override
    public void setWearDetect(boolean on, NamedIntCallback callback) {
        // Same pattern as setScreenSwitch, but written to the cache through saveFinePhoneStatus.
        if (checkConnected(null) && auxDevice != null) {
            auxDevice.setWearDetect(on, callback);
            DeviceSetCache.saveFinePhoneStatus(on);
        }
    }

    @Override
    public void unbind() {
        if (auxDevice != null) {
            auxDevice.unbind();
        }
    }

    @Override
    public void setTimeFormat2(boolean is24Hour, NamedIntCallback callback) {
        // Nothing is stored for the time format, so an offline change only produces 0 on cb and is
        // not kept.
        if (checkConnected(callback) && auxDevice != null) {
            auxDevice.setTimeFormat2(is24Hour, callback);
        }
    }

    @Override
    public void setIntValue(int param, NamedIntCallback cb) {
        // Offline, the need-modify flag is raised. Either way the value is saved as the target
        // step count, so the cache reflects the request before the watch confirms it.
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setIntValue(param, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
        }

        DeviceSetCache.saveTargetStepCount(param);
    }

    @Override
    public void setLanguage2(LanguageType language, NamedIntCallback cb) {
        // Unlike most setters, the language is cached only when connected, and no need-modify flag
        // is raised offline, so an offline change leaves the cached device language as it was.
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setLanguage2(language, cb);
            }

            DeviceSetCache.setDeviceLanguage(language);
        }
    }

    @Override
    public void setAlarm(final AlarmBean reminder, NamedIntCallback cb) {
        // When connected, the alarm goes straight to the delegate and this method leaves the cache
        // alone. Offline, the cached list is edited and saved back with the need-modify flag
        // raised.
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setAlarm(reminder, cb);
            }
        } else {
            List<AlarmBean> alarms = DeviceSetCache.getAlarm();
            // The unbraced for loop is the whole body of this if, so the else below belongs to the
            // id check. An id above 0 copies every field onto the cached alarm with that id; if
            // none matches, the list is saved unchanged. An id of 0 or less gets a free id from
            // DeviceHelper, written into the caller's object, and the alarm is appended.
            if (reminder.id > 0)
                for (AlarmBean oldAlarm : alarms) {
                    if (oldAlarm.id == reminder.id) {
                        oldAlarm.title = reminder.title;
                        oldAlarm.vibrationTime = reminder.vibrationTime;
                        oldAlarm.type = reminder.type;
                        oldAlarm.alarmHour = reminder.alarmHour;
                        oldAlarm.alarmMinute = reminder.alarmMinute;
                        oldAlarm.onOff = reminder.onOff;
                        oldAlarm.lightSleepOnOff = reminder.lightSleepOnOff;
                        oldAlarm.lightSleepTime = reminder.lightSleepTime;
                        oldAlarm.smallSleepOnOff = reminder.smallSleepOnOff;
                        oldAlarm.smallSleepTime = reminder.smallSleepTime;
                        oldAlarm.weekRepeat = reminder.weekRepeat;
                        break;
                    }
                }
            else {
                reminder.id = DeviceHelper.getFreeAlarmId();
                alarms.add(reminder);
            }
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            DeviceSetCache.saveAlarm(alarms);
        }
    }

    @Override
    public void updateAlarm(AlarmBean reminder, NamedIntCallback cb) {
        // Unlike setAlarm, nothing is cached offline; cb only receives 0 from checkConnected.
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.updateAlarm(reminder, cb);
            }
        }
    }

    @Override
    public void setDrinkWater(DrinkWaterBean reminder, NamedIntCallback cb) {
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setDrinkWater(reminder, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
        }

        // The reminder is saved whether or not the watch is connected, and offline the need-modify
        // flag is also raised. setSleepMonitor, setMenstrualPeriod and setLongSit follow the same
        // order.
        DeviceSetCache.saveDrinkWater(reminder);
    }

    @Override
    public void setSleepMonitor(SleepMonitorSection sleepMonitor, NamedIntCallback cb) {
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setSleepMonitor(sleepMonitor, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
        }
        DeviceSetCache.saveSleepMonitor(sleepMonitor);
    }

    @Override
    public void setMenstrualPeriod(MenstrualPeriodBean bean, NamedIntCallback cb) {
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setMenstrualPeriod(bean, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
        }
        DeviceSetCache.saveMenstrualPeriod(bean);
    }

    @Override
    public void setQuickMode(QuickModeBean reminder, NamedIntCallback cb) {

        // Here the cache is written only offline; when connected, this method does not touch it.
        // setBrightness, setClockDial, setHeartRateWarn, setNotDisturb and setDayNight use the
        // same split.
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setQuickMode(reminder, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            DeviceSetCache.saveQuickMode(reminder);
        }
    }

    @Override
    public void setBrightness(BrightnessBean reminder, NamedIntCallback cb) {

        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setBrightness(reminder, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            DeviceSetCache.saveBrightness(reminder);
        }
    }

    @Override
    public void setLongSit(LongSitBean reminder, NamedIntCallback cb) {

        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setLongSit(reminder, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
        }

        DeviceSetCache.saveLongSitNotice(reminder);
    }

    @Override
    public void setClockDial(ClockDialBean reminder, NamedIntCallback cb) {
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setClockDial(reminder, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            DeviceSetCache.saveClockDial(reminder);
        }
    }

    @Override
    public void setHeartRateWarn(HeartRateWarnBean reminder, NamedIntCallback cb) {
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setHeartRateWarn(reminder, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            DeviceSetCache.saveHeartRateWarn(reminder);
        }
    }

    @Override
    public void setQuickReply(final QuickReplyBean reminder, NamedIntCallback cb) {

        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setQuickReply(reminder, cb);
            }
        } else {
            // Offline edits follow setAlarm. A positive id updates only the content of the
            // matching cached reply. Otherwise DeviceHelper assigns a free id to the caller's
            // object and the reply is appended. Both paths raise the need-modify flag.
            if (reminder.id > 0) {
                List<QuickReplyBean> quickReplyList = DeviceSetCache.getQuickReplyList();
                for (QuickReplyBean oldBean : quickReplyList) {
                    if (oldBean.id == reminder.id) {
                        oldBean.content = reminder.content;
                        break;
                    }
                }
                DeviceSetCache.setIsNeedModifyDeviceParam(true);
                DeviceSetCache.saveQuickReply(quickReplyList);
            } else {
                List<QuickReplyBean> quickReplyList = DeviceSetCache.getQuickReplyList();
                reminder.id = DeviceHelper.getFreeQuickReplyId();
                quickReplyList.add(reminder);
                DeviceSetCache.setIsNeedModifyDeviceParam(true);
                DeviceSetCache.saveQuickReply(quickReplyList);
            }
        }
    }

    @Override
    public void updateQuickReply(final QuickReplyBean reminder, NamedIntCallback cb) {

        // Connected-only; unlike setQuickReply, nothing is stored when offline.
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.updateQuickReply(reminder, cb);
            }
        }
    }

    @Override
    public void setNotDisturb(NotDisturbBean reminder, NamedIntCallback cb) {
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setNotDisturb(reminder, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            DeviceSetCache.saveNotDisturb(reminder);
        }

    }

    @Override
    public void setDayNight(DayNightBean reminder, NamedIntCallback cb) {

        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setDayNight(reminder, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            DeviceSetCache.saveDayNight(reminder);
        }
    }

    @Override
    public void setContract(final ContractBean reminder, NamedIntCallback cb) {
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setContract(reminder, cb);
            }
        } else {
            // Same id rule as setQuickReply, copying name and number for a positive id; a positive
            // id with no match saves the list unchanged.
            if (reminder.id > 0) {
                List<ContractBean> contactList = DeviceSetCache.getContractList();
                for (ContractBean oldBean : contactList) {
                    if (oldBean.id == reminder.id) {
                        oldBean.name = reminder.name;
                        oldBean.number = reminder.number;
                        break;
                    }
                }
                DeviceSetCache.setIsNeedModifyDeviceParam(true);
                DeviceSetCache.saveContracts(contactList);
            } else {
                List<ContractBean> contactList = DeviceSetCache.getContractList();
                reminder.id = DeviceHelper.getFreeContractId();
                contactList.add(reminder);
                DeviceSetCache.setIsNeedModifyDeviceParam(true);
                DeviceSetCache.saveContracts(contactList);

            }
        }
    }

    @Override
    public void updateContract(final ContractBean reminder, NamedIntCallback cb) {
        if (checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.updateContract(reminder, cb);
            }
        }
    }

    @Override
    public void setAutoMeasure(boolean auto) {

        // With no callback, offline calls are silent. saveIsREM runs either way, without raising
        // the need-modify flag.
        if (checkConnected(null)) {
            if (auxDevice != null) {
                auxDevice.setAutoMeasure(auto);
            }
        }
        DeviceSetCache.saveIsREM(auto);

    }


    @Override
    public void setDeviceSetting(RemindType type) {
        // Sent only when connected; otherwise nothing is cached or flagged.
        if (checkConnected(null)) {
            if (auxDevice != null) {
                auxDevice.setDeviceSetting(type);
            }
        }
    }

    @Override
    public void upgradeFirmwareFile(HbBleDevice device, UpgradeListener listener) {
        if (currentDevice != null) {
            currentDevice.upgradeFirmwareFile(device, listener);
        }
    }

    /**
     * Bound to the main looper and shared as a static. Message 1000, the scan-listener token and
     * the device-switch runnable all queue here, and removeCallbacksAndMessages(null) in
     * switchToDevice clears all of them.
     */
    public static Handler syncHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1000 re-arms itself: after the optional sync it calls
            // autoSyncDataBackground, so it keeps firing every 30 minutes until
            // removeAutoSyncDataBackground or switchToDevice removes it.
            if (msg.what == 1000) {
                AppLogger.logInfo("切换到后台30分钟后自动同步数据", false);
                // A sync starts only when connected and none is running. The listener acts only in
                // onMapReady, posting LoadingFlag. If isUpgrading is true, setStateListener calls
                // onMapReady at once with an empty map, so LoadingFlag is still posted.
                if (ConnectCache.isConnected() && !DeviceManager.getInstance().isSyncing()) {
                    DeviceManager.getInstance().setStateListener(new SyncCallback() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void onProgress(int progress) {
                        }

                        @Override
                        public void onMapReady(int type, Map<Integer, Integer> map) {
                            AppLogger.logInfo("自动同步数据后自动刷新下界面", false);
                            EventBus.getDefault().post(new LoadingFlag());
                        }
                    });
                    // setHealthConfig receives null, so its upgrading branch has no listener to
                    // notify.
                    DeviceManager.getInstance().setHealthConfig(null);
                }

                DeviceManager.getInstance().autoSyncDataBackground();
            }

        }
    };

    /**
     * Delivered on the main thread. A reconnect is forced only when the state is not 7000, a
     * device is bound, and the time since the cached last connect exceeds
     * BleConnectManager.timeoutMillis. This handler does not touch the background sync timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppForeBackgroudSwitchEvent(AppForegroundSwitchEvent event) {
        long diffTime = System.currentTimeMillis() - DeviceCache.getConnectLastTime();
        int connectState = ConnectManager.getInstance().connectState;

        AppLogger.logInfo("收到了：app切换到前台通知----, 从上一次的连接时间到现在为： " + diffTime + " ,当前设备状态为：" + connectState, false);
        if (connectState != 7000 && ConnectCache.isBinded() && diffTime > BleConnectManager.timeoutMillis) {
            AppLogger.logInfo("【提示】：连接中 状态已经超时，主动重新去尝试连接...", false);
            BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, null);
        }
    }

    /** Stops the background auto sync once the app is in the foreground again. */
    public void removeAutoSyncDataBackground() {
        // Removes only message 1000, so a pending scan listener or device switch on the same
        // handler still runs.
        syncHandler.removeMessages(1000);
    }

    /** Whether a data sync is still running (the app then returns to the main screen to show it). */
    public boolean needsSync() {
        return isSyncing();
    }

    // Re-arms the background auto sync every 30 minutes
    public void autoSyncDataBackground() {
        AppLogger.logInfo("autoSyncDataBackground", false);
        // Removing first makes repeated calls restart the 30-minute (1,800,000 ms) countdown
        // instead of queuing several timers.
        syncHandler.removeMessages(1000);
        syncHandler.sendEmptyMessageDelayed(1000, 1800000L);
    }

    @Override
    public void refreshData() {
        if (checkConnected(null) && auxDevice != null) {
            auxDevice.refreshData();
        }
    }

    @Override
    public void startSync() {
        // requireNonNull throws if DeviceDbHelp.getInstance returns null, and the call is made
        // before the static isCurrentUserDb flag is read.
        Objects.requireNonNull(DeviceDbHelp.getInstance(CommonUtil.appContext));
        // Every path that does not reach auxDevice.startSync posts SyncFinishEvent. Subscribers
        // waiting for a sync to end are therefore released when the database belongs to another
        // user, the watch is offline, or an upgrade is running.
        if (!DeviceDbHelp.isCurrentUserDb) {
            AppLogger.logInfo("不是当前用户的数据库，暂时不同步数据", false);
            EventBus.getDefault().post(new SyncFinishEvent());
            return;
        }

        if (checkConnected(null) && auxDevice != null) {
             // While isUpgrading is true, the delegate gets setNotifyEnabled(false) and the full
             // sync is skipped.
             if (isUpgrading()) {
                AppLogger.logError("【注意】正在固件升级或者设置云表盘，暂不能同步全部数据!!!", true);
                setNotifyEnabled(false);
                EventBus.getDefault().post(new SyncFinishEvent());
                return;
            }
            auxDevice.startSync();
        } else {
            EventBus.getDefault().post(new SyncFinishEvent());
        }
    }

    @Override
    public void stopSync() {
        if (auxDevice != null) {
            auxDevice.stopSync();
        }
    }

    @Override
    public void syncAllData(NamedIntCallback cb) {
        if (checkConnected(cb) && auxDevice != null) {
            auxDevice.syncAllData(cb);
        }

    }

    @Override
    public boolean isSyncing() {
        return auxDevice != null ? auxDevice.isSyncing() : false;
    }

    @Override
    public void clearDeviceData() {
        if (auxDevice != null) {
            auxDevice.clearDeviceData();
        }
    }

    @Override
    public void setStateListener(SyncCallback listener) {
        // With no settings delegate, the listener is dropped and never called. While isUpgrading
        // is true, notifications are disabled and the listener gets onMapReady(0, empty map) at
        // once, so a caller waiting for data still completes.
        if (auxDevice != null) {
            if (isUpgrading()) {
                AppLogger.logError("【注意】正在固件升级或者设置云表盘，暂不能同步活动数据...", true);
                setNotifyEnabled(false);

                if (listener != null) {
                    listener.onMapReady(0, new HashMap<>());
                }

                return;
            }

            auxDevice.setStateListener(listener);
        }
    }

    @Override
    public void setNotifyEnabled(boolean on) {
        if (auxDevice != null) {
            auxDevice.setNotifyEnabled(on);
        }
    }

    @Override
    public int getSyncProgress() {
        return auxDevice != null ? auxDevice.getSyncProgress() : DeviceSetCache.getTargetStepCount();
    }

    @Override
    public void sendNotifyMessage(NotifyMessageInfo message, ResultCallback<Boolean> cb) {
        // 判断消息内容是否为空
        if (message == null || message.type != 1 && StringUtils.isBlank(message.content) && StringUtils.isBlank(message.tickerText)) {
            // && binds tighter than ||. A null message is dropped silently without calling cb, and
            // so is a non-type-1 message whose content and ticker text are both blank. A type-1
            // message passes even when both are blank.
            return;
        }

        if (checkConnected(null)) {
            if (auxDevice != null) {
                // Type-1 messages set the static DeviceApiBase.enabled flag to true before
                // sending; clearCache sets it back to false.
                if (message.type == 1) {
                    DeviceApiBase.enabled = true;
                }

                auxDevice.sendNotifyMessage(message, cb);
            }
        } else {
            // 判断是否重连
            long sinceLastFail;
            // Reconnects at once only if AutoReconnect allows it and the last drop from connected
            // happened within the past two hours (0 < elapsed < 7,200,000 ms). A drop 30 minutes
            // ago gives 1,800,000 ms and reconnects; 3 hours ago gives 10,800,000 ms and does not.
            // sinceLastFail is assigned only when canReconnect is true, because && short-circuits.
            boolean isConnectSucToFail = AutoReconnect.canReconnect() && (sinceLastFail = System.currentTimeMillis() - DeviceCache.getConnectLastSucToFailTime()) > 0L && sinceLastFail < 7200000L;
            AppLogger.logError("【注意】设备未连接，去判断是否立即连接---> " + isConnectSucToFail, true);

            if (isConnectSucToFail) {
                // An immediate autoConnect is followed by a fresh AutoReconnect schedule that
                // replaces any pending one. The message itself is not resent or stored, and cb is
                // not called.
                BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, null);
                AutoReconnect.cancelReconnect();
                AutoReconnect.scheduleReconnect(new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean isSuc) {
                        if (isSuc) {
                            BleConnectHelper.autoConnect(ConnectType.DEFAULT_CONNECT, null);
                        }

                    }
                });
            }
        }


    }

    @Override
    public void clearCache() {
        // enabled is cleared whenever a settings delegate exists, even offline, while the
        // delegate's cache is cleared only when connected.
        if (auxDevice != null) {
            DeviceApiBase.enabled = false;
        }
        if (checkConnected(null) && auxDevice != null) {
            auxDevice.clearCache();
        }
    }

    @Override
    public void sendCommand(String code, boolean on, final NamedIntCallback cb) {
        if (this.checkConnected(cb) && auxDevice != null) {
            auxDevice.sendCommand(code, on, cb);
        }

    }

    @Override
    public DeviceBaseInfo getDeviceInfo() {
        // With no delegate, a new empty DeviceBaseInfo is built on each call instead of returning
        // null.
        return auxDevice != null ? auxDevice.getDeviceInfo() : new DeviceBaseInfo();
    }

    @Override
    public LongSitBean getLongSit() {
        // The getters prefer the live delegate's value and fall back to the DeviceSetCache copy
        // written by the offline setters above.
        return auxDevice != null ? auxDevice.getLongSit() : DeviceSetCache.getLongSitNotice();
    }

    @Override
    public void setLongSitEnabled(boolean remind) {
        // saveIsSportMonitor runs whether or not the watch is connected.
        if (checkConnected(null) && auxDevice != null) {
            auxDevice.setLongSitEnabled(remind);
        }

        DeviceSetCache.saveIsSportMonitor(remind);
    }

    @Override
    public DrinkWaterBean getDrinkWater() {
        return auxDevice != null ? auxDevice.getDrinkWater() : DeviceSetCache.getDrinkWater();
    }

    @Override
    public void setFeatureEnabled(boolean openHeartRate, NamedIntCallback cb) {

        // Offline, the value is stored through saveBloodOxygenMonitor and flagged for a later
        // push; when connected, nothing is cached here.
        if (this.checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setFeatureEnabled(openHeartRate, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            DeviceSetCache.saveBloodOxygenMonitor(openHeartRate);
        }
    }

    @Override
    public LanguageType getLanguage() {
        return auxDevice != null ? auxDevice.getLanguage() : DeviceSetCache.getDeviceLanguage();
    }

    @Override
    public void setHandFlip(boolean on, NamedIntCallback cb) {

        if (this.checkConnected(cb) && auxDevice != null) {
            auxDevice.setHandFlip(on, cb);
        }
    }

    @Override
    public SleepMonitorSection getSleepMonitor() {
        return auxDevice != null ? auxDevice.getSleepMonitor() : DeviceSetCache.getSleepMonitor();
    }

    @Override
    public MeasureMode getDataManager() {
        // Needs both a bound device and a delegate; otherwise the enum constant MeasureMode.NULL
        // is returned rather than a Java null.
        return ConnectCache.isBinded() && auxDevice != null ? auxDevice.getDataManager() : MeasureMode.NULL;
    }

    @Override
    public void setSwitch(boolean on) {
        if (auxDevice != null) {
            auxDevice.setSwitch(on);
        }
    }

    @Override
    public List<AlarmBean> getAlarms() {
        return auxDevice != null ? auxDevice.getAlarms() : DeviceSetCache.getAlarm();
    }

    @Override
    public void clearState() {
        if (auxDevice != null) {
            auxDevice.clearState();
        }

        // restoreLostBindRecord runs even when no settings delegate exists.
        BleConnectManager.restoreLostBindRecord();
    }

    @Override
    public void setCalveNex(CalveNexBean calveNexBean) {
        if (auxDevice != null) {
            auxDevice.setCalveNex(calveNexBean);
        }
    }

    @Override
    public void setOptionEnabled(boolean on) {
        if (auxDevice != null) {
            auxDevice.setOptionEnabled(on);
        }
    }

    public void setAuxEnabled(boolean on, NamedIntCallback cb) {
        // Forwards to replyBoolean with a null callback, and only when connected; offline the call
        // does nothing.
        if (checkConnected(null) && auxDevice != null) {
            auxDevice.replyBoolean(on, null);
        }

    }

    @Override
    public void setUserInfo(IntensityLevel intensity, NamedIntCallback cb) {
        // Offline, the intensity is stored through saveVibrationLevel and flagged for a later
        // push.
        if (this.checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setUserInfo(intensity, cb);
            }
        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
            DeviceSetCache.saveVibrationLevel(intensity);
        }
    }

    @Override
    public void setHealthConfig(PlaceholderCallback listener) {
        if (auxDevice != null) {
            // While isUpgrading is true, notifications are disabled and a non-null listener is
            // cast to HealthCardFragment to receive onTrainingFinished(0, empty map). A non-null
            // listener must therefore be a HealthCardFragment.
            if (isUpgrading()) {
                AppLogger.logError("【注意】正在固件升级或者设置云表盘，暂不能同步训练数据---", true);
                setNotifyEnabled(false);
                if (listener != null) {
                    HashMap<Integer, Integer> map = new HashMap<>();
                    ((HealthCardFragment) listener).onTrainingFinished(0, map);
                }

                return;
            }

            auxDevice.setHealthConfig(listener);
        }
    }

    @Override
    public UnitBean getUnit() {
        return auxDevice != null ? auxDevice.getUnit() : DeviceSetCache.getUnit();
    }

    @Override
    public void setUnit(UnitBean unit, NamedIntCallback cb) {
        // The unit is cached before the connection check, so it is saved in every case. Offline,
        // cb gets onNamedValue(1, "") here instead of the 0 from checkConnected, since
        // checkConnected is called with null.
        DeviceSetCache.saveUnit(unit);
        if (this.checkConnected(null)) {
            if (auxDevice != null) {
                auxDevice.setUnit(unit, cb);
            }

        } else {
            DeviceSetCache.setIsNeedModifyDeviceParam(true);

            if (cb != null) {
                cb.onNamedValue(1, "");
            }
        }

    }

    @Override
    public void upgradeClockDial(ClockDialBean bean, UpgradeListener upgradeListener) {
        // A second request while isUpgrading is true starts nothing; the observers are sent the
        // current progress again instead.
        if (isUpgrading()) {
            AppLogger.logError("【提示】正在表盘设置中，不需要重复设置---", true);
            UpgradeObserver.getInstance().notifyCurrentProgress();
            return;
        }

        if (currentDevice != null) {
            // The wrapper forwards each event first to the caller's listener, then to
            // UpgradeObserver. setConnectEnabled is turned on in onStart and back off in each of
            // the four terminal events.
            currentDevice.upgradeClockDial(bean, new UpgradeListener() {
                @Override
                public void onCanceled() {
                    setConnectEnabled(false);
                    // On cancel, failure and success, the cloud dial item held by
                    // UpgradeObserver.clockFace, if present, gets installVer set to its version
                    // and progress reset to 0. onCloudDialInstalled is then told whether the
                    // install succeeded. onFileError skips this step.
                    ClockFaceItem clockFace = UpgradeObserver.clockFace;
                    if (clockFace != null) {
                        DialCloudBean clockCloudItem = clockFace.clockCloudItem;
                        if (clockCloudItem != null) {
                            clockCloudItem.installVer = clockCloudItem.version;
                            clockCloudItem.progress = 0;
                            AppHelper.onCloudDialInstalled(clockCloudItem, false);
                        }
                    }
                    if (upgradeListener != null) {
                        upgradeListener.onCanceled();
                    }
                    UpgradeObserver.getInstance().notifyCanceled();
                }

                @Override
                public void onFailed(int code) {
                    setConnectEnabled(false);
                    ClockFaceItem clockFace = UpgradeObserver.clockFace;
                    if (clockFace != null) {
                        DialCloudBean clockCloudItem = clockFace.clockCloudItem;
                        if (clockCloudItem != null) {
                            clockCloudItem.installVer = clockCloudItem.version;
                            clockCloudItem.progress = 0;
                            AppHelper.onCloudDialInstalled(clockCloudItem, false);
                        }
                    }
                    if (upgradeListener != null) {
                        upgradeListener.onFailed(code);
                    }
                    UpgradeObserver.getInstance().notifyFailed(code);
                }

                @Override
                public void onFileError() {
                    setConnectEnabled(false);
                    if (upgradeListener != null) {
                        upgradeListener.onFileError();
                    }
                    UpgradeObserver.getInstance().notifyFileError();
                }

                @Override
                public void onProgress(int progress) {
                    if (upgradeListener != null) {
                        upgradeListener.onProgress(progress);
                    }
                    UpgradeObserver.getInstance().notifyProgress(progress);
                }

                @Override
                public void onStart() {
                    setConnectEnabled(true);
                    if (upgradeListener != null) {
                        upgradeListener.onStart();
                    }
                    UpgradeObserver.getInstance().notifyStart();
                }

                @Override
                public void onSuccess() {
                    setConnectEnabled(false);
                    // After a successful upload, the dial is applied through
                    // DeviceFacade.setClockDial with checkCloudFileThenPush false and no callback.
                    bean.checkCloudFileThenPush = false;
                    DeviceFacade.setClockDial(bean, null);
                    ClockFaceItem clockFace = UpgradeObserver.clockFace;
                    if (clockFace != null) {
                        DialCloudBean clockCloudItem = clockFace.clockCloudItem;
                        if (clockCloudItem != null) {
                            clockCloudItem.installVer = clockCloudItem.version;
                            clockCloudItem.progress = 0;
                            AppHelper.onCloudDialInstalled(clockCloudItem, true);
                        }
                    }
                    if (upgradeListener != null) {
                        upgradeListener.onSuccess();
                    }
                    UpgradeObserver.getInstance().notifySuccess();
                }
            });
        }
    }


    @Override
    public void setDeviceUseInfo(DeviceUseInfo useInfo, NamedIntCallback cb) {
        // A null info returns silently without calling cb.
        if (useInfo == null) {
            return;
        }

        if (this.checkConnected(cb)) {
            if (auxDevice != null) {
                auxDevice.setDeviceUseInfo(useInfo, cb);
                // After the use info is sent, the time format is forced to 24-hour with no
                // callback; the inner check repeats the connection test without reporting to
                // anyone.
                if (this.checkConnected(null)) {
                    if (auxDevice != null) {
                        auxDevice.setTimeFormat2(true, null);
                    }

                }
            }
        } else {
            // Offline, only the need-modify flag is raised; useInfo itself is not cached here.
            DeviceSetCache.setIsNeedModifyDeviceParam(true);
        }

    }

    @Override
    public void buildWallpaper(BuildWallpaperBean bean, ResultCallback<String> callback) {
        // Goes to the connection delegate; with none, the callback is never called.
        if (currentDevice != null) {
            currentDevice.buildWallpaper(bean, callback);
        }
    }

    /**
     * Reads only ConnectCache, so the answer is the cached connection state. On false, a non-null
     * cb gets onNamedValue(0, ""). Callers passing null stay silent, which is why some setters
     * report nothing offline.
     */
    public final boolean checkConnected(NamedIntCallback cb) {
        if (ConnectCache.isConnected()) {
            return true;
        } else {
            if (cb != null) {
                cb.onNamedValue(0, "");
            }

            return false;
        }
    }
}
