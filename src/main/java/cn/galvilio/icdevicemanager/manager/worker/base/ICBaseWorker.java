/*
 * Base class for per-device BLE workers. It subscribes to the notification center for BLE upload,
 * setting and global events, keeps only those meant for this worker (by identifier or device MAC),
 * and passes them to empty hook methods that subclasses override. Outgoing requests such as
 * connect, scan, discover, notify, read, write and RSSI are wrapped in publish models and posted
 * as BLE publish events tagged with the identifier, and their results come back later through the
 * hooks. One of the initWithIdentifier overloads must run first, because it sets identifier and
 * device, subscribes, and only then calls initWorker. The worker's life ends with postWorkerOver
 * or postReConnect, and each of these unsubscribes before posting its worker event.
 */
package cn.galvilio.icdevicemanager.manager.worker.base;

import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICConfigManager;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.model.device.ICDevice;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ICBaseEvent;
import cn.galvilio.icdevicemanager.notify.ICNotificationCenter;
import cn.galvilio.icdevicemanager.notify.ble.ICBlePublishEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.ICBleUploadEvent;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePBaseModel;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePReadDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePScanModel;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePSetNotifyModel;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUConnectModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUReadDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUReadRSSIModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanDeviceModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUScanServiceModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUSetNotifyModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUStateModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUWriteDataResultModel;
import cn.galvilio.icdevicemanager.notify.global.ICGPublishEvent;
import cn.galvilio.icdevicemanager.notify.setting.ICSettingFeedbackEvent;
import cn.galvilio.icdevicemanager.notify.setting.ICSettingPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered as the callback for three event classes, so onNotificationCallBack is the single
 * entry point for everything this worker receives.
 */
public class ICBaseWorker implements ICNotificationCenter.ICNotificationCallBack {

    /**
     * Set to this during init. The setting and user-info paths call through it, so it is null
     * until an initWithIdentifier overload has run.
     */
    public ICBaseWorker self;
    /**
     * Put on every outgoing BLE publish event, and compared ignoring case against incoming upload
     * events to decide which ones belong to this worker.
     */
    public String identifier;
    public ICBleUScanDeviceModel scanInfo;
    public ICUserInfo userInfo;
    public List<ICUserInfo> userInfoList;
    public ICDevice device;
    public boolean bStop;
    /**
     * Set to powered on at init. Afterwards it is replaced only by state-changed upload events
     * taken from the branch for events with another identifier.
     */
    public ICConstant.ICBleState bleState;
    /**
     * Last connection state. It is forced to disconnected whenever a connect-changed event carries
     * an error; otherwise it is copied from the event model.
     */
    public ICConstant.ICDeviceConnectState state;
    /**
     * Only the map overload of initWithIdentifier fills this, from the "ota_file_path" entry; it
     * stays null otherwise.
     */
    public String otaFilePath;

    /**
     * When true, scan results are forwarded only if their MAC matches this device;
     * startScan(false) lets every result through. Each init resets it to true.
     */
    private boolean _bScanSelf;
    /**
     * Only the int overload sets this, and the default is 0. When it is 1, single user-info
     * updates are ignored, but user-info list updates are still applied.
     */
    public int push_type;

    /**
     * Groups several payloads for one service and characteristic with an event id and a tag.
     * Nothing in this class creates or reads one.
     */
    public class ICBleWriteDataObject {
        public Integer eventId;
        public String service;
        public String character;
        public List<byte[]> datas;
        public Integer tag;
    }

    public ICBaseWorker() {
    }
    
    //初始化worker
    public void initWithIdentifier(String identifier, ICDevice device, ICBleUScanDeviceModel scanInfo, ICUserInfo userInfo, List<ICUserInfo> userInfoList) {
        // The caller's userInfo is logged before cloning. Dereferencing device and userInfo here
        // means both must be non-null.
        ICLoggerHandler.logInfo(device.getMacAddr(), "create %s worker, userInfo:%s", this.getClass().getSimpleName(), userInfo);
        this.self = this;
        this._bScanSelf = true;
        this.identifier = identifier;
        this.device = device;
        // A clone is stored rather than the caller's object, while userInfoList below keeps the
        // caller's reference.
        this.userInfo = userInfo.clone();
        this.scanInfo = scanInfo;
        this.userInfoList = userInfoList;
        this.bStop = false;
        this.bleState = ICConstant.ICBleState.ICBleStatePoweredOn;
        // The subscriptions are made before initWorker, so any request a subclass posts from
        // initWorker already has a listener for its replies.
        ICNotificationCenter.subscribe(ICBleUploadEvent.class, this);
        ICNotificationCenter.subscribe(ICSettingPublishEvent.class, this);
        ICNotificationCenter.subscribe(ICGPublishEvent.class, this);
        // Subclass hook, called last so every field above is already set when it runs.
        initWorker();
    }

    /**
     * Same steps as the first overload, plus push_type, which controls whether single user-info
     * updates are applied.
     */
    public void initWithIdentifier(String identifier, ICDevice device, ICBleUScanDeviceModel scanInfo, ICUserInfo userInfo, List<ICUserInfo> userInfoList, int push_type) {
        ICLoggerHandler.logInfo(device.getMacAddr(), "create %s worker, userInfo:%s", this.getClass().getSimpleName(), userInfo);
        this.self = this;
        this._bScanSelf = true;
        this.identifier = identifier;
        this.device = device;
        this.userInfo = userInfo.clone();
        this.scanInfo = scanInfo;
        this.userInfoList = userInfoList;
        this.push_type = push_type;
        this.bStop = false;
        this.bleState = ICConstant.ICBleState.ICBleStatePoweredOn;
        ICNotificationCenter.subscribe(ICBleUploadEvent.class, this);
        ICNotificationCenter.subscribe(ICSettingPublishEvent.class, this);
        ICNotificationCenter.subscribe(ICGPublishEvent.class, this);
        initWorker();
    }

    /**
     * Same steps as the first overload, with the OTA path read from workerParams. workerParams
     * must be non-null, and a non-String value under that key makes the cast throw
     * ClassCastException.
     */
    public void initWithIdentifier(String identifier, ICDevice device, ICBleUScanDeviceModel scanInfo, ICUserInfo userInfo, List<ICUserInfo> userInfoList, Map<String, Object> workerParams) {
        ICLoggerHandler.logInfo(device.getMacAddr(), "create %s worker, userInfo:%s", this.getClass().getSimpleName(), userInfo);
        this.self = this;
        this._bScanSelf = true;
        this.identifier = identifier;
        this.device = device;
        this.userInfo = userInfo.clone();
        this.scanInfo = scanInfo;
        this.userInfoList = userInfoList;
        this.otaFilePath = (String) workerParams.get("ota_file_path");
        this.bStop = false;
        this.bleState = ICConstant.ICBleState.ICBleStatePoweredOn;
        ICNotificationCenter.subscribe(ICBleUploadEvent.class, this);
        ICNotificationCenter.subscribe(ICSettingPublishEvent.class, this);
        ICNotificationCenter.subscribe(ICGPublishEvent.class, this);
        initWorker();
    }

    public void initWorker() {

    }

    @Override
    public void onNotificationCallBack(ICBaseEvent event) {
        if (event instanceof ICBleUploadEvent) {
            onHandleBleUploadEvent((ICBleUploadEvent) event);
        } else if (event instanceof ICSettingPublishEvent) {
            onHandleSettingEvent((ICSettingPublishEvent) event);
        } else if (event instanceof ICGPublishEvent) {
            onHandleGlobalEvent((ICGPublishEvent) event);
        }
    }

    /**
     * Unsubscribes first so no further events reach this worker, then posts a worker-over event
     * with the worker itself as the model.
     */
    public void postWorkerOver() {
        dealloc();
        ICLoggerHandler.logInfo(device.getMacAddr(), "worker over");
        postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeWorkerOver, this);
    }

    public void postAdv(byte[] data) {
        // A byte[] is not an ICBlePBaseModel, so this resolves to the private Object overload of
        // postBleEvent.
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypePostAdv, data);
    }

    /**
     * The hooks from here down are empty and are invoked by the event handlers; subclasses
     * override only the ones they need.
     */
    public void onBleStateChange(ICConstant.ICBleState state) {

    }

    public void onConnectState(ICConstant.ICDeviceConnectState state, Exception exception) {
    }

    public void onReceiveMemoryWarning() {

    }

    public void onDiscoverServices(List<String> services, Exception exception) {
    }

    public void onDiscoverCharacteristics(String service, List<ICBleCharacteristicModel> characteristics, Exception exception) {
    }

    /**
     * Called for read-data upload events. data, service and characteristicModel are all null when
     * the event has no model, while error is still passed through.
     */
    public void onUploadData(byte[] data, String service, ICBleCharacteristicModel characteristicModel, Exception error) {
    }


    public void onUpdateNotificationState(String service, ICBleCharacteristicModel characteristicModel, Exception error) {
    }

    public void onWriteResult(String service, ICBleCharacteristicModel characteristicModel, Exception error) {
    }

    public void onUpdateUserInfo(ICUserInfo userInfo, ICUserInfo originUserInfo) {
    }

    public void onUpdateUserInfoList(List<ICUserInfo> userInfoList) {
    }

    public void onUploadRSSI(Integer rssi, Exception error) {
    }

    public void onScanDevice(ICBleUScanDeviceModel scanDeviceModel) {

    }

    /**
     * By default every setting command is answered with function-not-supported, so each request
     * gets a feedback event even when a subclass does not override this.
     */
    public void onSettingCmdEvent(Integer eventId, ICSettingPublishEvent.ICSettingPublishCode code, Object model) {
        self.postFeedBackSettingEvent(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFunctionIsNotSupport);
    }

    public void connect() {
        // Only posts a request; the outcome arrives later through onConnectState. A literal null
        // picks the more specific ICBlePBaseModel overload.
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeConnect, null);
    }

    public void cancelConnect() {
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeDisconnect, null);
    }

    public void discoverServices() {
        // The discovery result arrives later through onDiscoverServices.
        ICBlePScanModel scanModel = new ICBlePScanModel();
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeDiscoverService, scanModel);
    }

    public void discoverCharacteristics(String service) {
        ICBlePScanModel scanModel = new ICBlePScanModel();
        // Sets the service with an empty characteristic list; the results come back through
        // onDiscoverCharacteristics.
        scanModel.setService(service, new ArrayList<>());
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeDiscoverCharacteristic, scanModel);
    }

    public void setNotify(boolean enable, String service, String character) {
        ICBlePSetNotifyModel pSetNotifyModel = new ICBlePSetNotifyModel();
        pSetNotifyModel.service = service;
        pSetNotifyModel.characteristic = character;
        pSetNotifyModel.enable = enable;
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeSetNotify, pSetNotifyModel);
    }

    public void writeData(byte[] data, String service, String character, ICBlePWriteDataModel.ICBlePWriteDataType writeType) {
        // The payload is logged as hex before posting, and the write outcome arrives later through
        // onWriteResult.
        ICLoggerHandler.logInfo(device.getMacAddr(), "write data:%s, type=%s", ICCommon.byte2hex(data), writeType);
        ICBlePWriteDataModel writeDataModel = new ICBlePWriteDataModel();
        writeDataModel.service = service;
        writeDataModel.characteristic = character;
        writeDataModel.data = data;
        writeDataModel.type = writeType;
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeWriteValue, writeDataModel);
    }

    public void readData(String service, String character) {
        ICBlePReadDataModel readDataModel = new ICBlePReadDataModel();
        readDataModel.service = service;
        readDataModel.characteristic = character;
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeReadValue, readDataModel);
    }

    public void readRSSI() {
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeReadRSSI, null);
    }

    public void startScan() {
        // With no argument, results are filtered to this worker's own device.
        startScan(true);
    }

    public void startScan(boolean bScanSelf) {
        this._bScanSelf = bScanSelf;
        ICBlePScanModel scanModel = new ICBlePScanModel();
        scanModel.type = ICBlePScanModel.ICBlePScanType.ICBlePScanTypeScanDevice;
        // Starting a scan passes an empty service list, while stopScan passes the configured list
        // from ICConfigManager.
        scanModel.addServices(new ArrayList<>());
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeStartScan, scanModel);
    }

    public void stopScan() {
        ICBlePScanModel scanModel = new ICBlePScanModel();
        scanModel.type = ICBlePScanModel.ICBlePScanType.ICBlePScanTypeScanDevice;
        scanModel.addServices(ICConfigManager.shared().getServices());
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeStopScan, scanModel);
    }

    public void stop() {
        // Marks the worker stopped and requests a disconnect. It does not unsubscribe, so events
        // keep arriving until dealloc, postWorkerOver or postReConnect.
        this.bStop = true;
        postBleEvent(ICBlePublishEvent.ICBlePublishEventType.ICBlePublishEventTypeDisconnect, null);
    }

    public void dealloc() {
        ICNotificationCenter.unsubscribe(this);
    }

    public void postReConnect() {
        // Unsubscribes before posting the reconnect event, so this instance stops receiving events
        // from that point.
        ICNotificationCenter.unsubscribe(this);
        postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeReConnect, this);
    }

    /**
     * Both overloads build the same publish event. Java picks between them by static type: a
     * byte[] goes here, while a publish model or a literal null goes to the public ICBlePBaseModel
     * overload.
     */
    private void postBleEvent(ICBlePublishEvent.ICBlePublishEventType type, Object model) {
        ICNotificationCenter.post(ICBlePublishEvent.create(type, identifier, model));
    }

    public void postBleEvent(ICBlePublishEvent.ICBlePublishEventType type, ICBlePBaseModel model) {
        ICNotificationCenter.post(ICBlePublishEvent.create(type, identifier, model));
    }

    public void postWorkerEvent(ICWUploadEvent.ICWUploadEventType type, Object model) {
        // Every worker event carries the device, the identifier and the given model; the final
        // argument is always null here.
        ICNotificationCenter.post(ICWUploadEvent.create(type, device, identifier, model, null));
    }

    private void onHandleBleUploadEvent(ICBleUploadEvent event) {
        // Only events whose identifier matches this worker, ignoring case, reach the per-device
        // switch. Events with a null or different identifier are used only for adapter state
        // changes.
        if (event.identifier != null && event.identifier.equalsIgnoreCase(identifier)) {
            switch (event.type) {
                case ICBleUploadEventTypeScanDevice: {
                    ICBleUScanDeviceModel scanModel = (ICBleUScanDeviceModel) event.model;
                    // With _bScanSelf true, a result is forwarded only when isEqualMac matches its
                    // MAC against this device, so other devices' advertisements are dropped.
                    if (_bScanSelf) {
                        if (ICCommon.isEqualMac(device.getMacAddr(), scanModel.macAddr)) {
                            onScanDevice(scanModel);
                        }
                    } else {
                        onScanDevice(scanModel);
                    }
                }
                break;
                case ICBleUploadEventTypeConnectChanged: {
                    ICBleUConnectModel connectModel = (ICBleUConnectModel) event.model;
                    // An error takes priority over the model. Even if the model reports connected,
                    // state becomes disconnected, and the error is still passed to onConnectState.
                    if (event.error != null) {
                        state = ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected;
                    } else {
                        state = connectModel.state;
                    }
                    onConnectState(state, event.error);
                }
                break;
                case ICBleUploadEventTypeDiscoverService: {
                    ICBleUScanServiceModel serviceModel = (ICBleUScanServiceModel) event.model;
                    // If the model is missing, services becomes null and only the error reaches
                    // the hook.
                    onDiscoverServices(serviceModel != null ? serviceModel.services : null, event.error);
                }
                break;
                case ICBleUploadEventTypeDiscoverCharacteristic: {
                    ICBleUScanCharacteristicModel characteristicModel = (ICBleUScanCharacteristicModel) event.model;
                    // If the model is missing, the hook gets an empty string for the service but
                    // null for the characteristics.
                    onDiscoverCharacteristics(characteristicModel != null ? characteristicModel.service : "", characteristicModel != null ? characteristicModel.characteristics : null, event.error);
                }
                break;
                case ICBleUploadEventTypeSetNotify: {
                    ICBleUSetNotifyModel setNotifyModel = (ICBleUSetNotifyModel) event.model;
                    // As above: an empty service and a null characteristic when the model is
                    // absent.
                    onUpdateNotificationState(setNotifyModel != null ? setNotifyModel.service : "", setNotifyModel != null ? setNotifyModel.characteristic : null, event.error);
                }
                break;
                case ICBleUploadEventTypeReadData: {
                    ICBleUReadDataModel readDataModel = (ICBleUReadDataModel) event.model;
                    onUploadData(readDataModel != null ? readDataModel.data : null,
                            readDataModel != null ? readDataModel.service : null,
                            readDataModel != null ? readDataModel.characteristic : null,
                            event.error);
                }
                break;
                case ICBleUploadEventTypeWriteData: {
                    ICBleUWriteDataResultModel writeDataResultModel = (ICBleUWriteDataResultModel) event.model;
                    onWriteResult(writeDataResultModel != null ? writeDataResultModel.service : null,
                            writeDataResultModel != null ? writeDataResultModel.characteristic : null,
                            event.error);
                }
                break;
                case ICBleUploadEventTypeReadRSSI: {
                    ICBleUReadRSSIModel RSSIModel = (ICBleUReadRSSIModel) event.model;
                    // If the model is missing, 0xFF (255) is passed as the RSSI. If a model is
                    // present, its rssi must be non-null because intValue is called on it.
                    onUploadRSSI(RSSIModel != null ? RSSIModel.rssi.intValue() : 0xFF, event.error);
                }
                break;
                default:
                    break;
            }
        } else {
            if (event.type == ICBleUploadEvent.ICBleUploadEventType.ICBleUploadEventTypeStateChanged) {
                // The cast model is dereferenced without a null check, so a state-changed event
                // must carry a model.
                ICBleUStateModel infoModel = (ICBleUStateModel) event.model;
                this.bleState = infoModel.state;
                onBleStateChange(bleState);
            }
        }
    }

    private void onHandleSettingEvent(ICSettingPublishEvent event) {
        // Setting events are matched by device MAC rather than by identifier; event.device must be
        // non-null.
        if (ICCommon.isEqualMac(device.getMacAddr(), event.device.getMacAddr())) {
            onSettingCmdEvent(event.eventId, event.type, event.model);
        }
    }

    public void postFeedBackSettingEvent(Integer eventId, ICConstant.ICSettingCallBackCode code){
        ICSettingFeedbackEvent feedbackEvent = new ICSettingFeedbackEvent();
        // Copying the request's eventId lets the receiver pair this feedback with the command it
        // answers.
        feedbackEvent.feedbackEventId = eventId;
        feedbackEvent.code = code;
        feedbackEvent.device = device;
        ICNotificationCenter.post(feedbackEvent);
    }

    private void onHandleGlobalEvent(ICGPublishEvent event) {
        if (event.type == ICGPublishEvent.ICGPublishEventType.ICGPublishEventTypeMemoryWaring) {
            onReceiveMemoryWarning();
        } else if (event.type == ICGPublishEvent.ICGPublishEventType.ICGPublishEventTypeUpdateUserInfo) {
            if (self.push_type == 1) {
                return;
            }
            ICUserInfo userInfo = (ICUserInfo) event.model;
            // The old value is cloned before it is replaced, so the subclass gets both the new and
            // the previous info. event.model must be a non-null ICUserInfo, because clone is
            // called on it.
            ICUserInfo old = this.userInfo.clone();
            this.userInfo = userInfo.clone();
            ICLoggerHandler.logInfo(device.getMacAddr(), "update user info:%s", userInfo);

            onUpdateUserInfo(this.userInfo, old);
        } else if (event.type == ICGPublishEvent.ICGPublishEventType.ICGPublishEventTypeUpdateUserInfoList) {
            List<ICUserInfo> userInfoList = (List<ICUserInfo>) event.model;
            // The list is stored by reference and not cloned, unlike the single user info above.
            self.userInfoList = userInfoList;
            onUpdateUserInfoList(self.userInfoList);
        }
    }
}
