/*
 * Central point that records each device's latest connection status and passes it on to registered
 * listeners. notifyCallBackForDevice writes the status into the cached jump-bind device and into
 * an in-memory map keyed by device address. It then persists the status through a DeviceBindTask
 * run asynchronously. Once that task calls back, it waits one second and notifies the listeners,
 * then the caller, on the main thread. getConnectStatus answers from the map and treats unknown
 * devices as 7002. notifyAllCallBack instead rewrites the stored status of all of the user's jump
 * devices without touching the map or the listeners.
 */
package com.hb.devices.machine.conn;

import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.machine.cache.MachineCache;
import com.hb.devices.po.DeviceInfoEntry;

import app.action.ActionSource;
import app.action.ActionTask;
import app.action.MainThreadCallback;
import app.common.CommonUtil;
import app.log.AppLogger;
import app.device6.StringUtils;
import device.callback.ResultCallback;
import app.activity.sync.DeviceBindTask;
import app.activity.sync.DeviceInfoManager;
import app.activity.sync.DeviceListSaveAction;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/*
 *    收到连接的状态，这里做分发处理
 * */
public class MultipleConnObserve {
    private static MultipleConnObserve observe;
    /**
     * Plain LinkedList with no locking; dispatch iterates over it on the main thread.
     */
    List<OnMultipleConnListener> listenerList = new LinkedList<>();
    /**
     * Holds the last HbBleDevice object reported for each address; a new report replaces the
     * previous entry.
     */
    private Map<String, HbBleDevice> deviceMap = new LinkedHashMap<>();

    private MultipleConnObserve() {
        listenerList.clear();
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized MultipleConnObserve getInstance() {
        if (observe == null) {
            observe = new MultipleConnObserve();
        }
        return observe;
    }

    /**
     * 清空当前的连接状态
     */
    public void clearStatus() {
        if (deviceMap != null) {
            deviceMap.clear();
        }
    }

    /**
     * 获取当前的连接状态，如果为null，表示连接断开
     */
    public int getConnectStatus(HbBleDevice deviceInfo) {
        // deviceInfo must be non-null. An address that was never reported, or was removed by
        // clearStatus, reads as 7002.
        HbBleDevice baseInfo = deviceMap.get(deviceInfo.deviceAddress);//获取设备的连接状态
        return baseInfo == null ? 7002 : baseInfo.connStatus;
    }

    /**
     * 添加监听
     */
    public void addConnectListener(OnMultipleConnListener listener) {
        // Adding the same listener a second time is ignored.
        if (listenerList != null && !listenerList.contains(listener)) {
            listenerList.add(listener);
        }
    }

    /**
     * 移除监听
     */
    public void removeConnectListener(OnMultipleConnListener listener) {
        if (listenerList != null) {
            listenerList.remove(listener);
        }
    }

    /**
     * 通知连接的时候的状态
     *
     * @param deviceInfo 设备
     * @param status     连接状态
     */
    public void notifyCallBackForDevice(final HbBleDevice deviceInfo, final int status,final ResultCallback<Boolean> listener) {
        if (deviceInfo == null || StringUtils.isEmptyString(deviceInfo.deviceAddress)) {
            return;
        }
        //更新跳转绑定保存的设备状态
        HbBleDevice bleDevice = MachineCache.getBindJumpDevice();
        bleDevice.connStatus = status;
        MachineCache.saveBindJumpDevice(bleDevice);


        //更新连接状态
        deviceInfo.connStatus = status;
        deviceMap.put(deviceInfo.deviceAddress, deviceInfo);

        //更新连接的状态
        final String uId = DeviceCache.getUserId();
        //该操作在工作线程中执行
        DeviceBindTask bindTask = new DeviceBindTask(DeviceInfoManager.getInstance(), uId, deviceInfo, status, new ResultCallback<Boolean>() {
            @Override
            public void onResult(final Boolean aBoolean) {
                //主线程中运行
                CommonUtil.runDelayedSeconds(1, new ActionTask() {
                    @Override
                    public void doAction(final ActionSource source) {
                        source.subscribe(new MainThreadCallback() {
                            @Override
                            public void runMainThread() {
                                // notify event
                                if (listenerList != null) {
                                    for (OnMultipleConnListener listener : listenerList) {
                                        listener.setMultipleStatus(deviceInfo,status);
                                    }
                                    //监听通知
                                }
                                // finish result
                                if (null != listener) {
                                    // The caller is told true whatever the database task returned
                                    // in aBoolean.
                                    listener.onResult(true);
                                }
                            }
                        });
                    }
                });
            }
        });
        AppLogger.logJson("跳绳---更新数据库设备状态---uId: "+uId+", status:"+status, deviceInfo, false);
        CommonUtil.runAsyncFlow(DeviceInfoManager.class, bindTask);
    }

    //通知退出的时候
    public void notifyAllCallBack(final int status) {
        //查询当前所有的已经绑定的
        DeviceInfoManager.getInstance().queryJumpDevices(DeviceCache.getUserId(), new ResultCallback<List<DeviceInfoEntry>>() {
            @Override
            public void onResult(final List<DeviceInfoEntry> list) {
                //这里更改所有的设备状态
                if (CommonUtil.isNotEmptyList(list)) {
                    for (DeviceInfoEntry infoEntry : list) {
                        // Only the stored entries change; deviceMap and the listeners are not
                        // updated.
                        infoEntry.status = status;
                    }
                    CommonUtil.runAsyncFlow(DeviceInfoManager.class, new DeviceListSaveAction(DeviceInfoManager.getInstance(), list));
                }
            }
        });
    }
}
