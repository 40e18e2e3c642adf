package cn.galvilio.icdevicemanager.manager.worker;

import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.manager.worker.base.ICBaseWorker;
import cn.galvilio.icdevicemanager.manager.worker.ota.ICNrfOTAWorker;
import cn.galvilio.icdevicemanager.manager.worker.scale.ICSkipWorker;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ICBaseEvent;
import cn.galvilio.icdevicemanager.notify.ICNotificationCenter;
import cn.galvilio.icdevicemanager.notify.ble.ICBlePublishEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.ICBleUploadEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePScanModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanDeviceModel;
import cn.galvilio.icdevicemanager.notify.global.ICGPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;
import cn.galvilio.icdevicemanager.notify.worker.model.publish.ICWPManagerDevicesModel;
import cn.galvilio.icdevicemanager.notify.worker.model.upload.ICWUDeviceOperateModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备工作者管理: keeps the devices the app added, scans until each is seen, then gives it a worker
 * of its kind (the skipping rope here), and scans again when a worker ends while its device is
 * still added. A device to be upgraded gets the upgrade worker instead, until the upgrade ends.
 */
public class ICWorkerManager implements ICNotificationCenter.ICNotificationCallBack {
    private static final String MODULE = "ICWMGR";
    // 管理者自己的扫描
    private static final String SCANNER_ID = "ICWorkerManager";

    private static ICWorkerManager instance;

    private final Map<String, ICDevice> devices = new LinkedHashMap<>();
    private final Map<String, ICBaseWorker> workers = new HashMap<>();
    // 待升级设备的固件文件
    private final Map<String, ICDevice> otaDevices = new LinkedHashMap<>();
    private final Map<String, String> otaFiles = new HashMap<>();
    private ICUserInfo userInfo = new ICUserInfo();
    private List<ICUserInfo> userInfoList = new ArrayList<>();
    private boolean scanning;

    public static synchronized ICWorkerManager shared() {
        if (instance == null) {
            instance = new ICWorkerManager();
            ICNotificationCenter.subscribe(ICWPublishEvent.class, instance);
            ICNotificationCenter.subscribe(ICWUploadEvent.class, instance);
            ICNotificationCenter.subscribe(ICBleUploadEvent.class, instance);
            ICNotificationCenter.subscribe(ICGPublishEvent.class, instance);
        }
        return instance;
    }

    public void deInit() {
        ICNotificationCenter.unsubscribe(this);
        synchronized (this) {
            for (ICBaseWorker worker : workers.values()) {
                worker.stop();
                worker.dealloc();
            }
            workers.clear();
            devices.clear();
            otaDevices.clear();
            otaFiles.clear();
        }
        synchronized (ICWorkerManager.class) {
            instance = null;
        }
    }

    private static String key(ICDevice device) {
        return key(device.getMacAddr());
    }

    private static String key(String mac) {
        return mac == null ? "" : mac.replace(":", "").toUpperCase();
    }

    @Override
    public void onNotificationCallBack(ICBaseEvent event) {
        if (event instanceof ICWPublishEvent) {
            onPublish((ICWPublishEvent) event);
        } else if (event instanceof ICWUploadEvent) {
            onWorkerEvent((ICWUploadEvent) event);
        } else if (event instanceof ICBleUploadEvent) {
            ICBleUploadEvent bleEvent = (ICBleUploadEvent) event;
            if (bleEvent.type == ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeScanDevice
                    && SCANNER_ID.equals(bleEvent.identifier)) {
                onScanDevice((ICBleUScanDeviceModel) bleEvent.model);
            }
        } else if (event instanceof ICGPublishEvent) {
            ICGPublishEvent global = (ICGPublishEvent) event;
            if (global.type == ICGPublishEvent.ICGPublishEventType.ICGPublishEventTypeUpdateUserInfo) {
                userInfo = (ICUserInfo) global.model;
            } else if (global.type == ICGPublishEvent.ICGPublishEventType.ICGPublishEventTypeUpdateUserInfoList) {
                userInfoList = (List<ICUserInfo>) global.model;
            }
        }
    }

    private void onPublish(ICWPublishEvent event) {
        ICWPManagerDevicesModel model = (ICWPManagerDevicesModel) event.model;
        switch (event.type) {
            case ICWPublishEventTypeAddDevices:
                for (ICDevice device : model.devices) {
                    boolean added;
                    synchronized (this) {
                        added = !devices.containsKey(key(device));
                        if (added) {
                            devices.put(key(device), device);
                        }
                    }
                    ICWUDeviceOperateModel result = new ICWUDeviceOperateModel();
                    result.addCallback = model.addCallback;
                    result.addCode = added ? ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess
                            : ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndExist;
                    postDeviceOperate(device, result);
                }
                updateScan();
                break;
            case ICWPublishEventTypeDeleteDevices:
                for (ICDevice device : model.devices) {
                    ICDevice removed;
                    ICBaseWorker worker;
                    synchronized (this) {
                        removed = devices.remove(key(device));
                        worker = workers.remove(key(device));
                    }
                    if (worker != null) {
                        worker.stop();
                        worker.dealloc();
                    }
                    ICWUDeviceOperateModel result = new ICWUDeviceOperateModel();
                    result.removeCallback = model.removeCallback;
                    result.removeCode = removed != null ? ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeSuccess
                            : ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndNotExist;
                    postDeviceOperate(device, result);
                }
                updateScan();
                break;
            case ICWPublishEventTypeAddOTADevices:
                for (ICDevice device : model.devices) {
                    ICBaseWorker worker;
                    synchronized (this) {
                        otaDevices.put(key(device), device);
                        otaFiles.put(key(device), model.filepath);
                        worker = workers.remove(key(device));
                    }
                    if (worker != null) {
                        worker.stop();
                        worker.dealloc();
                    }
                }
                updateScan();
                break;
            case ICWPublishEventTypeDeleteOTADevices:
                for (ICDevice device : model.devices) {
                    ICBaseWorker worker = null;
                    synchronized (this) {
                        otaDevices.remove(key(device));
                        otaFiles.remove(key(device));
                        if (workers.get(key(device)) instanceof ICNrfOTAWorker) {
                            worker = workers.remove(key(device));
                        }
                    }
                    if (worker != null) {
                        worker.stop();
                        worker.dealloc();
                    }
                }
                updateScan();
                break;
            default:
                break;
        }
    }

    private void postDeviceOperate(ICDevice device, ICWUDeviceOperateModel result) {
        ICNotificationCenter.post(ICWUploadEvent.create(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeDeviceOperate,
                device, null, result, null));
    }

    private void onWorkerEvent(ICWUploadEvent event) {
        if (event.type == ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeWorkerOver
                || event.type == ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeReConnect) {
            synchronized (this) {
                ICBaseWorker worker = workers.get(key(event.device));
                if (worker == event.model) {
                    workers.remove(key(event.device));
                    if (worker instanceof ICNrfOTAWorker
                            && event.type == ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeWorkerOver) {
                        otaDevices.remove(key(event.device));
                        otaFiles.remove(key(event.device));
                    }
                }
            }
            updateScan();
        }
    }

    private void onScanDevice(ICBleUScanDeviceModel model) {
        ICDevice device;
        String otaFile;
        synchronized (this) {
            otaFile = otaFiles.get(key(model.macAddr));
            device = otaFile != null ? otaDevices.get(key(model.macAddr)) : devices.get(key(model.macAddr));
            if (device == null || workers.containsKey(key(device))) {
                return;
            }
        }
        if (otaFile != null) {
            ICBaseWorker worker = new ICNrfOTAWorker();
            synchronized (this) {
                workers.put(key(device), worker);
            }
            updateScan();
            Map<String, Object> params = new HashMap<>();
            params.put("ota_file_path", otaFile);
            worker.initWithIdentifier(key(device), device, model, userInfo, userInfoList, params);
            return;
        }
        if (model.type != ICConstant.ICDeviceType.ICDeviceTypeSkip) {
            ICLoggerHandler.logWarn(MODULE, "device %s of type %s is not supported", model.macAddr, model.type);
            return;
        }
        ICBaseWorker worker = new ICSkipWorker();
        synchronized (this) {
            workers.put(key(device), worker);
        }
        updateScan();
        worker.initWithIdentifier(key(device), device, model, userInfo, userInfoList);
    }

    /**
     * Scans while an added device or one to upgrade has no worker yet.
     */
    private void updateScan() {
        boolean waiting = false;
        synchronized (this) {
            List<String> macs = new ArrayList<>(devices.keySet());
            macs.addAll(otaDevices.keySet());
            for (String mac : macs) {
                if (!workers.containsKey(mac)) {
                    waiting = true;
                    break;
                }
            }
            if (waiting == scanning) {
                return;
            }
            scanning = waiting;
        }
        ICBlePScanModel scanModel = new ICBlePScanModel();
        ICNotificationCenter.post(ICBlePublishEvent.create(waiting ? ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeStartScan
                : ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeStopScan, SCANNER_ID, scanModel));
        ICLoggerHandler.logInfo(MODULE, "%s scan for %s", waiting ? "start" : "stop", ICCommon.convertArrayToString(new ArrayList<>(devices.keySet())));
    }
}
