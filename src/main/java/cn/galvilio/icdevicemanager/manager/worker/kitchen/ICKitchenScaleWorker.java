/*
 * Drives a Bluetooth LE kitchen scale through one GATT service. initWorker builds the protocol
 * handler and connects; a successful connection leads to service discovery and then characteristic
 * discovery, which pushes the user's unit to the scale, enables notifications and posts a
 * connected event. Notification bytes from that service go through the protocol handler, and each
 * complete packet becomes either a raw unit event or a weight event, the latter posted only when
 * the reading changes. App settings are encoded by the same handler and written without response
 * to the write characteristic. The handler, the last reading in _weightData and
 * userInfo.kitchenUnit are the state shared across these callbacks.
 */
package cn.galvilio.icdevicemanager.manager.worker.kitchen;

import cn.galvilio.icbleprotocol.ICBleProtocol;
import cn.galvilio.icbleprotocol.ICBleProtocolPacketData;
import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.manager.worker.base.ICBaseWorker;
import cn.galvilio.icdevicemanager.model.data.ICKitchenScaleData;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.setting.ICSettingPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ICKitchenScaleWorker extends ICBaseWorker {
    private static final String SERVICE_UUID = "0000FFB0-0000-1000-8000-00805F9B34FB";
    private static final String CHARACTERISTICS_WRITE_UUID = "0000FFB1-0000-1000-8000-00805F9B34FB";
    private static final String CHARACTERISTICS_NOTIFY_UUID = "0000FFB2-0000-1000-8000-00805F9B34FB";

    /**
     * Assembles incoming chunks into packets and encodes outgoing commands; it is created in
     * initWorker, so initWorker must run before any upload or setting callback.
     */
    private ICBleProtocol _protocolHandler;
    private boolean _bStabilized ;
    private boolean _bWriteUser ;
    /**
     * Sent as "device_type" in every command this class encodes.
     */
    private Integer _deviceType;
    /**
     * Last reading, null until the first weight packet; each new packet is compared against it to
     * decide whether to post.
     */
    private ICKitchenScaleData _weightData;
    @Override
    public void dealloc() {
        super.dealloc();

    }

    @Override
    public void initWorker() {
        _bWriteUser = false;
        _bStabilized = false;
        _deviceType = 4;
        _protocolHandler = ICBleProtocol.create(ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerKitchenScale);
        connect();
    }

    @Override
    public void onUploadData(byte[] data, String serviceUUID, final ICBleCharacteristicModel characteristic, Exception exception) {
        // Chunks from any other service are ignored; addData returns a packet status, and only a
        // complete packet is decoded further.
        if (serviceUUID.equalsIgnoreCase(SERVICE_UUID)) {
            ICBleProtocolPacketData packetData =  _protocolHandler.addData(data);
            handlePacketData(packetData,characteristic.characteristic);
        }
    }

    @Override
    public void onSettingCmdEvent(Integer code, ICSettingPublishEvent.ICSettingPublishCode type, Object data) {
        // Starts as failed so unrecognised setting types report failure; each known branch reports
        // success as soon as its write is issued, since writes are without response and no reply
        // from the scale is awaited.
        ICConstant.ICSettingCallBackCode callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed;
        if (type == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleUnit) {
            updateUnit((ICConstant.ICKitchenScaleUnit) data);
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }else if (type == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleTareWeight){
            setShelling();
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }else if (type == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScalePowerOff){
            powerOff();
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }else if(type == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleWeight){
            setWeight((Integer) data);
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }else if(type == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleCMD){
            // The CMD payload must be a Map holding "type" and "value"; any other shape makes
            // these casts throw ClassCastException.
            Map data1 = (Map) data;
            ICConstant.ICKitchenScaleNutritionFactType type1 = (ICConstant.ICKitchenScaleNutritionFactType)data1.get("type");
            setCommand((Integer) data1.get("value"),type1);
            callBackCode = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }
        postFeedBackSettingEvent(code, callBackCode);
    }

    @Override
    public void onBleStateChange(ICConstant.ICBleState state) {
        // Any adapter state change ends the worker, whatever the new state is.
        postWorkerOver();
    }

    @Override
    public void onConnectState(ICConstant.ICDeviceConnectState connectState, Exception exception) {
        // Only the connected state continues setup; every other state clears the stability flag,
        // ends the worker and reports a disconnect.
        if (connectState == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected)
        {
            discoverServices();
        } else {
            _bStabilized = false;
            postWorkerOver();
            postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeDisConnected, null);
        }
    }

    @Override
    public void onDiscoverServices(List<String> services, Exception exception) {
        // The discovered list is not inspected; characteristics are requested for SERVICE_UUID
        // regardless.
        discoverCharacteristics(SERVICE_UUID);
    }

    @Override
    public void onDiscoverCharacteristics(String serviceUUID, List<ICBleCharacteristicModel> characteristicList, Exception exception) {
        if (serviceUUID.equalsIgnoreCase(SERVICE_UUID)) {
            // The order matters: the saved unit is written first, then notifications are enabled,
            // and only then is the connected event posted.
            updateUnit(userInfo.kitchenUnit);
            setNotify(true, SERVICE_UUID, CHARACTERISTICS_NOTIFY_UUID);
            postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeConnected, null);
        }
    }


    /**
     * Routes a packet by status: errors and verify failures are logged and dropped, a perfect
     * packet is decoded and turned into events.
     */
    private void handlePacketData(ICBleProtocolPacketData packetData, String characteristic) {
        ICBleProtocolPacketData.ICBlePacketStatus status = packetData.status;
        if (status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusError) {
            ICLoggerHandler.logWarn(device.getMacAddr(), "packet data error");
            return;
        } else if (status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusPerfect) {
            // Only the first decoded map is used, even if the decoder returns several.
            List<Map<String, Object>> dataList = _protocolHandler.decodeData(packetData.data, 0);
            if (dataList.size() > 0) {
                Map data = dataList.get(0);
                Integer package_type = (Integer) data.get("package_type");
                ICLoggerHandler.logInfo(device.getMacAddr(), "decode data:%s", ICCommon.convertArrayToString(dataList));
                // 0xcc: unit report, 0xca: stable weight, 0xce: unstable weight
                if (package_type == 0xcc) {
                    Integer unit = (Integer) data.get("unit");
                    if (unit != null) {
                        // Units above the oz value are dropped; the payload here is a bare Integer
                        // rather than ICKitchenScaleData, so listeners of UploadData must tell the
                        // two apart by type.
                        if (unit <= ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitOz.getValue())
                            postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, unit);
                    }
                } else if (package_type == 0xca || package_type == 0xce) {
                    Integer precision = (Integer) data.get("precision");
                    Integer type = (Integer) data.get("type");
                    // These casts unbox directly, so the decoder must supply each weight field as
                    // a non-null Double or Integer for both packet types.
                    double weight = (double) data.get("weight");
                    int weight_lb = (int) data.get("weight_lb");
                    double weight_lb_oz = (double) data.get("weight_lb_oz");
                    double weight_ml = (double) data.get("weight_ml");
                    double weight_fl_oz = (double) data.get("weight_fl_oz");
                    // The user's saved unit is the default; only packets with type 0x01 carry a
                    // unit of their own, which then overrides it.
                    Integer unit = userInfo.kitchenUnit.getValue();
                    if (type == 0x01){
                        unit = (Integer) data.get("unit");
                    }
                    boolean isChange = false;
                    if (_weightData == null) {
                        _weightData = new ICKitchenScaleData();
                    }
                    boolean isStable = false;
                    if (package_type == 0xca) {
                        isStable = true;
                    }
                    if (_weightData.isStabilized != isStable) {
                        isChange = true;
                    }
                    // Example: stored 120.0 g stable, new stable packet 120.0005 g gives a
                    // difference of 0.0005, below 0.001, so nothing is posted unless the unit
                    // differs; an unstable packet at the same weight flips the stability flag and
                    // is posted.
                    double val = weight - _weightData.value_g;
                    if (Math.abs(val) > 0.001f) {
                        isChange = true;
                    }
                    // This compares the stored unit with the packet's unit, so a unit switch
                    // on the scale is posted even when the weight stays the same.
                    if (_weightData.unit != ICConstant.ICKitchenScaleUnit.value(unit)) {
                        isChange = true;
                    }
                    // The stored reading is overwritten on every packet, changed or not, so the
                    // next comparison is always against the latest packet.
                    _weightData.isStabilized = isStable;
                    _weightData.unit = ICConstant.ICKitchenScaleUnit.value(unit);
                    _weightData.unitType = 2;
                    _weightData.value_g = weight;
                    _weightData.value_lb = weight_lb;
                    _weightData.value_lb_oz = weight_lb_oz;
                    _weightData.value_ml = weight_ml;
                    _weightData.value_fl_oz = weight_fl_oz;
                    _weightData.precision = precision;
                    // Timestamp in whole seconds since the epoch.
                    _weightData.time = System.currentTimeMillis() / 1000;

                    if (isChange) {
                        // Posts the result of clone() rather than _weightData itself, which the
                        // next packet overwrites in place.
                        postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, _weightData.clone());
                    }
                }
            } else {
                // An empty decode result is logged with the packet bytes in hex and otherwise
                // ignored.
                ICLoggerHandler.logWarn(device.getMacAddr(), "decode failed:%s", ICCommon.byte2hex(packetData.data));
            }
        } else if (status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusImperfect) {

        } else if (status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusVerifyError) {
            // Packets that fail verification are logged and dropped, with no retry or event.
            ICLoggerHandler.logWarn(device.getMacAddr(), "verify data error");
            return;
        }

    }

    private void updateUnit(ICConstant.ICKitchenScaleUnit unit) {
        // The unit is saved before writing so later weight packets without their own unit use it.
        userInfo.kitchenUnit = unit;
        ICLoggerHandler.logInfo(device.getMacAddr(), "update unit=%s", unit);
        Map<String, Object> data = new HashMap<>();
        data.put("device_type", _deviceType);
        data.put("unit", unit.getValue());
        // Command code 3 carries device type and unit value; only the first encoded frame is
        // written.
        List<byte[]> datas = _protocolHandler.encodeData(data, 3);
        writeData(datas.get(0), SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);
    }

    /**
     * Sends the given weight as an int with command code 5.
     */
    private void setWeight(Integer weight) {
        ICLoggerHandler.logInfo(device.getMacAddr(), "update weight=%d", weight);
        Map<String, Object> data = new HashMap<>();
        data.put("device_type", _deviceType);
        data.put("weight", weight);
        List<byte[]> datas = _protocolHandler.encodeData(data, 5);
        writeData(datas.get(0), SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);
    }

    /**
     * Sugar maps to 0xE0; every other type maps to 0xB1 plus its enum ordinal, e.g. ordinal 2
     * gives 0xB3, so reordering the enum's constants changes the bytes sent.
     */
    private void setCommand(Integer value,ICConstant.ICKitchenScaleNutritionFactType type) {
        ICLoggerHandler.logInfo(device.getMacAddr(), "update command=%s, value=%d", type,value);
        Integer type1 = null;
        if (type == ICConstant.ICKitchenScaleNutritionFactType.ICKitchenScaleNutritionFactTypeSugar){
            type1 = 0xE0;
        }
        else{
            // type must be non-null here, or ordinal() throws.
            type1 = 0xB1 + type.ordinal() ;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("device_type", _deviceType);
        data.put("value", value);
        data.put("type", type1);
        // Command code 1 carries device type, value and the mapped type byte.
        List<byte[]> datas = _protocolHandler.encodeData(data, 1);
        writeData(datas.get(0), SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);
    }
    /**
     * Tare uses command code 2 with only the device type in the payload.
     */
    private void setShelling() {
        ICLoggerHandler.logInfo(device.getMacAddr(), "tare");
        Map<String, Object> data = new HashMap<>();
        data.put("device_type", _deviceType);
        List<byte[]> datas = _protocolHandler.encodeData(data, 2);
        writeData(datas.get(0), SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);
    }

    /**
     * Power-off uses command code 4 with only the device type; the worker keeps running until a
     * disconnect arrives through onConnectState.
     */
    private void powerOff() {
        ICLoggerHandler.logInfo(device.getMacAddr(), "power off");
        Map<String, Object> data = new HashMap<>();
        data.put("device_type", _deviceType);
        List<byte[]> datas = _protocolHandler.encodeData(data, 4);
        writeData(datas.get(0), SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse);
    }


}
