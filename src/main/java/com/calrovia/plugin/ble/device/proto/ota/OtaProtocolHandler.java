/*
 * Runs the BLE link for a firmware upgrade. On connect it resets its per-connection state, reports
 * success and walks a fixed step queue in which the device-info and MTU steps pass straight
 * through. postPushMessage starts an upgrade on command 0xFFFF and cancels one on 0xFFFE. A start
 * loads the file through OtaFileManager and creates an UpgradeSession, which gets the DFU-service
 * notifications, writes and MTU changes passed on here. The session calls back through
 * sendResponsePacket, sendResponseBytes, tryRequestMtu, onFilePushProgress and
 * onUpgradeStateChanged, and the shared fields upgradeState, upgrader and pushCmd gate which path
 * each callback takes.
 */
package com.calrovia.plugin.ble.device.proto.ota;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSErrorCode;
import com.calrovia.plugin.ble.data.LSUpgradeState;
import com.calrovia.plugin.ble.device.logic.DeviceLogicManager;
import com.calrovia.plugin.ble.device.logic.setting.DeviceCallbackEntry;
import com.calrovia.plugin.ble.device.logic.setting.DeviceConfig;
import com.calrovia.plugin.ble.device.logic.setting.DeviceSettingManager;
import com.calrovia.plugin.ble.device.proto.BaseDeviceProtocol;
import com.calrovia.plugin.ble.device.proto.GattUuids;
import com.calrovia.plugin.ble.device.proto.OtaFileManager;
import com.calrovia.plugin.ble.device.proto.ProtoAction;
import com.calrovia.plugin.ble.device.proto.ProtoMessage;
import com.calrovia.plugin.ble.link.BluetoothAdapterHelper;
import com.calrovia.plugin.ble.link.gatt.CharacteristicAction;
import com.calrovia.plugin.ble.link.gatt.CharacteristicWriteResult;
import com.calrovia.plugin.ble.link.gatt.ConnectState;
import com.calrovia.plugin.ble.link.gatt.GattClient;
import com.calrovia.plugin.ble.link.gatt.GattConnection;
import com.calrovia.plugin.ble.link.gatt.GattConnectionListener;
import com.calrovia.plugin.ble.link.gatt.GattErrorCode;
import com.calrovia.plugin.ble.link.gatt.GattState;
import com.calrovia.plugin.ble.link.logging.GeneralLogInfo;
import com.calrovia.plugin.ble.link.logging.LogCategory;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Apollo连接逻辑, Apollo升级插件
 */
@SuppressLint({"DefaultLocale", "InlinedApi"})
public class OtaProtocolHandler extends BaseDeviceProtocol {
    // Message key of the setting that started the upgrade, attached to every later state and
    // progress callback; set when 0xFFFF is accepted and cleared on connect and on cancel.
    private String pushCmd;
    private File upgradeFile;//当前升级的文件
    private LSUpgradeState upgradeState;// 当前升级状态
    // Non-null only between a successful startUpgrade and a terminal state, a cancel or the next
    // connect; startUpgrade creates a session only when this is null.
    private UpgradeSession upgrader;//升级控制器
    // Usable bytes per write outside an upgrade, derived from the negotiated MTU in
    // postMtuChanged.
    private int mtuPayloadSize = DEFAULT_FRAME_SIZE;

    public OtaProtocolHandler(String mac) {
        super(mac);
    }

    @Override
    public String getCurrentStatus() {
        return null;
    }

    @Override
    public boolean getReconnectPermission(int reconnectCount) {
        // Delegates to the base reconnect check with the fixed arguments 5 and 3.
        return super.checkReconnectPermission(reconnectCount, 5, 3);
    }

    @Override
    public String getWriteCharacteristicStatus() {
        return null;
    }

    /**
     * 协议初始化信息
     */
    @Override
    public void init(Context context, Handler workerHandler,
                     GattConnectionListener listener) {
        super.init(context, workerHandler, listener);
    }

    /**
     * APP中断连接逻辑
     */
    @Override
    public void onCancel(int subCode) {
        super.onCancel(subCode);
        // The device is dropped from DeviceLogicManager on cancel, the same as on disconnect.
        DeviceLogicManager.getInstance().removeDevice(mDeviceAddress);

    }

    /**
     * 连接成功后的处理
     */
    @Override
    public void onConnected(GattClient client, GattConnection gatt, int status) {
        super.onConnected(client, gatt, status);
        mDeviceInfo = (LSDeviceInfo) client.getDeviceInfo();//保存设备信息
        // setDeviceMac may return null; only when an entry comes back is it told the current
        // address.
        DeviceCallbackEntry call = DeviceSettingManager.getGattClient().setDeviceMac(mDeviceAddress);
        if (call != null) {
            call.updateDevice(mDeviceAddress);
        }

        DeviceSettingManager.getGattClient().register(mDeviceAddress, mWorkerHandler);
        // Clears every per-connection field, so a reconnect never resumes an earlier session, push
        // key or notify flag.
        this.pushCmd = null;
        this.upgradeFile = null;
        this.currentCmdVersion = null;
        this.isSetNotifyDone = false;
        this.upgrader = null;
        this.upgradeState = LSUpgradeState.Unknown;
        dispatchConnectState(LSConnectState.ConnectSuccess);
        // 构建连接流程数据
        this.currentProtocolMessageQueue = buildWorkflowQueue();
        // Makes the first queued step (READ_DEVICE_INFO) current; the queue from
        // buildWorkflowQueue always holds three entries, so remove cannot throw here.
        currentProtocolMessage = (ProtoMessage) currentProtocolMessageQueue.remove();
        currentWorkingflow = currentProtocolMessage.getAction();
        // 执行连接流程
        handleWorkflowAction(currentWorkingflow);
    }

    /**
     * 断开连接的处理
     */
    @Override
    public void onDisconnect(GattState currentState) {
        super.onDisconnect(currentState);
        DeviceLogicManager.getInstance().removeDevice(mDeviceAddress);


        // 升级过程中断开连接,通知升级失败
        if (LSUpgradeState.Upgrading == upgradeState) {
            upgradeState = LSUpgradeState.Unknown;
            int errorCode = LSErrorCode.AbnormalDisconnect.getCode();
            //蓝牙意外关闭
            boolean isBluetoothEnabled = BluetoothAdapterHelper.getInstance().isBluetoothEnabled();
            if (currentState == GattState.Request) {
                errorCode = LSErrorCode.UserCancel.getCode();
            }
            if (!isBluetoothEnabled) {
                errorCode = LSErrorCode.BluetoothUnavailable.getCode();
            }
            String msg = "file update failed,errorCode=" + errorCode;
            printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, LogCategory.Upgrade_Message, null, true));
            onFilePushStateChanged(mDeviceAddress, pushCmd, LSUpgradeState.UpgradeFailure.getValue(), errorCode);
        }

    }

    /**
     * 特征值启用/禁用成功
     */
    @Override
    public void postCharacteristicActionStateChange(CharacteristicAction action, UUID serviceUUID, UUID characterUUID) {
        // DisableDone runs the next step at once, EnableDone only records the notify result, and
        // ReadDone drains the pending GATT queue.
        if (CharacteristicAction.DisableDone == action) {// 特征值禁用成功
            // 执行下一个工作流程
            handleWorkflowAction(getNextWorkingflow());
        } else if (CharacteristicAction.EnableDone == action) {
            // 启用特征值成功
            onCharacteristicEnabled(action, serviceUUID, characterUUID);
        } else if (CharacteristicAction.ReadDone == action) {
            // 读取特征值后,执行队列里面的元素
            handleNextBluetoothGattEvent();
        }
    }

    /**
     * 判断是否启用日志记录，针对上传日志文件时排除dfu服务里面的普通通信
     */
    @Override
    public boolean isEnableLogUpgradeFileAllData(UUID serviceUUID, int status, byte[] data) {
        // 正在升级文件时，由升级控制器判断是否记录日志信息
        if ((LSUpgradeState.Upgrading == this.upgradeState)) {
            // While Upgrading with a live session, the session decides whether DFU traffic is
            // logged; in every other case, including Upgrading with no session, all data is
            // logged.
            if (upgrader != null) {
                return upgrader.isEnableLogData(serviceUUID, status, data);
            }
        }
        return true;
    }

    /**
     * 特征值改变时回调方法,升级文件
     */
    @Override
    public void postCharacteristicChange(UUID serviceUUID, UUID characterUUID, byte[] rawData) {
        // Only DFU-service notifications are forwarded, and only while a session exists; anything
        // else is dropped here.
        if (serviceUUID.equals(GattUuids.APOLLO_DEVICE_DFU_SERVICE_UUID)) {
            //升级
            if (upgrader != null)
                upgrader.getGattHandler().onCharacteristicChanged(serviceUUID, characterUUID, rawData);
        }

    }

    /**
     * 读取特征值响应
     */
    @Override
    public void postCharacteristicRead(UUID serviceUUID, UUID characterUUID, byte[] data) {
        // Reads need no processing; the response only frees the GATT queue for its next operation.
        handleNextBluetoothGattEvent();
    }

    /**
     * 写数据到特征值
     */
    @Override
    public void postCharacteristicWrite(UUID serviceUUID, UUID characterUUID,
                                        byte[] data, CharacteristicWriteResult writeResult) {
        // For DFU writes the queue is advanced before the session sees the result; writes on other
        // services are ignored.
        if (serviceUUID.equals(GattUuids.APOLLO_DEVICE_DFU_SERVICE_UUID)) {
            handleNextBluetoothGattEvent();

            if (upgrader != null) {
                upgrader.getGattHandler().onCharacteristicWrite(serviceUUID, characterUUID, data, writeResult);
            }

        }
    }

    /**
     * Gatt操作超时;
     */
    @Override
    public void postGattOperationTimeout(CharacteristicAction action, GattErrorCode errorCode) {
        // A timed-out operation still advances the queue, so later queued writes are not held
        // behind it.
        handleNextBluetoothGattEvent();
    }

    /**
     * 处理逻辑方法
     */
    @Override
    public void postHandleMessage(Message message) {
        if (message == null || message.obj == null) {
            return;
        }
    }

    /**
     * MTU修改成功后回调函数
     */
    @Override
    public void postMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        // During an upgrade the session owns MTU handling and mtuPayloadSize stays as it was.
        if (LSUpgradeState.Upgrading == upgradeState) {
            if (upgrader != null)
                upgrader.getGattHandler().onMtuChanged(gatt, mtu, status);
        } else {
            // Subtracts the 3-byte ATT header, e.g. MTU 247 gives 244; an MTU of 3 or less would
            // give zero or less, so DEFAULT_FRAME_SIZE is used.
            mtuPayloadSize = mtu - 3;//默认20
            mtuPayloadSize = (mtuPayloadSize <= 0) ? DEFAULT_FRAME_SIZE : mtuPayloadSize;
            String msg = new StringBuilder().append("A5SyncWorkerDel.onMtuChanged:").append(mtu).append("(").append(mtuPayloadSize).append("); staus=").append(status).toString();
            printLogMessage(getGeneralLogInfo(this.mDeviceAddress, msg, LogCategory.Warning_Message, null, true));
            // 当前为修改MTU流程时,执行下一个流程
            if (currentWorkingflow == ProtoAction.RESET_MTU) {
                handleWorkflowAction(getNextWorkingflow());
            }
        }
    }

    /**
     * 发送设置信息
     * <br>
     * 1. 检查连接状态,未连接时直接返回; <br>
     * 2. 0xFFFE为取消文件升级; <br>
     * 3. 文件升级中,拒绝其它设置; <br>
     * 4. 0xFFFF为启动文件升级,其它设置返回不支持 <br>
     */
    @Override
    public void postPushMessage(DeviceConfig config) {
        // 当前设备未连接的场景
        if (LSConnectState.ConnectSuccess != this.getDeviceConnectState()) {
            // Every push is refused with DeviceNotConnected until the connection state is
            // ConnectSuccess, cancels included.
            this.onSettingPushResults(mDeviceAddress, config.getMsgKey(), false, LSErrorCode.DeviceNotConnected);
            return;
        }

        // 取消文件升级
        if (Integer.valueOf(config.getCmd()) == 0XFFFE) {
            // Cancel is checked before the Upgrading guard so it works mid-upgrade; with no
            // upgrade running it still reports a failure and then a successful setting result.
            failUpgrade(config.getMsgKey());
            return;
        }
        // 文件升级中,需要检查升级协议
        if (upgradeState == LSUpgradeState.Upgrading) {
            // While upgrading, a repeated 0xFFFF start is logged and dropped with no result
            // callback, and any other command is refused with FileUpdating.
            String msg = new StringBuilder("no permission to push setting=").append(Integer.valueOf(config.getCmd())).append(", file updating.").append(pushCmd).toString();
            printLogMessage(getGeneralLogInfo(mDeviceAddress, msg, LogCategory.Warning_Message, null, true));
            if (Integer.valueOf(config.getCmd()) == 0XFFFF) {
                return;
            }
            onSettingPushResults(mDeviceAddress, config.getMsgKey(), false, LSErrorCode.FileUpdating);
            return;
        }


        // 触发文件升级
        if (Integer.valueOf(config.getCmd()) == 0XFFFF) {
            // pushCmd is stored before startUpgrade so that the session's later progress and state
            // callbacks carry this key.
            pushCmd = config.getMsgKey();
            startUpgrade(config.getFile(), config.getMsgKey());
        } else {
            // 未知的设置项
            onSettingPushResults(mDeviceAddress, config.getMsgKey(), false, LSErrorCode.DeviceUnsupported);
        }

    }

    /**
     * 蓝牙状态改变状态<br>
     * 1. 连接/断开/连接失败/正在连接 <br>
     * 2. 同时同步连接状态信息<br>
     */
    private void dispatchConnectState(LSConnectState state) {
        // Only these four states are forwarded, mapped through ConnectState.fromCode by status;
        // any other state is ignored.
        if (LSConnectState.ConnectSuccess == state || LSConnectState.Disconnect == state
                || LSConnectState.ConnectFailure == state || LSConnectState.Connecting == state) {
            super.callbackConnectState(ConnectState.fromCode(state.getStatus()));
        }
    }


    /**
     * 处理工作流
     */
    private void handleWorkflowAction(ProtoAction action) {
        GeneralLogInfo logInfo = null;
        if (action != null) {
            // These steps do no work here and recurse straight into the next step, so a connect
            // moves from READ_DEVICE_INFO to the following step at once.
            if (action == ProtoAction.READ_DEVICE_INFO || action == ProtoAction.RESET_MTU) {
                handleWorkflowAction(getNextWorkingflow());
                return;
            } else if (action == ProtoAction.ENABLE_CHARACTERISTIC) {
                // 启用特征值
                ArrayList<String> characterList = new ArrayList<>();
                // Asks to enable "A701" in the device's GATT service; completion comes back as
                // EnableDone through postCharacteristicActionStateChange.
                characterList.add("A701");
                enableCharacteristic(characterList, mDeviceGattService.getServiceUuid());
                return;
            } else if (action == ProtoAction.WAITING_TO_RECEIVE_DATA) {
                // The last step only logs; from here on, work is driven by GATT callbacks and
                // pushes.
                logInfo = getGeneralLogInfo(mDeviceAddress, "waiting for measurement data update...", LogCategory.Warning_Message, null, true);
            } else {
                String msg = "failed to handle msg action,undefined=" + action;
                logInfo = getGeneralLogInfo(mDeviceAddress, msg, LogCategory.Warning_Message, null, true);
            }

        } else {
            logInfo = getGeneralLogInfo(mDeviceAddress, "failed to handle msg action,is null.", LogCategory.Warning_Message, null, true);
        }
        printLogMessage(logInfo);
    }

    /**
     * 特征值启用方法
     */
    private void onCharacteristicEnabled(CharacteristicAction action, UUID serviceUUID, UUID characterUUID) {
        // Unlike DisableDone, this only moves currentWorkingflow forward and does not run the next
        // step.
        isSetNotifyDone = true;
        // 当前为启用特征值流程时,切换到下一个工作流程
        if (currentWorkingflow == ProtoAction.ENABLE_CHARACTERISTIC) {
            currentWorkingflow = getNextWorkingflow();
        }
    }


    /**
     * 构建连接工作流程:读取设备信息,启用特征值,等待接收数据
     */
    private Queue buildWorkflowQueue() {
        // Order matters: steps are taken from the head, so the device-info step runs before notify
        // enabling, and the waiting step comes last.
        LinkedList<ProtoMessage> cQueue = new LinkedList<>();
        ProtoMessage readDeviceInfo = new ProtoMessage(ProtoAction.READ_DEVICE_INFO);
        ProtoMessage enableNotify = new ProtoMessage(ProtoAction.ENABLE_CHARACTERISTIC);
        ProtoMessage waitForData = new ProtoMessage(ProtoAction.WAITING_TO_RECEIVE_DATA);
        cQueue.add(readDeviceInfo);
        cQueue.add(enableNotify);
        cQueue.add(waitForData);
        return cQueue;
    }

    // Lets code outside this class push the pending GATT queue forward.
    public void notifyNextTask() {
        printLogMessage(getGeneralLogInfo(mDeviceAddress, "notify next task from plugin.", LogCategory.Warning_Message, null, true));
        handleNextBluetoothGattEvent();
    }

    public void onUpgradeStateChanged(LSUpgradeState state, int errorCode) {
        // Success and failure end the session and clear upgradeState, so the next 0xFFFF creates a
        // fresh UpgradeSession; other states are only forwarded with pushCmd.
        if (LSUpgradeState.UpgradeSuccess == state || LSUpgradeState.UpgradeFailure == state) {
            this.upgradeState = LSUpgradeState.Unknown;
            this.upgrader = null;
        }
        this.onFilePushStateChanged(mDeviceAddress, pushCmd, state.getValue(), errorCode);
    }

    /**
     * 开始升级
     *
     * @param file :需要升级的文件
     * @param cmd:推送命令
     */
    public void startUpgrade(File file, String cmd) {

        // 校验升级文件,并读取升级文件内容
        boolean rdFile = OtaFileManager.getInstance().loadUpgradeFile(this.mDeviceAddress, file, null);
        // A file that fails to load is reported with the caller's cmd, and upgradeState and
        // upgrader stay unchanged.
        if (!rdFile) {
            // 文件格式错误
            onFilePushStateChanged(mDeviceAddress, cmd, LSUpgradeState.UpgradeFailure.getValue(), LSErrorCode.FileFormatError.getCode());
            return;
        }

        //开启OTA相关特征值
        String eMsg = new StringBuilder().append("enable upgrade service for cmd=").append(cmd).append(", otaPlugin=").append(upgrader).toString();
        printLogMessage(getSupperLogInfo(mDeviceAddress, eMsg, LogCategory.Upgrade_Message, null, true));
        this.upgradeFile = file;
        // Set before the session starts, so MTU changes and logging decisions from then on go to
        // the session.
        upgradeState = LSUpgradeState.Upgrading;
        // If a session already exists it is kept and not restarted; only upgradeFile and
        // upgradeState change.
        if (this.upgrader == null) {
            upgrader = new UpgradeSession(this, this.mDeviceAddress, file);
            this.upgrader.start();
        }


    }

    /**
     * 回复响应请求<br>
     *
     * @param data
     * @param noticeCharId(升级组件)
     * @param writeType
     */
    public void sendResponsePacket(byte[] data, UUID noticeCharId, int writeType) {
        // Any write type other than NO_RESPONSE, including WRITE_TYPE_SIGNED, is sent as
        // WRITE_TYPE_DEFAULT.
        int wt = (BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE == writeType) ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        // Queued on the DFU service, then the queue is kicked so the write goes out without
        // waiting for another callback.
        addRsponsePacket(data, GattUuids.APOLLO_DEVICE_DFU_SERVICE_UUID, noticeCharId, wt, 0, null);
        handleNextBluetoothGattEvent();// 准备下一流程
    }

    public boolean tryRequestMtu(int mtu) {
        // Gives the session access to the base MTU request; its result is returned unchanged.
        return this.requestMtu(mtu);
    }

    public void onFilePushProgress(int progress) {
        // Progress is tagged with pushCmd, not with the session's own command.
        onFilePushProgressChanged(mDeviceAddress, pushCmd, progress);
    }

    /**
     * 回复特征值;用于升级特征值<br>
     * data发送数据;noticeCharId:特征值;writeType:写入类型<br>
     *
     * @param data
     * @param noticeCharId
     * @param writeType    (1) - WRITE_TYPE_NO_RESPONSE  (定义为1);其它WRITE_TYPE_DEFAULT
     */
    public void sendResponseBytes(byte[] data, UUID noticeCharId, int writeType) {
        int wt = (BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE == writeType) ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        // Same write-type mapping and queue kick as sendResponsePacket, but the data is queued
        // through addResponseBytes.
        addResponseBytes(data, GattUuids.APOLLO_DEVICE_DFU_SERVICE_UUID, noticeCharId, wt, 0, null);
        handleNextBluetoothGattEvent();// 准备下一流程
    }

    /**
     * 取消当前文件升级
     *
     * @param settingKey
     */
    private void failUpgrade(String settingKey) {
        // The failure goes out first, tagged with pushCmd, which is null when no upgrade is
        // running. The session is then cancelled and the state cleared, and finally the cancel
        // setting itself is acknowledged as successful under settingKey.
        onFilePushStateChanged(this.mDeviceAddress, pushCmd, LSUpgradeState.UpgradeFailure.getValue(), LSErrorCode.UserCancel.getCode());
        if (upgrader != null) {
            upgrader.cancel();
        }
        this.upgradeState = LSUpgradeState.Unknown;
        this.upgrader = null;
        this.pushCmd = null;
        onSettingPushResults(mDeviceAddress, settingKey, true, LSErrorCode.Success);
    }

}
