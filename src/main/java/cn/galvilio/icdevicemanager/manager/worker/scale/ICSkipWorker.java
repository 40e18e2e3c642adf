/*
 * Drives a jump-rope device over BLE with the jump-rope protocol handler, either by scanning
 * broadcasts or by connecting. A connection runs a fixed chain: discover services, read the
 * device-info characteristics one at a time, discover the main service, then enable notifications.
 * When notifications come on, it sends a time-sync command and reports the device as connected
 * along with its info. Notified bytes build up in the protocol handler until a packet is complete.
 * handlePacketData then decodes it into live skip updates, history records or battery changes, and
 * acknowledges finished records. App setting commands become encoded writes, sent in chunks with
 * 150 ms pauses between them.
 */
package cn.galvilio.icdevicemanager.manager.worker.scale;

import cn.galvilio.icbleprotocol.ICBleProtocol;
import cn.galvilio.icbleprotocol.ICBleProtocolPacketData;
import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.common.ICTimer;
import cn.galvilio.icdevicemanager.manager.worker.base.ICBaseWorker;
import cn.galvilio.icdevicemanager.model.data.ICSkipData;
import cn.galvilio.icdevicemanager.model.data.ICSkipFreqData;
import cn.galvilio.icdevicemanager.model.device.ICDeviceInfo;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleUBaseModel;
import cn.galvilio.icdevicemanager.notify.setting.ICSettingPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ICSkipWorker extends ICBaseWorker {

    /**
     * Main data service: commands are written to the write characteristic below and device frames
     * arrive on the notify characteristic.
     */
    private static final String SERVICE_UUID = "0000FFB0-0000-1000-8000-00805F9B34FB";
    private static final String CHARACTERISTICS_WRITE_UUID = "0000FFB1-0000-1000-8000-00805F9B34FB";
    private static final String CHARACTERISTICS_NOTIFY_UUID = "0000FFB2-0000-1000-8000-00805F9B34FB";
    /**
     * Device-info service and the six characteristics read from it after connecting; initWorker
     * fixes the order in which they are read.
     */
    private static final String DEVINFO_SERVICE_UUID = "0000180a-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTICS_MAC_UUID = "00002a23-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTICS_MODEL_UUID = "00002a24-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTICS_SOFTWAREVER_UUID = "00002a28-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTICS_FIRMWAREVER_UUID = "00002a26-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTICS_HARDWAREVER_UUID = "00002a27-0000-1000-8000-00805f9b34fb";
    private static final String CHARACTERISTICS_MANFNAME_UUID = "00002a29-0000-1000-8000-00805f9b34fb";

    /**
     * Write-queue state shared by addWriteDatas and writeNext: _isWriting is true while a chunk is
     * in flight, _writeDatas holds the queued objects, and _writeIndex is the chunk position
     * inside the head object.
     */
    private boolean _isWriting;
    private ArrayList<ICBleWriteDataObject> _writeDatas;
    private Integer _writeIndex;
    private ICBleProtocol _protocolHandler;
    public boolean _isCall;
    /**
     * Set once, on the first notification-state callback; it keeps the connect handshake from
     * running twice and gates setting commands for non-broadcast devices.
     */
    public boolean _isConnected;
    private ICTimer _delayTimer;
    public boolean _bStabilized; // 稳定状态
    /**
     * Created lazily by the first 0xA0 packet with skip_count -1, so the first real count never
     * matches the duplicate check; reset to null after a final 0xA1/0xA4 record so the next
     * session starts fresh.
     */
    public ICSkipData _skipData; // 存储跳绳模式数据
    /**
     * Record time of the last 0xA1/0xA3/0xA4/0xA5 packet; a packet repeating this value is
     * dropped, so a re-sent record is reported only once.
     */
    private int _lastTime = 0; // 最后一个记录时间
    private ICDeviceInfo _deviceInfo;
    /**
     * Read order for the device-info chain; _deviceInfoUUIDsReadIndex is bumped right after each
     * readData, so once it equals the list size every read has been issued.
     */
    private ArrayList<String> _deviceInfoUUIDs;
    private int _deviceInfoUUIDsReadIndex;
    /**
     * Holds -1 until the first reading, so any non-negative first battery value posts a battery
     * event.
     */
    public int _battery;

    @Override
    public void dealloc() {
        // Stops and releases the delay timer before the base class tears the worker down.
        if (_delayTimer != null) {
            _delayTimer.stop();
            _delayTimer = null;
        }
        super.dealloc();
    }

    @Override
    public void initWorker() {
        _isConnected = false;
        _deviceInfoUUIDs = new ArrayList<>();
        _deviceInfoUUIDs.add(CHARACTERISTICS_MAC_UUID);
        _deviceInfoUUIDs.add(CHARACTERISTICS_MODEL_UUID);
        _deviceInfoUUIDs.add(CHARACTERISTICS_SOFTWAREVER_UUID);
        _deviceInfoUUIDs.add(CHARACTERISTICS_FIRMWAREVER_UUID);
        _deviceInfoUUIDs.add(CHARACTERISTICS_HARDWAREVER_UUID);
        _deviceInfoUUIDs.add(CHARACTERISTICS_MANFNAME_UUID);

        _deviceInfoUUIDsReadIndex = 0;
        _deviceInfo = new ICDeviceInfo();
        _bStabilized = false;
        _isCall = false;
        _isWriting = false;
        _writeDatas = new ArrayList<>();
        _writeIndex = 0;
        _battery = -1;
        // One handler for the worker's lifetime: addData is fed every notification and reports
        // through its status whether a full packet has formed yet.
        _protocolHandler = ICBleProtocol.create(ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerJumpRope);
        // Broadcast devices are reported as connected at once and are read by scanning; every
        // other device goes through the connect chain that ends in onUpdateNotificationState.
        if (self.scanInfo.communication_type == ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeBroadcast) {
            postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeConnected, null);
            startScan();
        } else {
            connect();
        }
    }

    // MARK: - ble event
    @Override
    public void onBleStateChange(ICConstant.ICBleState state) {
        // Any adapter state change ends the worker; it is not resumed here.
        postWorkerOver();
    }

    @Override
    public void onConnectState(ICConstant.ICDeviceConnectState state, Exception e) {
        // Only a successful connection moves on to service discovery; any other state stops the
        // timer, clears the stable flag, ends the worker and reports the disconnect.
        if (state == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
            discoverServices();
        } else {
            if (_delayTimer != null) {
                _delayTimer.stop();
                _delayTimer = null;
            }
            _bStabilized = false;
            postWorkerOver();
            postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeDisConnected, null);
        }
    }


    @Override
    public void onDiscoverServices(List<String> services, Exception e) {
        // When the device-info service exists it is read first, and the main service is discovered
        // later from onUploadData once the last info read returns; without it the chain goes
        // straight to the main service. A discovery error or a null list cancels the connection.
        boolean isFirstTest = false;
        if (e == null && services != null) {
            if (services.contains(DEVINFO_SERVICE_UUID)) {
                discoverCharacteristics(DEVINFO_SERVICE_UUID);
                isFirstTest = true;
            }
            if (!isFirstTest) {
                discoverCharacteristics(SERVICE_UUID);
            }
        } else {
           cancelConnect();
        }
    }

    @Override
    public void onDiscoverCharacteristics(String service, List<ICBleCharacteristicModel> characteristics, Exception e) {
        // Only the first info read (index 0, the MAC) starts here; each reply in onUploadData
        // issues the next one.
        if (service.equalsIgnoreCase(DEVINFO_SERVICE_UUID)) {
            readData(DEVINFO_SERVICE_UUID, _deviceInfoUUIDs.get(_deviceInfoUUIDsReadIndex));
            _deviceInfoUUIDsReadIndex = _deviceInfoUUIDsReadIndex + 1;
        } else  if (service.equalsIgnoreCase(SERVICE_UUID)) {
            for (ICBleCharacteristicModel c : characteristics) {
                if (c.characteristic.equalsIgnoreCase(CHARACTERISTICS_WRITE_UUID)) {
                    if ((c.property & ICBleUBaseModel.ICBleCharacteristicProperty.ICBleCharacteristicPropertyWriteWithoutResponse.getValue()) == 1) {
                            break;
                        }
                }
            }
            // The completion of this request arrives in onUpdateNotificationState, which finishes
            // the handshake.
            setNotify(true, SERVICE_UUID, CHARACTERISTICS_NOTIFY_UUID);
        }
    }

    @Override
    public void onUploadData(byte[] data, String characteristic, ICBleCharacteristicModel model, Exception e) {
        // The characteristic parameter is compared against service UUIDs, so it carries the
        // service, while model.characteristic names the actual characteristic.
        if (characteristic.equalsIgnoreCase(DEVINFO_SERVICE_UUID)) {
            if (model.characteristic.equalsIgnoreCase(CHARACTERISTICS_MAC_UUID)){
                // Takes the last three bytes and the first three bytes, each in reverse order; for
                // a 6-byte value this fully reverses it, e.g. 01 02 03 04 05 06 becomes 06 05 04
                // 03 02 01. The input needs at least three bytes.
                byte[] value = new byte[6];
                value[0] = data[data.length - 1];
                value[1] = data[data.length - 2];
                value[2] = data[data.length - 3];
                value[3] = data[2];
                value[4] = data[1];
                value[5] = data[0];
                // byte2hex separates bytes with spaces, so these are removed before prettyMacAddr
                // formats the 12 hex digits.
                String mac = ICCommon.byte2hex(value).replace(" ", "");
                _deviceInfo.mac = ICCommon.prettyMacAddr(mac);
            } else if(model.characteristic.equalsIgnoreCase(CHARACTERISTICS_MODEL_UUID)) {
                // The text fields are decoded with the platform default charset.
                String modelStr = new String(data);
                _deviceInfo.model = modelStr;
            } else if(model.characteristic.equalsIgnoreCase(CHARACTERISTICS_FIRMWAREVER_UUID)) {
                String firmwareStr = new String(data);
                _deviceInfo.firmwareVer = firmwareStr;
            }
            else if(model.characteristic.equalsIgnoreCase(CHARACTERISTICS_SOFTWAREVER_UUID)) {
                String softwareStr = new String(data);
                _deviceInfo.softwareVer = softwareStr;
            } else if(model.characteristic.equalsIgnoreCase(CHARACTERISTICS_HARDWAREVER_UUID)) {
                String hardwareStr = new String(data);
                _deviceInfo.hardwareVer = hardwareStr;
            } else if(model.characteristic.equalsIgnoreCase(CHARACTERISTICS_MANFNAME_UUID)) {
                String manfnameStr = new String(data);
                _deviceInfo.manufactureName = manfnameStr;
            }

            // Index equal to the list size means this reply answers the sixth and last read, so
            // the chain moves on to the main service. Example: after the MAC read the index is 1;
            // the reply to the sixth read sees 6 == 6.
            if (_deviceInfoUUIDsReadIndex == _deviceInfoUUIDs.size()) {
                discoverCharacteristics(SERVICE_UUID);
            } else {
                readData(DEVINFO_SERVICE_UUID, _deviceInfoUUIDs.get(_deviceInfoUUIDsReadIndex));
                _deviceInfoUUIDsReadIndex = _deviceInfoUUIDsReadIndex + 1;
            }
        } else if (characteristic.equalsIgnoreCase(SERVICE_UUID)) {
             // Partial data yields an Imperfect status, which handlePacketData ignores until later
             // notifications complete the packet.
             ICBleProtocolPacketData packetData = _protocolHandler.addData(data);
             handlePacketData(packetData, model.characteristic);
        }
    }

    @Override
    public void onUpdateNotificationState(String characteristic, ICBleCharacteristicModel model, Exception e) {
        super.onUpdateNotificationState(characteristic, model, e);
        // The guard also absorbs the callback that follows stop()'s setNotify(false), so the
        // handshake runs once per connection.
        if (_isConnected) return;
        // Mode 0 with param 0 is the connect-time sync: it sends only the current time and UTC
        // offset, without picking a skip mode.
        updateInfo(0, 0);
        _isConnected = true;
        postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeConnected, null);
        // Device info is complete here because notifications are enabled only after the info chain
        // ends.
        postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadDeviceInfo, _deviceInfo.clone());
    }

    @Override
    public void onWriteResult(String service, ICBleCharacteristicModel characteristic, Exception e) {
    }

    @Override
    public void stop() {
        // In broadcast mode there is no notification to undo, so stopping means ending the scan
        // and the worker.
        if (scanInfo.communication_type == ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeBroadcast) {
            bStop = true;
            stopScan();
            postWorkerOver();
        } else {
            // Notifications are disabled only on a live connection, and the 150 ms sleep gives
            // that request time before the base stop runs; the calling thread blocks meanwhile.
            if (state == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
                setNotify(false, SERVICE_UUID, CHARACTERISTICS_NOTIFY_UUID);
            }
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            super.stop();
        }
    }

    @Override
    public void onSettingCmdEvent(Integer eventId, ICSettingPublishEvent.ICSettingPublishCode code, Object data)
    {
        // Connected devices must finish the handshake before they accept settings; broadcast
        // devices pass this check and are answered below.
        if (!_isConnected && self.scanInfo.communication_type != ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeBroadcast) {
            postFeedBackSettingEvent(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFailed);
            return ;
        }
        if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetUserInfo) {
            // User info is stored before the broadcast check, so it is kept even when the command
            // itself is answered as unsupported; its weight feeds calcCalories.
            self.push_type = 1;
            self.userInfo = ((ICUserInfo)data).clone();
        }

        if (self.scanInfo.communication_type == ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeBroadcast) {
            self.postFeedBackSettingEvent(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFunctionIsNotSupport);
            return ;
        }
        if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetSkipMode) {
            // The payload must be a map holding an ICSkipMode under "mode" and an Integer under
            // "setting"; a missing entry fails at the ordinal call or at unboxing.
            Map<String, Object> dict = (Map<String, Object>)data;
            ICConstant.ICSkipMode mode = (ICConstant.ICSkipMode)dict.get("mode");
            Integer param = (Integer)dict.get("setting");
            // Device modes are 1-based, as decoded in handlePacketData: ordinal 0 is sent as 1,
            // while 0 is used only by the connect-time sync. Success is reported once the writes
            // are issued, not on a device reply.
            updateInfo(mode.ordinal() + 1, param);
            postFeedBackSettingEvent(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
        } else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetSkipStop) {
            stopSkip();
            postFeedBackSettingEvent(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
        } else if (code == ICSettingPublishEvent.ICSettingPublishCode.ICSettingPublishCodeSetUserInfo) {
            postFeedBackSettingEvent(eventId, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeSuccess);
        }
    }

    /**
     * Sends command 0xc1 with ota_flag 1, chunk by chunk with 150 ms pauses, like the other
     * command senders.
     */
    private void enterOTA() {
        Map<String, Object> dict = new HashMap<>();
        dict.put("device_type", 0x60);
        dict.put("ota_flag", 1);
        List<byte[]> datas = _protocolHandler.encodeData(dict, 0xc1);
        if (datas != null && datas.size() > 0) {
            for (byte[] data : datas) {
                writeData(data, SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void updateInfo(int mode, int setting) {
        // Seconds since the epoch, narrowed to int for the protocol's time field.
        int timeStamp = (int)(System.currentTimeMillis() / 1000);
        TimeZone tz = TimeZone.getDefault();
        // getOffset includes any daylight saving in effect now, so the device gets the current
        // offset in seconds.
        int utcOffset = tz.getOffset(System.currentTimeMillis()) / 1000;
        Map<String, Object> dict = new HashMap<>();
        dict.put("device_type", 0x60);
        dict.put("time", timeStamp);
        dict.put("mode", mode);
        dict.put("param", setting);
        dict.put("utc_offset", utcOffset);
        // encodeData may split one command into several chunks; each is written with response,
        // followed by a 150 ms pause that blocks the caller.
        List<byte[]> datas = _protocolHandler.encodeData(dict, 0xc0);
        if (datas != null && datas.size() > 0) {
            for (byte[] data : datas) {
                writeData(data, SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Command 0xc2 is shared with writeResp; "type" 1 here means stop, while type 0 there is an
     * acknowledgement.
     */
    private void stopSkip() {
        Map<String, Object> dict = new HashMap<>();
        dict.put("device_type", 0x60);
        dict.put("type", 1);
        List<byte[]> datas = _protocolHandler.encodeData(dict, 0xc2);
        if (datas != null && datas.size() > 0) {
            for (byte[] data : datas) {
                writeData(data, SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Acknowledges a finished record by echoing its package type in "cmd", so the device knows
     * that record was received.
     */
    private void writeResp(int cmd) {
        Map<String, Object> dict = new HashMap<>();
        dict.put("device_type", 0x60);
        dict.put("type", 0);
        dict.put("cmd", cmd);
        List<byte[]> datas = _protocolHandler.encodeData(dict, 0xc2);
        if (datas != null && datas.size() > 0) {
            for (byte[] data : datas) {
                writeData(data, SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Only a Perfect packet is decoded; error and verify failures are logged, and Imperfect waits
     * for more bytes.
     */
    private void handlePacketData(ICBleProtocolPacketData packetData, String characteristic) {
        ICBleProtocolPacketData.ICBlePacketStatus status = packetData.status;
        if (status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusError) {
            ICLoggerHandler.logWarn(device.getMacAddr(), "packet data error");
        } else if (status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusPerfect) {
            // One packet can decode into several maps, each tagged with its own package_type and
            // handled in turn.
            List<Map<String, Object>> decodeArray = _protocolHandler.decodeData(packetData.data, 0);
            for (Map<String, Object> decode : decodeArray) {
                Integer packageType = (Integer) decode.get("package_type");
                ICLoggerHandler.logInfo(device.getMacAddr(), "decode data:%s", ICCommon.convertArrayToString(decodeArray));
                // 0xA0 carries live progress while skipping: mode, setting, elapsed count_time,
                // count and battery.
                if (packageType == 0xA0) {
                    int mode = (Integer) decode.get("mode");
                    int param = (Integer) decode.get("param");
                    int time = (Integer) decode.get("count_time");
                    int jump = (Integer) decode.get("count");
                    int battery = (Integer) decode.get("battery");
                    int calc = (Integer) decode.get("type");
                    int realTime = 0;
                    // When "type" is 1 the packet also carries realTime, which replaces count_time
                    // in the calorie calculation.
                    if (calc == 1) {
                        realTime = (Integer) decode.get("realTime");
                    }
                    // Battery changes are posted as a plain map with type 4, separate from the
                    // skip record.
                    if (_battery != battery) {
                        _battery = battery;
                        Map<String, Object> dicts = new HashMap<>();
                        dicts.put("battery", battery);
                        dicts.put("type", 4);
                        postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, dicts);
                    }
                    if (_skipData == null) {
                        _skipData = new ICSkipData();
                        _skipData.skip_count = -1;
                    }
                    // Modes above 3 fall back to Freedom; mode 0 instead returns from the whole
                    // method, skipping any remaining decoded entries, after the battery event has
                    // already been posted.
                    ICConstant.ICSkipMode rejectMode = ICConstant.ICSkipMode.ICSkipModeFreedom;
                    switch (mode) {
                        case 0: {
                          return;
                        }
                        case 1: {
                            rejectMode = ICConstant.ICSkipMode.ICSkipModeFreedom;
                            break;
                        }
                        case 2: {
                            rejectMode = ICConstant.ICSkipMode.ICSkipModeTiming;
                            break;
                        }
                        case 3: {
                            rejectMode = ICConstant.ICSkipMode.ICSkipModeCount;
                            break;
                        }
                        default:
                            break;
                    }
                    // An unchanged count, time and mode means nothing new, so the entry is
                    // skipped. Example: two packets with count 120, time 60 and Freedom post only
                    // once.
                    if (_skipData.skip_count == jump && _skipData.elapsed_time == time && rejectMode == _skipData.mode) {
                       continue;
                    }
                    _skipData.mode = rejectMode;
                    // The live record's time is the local receive time, unlike history records,
                    // which use the device's own "time" field.
                    _skipData.time = (int)(System.currentTimeMillis() / 1000);
                    _skipData.elapsed_time = time;
                    _skipData.skip_count = jump;
                    _skipData.setting = param;
                    int useTime = calc == 1 ? realTime : time;
                    // Requires self.userInfo to be set; a weight of 0 or less yields 0 calories
                    // and 0 fat-burn efficiency.
                    _skipData.calories_burned = calcCalories(useTime, self.userInfo.weight);
                    _skipData.fat_burn_efficiency = calcFatBurned(useTime, _skipData.calories_burned);
                    // Not stable, so receivers can tell an in-progress update from the final
                    // record posted for 0xA1/0xA4.
                    _skipData.isStabilized = false;
                    postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, _skipData.clone());
                } else if (packageType == 0xa3 || packageType == 0xa5 || packageType == 0xa1 || packageType == 0xa4)  {
                    int mode = (Integer) decode.get("mode");
                    int param = (Integer) decode.get("setting");
                    int time = (Integer) decode.get("jumptime");
                    int count = (Integer) decode.get("time");
                    int jump = (Integer) decode.get("jump");
                    int avgHz = (Integer) decode.get("avg");
                    int fastestFreq = (Integer) decode.get("fast");
                    List<Integer> durations = (List<Integer>) decode.get("durations");
                    int realTime = 0;
                    if (packageType == 0xa5 || packageType == 0xa4) {
                        realTime = (Integer) decode.get("realTime");
                    }
                    // Returns from the whole method, so a repeated record also skips any entries
                    // decoded after it.
                    if (_lastTime == count) {
                        return ;
                    }
                    if (packageType == 0xa3 || packageType == 0xa5) {
                        ICSkipData skip = new ICSkipData();
                        skip.time = count;
                        skip.isStabilized = true;
                        _lastTime = count;
                        // An unknown mode leaves skip.mode at whatever ICSkipData starts with.
                        switch (mode) {
                            case 1: {
                                skip.mode = ICConstant.ICSkipMode.ICSkipModeFreedom;
                                break;
                            }
                            case 2: {
                                skip.mode = ICConstant.ICSkipMode.ICSkipModeTiming;
                                break;
                            }
                            case 3: {
                                skip.mode = ICConstant.ICSkipMode.ICSkipModeCount;
                                break;
                            }
                            default:
                                break;
                        }
                        ArrayList<ICSkipFreqData> tFreq = new ArrayList<>();
                        // durations is a flat list of (duration, count) pairs; an odd length would
                        // overrun at i + 1. Example: [30, 90, 28, 85] gives the segments (30, 90)
                        // and (28, 85).
                        for (int i = 0; i < durations.size(); i+=2) {
                            ICSkipFreqData freq = new ICSkipFreqData();
                            freq.duration = durations.get(i);
                            freq.skip_count = durations.get(i + 1);
                            tFreq.add(freq);
                        }
                        skip.freqs = tFreq;
                        skip.avg_freq = avgHz;
                        skip.fastest_freq = fastestFreq;
                        skip.elapsed_time = time;
                        skip.skip_count = jump;
                        skip.setting = param;
                        // 0xA5 computes calories from realTime, and 0xA3 from jumptime.
                        int calc = packageType == 0xa5 ? realTime : time;
                        skip.calories_burned = calcCalories(calc, self.userInfo.weight);
                        skip.fat_burn_efficiency = calcFatBurned(calc, skip.calories_burned);
                        postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadHistoryData, skip.clone());
                        // The ack is sent after the record has been posted.
                        writeResp(packageType);
                    } else {
                        // A final record can arrive without any earlier 0xA0, so the live record
                        // is created here when needed.
                        if (_skipData == null) {
                            _skipData = new ICSkipData();
                        }
                        _skipData.time = count;
                        _skipData.isStabilized = true;
                        _lastTime = count;
                        switch (mode) {
                            case 1: {
                                _skipData.mode = ICConstant.ICSkipMode.ICSkipModeFreedom;
                                break;
                            }
                            case 2: {
                                _skipData.mode = ICConstant.ICSkipMode.ICSkipModeTiming;
                                break;
                            }
                            case 3: {
                                _skipData.mode = ICConstant.ICSkipMode.ICSkipModeCount;
                                break;
                            }
                            default:
                                break;
                        }
                        ArrayList<ICSkipFreqData> tFreq = new ArrayList<>();
                        for (int i = 0; i < durations.size(); i+=2) {
                            ICSkipFreqData freq = new ICSkipFreqData();
                            freq.duration = durations.get(i);
                            freq.skip_count = durations.get(i + 1);
                            tFreq.add(freq);
                        }
                        _skipData.freqs = tFreq;
                        _skipData.avg_freq = avgHz;
                        _skipData.fastest_freq = fastestFreq;
                        _skipData.elapsed_time = time;
                        _skipData.skip_count = jump;
                        _skipData.setting = param;
                        // 0xA4 computes calories from realTime, and 0xA1 from jumptime.
                        int calc = packageType == 0xa4 ? realTime : time;
                        _skipData.calories_burned = calcCalories(calc, self.userInfo.weight);
                        _skipData.fat_burn_efficiency = calcFatBurned(calc, _skipData.calories_burned);
                        postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, _skipData.clone());
                        // Cleared so the next 0xA0 starts a new record with the -1 count sentinel.
                        _skipData = null;
                        writeResp(packageType);
                    }
                } else if (packageType == 0xa2) {
                    int battery = (int) decode.get("battery");
                    if (_battery != battery) {
                        _battery = battery;
                        Map<String, Object> dicts = new HashMap<>();
                        dicts.put("battery", battery);
                        dicts.put("type", 4);
                        postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, dicts);
                    }
                }
            }
            // An empty result means the packet was complete but could not be decoded, so the raw
            // bytes are logged.
            if (decodeArray.size() == 0) {
                ICLoggerHandler.logWarn(device.getMacAddr(), "decode failed:%s", ICCommon.byte2hex(packetData.data));
            }
        } else if (status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusImperfect) {

        } else if (status == ICBleProtocolPacketData.ICBlePacketStatus.ICBlePacketStatusVerifyError) {
            ICLoggerHandler.logWarn(device.getMacAddr(), "verify data error");
        }
    }

    /**
     * Calories equal weight × 12 × time / 3600, rounded up by ICCommon.ceil; a time below 1 or a
     * weight of 0 or less gives 0. Example: weight 60 and time 300 give 60 × 12 × 300 / 3600 = 60.
     */
    private double calcCalories(long time, double weight) {
        if (time < 1 || weight <= 0) {
            return 0;
        }
        // floating-point arithmetic on the full weight
        double rejectCalories = weight * 12.0 * time / 3600.0;
        return  ICCommon.ceil(rejectCalories);
    }

    private double calcFatBurned(long time, double calories) {
        if (time < 1 || calories <= 0) {
            return 0;
        }
        // Scales calories per unit of time up by 3600. Example: 60 calories over 300 gives 3600 ×
        // 0.2 = 720; zero calories or zero time gives 0.
        double fat_burn_efficiency = 3600 * (calories / time);
        return ICCommon.ceil(fat_burn_efficiency);
    }

    /**
     * Queues a command; the first chunk is written only when nothing is in flight and the queue
     * was empty before this add, otherwise writeNext sends it later. A null or empty object is
     * logged and dropped.
     */
    private void addWriteDatas(ICBleWriteDataObject obj) {
        if (obj == null || obj.datas.size() == 0) {
            ICLoggerHandler.logWarn(device.macAddr, "write data is empty");
            return;
        }
        Integer count = _writeDatas.size();
        _writeDatas.add(obj);
        if (!_isWriting) {
            if (count == 0) {
                _writeIndex = 0;
                List<byte[]> datas = _writeDatas.get(0).datas;
                byte[] data = datas.get(_writeIndex);
                _isWriting = true;
                writeData(data, SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
            }
        }
    }

    /**
     * Wraps raw chunks in a queue object with eventId 0.
     */
    private void addWriteDatasNoEventId(List<byte[]> datas) {
        ICBleWriteDataObject o = new ICBleWriteDataObject();
        o.eventId = 0;
        o.datas = datas;
        addWriteDatas(o);
    }

    /**
     * Advances through the queue one chunk per call: the index moves within the head object, and
     * once past its last chunk the head is removed and the next object starts at index 0. Example:
     * a head with 2 chunks sends index 1 and then pops the head; an empty queue just resets the
     * state.
     */
    private void writeNext() {
        int count = _writeDatas.size();
        if (count == 0) {
            _writeIndex = 0;
            _isWriting = false;
            return;
        }
        _writeIndex = _writeIndex + 1;
        _isWriting = false;
        List<byte[]> datas = _writeDatas.get(0).datas;
        if (_writeIndex >= datas.size()) {
            _writeIndex = 0;
            _writeDatas.remove(0);
            if (_writeDatas.size() != 0) {
                datas = _writeDatas.get(0).datas;
            } else {
                datas = null;
            }
        }
        if (datas != null) {
            _isWriting = true;
            byte[] data = datas.get(_writeIndex);
            writeData(data, SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse);
        }
    }

}
