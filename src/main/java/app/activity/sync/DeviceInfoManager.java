/*
 * Keeps the local device table in step with binding changes. Each public method runs its DAO calls
 * off the caller's thread and reports back through a ResultCallback, most of them by subscribing a
 * MainThreadCallback on the ActionSource. All database access goes through the inherited
 * getDeviceDb, and when it returns null several methods skip the callback altogether. Binding
 * writes finish with unbindOtherDevices and the jump device type list. Info updates also post an
 * UpdateDeviceInfoEvent and re-read the row through queryDevice.
 */
package app.activity.sync;

import org.greenrobot.eventbus.EventBus;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.event.UpdateDeviceInfoEvent;
import com.hb.devices.po.DeviceInfoEntry;
import com.brirenia.common.bean.SelroVikType;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.ble.scan.DeviceHelper;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.log.AppLogger;
import app.sync.device.DeviceInfoCallback;
import app.sync.device.HealthSyncHelper;
import device.callback.ResultCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class DeviceInfoManager extends MedalBase {

    /**
     * Lazily created by getInstance, whose synchronized modifier stops two threads from building
     * separate instances.
     */
    public static DeviceInfoManager instance;
    /**
     * Serialises the body of updateDeviceInfoInternal's background task, so two info updates don't
     * interleave their write, event and re-query.
     */
    public static final Object lock = new Object();

    public synchronized static DeviceInfoManager getInstance() {
        if (instance == null) {
            instance = new DeviceInfoManager();
        }
        return instance;
    }

    /**
     * 删除本地设备
     */
    public void deleteLocalDevice(final String uId, final String bindMac, final ResultCallback<Boolean> callback) {
        AppLogger.logInfo("删除本地设备---> uId: " + uId + " , bindMac: " + bindMac, false);
        // The callback fires with true whenever the database exists, even if no row matched; with
        // no database it never fires.
        CommonUtil.runAsyncFlow(DeviceInfoManager.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                if (getDeviceDb() != null) {
                    getDeviceDb().deviceInfoDao().deleteDevice(uId, bindMac);
                    // After the delete, the first remaining bound device, if any, becomes the
                    // selection in DeviceCache; when none remain, the cached selection is left as
                    // it was.
                    List<DeviceInfoEntry> list = getDeviceDb().deviceInfoDao().getCurrentBindDevices(uId);
                    if (CommonUtil.isNotEmptyList(list)) {
                        HbBleDevice mBoundDeviceInfo = new HbBleDevice();
                        DeviceInfoEntry bindDevice = list.get(0);
                        mBoundDeviceInfo.connStatus = bindDevice.status;
                        mBoundDeviceInfo.deviceAddress = bindDevice.d_mac;
                        mBoundDeviceInfo.deviceType = bindDevice.d_type;
                        mBoundDeviceInfo.deviceName = bindDevice.d_name;
                        DeviceCache.setDeviceFragmentSelectInfo(mBoundDeviceInfo);
                    }
                    AppLogger.logInfo("删除本地设备-执行回调--> uId: " + uId + " , bindMac: " + bindMac, false);
                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 查询设备
     */
    public void queryDevice(final String uId, final String bindMac, final ResultCallback<DeviceInfoEntry> callback) {
        CommonUtil.runAsyncFlow(DeviceInfoManager.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                if (getDeviceDb() != null) {
                    // The entry from findByUidAndMac is passed to the callback unchanged, so
                    // callers get whatever the DAO returns for a missing row.
                    final DeviceInfoEntry entry = getDeviceDb().deviceInfoDao().findByUidAndMac(uId, bindMac);
                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (null != callback) {
                                callback.onResult(entry);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 需要掉跳绳服务的设备
     */
    public void queryJumpDevices(final String uId, final ResultCallback<List<DeviceInfoEntry>> callback) {
        CommonUtil.runAsyncFlow(DeviceInfoManager.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                if (getDeviceDb() != null) {
                    // Filters this user's devices by the type list from
                    // SelroVikType.getJumpDeviceTypeList.
                    final List<DeviceInfoEntry> result = getDeviceDb().deviceInfoDao().getJumpDeviceList(uId, SelroVikType.getJumpDeviceTypeList());
                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (null != callback) {
                                callback.onResult(result);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 插入一个设备, 将之前绑定的设备强制解绑
     *
     * @param deviceEntry 要插入的已绑定设备
     */
    public void insertBoundDevice(final DeviceInfoEntry deviceEntry, final ResultCallback<Boolean> callback) {
        DeviceHelper.logObject("插入一条已绑定的设备----> ", deviceEntry, false);
        // An empty MAC aborts before any work, and the callback is never called.
        if (StringUtils.isEmpty(deviceEntry.d_mac)) {
            return;
        }
        // Uppercases the caller's entry in place, so aa:bb:cc becomes AA:BB:CC and the delete,
        // insert and unbind below all use the same form.
        deviceEntry.d_mac = deviceEntry.d_mac.toUpperCase();
        CommonUtil.runAsyncFlow(DeviceInfoManager.class, new ActionTask() {
            @Override
            public void doAction(ActionSource source) {
                if (getDeviceDb() != null) {
                    // Removes any existing row for this user and MAC before the insert.
                    getDeviceDb().deviceInfoDao().deleteDevice(deviceEntry.uId, deviceEntry.d_mac);
                    getDeviceDb().deviceInfoDao().insert(deviceEntry);
                    getDeviceDb().deviceInfoDao().unbindOtherDevices(deviceEntry.uId, deviceEntry.d_mac, SelroVikType.getJumpDeviceTypeList());
                    // Unlike the other methods, this callback runs directly on the background
                    // thread rather than through source.subscribe.
                    if (null != callback) {
                        callback.onResult(true);
                    }
                } else {
                    if (null != callback) {
                        callback.onResult(false);
                    }
                }
            }
        });
    }

    public void updateDeviceStatus(final String uId, final String bindMac, final int status, final ResultCallback<Boolean> callback) {
        AppLogger.logInfo("更新数据库设备状态---uId: " + uId + " , bindMac: " + bindMac + ", status:" + status, false);
        ActionTask actionTask = new ActionTask() {
            public void doAction(ActionSource source) {
                if (getDeviceDb() != null) {
                    // Stamps the row with the current time in epoch milliseconds as a string, then
                    // sets the status, then unbinds the other devices.
                    getDeviceDb().deviceInfoDao().updateDate(uId, bindMac, String.valueOf(new Date().getTime()));
                    getDeviceDb().deviceInfoDao().updateStatus(uId, bindMac, status);
                    getDeviceDb().deviceInfoDao().unbindOtherDevices(uId, bindMac, SelroVikType.getJumpDeviceTypeList());
                    source.subscribe(new MainThreadCallback() {
                        @Override
                        public void runMainThread() {
                            if (null != callback) {
                                callback.onResult(true);
                            }
                        }
                    });
                }
            }
        };
        CommonUtil.runAsyncFlow(DeviceInfoManager.class, actionTask);
    }

    /**
     * 更新当前绑定设备的信息
     */
    public void updateDeviceInfo(String deviceMac, int firmwareVersion, String firmwareVersionComm, String hardwareVersionComm, String deviceId, ResultCallback<Boolean> callback) {
        // Uses the bound device from DeviceCache. deviceMac is what the DAO update matches on,
        // while the cached device drives the event and the re-query.
        updateDeviceInfoInternal(DeviceCache.getBindDevice(), deviceMac, firmwareVersion, firmwareVersionComm, hardwareVersionComm, deviceId, callback);
    }

    public void updateDeviceInfoInternal(final HbBleDevice deviceInfo, final String mac, final int firmwareVersion, final String firmwareVersionComm, final String hardwareVersionComm, final String deviceId, final ResultCallback<Boolean> callback) {

        // Without a bound device or address nothing is scheduled, and the callback gets false at
        // once on the calling thread.
        if (deviceInfo != null && !StringUtils.isEmpty(deviceInfo.deviceAddress)) {
            ActionTask actionTask = new ActionTask() {
                @Override
                public void doAction(ActionSource source) {
                    synchronized (lock) {
                        if (getDeviceDb() != null) {
                            // Matches the row by the user id from DeviceCache rather than a
                            // passed-in one, and turns deviceId into an int with
                            // StringUtils.parseInt.
                            getDeviceDb().deviceInfoDao().updateDeviceInfo(DeviceCache.getUserId(), mac, firmwareVersion, firmwareVersionComm, hardwareVersionComm, StringUtils.parseInt(deviceId));

                            // Listeners receive the cached HbBleDevice object, not the updated
                            // database row.
                            EventBus.getDefault().post(new UpdateDeviceInfoEvent(deviceInfo));
                            AppLogger.logInfo("更新设备信息成功---> mac : " + mac + ", firmwareVersion: " + firmwareVersion + ", firmwareVersionCom: " + firmwareVersionComm + ", hardwareVersionCom : " + hardwareVersionComm + ", deviceId: " + deviceId, false);

                            if (deviceInfo != null && StringUtils.isNotEmpty(deviceInfo.deviceAddress)) {
                                // Re-reads the row as a separate async flow that
                                // DeviceInfoCallback receives later, so the true result below may
                                // reach the caller before that read finishes.
                                getInstance().queryDevice(DeviceCache.getUserId(), deviceInfo.deviceAddress, new DeviceInfoCallback(deviceInfo));
                            }
                            source.subscribe(new MainThreadCallback() {
                                @Override
                                public void runMainThread() {
                                    if (callback != null) {
                                        callback.onResult(true);
                                    }
                                }
                            });
                        } else {
                            // With no database, the callback receives false on the main thread.
                            source.subscribe(new MainThreadCallback() {
                                @Override
                                public void runMainThread() {
                                    if (callback != null) {
                                        callback.onResult(false);
                                    }
                                }
                            });
                        }
                    }
                }
            };
            CommonUtil.runAsyncFlow(DeviceInfoManager.class, actionTask);
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }

    }

}
