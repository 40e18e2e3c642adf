/*
 * Drives a Bluetooth LE kitchen scale over one GATT service. initWorker builds the kitchen-scale
 * protocol codec and connects; a successful connection leads to service discovery, then
 * characteristic discovery on the scale's service, then notifications are enabled, the clock
 * packet is sent and connected is reported. Notifications from that service go through the codec,
 * and each complete packet is decoded and dispatched on its package_type. The device-info packet
 * is stored in deviceInfoDict and must arrive before weight packets are handled, while _weightData
 * keeps the last reading so that only changed readings are posted. App settings become command
 * packets written to the write characteristic.
 */
package cn.galvilio.icdevicemanager.manager.worker.kitchen;

import cn.galvilio.icbleprotocol.ICBleProtocol;
import cn.galvilio.icbleprotocol.ICBleProtocolPacketData;
import cn.galvilio.icbleprotocol.ICBleProtocolPacketData.ICBlePacketStatus;
import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.manager.worker.base.ICBaseWorker;
import cn.galvilio.icdevicemanager.model.data.ICKitchenScaleData;
import cn.galvilio.icdevicemanager.model.device.ICKitchenDeviceInfoExt;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.model.other.ICConstant.ICKitchenScaleUnit;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel.ICBlePWriteDataType;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.setting.ICSettingPublishEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static cn.galvilio.icbleprotocol.ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerKitchenScaleGeneral;
import static cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeConnected;
import static cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeDisConnected;
import static cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData;

public class ICKitchenScaleGeneralWorker extends ICBaseWorker {
    /**
     * Only callbacks whose service matches this UUID are acted on; the comparison ignores case, so
     * upper-case constants still match lower-case platform strings.
     */
    private static final String SERVICE_UUID = "0000FFB0-0000-1000-8000-00805F9B34FB";
    private static final String CHARACTERISTICS_WRITE_UUID = "0000FFB1-0000-1000-8000-00805F9B34FB";
    private static final String CHARACTERISTICS_NOTIFY_UUID = "0000FFB2-0000-1000-8000-00805F9B34FB";
   
    
  
	
    private boolean _bWriteUser;
    /**
     * Last weight reading, created on the first weight packet and then overwritten in place; its
     * previous values decide whether a new packet counts as a change.
     */
    private ICKitchenScaleData _weightData;
    private ICBleProtocol _protocolHandler; //协议
    private boolean _bStabilized;
    private Integer _deviceType;
    private ICKitchenDeviceInfoExt deviceInfoExt;
    /**
     * Stays null until a decoded packet of type 0xa0 is stored here; while null, every other
     * decoded packet is dropped and the clock packet is sent again instead.
     */
    private Map<String,Object>deviceInfoDict;
    
    
    
    
    @Override
    public void dealloc() {
        super.dealloc();
    }

    @Override
    public void initWorker() {
        this._bWriteUser = false;
        this._bStabilized = false;
        // Sent as device_type in every packet that setAppReply, setUserInfo and setSetting encode.
        this._deviceType = 0x40;
        // The codec must exist before connect(), because notifications can arrive as soon as the
        // link is up and onUploadData feeds every one of them to it.
        this._protocolHandler = ICBleProtocol.create(ICBleProtocolVerKitchenScaleGeneral);
        connect();
    }
    
    @Override
    public void onConnectState(ICConstant.ICDeviceConnectState connectState, Exception e) {
    	
    	// 这里统一处理连接状态。
        if (connectState ==  ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
           //连接成功, 进行服务发现
            discoverServices();
        }else{
        	//连接失败或者断开连接， 结束任务，抛出断开连接的事件。
        	this._bStabilized = false;
        	// The worker is ended before the disconnected event is posted, and the stability flag
        	// is cleared so a reconnect starts fresh.
        	postWorkerOver();
        	postWorkerEvent(ICWUploadEventTypeDisConnected ,null);
        }
    }
    
    @Override
    public void onBleStateChange(ICConstant.ICBleState bleState) {
    	
    	// 所有的蓝牙状态下都关闭掉任务
    	
    	//蓝牙状态改变结束任务
    	postWorkerOver();
    	
    }
    
    @Override
    public void onDiscoverServices(List<String> services, Exception e) {
    	// Ignores the discovered list and any error and always asks for the one known service; a
    	// missing service shows up only as a later callback for some other service or none.
    	discoverCharacteristics(SERVICE_UUID); // 发现 特征
    }
    
    @Override
    public void onDiscoverCharacteristics(String service, List<ICBleCharacteristicModel> characteristics,Exception exception) {
    	    	
    	// Callbacks for other services are ignored, so notify, the clock packet and the connected
    	// event happen only once the scale's own service is reported.
    	if (service.equalsIgnoreCase(SERVICE_UUID)) {
    		setNotify(true, SERVICE_UUID, CHARACTERISTICS_NOTIFY_UUID); // 打开监听
        	// The clock packet is sent straight after notifications are enabled, so the scale's
        	// replies, including the 0xa0 device-info packet, can be received.
        	setUserInfo();
        	postWorkerEvent(ICWUploadEventTypeConnected ,null); // 发送连接成功事件。
    	}
    }
    
    @Override
    public void onSettingCmdEvent(Integer settingType,ICSettingPublishEvent.ICSettingPublishCode settingCode,Object obj) {
    	// Each supported code below maps to a setSetting type and parameter: unit 2 with the
    	// unit's value, tare 0, power off 1, target weight 3 with the given weight, factory reset
    	// 0xff.
    	ICConstant.ICSettingCallBackCode code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFunctionIsNotSupport; // 默认为 不支持的功能
    	if (settingCode == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleUnit) {
    		// The cast requires obj to be an ICKitchenScaleUnit; any other type throws
    		// ClassCastException, and a null obj throws NullPointerException at getValue().
    		ICConstant.ICKitchenScaleUnit unit = (ICConstant.ICKitchenScaleUnit) obj;
    		setSetting(2, unit.getValue());
    		code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
    	}else if(settingCode == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleTareWeight){
            setSetting(0, 0);
            code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }
    	else if(settingCode == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScalePowerOff){
            setSetting(1, 0);
            code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }else if(settingCode == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleWeight){
            // obj must be an Integer; a null value throws NullPointerException when it is unboxed
            // for setSetting.
            Integer weight = (Integer) obj;
            setSetting(3, (int)weight);
            code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
        }
		else if(settingCode == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetKitchenScaleFactory){

			setSetting(0xff, 0);
			code = ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess;
		}
		else {
			// 只有不支持的功能才回调
			postFeedBackSettingEvent(settingType, code);
		}
    }
    
    
    @Override
    public void onUploadData(byte[] data, String serviceUUID, ICBleCharacteristicModel characteristic,Exception exception) {
    	
    	if (serviceUUID.equalsIgnoreCase(SERVICE_UUID)) {
    		// The codec collects fragments; the returned status tells whether a whole packet is
    		// ready, so one notification may give a complete, incomplete or faulty packet.
    		ICBleProtocolPacketData packet = _protocolHandler.addData(data);
    		handlePacketData(packet,characteristic.characteristic);
    	}
    }
    
    
   
    
    
    
    
    private void handlePacketData(ICBleProtocolPacketData packetData,String characteristicUUID) {
    	if (packetData.status == ICBlePacketStatus.ICBlePacketStatusError) {
        	ICLoggerHandler.logWarn(this.device.getMacAddr(), "packet data error");
        }else if (packetData.status == ICBlePacketStatus.ICBlePacketStatusPerfect) {
            // Only the first decoded map is used; its package_type picks the branch below.
            List<Map<String,Object>>results = this._protocolHandler.decodeData(packetData.data, 0, deviceInfoDict);
            if (results.size() > 0) {
                Map<String,Object>result = results.get(0);
                Object packageTypeValue = result.get("package_type");
                // Unboxing through casts like this one throws NullPointerException if the decoder
                // left the key out and ClassCastException if it stored another boxed type; the
                // same holds for every field read in the 0xa6 branch.
                int dataType = (Integer)packageTypeValue;
                ICLoggerHandler.logInfo(this.device.getMacAddr(), "decode data:%s",ICCommon.convertArrayToString(results));
                if (dataType == 0xa0) {
                    // The 0xa0 map is kept whole, because the weight branch reads its funInfo
                    // entry, and it is acknowledged with a 0xd1 reply of type 0xa0 and status 1.
                    this.deviceInfoDict = result;
                    this.setAppReply(0xa0,1);
                }
                // Until device info has arrived, each packet only triggers another clock packet,
                // which keeps prompting the scale to send its 0xa0 packet.
                if (this.deviceInfoDict == null) {
                    this.setUserInfo();
                    return;
                }
                
                if(dataType == 0xa1) {
                	Object stateValue = result.get("state");
                	int state = (int)stateValue;

                    Object cmdType = result.get("cmd");
                    int cmdValue = (Integer)cmdType;
                    if (cmdValue == 0xd0) {
                    	
                    }else if (cmdValue == 0xd2) {
                    	
                    }
                }//0xa6
                else if(dataType == 0xa6){
                    // Weight packet: the reading is decoded in every unit at once, together with
                    // each unit's display precision, the current unit, stability, sign and tare
                    // flags.
                    Object weight_mg =  result.get("weight_mg");
                    int m_weight_mg = (int)weight_mg;
                    
                    Object weight_g =  result.get("weight_g");
                    double weightG = (double)weight_g;
                    
                    Object weight_ml =  result.get("weight_ml");
                    double weightML = (double)weight_ml;
                    
                    Object weight_oz =  result.get("weight_oz");
                    double weightOZ = (double)weight_oz;
                    
                    Object weight_lb =  result.get("weight_lboz_lb");
                    int weightLB= (int)weight_lb;
                    
                    Object weight_lb_oz =  result.get("weight_lboz_oz");
                    double weightLBOZ = (double)weight_lb_oz;
                    
                    Object weightMlMilkValue =  result.get("weight_ml_milk");
                    double weightMlMilk = (double)weightMlMilkValue;
                    
                    Object weightFlozUsValue =  result.get("weight_floz_us");
                    double weightFlozUs = (double)weightFlozUsValue;
                    
                    Object weightFlozUkValue =  result.get("weight_floz_uk");
                    double weightFlozUk = (double)weightFlozUkValue;
                    
                    Object weightFlozUsMilkValue =  result.get("weight_floz_milk_us");
                    double weightFlozUsMilk = (double)weightFlozUsMilkValue;
                    
                    Object weightFlozUkMilkValue =  result.get("weight_floz_milk_uk");
                    double weightFlozUkMilk = (double)weightFlozUkMilkValue;
                    
                    Object precision_g =  result.get("precision_g");
                    int pre_g = (int)precision_g;
                    
                    Object precision_ml =  result.get("precision_ml");
                    int pre_ml = (int)precision_ml;
                    
                    Object precision_lboz =  result.get("precision_lboz");
                    int pre_lboz = (int)precision_lboz;
                    
                    Object precision_oz =  result.get("precision_oz");
                    int pre_oz = (int)precision_oz;
                    
                    Object precision_ml_milk =  result.get("precision_ml_milk");
                    int pre_ml_milk = (int)precision_ml_milk;
                    
                    Object precision_floz_us =  result.get("precision_floz_us");
                    int pre_floz_us = (int)precision_floz_us;
                    
                    Object precision_floz_uk =  result.get("precision_floz_uk");
                    int pre_floz_uk = (int)precision_floz_uk;
                    
                    Object precision_floz_milk_us =  result.get("precision_floz_milk_us");
                    int pre_floz_milk_us = (int)precision_floz_milk_us;
                    
                    Object precision_floz_milk_uk =  result.get("precision_floz_milk_uk");
                    int pre_floz_milk_uk = (int)precision_floz_milk_uk;
                    
                    Object weightUnitValue =  result.get("unit");
                    int weightUnit = (int)weightUnitValue;
                    
                    Object stateValue = result.get("state");
                	int state = (int)stateValue;
                	
                	Object flagValue = result.get("flag");
                	int flag = (int)flagValue;
                	
                	Object isTareValue = result.get("isTare");
                	int isTare = (int)isTareValue;
                	
                	// kUnit starts as the app's unit. When the scale reports a different unit, both
                	// kUnit and userInfo move to it, and the stored unit and the precision below
                	// use kUnit.
                	ICKitchenScaleUnit kUnit = ICKitchenScaleUnit.value(userInfo.kitchenUnit.getValue());
                	// A unit switched on the scale wins over the app's setting, and the new unit
                	// number is posted as upload data before the reading itself.
                	if (weightUnit != kUnit.getValue()) {
                		userInfo.kitchenUnit = ICKitchenScaleUnit.value(weightUnit);
                		kUnit = userInfo.kitchenUnit;
                		this.postWorkerEvent(ICWUploadEventTypeUploadData, weightUnit);
                	}
                	
                	// A zero reading is always reported as unstable, so an empty, settled scale
                	// does not count as a stable measurement.
                	if (m_weight_mg == 0 && state == 1){
                	    state = 0; //防止weight为0 但是还是稳定的
                    }
                    
                	if (this._weightData == null) {
                        this._weightData = new ICKitchenScaleData();
                    }
                	boolean isStabilized = (state == 1);
                	// A reading is posted only if stability flips, the milligram value changes by
                	// at least 1, or the unit differs from the last reading; for example, 1500 mg
                	// followed by 1500 mg with the same state and unit posts nothing, while 1501
                	// mg posts.
                	boolean dataChange = (this._weightData.isStabilized() !=  (state == 1));
                	if (Math.abs(m_weight_mg - this._weightData.value_mg) >= 1) {
                        dataChange = true;
                    }
                    if (this._weightData.getUnit() != userInfo.kitchenUnit) {
                        dataChange = true;
                    }
                    
                    // funInfo comes from the stored 0xa0 map and must be a HashMap holding an
                    // Integer unitType, or the casts throw.
                    HashMap<String,Object> funInfo = (HashMap<String,Object>)deviceInfoDict.get("funInfo");
                    int unitType = (Integer)funInfo.get("unitType");
                    this._weightData.isStabilized = isStabilized;
                    this._weightData.unit = kUnit;
                    this._weightData.unitType = unitType;
                    this._weightData.isTare = (isTare ==1);
                    this._weightData.isNegative = (flag ==1);
                    
                    // The lb:oz precision is the default, so a unit value outside the switch cases
                    // keeps it.
                    this._weightData.precision = pre_lboz; // 默认
                    this._weightData.precision_g = pre_g;
                    this._weightData.precision_ml = pre_ml;
                    this._weightData.precision_lboz = pre_lboz;
                    this._weightData.precision_oz = pre_oz;

                    this._weightData.precision_ml_milk = pre_ml_milk;
                    this._weightData.precision_floz_us = pre_floz_us;
                    this._weightData.precision_floz_uk = pre_floz_uk;
                    this._weightData.precision_floz_milk_us = pre_floz_milk_us;
                    this._weightData.precision_floz_milk_uk = pre_floz_milk_uk;

                    // Picks the precision that matches the unit now in use, so precision follows a
                    // unit switch made on the scale.
                    switch (kUnit.getValue()){
                        case 0: this._weightData.precision = pre_g; break;
                        case 1: this._weightData.precision = pre_ml; break;
                        case 2: this._weightData.precision = pre_lboz; break;
                        case 3: this._weightData.precision = pre_oz; break;
                        case 4: this._weightData.precision = 0; break;
                        case 5: this._weightData.precision = pre_ml_milk; break;
                        case 6: this._weightData.precision = pre_floz_us; break;
                        case 7: this._weightData.precision = pre_floz_milk_uk; break;
                        default: break;
                    }
                    
                    this._weightData.value_mg = m_weight_mg;
                    this._weightData.value_g = weightG;
                    this._weightData.value_oz = weightOZ;
                    this._weightData.value_lb = weightLB;
                    this._weightData.value_lb_oz = weightLBOZ;

                    this._weightData.value_ml = weightML;
                    this._weightData.value_ml_milk = weightMlMilk;
                    this._weightData.value_fl_oz  = weightFlozUs;
                    this._weightData.value_fl_oz_uk  = weightFlozUk;
                    this._weightData.value_fl_oz_milk  = weightFlozUsMilk;

                    this._weightData.value_fl_oz_milk_uk  = weightFlozUkMilk;
                    

                    // Seconds since the epoch, stamped when the packet is handled rather than
                    // taken from the scale.
                    this._weightData.time = (long)System.currentTimeMillis() /1000;
                    if (dataChange) {
                        // A clone is posted because _weightData is overwritten by the next packet.
                        this.postWorkerEvent(ICWUploadEventTypeUploadData, this._weightData.clone());
                    }
                }else if(dataType == 0xa8){
                    // Packets of type 0xa8 get only an acknowledgement with status 1.
                    setAppReply(0xa8, 1);
                }
            }else{
            	// A complete packet that decodes to an empty list is logged as hex and otherwise
            	// dropped.
            	ICLoggerHandler.logWarn(this.device.getMacAddr(), "decode failed:%s", ICCommon.byte2hex(packetData.data));
            }
        }else if (packetData.status == ICBlePacketStatus.ICBlePacketStatusImperfect) {
        	
        }else if (packetData.status == ICBlePacketStatus.ICBlePacketStatusVerifyError) {
        	ICLoggerHandler.logWarn(this.device.getMacAddr(), "verify data error");
        }
    }
    
   
    
    
    
    // 设置app回复
    private void setAppReply(Integer typeApp,int status) {
    	ICLoggerHandler.logInfo(this.device.getMacAddr(), "set app reply=%d, status=%d", typeApp, status);
    	HashMap<String,Object>dataSt = new HashMap<>();
    	dataSt.put("device_type", _deviceType);
    	dataSt.put("type", typeApp);
    	dataSt.put("status", status);
    	
    	// Command 0xd1 carries the acknowledged packet type and a status; only the first encoded
    	// packet is written, with response.
    	List<?> results = _protocolHandler.encodeData(dataSt, 0xd1);
        byte[]sendData = (byte[])results.get(0);
    	
        writeData(sendData, SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse); // 特征

    }
    
    
    
    // 设置用户信息
    private void setUserInfo() {
    	ICLoggerHandler.logInfo(this.device.getMacAddr(), "set user info");
    	// Time is sent in whole seconds truncated to int, while TimeZone.getOffset gives
    	// milliseconds, so UTC+8 sends utc_offset 28800000; the offset uses the current
    	// daylight-saving state.
    	long timestamp = (long)System.currentTimeMillis() / 1000;
    	TimeZone zone = TimeZone.getDefault();
        int utc_offset = zone.getOffset(System.currentTimeMillis());
    	
    	HashMap<String,Object>data = new HashMap<>();
    	data.put("device_type", _deviceType);
    	data.put("time", (int)timestamp);
    	data.put("utc_offset", utc_offset);
    	// Command 0xd0 carries the clock; it is sent when notifications are enabled and again for
    	// each packet that arrives before device info.
    	List<?>results = this._protocolHandler.encodeData(data, 0xd0);
        byte[]sendData  = (byte[])results.get(0);
        writeData(sendData, SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse); // 特征
    }
    
    // 设置参数
    private void setSetting(Integer type,int param) {
    	ICLoggerHandler.logInfo(this.device.getMacAddr(), "set setting=%d, param=%d", type, param);
    	HashMap<String,Object>dataSt = new HashMap<>();
    	dataSt.put("device_type", _deviceType);
    	dataSt.put("type", type);
    	dataSt.put("param", param);
    	
    	// Command 0xD2 carries a setting type and one integer parameter; the tare, power-off and
    	// factory cases pass 0 as the parameter.
    	List<?> results = _protocolHandler.encodeData(dataSt, 0xD2);
        byte[]sendData  = (byte[])results.get(0);
    	
    	writeData(sendData, SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse); // 特征
    }
    
}
