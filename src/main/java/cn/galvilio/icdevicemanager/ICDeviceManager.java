/*
 * Acts as the process-wide entry point of the SDK: public calls check their arguments on the
 * caller's thread, then hand the work to ICThreadManager's work thread, which builds publish
 * models and posts them through ICNotificationCenter to the worker, BLE and setting components.
 * Those components report back with upload events that reach this class through the two
 * subscriptions made in __Init__. The events are translated in onHandleBleUploadEvent and
 * onHandleWorkerEvent and delivered to the delegate on the main thread. bleState, isInitFinish,
 * connectedList, userInfo, userInfoList and scanDelegate are shared between the public calls and
 * the event handlers. Set the delegate before initMgrWithConfig; init completes only when the
 * first BLE state change arrives, and add, remove and upgrade requests made before that are
 * refused.
 */
package cn.galvilio.icdevicemanager;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.galvilio.icdevicemanager.callback.ICScanDeviceDelegate;
import cn.galvilio.icdevicemanager.common.ICCacheManager;
import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICConfigManager;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.common.ICThreadManager;
import cn.galvilio.icdevicemanager.manager.ble.ICBleHandler;
import cn.galvilio.icdevicemanager.manager.setting.ICSettingManagerImpl;
import cn.galvilio.icdevicemanager.manager.worker.ICWorkerManager;
import cn.galvilio.icdevicemanager.model.data.ICCoordData;
import cn.galvilio.icdevicemanager.model.data.ICKitchenScaleData;
import cn.galvilio.icdevicemanager.model.data.ICRulerData;
import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.data.ICWeightCenterData;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.data.ICWeightHistoryData;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.model.other.ICDeviceManagerConfig;
import cn.galvilio.icdevicemanager.notify.ICBaseEvent;
import cn.galvilio.icdevicemanager.notify.ICNotificationCenter;
import cn.galvilio.icdevicemanager.notify.ble.ICBlePublishEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.ICBleUploadEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePBaseModel;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePScanModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanDeviceModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUStateModel;
import cn.galvilio.icdevicemanager.notify.global.ICGPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;
import cn.galvilio.icdevicemanager.notify.worker.model.publish.ICWPBaseModel;
import cn.galvilio.icdevicemanager.notify.worker.model.publish.ICWPManagerDevicesModel;
import cn.galvilio.icdevicemanager.notify.worker.model.upload.ICWUDeviceOperateModel;
import cn.galvilio.icdevicemanager.notify.worker.model.upload.ICWUUploadDataExModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * SDK管理类
 *
 */
public class ICDeviceManager {

    //动态请求粗略定位权限
    public static final int REQUEST_ACCESS_COARSE_LOCATION = 1;

    /**
     * Tag passed as the first argument to every log call in this class, so its log lines can be
     * filtered together.
     */
    private final String MOUDLE_NAME = "ICDMGR";      //模块名
    /**
     * Receiver of device, state and data callbacks. Each handler reads this field into a local
     * when an event arrives, so queued main-thread tasks keep using the delegate seen at that
     * moment.
     */
    private ICDeviceManagerDelegate delegate = null;
    /**
     * Result of the last isSupportBLE check. __Init__ sets it before choosing its success or
     * failure path.
     */
    private boolean isSupportBLE = false;
    /**
     * MAC addresses already reported as connected, used to drop repeated connect and disconnect
     * reports. The set is created only on the BLE-supported path of __Init__ and is emptied
     * whenever the BLE state leaves PoweredOn.
     */
    private HashSet<String> connectedList;
    /**
     * Lazily created singleton. deInit sets it back to null, so the next shared() call builds a
     * fresh instance with default fields.
     */
    private static ICDeviceManager ____gsMgr;
    /**
     * Monitor used by shared() and by the public request methods, so a caller's argument checks
     * and its hand-off to the work thread are not interleaved with another caller's.
     */
    private static final Integer ___lock = 1;           //线程锁
    /**
     * Last user list accepted by setUserList. It is refilled in place, so the list object posted
     * in global events stays the same reference.
     */
    private List<ICUserInfo> userInfoList = new ArrayList<>();
    /**
     * Current user profile. __Init__ creates a default one if none exists, updateUserInfo replaces
     * it with a clone, and unit or mode changes reported by devices are written straight into it.
     */
    private ICUserInfo userInfo;
    /**
     * Becomes true only when the first BLE state change arrives after init, not when __Init__
     * returns. addDevices, removeDevices and the upgrade calls check it on the work thread.
     */
    private boolean isInitFinish = false;
    /**
     * Starts as PoweredOff and is set to Unknown during init, so that the first real state report
     * counts as a change and completes init.
     */
    private ICConstant.ICBleState bleState = ICConstant.ICBleState.ICBleStatePoweredOff;
    /**
     * Set at the start of __Init__ and cleared only by deInit. While it is set, further init calls
     * are logged and ignored, even if the earlier init failed.
     */
    private boolean _isCallInit = false;

    /**
     * Non-null only while a scan started by scanDevice is active. Scan results are dropped while
     * it is null.
     */
    private ICScanDeviceDelegate scanDelegate;

    /**
     * Creates the instance under ___lock, so two threads making the first call at the same time
     * still get one shared object.
     */
    public static ICDeviceManager shared() {
        synchronized (___lock) {
            if (____gsMgr == null) {
                ____gsMgr = new ICDeviceManager();
            }
            return ____gsMgr;
        }
    }

    //暂无实现
    private void initAppNotify() {

    }

    //构建发出SDK事件
    private void postWorkerEvent(ICWPublishEvent.ICWPublishEventType pubType, ICDevice device, ICWPBaseModel model) {
        // All callers in this class pass a null device; the affected devices travel inside the
        // model instead.
        ICNotificationCenter.post(ICWPublishEvent.create(pubType, device, model));
    }

    //构建发出BLE事件
    private void postBleEvent(ICBlePublishEvent.ICBlePublishEventType pubType, ICBlePBaseModel model) {
        // BLE publish events carry no device, only the model such as the scan service list.
        ICNotificationCenter.post(ICBlePublishEvent.create(pubType, null, model));
    }

    //构建发出Global事件
    private void postGlobalEvent(ICGPublishEvent.ICGPublishEventType pubType, Object model) {
        // Global events carry the user profile or the user list to the other components.
        ICGPublishEvent event = ICGPublishEvent.create(pubType, model);
        event.model = model;
        ICNotificationCenter.post(event);
    }

    // 结果回调，切换到主线程中进行
    private void callDelegateInMainThread(ICThreadManager.ICThreadTask task) {
        // Tasks are dropped when no delegate is set, so device callbacks issued before setDelegate
        // are lost, not queued.
        if (delegate != null && task != null) {
            runInMainThread(task);
        }
    }

    //构建系统参数
    private void handleConfig(ICDeviceManagerConfig config) {
        // 内核参数设定
        ICConfigManager.shared().setContext(config.context);
        // Copies the fill-ADC flag into the shared config manager, where the other components can
        // read it.
        ICConfigManager.shared().is_fill_adc = config.is_fill_adc;
    }

    //回到主线程执行任务
    private void runInMainThread(ICThreadManager.ICThreadTask task) {
        // Single point where tasks are handed to the main thread; the delegate-checking and
        // non-checking paths both end here.
        ICThreadManager.shared().runOnMainThread(task);
    }

    /**
     * Runs on the work thread, queued by initMgrWithConfig. It sets up notifications, config and
     * logging, checks BLE support, and on success subscribes to upload events and starts the
     * components. The success callback is deferred until the first BLE state event.
     */
    private void __Init__(ICDeviceManagerConfig config) {
        // Second and later calls are ignored until deInit clears the flag.
        if (_isCallInit == true) {
            ICLoggerHandler.logInfo(MOUDLE_NAME, "repeat init sdk");
            return;
        }
        if (isInitFinish) {
            ICLoggerHandler.logWarn(MOUDLE_NAME, "SDK already Init Finish!");
            return;
        }
        _isCallInit = true;
        // The notification center must exist before the subscriptions below and before any
        // component posts to it.
        ICNotificationCenter.initCenter();
        // Snapshot used only by the failure callback below; success is reported later with the
        // delegate current at that time.
        final ICDeviceManagerDelegate tempDelegate = delegate;
        handleConfig(config);
        // Logging is initialised after handleConfig, so the config manager already holds the
        // context when the first log line is written.
        ICLoggerHandler.Init(config.context);
        ICLoggerHandler.logInfo(MOUDLE_NAME, "SDK Version:" + version());

        // Reads the context that handleConfig just stored, so the order of these two steps
        // matters.
        isSupportBLE = isSupportBLE(ICConfigManager.shared().getContext());
        if (isSupportBLE == false) {
            ICLoggerHandler.logError(MOUDLE_NAME, "don't support ble");
            // Failure path: onInitFinish(false) is posted, isInitFinish stays false and
            // _isCallInit stays true, so a retry needs deInit first.
            ICThreadManager.shared().runOnMainThread(new ICThreadManager.ICThreadTask() {
                @Override
                public void onRun() {
                    if (tempDelegate != null) {
                        tempDelegate.onInitFinish(false);
                    }
                }
            });
        } else {
            ArrayList<String> services = new ArrayList<>();
            // The two service UUIDs are stored in the config manager for the other components to
            // read.
            services.add("0000FFB0-0000-1000-8000-00805F9B34FB");
            services.add("0000FEB0-0000-1000-8000-00805F9B34FB");
            ICConfigManager.shared().setServices(services);
            // A fresh empty set on every successful init; the connected-state bookkeeping starts
            // from nothing.
            connectedList = new HashSet<>();
            //APP参数
            {
                // Keeps a profile already present and creates a default only when none exists.
                if (userInfo == null) {
                    userInfo = new ICUserInfo();
                }

                // Every BLE upload event, meaning adapter state and scan results, is routed to
                // onHandleBleUploadEvent.
                ICNotificationCenter.subscribe(ICBleUploadEvent.class, new ICNotificationCenter.ICNotificationCallBack() {
                    @Override
                    public void onNotificationCallBack(ICBaseEvent event) {
                        onHandleBleUploadEvent((ICBleUploadEvent) event);
                    }
                });

                // Every worker upload event, meaning connections, measurements and operation
                // results, is routed to onHandleWorkerEvent.
                ICNotificationCenter.subscribe(ICWUploadEvent.class, new ICNotificationCenter.ICNotificationCallBack() {
                    @Override
                    public void onNotificationCallBack(ICBaseEvent event) {
                        onHandleWorkerEvent((ICWUploadEvent) event);
                    }
                });
            }

            initAppNotify();

            // Unknown never equals a real reported state, so the first state event is always
            // treated as a change and ends init.
            bleState = ICConstant.ICBleState.ICBleStateUnknown;
            this.isInitFinish = false;
            ICNotificationCenter.initCenter();
            // The setting, worker and BLE singletons are obtained only after both subscriptions
            // are in place.
            ICSettingManagerImpl.shared();
            ICWorkerManager.shared();
            ICBleHandler.shared();

            // Hands the current profile and then the user list to the components just started.
            postGlobalEvent(ICGPublishEvent.ICGPublishEventType.ICGPublishEventTypeUpdateUserInfo, userInfo);
            postGlobalEvent(ICGPublishEvent.ICGPublishEventType.ICGPublishEventTypeUpdateUserInfoList, userInfoList);

            ICLoggerHandler.logInfo(MOUDLE_NAME, "SDK Init Finish!");
        }
    }

    //处理后台蓝牙事件
    private void onHandleBleUploadEvent(ICBleUploadEvent bleEvent) {
        // Snapshot of the delegate so that every task queued by this event uses the same receiver.
        final ICDeviceManagerDelegate tempDelegate = delegate;
        switch (bleEvent.type) {
            // ble state change
            case ICBleUploadEventTypeStateChanged:
                ICBleUStateModel smodel = (ICBleUStateModel) bleEvent.model;
                // A repeated report of the same state produces no callbacks at all.
                if (bleState == smodel.state) {
                    break;
                }
                bleState = smodel.state;
                // Leaving PoweredOn forgets every connection, so each device's next Connected
                // event is reported again.
                if (bleState != ICConstant.ICBleState.ICBleStatePoweredOn) {
                    connectedList.clear();
                }
                // The first state change after init completes it, whatever the state is. For
                // example, a first report of PoweredOff still gives onInitFinish(true), followed
                // by onBleState(PoweredOff).
                if (!isInitFinish) {
                    ICLoggerHandler.logInfo(MOUDLE_NAME, "callback sdk init state=1");
                    isInitFinish = true;
                    ICThreadManager.shared().runOnMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            if (tempDelegate != null) {
                                tempDelegate.onInitFinish(true);
                            }
                        }
                    });
                }
                ICLoggerHandler.logInfo(MOUDLE_NAME, "callback ble state=%s", bleState);
                // Final copy so the queued task reports this event's state, even if another change
                // updates bleState before the task runs.
                final ICConstant.ICBleState curBleState = bleState;
                ICThreadManager.shared().runOnMainThread(new ICThreadManager.ICThreadTask() {
                    @Override
                    public void onRun() {
                        if (tempDelegate != null) {
                            tempDelegate.onBleState(curBleState);
                        }
                    }
                });
                break;
            // scan result
            case ICBleUploadEventTypeScanDevice:
                ICBleUScanDeviceModel model = (ICBleUScanDeviceModel) bleEvent.model;
                if (model == null) {
                    break;
                }
                // Results that arrive when no scan is active, for example after stopScan, are
                // dropped here.
                if (scanDelegate == null) {
                    break;
                }
                final ICScanDeviceInfo scanModel = new ICScanDeviceInfo();
                scanModel.setName(model.broadcastName);
                scanModel.setRssi(model.rssi);
                scanModel.setMacAddr(model.macAddr);
                scanModel.setServices(model.services);
                scanModel.setType(model.type);
                scanModel.setCommunicationType(model.communication_type);
                // Starts from the default subtype and refines it from the numeric subtype code. A
                // ruler with code 3 becomes Height; a fat scale with 4 or 6 becomes
                // EightElectrode, with 8 EightElectrode2, with 10 ScaleDual; any other code keeps
                // Default.
                scanModel.setSubType(ICConstant.ICDeviceSubType.ICDeviceSubTypeDefault);
                if (model.type == ICConstant.ICDeviceType.ICDeviceTypeRuler) {
                    //height ruler
                    if (model.deviceSubType == 3) {
                        scanModel.setSubType(ICConstant.ICDeviceSubType.ICDeviceSubTypeHeight);
                    }
                } else if (model.type == ICConstant.ICDeviceType.ICDeviceTypeFatScale || model.type == ICConstant.ICDeviceType.ICDeviceTypeWeightScale || model.type == ICConstant.ICDeviceType.ICDeviceTypeFatScaleWithTemperature) {
                    if (model.deviceSubType == 4 || model.deviceSubType == 6) {
                        scanModel.setSubType(ICConstant.ICDeviceSubType.ICDeviceSubTypeEightElectrode);
                    } else if (model.deviceSubType == 8) {
                        scanModel.setSubType(ICConstant.ICDeviceSubType.ICDeviceSubTypeEightElectrode2);
                    } else if (model.deviceSubType == 10) {
                        scanModel.setSubType(ICConstant.ICDeviceSubType.ICDeviceSubTypeScaleDual);
                    }
                }
                // Snapshot of the scan delegate, so a result already accepted here is still
                // delivered if stopScan clears the field before the task runs.
                final ICScanDeviceDelegate tempDelegate2 = scanDelegate;
                ICThreadManager.shared().runOnMainThread(new ICThreadManager.ICThreadTask() {


                    @Override
                    public void onRun() {

                        if (tempDelegate2 != null) {
                            tempDelegate2.onScanResult(scanModel);
                        }
                    }
                });
                break;
            // unknown
            default:
                break;
        }
    }

    //处理上传事件
    private void onHandleWorkerEvent(ICWUploadEvent wEvent) {
        // The device comes from the event; the delegate is read into a local once for every task
        // this event queues.
        final ICDevice device = wEvent.device;
        final ICDeviceManagerDelegate tempDelegate = delegate;
        switch (wEvent.type) {
            // connnect state
            case ICWUploadEventTypeConnected:
                // Connections are deduplicated by MAC. A second Connected event for the same
                // address produces no callback until a Disconnected event or a BLE power loss
                // removes it.
                if (!connectedList.contains(device.getMacAddr())) {
                    ICLoggerHandler.logInfo(MOUDLE_NAME, "callback %s connected", device.getMacAddr());
                    connectedList.add(device.getMacAddr());
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onDeviceConnectionChanged(device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected);
                        }
                    });
                }
                break;
            // disconnect
            case ICWUploadEventTypeDisConnected:
                // A disconnect is reported only for an address previously reported as connected.
                if (connectedList.contains(device.getMacAddr())) {
                    connectedList.remove(device.getMacAddr());
                    ICLoggerHandler.logInfo(MOUDLE_NAME, "callback %s disconnected", device.getMacAddr());
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onDeviceConnectionChanged(device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected);
                        }
                    });
                }
                break;
            // 设备信息
            case ICWUploadEventTypeUploadDeviceInfo:

                // The model is cast to ICDeviceInfo only inside the task, on the main thread.
                callDelegateInMainThread(new ICThreadManager.ICThreadTask() {
                    @Override
                    public void onRun() {
                        tempDelegate.onReceiveDeviceInfo(device, (ICDeviceInfo) wEvent.model);
                    }
                });
                break;
            // 用户称重上传数据返回结果
            case ICWUploadEventTypeUploadData:
                // A data event without a model is ignored.
                if (wEvent.model == null) {
                    break;
                }
                //体重数据上传
                if (wEvent.model instanceof ICWeightData) {

                    final ICWeightData weightData = (ICWeightData) wEvent.model;


                    // A stabilized reading with no impedance list gets one built from the single
                    // fields. Electrode 4 gives [imp]; electrode 8 gives [imp, imp2, imp3, imp4,
                    // imp5]. Unstabilized readings are passed on untouched.
                    if (weightData.isStabilized) {
                        if (weightData.impendences == null || weightData.impendences.size() == 0) {

                            weightData.impendences = new ArrayList<>();
                            weightData.impendences.add(weightData.imp);

                            if (weightData.electrode == 8) {
                                weightData.impendences.add(weightData.imp2);
                                weightData.impendences.add(weightData.imp3);
                                weightData.impendences.add(weightData.imp4);
                                weightData.impendences.add(weightData.imp5);
                            }
                        }
                    }

                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {
                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveWeightData(device, weightData);
                        }
                    });


                } else if (wEvent.model instanceof ICRulerData) {
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveRulerData(device, (ICRulerData) wEvent.model);
                        }
                    });
                } else if (wEvent.model instanceof ICCoordData) {
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveCoordData(device, (ICCoordData) wEvent.model);
                        }
                    });
                } else if (wEvent.model instanceof ICKitchenScaleData) {
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveKitchenScaleData(device, (ICKitchenScaleData) wEvent.model);
                        }
                    });
                } else if (wEvent.model instanceof ICSkipData) {
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveSkipData(device, (ICSkipData) wEvent.model);
                        }
                    });
                } else if (wEvent.model instanceof Integer) {

                    // A bare Integer model is a kitchen-scale unit code, converted to the enum on
                    // the work thread before the callback is queued.
                    final ICConstant.ICKitchenScaleUnit unit = ICConstant.ICKitchenScaleUnit.value((Integer) wEvent.model);
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveKitchenScaleUnitChanged(device, unit);
                        }
                    });
                } else if (wEvent.model instanceof Map) {

                    // Map models carry a numeric "type" key. 1 is a weight unit code, 2 a ruler
                    // unit, 3 a ruler mode, 4 skip battery, 5 upgrade progress, 10 a Wi-Fi config
                    // state and 0x100000 debug text. Any other type is dropped.
                    Map data = (Map) wEvent.model;
                    Integer type = (Integer) data.get("type");

                    if (type == 1) {
                        // The weight unit arrives as an int code and is converted with valueOf;
                        // the ruler unit and ruler mode below already arrive as enum objects.
                        final ICConstant.ICWeightUnit unit = ICConstant.ICWeightUnit.valueOf(((Integer) (data.get("unit"))).intValue());

                        // The stored profile is updated on the work thread before the callback,
                        // but it is not published again as a global event here.
                        userInfo.weightUnit = unit;

                        callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                            @Override
                            public void onRun() {
                                tempDelegate.onReceiveWeightUnitChanged(device, unit);
                            }
                        });
                    } else if (type == 2) {
                        final ICConstant.ICRulerUnit unit = (ICConstant.ICRulerUnit) (data.get("unit"));

                        userInfo.rulerUnit = unit;
                        callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                            @Override
                            public void onRun() {
                                tempDelegate.onReceiveRulerUnitChanged(device, unit);
                            }
                        });
                    } else if (type == 3) {
                        final ICConstant.ICRulerMeasureMode unit = (ICConstant.ICRulerMeasureMode) (data.get("mode"));

                        userInfo.rulerMode = unit;

                        callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                            @Override
                            public void onRun() {
                                tempDelegate.onReceiveRulerMeasureModeChanged(device, unit);
                            }
                        });
                    } else if (type == 4) {
                        // Battery level is read from the "battery" entry and passed to the
                        // skip-battery callback.
                        final int battery = (Integer) data.get("battery");
                        callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                            @Override
                            public void onRun() {
                                tempDelegate.onReceiveSkipBattery(device, battery);
                            }
                        });
                    } else if (type == 5) {
                        // Status already arrives as an enum; percent is unboxed from the "percent"
                        // entry.
                        final ICConstant.ICUpgradeStatus status = (ICConstant.ICUpgradeStatus) ((data.get("status")));
                        final int percent = (Integer) data.get("percent");
                        callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                            @Override
                            public void onRun() {
                                tempDelegate.onReceiveUpgradePercent(device, status, percent);
                            }
                        });
                    } else if (type == 10) {
                        int modelState = (Integer) data.get("state");
                        // Default is Fail. Codes 0 to 5 map to Success, WifiConnecting,
                        // ServerConnecting, WifiConnectFail, ServerConnectFail and PasswordFail;
                        // for example 3 gives WifiConnectFail and 7 falls back to Fail.
                        ICConstant.ICConfigWifiState state = ICConstant.ICConfigWifiState.ICConfigWifiStateFail;
                        switch (modelState) {
                            case 0:
                                state = ICConstant.ICConfigWifiState.ICConfigWifiStateSuccess;
                                break;
                            case 1:
                                state = ICConstant.ICConfigWifiState.ICConfigWifiStateWifiConnecting;
                                break;
                            case 2:
                                state = ICConstant.ICConfigWifiState.ICConfigWifiStateServerConnecting;
                                break;
                            case 3:
                                state = ICConstant.ICConfigWifiState.ICConfigWifiStateWifiConnectFail;
                                break;
                            case 4:
                                state = ICConstant.ICConfigWifiState.ICConfigWifiStateServerConnectFail;
                                break;
                            case 5:
                                state = ICConstant.ICConfigWifiState.ICConfigWifiStatePasswordFail;
                                break;
                            default:
                                break;
                        }
                        final ICConstant.ICConfigWifiState finalMstate = state;
                        callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                            @Override
                            public void onRun() {
                                tempDelegate.onReceiveConfigWifiResult(device, finalMstate);
                            }
                        });
                    } else if (type == 0x100000) {

                        // The debug payload is passed through as text, together with the same type
                        // constant.
                        final String datac = (String) data.get("data");

                        callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                            @Override
                            public void onRun() {
                                tempDelegate.onReceiveDebugData(device, 0x100000, datac);
                            }
                        });
                    }

                } else if (wEvent.model instanceof ICWeightCenterData) {
                    final ICWeightCenterData centerModel = (ICWeightCenterData) wEvent.model;
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveWeightCenterData(device, centerModel);
                        }
                    });
                } else if (wEvent.model instanceof ICWeightHistoryData) {
                    // History data received as live data gets the same impedance list fill without
                    // any stabilization check, and goes to the history callback.
                    final ICWeightHistoryData weightData = (ICWeightHistoryData) wEvent.model;
                    if (weightData.impendences == null || weightData.impendences.size() == 0) {
                        weightData.impendences = new ArrayList<>();
                        weightData.impendences.add(weightData.imp);
                        if (weightData.electrode == 8) {
                            weightData.impendences.add(weightData.imp2);
                            weightData.impendences.add(weightData.imp3);
                            weightData.impendences.add(weightData.imp4);
                            weightData.impendences.add(weightData.imp5);
                        }
                    }
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveWeightHistoryData(device, weightData);
                        }
                    });
                }
                break;
            // device operate / add device result
            case ICWUploadEventTypeDeviceOperate:
                // Results of add and remove requests. The callbacks carried in the operate model
                // are run through runInMainThread, not callDelegateInMainThread, so they fire even
                // when no delegate is set. addCallback is checked first.
                ICWUDeviceOperateModel model = (ICWUDeviceOperateModel) wEvent.model;
                if (model.addCallback != null) {
                    ICLoggerHandler.logInfo(MOUDLE_NAME, "add device result, mac=%s, state=%s", device.getMacAddr(), model.addCode);
                    runInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            model.addCallback.onCallBack(device, model.addCode);
                        }
                    });
                } else if (model.removeCallback != null) {
                    ICLoggerHandler.logInfo(MOUDLE_NAME, "remove device result, mac=%s, state=%s", device.getMacAddr(), model.removeCode);
                    runInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            model.removeCallback.onCallBack(device, model.removeCode);
                        }
                    });
                }
                break;
            // Stored readings read back from a device: weight, ruler and skip history each go to
            // their own history callback.
            case ICWUploadEventTypeUploadHistoryData:
                if (wEvent.model == null) {
                    break;
                }

                if (wEvent.model instanceof ICWeightHistoryData) {
                    final ICWeightHistoryData weightData = (ICWeightHistoryData) wEvent.model;

                    // Same impedance list fill as for live history data: [imp] for one electrode
                    // set, five entries when electrode is 8.
                    if (weightData.impendences == null || weightData.impendences.size() == 0) {
                        weightData.impendences = new ArrayList<>();
                        weightData.impendences.add(weightData.imp);
                        if (weightData.electrode == 8) {
                            weightData.impendences.add(weightData.imp2);
                            weightData.impendences.add(weightData.imp3);
                            weightData.impendences.add(weightData.imp4);
                            weightData.impendences.add(weightData.imp5);
                        }
                    }

                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveWeightHistoryData(device, weightData);
                        }
                    });
                }
                if (wEvent.model instanceof ICRulerData) {
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveRulerHistoryData(device, (ICRulerData) wEvent.model);
                        }
                    });
                } else if (wEvent.model instanceof ICSkipData) {
                    callDelegateInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            tempDelegate.onReceiveHistorySkipData(device, (ICSkipData) wEvent.model);
                        }
                    });
                }

                break;
            // Step-by-step measurement events carry a step and a payload of any type. The payload
            // is forwarded as a plain Object.
            case ICWUploadEventTypeUploadDataEx:
                if (wEvent.model == null) {
                    break;
                }

                ICWUUploadDataExModel exModel = (ICWUUploadDataExModel) wEvent.model;

                final ICConstant.ICMeasureStep step = exModel.step;
                // The same object is later forwarded, so the impedance list filled below is
                // visible to the delegate.
                final Object data = exModel.model;

                if (exModel.model instanceof ICWeightData) {

                    final ICWeightData weightData = (ICWeightData) exModel.model;

                    // The impedance fill happens only for stabilized weight data at the AdcResult
                    // or CalveNexOver step; other steps are forwarded as they are.
                    if (weightData.isStabilized && (step == ICConstant.ICMeasureStep.ICMeasureStepAdcResult || step == ICConstant.ICMeasureStep.ICMeasureCalveNexOver)) {

                        if (weightData.impendences == null || weightData.impendences.size() == 0) {
                            weightData.impendences = new ArrayList<>();
                            weightData.impendences.add(weightData.imp);

                            if (weightData.electrode == 8) {
                                weightData.impendences.add(weightData.imp2);
                                weightData.impendences.add(weightData.imp3);
                                weightData.impendences.add(weightData.imp4);
                                weightData.impendences.add(weightData.imp5);
                            }
                        }

                    }
                }

                callDelegateInMainThread(new ICThreadManager.ICThreadTask() {
                    @Override
                    public void onRun() {
                        tempDelegate.onReceiveMeasureStepData(device, step, data);
                    }
                });

                break;
            // other
            default:
                break;
        }
    }

    /**
     * Returns at once. The lock covers only the hand-off to the work thread, and the outcome
     * arrives later through onInitFinish.
     */
    public void initMgrWithConfig(final ICDeviceManagerConfig config) {
        synchronized (___lock) {
            ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                @Override
                public void onRun() {
                    __Init__(config);
                }
            });
        }
    }

    /**
     * Delegates to the logger; the path is meaningful once ICLoggerHandler.Init has run in
     * __Init__.
     */
    public String getLogPath() {
        return ICLoggerHandler.getLogPath();
    }

    //是否支持BLE
    public boolean isSupportBLE(Context context) {
        // Queries the package manager for the BLE feature and overwrites the cached field as a
        // side effect.
        isSupportBLE = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        return isSupportBLE;
    }

    //蓝牙是否可用
    public boolean isBLEEnable() {
        // Reflects the last state event: true only while the state is PoweredOn, false while
        // Unknown before the first report.
        return bleState == ICConstant.ICBleState.ICBleStatePoweredOn;
    }

    //版本号
    public String version() {
        // Fixed build identifier, written to the log during init.
        return "partner_build_460_3898cc6_20210804210729";
    }

    /**
     * A plain field write with no lock. Handlers read the field when each event arrives, so a
     * replacement affects later events only.
     */
    public void setDelegate(ICDeviceManagerDelegate newDelegate) {
        delegate = newDelegate;
    }

    public ICDeviceManagerDelegate getDelegate() {
        return delegate;
    }

    //开启扫描设备
    public void scanDevice(final ICScanDeviceDelegate delegate) {
        // Runs on the work thread. A restart stops the previous scan first, and the new delegate
        // is stored before StartScan is posted.
        synchronized (___lock) {
            ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                @Override
                public void onRun() {
                    // When BLE is not powered on, the request is logged and dropped. No callback
                    // is made and scanDelegate keeps its old value.
                    if (bleState != ICConstant.ICBleState.ICBleStatePoweredOn) {
                        ICLoggerHandler.logInfo(MOUDLE_NAME, "start scan...failed,ble is disable");
                        return;
                    }
                    ICLoggerHandler.logInfo(MOUDLE_NAME, "start scan...");
                    final ICBlePScanModel model = new ICBlePScanModel();
                    // An empty service list is placed in the model, and the same model is used for
                    // both stop and start.
                    ArrayList<String> services = new ArrayList<>();
                    model.addServices(services);
                    // A scan is already active, so it is stopped before the new one starts; the
                    // new delegate replaces the old one.
                    if (scanDelegate != null) {
                        //已在扫描，先停止
                        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeStopScan, model);
                    }
                    // Stored before StartScan is posted, so results arriving right after the start
                    // are not dropped.
                    scanDelegate = delegate;
                    postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeStartScan, model);
                }
            });
        }
    }

    //停止扫描
    public void stopScan() {
        // Work-thread task: the delegate is cleared before the stop event is posted, so results
        // still in flight are dropped in onHandleBleUploadEvent.
        synchronized (___lock) {
            ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                @Override
                public void onRun() {
                    if (scanDelegate != null) {
                        ICLoggerHandler.logInfo(MOUDLE_NAME, "stop scan");
                        scanDelegate = null;
                        ICBlePScanModel scanModel = new ICBlePScanModel();
                        scanModel.addServices(new ArrayList<String>());
                        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeStopScan, scanModel);
                    }else{
                        ICLoggerHandler.logInfo(MOUDLE_NAME, "no start scan, so don't stop scan");
                    }
                }
            });
        }
    }

    public void addDevice(final ICDevice device, final ICConstant.ICAddDeviceCallBack callback) {
        synchronized (___lock) {
            // The MAC is normalised by treating null as empty and stripping colons; exactly 12
            // characters must remain. "AA:BB:CC:DD:EE:FF" gives 12 and passes, "AABBCC" gives 6
            // and fails with a ParamError callback for this device.
            String mac = device.getMacAddr();
            if (mac == null) {
                mac = "";
            }
            mac = mac.replace(":", "");
            if (mac.length() != 12) {
                ICLoggerHandler.logWarn(MOUDLE_NAME, "add device failed, no mac");
                runInMainThread(new ICThreadManager.ICThreadTask() {

                    @Override
                    public void onRun() {
                        if (callback != null) {
                            callback.onCallBack(device, ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndDeviceParamError);
                        }
                    }
                });
                return;
            }
            // Wraps the device in a one-item list; addDevices checks the MAC again. The nested
            // synchronized is allowed because Java monitors are reentrant.
            ArrayList<ICDevice> deviceList = new ArrayList<ICDevice>();
            deviceList.add(device);
            addDevices(deviceList, callback);
        }
    }

    /**
     * Checks run on the caller's thread under the lock. Each device with a bad MAC gets its own
     * ParamError callback with a null device, and valid devices are sent together. For example,
     * three devices with one bad MAC give one failure callback and a single add event holding the
     * other two.
     */
    public void addDevices(final List<ICDevice> devices, final ICConstant.ICAddDeviceCallBack callback) {
        synchronized ((___lock)) {
            if (devices == null || devices.size() == 0) {
                ICLoggerHandler.logWarn(MOUDLE_NAME, "add device failed, no device");
                runInMainThread(new ICThreadManager.ICThreadTask() {

                    @Override
                    public void onRun() {
                        if (callback != null) {
                            callback.onCallBack(null, ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndDeviceParamError);
                        }
                    }
                });
                return;
            }
            final ArrayList<ICDevice> temp = new ArrayList<ICDevice>();
            for (final ICDevice device : devices) {

                String mac = device.getMacAddr();
                if (mac == null) {
                    mac = "";
                }
                mac = mac.replace(":", "");
                if (mac.length() != 12) {
                    ICLoggerHandler.logWarn(MOUDLE_NAME, "add device failed, no mac");
                    runInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            if (callback != null) {
                                callback.onCallBack(null, ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndDeviceParamError);
                            }
                        }
                    });

                    continue;
                }
                temp.add(device);
            }
            // If no device survives the check, nothing more is posted or called back.
            if (temp.size() == 0) {
                return;
            }
            ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                @Override
                public void onRun() {
                    // The init check runs on the work thread. If init is not finished, every valid
                    // device gets its own SDKNotInit callback.
                    if (!isInitFinish) {
                        ICLoggerHandler.logWarn(MOUDLE_NAME, "add device failed, sdk not init");
                        for (final ICDevice d : temp) {
                            if (callback != null) {
                                ICDeviceManager.this.runInMainThread(new ICThreadManager.ICThreadTask() {

                                    @Override
                                    public void onRun() {
                                            callback.onCallBack(d, ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndSDKNotInit);
                                    }
                                });
                            }
                        }
                        return;
                    }
                    ICLoggerHandler.logInfo(MOUDLE_NAME, "add devices: %s", temp);
                    ICWPManagerDevicesModel model = new ICWPManagerDevicesModel();
                    model.devices = temp;
                    model.addCallback = callback;
                    // The final result comes later, through a DeviceOperate upload event whose
                    // model carries the add callback.
                    postWorkerEvent(ICWPublishEvent.ICWPublishEventType.ICWPublishEventTypeAddDevices, null, model);
                }
            });
        }
    }

    /**
     * Same MAC normalisation as addDevice: null becomes empty, colons are stripped and 12
     * characters are required; a failure is reported with this device.
     */
    public void removeDevice(final ICDevice device, final ICConstant.ICRemoveDeviceCallBack callback) {
        synchronized ((___lock)) {
            String mac = device.getMacAddr();
            if (mac == null) {
                mac = "";
            }
            mac = mac.replace(":", "");
            if (mac.length() != 12) {
                ICLoggerHandler.logWarn(MOUDLE_NAME, "remove device failed, no mac");
                runInMainThread(new ICThreadManager.ICThreadTask() {

                    @Override
                    public void onRun() {
                        if (callback != null) {
                            callback.onCallBack(device, ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndDeviceParamError);
                        }
                    }
                });
                return;
            }
            ArrayList<ICDevice> deviceList = new ArrayList<ICDevice>();
            deviceList.add(device);
            removeDevices(deviceList, callback);
        }
    }

    /**
     * Same flow as addDevices: invalid entries get a ParamError callback with a null device, and
     * valid ones are sent together on the work thread after the init check.
     */
    public void removeDevices(final List<ICDevice> devices, final ICConstant.ICRemoveDeviceCallBack callback) {
        synchronized ((___lock)) {
            if (devices == null || devices.size() == 0) {
                ICLoggerHandler.logWarn(MOUDLE_NAME, "add device failed, no devices");
                runInMainThread(new ICThreadManager.ICThreadTask() {

                    @Override
                    public void onRun() {
                        if (callback != null) {
                            callback.onCallBack(null, ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndDeviceParamError);
                        }
                    }
                });
                return;
            }
            ArrayList<ICDevice> deviceTemp = new ArrayList<ICDevice>();
            for (final ICDevice device : devices) {
                String mac = device.getMacAddr();
                if (mac == null) {
                    mac = "";
                }
                mac = mac.replace(":", "");
                if (mac.length() != 12) {
                    ICLoggerHandler.logWarn(MOUDLE_NAME, "remove device failed, no mac");
                    runInMainThread(new ICThreadManager.ICThreadTask() {

                        @Override
                        public void onRun() {
                            if (callback != null) {
                                callback.onCallBack(null, ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndDeviceParamError);
                            }
                        }
                    });
                    continue;
                }
                deviceTemp.add(device);
            }
            if (deviceTemp.size() == 0) {
                return;
            }
            final ArrayList<ICDevice> temp = deviceTemp;
            ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                @Override
                public void onRun() {
                    // If init is not finished, each valid device gets its own SDKNotInit callback
                    // and no delete event is posted.
                    if (!isInitFinish) {
                        ICLoggerHandler.logWarn(MOUDLE_NAME, "remove device failed, sdk not init");
                        for (final ICDevice d : temp) {
                            if (callback != null) {
                                ICDeviceManager.this.runInMainThread(new ICThreadManager.ICThreadTask() {

                                    @Override
                                    public void onRun() {
                                        callback.onCallBack(d, ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndSDKNotInit);
                                    }
                                });
                            }
                        }
                        return;
                    }
                    ICLoggerHandler.logInfo(MOUDLE_NAME, "remove devices: %s", devices);
                    ICWPManagerDevicesModel model = new ICWPManagerDevicesModel();
                    model.devices = temp;
                    model.removeCallback = callback;
                    // The result returns later through a DeviceOperate upload event carrying the
                    // remove callback.
                    postWorkerEvent(ICWPublishEvent.ICWPublishEventType.ICWPublishEventTypeDeleteDevices, null, model);
                }
            });
        }
    }

    //更新用户信息
    public void updateUserInfo(final ICUserInfo info) {
        // Runs on the work thread and keeps the result of info.clone(), not the caller's object,
        // before publishing it. The log line is written only once a context has been configured.
        synchronized (___lock) {
            ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                @Override
                public void onRun() {
                    if (ICConfigManager.shared().getContext() != null) {
                        ICLoggerHandler.logInfo(MOUDLE_NAME, "update user info : " + info);
                    }
                    userInfo = info.clone();
                    postGlobalEvent(ICGPublishEvent.ICGPublishEventType.ICGPublishEventTypeUpdateUserInfo, userInfo);
                }
            });
        }
    }

    //刷新用户列表
    public void setUserList(final List<ICUserInfo> userlist) {
        // A null or empty list is ignored, and the stored list is left as it was.
        if (userlist == null || userlist.size() == 0) {
            return;
        }
        synchronized ((___lock)) {
            ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                @Override
                public void onRun() {
                    // Republishing is skipped only when the sizes match and every new entry finds
                    // a stored entry with the same index, sex, age and direction, and weight and
                    // target weight within 0.01, and that stored entry also equals() the new one.
                    // For example, weights 60.004 and 60.0 pass the tolerance, but equals() still
                    // decides.
                    if (userInfoList.size() == userlist.size()) {
                        boolean isL = true;
                        for (ICUserInfo info : userlist) {
                            ICUserInfo iInfo = null;
                            for (ICUserInfo cInfo : userInfoList) {
                                if (cInfo.userIndex.intValue() == info.userIndex.intValue() && Math.abs(cInfo.weight - info.weight) <= 0.01
                                        && cInfo.sex.ordinal() == info.sex.ordinal()
                                        && cInfo.age.intValue() == info.age.intValue()
                                        && Math.abs(cInfo.targetWeight - info.targetWeight) <= 0.01
                                        && cInfo.weightDirection.intValue() == info.weightDirection.intValue()) {
                                    iInfo = cInfo;
                                    break;
                                }
                            }
                            if (iInfo == null || iInfo.equals(info) == false) {
                                isL = false;
                                break;
                            }
                        }
                        if (isL) {
                            return;
                        }
                    }
                    // The list is replaced in place, so the reference already sent in global
                    // events sees the new contents.
                    userInfoList.clear();
                    userInfoList.addAll(userlist);
                    postGlobalEvent(ICGPublishEvent.ICGPublishEventType.ICGPublishEventTypeUpdateUserInfoList, userInfoList);
                }
            });
        }
    }

    /**
     * Single-device form; checks and init gating are done in upgradeDevices.
     */
    public void upgradeDevice(ICDevice device, String filePath) {
        ArrayList<ICDevice> devices = new ArrayList<>();
        devices.add(device);
        upgradeDevices(devices, filePath);
    }

    public void stopUpgradeDevice(ICDevice device) {
        ArrayList<ICDevice> devices = new ArrayList<>();
        devices.add(device);
        stopUpgradeDevices(devices);
    }

    /**
     * No lock and no callbacks are used here. A device is kept when its raw macAddr has at least
     * 12 characters, with colons counted, so "AA:BB:CC:DD:EE:FF" of length 17 passes and an
     * 11-character value is skipped with only a log line.
     */
    public void stopUpgradeDevices(final List<ICDevice> devices) {
        if (devices == null || devices.size() == 0) {
            ICLoggerHandler.logWarn(MOUDLE_NAME, "stop upgrade device failed, no device");
            return;
        }
        final ArrayList<ICDevice> temp = new ArrayList<>();
        for (ICDevice device : devices) {
            if (device == null || device.macAddr == null || device.macAddr.length() < 12) {
                ICLoggerHandler.logWarn(MOUDLE_NAME, "stop upgrade device failed, no mac");
                continue;
            }
            temp.add(device);
        }
        if (temp.size() == 0) {
            return;
        }

        ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
            @Override
            public void onRun() {
                // Before init finishes, the request is only logged and the caller gets no signal.
                if (!isInitFinish) {
                    ICLoggerHandler.logWarn(MOUDLE_NAME, "stop upgrade device failed, sdk not init");
                    return;
                }
                ICLoggerHandler.logInfo(MOUDLE_NAME, "stop upgarde devices: ", ICCommon.convertArrayToString(temp));
                ICWPManagerDevicesModel model = new ICWPManagerDevicesModel();
                model.devices = temp;
                // Stopping uses the same model type as starting, with an empty file path.
                model.filepath = "";
                postWorkerEvent(ICWPublishEvent.ICWPublishEventType.ICWPublishEventTypeDeleteOTADevices, null, model);
            }
        });
    }

    /**
     * Same device checks as stopUpgradeDevices. The file path is passed on unchecked to the worker
     * in the AddOTADevices event.
     */
    public void upgradeDevices(final List<ICDevice> devices, final String filePath) {
        if (devices == null || devices.size() == 0) {
            ICLoggerHandler.logWarn(MOUDLE_NAME, "upgrade device failed, no device");
            return;
        }
        final ArrayList<ICDevice> temp = new ArrayList<>();
        for (ICDevice device : devices) {
            if (device == null || device.macAddr == null || device.macAddr.length() < 12) {
                ICLoggerHandler.logWarn(MOUDLE_NAME, "upgrade device failed, no mac");
                continue;
            }
            temp.add(device);
        }
        if (temp.size() == 0) {
            return;
        }

        ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
            @Override
            public void onRun() {
                // Before init finishes, the upgrade is only logged; no delegate method is called.
                if (!isInitFinish) {
                    ICLoggerHandler.logWarn(MOUDLE_NAME, "upgrade device failed, sdk not init");
                    return;
                }
                ICLoggerHandler.logInfo(MOUDLE_NAME, "add upgarde devices: ", ICCommon.convertArrayToString(temp));
                ICWPManagerDevicesModel model = new ICWPManagerDevicesModel();
                model.devices = temp;
                model.filepath = filePath;
                postWorkerEvent(ICWPublishEvent.ICWPublishEventType.ICWPublishEventTypeAddOTADevices, null, model);
            }
        });
    }

    /**
     * Runs on the work thread. It resets the init flags and both delegates, tears down each
     * component, shuts down the thread manager last and clears the singleton. A later shared()
     * returns a new instance, so setDelegate and initMgrWithConfig must be called again.
     */
    public void deInit() {
        ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {

            @Override
            public void onRun() {
                ICLoggerHandler.logInfo(MOUDLE_NAME, "deinit sdk");
                _isCallInit = false;
                isInitFinish = false;
                delegate = null;
                scanDelegate = null;
                ICNotificationCenter.deInit();
                ICWorkerManager.shared().deInit();
                ICSettingManagerImpl.shared().deInit();
                ICBleHandler.shared().deInit();
                ICConfigManager.deInit();
                ICCacheManager.shared().deInit();
                ICThreadManager.shared().deInit();
                ____gsMgr = null;
            }
        });
    }

    //获取设置管理类
    public ICDeviceManagerSettingManager getSettingManager() {
        // Returns the same settings singleton that __Init__ also obtains during startup.
        return ICSettingManagerImpl.shared();
    }
}
