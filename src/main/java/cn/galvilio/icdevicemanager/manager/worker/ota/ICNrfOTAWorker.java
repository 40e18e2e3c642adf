/*
 * Runs a firmware upgrade to a BLE device as a fixed series of stages. initWorker finds the
 * firmware files, either a single file or files named by manifest.json inside an unpacked .zip. It
 * loads them through the protocol handler and then connects. The connection callbacks then run in
 * order: discover services, discover characteristics, read the version characteristic, enable
 * notifications, and finally start handleFlow. handleFlow is a state machine keyed on _cur_op and
 * _cur_sub_op; it encodes commands and queues them in _writedatas. checkNext sends the queued
 * packets one at a time, and onWriteResult or device notifications (through handlePacketData) move
 * the state forward.
 */
package cn.galvilio.icdevicemanager.manager.worker.ota;

import cn.galvilio.icbleprotocol.ICBleProtocol;
import cn.galvilio.icdevicemanager.common.ICCommon;
import cn.galvilio.icdevicemanager.common.ICConfigManager;
import cn.galvilio.icdevicemanager.common.ICLoggerHandler;
import cn.galvilio.icdevicemanager.common.ICThreadManager;
import cn.galvilio.icdevicemanager.manager.worker.base.ICBaseOTAWorker;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import cn.galvilio.icdevicemanager.model.other.ICConstant;
import cn.galvilio.icdevicemanager.notify.ble.model.publish.ICBlePWriteDataModel;
import cn.galvilio.icdevicemanager.notify.ble.model.upload.ICBleCharacteristicModel;
import cn.galvilio.icdevicemanager.notify.setting.ICSettingPublishEvent;
import cn.galvilio.icdevicemanager.notify.worker.ICWUploadEvent;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Worker for a single upgrade run; all progress state below is reset in initWorker and shared by
 * the callbacks, so the callbacks must arrive in the order the connection chain produces them.
 */
public class ICNrfOTAWorker extends ICBaseOTAWorker {
    /**
     * Created in initWorker. Used in three ways: decodeData mode 1 loads the firmware files,
     * encodeData with indices 1 to 10 builds each command, and decodeData mode 2 parses device
     * notifications.
     */
    private ICBleProtocol _protocolHandler;

    private final static String SERVICE_UUID = "00001530-1212-EFDE-1523-785FEABCD123";
    /**
     * Commands sent with response go to this characteristic, and notifications are enabled on it,
     * so device replies also arrive from it.
     */
    private final static String CHARACTERISTICS_WRITE_UUID = "00001531-1212-EFDE-1523-785FEABCD123";
    /**
     * Read once after characteristic discovery; the reply must be exactly two bytes with the first
     * one zero before notifications are enabled.
     */
    private final static String CHARACTERISTICS_READ_UUID = "00001534-1212-EFDE-1523-785FEABCD123";
    private final static String CHARACTERISTICS_NOTIFY_UUID = "00001531-1212-EFDE-1523-785FEABCD123";
    /**
     * Packets queued as write-without-response go to this characteristic instead of the write
     * characteristic.
     */
    private final static String CHARACTERISTICS_WRITE_NORESP_UUID = "00001532-1212-EFDE-1523-785FEABCD123";

    /**
     * Highest percentage already reported; postUpgradePercent drops any Upgrading report that
     * would not raise it.
     */
    public int _percent;

    /**
     * Step within the current stage. handleFlow advances it before queuing each write, so the
     * matching onWriteResult re-enters handleFlow for the next step.
     */
    public int _cur_sub_op;
    public String _bin_path;
    public String _dat_path;
    /**
     * Unique cache folder, named with a timestamp, that the .zip is unpacked into.
     */
    public String _zip_exact_path;
    /**
     * First map returned by the load decode; "code" 0 means the files loaded, and "file_size"
     * gives the total byte count.
     */
    public HashMap<String, Object> _ota_file_info;

    public boolean _is_ota_success;

    /**
     * Total firmware size. It limits how much is sent in the image stage and is the denominator of
     * the progress percentage.
     */
    public int _file_size;
    /**
     * FIFO queue of pending write batches; checkNext always sends from the head.
     */
    public ArrayList<ICWriteDataObject> _writedatas;
    /**
     * True from the moment a packet is handed to writeData until onWriteResult or a stage change
     * clears it; while it is set, checkNext sends nothing.
     */
    public boolean _writing = false;
    /**
     * Byte offset the device has confirmed through receipt notifications. It is passed as
     * "sent_size" so the next encoded batch starts there, and it is reset to 0 when a CRC error
     * triggers a restart.
     */
    public int _already_sent_size;
    public int _otaType; //0:file, 1:zip
    /**
     * Set by the first CRC error; a second CRC error fails the upgrade instead of restarting it.
     */
    public boolean _is_re_upgrade = false;
    /**
     * Passed as "prn" to encode commands 6 and 8.
     */
    public int _prn;
    /**
     * Current stage; it holds one of the request opcodes startDfu through activateAndReset.
     */
    public int _cur_op;

    /**
     * Only logged when validation starts.
     */
    public int _readSize = 0;


//生命周期------------------------------

    @Override
    public void dealloc() {
        // Adds nothing beyond the base cleanup.
        super.dealloc();
    }


    /**
     * Resets per-run state and resolves the firmware paths. A plain file path becomes the bin file
     * with an empty dat path and _otaType 0. Every failure posts FailFileInvalid and worker-over
     * on the work thread and returns without connecting.
     */
    @Override
    public void initWorker() {
        _readSize = 0;
        _is_re_upgrade = false;

        _percent = 0;
        _file_size = 0;
        _cur_sub_op = 0;
        _already_sent_size = 0;
        // The flow begins at the start stage, step 0, once notifications are enabled.
        _cur_op = startDfu;
        _prn = 10;
        _writedatas = new ArrayList<>();
        _protocolHandler = ICBleProtocol.create(ICBleProtocol.ICBleProtocolVer.ICBleProtocolVerWeightScaleOTA);
        _dat_path = "";
        _otaType = 0;
        // The suffix check is case-sensitive, so a path ending in ".ZIP" is treated as a plain
        // firmware file.
        if (otaFilePath.endsWith(".zip")) {
            String[] arr = self.otaFilePath.split("/");
            String lastname = arr[arr.length - 1];
            String name = lastname.split("\\.")[0];
            // The timestamp keeps each run's unpacked files in a separate folder under the app
            // cache directory.
            _zip_exact_path = ICConfigManager.shared().getContext().getCacheDir() + "/" + "galvilio_otafiles/" + ICCommon.getTimestamp();
            ICCommon.mkdirs(_zip_exact_path);
            if (!ICCommon.unzip(self.otaFilePath, _zip_exact_path)) {
                ICLoggerHandler.logWarn(self.device.macAddr, "upgrade device failed, unzip file fail");
                // The failure is posted on the work thread, so listeners hear of it after
                // initWorker has returned.
                ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                    @Override
                    public void onRun() {
                        postUpgradePercent(ICConstant.ICUpgradeStatus.ICUpgradeStatusFailFileInvalid);
                        postWorkerOver();
                    }
                });
                return;
            } else {
                try {
                    String path_manifest = _zip_exact_path + "/manifest.json";
                    File file = new File(path_manifest);
                    // The manifest is read into a buffer sized from the file length and parsed as
                    // JSON; a missing file or key throws and ends in the catch below.
                    byte[] bytes = new byte[(int) file.length()];
                    try (FileInputStream inputStream = new FileInputStream(path_manifest)) {
                        inputStream.read(bytes);
                    }
                    String manifest_raw = new String(bytes);
                    JSONObject json_manifest = new JSONObject(manifest_raw);
                    // Expected shape is
                    // {"manifest":{"application":{"bin_file":...,"dat_file":...}}}; both names are
                    // relative to the unpacked folder.
                    JSONObject json_application = json_manifest.getJSONObject("manifest").getJSONObject("application");
                    _bin_path = _zip_exact_path + "/" + json_application.getString("bin_file");
                    _dat_path = _zip_exact_path + "/" + json_application.getString("dat_file");
                } catch (Exception e) {
                    e.printStackTrace();
                    ICLoggerHandler.logWarn(self.device.macAddr, "read manifest file failed");
                    ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                        @Override
                        public void onRun() {
                            postUpgradePercent(ICConstant.ICUpgradeStatus.ICUpgradeStatusFailFileInvalid);
                            postWorkerOver();
                        }
                    });
                    return;
                }
            }
            // Archive mode is set only after the manifest has given both paths.
            _otaType = 1;
        } else {
            _bin_path = self.otaFilePath;
        }
        // These three keys (file path, dat path and type) are sent with every protocol call so the
        // handler always sees the same files.
        HashMap<String, Object> sdata = new HashMap<>();
        sdata.put("filepath", _bin_path);
        sdata.put("datpath", _dat_path);
        sdata.put("type", _otaType);
        // Mode 1 with the path map loads the firmware; only the first returned map is used.
        List<Map<String, Object>> decodes = _protocolHandler.decodeData(new byte[1], 1, sdata);
        if (decodes != null && decodes.size() > 0) {
            _ota_file_info = (HashMap<String, Object>) decodes.get(0);
            // A nonzero code means the files could not be used, so the run ends before any
            // connection.
            int code = (int) _ota_file_info.get("code");
            ICLoggerHandler.logInfo(self.device.macAddr, "load file: " + code);
            if (code != 0) {
                ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                    @Override
                    public void onRun() {
                        postUpgradePercent(ICConstant.ICUpgradeStatus.ICUpgradeStatusFailFileInvalid);
                        postWorkerOver();
                    }
                });
                return;
            } else {
                _file_size = (int) _ota_file_info.get("file_size");
                // Connects only after the size is known; the rest continues in onConnectState.
                connect();
            }
        } else {
            ICLoggerHandler.logInfo(self.device.macAddr, "load file fail, " + self.otaFilePath);
            ICThreadManager.shared().runOnWorkThread(new ICThreadManager.ICThreadTask() {
                @Override
                public void onRun() {
                    postUpgradePercent(ICConstant.ICUpgradeStatus.ICUpgradeStatusFailFileInvalid);
                    postWorkerOver();
                }
            });
            return;
        }
    }


    /**
     * Status values read from the "status" field of response packets; handlePacketData acts only
     * on success and crcError.
     */
    private final static int success = 0x01;
    private final static int invalidState = 0x02;
    private final static int notSupported = 0x03;
    private final static int dataSizeExceedsLimit = 0x04;
    private final static int crcError = 0x05;
    private final static int operationFailed = 0x06;
    /**
     * Request opcodes matched against "requestOpCode"; startDfu through activateAndReset also
     * serve as the _cur_op stage values.
     */
    private final static int startDfu = 0x01;
    private final static int initDfuParameters = 0x02;
    private final static int receiveFirmwareImage = 0x03;
    private final static int validateFirmware = 0x04;
    private final static int activateAndReset = 0x05;
    private final static int reset = 0x06;
    private final static int reportReceivedImageSize = 0x07;
    private final static int packetReceiptNotificationRequest = 0x08;
    /**
     * Values of a packet's "opCode" that separate replies to requests from receipt notifications.
     */
    private final static int responseCode = 0x10;
    private final static int packetReceiptNotification = 0x11;


    /**
     * Performs the next step of the current stage. The index passed to encodeData picks the
     * command: 1 and 2 start, 3 to 5 set parameters, 6 to 8 transfer the image, 9 validates and 10
     * activates. Stages change only in handlePacketData when the device reports success.
     */
    private void handleFlow() {
        ICLoggerHandler.logInfo(self.device.macAddr, "cur_op=%d, sub_op=%d", _cur_op, _cur_sub_op);
        switch (_cur_op) {
            case startDfu:
                if (_cur_sub_op == 0) {
                    // Step 0 sends command 1 with response. Its write result re-enters here at
                    // step 1, which sends command 2 without response; at step 2 onWriteResult
                    // stops re-entering and the stage waits for the device reply.
                    _cur_sub_op = 1;
                    HashMap<String, Object> sdata = new HashMap<>();
                    sdata.put("filepath", _bin_path);
                    sdata.put("datpath", _dat_path);
                    sdata.put("type", _otaType);
                    List<byte[]> datas = _protocolHandler.encodeData(sdata, 1);
                    if (datas != null && datas.size() > 0) {
                        writeResp(datas);
                    }
                } else if (_cur_sub_op == 1) {
                    _cur_sub_op = 2;
                    HashMap<String, Object> sdata = new HashMap<>();
                    sdata.put("filepath", _bin_path);
                    sdata.put("datpath", _dat_path);
                    sdata.put("type", _otaType);
                    List<byte[]> datas = _protocolHandler.encodeData(sdata, 2);
                    if (datas != null && datas.size() > 0) {
                        writeNoResp(datas, 1);
                    }
                }
                break;
            case initDfuParameters:
                // Three writes in turn: command 3 with response, command 4 without response,
                // command 5 with response. Step 3 is where onWriteResult stops and the device
                // reply is awaited.
                if (_cur_sub_op == 0) {
                    _cur_sub_op = 1;
                    HashMap<String, Object> sdata = new HashMap<>();
                    sdata.put("filepath", _bin_path);
                    sdata.put("datpath", _dat_path);
                    sdata.put("type", _otaType);
                    List<byte[]> datas = _protocolHandler.encodeData(sdata, 3);
                    if (datas != null && datas.size() > 0) {
                        writeResp(datas, 50);
                    }
                } else if (_cur_sub_op == 1) {
                    _cur_sub_op = 2;
                    HashMap<String, Object> sdata = new HashMap<>();
                    sdata.put("filepath", _bin_path);
                    sdata.put("datpath", _dat_path);
                    sdata.put("type", _otaType);

                    List<byte[]> datas = _protocolHandler.encodeData(sdata, 4);
                    if (datas != null && datas.size() > 0) {
                        writeNoResp(datas, 10);
                    }
                } else if (_cur_sub_op == 2) {
                    _cur_sub_op = 3;
                    HashMap<String, Object> sdata = new HashMap<>();
                    sdata.put("filepath", _bin_path);
                    sdata.put("datpath", _dat_path);
                    sdata.put("type", _otaType);

                    List<byte[]> datas = _protocolHandler.encodeData(sdata, 5);
                    if (datas != null && datas.size() > 0) {
                        writeResp(datas, 50);
                    }
                }
                break;
            case receiveFirmwareImage: // 03
                // Step 0 sends command 6 carrying prn, and step 1 sends command 7. Step 2 onward
                // transfers the image from _already_sent_size.
                if (_cur_sub_op == 0) {
                    _cur_sub_op = 1;
                    HashMap<String, Object> sdata = new HashMap<>();
                    sdata.put("filepath", _bin_path);
                    sdata.put("datpath", _dat_path);
                    sdata.put("type", _otaType);
                    sdata.put("prn", _prn);
                    List<byte[]> datas = _protocolHandler.encodeData(sdata, 6);
                    if (datas != null && datas.size() > 0) {
                        writeResp(datas);
                    }
                } else if (_cur_sub_op == 1) {
                    _cur_sub_op = 2;
                    HashMap<String, Object> sdata = new HashMap<>();
                    sdata.put("filepath", _bin_path);
                    sdata.put("datpath", _dat_path);
                    sdata.put("type", _otaType);
                    List<byte[]> datas = _protocolHandler.encodeData(sdata, 7);
                    if (datas != null && datas.size() > 0) {
                        writeResp(datas);
                    }
                } else if (_cur_sub_op == 2) {
                    // Packets left from the previous batch are drained before a new batch is
                    // encoded.
                    if (_writedatas.size() != 0) {
                        checkNext();
                        return;
                    }

                    // Example: with _file_size 20000 and a notification reporting 4000, a batch is
                    // encoded from offset 4000. Once the reported size reaches 20000, step 4 sends
                    // nothing and the stage waits for the device's receiveFirmwareImage reply.
                    if (_already_sent_size < _file_size) {
                        HashMap<String, Object> sdata = new HashMap<>();
                        sdata.put("filepath", _bin_path);
                        sdata.put("datpath", _dat_path);
                        sdata.put("type", _otaType);
                        sdata.put("sent_size", _already_sent_size);
                        sdata.put("prn", _prn);
                        if (0 == _writedatas.size()) {
                            List<byte[]> datas = _protocolHandler.encodeData(sdata, 8);
                            // Chunk packets go out without response and with delay 0.
                            writeNoResp(datas, 0);
                        }
                        // Step 3 means a batch is in flight; each onWriteResult calls checkNext
                        // until a receipt notification sets the step back to 2.
                        _cur_sub_op = 3;
                    } else {
                        _cur_sub_op = 4;
                    }
                } else if (_cur_sub_op == 3) {
                    checkNext();
                }
                break;
            case validateFirmware: // 04
            {
                // Validation is a single write of command 9. onWriteResult does not re-enter for
                // this stage, so progress waits on the device reply.
                ICLoggerHandler.logInfo(self.device.macAddr, "sent size=" + _readSize);
                _cur_sub_op = 0;
                HashMap<String, Object> sdata = new HashMap<>();
                sdata.put("filepath", _bin_path);
                sdata.put("datpath", _dat_path);
                sdata.put("type", _otaType);
                List<byte[]> datas = _protocolHandler.encodeData(sdata, 9);
                if (datas != null && datas.size() > 0) {
                    writeResp(datas, 100);
                }
            }
                break;
            case activateAndReset: // 05
                // Command 10 is queued, and success is reported right away. _is_ota_success makes
                // the disconnect that follows end the worker instead of reconnecting.
                if (_cur_sub_op == 0) {
                    _cur_sub_op = 1;
                    HashMap<String, Object> sdata = new HashMap<>();
                    sdata.put("filepath", _bin_path);
                    sdata.put("datpath", _dat_path);
                    sdata.put("type", _otaType);
                    List<byte[]> datas = _protocolHandler.encodeData(sdata, 10);
                    if (datas != null && datas.size() > 0) {
                        writeResp(datas, 100);
                    }

                    _is_ota_success = true;
                    postUpgradePercent(ICConstant.ICUpgradeStatus.ICUpgradeStatusSuccess);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Decodes a notification with mode 2 into packet maps. A reply whose status is success moves
     * _cur_op to the next stage at step 0 and re-runs handleFlow. Other statuses are ignored,
     * except crcError during validation.
     */
    private void handlePacketData(byte[] data, String characteristicUUIDString) {
        List<Map<String, Object>> decodes = _protocolHandler.decodeData(data, 2);
        ICLoggerHandler.logInfo(self.device.macAddr, "decode data: " + ICCommon.convertArrayToString(decodes));

        for (Map<String, Object> pkt : decodes) {
            int packetType = (int) pkt.get("opCode");
            if (packetType == responseCode) {
                int op = (int) pkt.get("requestOpCode");
                int status = (int) pkt.get("status");
                if (op == startDfu) {
                    if (status == success) {
                        _cur_op = initDfuParameters;
                        _cur_sub_op = 0;
                        handleFlow();
                    }
                } else if (op == initDfuParameters) {
                    if (status == success) {
                        _cur_op = receiveFirmwareImage;
                        _cur_sub_op = 0;
                        handleFlow();
                    }
                } else if (op == receiveFirmwareImage) {
                    if (status == success) {
                        _cur_op = validateFirmware;
                        _cur_sub_op = 0;
                        // Clearing the flag keeps checkNext from being blocked when the next
                        // stage's first command is queued.
                        _writing = false;
                        handleFlow();
                    }
                } else if (op == validateFirmware) {
                    if (status == success) {
                        _cur_op = activateAndReset;
                        _cur_sub_op = 0;
                        _writing = false;
                        handleFlow();
                    } else if (status == crcError) { // crc error
                        ICLoggerHandler.logWarn(self.device.macAddr, "crc error");
                        // The first CRC error restarts from the start stage on the same
                        // connection. The offset and queue are cleared so the whole image is sent
                        // again.
                        if (_is_re_upgrade == false) {
                            _cur_sub_op = 0;
                            _already_sent_size = 0;
                            _cur_op = startDfu;
                            _writing = false;
                            _writedatas = new ArrayList<>();
                            _is_re_upgrade = true;
                            _is_ota_success = false;
                            handleFlow();
                        } else {
                            // Setting this flag makes the later disconnect finish the worker
                            // instead of reconnecting.
                            _is_ota_success = true;
                            postUpgradePercent(ICConstant.ICUpgradeStatus.ICUpgradeStatusFail);
                        }
                    }
                }
            } else if (packetType == packetReceiptNotification) {
                // The confirmed size becomes the new offset. With step 2 and stage
                // receiveFirmwareImage, handleFlow either drains leftover packets or encodes the
                // next batch.
                _already_sent_size = (int) pkt.get("receivedSize");
                _cur_sub_op = 2;
                _cur_op = receiveFirmwareImage;
                postUpgradePercent(ICConstant.ICUpgradeStatus.ICUpgradeStatusUpgrading);
                handleFlow();
            }
        }
    }

//公共方法------------------------------

    @Override
    public void onConnectState(ICConstant.ICDeviceConnectState connectState, Exception e) {
        // On connect, waits 600 ms and then discovers services. On any other state, the worker
        // either finishes after a completed run or asks to reconnect.
        if (connectState == ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected) {
            // discover services
            try {
                // The sleep blocks the calling thread for the whole delay.
                Thread.sleep(600);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }
            discoverServices();
        } else {
            if (_is_ota_success == true) {
                postWorkerOver();
                postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeDisConnected, null);
            } else {
                postReConnect();
            }
        }
    }


    @Override
    public void onBleStateChange(ICConstant.ICBleState bleState) {
        // Any Bluetooth adapter state change ends the worker.
        postWorkerOver();
    }


    @Override
    public void onDiscoverServices(List<String> services, Exception e) {
        if (e != null) {
            postUpgradePercent(ICConstant.ICUpgradeStatus.ICUpgradeStatusFail);
            cancelConnect();
            return;
        }
        boolean exist = false;
        // Service UUIDs are compared without regard to case.
        for (String s : services) {
            if (s.equalsIgnoreCase(SERVICE_UUID)) {
                exist = true;
            }
        }
        if (exist == false) {
            postUpgradePercent(ICConstant.ICUpgradeStatus.ICUpgradeStatusFailNotSupport);
            // A device without the upgrade service is reported as not supported before stopping.
            stop();
            return;
        }
        // discover characteristics
        try {
            // Waits one second before discovering characteristics of the upgrade service.
            Thread.sleep(1000);
        } catch (InterruptedException interruptedException) {
            interruptedException.printStackTrace();
        }
        discoverCharacteristics(SERVICE_UUID);
    }


    @Override
    public void onDiscoverCharacteristics(String serviceUUID, List<ICBleCharacteristicModel> characteristicList, Exception e) {
        if (e != null) {
            postUpgradePercent(ICConstant.ICUpgradeStatus.ICUpgradeStatusFail);
            cancelConnect();
            return;
        }
        if (serviceUUID.equalsIgnoreCase(SERVICE_UUID)) {
            ICLoggerHandler.logInfo(self.device.macAddr, "Reading DFU Version number...");
            // The reply comes back through onUploadData as data from the read characteristic.
            readData(SERVICE_UUID, CHARACTERISTICS_READ_UUID);
            postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeConnected, null);
        }
    }


    @Override
    public void onUploadData(byte[] data, String serviceUUID, ICBleCharacteristicModel ICBleCharacteristicModel, Exception e) {
        if (serviceUUID.equalsIgnoreCase(SERVICE_UUID)) {
            // A read error, a reply that is not two bytes, or a nonzero first byte each cancel the
            // connection.
            if (ICBleCharacteristicModel.characteristic.equalsIgnoreCase(CHARACTERISTICS_READ_UUID)) { // 读取info
                if (e != null) {
                    ICLoggerHandler.logInfo(self.device.macAddr, "Reading DFU Version number Error: %s", e);
                    cancelConnect();
                } else {
                    if (data.length != 2) {
                        ICLoggerHandler.logWarn(self.device.macAddr, "Reading DFU Version number Exceprtion Data: %s", ICCommon.byte2hex(data));
                        cancelConnect();
                    } else {
                        if (data[0] != 0) {
                            ICLoggerHandler.logWarn(self.device.macAddr, "Reading DFU Version number First Byte=%d", data[0]);
                            cancelConnect();
                        } else {
                            // Enabling notifications leads to onUpdateNotificationState, which
                            // starts handleFlow at the start stage.
                            ICLoggerHandler.logInfo(self.device.macAddr, "DFU Version number=%d", data[1]);

                            // set notfiy
                            setNotify(true, SERVICE_UUID, CHARACTERISTICS_WRITE_UUID);
                        }
                    }
                }
            } else {
                // Data from any other characteristic of the service is treated as protocol
                // packets.
                handlePacketData(data, ICBleCharacteristicModel.characteristic);
            }
        }
    }


    @Override
    public void onUpdateUserInfo(ICUserInfo infoSetting, ICUserInfo ICUserInfo) {
        // Only delegates to the base class.
        super.onUpdateUserInfo(infoSetting, ICUserInfo);
    }


    /**
     * Clears _writing and re-enters handleFlow unless the stage has reached its waiting step: 2
     * for start, 3 for parameters, 4 for image. For validate and activate nothing follows here.
     * Example: after command 1 is written at start step 1, handleFlow sends command 2 and sets
     * step 2, so that write's result does not re-enter.
     */
    @Override
    public void onWriteResult(String serviceUUID, ICBleCharacteristicModel ICBleCharacteristicModel, Exception e) {
        if (serviceUUID.equalsIgnoreCase(SERVICE_UUID)) {
            _writing = false;
            if (_cur_op == startDfu) {
                if (_cur_sub_op != 2) {
                    handleFlow();
                }
            }
            if (_cur_op == initDfuParameters) {
                if (_cur_sub_op != 3) {
                    handleFlow();
                }
            }
            if (_cur_op == receiveFirmwareImage) {
                if (_cur_sub_op != 4) {
                    handleFlow();
                }
            }
        }
    }


    @Override
    public void onSettingCmdEvent(Integer CMDType, ICSettingPublishEvent.ICSettingPublishCode ICSettingPublishCode, Object settingPublishData) {
        // Setting commands are refused as unsupported while upgrading.
        self.postFeedBackSettingEvent(CMDType, ICConstant.ICSettingCallBackCode.ICSettingCallBackCodeFunctionIsNotSupport);
    }


    @Override
    public void onUpdateNotificationState(String serviceUUID, ICBleCharacteristicModel ICBleCharacteristicModel, Exception e) {
        // After a one-second pause, a successful notification setup starts the flow.
        if (serviceUUID.equalsIgnoreCase(SERVICE_UUID)) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException interruptedException) {
                interruptedException.printStackTrace();
            }

            if (e != null) {
                ICLoggerHandler.logInfo(self.device.macAddr, "set notify error: %s", e);
                cancelConnect();
            } else {
                handleFlow();
            }
        }
    }


//公共方法------------------------------

    public void postUpgradePercent(ICConstant.ICUpgradeStatus status) {
        // For Upgrading, computes the integer percent of _already_sent_size over _file_size; for
        // example, 4000 of 20000 gives 20. It is posted only if above _percent, so repeats are
        // dropped. Success posts 100, and every other status posts 0.
        int percent;
        if (status == ICConstant.ICUpgradeStatus.ICUpgradeStatusUpgrading) {
            double value = (_already_sent_size * 1.0) / (_file_size * 1.0);
            percent = (int) (value * 100);
            if (_percent >= percent) {
                return;
            } else {
                _percent = percent;
            }
        } else if (status == ICConstant.ICUpgradeStatus.ICUpgradeStatusSuccess) {
            percent = 100;
        } else {
            percent = 0;
        }

        HashMap<String, Object> dic = new HashMap<>();
        dic.put("type", 5);
        dic.put("status", status);
        dic.put("percent", percent);
        this.postWorkerEvent(ICWUploadEvent.ICWUploadEventType.ICWUploadEventTypeUploadData, dic);
    }

    @Override
    public void stop() {
        // Devices that communicate by broadcast only have a scan to stop, so the worker ends
        // directly; others use the base stop.
        if (scanInfo.communication_type == ICConstant.ICDeviceCommunicationType.ICDeviceCommunicationTypeBroadcast) {
            bStop = true;
            stopScan();
            postWorkerOver();
        } else {
            super.stop();
        }

    }

    /**
     * Write-without-response batches default to a delay of 50.
     */
    private void writeNoResp(List<byte[]> datas) {
        writeNoResp(datas, 50);
    }

    private void writeNoResp(List<byte[]> datas, int delay) {
        _writedatas.add(ICWriteDataObject.create(datas, delay, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse));

        checkNext();
    }

    /**
     * Write-with-response batches default to a delay of 100.
     */
    private void writeResp(List<byte[]> datas) {
        writeResp(datas, 100);
    }

    private void writeResp(List<byte[]> datas, int delay) {
        _writedatas.add(ICWriteDataObject.create(datas, delay, ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithResponse));
        checkNext();
    }


    /**
     * Sends a single packet from the head batch per call and advances its writeIndex. The next
     * packet goes out only after _writing is cleared. For example, a three-packet batch needs
     * three calls, and the third one removes the batch.
     */
    private void checkNext() {
        if (_writing == true) {
            ICLoggerHandler.logInfo(self.device.macAddr, "writing");
            return;
        } else if (_writedatas.size() == 0) {
            ICLoggerHandler.logInfo(self.device.macAddr, "write size = 0");
            return;
        } else {

            ICWriteDataObject writedata = _writedatas.get(0);
            // A head batch with no packets left is dropped, and the following batch is used
            // instead.
            if (writedata.datas.size() == writedata.writeIndex) {
                _writedatas.remove(0);
                if (_writedatas.size() != 0) {
                    writedata = _writedatas.get(0);
                } else {
                    return;
                }
            }
            byte[] data = writedata.datas.get(writedata.writeIndex);
            writedata.writeIndex++;
            // The flag is set before writeData so callbacks cannot start a second write in
            // parallel.
            _writing = true;
            // A batch is removed as soon as its last packet is taken, so an empty queue means
            // nothing remains to send.
            if (writedata.datas.size() == writedata.writeIndex) {
                _writedatas.remove(0);
            }
            ICBlePWriteDataModel.ICBlePWriteDataType uploadType = writedata.type;
            // The batch's write type picks the characteristic: the no-response characteristic or
            // the write characteristic.
            if (uploadType == ICBlePWriteDataModel.ICBlePWriteDataType.ICBlePWriteDataTypeWriteWithoutResponse) {
                writeData(data
                        , SERVICE_UUID, CHARACTERISTICS_WRITE_NORESP_UUID, uploadType, writedata.delay);
            } else {
                writeData(data
                        , SERVICE_UUID, CHARACTERISTICS_WRITE_UUID, uploadType, writedata.delay);
            }
        }
    }


    /**
     * One batch of packets sharing a delay and write type; writeIndex is the next packet checkNext
     * will send.
     */
    public static class ICWriteDataObject {
        public int writeIndex;
        public List<byte[]> datas;
        public int delay;
        public ICBlePWriteDataModel.ICBlePWriteDataType type;

        public static ICWriteDataObject create(List<byte[]> datas, int delay, ICBlePWriteDataModel.ICBlePWriteDataType type) {
            ICWriteDataObject write = new ICWriteDataObject();
            write.writeIndex = 0;
            write.datas = datas;
            write.delay = delay;
            write.type = type;

            return write;
        }
    }

}
