/*
 * Runs one Bluetooth LE link to a device as a shared singleton: it connects, discovers services,
 * turns on notifications, and then sends command frames one at a time and matches each reply to
 * the command that asked for it. Callers go through send, sendDefault or sendCommand, which check
 * the link and pass a BleRequest through queueWrite and enqueue into taskQueue. sendNext takes one
 * request, writes it, and parks it in sendQueue while its reply is awaited.
 * onCharacteristicChanged parses replies, hands results to callbacks and moves the queue on. The
 * flags operationInProgress, isBusy and needWait gate sending, and the timeout, retry and release
 * runnables clear them again.
 */
package app.ble;

import static ble.ota.BleConstants.BLE_DIR;
import static ble.ota.BleConstants.STATE_DIR;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.blesdk.ble.HandlerBleDataResult;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import ble.ota.OtaUpdater;
import app.ble.callback.BleCallback;
import app.ble.core.callback.BleListener;
import app.ble.callback.LiveBleCallback;
import app.ble.callback.LogBleCallback;
import app.ble.command.BleCommands;
import ble.ota.core.command.ChecksumUtils;
import app.ble.gatt.protocol.GattUtils;
import app.ble.log.Logger;
import app.device.model.BleDevice;
import app.util2.HexUtil;
import app.sport.SportTypeUtils;

public class BleGattManager {

    // UUID parsed at class load; the value is not kept.
    static {
        UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    }

    /**
     * 超时时间默认为5秒
     */
    public static int timeoutMs = 5000;
    /** How long the next packet of a multi-packet reply is waited for, in ms. */
    public static final long NEXT_TIMEOUT = 5000L;

    /**
     * 蓝牙适配器,负责蓝牙扫描和连接设备
     */
    public BluetoothAdapter adapter;

    /**
     * BluetoothGatt
     */
    public BluetoothGatt bluetoothGatt;

    /**
     * Looked up and cached by send on first use; closeGatt and resetConnectionState set it back to
     * null, so each new connection looks it up again.
     */
    public BluetoothGattCharacteristic writeCharacteristic;

    /**
     * 连接状态
     */
    public int connectionState = BluetoothProfile.STATE_DISCONNECTED;

    /**
     * 用来保证串行发送,看当前是否有操作正在进行,要串行(同步)发送请求和响应,不然队列队列很多
     */
    public boolean operationInProgress;

    /**
     * Static, and replaced by every constructor call. It is bound to the main looper, so
     * everything posted here runs on the main thread. removeCallbacksAndMessages(null) on it drops
     * all pending work, including discoverServicesRunnable and the delayed descriptor-write
     * completion.
     */
    public static Handler mainHandler;

    /**
     * Used only to remove the reconnect scan listener and to stop scanning.
     */
    public BleScanner scanner = BleScanner.getInstance();

    /**
     * Set by connect to the device whose connection was last started.
     */
    public BleDevice currentDevice;

    /**
     * True from the moment a characteristic write is started until onCharacteristicWrite reports
     * success, or until a release, timeout or reset clears it. While it is true, sendNext keeps
     * rescheduling itself through releaseWaitRunnable.
     */
    public boolean isBusy = false;

    /**
     * Passed to connectGatt, so it must be set before connect is called.
     */
    public Context context;

    /**
     * Guards closing and nulling bluetoothGatt in connect and closeGatt. Other code reads
     * bluetoothGatt into a local copy without taking this lock.
     */
    public static final Object lock = new Object();

    public GattCallback gattCallback = new GattCallback();

    /**
     * connect refuses to start when this reports that reconnecting is not allowed;
     * setAutoReconnect switches it on or off.
     */
    public ReconnectManager reconnector = new ReconnectManager();

    /**
     * Second and last attempt at service discovery, posted 200 ms after the first discoverServices
     * call returns false. If this attempt fails as well, retryConnect counts the failure and drops
     * the link.
     */
    public final Runnable discoverServicesRunnable = new Runnable() {
        @Override
        public void run() {
            servicesDiscoveryStarted = bluetoothGatt.discoverServices();
            if (!servicesDiscoveryStarted) {
                retryConnect(BleGattManager.this);
            }
        }
    };

    public static BleGattManager instance = null;

    /**
     * Holds the boolean returned by the most recent discoverServices call.
     */
    public boolean servicesDiscoveryStarted = false;


    /**
     * The request most recently written by sendNext. onCharacteristicWrite reads its flag to
     * decide whether finishing the write alone ends the operation.
     */
    public BleRequest currentRequest;

    /**
     * Elapsed connect time is logged in whole seconds, using integer division by 1000.
     */
    public long connectStartTime;

    public String connectingAddress;
    /**
     * Counts failed service discoveries. retryConnect increments it; a successful connect, a
     * successful discovery and closeGatt reset it to 0.
     */
    public int discoverRetryCount = 0;

    /**
     * getInstance creates only one instance, but each constructor call still replaces the static
     * mainHandler.
     */
    public BleGattManager() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Receives the stack's GATT events for the connection opened in connect, and hands state
     * changes to mainHandler.
     */
    public class GattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            Logger.info("onConnectionStateChange , [status = " + status + ", newState = " + newState + ",isResolverState = " + true + "]" + toString());
            // Any status other than GATT_SUCCESS counts as an abnormal disconnect, whatever
            // newState says.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Logger.info("蓝牙连接成功处理 ====> 从连接开始到连上蓝牙总用时 = " + (System.currentTimeMillis() - connectStartTime) / 1000);
                    // Drops everything still pending on mainHandler, such as an older discovery
                    // retry, before a fresh discovery begins.
                    mainHandler.removeCallbacksAndMessages(null);
                    discoverRetryCount = 0;

                    // The link is up, so results from the reconnect scan are no longer wanted.
                    BleScanner.getInstance().removeListener(reconnector.scanCallback);

                    // The assignment inside the condition records whether discovery started. A
                    // false result schedules one more try after 200 ms; a null bluetoothGatt does
                    // nothing at all.
                    if (bluetoothGatt != null && !(servicesDiscoveryStarted = bluetoothGatt.discoverServices())) {
                        Logger.info("开启通知服务失败，则再去尝试1次");
                        mainHandler.postDelayed(discoverServicesRunnable, 200);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    resetConnectionState();
                    Logger.debug("收到蓝牙断开回调，蓝牙已断开", STATE_DIR);
                }
            } else {
                Logger.debug("收到蓝牙断开回调，蓝牙已异常断开", STATE_DIR);
                resetConnectionState();
            }
        }

        /**
         * Completes the connect sequence whatever the status is. One second later it marks the
         * link STATE_CONNECTED, posts GattCallbackNotifier, frees the operation flag and starts
         * draining taskQueue. Until that happens, send rejects every call with "device not
         * connected".
         */
        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
            Logger.info("onDescriptorWrite ,status: " + status + " , isResolverState = " + true);
            Runnable timeout = new Runnable() {
                @Override
                public void run() {
                    Logger.info("蓝牙连接成功，总用时 = " + (System.currentTimeMillis() - connectStartTime) / 1000);
                    connectionState = STATE_CONNECTED;
                    mainHandler.post(new GattCallbackNotifier(BleGattManager.this, gatt));
                    operationInProgress = false;
                    sendNext();
                }
            };
            mainHandler.postDelayed(timeout, 1000);
        }

        /**
         * On success, finds the reply characteristic in the GattUtils service, enables
         * notifications for it locally, and writes the enable value to its descriptor;
         * onDescriptorWrite reports when that write finishes. On failure, retryConnect
         * disconnects.
         */
        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            Logger.info("onServicesDiscovered , [status = " + status + ",isResolverState = " + true + "]");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.info("开启服务成功");
                discoverRetryCount = 0;
                UUID uuid = GattUtils.characteristicUuid;
                if (gatt != null) {
                    BluetoothGattCharacteristic c = GattUtils.findCharacteristic(gatt, GattUtils.serviceUuid, uuid);
                    if (c != null && ((c.getProperties() | BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0)) {
                        boolean enable = true;
                        boolean enabled = gatt.setCharacteristicNotification(c, enable);

                        String logMsg = "uuid:" + uuid
                                + ",enable:" + enable
                                + ",setCharacteristicNotification:" + enabled;

                        // The descriptor is written only when setCharacteristicNotification
                        // accepted the change and the UUID matches. If either check fails, this
                        // path never reaches onDescriptorWrite, and the link stays short of
                        // STATE_CONNECTED.
                        if (enabled && uuid.equals(c.getUuid())) {
                            BluetoothGattDescriptor descriptor = c.getDescriptor(GattUtils.descriptorUuid);
                            byte[] value = enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                            descriptor.setValue(value);
                            gatt.writeDescriptor(descriptor);
                        }
                    }
                }
            } else {
                retryConnect(BleGattManager.this);
            }
        }

        /**
         * Every notification from the device arrives here. The frame is parsed, matched against
         * the single request waiting in sendQueue, and the result is posted to that request's
         * callback. isSendResult then decides whether the queue may advance.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            byte[] data = characteristic.getValue();
            // A frame must be at least 5 bytes long and start with 0x55. For example, a 3-byte
            // frame, or one starting with 0x56, is logged and dropped without touching the queue.
            if (data == null || data.length < 5 || data[0] != (0x55)) {
                Logger.debug("收到手表异常数据:" + (data == null ? "null" : HexUtil.bytesToSpacedHex(data)), BLE_DIR);
                return;
            }
            // Copies the characteristic value into a new array of the same length, so the bytes
            // that are parsed and logged no longer change if the characteristic value is replaced.
            byte[] realData = new byte[data.length];
            byte[] valuess = characteristic.getValue();
            if (valuess != null) {
                int count = valuess.length;
                if (count >= realData.length) {
                    count = realData.length;
                }
                for (int i = 0; i < count; i++) {
                    realData[i] = valuess[i];
                }
            }
            Logger.debug("接收到手环数据==" + HexUtil.bytesToSpacedHex(realData), BLE_DIR);
            // Byte 4 is logged as an unsigned count from 0 to 255.
            Logger.debug("数据长度" + (realData[4] & 0xFF), BLE_DIR);
            boolean isSendResult = false;
            // The whole dispatch runs while holding the manager and responseDispatcher monitors. The labelled
            // block lets any branch jump straight to the shared send-next logic after it, with
            // isSendResult deciding whether the queue advances.
            synchronized (BleGattManager.this) {
            // Holding the manager monitor also shuts out the synchronized send, enqueue and
            // sendNext methods while a reply is being matched.
            synchronized (responseDispatcher) {
                dispatch:
                {
                    // While an OTA update runs, frames whose byte 1 is not 0x0a skip parsing and
                    // still count as handled, so the queue moves on. Frames with 0x0a are parsed
                    // as usual.
                    if (OtaUpdater.otaRunning && realData[1] != (byte) 0x0a) {
                        Logger.debug("升级数据", BLE_DIR);
                        isSendResult = true;
                        break dispatch;
                    }

                    HandlerBleDataResult result;
                    try {
                        // If parsing throws, the catch below builds an empty result holding the
                        // exception as its data, and that result still goes through the reply
                        // matching further down.
                        result = responseDispatcher.config.parse(realData);
                        result.recevied = realData;

                        // 当结果为isSendByDevice时，单独判断
                        if (result.isSendByDevice) {
                            // Frames the device sent on its own leave isSendResult false. The
                            // request waiting in sendQueue keeps waiting, and the queue does not
                            // advance.
                            Logger.debug("设备主动发送过来的", BLE_DIR);
                            break dispatch;
                        }
                        // 特殊处理实时log 数据
                        if (result.responseType == 139) {
                            // Response type 139 goes only to the log callback last registered by
                            // queueWrite, and only while its weak reference is still live.
                            WeakReference<LogBleCallback> parserEntity = responseDispatcher.parserRef;
                            if (parserEntity != null && parserEntity.get() != null) {
                                responseDispatcher.postResult(responseDispatcher.parserRef.get(), result);
                            }
                            Logger.debug("实时log 数据", BLE_DIR);
                            BleGattManager mgr = BleGattManager.getInstance();
                            // When nothing else waits to be sent, sendQueue is emptied. The
                            // request it held gets no callback for this frame.
                            if (mgr.taskQueue.isEmpty()) {
                                Logger.debug("清除队列数据", BLE_DIR);
                                mgr.sendQueue.clear();
                            }
                            isSendResult = true;
                            break dispatch;
                        }
                        if (result.responseType == 135) {
                            // Response type 135 is handled apart from normal replies. finished and
                            // index carry its state from one frame to the next.
                            Logger.debug("实时数据," + responseDispatcher.finished + ",liveState:" + responseDispatcher.index, BLE_DIR);
                            // Only a waiting request whose bytes 1 and 2 are 4 and 0x87 is taken
                            // here. Its byte 7 sets the state: with 0x00, the first such request
                            // sets index to 1 and finished to true; with 0x01, finished is
                            // cleared.
                            BleRequest sendEntity = sendQueue.peekFirst();
                            if (sendEntity != null && sendEntity.value[1] == 4 && sendEntity.value[2] == (byte) 0x87) {
                                sendQueue.poll();
                                responseDispatcher.data = sendEntity.value;
                                if (responseDispatcher.data[7] == 0x00) {
                                    if (!responseDispatcher.finished) {
                                        responseDispatcher.index = 1;
                                    }
                                    responseDispatcher.finished = true;
                                } else if (responseDispatcher.data[7] == (byte) 0x01) {
                                    responseDispatcher.finished = false;
                                }
                            }

                            // result.send holds the most recently stored request bytes, even when
                            // this frame matched no request.
                            result.send = responseDispatcher.data;
                            WeakReference<LiveBleCallback> weakReference = responseDispatcher.callbackRef;
                            if (weakReference != null && weakReference.get() != null) {
                                responseDispatcher.postResult(responseDispatcher.callbackRef.get(), result);
                            }

                            // The queue advances only when this frame used up a matching request
                            // with a LiveBleCallback and index is 1. Other type-135 frames leave
                            // the queue waiting.
                            if (responseDispatcher.index == 1 && sendEntity != null && sendEntity.callback instanceof LiveBleCallback) {
                                Logger.debug("callback is LiveBleCallback" + responseDispatcher.index, BLE_DIR);
                                isSendResult = true;
                            }
                            break dispatch;
                        }
                        // Any other response type clears the type-135 state, so the next type-135
                        // request starts again from index 1.
                        responseDispatcher.finished = false;
                        responseDispatcher.index = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debug("exception : " + e.getMessage(), BLE_DIR);
                        result = new HandlerBleDataResult();
                        result.data = e;
                    }
                    Logger.debug("result : " + result.toString(), BLE_DIR);
                    Logger.debug("result : sendRequset.isEmpty() = " + sendQueue.isEmpty() + " result.hasNext = " + result.hasNext, BLE_DIR);

                    // 1.不需要等待分包解析  2.对应的分包数据,全部收到
                    if (!result.hasNext) {
                        // The reply is complete. isSendResult is true even when the command check
                        // below fails, but in that case the request stays in sendQueue, so
                        // sendNext returns at once and only timeoutRunnable removes it.
                        isSendResult = true;
                        if (!sendQueue.isEmpty()) {
                            Logger.debug("from sendRequset.." + sendQueue.size(), BLE_DIR);
                            responseDispatcher.listener = sendQueue.getFirst();
                            if (responseDispatcher.listener != null) {
                                byte[] data1 = responseDispatcher.listener.value;
                                if (data1 != null && data1.length > 3 && realData.length > 3) {
                                    // A reply's byte 2 is expected to be the sent command with bit
                                    // 7 set. For example, a sent 0x1a expects 0x9a. The bytes are
                                    // compared after casting to byte, so the sign does not matter.
                                    byte sentCmd = (byte) (data1[2] & 0xff);
                                    byte receivedCmd = (byte) (realData[2] & 0xff);
                                    sentCmd = (byte) (sentCmd | 0x80);
                                    Logger.debug(",send:" + Integer.toHexString(sentCmd) + ",rev:" + Integer.toHexString(receivedCmd), BLE_DIR);
                                    if (sentCmd != receivedCmd) {
                                        break dispatch;
                                    }
                                }
                            }
                            // The waiting request is removed here, and its bytes go out with the
                            // result through responseDispatcher to its callback.
                            responseDispatcher.listener = sendQueue.poll();
                            if (responseDispatcher.listener != null) {
                                result.send = responseDispatcher.listener.value;
                                responseDispatcher.postResult(responseDispatcher.listener.callback, result);
                                Logger.debug("回调数据成功", BLE_DIR);
                            }
                            BleRequest request = responseDispatcher.listener;
                            Logger.debug(request == null ? "request is null" : request.toString(), BLE_DIR);
                        }

                    } else {
                        Logger.debug("等待手环返回数据..", BLE_DIR);
                        // A multi-packet reply is still arriving. Each partial packet restarts the
                        // timeout at timeoutMs instead of the request's own timeout.
                        BleGattManager.getInstance().resetTimeout();
                        Logger.trace("false...");
                    }
                }
            }
            }
            // Runs after both monitors have been released. It decides whether, and when, the next
            // queued request is written.
            if (isSendResult) {
                Logger.info("发送消息成功 ,isDelaySend:" + false + ", 还有[" + taskQueue.size() + "]条消息未发送");
                operationInProgress = false;
                // Cancels any pending release, so an earlier 20 ms or 10 s release cannot fire
                // after this reply.
                UiHandler.instance.mainHandler.removeCallbacks(releaseWaitRunnable);
                boolean isDelaySend = false;
                // A reply with byte 0 equal to 0x55, byte 1 equal to 1 and byte 2 equal to 0x1a
                // gets an answer frame. speedUpdateFrame is copied over a 7-byte template whose
                // byte 4 is 2, then checksummed and queued with flag 13 and no callback. The frame
                // must be no longer than 7 bytes, or arraycopy throws.
                if (data.length > 7 && data[0] == 85 && data[1] == 01 && data[2] == 0x1a) {
                    byte[] speedResult = {0, 0, 0, 0, 2, 0, 0};
                    byte[] sendData = BleCommands.speedUpdateFrame;
                    System.arraycopy(sendData, 0, speedResult, 0, sendData.length);
                    sendData = speedResult;

                    String msg = "蓝牙速度模式更新回复:" + HexUtil.bytesToSpacedHex(ChecksumUtils.calculate(sendData));
                    Logger.debug(msg, "");

                    isDelaySend = true;
                    sendDefault(13, ChecksumUtils.calculate(sendData), null);
                }

                if (isDelaySend) {
                    Logger.debug("sendBleSuccess,needWait", BLE_DIR);
                    // needWait only stops the sendNext calls made at the end of this method;
                    // sendNext itself never reads it. releaseWaitRunnable, posted 10 s later,
                    // sends anyway but leaves needWait as it is.
                    needWait = true;
                    if (OtaUpdater.otaRunning) {
                        Logger.debug("升级过程中收到设备模式切换异常数据，直接继续升级", BLE_DIR);
                        needWait = false;
                        sendNext();
                    } else {
                        // 超过 10 S 没收到收不收到数据，直接开始发送
                        UiHandler.postDelayed(releaseWaitRunnable, 10 * 1000);
                    }
                } else {
                    isDelaySend = false;
                    // A reply with byte 2 equal to 0x19 gets a 9-byte answer frame, with byte 4
                    // set to 2 and byte 8 set to 1. It ends the wait started by a 0x1a reply and
                    // sends the next request straight away.
                    if (data.length > 7 && data[0] == 85 && data[1] == 01 && data[2] == 0x19) {
                        byte[] speedResult = {0, 0, 0, 0, 2, 0, 0, 0, 1};
                        byte[] sendData = BleCommands.speedSetFrame;

                        System.arraycopy(sendData, 0, speedResult, 0, sendData.length);
                        sendData = speedResult;

                        String msg = "蓝牙速度模式设置完成回复:" + HexUtil.bytesToSpacedHex(ChecksumUtils.calculate(sendData));
                        Logger.debug(msg, "");

                        isDelaySend = true;
                        sendDefault(13, ChecksumUtils.calculate(sendData), null);
                    }
                    if (isDelaySend) {
                        needWait = false;
                        Logger.debug("sendBleSuccess,releaseWait", BLE_DIR);
                        sendNext();
                    } else {
                        // For normal replies, the queue advances only if no 0x1a wait is active.
                        if (!needWait) {
                            sendNext();
                        } else {
                            Logger.debug("sendBleSuccess,需要等待发送", BLE_DIR);
                        }
                    }
                }
            }
        }


        /**
         * A successful write clears isBusy. For flags 6 and 8, finishing the write is the whole
         * operation: the callback is posted with a null result and the next request is sent. Flag
         * 2 also moves on, because sendNext already freed the operation for it. Other flags keep
         * waiting for a reply or a timeout. A failed status is only logged, and isBusy stays true
         * until a timeout or release clears it.
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.debug("onCharacteristicWrite status=" + status, BLE_DIR);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                isBusy = false;
                if (currentRequest != null) {
                    if (currentRequest.flag == 6 || currentRequest.flag == 8) {
                        operationInProgress = false;
                        if (currentRequest != null && currentRequest.callback != null) {
                            CallbackTask task = new CallbackTask(BleGattManager.this, currentRequest, null);
                            SportTypeUtils.postToUi(task);
                        }
                        Logger.debug("onCharacteristicWrite 继续发送数据", BLE_DIR);
                        BleGattManager.this.sendNext();
                        return;
                    }
                }
                if (currentRequest.flag == 2) {
                    BleGattManager.this.sendNext();
                }
            } else {
                Logger.debug("onCharacteristicWrite 系统写入失败" + status, BLE_DIR);
            }
        }

    }


    /**
     * Counts the failure and drops the link; reconnecting is left to whatever reacts to the
     * disconnect. Nothing in this class compares the count to a limit.
     */
    public static void retryConnect(BleGattManager manager) {
        manager.discoverRetryCount++;
        Logger.info("开启服务失败，次数 = " + manager.discoverRetryCount);
        manager.disconnect();
    }

    /**
     * Lazily creates the shared instance, synchronized on the class. onCharacteristicChanged also
     * reaches the manager through this method.
     */
    public static synchronized BleGattManager getInstance() {
        if (instance == null) {
            instance = new BleGattManager();
        }
        return instance;
    }

    /**
     * Ignores null. A LiveBleCallback is kept as liveCallback. A request that taskQueue.contains
     * already holds, judged by equals, is not added twice. sendNext then writes at once if the
     * link is idle.
     */
    public final synchronized void enqueue(BleRequest request) {
        if (request == null) {
            return;
        }
        BleCallback callback = request.callback;
        if (callback instanceof LiveBleCallback) {
            liveCallback = callback;
        }
        Logger.info("enqueue，mTaskQueue.add,request:" + request + ",size:" + taskQueue.size());
        if (!taskQueue.contains(request)) {
            taskQueue.add(request);
        } else {
            Logger.info(" has contains,request:" + request + ",size:" + taskQueue.size());
        }
        sendNext();
        taskQueue.size();
    }

    /**
     * Returns true once a connection attempt has started, not once it has connected. Any previous
     * GATT is closed first, then the device, address and start time are recorded, state is set to
     * STATE_CONNECTING, ConnectedNotifier is posted, and connectGatt is called with autoConnect
     * false.
     */
    @SuppressLint("MissingPermission")
    public boolean connect(BleDevice device) {
        // Reset before the checks, so connectionState reads disconnected even when this method
        // returns false.
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        if (!reconnector.canReconnect(device)) {
            return false;
        }
        // adapter must be set first. For a malformed address, getRemoteDevice throws
        // IllegalArgumentException instead of returning null.
        BluetoothDevice remoteDevice = adapter.getRemoteDevice(device.mDeviceAddress);
        if (remoteDevice == null) {
            Logger.info("获取的远程设备不存在,不连接......");
            return false;
        }
        synchronized (lock) {
            BluetoothGatt gatt = bluetoothGatt;
            if (gatt != null) {
                gatt.close();
                bluetoothGatt = null;
                try {
                    // Blocks the calling thread for 200 ms while holding lock, giving the old
                    // connection time to close before connectGatt runs.
                    Thread.sleep(200L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        currentDevice = device;
        String address = device.mDeviceAddress;
        Logger.info("设备未被连接,正在连接中..." + address);
        connectingAddress = address;
        connectStartTime = System.currentTimeMillis();
        connectionState = STATE_CONNECTING;
        mainHandler.post(new ConnectedNotifier(this));
        Logger.info("connectGatt......");
        bluetoothGatt = remoteDevice.connectGatt(context, false, gattCallback);
        return true;
    }

    /**
     * Drops all queued work, closes the GATT object, then calls disconnect on it and resets the
     * state, which posts ConnectingNotifier. The bluetoothGatt field stays set, except for one
     * device brand and model pair, which also goes through closeGatt; connect closes any leftover
     * object next time.
     */
    public void disconnect() {
        clearQueues();
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt != null) {
            SportTypeUtils.closeSafely(gatt);
            BluetoothGatt current = bluetoothGatt;
            if (current != null) {
                current.disconnect();
                resetConnectionState();
            }
            if (Build.BRAND.equalsIgnoreCase("Honor") && Build.MODEL.equalsIgnoreCase("CHM-TL00")) {
                closeGatt();
                resetConnectionState();
            }
        }
    }

    /**
     * The newest log or live callback is stored as a weak reference in responseDispatcher, so
     * replies of type 139 and 135 reach it without keeping it alive. A non-null characteristic
     * becomes a queued BleRequest; a null one is only logged, and the callback hears nothing.
     */
    public final synchronized void queueWrite(int flag, int timeout, BluetoothGattCharacteristic characteristic,
            byte[] data, BleCallback callback) {
        if (callback instanceof LogBleCallback) {
            responseDispatcher.parserRef = new WeakReference<>((LogBleCallback) callback);
        }
        if (callback instanceof LiveBleCallback) {
            responseDispatcher.callbackRef = new WeakReference<>((LiveBleCallback) callback);
        }
        if (characteristic != null && (characteristic.getProperties() | BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
            enqueue(new BleRequest(characteristic, data, callback, flag, timeout));
        } else if (characteristic != null) {
            Logger.info("发送数据失败 , c.getProperties():" + characteristic.getProperties());
        } else {
            Logger.info("发送数据失败 , c is null");
        }
    }

    /**
     * Checks run in this order: connected, GATT present, write characteristic cached or found, OTA
     * restriction. The first one that fails reports an error through postError and returns without
     * queuing.
     */
    public synchronized void send(int flag, byte[] data, int timeout, BleCallback callback) {
        if (!isBleConnected()) {
            Logger.warn("设备未连接....");
            responseDispatcher.postError("device not connected", callback);
            return;
        }
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null) {
            Logger.warn("mBluetoothGatt is null!");
            responseDispatcher.postError("mBluetoothGatt is null", callback);
            return;
        }
        if (writeCharacteristic == null
                && (writeCharacteristic = GattUtils.findCharacteristic(gatt, GattUtils.serviceUuid, GattUtils.characteristicUuid)) == null) {
            responseDispatcher.postError("mWriteNormalGattCharacteristic is null", callback);
            return;
        }
        // During an OTA update, only flags 5, 6 and 7 may be sent.
        if (OtaUpdater.otaRunning && flag != 5 && flag != 6 && flag != 7) {
            Logger.debug("正在升级，取消其他命令发送", STATE_DIR);
            responseDispatcher.postError("is Ota", callback);
            return;
        }
        queueWrite(flag, timeout, writeCharacteristic, data, callback);
    }

    /** Sends data with a reply timeout of count seconds. */
    public synchronized void sendCommand(int flag, byte[] data, int count, BleCallback callback) {
        send(flag, data, count, callback);
    }

    /**
     * BluetoothProfile.STATE_CONNECTED is 2, the same value as the private STATE_CONNECTED, so
     * this gives the same answer as isBleConnected.
     */
    public boolean isConnected() {
        return connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Uses a 5-second reply timeout; sendNext turns it into 5000 ms.
     */
    public synchronized void sendDefault(int flag, byte[] data, BleCallback callback) {
        send(flag, data, 5, callback);
    }

    /**
     * setWriteType is given the characteristic's own current type, so the type does not change. An
     * exception marks the link disconnected and returns false. A false result makes sendNext
     * retry, or fail the request for flag 6.
     */
    public final boolean writeToGatt(BluetoothGattCharacteristic characteristic) {
        boolean result = false;
        if (characteristic == null) {
            Logger.info("internalWriteCharacteristic....characteristic is null");
            return false;
        }
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null) {
            Logger.info("internalWriteCharacteristic....mBluetoothGatt is null");
            return false;
        }
        characteristic.setWriteType(characteristic.getWriteType());
        try {
            result = gatt.writeCharacteristic(characteristic);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("writeCharacteristic 发送异常...." + e.toString());
            connectionState = BluetoothProfile.STATE_DISCONNECTED;
        }
        return result;
    }

    /**
     * Gates are checked in order: a reply still outstanding, an operation in progress, a write
     * busy, nothing queued. Only when all of them pass is one request taken from taskQueue and
     * written.
     */
    public final synchronized boolean sendNext() {
        // sendQueue holds at most one request: it is cleared before each add, and adds happen only
        // after this check finds it empty.
        if (!sendQueue.isEmpty()) {
            Logger.debug("需等待命令回复", STATE_DIR);
            return false;
        }
        Logger.info("...mOperationInProgress:" + operationInProgress + ",发送队列size:" + taskQueue.size() + ",sendQueue:"
                + sendQueue.size() + "，isBusy：" + isBusy);
        if (operationInProgress) {
            return false;
        }
        // A write is still busy, so the timeout is restarted at timeoutMs and releaseWaitRunnable
        // is posted after 20 ms. That clears both flags and tries again, so a write that never
        // completes holds the queue for about 20 ms.
        if (isBusy) {
            Logger.info("发送通道被占用，等待重新发送");
            resetTimeout();
            UiHandler.postDelayed(releaseWaitRunnable, 20);
            return false;
        }
        if (taskQueue.isEmpty()) {
            Logger.info("mTaskQueue队列为空");
            // An empty queue cancels any pending timeout, so it cannot fire later against nothing.
            UiHandler.instance.mainHandler.removeCallbacks(timeoutRunnable);
            return false;
        }
        BleRequest request = taskQueue.poll();
        if (request == null) {
            Logger.info("request is null");
            return false;
        }
        operationInProgress = true;
        BluetoothGattCharacteristic characteristic = request.characteristic;
        // All requests may share one characteristic object, so its value is set just before each
        // write.
        characteristic.setValue(request.value);
        if (request.flag == 5) {
            // Flag 5 turns on OTA mode. This class only ever sets it; send then refuses most other
            // flags.
            OtaUpdater.otaRunning = true;
        }
        // Drops any stale request before the new one may be added.
        sendQueue.clear();
        if (request.callback != null) {
            int flag = request.flag;
            // these flags are not waited on for a reply
            if (flag != 6 && flag != 8 && flag != 2 && flag != 10 && flag != 9) {
                sendQueue.add(request);
            }
        }
        currentRequest = request;
        isBusy = true;
        boolean result = writeToGatt(characteristic);
        Logger.debug("result:" + result + "发送数据:" + HexUtil.bytesToSpacedHex(request.value) + ",sendQueue.size:"
                + sendQueue.size(), BLE_DIR);
        // A failed write is retried once after 300 ms, except for flag 6, which fails at once and
        // frees the queue. For a retry, operationInProgress stays true, so the queue waits until
        // the retry or the timeout frees it.
        if (!result) {
            if (request.flag != 6) {
                retryRequest = request;
                operationInProgress = true;
                Logger.debug("发送失败，重新发送", "");
                UiHandler.postDelayed(retryWriteRunnable, 300);
            } else {
                operationInProgress = false;
                isBusy = false;
                responseDispatcher.postError("write failed", request.callback);
                UiHandler.instance.mainHandler.post(releaseWaitRunnable);
            }
            return false;
        }
        // Flag 11 tells its callback 0 and a null result as soon as the write is accepted.
        // operationInProgress stays true and no timeout is armed; DelayedSendTask runs 100 ms
        // later.
        if (request.flag == 11) {
            BleCallback callback = request.callback;
            if (callback != null) {
                callback.onResult(0, null);
            }
            mainHandler.postDelayed(new DelayedSendTask(this), 100L);
            return true;
        }
        int flag = currentRequest.flag;
        // Flags that expect a reply arm the timeout for the request's own number of seconds, e.g.
        // 5 becomes 5000 ms. The listed flags that get no reply free the operation at once, so
        // onCharacteristicWrite or the next enqueue can carry on.
        if (flag != 6 && flag != 8 && flag != 2 && flag != 9 && flag != 10) {
            UiHandler.instance.mainHandler.removeCallbacks(timeoutRunnable);
            UiHandler.postDelayed(timeoutRunnable, currentRequest.timeoutSeconds * 1000);
        } else {
            operationInProgress = false;
        }
        return true;
    }


    /**
     * Writes the failed request once more. resetTimeout arms the timeout whatever the result is,
     * so if this retry also fails, timeoutRunnable still frees the queue. retryRequest is not
     * cleared afterwards.
     */
    public Runnable retryWriteRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryRequest != null) {
                BluetoothGattCharacteristic c = retryRequest.characteristic;
                c.setValue(retryRequest.value);

                isBusy = true;
                boolean result = writeToGatt(c);
                resetTimeout();
                Logger.debug("数据重新发送结果:" + result + ",发送数据:" + HexUtil.bytesToSpacedHex(retryRequest.value) + ",sendQueue.size:" + sendQueue.size(), BLE_DIR);
            } else {
                Logger.debug("发送lastRequest为空", BLE_DIR);
            }
        }
    };

    public BleRequest retryRequest;

    /**
     * Full teardown: state, queues, the cached characteristic, the retry count and both send flags
     * are reset. Then the GATT object is closed under lock and the field is nulled.
     */
    public void closeGatt() {
        Logger.info("关闭蓝牙资源");
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        clearQueues();
        writeCharacteristic = null;
        discoverRetryCount = 0;
        operationInProgress = false;
        isBusy = false;
        synchronized (lock) {
            if (bluetoothGatt != null) {
                try {
                    bluetoothGatt.close();
                } catch (Exception e) {
                    Logger.info(e.getMessage());
                }
                SportTypeUtils.closeSafely(bluetoothGatt);
                bluetoothGatt = null;
            }
        }
    }

    /**
     * Queued requests are dropped without telling their callbacks. Only timeoutRunnable is
     * cancelled; the retry and release runnables may still fire.
     */
    public void clearQueues() {
        taskQueue.clear();
        sendQueue.clear();
        waitQueue.clear();
        operationInProgress = false;
        isBusy = false;
        needWait = false;
        UiHandler.instance.mainHandler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Fires when no reply came in time. It takes the waiting request, if there is one, and posts
     * code -1 with a message to its callback, unless the flag is 2 or there is no callback. It
     * then frees both flags and sends the next request, so it also unsticks the queue when
     * sendQueue is empty.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            LinkedList<BleRequest> queue = sendQueue;
            BleRequest listener = queue.poll();
            if (listener != null) {
                Logger.info("没收到手环回复.." + HexUtil.bytesToSpacedHex(listener.value));
                if (listener.callback != null && listener.flag != 2) {
                    HandlerBleDataResult result = new HandlerBleDataResult();
                    result.send = listener.value;
                    result.data = "没收到手环回复了";
                    if (listener.callback != null) {
                        DataCallbackInvoker task1 = new DataCallbackInvoker(listener.callback, -1, result);
                        SportTypeUtils.postToUi(task1);
                    }
                }
            }
            operationInProgress = false;
            isBusy = false;
            sendNext();
        }
    };

    /**
     * 连接状态为连接中
     */
    private static final int STATE_CONNECTING = 1;

    // 是否需要等待的字段
    public boolean needWait = false;

    /**
     * 连接状态为已连接
     */
    private static final int STATE_CONNECTED = 2;

    public CopyOnWriteArrayList<BleListener> bleListeners = new CopyOnWriteArrayList<>();
    /**
     * Posted after a 20 ms busy wait, after the 10 s wait that follows a 0x1a reply, and after a
     * failed flag-6 write. It leaves needWait as it is.
     */
    public Runnable releaseWaitRunnable = new Runnable() {
        @Override
        public void run() {
            operationInProgress = false;
            isBusy = false;
            sendNext();
        }
    };
    /**
     * Requests not yet written. The synchronized enqueue adds to it, and the synchronized sendNext
     * takes from it.
     */
    public final LinkedList<BleRequest> taskQueue = new LinkedList<>();  //存放等待发送的队列

    /**
     * Before clearing, the request waiting for a reply gets code -1 directly on the calling
     * thread. Its callback is non-null, because sendNext only adds requests that have a callback.
     * After that the queues are cleared, the characteristic is dropped and ConnectingNotifier is
     * posted.
     */
    public void resetConnectionState() {
        Logger.info("蓝牙断开连接......");
        // Removes every pending mainHandler runnable, including a descriptor-write completion that
        // has not run yet, so the link cannot be marked connected after this.
        mainHandler.removeCallbacksAndMessages(null);
        connectionState = BluetoothProfile.STATE_DISCONNECTED;
        isBusy = false;
        needWait = false;
        //清空
        if (!sendQueue.isEmpty()) {
            BleRequest poll = sendQueue.poll();
            if (poll != null) {
                poll.callback.onResult(-1, "");
            }
        }
        clearQueues();
        writeCharacteristic = null;
        mainHandler.post(new ConnectingNotifier(this));
    }
    public LinkedList<BleRequest> sendQueue = new LinkedList<>();
    /**
     * Holds the reply parser, the weak log and live callback references, the type-135 state and
     * the request currently being answered.
     */
    public CommandTask responseDispatcher = new CommandTask();
    public BleCallback liveCallback;
    public LinkedList<BleRequest> waitQueue = new LinkedList<>();

    public boolean isBleConnected() {
        return connectionState == STATE_CONNECTED;
    }
    /**
     * Restarts the timeout at timeoutMs, which is static and mutable and 5000 ms by default,
     * instead of a request's own timeout.
     */
    public void resetTimeout() {
        Logger.debug("resetTimeout..", BLE_DIR);
        UiHandler.instance.mainHandler.removeCallbacks(timeoutRunnable);
        UiHandler.postDelayed(timeoutRunnable, timeoutMs);
    }

    /**
     * 是否自动重连
     */
    public void setAutoReconnect(boolean enabled) {
        // Disabling also stops the reconnect timer, removes the scan listener and stops scanning.
        // Enabling only sets the flag.
        reconnector.enabled = enabled;
        if (!enabled) {
            Logger.debug("取消重连:", STATE_DIR);
            reconnector.stopReconnectTimer();
            BleScanner.getInstance().removeListener(reconnector.scanCallback);
            BleScanner.getInstance().scan(false);
        }
    }

}
