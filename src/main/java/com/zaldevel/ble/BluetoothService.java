/*
 * Runs a bound Android service that connects to one BLE device, turns on notifications for its
 * channels and exchanges framed commands and bulk uploads with it. A connect request posts
 * connectDevice after a delay. gattCallback then discovers services, and a background thread
 * enables notifications one characteristic at a time, waiting for each descriptor write. After
 * that it queues the connection config command and reports state 2. Outgoing commands wait in
 * cmdList; a dedicated thread writes the head's header packet, and replies on the command channel
 * trigger the packet writes or release the queue. Incoming multi-packet replies, sport data and
 * upload acknowledgements arrive as hex strings, are put back together, then parsed or answered.
 * Most failures end in reconnect, which closes the gatt and connects again to the stored bindName
 * and bindAddress.
 */
package com.zaldevel.ble;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.zh.ble.wear.protobuf.CommonProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.bean.ScanDeviceBean;
import com.zaldevel.ble.callback.BleStateCallBack;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.ScanDeviceCallBack;
import com.zaldevel.ble.callback.UploadBigDataListener;
import com.zaldevel.ble.parsing.BleParsing;
import com.zaldevel.ble.parsing.FitnessParsing;
import com.zaldevel.ble.parsing.ParsingStateManager;
import com.zaldevel.ble.parsing.SportParsing;
import com.zaldevel.ble.scan.BaseBleScanner;
import com.zaldevel.ble.scan.MyBleScanState;
import com.zaldevel.ble.scan.NordicsemiBleScanner;
import com.zaldevel.ble.scan.SimpleScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import com.zaldevel.ble.utils.BleUtils;
import com.zaldevel.ble.utils.DisReasonUtils;
import com.zaldevel.ble.utils.NotificationUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Exposes itself through LocalBinder, so clients call connect, writeCmd, uploadBigData and the
 * other public methods directly on this instance. Static fields such as bindAddress, mtu and the
 * send flags outlive any single service instance.
 */
public class BluetoothService extends Service {
    private final static String TAG = BluetoothService.class.getSimpleName();
    /**
     * Set by connect (address upper-cased) and reconnectDevice, and read by every automatic
     * reconnect path; disconnect(true) clears both. bindName is also replaced by the device's own
     * name when it connects and reports a different, non-empty one.
     */
    public static String bindAddress = "";
    public static String bindName = "";

    /**
     * Foreground notification settings; the notification is only shown when both strings are set.
     */
    public static String notificationTitle = "";
    public static String notificationContent = "";
    /**
     * Passed unchanged to NotificationUtils when the foreground notification is built.
     */
    public static int notificationIcon = 0;

    /**
     * Delay in ms before each characteristic write, used when it is between 1 and 200.
     */
    public static int writeDelay = 5;

    /**
     * Payload budget per packet: buildPacketHeader receives it, and sendCommandPackets splits a
     * command into chunks of mtu - 2 bytes. With the default 244, each full chunk carries 242
     * bytes. setMTU only stores the value; nothing in this class requests an MTU exchange.
     */
    private static int mtu = 244;

    /**
     * Whether the next queued command may be sent.
     **/
    private static boolean canSendCmd = false;

    /**
     * Whether all packets of the current command were written.
     **/
    private static boolean sendDataFinished = false;

    /**
     * Counts consecutive send timeouts seen by processCmdRunnable. The first timeout lets the same
     * head command be sent again; the second drops it and returns the count to 0. resetCmdState
     * does not touch it.
     */
    private static int cmdTimeOutCount = 0;

    /**
     * Main-looper handler that only ever holds enableNotificationTimeOutRunnable;
     * removeEnableNotificationTimeOut empties it completely.
     */
    private Handler enableNotifyHandler;
    /**
     * The command currently being sent.
     **/
    private byte[] sendingData;
    /**
     * Packet count announced by the header of a data-channel reply. receiveDataPacket uses it both
     * to size recvPackets and to decide when the reply is complete.
     */
    private int recvMaxPacket;
    private int curPacket;
    /**
     * Little-packet count of the current big sport packet and the total number of big packets,
     * both taken from packets on the sport channel.
     */
    private int maxLittlePacket;
    private int maxBigPacket;
    private BaseBleScanner scanner;
    private ScanDeviceCallBack scanDeviceCallBack;
    private BleStateCallBack bleStateCallBack;
    /**
     * Connect timeout handler.
     **/
    private Handler connectTimeOutHandler;
    /**
     * All five handlers are created on the main looper in onCreate, so every runnable posted to
     * them runs on the main thread.
     */
    private Handler mainHandler;
    /**
     * Assigned at the end of onCreate; every BLUETOOTH_CONNECT permission check and connectGatt
     * call reads it.
     */
    private Context context;
    private Handler scanHandler;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothManager bluetoothManager;
    /**
     * Filled in lazily by initBluetooth. connect reads it to obtain BluetoothDevice objects, and
     * the disconnect callback reads it to check whether the adapter is on.
     */
    public BluetoothAdapter bluetoothAdapter;
    private Handler connectHandler;
    /**
     * The characteristic whose notification descriptor is being written in the enable loop of
     * onServicesDiscovered.
     */
    private BluetoothGattCharacteristic currentCharacteristic;

    private final LocalBinder binder = new LocalBinder();
    /**
     * FIFO of encoded commands. Index 0 is the command in flight, and it stays in the list until a
     * matching reply arrives, a second timeout occurs, or sendCommandPackets completes it
     * directly. Removal always compares by identity against sendingData.
     */
    private final List<byte[]> cmdList = Collections.synchronizedList(new ArrayList<>());
    /**
     * connected becomes true only on STATE_CONNECTED; connecting is set in connectDevice and
     * cleared on connection, disconnect, reconnectDevice and when setup finishes. connect refuses
     * to start while connecting is true.
     */
    private boolean connected = false;
    private boolean connecting = false;
    private Notification notification = null;
    /**
     * Set together with notification in startForegroundNotification; both stay at their defaults
     * when no title or content is configured.
     */
    private int notificationId = 0;

    /**
     * Scanner callback. Only the batched-results variant acts; the single-device and stop variants
     * do nothing beyond logging.
     */
    private final SimpleScanCallback scanCallback = new SimpleScanCallback() {
        @Override
        public void onBleScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

        }

        @Override
        public void onBleScan(List<ScanResult> result) {
            BleLog.d(TAG, "onBleScan size = " + result.size());
            for (ScanResult scanResult : result) {
                // Results without a name are skipped. With a ScanDeviceCallBack registered, every
                // named device is forwarded to it. Without one, finding the bound address only
                // produces a log line; connecting is left to connect's own timers.
                ScanDeviceBean scanDevice = new ScanDeviceBean(scanResult);
                if (scanDevice.name != null && scanDevice.name.length() > 0) {
                    if (scanDeviceCallBack != null) {
                        scanDeviceCallBack.onBleScan(scanDevice);
                    } else if (scanDevice.address.equalsIgnoreCase(bindAddress)) {
                        BleLog.i(TAG, "onBleScan mac is found");
                    }
                }
            }
        }

        @Override
        public void onBleScanStop(MyBleScanState state) {
            BleLog.d(TAG, "onBleScanStop Exception");
        }
    };

    /**
     * Restarts scanning only when the scanner is idle, stopping it first so the start begins from
     * a clean state. Before scheduling the stop after SCAN_PERIOD_BLE_SERVICE, it clears
     * everything else queued on scanHandler.
     */
    private Runnable startScanDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            if (scanner == null) {
                scanner = new NordicsemiBleScanner(BluetoothService.this, scanCallback);
            }
            if (!scanner.isScanning()) {
                scanner.onStopBleScan();
                scanner.onStartBleScan();
                scanHandler.removeCallbacksAndMessages(null);
                scanHandler.postDelayed(stopScanDeviceRunnable, BleCommonAttributes.SCAN_PERIOD_BLE_SERVICE);
            }
        }
    };

    /**
     * Cancels any pending scan start or stop on scanHandler, then stops the scanner if one exists.
     */
    private Runnable stopScanDeviceRunnable = new Runnable() {
        @Override
        public void run() {
            BleLog.d(TAG, "stopScanDeviceRunnable ");
            scanHandler.removeCallbacksAndMessages(null);
            if (scanner != null) {
                scanner.onStopBleScan();
            }
        }
    };

    /**
     * Posted with CONNECT_TIMEOUT by connectDevice and with DISCOVER_SERVICES_TIME_OUT once the
     * link is up, and cancelled by any state change or service discovery result. When it fires it
     * disconnects only a link that counts as connected, then starts over with the bound name and
     * address; connect disconnects again itself.
     */
    public Runnable connectTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            BleLog.d(TAG, "connectTimeOutRunnable  ");
            if (connectState == BluetoothProfile.STATE_CONNECTED) {
                BleLog.i(TAG, "connectTimeOutRunable device connect state =true");
                disconnect();
            }
            removeConnectTimeOutHandler();
            reconnectDevice(bindName, bindAddress);
        }
    };

    /**
     * Incremented by each connectDevice call and reset to 0 on a successful connection, by
     * doChangeDeviceGatt and by the automatic reconnect after a drop. Once it reaches
     * CONNECT_TIMES, connect targets the fixed address AA:BB:CC:DD:EE:FF for one attempt.
     */
    private int timeOutNum = 0;
    /**
     * 0 disconnected, 2 connected
     **/
    private int connectState = 0;

    /**
     * Receives GATT events on a binder thread. Connection changes drive discovery or reconnection,
     * descriptor writes pace the notification loop, and characteristic notifications feed
     * dispatchCharacteristic.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Without BLUETOOTH_CONNECT on Android 12 and later the whole event is ignored,
            // including the timeout removal below, so a pending connect timeout still fires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    BleLog.i(TAG, "missing permissions:" + Manifest.permission.BLUETOOTH_CONNECT);
                    return;
                }
            }
            BleLog.d(TAG, "onConnectionStateChange status = " + status + "   newState =" + newState);
            DisReasonUtils.getInstance().appendReason(TAG, "onConnectionStateChange status = " + status + "   newState =" + newState);

            // Any state event cancels the pending connect timeout; the connected branch below
            // posts a fresh one covering service discovery.
            removeConnectTimeOutHandler();

            // These two statuses are handled before the gatt identity check: the device cache is
            // refreshed and a full reconnect starts, whatever newState says.
            if (status == 133 || status == 257) {
                if (isErrorCallBack()) {
                    CallBackUtils.errorLogCallBack.onResult("GATT ERROR \uff1a 133");
                    DisReasonUtils.getInstance().appendReason(TAG, "GATT ERROR \uff1a 133");
                }
                refreshDeviceCache();
                reconnect();
            } else {
                if (mBluetoothGatt != null) {
                    // Events from a gatt that has since been replaced, for example one still
                    // closing after a reconnect, are dropped so they cannot reset the state of the
                    // current connection.
                    if (mBluetoothGatt != gatt) {
                        BleLog.d(TAG, "onConnectionStateChange mBluetoothGatt != gatt");
                        return;
                    }
                    BleLog.d(TAG, "onConnectionStateChange mBluetoothGatt == gatt");
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        connected = true;
                        connecting = false;
                        // Sending stays blocked until notifications are enabled; resetCmdState,
                        // run at the end of setup, sets canSendCmd back to true.
                        canSendCmd = false;
                        connectState = BluetoothProfile.STATE_CONNECTED;
                        timeOutNum = 0;

                        BleLog.d(TAG, "onConnectionStateChange device is connected");
                        DisReasonUtils.getInstance().appendReason(TAG, "onConnectionStateChange device is connected");

                        // Scanning is no longer needed once linked, so both the scheduled scan
                        // runnables and an active scan are stopped.
                        scanHandler.removeCallbacksAndMessages(null);
                        if (scanner != null) {
                            scanner.onStopBleScan();
                        }
                        // Keeps bindName in step with the name the device reports, except for the
                        // fixed-address connection.
                        if (!TextUtils.equals(mBluetoothGatt.getDevice().getAddress(), "AA:BB:CC:DD:EE:FF")) {
                            if (!TextUtils.isEmpty(mBluetoothGatt.getDevice().getName()) && !TextUtils.equals(bindName, mBluetoothGatt.getDevice().getName())) {
                                bindName = mBluetoothGatt.getDevice().getName();
                            }
                        }

                        // Guards discoverServices: if onServicesDiscovered does not cancel this
                        // within DISCOVER_SERVICES_TIME_OUT, connectTimeOutRunnable disconnects
                        // and reconnects.
                        connectTimeOutHandler.postDelayed(connectTimeOutRunnable, BleCommonAttributes.DISCOVER_SERVICES_TIME_OUT);
                        boolean bl = mBluetoothGatt.discoverServices();

                        BleLog.w(TAG, "onConnectionStateChange discoverServices = " + bl);
                        DisReasonUtils.getInstance().appendReason(TAG, "onConnectionStateChange discoverServices = " + bl);

                        if (isErrorCallBack()) {
                            CallBackUtils.errorLogCallBack.onResult("\u8bbe\u5907\u8fde\u63a5\u6210\u529f");
                        }
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // disconnect closes the gatt, clears the command queue and reports state 0
                        // if it was connected, before the adapter state decides whether to
                        // reconnect.
                        disconnect();
                        if (isErrorCallBack()) {
                            CallBackUtils.errorLogCallBack.onResult("\u8bbe\u5907\u65ad\u5f00\u8fde\u63a5");
                        }
                        if (bluetoothAdapter == null) return;
                        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                            BleLog.w(TAG, "onConnectionStateChange = BluetoothAdapter.STATE_OFF");
                            if (isErrorCallBack()) {
                                CallBackUtils.errorLogCallBack.onResult("BluetoothAdapter.STATE_OFF");
                            }
                        }
                        // Only when the adapter is still on is a reconnect scheduled; with the
                        // adapter off the service waits for a new connect call.
                        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                            BleLog.w(TAG, "onConnectionStateChange = BluetoothAdapter.STATE_ON");
                            if (isErrorCallBack()) {
                                CallBackUtils.errorLogCallBack.onResult("BluetoothAdapter.STATE_ON");
                            }
                            if (isErrorCallBack()) {
                                CallBackUtils.errorLogCallBack.onError("\u84dd\u7259\u65ad\u8fde");
                            }
                            // Clearing connectHandler first ensures only one delayed reconnect is
                            // pending. Resetting connecting and timeOutNum inside the runnable
                            // keeps connect from refusing the call and from switching to the fixed
                            // address.
                            connectHandler.removeCallbacksAndMessages(null);
                            // reconnect the bound device after a short delay
                            connectHandler.postDelayed(() -> {
                                BleLog.w(TAG, "bindName=" + bindName + " bindAddress=" + bindAddress);
                                if (!TextUtils.isEmpty(bindName) && !TextUtils.isEmpty(bindAddress)) {
                                    connecting = false;
                                    timeOutNum = 0;
                                    connect(bindName, bindAddress);
                                }
                            }, BleCommonAttributes.DELAYED_CONNECT_TIME);
                        }
                    } else {
                        // Intermediate states such as connecting or disconnecting are treated as a
                        // loss of the link.
                        BleLog.d(TAG, "connect other state = " + newState);
                        disconnect();
                    }
                } else {
                    BleLog.d(TAG, "onConnectionStateChange mBluetoothGatt == null");
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            BleLog.i(TAG, "onServicesDiscovered success state is 0 and now status = " + status);
            DisReasonUtils.getInstance().appendReason(TAG, "onServicesDiscovered success state is 0 and now status = " + status);

            removeConnectTimeOutHandler();
            // On success the enable loop runs on its own thread, because it waits for
            // onDescriptorWrite to set canEnableNext again between writes.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Clears characteristics left from an earlier attempt and re-arms the finished and
                // ok flags; without this a second discovery would re-enable stale entries.
                resetNotificationState();
                new Thread(() -> {
                    try {
                        List<BluetoothGattService> gattServices = null;
                        if (mBluetoothGatt != null) {
                            gattServices = mBluetoothGatt.getServices();
                        }
                        // An empty or missing service list means discovery yielded nothing usable,
                        // so the connection is rebuilt rather than left half set up.
                        if (gattServices != null && gattServices.size() == 0) {
                            BleLog.i(TAG, "onServicesDiscovered gattServices.size() = 0");
                            reconnect();
                            return;
                        }
                        if (gattServices == null) {
                            BleLog.i(TAG, "onServicesDiscovered gattServices == null");
                            reconnect();
                            return;
                        }
                        // Collects the notify characteristics of every known service into
                        // notifyCharacteristics, in discovery order. That list order is the order
                        // in which their descriptors are written.
                        for (BluetoothGattService gattService : gattServices) {
                            if (gattService.getUuid() == null) continue;
                            BleLog.i(TAG, "onServicesDiscovered find service =  " + gattService.getUuid());

                            BluetoothGattCharacteristic readCharacteristic;
                            BluetoothGattCharacteristic writeNoResponseCharacteristic;
                            BluetoothGattCharacteristic readRxCharacteristic;
                            BluetoothGattCharacteristic writeRxCharacteristic;
                            BluetoothGattCharacteristic writeRx2Characteristic;

                            if (gattService.getUuid().equals(BleUuids.MAIN_SERVICE)) {
                                readCharacteristic = gattService.getCharacteristic(
                                        BleUuids.MAIN_NOTIFY);
                                notifyCharacteristics.add(readCharacteristic);
                            }
                            if (gattService.getUuid().equals(BleUuids.ALT_SERVICE)) {
                                readCharacteristic = gattService.getCharacteristic(
                                        BleUuids.ALT_NOTIFY);
                                notifyCharacteristics.add(readCharacteristic);
                            }
                            if (gattService.getUuid().equals(BleUuids.WRITE_SERVICE)) {
                                writeNoResponseCharacteristic = gattService.getCharacteristic(
                                        BleUuids.WRITE_NOTIFY);
                                notifyCharacteristics.add(writeNoResponseCharacteristic);
                            }
                            if (gattService.getUuid().equals(BleUuids.EXTRA_SERVICE)) {
                                readCharacteristic = gattService.getCharacteristic(
                                        BleUuids.EXTRA_NOTIFY);
                                notifyCharacteristics.add(readCharacteristic);
                            }
                            // ota
                            if (gattService.getUuid().equals(BleUuids.OTA_SERVICE)) {
                                writeNoResponseCharacteristic = gattService.getCharacteristic(
                                        BleUuids.OTA_NOTIFY);
                                notifyCharacteristics.add(writeNoResponseCharacteristic);
                            }
                            // This service contributes four channels: data, command, sport and
                            // theme, which are exactly the UUIDs that dispatchCharacteristic
                            // routes.
                            if (gattService.getUuid().equals(BleUuids.PROTO_SERVICE)) {
                                readRxCharacteristic = gattService.getCharacteristic(BleUuids.PROTO_DATA);
                                writeRxCharacteristic = gattService.getCharacteristic(BleUuids.PROTO_CMD);
                                writeRx2Characteristic = gattService.getCharacteristic(
                                        BleUuids.PROTO_SPORT);
                                writeNoResponseCharacteristic = gattService.getCharacteristic(
                                        BleUuids.PROTO_THEME);
                                notifyCharacteristics.add(readRxCharacteristic);
                                notifyCharacteristics.add(writeRxCharacteristic);
                                notifyCharacteristics.add(writeRx2Characteristic);
                                notifyCharacteristics.add(writeNoResponseCharacteristic);
                            }
                        }

                        BleLog.d(TAG, " onServicesDiscovered enableNotification channel total size = " + notifyCharacteristics.size());
                        if (isErrorCallBack()) {
                            CallBackUtils.errorLogCallBack.onResult("enableNotification channel total size = " + notifyCharacteristics.size());
                        }

                        // A device with none of the expected services cannot be used, so the
                        // service reconnects instead of reporting a connection.
                        if (notifyCharacteristics.size() == 0) {
                            BleLog.d(TAG, "enableNotification channel size = 0");
                            reconnect();
                            return;
                        }
                        // Primes the loop so that the first pass enables the first characteristic
                        // without waiting.
                        canEnableNext = true;
                        // enable the channels one after another, each waits for its descriptor write
                        while (!enableNotificationFinished) {
                            if (canEnableNext) {
                                if (notifyCharacteristics.size() > 0) {
                                    currentCharacteristic = notifyCharacteristics.remove(0);

                                    BleLog.w(TAG, currentCharacteristic.getUuid().toString() + " last channel size = " + notifyCharacteristics.size());
                                    boolean ok = enableNotificationBoolean(mBluetoothGatt, currentCharacteristic);
                                    // A descriptor write the stack refused to start ends the loop
                                    // at once, cancels its timeout and rebuilds the connection.
                                    if (!ok) {
                                        removeEnableNotificationTimeOut();
                                        enableNotificationFinished = true;
                                        reconnect();
                                        return;
                                    }
                                } else {
                                    BleLog.i(TAG, "enableNotification channel size = 0");
                                }
                            }
                            // Polls every 2 ms; this thread is blocked for the whole enable
                            // sequence.
                            Thread.sleep(2);
                        }

                        // A failed or timed-out enable has already called reconnect on its own
                        // path, so setup simply stops here.
                        if (!enableNotificationOk) {
                            return;
                        }

                        BleLog.d(TAG, "init initDeviceCmd and init device channel over");

                        DisReasonUtils.getInstance().appendReason(TAG, "init initDeviceCmd and init device channel over");
                        if (isErrorCallBack()) {
                            CallBackUtils.errorLogCallBack.onResult("init initDeviceCmd and init device channel over");
                        }

                        // Runs before the writeCmd calls below because it clears cmdList. It also
                        // sets canSendCmd true, which lets processCmdRunnable start sending.
                        resetCmdState();

                        // The connection config command is always queued first. When a big upload
                        // was paused mid-transfer, a breakpoint request follows so the upload can
                        // resume.
                        writeCmd(BleCommandEncoder.buildBleConnectConfig());
                        if (UploadDataManager.getInstance().isPause
                                && UploadDataManager.getInstance().isBigUploading) {
                            writeCmd(BleCommandEncoder.buildRequestBreakpoint());
                        }
                        // The connected state (2) reaches the listener on the main thread only
                        // after the channels are enabled and the first commands are queued.
                        mainHandler.post(() -> {
                            connecting = false;
                            if (bleStateCallBack != null) {
                                bleStateCallBack.onConnectState(2);
                            }
                            if (isErrorCallBack()) {
                                CallBackUtils.errorLogCallBack.onModelFinish("\u8fde\u63a5");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        BleLog.i(TAG, "onServicesDiscovered is Exception" + e);
                        DisReasonUtils.getInstance().appendReason(TAG, "onServicesDiscovered is Exception" + e);

                        if (isErrorCallBack()) {
                            CallBackUtils.errorLogCallBack.onResult("onServicesDiscovered is Exception" + e);
                            mainHandler.post(() -> {
                                CallBackUtils.errorLogCallBack.onError("\u53d1\u73b0\u670d\u52a1\u5931\u8d25");
                            });
                        }
                        reconnect();
                    }
                }).start();
            } else {
                // A failed discovery status refreshes the device cache before reconnecting, so the
                // next attempt does not reuse cached services.
                if (isErrorCallBack()) {
                    CallBackUtils.errorLogCallBack.onError("\u53d1\u73b0\u670d\u52a1\u5931\u8d25");
                }
                refreshDeviceCache();
                reconnect();
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Time since enableNotificationBoolean started this write, logged for diagnosis.
            long times = System.currentTimeMillis() - enableNotificationStartTime;
            BleLog.w(TAG, "write Descriptor status = " + status + " time = " + times + "ms");
            super.onDescriptorWrite(gatt, descriptor, status);
            // Success releases the enable loop for the next characteristic and, when none remain,
            // cancels the timeout and ends the loop. Any other status ends the loop as failed and
            // reconnects.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                canEnableNext = true;
                if (notifyCharacteristics.size() == 0) {
                    removeEnableNotificationTimeOut();
                    enableNotificationFinished = true;
                }
            } else {
                enableNotificationOk = false;
                canEnableNext = false;
                enableNotificationFinished = true;
                reconnect();
            }
        }

        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        // Each notification is logged as hex and then routed by UUID in dispatchCharacteristic.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            if (characteristic.getValue() != null && characteristic.getUuid() != null) {
                String byteData = BleUtils.bytes2HexString(characteristic.getValue());
                BleLog.v(TAG, "uuid = " + characteristic.getUuid() + " onCharacteristicChanged = " + byteData);
            } else {
                BleLog.v(TAG, "uuid = null data = null onCharacteristicChanged");
            }
            dispatchCharacteristic(characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }
    };

    /**
     * Timestamp of the most recent descriptor write; only used for the duration logged in
     * onDescriptorWrite.
     */
    private long enableNotificationStartTime = 0;
    /**
     * Queue of characteristics still waiting for their notification descriptor. It is filled by
     * the discovery thread and drained by the enable loop, and onDescriptorWrite checks whether it
     * is empty.
     */
    private final List<BluetoothGattCharacteristic> notifyCharacteristics
            = Collections.synchronizedList(new ArrayList<>());
    /**
     * Shared between the discovery thread and GATT callbacks: canEnableNext paces the writes,
     * enableNotificationFinished stops the loop, and enableNotificationOk tells the loop whether
     * to finish setup.
     */
    private boolean enableNotificationFinished = false;
    private boolean canEnableNext = false;
    private boolean enableNotificationOk = true;
    /**
     * Set after an enable-notification timeout; the next connect first opens and closes a dummy gatt.
     */
    private boolean changeGattOnConnect = false;

    /**
     * Fires when a descriptor write is not acknowledged within ENABLE_CHARACTERISTIC_TIME_OUT. It
     * ends the enable loop as failed, flags the next connectDevice to open and close a gatt to the
     * fixed address first, and refreshes the cache before reconnecting.
     */
    private final Runnable enableNotificationTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            BleLog.w(TAG, " enableNotification channel timeout ");
            if (isErrorCallBack()) {
                CallBackUtils.errorLogCallBack.onResult("enableNotification channel timeout");
            }
            changeGattOnConnect = true;
            enableNotificationOk = false;
            canEnableNext = false;
            enableNotificationFinished = true;

            refreshDeviceCache();
            reconnect();
        }
    };

    private Thread cmdThread = null;
    /**
     * cmdThreadRunning ends the command loop when release clears it. cmdSendTime records when the
     * head command's header was written, and incoming sport packets also refresh it.
     */
    private boolean cmdThreadRunning = true;
    private long cmdSendTime = 0;

    /**
     * Sends queued commands one at a time and handles the send timeout.
     **/
    public Runnable processCmdRunnable = () -> {
        while (cmdThreadRunning) {
            try {
                Thread.sleep(BleCommonAttributes.CMD_THREAD_SLEEP_TIME);
                if (connectState != BluetoothProfile.STATE_CONNECTED) continue;
                if (canSendCmd) {
                    if (cmdList.size() > 0) {
                        BleLog.d(TAG, "process_cmd_runnable start send cmd size " + cmdList.size());
                        // The command is read but not removed; removal happens only once it is
                        // acknowledged or dropped, so a retry picks up the same array.
                        sendingData = cmdList.get(0);
                        canSendCmd = false;
                        sendDataFinished = false;
                        cmdSendTime = System.currentTimeMillis();
                        // Only the header is written here; the payload packets wait until
                        // receiveCommandReply sees the device's acceptance.
                        byte[] data = BleCommandEncoder.buildPacketHeader(mtu, sendingData);
                        writeCharacteristic(data, BleUuids.PROTO_SERVICE, BleUuids.PROTO_CMD);
                    }
                } else {
                    // cmdSendTime is 0 after resetCmdState, which stops a timeout from being
                    // counted before any command has been sent. Math.abs also absorbs a backwards
                    // clock step.
                    if (cmdSendTime != 0
                            && Math.abs(System.currentTimeMillis() - cmdSendTime) > BleCommonAttributes.SINGLE_CMD_TIME_OUT) {
                        BleLog.d(TAG, "process_cmd_runnable send cmd time out");
                        cmdTimeOutCount++;
                        // drop the command after the second timeout
                        if (cmdTimeOutCount == 2) {
                            // Identity comparison ensures only this exact command is dropped, even
                            // if writePrioritizedCmd has placed another array at the head.
                            if (cmdList.size() > 0
                                    && sendingData == cmdList.get(0)) {
                                cmdList.remove(0);
                            }
                            sendingData = null;
                            cmdTimeOutCount = 0;
                        }
                        canSendCmd = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receive state of the data and sport channels. The completion bitmasks are only logged; 1L <<
     * n uses n modulo 64, so bits wrap for packet indexes above 64.
     */
    private long completionBit = 0;
    private String[] recvPackets = null;
    private int recvPacketCount = 0;
    private int recvLittlePacketCount = 0;
    private int curLittlePacket = 0;
    private long sportLittleCompletionBit = 0;
    private int curBigPacket = 0;
    private String[] littlePackets = null;
    private String[] sportPackets = null;
    /**
     * Keeps the last raw theme-channel reply; resetCmdState empties it.
     */
    private String themeReplyData = "";
    private int curReissueDataSize = 0;
    private long uploadStartTime = 0;
    /**
     * Posted on UploadDataManager's handler with a 20000 ms delay whenever an upload piece starts
     * or a packet is resent, and posted at once when the link drops mid-upload.
     */
    private Runnable uploadTimeOutRunnable = this::onUploadTimeOut;
    /**
     * 1-based index of the upload piece currently being sent; startUploadThemePiece advances it.
     */
    private int themeCurPiece = 0;
    /**
     * Number of packets in the current piece.
     **/
    private int themePacketCount = 0;

    /**
     * Runs on the main thread after connect's delay. Reaching the fixed address here schedules
     * changeDeviceGatt, which later reconnects to the bound address. When changeGattOnConnect is
     * set, a gatt to the fixed address is opened with an empty callback before the real
     * connectGatt and closed after it. autoConnect is false and the transport is LE, with the 1M
     * PHY requested on Android 8 and later.
     */
    private void connectDevice(BluetoothDevice device, String name, String address) {
        BleLog.d(TAG, "connect device  = " + device.getName() + ", Address:" + device.getAddress() + ", BondState:" + device.getBondState() + ", Type:" + device.getType());

        if (TextUtils.equals(device.getAddress(), "AA:BB:CC:DD:EE:FF")) {
            changeDeviceGatt();
        }

        // Counts this attempt toward CONNECT_TIMES; connect switches targets when the count is
        // reached.
        timeOutNum++;
        connecting = true;
        BluetoothGatt bluetoothGatt = null;

        if (changeGattOnConnect) {
            changeGattOnConnect = false;
            BluetoothDevice dummyDevice = bluetoothAdapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
            BluetoothGattCallback callback = new BluetoothGattCallback() {
            };
            if (dummyDevice != null) {
                bluetoothGatt = dummyDevice.connectGatt(context, false, callback);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBluetoothGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE,
                    BluetoothDevice.PHY_LE_1M_MASK);
        } else {
            mBluetoothGatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        }

        BleLog.i(TAG, "connect - Thread ID = " + Thread.currentThread().getName());
        BleLog.d(TAG, mBluetoothGatt + " connect device = " + device.getName() + " address = " + device.getAddress());

        DisReasonUtils.getInstance().appendReason(TAG, "connect name = " + name + " address = " + address + "connect device  = " + device.getName() + ", Address:" + device.getAddress() + ", BondState:" + device.getBondState() + ", Type:" + device.getType());
        removeConnectTimeOutHandler();
        // If no connection event arrives within CONNECT_TIMEOUT, connectTimeOutRunnable starts the
        // whole connect sequence over.
        connectTimeOutHandler.postDelayed(connectTimeOutRunnable, BleCommonAttributes.CONNECT_TIMEOUT);

        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
    }

    /**
     * Synchronized on the service, sharing one monitor with connect, disconnect and
     * writeRXCharacteristic. It turns the value into upper-case hex tokens, each followed by a
     * space, so bytes {0x01, 0x00, 0xAB} become "01 00 AB ". The receivers split on spaces and cut
     * fixed character offsets from this form. Empty values and unknown UUIDs are ignored.
     */
    private void dispatchCharacteristic(BluetoothGattCharacteristic characteristic) {
        synchronized (this) {
            byte[] readBytes = characteristic.getValue();

            if (readBytes != null && readBytes.length > 0) {
                final StringBuilder stringBuilder = new StringBuilder(readBytes.length);
                for (byte byteChar : readBytes)
                    stringBuilder.append(String.format(Locale.ENGLISH, "%02X ", byteChar));

                if (characteristic.getUuid().equals(BleUuids.PROTO_DATA)) {
                    receiveDataPacket(stringBuilder.toString());
                } else if (characteristic.getUuid().equals(BleUuids.PROTO_CMD)) {
                    receiveCommandReply(stringBuilder.toString());
                } else if (characteristic.getUuid().equals(BleUuids.PROTO_SPORT)) {
                    receiveSportPacket(stringBuilder.toString());
                } else if (characteristic.getUuid().equals(BleUuids.PROTO_THEME)) {
                    receiveThemeReply(stringBuilder.toString());
                }
            }
        }
    }

    /**
     * Receives the packets of a reply and parses them once all arrived.
     */
    private void receiveDataPacket(String msg) {
        if (msg == null) return;
        BleLog.i(TAG, "displayData1 : " + msg);
        String[] data = msg.split(" ");
        try {
            if (data[0].equalsIgnoreCase("00")
                    && data[1].equalsIgnoreCase("00")) {
                // A packet beginning "00 00" but not "00 00 00 00" is some other control message
                // and is ignored without touching the receive state.
                if (!data[2].equalsIgnoreCase("00")
                        || !data[3].equalsIgnoreCase("00")) {
                    BleLog.d(TAG, "displayData1 other cmd : " + Arrays.toString(data));
                    return;
                }
                // Little-endian count from tokens 5 and 4: "00 00 00 00 0A 00" gives "000A", which
                // is 10 packets.
                String lenStr = data[5] + data[4];
                recvMaxPacket = Integer.parseInt(lenStr, 16);
                recvPackets = new String[recvMaxPacket];
                writeCharacteristic(BleCommandEncoder.buildStartHeader(), BleUuids.PROTO_SERVICE, BleUuids.PROTO_DATA);
                return;
            }

            // Data that arrives without a preceding header has nowhere to go and is dropped.
            if (recvPackets == null) {
                BleLog.d(TAG, "displayData1 \u975e\u6cd5\u6570\u636e -->\u672a\u8be2\u95ee\u53d1\u5305\u6d41\u7a0b\u76f4\u63a5\u53d1\u6570\u636e\u7684 : " + Arrays.toString(data));
                return;
            }
            // Index tokens are swapped too: a packet starting "03 00" is packet 3. Index 0 and
            // indexes beyond the announced count are rejected.
            curPacket = Integer.parseInt(data[1] + data[0], 16);
            if (curPacket <= 0) {
                BleLog.d(TAG, "displayData1 \u975e\u6cd5\u6570\u636e --> curPacket <= 0 : " + Arrays.toString(data));
                return;
            }
            if (curPacket > recvPackets.length) {
                BleLog.d(TAG, "displayData1 curPacket > recvMaxPacket : " + Arrays.toString(data));
                return;
            }
            // substring(6) removes the two index tokens, which are six characters ("03 00 "); the
            // remaining payload keeps its trailing space for the join below.
            recvPackets[curPacket - 1] = msg.substring(6);
            completionBit |= (1L << (curPacket - 1));
            recvPacketCount++;
            // wait for the last packet or for as many packets as announced
            if (curPacket < recvMaxPacket
                    && recvPacketCount < recvMaxPacket) {
                return;
            }
            BleLog.v(TAG, "displayData1 recvMaxPacket  : " + recvMaxPacket + ", completionBit : " + completionBit);
            for (int i = 0; i < recvMaxPacket; i++) {
                if (recvPackets[i] == null) {
                    BleLog.v(TAG, "displayData1 \u4e22\u5305 ---> \u7b2c " + (i + 1) + " \u4e2a");
                    writeCharacteristic(BleCommandEncoder.lostPacketReply(i + 1),
                            BleUuids.PROTO_SERVICE, BleUuids.PROTO_DATA);
                    return;
                }
            }
            // All slots are filled, so the device gets the completion reply before the payload is
            // rebuilt and parsed.
            writeCharacteristic(BleCommandEncoder.receiveCompleteReply(), BleUuids.PROTO_SERVICE, BleUuids.PROTO_DATA);
            StringBuilder builder = new StringBuilder();
            for (String space : recvPackets) {
                builder.append(space);
            }
            // Each stored payload ends with a space, so concatenating them and splitting yields
            // one hex token per byte.
            String[] content = builder.toString().split(" ");
            BleLog.v(TAG, "displayData1 allHexData : " + Arrays.toString(content));
            byte[] dialData = new byte[content.length];
            for (int i = 0; i < content.length; i++) {
                String value = content[i];
                dialData[i] = (byte) Integer.parseInt(value, 16);
            }
            // Parsing runs on the main thread; the array is not touched here afterwards.
            mainHandler.post(() -> parseBleData(dialData));

            // Compares the protobuf id of the command in flight with that of this reply. A match,
            // or the in-flight ids 164 and 195, removes the head. Sending resumes only if
            // sendCommandPackets has finished; otherwise the command-thread timeout eventually
            // re-enables it.
            if (sendingData != null) {
                int id = WearProtos.SEWear.parseFrom(sendingData).getId();
                int newId = WearProtos.SEWear.parseFrom(dialData).getId();
                if (id == newId || id == 164 || id == 195) {
                    if (cmdList.size() > 0
                            && sendingData == cmdList.get(0)) {
                        cmdList.remove(0);
                    }
                    if (sendDataFinished) {
                        sendingData = null;
                        canSendCmd = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a complete reply or an exception; the early returns above deliberately
        // skip it to keep a partial reply.
        recvPacketCount = 0;
        completionBit = 0;
        recvPackets = null;
    }

    /**
     * Runs on a pool thread via writeCharacteristic, synchronized on the service so only one write
     * is in progress at a time. A missing gatt, service or characteristic ends the call silently.
     * The write is preceded by the writeDelay pause.
     */
    private void writeRXCharacteristic(UUID characteristicUuid, byte[] data, UUID serviceUuid) {
        synchronized (this) {
            try {
                BleLog.i(TAG, "uuid = " + characteristicUuid + " writeRXCharacteristic = " + BleUtils.bytes2HexString(data));
                BluetoothGatt gatt = mBluetoothGatt;
                if (gatt == null) {
                    return;
                }
                BluetoothGattService service = gatt.getService(serviceUuid);
                if (service == null) {
                    return;
                }
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
                if (characteristic == null) {
                    return;
                }
                characteristic.setValue(data);
                int delay = writeDelay;
                if (delay > 0 && delay <= 200) {
                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                boolean writeSuccess = mBluetoothGatt.writeCharacteristic(characteristic);
                int failNum = 0;
                // retry up to 100 times, waiting a little longer each time
                for (int retry = 1; retry <= 100 && !writeSuccess; retry++) {
                    failNum++;
                    try {
                        Thread.sleep(retry);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    writeSuccess = mBluetoothGatt.writeCharacteristic(characteristic);
                }
                BleLog.i(TAG, "uuid = " + characteristicUuid + " writeCharacteristic status end = " + writeSuccess
                        + (failNum > 0 ? " , failNum:" + failNum : ""));
            } catch (Exception e) {
                e.printStackTrace();
                if (isErrorCallBack()) {
                    CallBackUtils.errorLogCallBack.onResult(characteristicUuid + "writeCharacteristic Exception = " + e);
                }
            }
        }
    }

    private static void parseBleData(byte[] data) {
        BleParsing.parsing(data);
    }

    private static void parseSportData(String[] strings) {
        SportParsing.parsing(strings);
    }

    /**
     * Turns on local notification for the characteristic, then writes ENABLE_NOTIFICATION_VALUE to
     * its client config descriptor. canEnableNext is cleared and the timeout reposted before the
     * write, so a fast onDescriptorWrite cannot be overwritten. Returns false on a missing gatt, a
     * missing permission, or any exception such as a missing descriptor.
     */
    private boolean enableNotificationBoolean(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        enableNotificationStartTime = System.currentTimeMillis();
        try {
            if (gatt == null) {
                BleLog.i(TAG, "enableNotificationBoolean gatt = null false");
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    BleLog.i(TAG, "missing permissions:" + Manifest.permission.BLUETOOTH_CONNECT);
                    return false;
                }
            }
            BleLog.i(TAG, "enableNotification  = " + characteristic.getUuid());

            gatt.setCharacteristicNotification(characteristic, true);
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(BleUuids.CLIENT_CHARACTERISTIC_CONFIG);
            clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

            canEnableNext = false;
            removeEnableNotificationTimeOut();
            enableNotifyHandler.postDelayed(enableNotificationTimeOutRunnable, BleCommonAttributes.ENABLE_CHARACTERISTIC_TIME_OUT);
            return gatt.writeDescriptor(clientConfig);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Handles the replies to a sent command.
     */
    private void receiveCommandReply(String msg) {
        if (msg == null) {
            return;
        }
        BleLog.i(TAG, "displayData2 : " + msg);
        String[] strings = msg.split(" ");
        if (Arrays.equals("00 00 01 01 00 00".split(" "), strings)) {
            sendCommandPackets();
        }
        if (Arrays.equals("00 00 01 02 00 00".split(" "), strings)) {
            canSendCmd = true;
        }
        if (Arrays.equals("00 00 01 03 00 00".split(" "), strings)) {
            canSendCmd = true;
        }
        Arrays.equals("00 00 01 05 00 00".split(" "), strings);
        Arrays.equals("00 00 01 00 00 00".split(" "), strings);
    }

    /**
     * Writes one packet to the theme characteristic synchronously on the calling thread, unlike
     * writeCharacteristic, with the same writeDelay pause and retry schedule as
     * writeRXCharacteristic. The upload flow depends on this so that packets of a piece leave in
     * index order.
     */
    private void writeCharacteristicProto4(byte[] data) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    BleLog.i(TAG, "missing permissions:" + Manifest.permission.BLUETOOTH_CONNECT);
                    return;
                }
            }
            BleLog.i(TAG, "writeCharacteristicProto4 =" + BleUtils.bytes2HexString(data));
            BluetoothGatt gatt = mBluetoothGatt;
            if (gatt == null) {
                return;
            }
            BluetoothGattService service = gatt.getService(BleUuids.PROTO_SERVICE);
            if (service == null) {
                return;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.PROTO_THEME);
            if (characteristic == null) {
                return;
            }
            int delay = writeDelay;
            if (delay > 0 && delay <= 200) {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            characteristic.setValue(data);
            boolean writeSuccess = mBluetoothGatt.writeCharacteristic(characteristic);
            int failNum = 0;
            for (int retry = 1; retry <= 100 && !writeSuccess; retry++) {
                failNum++;
                try {
                    Thread.sleep(retry);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                writeSuccess = mBluetoothGatt.writeCharacteristic(characteristic);
            }
            BleLog.i(TAG, "uuid = " + BleUuids.PROTO_THEME + " writeCharacteristic status end = " + writeSuccess
                    + (failNum > 0 ? " , failNum:" + failNum : ""));
        } catch (Exception e) {
            e.printStackTrace();
            BleLog.i(TAG, "writeCharacteristic Exception = " + e);
        }
    }

    /**
     * Six-byte piece header with the packet count at index 4; the cast keeps only the low 8 bits,
     * so 12 packets gives 00 00 00 00 0C 00.
     */
    private byte[] buildPieceStartPacket(int packetCount) {
        byte[] start = new byte[]{0x00, 0x00, 0x00, 0x00, (byte) packetCount, 0x00};
        return start;
    }

    /**
     * Receives sport data: small packets grouped into big packets.
     */
    private void receiveSportPacket(String msg) {
        if (msg == null) return;
        try {
            BleLog.v(TAG, "displayData3 : " + msg);
            cmdSendTime = System.currentTimeMillis();
            String[] data = msg.split(" ");
            if (data[0].equalsIgnoreCase("00")
                    && data[1].equalsIgnoreCase("00")) {
                if (!data[2].equalsIgnoreCase("00")
                        || !data[3].equalsIgnoreCase("00")) {
                    BleLog.d(TAG, "displayData3 other cmd : " + Arrays.toString(data));
                    if (isErrorCallBack()) {
                        CallBackUtils.errorLogCallBack.onResult("displayData3 other cmd : ");
                    }
                    return;
                }
                String lenStr = data[5] + data[4];
                maxLittlePacket = Integer.parseInt(lenStr, 16);
                littlePackets = new String[maxLittlePacket];
                writeCharacteristic(BleCommandEncoder.buildStartHeader(), BleUuids.PROTO_SERVICE, BleUuids.PROTO_SPORT);
                return;
            }

            curLittlePacket = Integer.parseInt(data[1] + data[0], 16);
            if (curLittlePacket == 1) {
                // Little packet 1 also carries the big-packet total (tokens 3,2) and this big
                // packet's index (tokens 5,4): "01 00 04 00 02 00 ..." is big packet 2 of 4.
                String bigCountStr = data[3] + data[2];
                maxBigPacket = Integer.parseInt(bigCountStr, 16);
                String bigIndexStr = data[5] + data[4];
                curBigPacket = Integer.parseInt(bigIndexStr, 16);
            } else {
                if (curLittlePacket <= 0) {
                    BleLog.d(TAG, "displayData3 \u975e\u6cd5\u6570\u636e --> curPacket <= 0 : " + Arrays.toString(data));
                    if (isErrorCallBack()) {
                        CallBackUtils.errorLogCallBack.onResult("displayData3 \u975e\u6cd5\u6570\u636e --> curPacket <= 0 : "
                                + Arrays.toString(data));
                    }
                    return;
                }
            }
            // Packets outside the announced range, or with no header received, are dropped.
            if (littlePackets == null || curLittlePacket > littlePackets.length) {
                BleLog.d(TAG, "displayData3 curPacket > maxLittlePacket : " + Arrays.toString(data));
                return;
            }
            if (curLittlePacket == 1) {
                // substring(18) skips the six header tokens of the first little packet; the others
                // skip only their two index tokens.
                littlePackets[0] = msg.substring(18);
            } else {
                littlePackets[curLittlePacket - 1] = msg.substring(6);
            }

            sportLittleCompletionBit |= (1L << (curLittlePacket - 1));
            recvLittlePacketCount++;
            // Same completion rule as the data channel: wait for the last index or the announced
            // count, then request the first gap if there is one.
            if (curLittlePacket < maxLittlePacket && recvLittlePacketCount < maxLittlePacket) {
                return;
            }
            BleLog.v(TAG, "maxLittlePacket  : " + maxLittlePacket + ", sportLittleCompletionBit : " + sportLittleCompletionBit);
            for (int i = 0; i < maxLittlePacket; i++) {
                if (littlePackets[i] == null) {
                    BleLog.v(TAG, "\u7b2c" + curBigPacket + "\u4e2a\u5927\u5305\u4e22\u5c0f\u5305 ---> \u7b2c " + (i + 1) + " \u4e2a");
                    writeCharacteristic(BleCommandEncoder.lostPacketReply(i + 1),
                            BleUuids.PROTO_SERVICE, BleUuids.PROTO_SPORT);
                    return;
                }
            }
            writeCharacteristic(BleCommandEncoder.receiveCompleteReply(), BleUuids.PROTO_SERVICE, BleUuids.PROTO_SPORT);
            // The sport parser's timeout is restarted on the main thread each time a big packet
            // completes.
            mainHandler.post(() -> startSportParsingTimeOut());
            // Little-packet state is cleared for the next big packet, while curBigPacket and
            // maxBigPacket stay until the last one.
            curLittlePacket = 0;
            maxLittlePacket = 0;
            recvLittlePacketCount = 0;
            sportLittleCompletionBit = 0;
            // byteMerger is used here on String arrays to append this big packet's slots after the
            // previous ones.
            if (sportPackets == null) {
                sportPackets = littlePackets.clone();
            } else {
                sportPackets = BleUtils.byteMerger(sportPackets, littlePackets.clone());
            }
            littlePackets = null;
            BleLog.v(TAG, "\u63a5\u6536\u5b8c\u7b2c" + curBigPacket + "\u4e2a\u5927\u5305 --- \u603b\u5927\u5305\u6570 " + maxBigPacket);
            // More big packets are expected; returning skips the reset at the bottom so
            // sportPackets keeps accumulating.
            if (curBigPacket < maxBigPacket) {
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (String space : sportPackets) {
                builder.append(space);
            }
            String[] allData = builder.toString().split(" ");
            mainHandler.post(() -> parseSportData(allData));
        } catch (Exception e) {
            e.printStackTrace();
            if (e.getStackTrace().length > 0) {
                StackTraceElement stackTraceElement = e.getStackTrace()[0];
                BleLog.d(TAG, "displayData3 Exception = " + stackTraceElement.getLineNumber() +
                        " calss = " + stackTraceElement.getClassName() + ",msg =" + e.toString());
            }
        }
        // Full reset after the last big packet is handed to the parser, or after any exception.
        recvLittlePacketCount = 0;
        sportLittleCompletionBit = 0;
        curLittlePacket = 0;
        maxLittlePacket = 0;
        littlePackets = null;
        curBigPacket = 0;
        maxBigPacket = 0;
        sportPackets = null;
    }

    /**
     * Moves theme-channel replies onto the thread pool, since handling them can write a whole
     * piece synchronously with sleeps between packets.
     */
    private void receiveThemeReply(String hexStringData) {
        ThreadPoolManager.getInstance().execute(() -> handleThemeReply(hexStringData));
    }

    /**
     * Handles the replies while uploading pieces of big data.
     **/
    private void handleThemeReply(String msg) {
        if (msg == null) return;
        Log.i(TAG, "displayData4 : " + msg);
        themeReplyData = msg;
        String[] theme = msg.split(" ");
        try {
            if (Integer.parseInt(theme[2], 16) == 0x01) {
                if (Integer.parseInt(theme[3], 16) == 0x01) {
                    sendPieceData();
                }
                if (Integer.parseInt(theme[3], 16) == 0x00) {
                    onPieceCompleted();
                }
            }

            if (Integer.parseInt(theme[2], 16) == 0x01
                    && Integer.parseInt(theme[3], 16) == 0x05) {
                int piece = Integer.parseInt(theme[5] + theme[4], 16);
                if (piece > 0 && piece <= themePacketCount) {
                    BleLog.v(TAG, "displayData4 : \u4e22\u7b2c" + piece + "\u4e2a\u5305");
                    curReissueDataSize++;
                    UploadDataManager.getInstance().lostPacketCount++;
                    UploadDataManager.getInstance().getHandler().removeCallbacksAndMessages(null);
                    UploadDataManager.getInstance().getHandler().postDelayed(uploadTimeOutRunnable, 20000);
                    writeCharacteristicProto4(sendThemePiece(piece, themeCurPiece));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the current gatt and resets command state, then runs connect again with the stored
     * name and address.
     */
    private void reconnect() {
        disconnect();
        reconnectDevice(bindName, bindAddress);
    }

    private void resetNotificationState() {
        notifyCharacteristics.clear();
        enableNotificationFinished = false;
        enableNotificationOk = true;
    }

    public static int getMTU() {
        return mtu;
    }

    /**
     * Empties the queue and all reassembly state and sets canSendCmd true. The command thread
     * still waits for connectState 2 before sending. The three parsing singletons are reset too.
     */
    private void resetCmdState() {
        cmdList.clear();
        canSendCmd = true;
        sendDataFinished = false;
        cmdSendTime = 0;
        sendingData = null;
        recvMaxPacket = 0;
        curPacket = 0;
        completionBit = 0;
        recvPackets = null;
        recvPacketCount = 0;
        curLittlePacket = 0;
        maxLittlePacket = 0;
        recvLittlePacketCount = 0;
        sportLittleCompletionBit = 0;
        curBigPacket = 0;
        maxBigPacket = 0;
        littlePackets = null;
        sportPackets = null;
        themeReplyData = "";
        SportParsing.initParams();
        FitnessParsing.initParams();
        ParsingStateManager.initParams();
    }

    /**
     * Obtains BluetoothManager and adapter only once; returns false if either is unavailable or an
     * exception occurs.
     */
    private boolean initBluetooth() {
        try {
            if (bluetoothManager == null) {
                bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
                if (bluetoothManager == null) {
                    BleLog.d(TAG, "Unable to initialize BluetoothManager.");
                    return false;
                }
            }
            if (bluetoothAdapter == null) {
                bluetoothAdapter = bluetoothManager.getAdapter();
                if (bluetoothAdapter == null) {
                    BleLog.d(TAG, "Unable to obtain a BluetoothAdapter.");
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Runs after DELAYED_CHANGE_GATT_TIME when a connection to the fixed address was started. It
     * reports state 4, clears the attempt counter and reconnects to the bound address.
     */
    private void doChangeDeviceGatt() {
        timeOutNum = 0;
        removeConnectTimeOutHandler();
        if (bleStateCallBack != null) {
            bleStateCallBack.onConnectState(4);
        }
        reconnect();
    }

    private static void startSportParsingTimeOut() {
        SportParsing.startParsingTimeOut();
    }

    /**
     * Reports the loss rate as lostPacketCount divided by totalPieces, for example 3 and 60 give
     * 0.05. It then tells the upload listener about the timeout; isBigUploading is cleared only
     * when a listener is set.
     */
    private void onUploadTimeOut() {
        if (isErrorCallBack()) {
            try {
                if (UploadDataManager.getInstance().totalPieces != 0) {
                    double rate = 1.0 * UploadDataManager.getInstance().lostPacketCount /
                            UploadDataManager.getInstance().totalPieces;
                    if (rate > 0) {
                        CallBackUtils.errorLogCallBack.onResult("\u4e22\u5305 -- \u4e22\u5305\u6570\u91cf: " + UploadDataManager.getInstance().lostPacketCount +
                                ",\u603b\u5305\u6570: " + UploadDataManager.getInstance().totalPieces + ",\u4e22\u5305\u7387 -- " + String.format("%.2f", rate));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        UploadBigDataListener uploadBigDataListener = CallBackUtils.uploadBigDataListener;
        if (uploadBigDataListener != null) {
            uploadBigDataListener.onTimeout();
            UploadDataManager.getInstance().isBigUploading = false;
        }
    }

    /**
     * Callers post this only after checking that the listener is set; it also cancels the pending
     * upload timeout.
     */
    private static void notifyUploadSuccess() {
        CallBackUtils.uploadBigDataListener.onSuccess();
        UploadDataManager.getInstance().getHandler().removeCallbacksAndMessages(null);
    }

    /**
     * Announces a new piece with its packet count; the device answers on the theme channel with 01
     * 01, which triggers sendPieceData.
     */
    private void sendPieceStart() {
        writeCharacteristicProto4(buildPieceStartPacket(themePacketCount));
    }

    private void notifyUploadProgress() {
        CallBackUtils.uploadBigDataListener.onProgress(themeCurPiece, UploadDataManager.getInstance().totalPieces);
    }

    /**
     * refreshDeviceCache runs before disconnect because disconnect sets mBluetoothGatt to null.
     * The command thread stops through the flag plus interrupt: the interrupted sleep throws, the
     * exception is caught inside the loop, and the loop condition ends it.
     */
    private void release() {
        try {
            refreshDeviceCache();
            disconnect();
            removeNotification();
            if (scanner != null) {
                scanner.onStopBleScan();
                scanner = null;
                scanDeviceCallBack = null;
            }
            bleStateCallBack = null;
            if (connectTimeOutHandler != null) {
                connectTimeOutHandler.removeCallbacksAndMessages(null);
            }
            if (mainHandler != null) {
                mainHandler.removeCallbacksAndMessages(null);
            }
            if (enableNotifyHandler != null) {
                enableNotifyHandler.removeCallbacksAndMessages(null);
            }
            if (scanHandler != null) {
                scanHandler.removeCallbacksAndMessages(null);
            }
            if (connectHandler != null) {
                connectHandler.removeCallbacksAndMessages(null);
            }
            cmdThreadRunning = false;
            if (cmdThread != null) {
                cmdThread.interrupt();
                cmdThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeEnableNotificationTimeOut() {
        enableNotifyHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Writes all packets of the current command after the device accepted it.
     **/
    private void sendCommandPackets() {
        if (sendingData == null || sendingData.length == 0) {
            BleLog.i(TAG, "sendBleData2 sendingData = null");
            return;
        }
        int cmdId = -1;
        try {
            try {
                WearProtos.SEWear parseFrom = WearProtos.SEWear.parseFrom(sendingData);
                cmdId = parseFrom.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            int length = mtu - 2;
            byte[] dataPackage;
            for (int i = 1; i < BleCommandEncoder.packetCount + 1; i++) {
                // A single-packet command is sent whole, with index 1 prepended, without copying.
                if (BleCommandEncoder.packetCount == 1) {
                    dataPackage = BleCommandEncoder.prependTwoByteLength(sendingData, 1);
                    writeCharacteristic(dataPackage, BleUuids.PROTO_SERVICE, BleUuids.PROTO_CMD);
                } else {
                    byte[] data;
                    if (i == BleCommandEncoder.packetCount) {
                        int remainderLength = sendingData.length - (i - 1) * length;
                        data = new byte[remainderLength];
                    } else {
                        data = new byte[length];
                    }
                    System.arraycopy(sendingData, (i - 1) * length, data, 0, data.length);
                    dataPackage = BleCommandEncoder.prependTwoByteLength(data, i);
                    writeCharacteristic(dataPackage, BleUuids.PROTO_SERVICE, BleUuids.PROTO_CMD);
                }
            }

            if (sendingData != null && sendingData.length > 0) {
                // Commands 21 and 17 expect no reply: they are removed from the queue at once,
                // sending resumes, and NO_ERROR is reported. All others start
                // ParsingStateManager's timeout and wait for a reply.
                if (cmdId != 21 && cmdId != 17) {
                    ParsingStateManager.startTimeOut(cmdId);
                } else {
                    if (cmdList.size() > 0
                            && sendingData == cmdList.get(0)) {
                        cmdList.remove(0);
                    }
                    sendingData = null;
                    canSendCmd = true;
                    ParsingStateManager.callbackState(cmdId,
                            CommonProtos.SEErrorCode.NO_ERROR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ParsingStateManager.callbackState(cmdId,
                    CommonProtos.SEErrorCode.SET_FAILED);
            BleLog.i(TAG, "sendBleData2 Exception = " + e);
        } finally {
            // Marks the packet writes as issued, even after an exception, so a matching reply in
            // receiveDataPacket can release the queue.
            sendDataFinished = true;
        }
    }

    /**
     * When the piece just acknowledged is the last one, it logs the loss rate, posts success and
     * clears isBigUploading; otherwise it starts the next piece.
     */
    private void onPieceCompleted() {
        if (themeCurPiece == UploadDataManager.getInstance().totalPieces) {
            if (CallBackUtils.errorLogCallBack != null
                    && UploadDataManager.getInstance().totalPieces != 0) {
                double rate = 1.0 * UploadDataManager.getInstance().lostPacketCount /
                        UploadDataManager.getInstance().totalPieces;
                if (rate > 0) {
                    CallBackUtils.errorLogCallBack.onResult("\u4e22\u5305\u7387 -- " +
                            String.format("%.2f", rate));
                }
            }
            if (CallBackUtils.uploadBigDataListener != null) {
                mainHandler.post(() -> notifyUploadSuccess());
            }
            UploadDataManager.getInstance().isBigUploading = false;
            BleLog.i(TAG, "curReissueDataSize = " + curReissueDataSize + "  time = " + (System.currentTimeMillis() - uploadStartTime));
        } else {
            startUploadThemePiece();
        }
    }

    /**
     * Without both a title and a content string the service is not made foreground. The
     * notification id is the class hash code and is kept for getNotificationId.
     */
    private void startForegroundNotification() {
        if (TextUtils.isEmpty(notificationTitle) || TextUtils.isEmpty(notificationContent)) {
            return;
        }
        NotificationUtils notificationUtils = new NotificationUtils(this);
        Notification notification;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = notificationUtils.buildNotification(notificationTitle, notificationContent, notificationIcon).build();
        } else {
            notification = notificationUtils.buildCompatNotification(notificationTitle, notificationContent, notificationIcon).build();
        }
        startForeground(BluetoothService.class.hashCode(), notification);
        this.notification = notification;
        notificationId = BluetoothService.class.hashCode();
    }

    /**
     * Writes all packets of the current piece.
     **/
    @SuppressLint("SetTextI18n")
    private void sendPieceData() {
        try {
            for (int i = 0; i < themePacketCount; i++) {
                writeCharacteristicProto4(sendThemePiece(i + 1, themeCurPiece));
            }
            if (CallBackUtils.uploadBigDataListener != null) {
                mainHandler.post(() -> notifyUploadProgress());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for a bulk upload. UploadDataManager derives the piece sizes and counts from the
     * data. themeCurPiece starts at 0 because startUploadThemePiece increments it before use. Each
     * piece then runs start packet, device 01 01, all packets, device 01 00 and the next piece,
     * until the last.
     */
    public void uploadBigData(String name, byte[] data) {
        uploadStartTime = System.currentTimeMillis();
        curReissueDataSize = 0;
        themeCurPiece = 0;
        UploadDataManager.getInstance().setUploadData(name, data);
        startUploadThemePiece();
    }

    /**
     * Clears connecting and, after DELAYED_CHANGE_GATT_TIME, reconnects to the bound address
     * through doChangeDeviceGatt.
     */
    public void changeDeviceGatt() {
        BleLog.w(TAG, "changeDeviceGatt()");
        connecting = false;
        mainHandler.postDelayed(() -> doChangeDeviceGatt(), BleCommonAttributes.DELAYED_CHANGE_GATT_TIME);
    }

    public void cleanCmdList() {
        cmdList.clear();
    }

    /**
     * Refuses an empty name or address, or a call while connecting. It stores the bound name and
     * address, then disconnects to close any previous gatt and clear command state. After
     * CONNECT_TIMES attempts without success it targets the fixed address once. It reports state
     * 1, schedules a scan for real devices and posts connectDevice after DELAYED_CONNECT_TIME.
     * connecting is set only inside connectDevice; until then, clearing connectHandler makes a
     * newer call replace the pending attempt.
     */
    public void connect(String name, String address) {
        synchronized (this) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    BleLog.i(TAG, "missing permissions:" + Manifest.permission.BLUETOOTH_CONNECT);
                    return;
                }
            }
            BleLog.d(TAG, "connect name = " + name + " address = " + address + " isConnecting " + connecting);
            if (isErrorCallBack()) {
                CallBackUtils.errorLogCallBack.onResult("connect name = " + name + " address = " + address + " isConnecting " + connecting);
            }
            if (TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(address)
                    || connecting) {
                return;
            }
            bindAddress = address.toUpperCase();
            bindName = name;
            disconnect();
            try {
                BluetoothDevice device;

                if (timeOutNum >= BleCommonAttributes.CONNECT_TIMES) {
                    // connectDevice recognises this address and schedules changeDeviceGatt, which
                    // brings the next attempt back to the bound address.
                    device = bluetoothAdapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
                    BleLog.d(TAG, "connect() timeOutNum >=3 change Gatt");
                    timeOutNum = 0;
                } else {
                    device = bluetoothAdapter.getRemoteDevice(address.toUpperCase());
                }

                if (device == null) {
                    BleLog.d(TAG, "connect device  == null");
                    connecting = false;
                    refreshDeviceCache();
                    reconnect();
                    return;
                }

                if (bleStateCallBack != null) {
                    bleStateCallBack.onConnectState(1);
                }

                if (!TextUtils.equals(device.getAddress(), "AA:BB:CC:DD:EE:FF")) {
                    scanHandler.removeCallbacksAndMessages(null);
                    scanHandler.postDelayed(startScanDeviceRunnable, BleCommonAttributes.DELAYED_SCAN_TIME);
                }

                connectHandler.removeCallbacksAndMessages(null);
                connectHandler.postDelayed(() -> connectDevice(device, name, address), BleCommonAttributes.DELAYED_CONNECT_TIME);

            } catch (Exception e) {
                e.printStackTrace();
                BleLog.d(TAG, "connect device  Exception e " + e.toString());
                if (isErrorCallBack()) {
                    CallBackUtils.errorLogCallBack.onResult("connect device  Exception e " + e.toString());
                }
                refreshDeviceCache();
                disconnect();
            }
        }
    }

    /**
     * Synchronized with connect and dispatchCharacteristic. It clears the flags and command state,
     * reports state 0 and flushes the disconnect-reason log only when previously connected, and
     * closes the gatt. An unpaused upload in progress has its timeout run at once, so the listener
     * hears about the failure.
     */
    public void disconnect() {
        synchronized (this) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    BleLog.i(TAG, "missing permissions:" + Manifest.permission.BLUETOOTH_CONNECT);
                    return;
                }
            }
            BleLog.v(TAG, "disconnect");
            connected = false;
            connecting = false;

            resetCmdState();
            if (connectState == BluetoothProfile.STATE_CONNECTED) {
                if (bleStateCallBack != null) {
                    bleStateCallBack.onConnectState(0);
                }
                DisReasonUtils.getInstance().flush();
            }

            connectState = 0;
            // an upload that is not paused fails when the connection is lost
            if (UploadDataManager.getInstance().isBigUploading
                    && !UploadDataManager.getInstance().isPause) {
                UploadDataManager.getInstance().getHandler().removeCallbacksAndMessages(null);
                UploadDataManager.getInstance().getHandler().post(uploadTimeOutRunnable);
            }

            try {
                // Setting mBluetoothGatt to null makes later callbacks from the closed gatt fall
                // into the null branch of onConnectionStateChange.
                if (mBluetoothGatt != null) {
                    BleLog.d(TAG, "disconnect device mBluetoothGatt == " + mBluetoothGatt);
                    mBluetoothGatt.close();
                    mBluetoothGatt = null;
                } else {
                    BleLog.d(TAG, "disconnect device mBluetoothGatt == null");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With isClearBind true the stored name and address are cleared first, which also stops the
     * automatic reconnect paths: connect refuses empty values.
     */
    public void disconnect(boolean isClearBind) {
        if (isClearBind) {
            bindAddress = "";
            bindName = "";
        }
        disconnect();
    }

    public Notification getNotification() {
        return notification;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public boolean isConnect() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Most diagnostic reporting here is skipped unless CallBackUtils.errorLogCallBack is set.
     */
    public boolean isErrorCallBack() {
        return CallBackUtils.errorLogCallBack != null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Handlers are created before anything can post to them, and the command thread is started
     * once per instance. context is assigned last; nothing earlier in this method reads it.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        startForegroundNotification();
        initBluetooth();

        mainHandler = new Handler(Looper.getMainLooper());
        enableNotifyHandler = new Handler(Looper.getMainLooper());
        connectTimeOutHandler = new Handler(Looper.getMainLooper());
        scanHandler = new Handler(Looper.getMainLooper());
        connectHandler = new Handler(Looper.getMainLooper());

        UploadDataManager.getInstance().init();

        if (cmdThread == null) {
            cmdThread = new Thread(processCmdRunnable);
            cmdThread.start();
            cmdThreadRunning = true;
            canSendCmd = false;
        }
        context = this;
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    /**
     * Clears connecting so that connect does not refuse the call.
     */
    public void reconnectDevice(String name, String address) {
        BleLog.w(TAG, "reconnectDevice bindName=" + bindName + " bindAddress=" + bindAddress);
        bindAddress = address;
        bindName = name;
        connecting = false;
        connect(name, address);
    }

    /**
     * Calls BluetoothGatt's non-public refresh method through reflection and returns its result.
     * It returns false when there is no gatt, the permission is missing, or any exception occurs;
     * getMethod throws rather than returning null when the method is absent.
     */
    public boolean refreshDeviceCache() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    BleLog.i(TAG, "missing permissions:" + Manifest.permission.BLUETOOTH_CONNECT);
                    return false;
                }
            }
            if (mBluetoothGatt != null) {
                BleLog.d(TAG, "refreshDeviceCache refreshing device mBluetoothGatt = " + mBluetoothGatt);
                BluetoothGatt gatt = mBluetoothGatt;
                Method refreshMethod = gatt.getClass().getMethod("refresh");
                if (refreshMethod != null) {
                    return (Boolean) refreshMethod.invoke(gatt);
                }
            }
        } catch (Exception e) {
            BleLog.d(TAG, "An exception occured while refreshing device");
        }
        return false;
    }

    public void removeConnectTimeOutHandler() {
        if (connectTimeOutHandler != null) {
            BleLog.d(TAG, "removeConnectTimeOutHandler");
            connectTimeOutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Uses the same title-and-content condition as startForegroundNotification, so it only leaves
     * foreground mode when it was entered.
     */
    public void removeNotification() {
        if (!TextUtils.isEmpty(notificationTitle) && !TextUtils.isEmpty(notificationContent)) {
            stopForeground(true);
        }
    }

    /**
     * Starts scanning and forwards named results to the given callback until stopDevice. Unlike
     * startScanDeviceRunnable it neither checks isScanning nor schedules an automatic stop.
     */
    public void scanDevice(ScanDeviceCallBack callBack) {
        scanDeviceCallBack = callBack;
        BleLog.w(TAG, "start scan device");
        if (scanner == null) {
            scanner = new NordicsemiBleScanner(this, scanCallback);
        }
        scanner.onStartBleScan();
    }

    /**
     * Builds one packet of a piece; the first packet of a piece carries the total piece count and the piece index.
     */
    public byte[] sendThemePiece(int packetIndex, int pieceIndex) {
        byte[] head;
        // The first packet's head also carries totalPieces and pieceIndex, each as two
        // little-endian bytes; only the low byte of packetIndex is stored.
        if (packetIndex == 1) {
            head = new byte[]{(byte) packetIndex, 0,
                    (byte) ((UploadDataManager.getInstance().totalPieces) & 0xff),
                    (byte) ((UploadDataManager.getInstance().totalPieces >> 8) & 0xff),
                    (byte) (pieceIndex & 0xff),
                    (byte) ((pieceIndex >> 8) & 0xff)
            };
        } else {
            head = new byte[]{(byte) packetIndex, 0};
        }
        byte[] body;
        if (pieceIndex < UploadDataManager.getInstance().totalPieces) {
            if (packetIndex == 1) {
                body = new byte[UploadDataManager.getInstance().firstPacketSize];
                System.arraycopy(UploadDataManager.getInstance().data,
                        (pieceIndex - 1) * UploadDataManager.getInstance().pieceSize, body, 0, body.length);
            } else {
                body = new byte[UploadDataManager.getInstance().firstPacketSize + 4];
                System.arraycopy(UploadDataManager.getInstance().data,
                        (pieceIndex - 1) * UploadDataManager.getInstance().pieceSize
                                + UploadDataManager.getInstance().firstPacketSize
                                + (UploadDataManager.getInstance().firstPacketSize + 4) * (packetIndex - 2),
                        body, 0, body.length);
            }
        } else {
            if (packetIndex == 1) {
                int size = UploadDataManager.getInstance().dataLength -
                        UploadDataManager.getInstance().pieceSize * (pieceIndex - 1);
                if (UploadDataManager.getInstance().lastPiecePacketCount == packetIndex) {
                    body = new byte[size];
                } else {
                    body = new byte[UploadDataManager.getInstance().firstPacketSize];
                }
                System.arraycopy(UploadDataManager.getInstance().data,
                        (pieceIndex - 1) * UploadDataManager.getInstance().pieceSize,
                        body, 0, body.length);
            } else {
                int point = (pieceIndex - 1) * UploadDataManager.getInstance().pieceSize
                        + UploadDataManager.getInstance().firstPacketSize
                        + (UploadDataManager.getInstance().firstPacketSize + 4) * (packetIndex - 2);
                int size = UploadDataManager.getInstance().dataLength - point;
                if (UploadDataManager.getInstance().lastPiecePacketCount == packetIndex) {
                    body = new byte[size];
                } else {
                    body = new byte[UploadDataManager.getInstance().firstPacketSize + 4];
                }
                System.arraycopy(UploadDataManager.getInstance().data, point,
                        body, 0, body.length);
            }
        }
        byte[] mergeByte = new byte[head.length + body.length];
        System.arraycopy(head, 0, mergeByte, 0, head.length);
        System.arraycopy(body, 0, mergeByte, head.length, body.length);
        return mergeByte;
    }

    /**
     * States reported through this listener: 0 disconnected, 1 connect started, 2 connected with
     * channels ready, 4 switching back from the fixed address.
     */
    public void setBleStateCallBack(BleStateCallBack bleStateCallBack) {
        this.bleStateCallBack = bleStateCallBack;
    }

    /**
     * Static, so it affects every instance; the next header and packet split use the new size.
     */
    public void setMTU(int mtu) {
        BleLog.v(TAG, "mtu --- " + mtu);
        BluetoothService.mtu = mtu;
    }

    /**
     * startUploadThemePiece increments the value before sending, so setting n makes the next
     * started piece n + 1.
     */
    public void setThemeCurPiece(int piece) {
        this.themeCurPiece = piece;
    }

    /**
     * Releases the queue head only when the command in flight has id 119; any other command is
     * left untouched.
     */
    public void sportSingleCompleted() {
        try {
            if (sendingData != null && WearProtos.SEWear.parseFrom(sendingData).getId() == 119) {
                if (cmdList.size() > 0
                        && sendingData == cmdList.get(0)) {
                    cmdList.remove(0);
                }
                sendingData = null;
                canSendCmd = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances to the next piece. Any piece with pieces remaining after it uses piecePacketCount,
     * and the final one uses lastPiecePacketCount: with 5 pieces, piece 5 gives 5 - 5 = 0 and
     * takes the last count. It restarts the 20 s upload timeout, then sends the piece header from
     * the pool.
     */
    public void startUploadThemePiece() {
        themeCurPiece++;
        UploadDataManager.getInstance().isBigUploading = true;
        themePacketCount = UploadDataManager.getInstance().totalPieces - themeCurPiece >= 1 ?
                UploadDataManager.getInstance().piecePacketCount : UploadDataManager.getInstance().lastPiecePacketCount;
        Log.i(TAG, "startUploadPiece  --- CurPiece =" + themeCurPiece);
        UploadDataManager.getInstance().getHandler().removeCallbacksAndMessages(null);
        UploadDataManager.getInstance().getHandler().postDelayed(uploadTimeOutRunnable, 20000);
        ThreadPoolManager.getInstance().execute(() -> {
            sendPieceStart();
        });
    }

    /**
     * Creates a scanner only in order to stop it, then drops the scan callback so results no
     * longer reach the caller.
     */
    public void stopDevice() {
        if (scanner == null) {
            scanner = new NordicsemiBleScanner(this, scanCallback);
        }
        scanner.onStopBleScan();
        scanDeviceCallBack = null;
    }

    /**
     * Returns at once. The write runs on the thread pool in writeRXCharacteristic, where the
     * service monitor lets one write through at a time.
     */
    public void writeCharacteristic(byte[] data, UUID serviceUuid, UUID characteristicUuid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                BleLog.i(TAG, "missing permissions:" + Manifest.permission.BLUETOOTH_CONNECT);
                return;
            }
        }
        ThreadPoolManager.getInstance().execute(() -> writeRXCharacteristic(characteristicUuid, data, serviceUuid));
    }

    /**
     * Appends to the tail; processCmdRunnable sends commands strictly in list order.
     */
    public synchronized void writeCmd(byte[] data) {
        BleLog.i(TAG, "writeCmd --->" + BleUtils.bytes2HexString(data));
        cmdList.add(data);
    }

    /**
     * While a command is in flight (canSendCmd false), the new one goes to index 1 so the head
     * stays the in-flight command: [A, B] with A sending becomes [A, X, B]. Otherwise it becomes
     * the new head.
     */
    public synchronized void writePrioritizedCmd(byte[] data) {
        BleLog.i(TAG, "writePrioritizedCmd --->" + BleUtils.bytes2HexString(data));
        if (cmdList.size() > 0) {
            // keep the command that is being sent at the head of the list
            cmdList.add(!canSendCmd ? 1 : 0, data);
        } else {
            cmdList.add(data);
        }
    }

    /**
     * Returned by onBind so bound clients get this service instance directly.
     */
    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }
}
