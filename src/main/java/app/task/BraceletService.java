/*
 * Keeps one Bluetooth LE link to the band whose address DeviceStorage holds, reconnects it when it
 * drops or Bluetooth turns back on while an address is stored, and hands every incoming
 * notification to a BleProtocol instance. A connect cycle is connectDevice's 3 s scan, then
 * connect() opening GATT under a 15 s retry timer; STATE_CONNECTED posts service discovery 300 ms
 * later, and onServicesDiscovered starts a GattServiceDiscovery thread that waits on volatile
 * flags set by the descriptor callback and the channel timer. Commands arrive as broadcast intents
 * whose sub-command is the shared currentAction field, and are queued as frames on
 * protocol.pendingQueue. Sport sync steps currentAction and the static FitnessBuffer counters
 * through ids, records and deletion, under a 25 s timeout that each step restarts. EventBus events
 * end the OTA and watch face prepare waits.
 */
package app.task;

import app.ble.log.Logger;

import android.annotation.SuppressLint;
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
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.zh.wear.protobuf.FitnessProtos;
import com.zh.wear.protobuf.WearProtos;

import app.event.AGpsPrepareStatusEvent;
import app.event.DeviceSportStatusEvent;
import app.event.GpsSportDeviceStartEvent;
import app.event.OtaPrepareStatusEvent;
import app.event.WatchFacePrepareStatusEvent;
import app.listener.AlarmCallback;
import app.listener.AlarmPageCallback;
import app.listener.CalorieCallback;
import app.listener.ServiceCallback;
import app.listener.DeviceCallback;
import app.listener.EventCallback;
import app.listener.StepListener;
import app.listener.HeartRateListener;
import app.listener.SyncListener;
import app.listener.ProfileListener;
import app.listener.MessageListener;
import app.listener.WatchStatusListener;
import app.listener.ThemeListener;
import app.listener.ContactListener;
import app.listener.ProgressTimeoutCallback;
import app.listener.ProtocolCallback;
import app.listener.ResultCallback;
import app.listener.SportCallback;
import app.listener.SportOtaCallback;
import app.listener.StepCallback;
import app.listener.StockCallback;
import app.listener.SwitchListener;
import app.listener.SyncCallback;
import app.listener.ThemeCallback;
import app.listener.SleepListener;
import app.listener.FileListener;
import app.listener.OtaListener;
import app.listener.ConnectionListener;
import app.listener.CalorieListener;
import app.listener.AlarmListener;
import app.task.fitness.FitnessBuffer;
import app.util2.HexUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BraceletService extends Service {

    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    /**
     * The current link; connect() replaces it, and the GATT callback ignores events from any other
     * BluetoothGatt object, so a closed older link cannot change state here.
     */
    public BluetoothGatt bluetoothGatt;
    /**
     * Copies of the BluetoothProfile states, used as case labels in onConnectionStateChange.
     */
    private final static int STATE_DISCONNECTED = BluetoothProfile.STATE_DISCONNECTED;
    private final static int STATE_CONNECTING = BluetoothProfile.STATE_CONNECTING;
    /**
     * Changed together with protocol.linkReady by setConnected and disconnect2; connectDevice does
     * nothing while it is true.
     */
    public boolean  connected = false;
    public BluetoothGattService heartRateService = null;
    public BluetoothGattService sportService = null;
    public BluetoothGattService fitnessService = null;
    public BluetoothGattService otaService = null;
    /**
     * Created in onCreate; carries connectTimeOutTask, which is posted with a 15 s delay just
     * before each connect() call and cleared on STATE_CONNECTED or by removeConnectTimeOut.
     */
    public Handler connectTimeOutHandler;
    public final LocalBinder binder;

    public GattCallback gattCallback;

    public BleProtocol protocol;
    public DeviceStorage deviceStorage;
    public boolean notifyEnabled;
    public boolean descriptorWritten;
    public boolean writeInProgress;
    /**
     * onServicesDiscovered empties it; onDescriptorWrite reads an empty list as meaning the last
     * awaited descriptor has been written.
     */
    public ArrayList<BluetoothGattCharacteristic> pendingCharacteristics; // 待处理通道集合
    public volatile boolean channelTimeout; // the three flags are set by the GATT callbacks while GattServiceDiscovery waits for them
    public volatile boolean descriptorOk; // 描述符写入是否成功
    /**
     * True after each successful discovery; a failed descriptor write or the channel timeout
     * clears it together with descriptorOk.
     */
    public volatile boolean servicesReady; // 服务是否已发现

    public BluetoothGattCharacteristic indicateCharacteristic;
    public BluetoothGattCharacteristic readCharacteristic;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic txCharacteristic;
    public BluetoothGattCharacteristic rxCharacteristic;
    public BluetoothGattCharacteristic otaCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * onDescriptorWrite removes all its callbacks once pendingCharacteristics is empty, while
     * removeChannelTimer removes only channelTimeOutTask.
     */
    public Handler channelTimerHandler; // 通道写入超时检测Handler
    public Runnable channelTimeOutTask = new Runnable() { // 通道未响应
        @Override
        public void run() {
            // Clears both readiness flags and sets channelTimeout so a discovery thread waiting on
            // them stops, then closes the link and starts a new scan-and-connect cycle.
            Logger.log("FatherBraceletService.class", " enableNotification channel timeout ");
            servicesReady = false;
            descriptorOk = false;
            channelTimeout = true;
            handleConnectError(BraceletService.this);
        }
    };

    /**
     * Stamped on every connection state callback, whatever the new state or the link it came from.
     */
    public long lastConnectionTime = 0;
    /**
     * Start of the current descriptor write; onDescriptorWrite logs the milliseconds elapsed since
     * it.
     */
    public long enableStartTime = 0;
    /**
     * Attempts counted by connect(); STATE_CONNECTED resets it to 0. From 0, three attempts use
     * the stored address and raise it to 3, then the fourth uses the fixed address and resets it,
     * so every fourth unanswered attempt in a row goes to that address.
     */
    public int connectTimeOutCount = 0;

    /**
     * The same callback object goes to every startLeScan and stopLeScan, since stopLeScan only
     * stops a scan started with that callback.
     */
    @SuppressLint("NewApi")
    public BluetoothAdapter.LeScanCallback scanCallbackListener = new NoOpLeScanCallback();

    /**
     * Handlers built here attach to the looper of the constructing thread, which is the main
     * thread for a service the system creates, so every runnable posted to them runs there.
     */
    public BraceletService() {
        new Handler();
        connectHandler = new Handler();
        binder = new LocalBinder();
        notifyEnabled = false;
        descriptorWritten = false;
        writeInProgress = false;
        pendingCharacteristics = new ArrayList<>();
        channelTimeout = false;
        descriptorOk = false;
        servicesReady = true;
        channelTimerHandler = new Handler();
        this.watchFaceIndex = 0;
    }
    /**
     * Runs on the main thread; removes every pending OTA timeout message before reporting the
     * band's prepare status, so the timeout cannot fire after this reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeviceProtoOtaPrepareStatusSuccessEvent(OtaPrepareStatusEvent event) {
        otaTimeOutHandler.removeCallbacksAndMessages(null);
        if (otaPrepareListener != null) {
            otaPrepareListener.onResult(event.status);
        }
    }

    /**
     * As in the OTA case, the watch face timeout is cancelled, when its handler exists, before the
     * status goes to watchFaceCallback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeviceProtoWatchFacePrepareStatusSuccessEvent(WatchFacePrepareStatusEvent event) {
        if (watchFaceTimeOutHandler != null) {
            watchFaceTimeOutHandler.removeCallbacksAndMessages(null);
        }
        if (watchFaceCallback != null) {
            watchFaceCallback.onResult(event.status);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDeviceProtoAGpsPrepareStatusSuccessEvent(AGpsPrepareStatusEvent event) {
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deviceSportStatusEvent(DeviceSportStatusEvent event) {
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gpsSportDeviceStartEvent(GpsSportDeviceStartEvent event) {

    }

    public ResultCallback firmwareCallback;
    public StockCallback stockCallback;
    public ThemeCallback dialCallback;
    public AlarmPageCallback pageCallback;
    public SportCallback sportDataCallback;
    public StepListener fitnessCallback;
    public EventCallback eventCallback;
    public AlarmCallback alarmCallback;
    public DeviceCallback deviceCallback;
    public ProtocolCallback protocolCallback;
    public SportOtaCallback heartRateCallback;
    /**
     * Static so SportTimeOutTask can reach it without a service reference; it is shared by every
     * instance of this service.
     */
    public static SyncCallback syncCallback;

    public HeartRateListener deviceListener;
    public StepCallback stepCallback;
    public CalorieCallback gpsCallback;

    // listeners of the device's setting replies (DeviceSettingQuery binds them)
    public SyncListener alarmClockListener;
    public ProfileListener alarmReminderListener;
    public MessageListener doNotDisturbModeListener;
    public WatchStatusListener brightnessListener;
    public ThemeListener wristBrightScreenListener;
    public ContactListener deviceWatchFaceListener;

    /**
     * Read by sendHeartRateMonitor when an APP_SET_HEART_RATE_MONITOR command arrives, so these
     * three must be set before that broadcast is sent.
     */
    public boolean heartRateAutoMonitor;
    public int heartRateWarningValue;
    public boolean heartRateWarning;
    // exercise control replies of the band (AutoGpsMeasure.setExerciseListener sets it)
    public AlarmListener auxiliaryExerciseListener;


    /**
     * Builds the handlers, storage, adapter, GATT callback and protocol before registering the
     * receiver, so a broadcast reaching commandReceiver finds protocol and deviceStorage in place.
     * The EventBus check comes first because registering the same subscriber twice throws.
     */
    @Override
    public void onCreate() {
        Logger.log("FatherBraceletService.class", "onCreate");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        connectTimeOutHandler = new Handler();
        pendingRequests = new ArrayList<>();
        new ArrayList<>();
        deviceStorage = new DeviceStorage(this);
        // Fetches the adapter now; connect() fetches it again before each attempt.
        initialize();
        gattCallback = new GattCallback();
        protocol = new BleProtocol(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_START");
        intentFilter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_START");
        intentFilter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_APP_CONFIRM");
        intentFilter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_CONFIRM");
        intentFilter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_GET_SPORT");
        intentFilter.addAction("com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_TRANSMISSION_DATA");
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Priority only orders delivery of ordered broadcasts; normal broadcasts ignore it.
        intentFilter.setPriority(1000);
        // From Android 13 the receiver flag is accepted, and RECEIVER_NOT_EXPORTED keeps
        // broadcasts sent by other apps away from this receiver; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(commandReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(commandReceiver, intentFilter);
        }

    }

    /**
     * Stops work in an order that keeps it from running after the service is gone: the protocol
     * thread is told to stop and interrupted so a blocked wait ends, every protocol timer handler
     * is emptied, and only then are EventBus, the connect timers, the scan, the link and the
     * receiver released.
     */
    @Override
    public void onDestroy() {
        protocol.threadRunning = false;
        if (protocol.processThread != null) {
            protocol.processThread.interrupt();
            protocol.processThread = null;
        }
        if (protocol.mainHandler != null) {
            protocol.mainHandler.removeCallbacksAndMessages(null);
        }

        if (protocol.timerTwoStopHandler != null) {
            protocol.timerTwoStopHandler.removeCallbacksAndMessages(null);
        }

        if (protocol.reissueHandler != null) {
            protocol.reissueHandler.removeCallbacksAndMessages(null);
        }

        if (protocol.timerTwoHandler != null) {
            protocol.timerTwoHandler.removeCallbacksAndMessages(null);
        }

        if (protocol.timerFiveHandler != null) {
            protocol.timerFiveHandler.removeCallbacksAndMessages(null);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears a pending scan-to-connect runnable or a delayed discovery, so neither reopens a
        // link after destroy.
        connectHandler.removeCallbacksAndMessages(null);
        removeConnectTimeOut();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.stopLeScan(scanCallbackListener);
        }
        // Closing rather than disconnecting means no STATE_DISCONNECTED callback arrives, so the
        // reconnect branch there does not run.
        disconnect2();
        unregisterReceiver(commandReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    public class LocalBinder extends Binder {

    }

    /**
     * Returns false when the system has no Bluetooth manager or adapter. An existing manager is
     * kept, but the adapter is fetched again on each call; connect() nulls both first to force a
     * fresh lookup.
     */
    public final boolean initialize() {
        Logger.log("FatherBraceletService.class", "initialize");
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }

        return true;
    }

    /**
     * Marks the link down and closes the BluetoothGatt without calling disconnect(); after close
     * no more callbacks come from that object, and the null field makes onConnectionStateChange
     * ignore any event already in flight. With no link it only logs.
     */
    public final void disconnect2() {
        Logger.log("FatherBraceletService.class", "disconnect");
        connected = false;
        protocol.linkReady = false;
        try {
            if (bluetoothGatt != null) {
                Logger.log("FatherBraceletService.class", "disconnect() mBluetoothGatt != null");
                bluetoothGatt.close();
                bluetoothGatt = null;
            } else {
                Logger.log("FatherBraceletService.class", "disconnect() mBluetoothGatt = null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only stores the address; every later reconnect, and the choice in the disconnect callback
     * whether to reconnect at all, reads it back through getDeviceMac.
     */
    public final void onConnectSuccess(final String address) {
        Logger.log("FatherBraceletService.class", "ConnectSuccess()");
        deviceStorage.setDeviceAddress(address);

    }

    /**
     * Callers waiting on the link; notifyLinkLost tells each of them onDisconnected.
     */
    public ArrayList<ServiceCallback> pendingRequests;
    /**
     * Carries the scan-then-connect runnable and the delayed discovery; connectDevice removes
     * everything on it, which also drops a discovery still waiting to run.
     */
    public Handler connectHandler;
    /**
     * GATT callbacks arrive on a Bluetooth binder thread, not the main thread, so work that must
     * run on the main thread is posted to a handler.
     */
    public class GattCallback extends BluetoothGattCallback {
        public final BraceletService bracelet = BraceletService.this;

        /**
         * Acts only when the event comes from the current bluetoothGatt; with no current link, or
         * an event from another object, it just logs.
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            lastConnectionTime = System.currentTimeMillis();
            Logger.log("FatherBraceletService.class", "onConnectionStateChange status =" + status + "   newState =" + newState);
            if (bluetoothGatt != null) {
                if (bluetoothGatt == gatt) {
                    Logger.log("FatherBraceletService.class", "onConnectionStateChange mBluetoothGatt == gatt");
                    switch (newState) {
                        // Both branches close the link, and only a stored address starts a new
                        // scan-and-connect cycle. disconnectDevice2 clears the address before
                        // disconnecting, so a user disconnect ends here without reconnecting.
                        case STATE_DISCONNECTED:
                            protocol.loopEnabled = false;
                            Logger.log("FatherBraceletService.class", "STATE_DISCONNECTED");
                            setConnected(BraceletService.this, false);
                            notifyLinkLost();
                            String address = deviceStorage.getDeviceMac();
                            if(address != null && !address.equals("")) {
                                gatt.close();
                                disconnect2();
                                Logger.log("FatherBraceletService.class", "STATE_DISCONNECTED Reconnection mac = " + address);
                                connectDevice();
                            }else  {
                                gatt.close();
                                disconnect2();
                                Logger.log("FatherBraceletService.class", "STATE_DISCONNECTED Reconnection mac = " + "为空");
                            }

                            break;
                        case STATE_CONNECTING:
                            Logger.log("FatherBraceletService.class", "STATE_CONNECTING");
                            break;

                        case BluetoothProfile.STATE_CONNECTED:
                            // Resetting the attempt count means the fixed-address attempt in
                            // connect() only comes after three failures in a row. The 15 s timeout
                            // is cancelled before discovery, which is posted 300 ms later on
                            // connectHandler rather than run inside this callback.
                            connectTimeOutCount = 0;
                            Logger.log("FatherBraceletService.class", "STATE_CONNECTED");
                            setConnected(BraceletService.this, true);
                            removeConnectTimeOut();
                            bluetoothGatt = gatt;
                            Logger.log("FatherBraceletService.class", "STATE_CONNECTED = " + bluetoothGatt.getDevice().getAddress() + "  Name = " + bluetoothGatt.getDevice().getName());

                            connectHandler.postDelayed(new DiscoverServicesTask(gatt), 300);
                            break;

                        default:
                            break;
                    }
                } else {
                    Logger.log("FatherBraceletService.class", "onConnectionStateChange mBluetoothGatt != gatt");
                }
            } else {
                Logger.log("FatherBraceletService.class", "onConnectionStateChange mBluetoothGatt == null");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Only a successful discovery resets the pending list and the flags and starts
            // GattServiceDiscovery; that runs on its own thread because it waits for flags that
            // later GATT callbacks set, and waiting here would hold up this callback.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                pendingCharacteristics.clear();

                channelTimeout = false;
                servicesReady = true;

                new Thread(new GattServiceDiscovery(this,gatt)).start();
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Logs the time since enableStartTime in milliseconds before acting on the status.
            long enableEndTime = System.currentTimeMillis();
            long enableTime = enableEndTime - enableStartTime;
            Logger.log("FatherBraceletService.class", " onDescriptorWrite status = " + status + " long endTime = " + enableTime+" ms");
            super.onDescriptorWrite(gatt, descriptor, status);

            // On success with no characteristics left pending, the channel timer is cancelled and
            // channelTimeout set true; here the flag tells the waiting discovery thread to stop
            // waiting, not that a timeout happened. On failure the flags are cleared and the link
            // restarted, as channelTimeOutTask does.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                descriptorOk = true;

                if (pendingCharacteristics.size() == 0) {
                    Logger.log("FatherBraceletService.class", " removeChannelTimer");
                    channelTimerHandler.removeCallbacksAndMessages(null);
                    channelTimeout = true;
                }
            } else {
                servicesReady = false;
                descriptorOk = false;
                channelTimeout = true;
                handleConnectError(BraceletService.this);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            Logger.log("FatherBraceletService.class", "onCharacteristicWrite status = " + status);
            super.onCharacteristicWrite(gatt, characteristic, status);
        }

        /**
         * The four channel characteristics go straight to protocol.dispatchAction, each with its
         * own action name; data notifications are joined into whole frames in
         * protocol.packetBuffer; theme notifications drive the watch face transfer. Any other
         * characteristic is only logged.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            BleProtocol bleProtocol = protocol;
            String action = "";
            if (characteristic.getUuid().equals(BleUuids.CHANNEL_1)) {
                action = BleProtocol.actionDataAvailable;
                bleProtocol.dispatchAction(action, characteristic);
            } else if (characteristic.getUuid().equals(BleUuids.CHANNEL_2)) {
                action = BleProtocol.actionDataAvailable2;
                bleProtocol.dispatchAction(action, characteristic);
            } else if (characteristic.getUuid().equals(BleUuids.CHANNEL_3)) {
                action = BleProtocol.actionDataAvailable3;
                bleProtocol.dispatchAction(action, characteristic);
            } else if (characteristic.getUuid().equals(BleUuids.CHANNEL_4)) {
                action = BleProtocol.actionDataAvailable4;
                bleProtocol.dispatchAction(action, characteristic);
            } else {
                Logger.log("BleProtocol.class", "onCharacteristicChanged = " + characteristic.getUuid() + "  data = " + HexUtil.bytesToHexString(characteristic.getValue()));
                // Reassembly state lives in protocol: bufferIndexA is 0 when idle and 1 while a
                // frame is incomplete, bufferIndexB is the write offset, bufferIndexC the bytes
                // still missing, and hasPendingSend marks a frame ready for handleReceivedPacket.
                if (characteristic.getUuid().equals(BleUuids.DATA_NOTIFY) || characteristic.getUuid().equals(BleUuids.DATA_NOTIFY_2)) {
                    byte[] value = characteristic.getValue();
                    if (value.length > 0) {
                        // While idle, only a notification starting with 0xAB opens a frame; one
                        // shorter than 4 bytes or longer than the buffer is dropped, and any other
                        // first byte is ignored.
                        if (bleProtocol.bufferIndexA == 0) {
                            if (value[0] == (byte) 0xAB && (value.length < 4 || value.length > bleProtocol.packetBuffer.length)) {
                                bleProtocol.bufferIndexB = 0;
                                bleProtocol.hasPendingSend = false;
                            } else if (value[0] == (byte) 0xAB) {
                                bleProtocol.bufferIndexB = 0;
                                // The first 100 bytes of packetBuffer are refilled from
                                // shadowBuffer before each new frame is copied in.
                                System.arraycopy(bleProtocol.shadowBuffer, 0, bleProtocol.packetBuffer, 0, 100);
                                System.arraycopy(value, 0, bleProtocol.packetBuffer, bleProtocol.bufferIndexB, value.length);
                                bleProtocol.bufferIndexB = value.length;
                                // Bytes 2 and 3 give the payload length big-endian, and a whole
                                // frame is that plus 8. Example: a 20-byte first packet with 0x00
                                // 0x20 there means 40 bytes in all, so 20 are still missing and
                                // the next packet is awaited.
                                bleProtocol.bufferIndexC = ((value[2] & 0xff) << 8 | (value[3] & 0xff)) + 8 - value.length;
                                if (bleProtocol.bufferIndexC > 0) {
                                    bleProtocol.bufferIndexA = 1; //等待接收下一包数据
                                    bleProtocol.hasPendingSend = false;
                                } else {
                                    bleProtocol.bufferIndexA = 0;
                                    bleProtocol.bufferIndexB = 0;
                                    bleProtocol.hasPendingSend = true;
                                }
                            }
                        } else if (bleProtocol.bufferIndexA == 1 && (bleProtocol.bufferIndexB < 0 || value.length > bleProtocol.packetBuffer.length - bleProtocol.bufferIndexB)) {
                            bleProtocol.bufferIndexA = 0;
                            bleProtocol.bufferIndexB = 0;
                            bleProtocol.hasPendingSend = false;
                        } else if (bleProtocol.bufferIndexA == 1) { //接收中
                            // Each follow-up is appended at bufferIndexB, and once bufferIndexC
                            // reaches 0 or below the frame is complete. In the example above, a
                            // second 20-byte packet leaves 0 missing and the frame is handed on.
                            System.arraycopy(value, 0, bleProtocol.packetBuffer, bleProtocol.bufferIndexB, value.length);
                            bleProtocol.bufferIndexB += value.length;
                            bleProtocol.bufferIndexC -= value.length;
                            if (bleProtocol.bufferIndexC > 0) {
                                bleProtocol.hasPendingSend = false;
                            } else {
                                bleProtocol.bufferIndexA = 0;
                                bleProtocol.hasPendingSend = true;
                            }
                        }
                    }
                    if (bleProtocol.hasPendingSend) {
                        bleProtocol.handleReceivedPacket(bleProtocol.packetBuffer);
                    }
                } else if (characteristic.getUuid().equals(BleUuids.THEME_NOTIFY)) {
                    // Every theme notification is first logged as dash-separated upper-case hex
                    // bytes.
                    byte[] btData = characteristic.getValue();
                    String log = "ReadingBleData = btData = ";
                    for (int i = 0; i < btData.length; i++) {
                        String s = Integer.toHexString(btData[i] & 0xFF);
                        if (s.length() == 1) {
                            s = "0" + s;
                        }
                        log += s.toUpperCase() + "-";
                    }
                    Logger.log("BleProtocol.class", log);

                    // A notification of at least 3 bytes starting with two zero bytes is a command
                    // with its code in byte 2; anything else is read as a list of sequence numbers
                    // to resend.
                    if (btData.length >= 3 && btData[0] == 0x00 && btData[1] == 0x00) {
                        Logger.log("BleProtocol.class", "主题数据 解析数据");
                        switch (btData[2]) {
                            // Byte 3 carries an interval code; only 0, 1 and 2 are taken, and any
                            // other value or a missing byte leaves 0. Code 1 ends the theme
                            // transfer, code 2 restarts the timer 2 count, and 0 only logs.
                            case (byte) 0x12:
                                int interval_code = 0;
                                if (btData.length >= 4) {
                                    switch (btData[3] & 0xff) {
                                        case 0:
                                            interval_code = 0;
                                            break;
                                        case 1:
                                            interval_code = 1;
                                            break;
                                        case 2:
                                            interval_code = 2;
                                            break;
                                    }
                                }
                                Logger.log("BleProtocol.class", "dial 连接间隔 interval_code =" +interval_code);
                                if (interval_code == 1) {
                                    bleProtocol.endThemeTransfer(true);
                                } else if (interval_code == 2) {
                                    //收到间隔指令时，重置“定时器2”中的延时值
                                    bleProtocol.timerTwoTicks = 0;
                                }
                                break;
                            // Transfer failure: the code in byte 3, 0 to 3, is only logged.
                            // Transmission stops with all timers, and pendingTheme lets listeners
                            // hear false only once per run of failures, until a ready command
                            // clears it.
                            case (byte) 0x11:
                                int error_code = 0;
                                if (btData.length >= 4) {
                                    switch (btData[3] & 0xff) {
                                        case 0:
                                            error_code = 0;
                                            break;
                                        case 1:
                                            error_code = 1;
                                            break;
                                        case 2:
                                            error_code = 2;
                                            break;
                                        case 3:
                                            error_code = 3;
                                            break;
                                    }
                                }
                                Logger.log("BleProtocol.class", "dial 发送失败-中断 fial_code =" +error_code);
                                bleProtocol.themeTransmitting = false;
                                bleProtocol.stopAllTimers();
                                if (!bleProtocol.pendingTheme) {
                                    UiHelper.notifyListeners(bleProtocol.listeners, false);
                                }
                                bleProtocol.pendingTheme = true;
                                break;
                            // Resend header: bytes 3 to 6 hold a big-endian total that is only
                            // logged. Clearing the counter and list and setting busyFlag makes the
                            // next non-command notification be read as the list of sequence
                            // numbers.
                            case (byte) 0x16:
                                Logger.log("BleProtocol.class", "dial 补发头");
                                if (btData.length >= 7) {

                                    int total_sn_size = (btData[3] & 0xff) << 24 | (btData[4] & 0xff) << 16 | (btData[5] & 0xff) << 8 | btData[6] & 0xff;
                                    Logger.log("BleProtocol.class", "主题数据 补发头 total_sn_size " + total_sn_size);
                                    bleProtocol.cmdCounter = 0;
                                    bleProtocol.snList = new ArrayList<>();
                                    bleProtocol.busyFlag = true;
                                }
                                
                                break;
                            // Band ready: marks the transfer running, clears the failure guard,
                            // and starts timer 2 by sending message 1 to its handler with its
                            // count at 0.
                            case (byte) 0x13:
                                Logger.log("BleProtocol.class", "dial 准备就绪");
                                bleProtocol.themeTransmitting = true;
                                bleProtocol.pendingTheme = false;
                                bleProtocol.timerTwoStopped = false;
                                Logger.log("BleProtocol.class", "定时器2=打开");
                                bleProtocol.timerTwoStopHandler.sendEmptyMessage(1);// 打开定时器2
                                bleProtocol.timerTwoTicks = 0;
                                break;
                            // Bytes 3 and 4 hold the big-endian sequence number of a finished
                            // resend. Integer.valueOf makes remove drop that value rather than the
                            // element at that index: sn 5 removes the entry 5, not the sixth
                            // entry. An empty list posts the next round after nextRoundDelay while
                            // the transfer runs and starts the poll timer; otherwise it only logs.
                            case (byte) 0x18:
                                if (btData.length >= 5) {

                                    int sn = (btData[3] & 0xff) << 8 | (btData[4] & 0xff);
                                    Logger.log("BleProtocol.class", "dial 补发SN = " + sn);
                                    Logger.log("BleProtocol.class", "主题数据 接收广播 = 补发完成的SN");
                                    bleProtocol.secondReissueSnList.remove(Integer.valueOf(sn));
                                    Logger.log("BleProtocol.class", "主题数据 接收广播 = 补发完成的SN reslt_sn = " + sn);
                                    Logger.log("BleProtocol.class", "主题数据 接收广播 = 补发完成的SN replacmentSnList2 = " + bleProtocol.secondReissueSnList.toString());
                                    if (bleProtocol.secondReissueSnList.size() == 0) {
                                        Logger.log("BleProtocol.class", "主题数据 传输 不需要第二轮补发");
                                        Logger.log("BleProtocol.class", "补发2 传输状态 = " + bleProtocol.themeTransmitting);
                                        if (bleProtocol.themeTransmitting) {
                                            bleProtocol.mainHandler.postDelayed(new DelayedSendTask(bleProtocol), bleProtocol.nextRoundDelay);
                                        }

                                        bleProtocol.startPollTimer();
                                    } else {
                                        Logger.log("BleProtocol.class", "主题数据 传输 需要补发=等待定时器执行");
                                    }
                                }
                                break;
                            // End of the current block: timer 2's count restarts and, while the
                            // transfer runs, the next round is posted after nextRoundDelay.
                            case (byte) 0x14:
                                Logger.log("BleProtocol.class", "dial 当前块结束");
                                bleProtocol.timerTwoTicks = 0;
                                Logger.log("BleProtocol.class", "正常发1 传输状态 = " + bleProtocol.themeTransmitting);
                                if (bleProtocol.themeTransmitting) {
                                    bleProtocol.mainHandler.postDelayed(new DelayedSendTask(bleProtocol), bleProtocol.nextRoundDelay);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {//数据补发包
                        int[] length1 = HexUtil.bytesToIntArray(btData);
                        Logger.log("BleProtocol.class", "主题数据 补发数据 长度 = " + length1.length);
                        Logger.log("BleProtocol.class", "主题数据 补发数据 第一个 = " + length1[0]);
                        // Sequence numbers are taken only while busyFlag is set by a resend
                        // header, and only the first list after it. reissueSnList becomes the same
                        // list object as snList, while secondReissueSnList is a copy, so removals
                        // on a 0x18 reply leave reissueSnList intact; the resend timer then
                        // restarts from index 0.
                        if (bleProtocol.busyFlag) {
                            int[] snArray = HexUtil.bytesToIntArray(btData);
                            for (int i = 0; i < snArray.length; i++) {
                                bleProtocol.snList.add(snArray[i]);
                                bleProtocol.cmdCounter++;
                            }
                            bleProtocol.busyFlag = false;
                            bleProtocol.reissueSnList = bleProtocol.snList;
                            bleProtocol.secondReissueSnList = new ArrayList<>(bleProtocol.reissueSnList);
                            bleProtocol.timerTwoTicks = 0;
                            bleProtocol.reissueStopped = false;
                            bleProtocol.reissueIndex = 0;
                            bleProtocol.reissueHandler.sendEmptyMessage(1); // 打开定时器1
                        }
                    }
                }
            }
        }

    };

    /** Tells the waiting callers that the link is gone (the success path calls onConnected). */
    public void notifyLinkLost() {
        // Iterates over a copy so a callback may remove itself from pendingRequests during the
        // loop without a ConcurrentModificationException.
        for (ServiceCallback callback : new ArrayList<>(pendingRequests)) {
            callback.onDisconnected();
        }
    }

    /**
     * Cancels only channelTimeOutTask; other messages on channelTimerHandler stay.
     */
    public void removeChannelTimer() {
        channelTimerHandler.removeCallbacks(channelTimeOutTask);
    }

    /**
     * Drops every message on connectTimeOutHandler, connectTimeOutTask included; before onCreate
     * the handler is null and this only logs.
     */
    public void removeConnectTimeOut() {
        if (connectTimeOutHandler != null) {
            Logger.log("FatherBraceletService.class", "removemConnectTimeOutHandler");
            connectTimeOutHandler.removeCallbacksAndMessages(null);
        } else {
            Logger.log("FatherBraceletService.class", "removemConnectTimeOutHandler mConnectTimeOutHandler = null");
        }
    }

    /**
     * Clearing the stored address first makes the STATE_DISCONNECTED callback close the link
     * without reconnecting, and makes a later Bluetooth STATE_ON skip the reconnect. disconnect()
     * is used rather than close() so that the callback still arrives and does the close.
     */
    public void disconnectDevice2() {
        Logger.log("FatherBraceletService.class", "disconnectDevice()");
        deviceStorage.setDeviceAddress("");
        if (bluetoothGatt != null) {
            Logger.log("FatherBraceletService.class", "mBluetoothGatt.disconnect()");
            bluetoothGatt.disconnect();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Runs 15 s after a connect() attempt; if the link is still down it starts another
     * scan-and-connect cycle, so an unanswered device is retried about every 18 s, 3 s of scan
     * plus 15 s of wait.
     */
    public Runnable connectTimeOutTask = new Runnable() {

        @Override
        public void run() {
            if (isConnected()) {
                Logger.log("FatherBraceletService.class", "connectTimeOutRunable device connect state =true");
            } else {
                removeConnectTimeOut();
                Logger.log("FatherBraceletService.class", "connectTimeOutRunable TcyConnectDevice");
                connectDevice();
            }
        }
    };

    /**
     * Does nothing while connected, without an adapter, or with Bluetooth not on. Otherwise it
     * restarts the scan, clears connectHandler so only one connect is pending, and after 3 s stops
     * the scan, arms the 15 s timeout and calls connect().
     */
    public void connectDevice() {
        Logger.log("FatherBraceletService.class", "TcyConnectDevice()");
        if (isConnected()) {
            Logger.log("FatherBraceletService.class", "TcyConnectDevice() = connect");
        } else if (bluetoothAdapter == null) {
            Logger.log("FatherBraceletService.class", "TcyConnectDevice mBluetoothAdapter == null");
        } else if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON) {
            Logger.log("FatherBraceletService.class", "TcyConnectDevice getState() == BluetoothAdapter.STATE_OFF ");
        } else {
            Logger.log("FatherBraceletService.class", "TcyConnectDevice getState() == scan");
            // Stopping first ends any earlier scan with the same callback before the new one
            // starts.
            bluetoothAdapter.stopLeScan(scanCallbackListener);
            bluetoothAdapter.startLeScan(scanCallbackListener);

            connectHandler.removeCallbacksAndMessages(null);
            connectHandler.postDelayed(new Runnable() {


                @Override
                public void run() {
                    // The timeout is armed whatever connect() returns, so a failed attempt, such
                    // as one with no stored address, is tried again after 15 s.
                    bluetoothAdapter.stopLeScan(scanCallbackListener);
                    removeConnectTimeOut();
                    /* 设置连接超时回调*/
                    connectTimeOutHandler.postDelayed(connectTimeOutTask, 15000);
                    connect();
                }
            }, 3000);
        }
    }

    /**
     * Reads the address first, closes the old link, then drops the cached manager, adapter and
     * link and fetches them again. Returns false with no adapter, no stored address, a null device
     * or an exception; getRemoteDevice throws IllegalArgumentException for a malformed address,
     * which is caught below. On success protocol.gatt points at the new link so protocol writes
     * use it.
     */
    private final boolean connect() {
        String tmpAddress = deviceStorage.getDeviceMac();
        Logger.log("FatherBraceletService.class", "connect() start");
        disconnect2();
        bluetoothManager = null;
        bluetoothAdapter = null;
        bluetoothGatt = null;
        initialize();
        if (bluetoothAdapter == null) {
            Logger.log("FatherBraceletService.class", "connect() mBluetoothAdapter = null");
            return false;
        } else if (TextUtils.isEmpty(tmpAddress)) {
            Logger.log("FatherBraceletService.class", "connect() ddress = null");
            return false;
        }
        try {
            BluetoothDevice device;

            Logger.log("FatherBraceletService.class", "connect mac = " + tmpAddress);
            Logger.log("FatherBraceletService.class", "connect() timeOutNum =" + connectTimeOutCount);
            // The fourth attempt in a row without a connection goes to this fixed address and
            // resets the count, as traced at connectTimeOutCount.
            if (connectTimeOutCount >= 3) {
                device = bluetoothAdapter.getRemoteDevice("AA:BB:CC:DD:EE:FF");
                Logger.log("FatherBraceletService.class", "connect() timeOutNum = changeGatt");
                connectTimeOutCount = 0;
            } else {
                device = bluetoothAdapter.getRemoteDevice(tmpAddress);
                connectTimeOutCount++;
            }
            if (device == null) {
                Logger.log("FatherBraceletService.class", "connect device = null");
                return false;
            }
            // autoConnect false asks for a direct connection attempt rather than a background one.
            bluetoothGatt = device.connectGatt(this, false, gattCallback);
            protocol.gatt = bluetoothGatt;
            return true;
        } catch (Exception e) {
            Logger.log("FatherBraceletService.class", "connect getRemoteDevice e=" + e);
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Cancels the sport timeout before reporting success, so syncTimeOut cannot follow a finished
     * sync.
     */
    public static void notifySyncSuccess(BraceletService service) {
        if (service.sportTimeOutHandler != null) {
            service.sportTimeOutHandler.removeCallbacksAndMessages(null);
        }
        if (syncCallback != null) {
            syncCallback.syncSuccess();
        }
    }

    /**
     * Closes the link and starts a fresh scan-and-connect cycle; the channel timer and a failed
     * descriptor write both end up here.
     */
    public static void handleConnectError(BraceletService service) {
        Logger.log("FatherBraceletService.class", "connectBleRXError()");
        service.disconnect2();
        service.connectDevice();
    }
    public BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        // The intent carries only a category and the sub-command is currentAction, which must be
        // set before the broadcast. A null currentAction makes the String switch throw
        // NullPointerException, which the catch at the end swallows, so that broadcast does
        // nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            try {
                switch (intent.getAction()) {
                    /**广播监听手机蓝牙状态，如果手机开启蓝牙并且手机缓存里设备mac不为空串，尝试重连最近一次连接的设备*/
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        // STATE_ON with a stored address reconnects and returns; STATE_ON without
                        // one, and STATE_OFF with a link, end at disconnect2 below. STATE_OFF
                        // tells waiting callers only when a link object exists, and any other
                        // state returns untouched.
                        switch (blueState) {

                            case BluetoothAdapter.STATE_ON:

                                String address = deviceStorage.getDeviceMac();
                                if(address != null && !address.equals("")) {
                                    Logger.log("FatherBraceletService.class", "BluetoothAdapter STATE_ON Reconnection mac = " + address);
                                    disconnect2();
                                    connectDevice();
                                    return;
                                }else  {
                                    Logger.log("FatherBraceletService.class", "BluetoothAdapter STATE_ON Reconnection mac = " + "为空");
                                }
                                break;
                            case BluetoothAdapter.STATE_OFF:
                                setConnected(BraceletService.this, false);
                                if (bluetoothGatt == null) {
                                    return;
                                }
                                notifyLinkLost();
                                break;
                            default:
                                return;
                        }
                        disconnect2();
                        break;
                    // Each sub-command queues one frame on protocol.pendingQueue; the sport and
                    // delete steps also restart the 25 s sport timeout.
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_START":
                        Logger.debug("ble", " BroadcastTools.ACTION_CMD_APP_START = " + currentAction);
                        switch (currentAction) {
                            case "GET_SPORT_IDS_TODAY":
                                refreshSportTimeOut(BraceletService.this);
                                // Today and history differ only in the argument, 0 or 1, given to
                                // the request builder.
                                protocol.pendingQueue.add(protocol.buildFitnessHistoryRequest(0));

                                break;
                            case "GET_SPORT_IDS_HISTORY":
                                refreshSportTimeOut(BraceletService.this);
                                protocol.pendingQueue.add(protocol.buildFitnessHistoryRequest(1));

                                break;

                            // Both record steps, like both delete steps below, queue the same
                            // frame; the today or history choice lives only in currentAction.
                            case "REQUEST_FITNESS_ID_TODAY":
                            case "REQUEST_FITNESS_ID_HISTORY":
                                refreshSportTimeOut(BraceletService.this);
                                protocol.pendingQueue.add(protocol.buildFitnessIdRequest());
                                break;
                            case "GET_PAGE_DEVICE":
                                protocol.pendingQueue.add(protocol.buildWidgetList());

                                break;
                            // After the band confirms APP_GPS_READY, currentAction becomes
                            // APP_SEND_GPS, so the next start broadcast sends the phone's sport
                            // data.
                            case "APP_GPS_READY":
                                protocol.pendingQueue.add(protocol.buildSportResponse(0));

                                break;
                            case "APP_SEND_GPS":
                                protocol.pendingQueue.add(protocol.buildPhoneSportData(null));
                                break;

                            case "SET_PAGE_DEVICE":
                                protocol.pendingQueue.add(protocol.buildSetWidgetList());
                                break;
                            case "DELETE_DEVICE_SPORT_TODAY":
                            case "DELETE_DEVICE_SPORT_HISTORY":
                                refreshSportTimeOut(BraceletService.this);
                                protocol.pendingQueue.add(protocol.buildConfirmFitness());
                                break;
                            case "APP_REQUEST_GPS_SPORT_STATE":
                                protocol.pendingQueue.add(protocol.buildGpsStateRequest());
                                break;
                            case "APP_REQUEST_DEVICE_WATCH_FACE_PREPARE_INSTALL":
                                protocol.pendingQueue.add(protocol.buildWatchFacePrepare(deviceId, watchFaceIndex));
                                break;
                            case "APP_REQUEST_DEVICE_WATCH_FACE_LIST":
                                protocol.pendingQueue.add(protocol.buildWatchFaceList());
                                break;
                            case "APP_SET_DEVICE_WATCH_FACE":
                                protocol.pendingQueue.add(protocol.buildSetWatchFace(watchFaceName));
                                break;
                            case "APP_DELETE_DEVICE_WATCH_FACE":
                                protocol.pendingQueue.add(protocol.buildDeleteWatchFace(watchFaceName));
                                break;
                            case "APP_REQUEST_DEVICE_OTA_PREPARE":
                                protocol.pendingQueue.add(protocol.buildOtaPrepare(otaEnabled, otaFilePath, otaFileName));
                                break;
                            case "APP_SEND_STOCK_SET_DATA":
                                protocol.pendingQueue.add(protocol.buildStockList(null));
                                break;
                            case "APP_GET_STOCK_DATA":
                                protocol.pendingQueue.add(protocol.buildStockListRequest());
                                break;
                            case "APP_SEND_STOCK_SINGLE_DATA":
                                protocol.pendingQueue.add(protocol.buildStockInfo(null));
                                break;
                            case "APP_SEND_STOCK_DELETE":
                                protocol.pendingQueue.add(protocol.buildDeleteStock(null));
                                break;

                            // Writes the stock packets directly on channel 2 rather than through
                            // pendingQueue.
                            case "APP_SEND_STOCK_LIST_DATA":
                                sendStockListData(BraceletService.this);
                                break;
                            case "APP_SET_HEART_RATE_MONITOR":
                                sendHeartRateMonitor(BraceletService.this);
                                break;
                            case "APP_GET_HEART_RATE_MONITOR":
                                protocol.pendingQueue.add(protocol.buildHeartRateMonitorRequest());
                                break;
                        }
                        break;
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_START":
                        protocol.pendingQueue.add(new byte[]{0, 0, 1, 1, 0, 0});
                        break;
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_APP_CONFIRM":
                        protocol.pendingQueue.add(protocol.buildCommandFrame());

                        break;
                    // A delete step finishes when deleteCount equals the number of ids; otherwise
                    // another frame is queued. Example: with 3 ids, each confirmation queues a
                    // frame until deleteCount reaches 3, then success is reported.
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_CONFIRM":
                        switch (currentAction) {
                            case "DELETE_DEVICE_SPORT_TODAY":
                                refreshSportTimeOut(BraceletService.this);
                                if (FitnessBuffer.deleteCount == FitnessBuffer.fitnessIds.size()) {
                                    Logger.debug("ble", " delete today over");
                                    notifySyncSuccess(BraceletService.this);
                                } else {
                                    currentAction = "DELETE_DEVICE_SPORT_TODAY";
                                    protocol.pendingQueue.add(protocol.buildReissueFrame(1));
                                }

                                break;
                            case "DELETE_DEVICE_SPORT_HISTORY":
                                refreshSportTimeOut(BraceletService.this);
                                if (FitnessBuffer.deleteCount == FitnessBuffer.fitnessIds.size()) {
                                    Logger.debug("ble", " delete history over");
                                    notifySyncSuccess(BraceletService.this);
                                } else {
                                    currentAction = "DELETE_DEVICE_SPORT_HISTORY";
                                    protocol.pendingQueue.add(protocol.buildReissueFrame(1));
                                }

                                break;
                            case "APP_GPS_READY":
                                currentAction = "APP_SEND_GPS";
                                break;
                        }
                        break;
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_GET_SPORT":

                        refreshSportTimeOut(BraceletService.this);
                        Logger.trace("ble", " BroadcastTools.ACTION_CMD_GET_SPORT = " + currentAction);
                        switch (currentAction) {
                            case "GET_SPORT_IDS_TODAY":
                                currentAction = "REQUEST_FITNESS_ID_TODAY";
                                break;
                            case "GET_SPORT_IDS_HISTORY":
                                currentAction = "REQUEST_FITNESS_ID_HISTORY";
                                break;
                        }
                        switch (currentAction) {
                            case "REQUEST_FITNESS_ID_TODAY":
                                Logger.trace("ble", "today " + FitnessBuffer.syncIndex + "/" + FitnessBuffer.fitnessIds.size());
                                if (syncCallback != null) {
                                    syncCallback.onProgress(FitnessBuffer.syncIndex, FitnessBuffer.fitnessIds.size());
                                }
                                break;
                            case "REQUEST_FITNESS_ID_HISTORY":
                                Logger.trace("ble", "History " + FitnessBuffer.syncIndex + "/" + FitnessBuffer.fitnessIds.size());
                                if (syncCallback != null) {
                                    syncCallback.onProgress(FitnessBuffer.syncIndex, FitnessBuffer.fitnessIds.size());
                                }
                                break;
                        }
                        // No ids means no data and an immediate success. Once syncIndex reaches
                        // the id count the sync turns into deletion: deleteCount restarts at 0,
                        // currentAction becomes the matching delete step and a frame is queued,
                        // and return skips the outer break. Otherwise another frame is queued.
                        // Example: with 3 ids, replies at syncIndex 0, 1 and 2 queue frames and
                        // the one at 3 starts deletion.
                        if (FitnessBuffer.fitnessIds.size() == 0) {
                            switch (currentAction) {
                                case "REQUEST_FITNESS_ID_TODAY":
                                    Logger.debug("ble", " today is no data , sync over");
                                    if (syncCallback != null) {
                                        syncCallback.noData();
                                    }
                                    notifySyncSuccess(BraceletService.this);

                                    break;
                                case "REQUEST_FITNESS_ID_HISTORY":
                                    Logger.debug("ble", " HISTORY is no data");
                                    if (syncCallback != null) {
                                        syncCallback.noData();
                                    }
                                    notifySyncSuccess(BraceletService.this);
                                    break;
                            }


                        } else if (FitnessBuffer.syncIndex >= FitnessBuffer.fitnessIds.size()) {
                            if (currentAction.equalsIgnoreCase("REQUEST_FITNESS_ID_HISTORY")) {
                                Logger.debug("ble", "REQUEST_FITNESS_ID_HISTORY sync over");
                                FitnessBuffer.deleteCount = 0;
                                currentAction = "DELETE_DEVICE_SPORT_HISTORY";
                                protocol.pendingQueue.add(protocol.buildReissueFrame(1));
                            } else if (currentAction.equalsIgnoreCase("REQUEST_FITNESS_ID_TODAY")) {
                                Logger.debug("ble", "REQUEST_FITNESS_ID_TODAY sync over");
                                FitnessBuffer.deleteCount = 0;
                                currentAction = "DELETE_DEVICE_SPORT_TODAY";
                                protocol.pendingQueue.add(protocol.buildReissueFrame(1));
                            }

                            return;
                        } else {
                            protocol.pendingQueue.add(protocol.buildReissueFrame(1));
                        }

                        break;
                    case "com.melrenia.zhbraceletsdk.service_ACTION_CMD_DEVICE_TRANSMISSION_DATA":
                        Logger.debug("ble", " ACTION_CMD_DEVICE_TRANSMISSION_DATA");
                        // Only restarts the sport timeout, so a long transfer stays alive while
                        // data keeps coming; 25 s without any such broadcast fires syncTimeOut.
                        refreshSportTimeOut(BraceletService.this);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared by the command receiver and sport sync: it names the sub-command of the next start
     * broadcast and the phase a sync is in. Null until first set.
     */
    public String currentAction;

    // listeners of the sync replies (SyncManager binds them while it syncs)
    public SleepListener dailyActivityListener;
    public FileListener restingHeartRateListener;
    public OtaListener syncProtoHistoryListener;
    public ConnectionListener activeHeartRateListener;
    public CalorieListener findPhoneListener;

    public void setDailyActivityListener(SleepListener listener) {
        dailyActivityListener = listener;
    }

    public void setRestingHeartRateDataListener(FileListener listener) {
        restingHeartRateListener = listener;
    }

    public void setSyncProtoHistoryListener(OtaListener listener) {
        syncProtoHistoryListener = listener;
    }

    public void setActiveHeartRateDataListener(ConnectionListener listener) {
        activeHeartRateListener = listener;
    }

    public void setDeviceFindPhoneListener(CalorieListener listener) {
        findPhoneListener = listener;
    }

    /** Reads today's sport records: their ids first, then each record, then deletes them on the band. */
    public void startSyncTodayDeviceSport() {
        startSportSync("GET_SPORT_IDS_TODAY");
    }

    /** Reads the older sport records, as startSyncTodayDeviceSport does for today's. */
    public void startSyncHistoryDeviceSport() {
        startSportSync("GET_SPORT_IDS_HISTORY");
    }

    /** Asks the band for its data: it answers with its device info, its days, nights and heart rates, then their end (BleProtocol.Keys). */
    public void getCustomizationData() {
        Logger.log("FatherBraceletService.class", "getCustomizationData");
        protocol.sendCommand(PacketUtils.buildCommand(new byte[]{}, (byte) 1, BleProtocol.Keys.DATA_REQUEST));
    }

    /**
     * Clears the static FitnessBuffer progress so counts from an earlier sync do not carry over,
     * then sets the phase, arms the timeout and queues the first frame. Calling it mid-sync
     * restarts from the beginning.
     */
    private void startSportSync(String action) {
        Logger.log("FatherBraceletService.class", "startSportSync " + action);
        FitnessBuffer.fitnessIds.clear();
        FitnessBuffer.syncIndex = 0;
        FitnessBuffer.deleteCount = 0;
        currentAction = action;
        refreshSportTimeOut(this);
        protocol.pendingQueue.add(protocol.buildReissueFrame(1));
    }

    /**
     * The handler is made on first use on the calling thread's looper. Removing every message
     * before reposting means the timeout counts from the last activity: with 25000 ms, syncTimeOut
     * fires 25 s after the most recent refresh.
     */
    public static void refreshSportTimeOut(BraceletService service) {
        Logger.debug("ble", " refreshProtobufSportTimeOut");
        if (service.sportTimeOutHandler == null) {
            service.sportTimeOutHandler = new Handler();

        }
        service.sportTimeOutHandler.removeCallbacksAndMessages(null);
        service.sportTimeOutHandler.postDelayed(service.sportTimeOutTask, service.sportTimeOutMillis);
    }

    /**
     * Splits StockBuffer.data into packetCount packets, each led by a two-byte header holding its
     * 1-based number and then 0. All but the last carry packetSize bytes from offset index times
     * packetSize, index counting from 0; the last carries lastPacketSize. Example: 3 packets of
     * 100 with a last of 40 send 102, 102 and 42 bytes from offsets 0, 100 and 200. The number
     * byte wraps, so packet 256 is numbered 0, and packetCount 0 sends nothing.
     */
    public static void sendStockListData(BraceletService service) {
        for (int counter = 0; counter < StockBuffer.getInstance().packetCount; counter++) {
            BleProtocol protocol = service.protocol;
            byte[] packet = new byte[2];
            packet[1] = 0x00;
            packet[0] = (byte) (counter + 1);
            if ((counter + 1) < StockBuffer.getInstance().packetCount) {
                byte[] buffer = new byte[StockBuffer.getInstance().packetSize + 2];
                System.arraycopy(packet, 0, buffer, 0, 2);
                System.arraycopy(StockBuffer.getInstance().data, (counter) * StockBuffer.getInstance().packetSize, buffer, 2, StockBuffer.getInstance().packetSize);
                // A failed write is only logged, and the loop goes on with the next packet.
                try {
                    protocol.writeRXCharacteristic(buffer, BleUuids.WRITE_SERVICE, BleUuids.CHANNEL_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                byte[] buffer = new byte[StockBuffer.getInstance().lastPacketSize + 2];
                System.arraycopy(packet, 0, buffer, 0, 2);
                System.arraycopy(StockBuffer.getInstance().data, (counter) * StockBuffer.getInstance().packetSize, buffer, 2, StockBuffer.getInstance().lastPacketSize);
                try {
                    protocol.writeRXCharacteristic(buffer, BleUuids.WRITE_SERVICE, BleUuids.CHANNEL_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds a Fitness message whose heart rate monitor has mode AUTO or OFF, frequency 0 and the
     * warning flag and value, wraps it in a FITNESS WearPacket with the SET_HEART_RATE_MONITOR id,
     * and queues it through protocol.wrapPacket.
     */
    public static void sendHeartRateMonitor(BraceletService service) {
        BleProtocol protocol = service.protocol;
        boolean isAuto = service.heartRateAutoMonitor;
        boolean isWarning = service.heartRateWarning;
        int warningValue = service.heartRateWarningValue;
        Logger.log("g", "setHeartRateMonitor");
        FitnessProtos.Fitness.Builder fitnessBuild = FitnessProtos.Fitness.newBuilder();
        FitnessProtos.HeartRateMonitor.Builder heartRateMonitorBuild = FitnessProtos.HeartRateMonitor.newBuilder();
        heartRateMonitorBuild.setMode(isAuto ? FitnessProtos.HeartRateMonitor.Mode.AUTO : FitnessProtos.HeartRateMonitor.Mode.OFF);
        heartRateMonitorBuild.setFrequency(0);
        heartRateMonitorBuild.setWarning(isWarning);
        heartRateMonitorBuild.setWarningValue(warningValue);
        fitnessBuild.setHeartRateMonitor(heartRateMonitorBuild);

        final WearProtos.WearPacket.Builder packet = WearProtos.WearPacket.newBuilder()
                .setType(WearProtos.WearPacket.Type.FITNESS)
                .setId(FitnessProtos.Fitness.FitnessID.SET_HEART_RATE_MONITOR.getNumber())
                .setFitness(fitnessBuild);

        // The serialized packet is parsed back only to be logged; a parse failure is printed and
        // the packet is still queued.
        try {
            FitnessBuffer.logPacket(WearProtos.WearPacket.parseFrom(packet.build().toByteArray()));
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();

        }
        protocol.pendingQueue.add(protocol.wrapPacket(packet.build().toByteArray()));
    }

    /**
     * Sport sync timeout in milliseconds; a change takes effect at the next refresh.
     */
    public int sportTimeOutMillis = 25000;
    /**
     * Null until the first refreshSportTimeOut, which is why notifySyncSuccess checks it.
     */
    public Handler sportTimeOutHandler;

    public Runnable sportTimeOutTask = new SportTimeOutTask();


    /**
     * OTA prepare parameters, read when an APP_REQUEST_DEVICE_OTA_PREPARE command arrives; set
     * them before that broadcast.
     */
    public boolean otaEnabled;
    public String otaFileName;
    public String otaFilePath;
    public Runnable sendTask = new OtaTimeoutTask(this);

    public ProgressTimeoutCallback watchFaceCallback;

    public Handler watchFaceTimeOutHandler;

    public Runnable retryTask = new WatchStatusTimeoutTask(this);

    /**
     * deviceId and watchFaceIndex are read by the prepare-install command, and watchFaceName by
     * the set and delete commands, each at the moment the broadcast is handled.
     */
    public String deviceId = "0";
    public int watchFaceIndex;
    public String watchFaceName;
    public SwitchListener otaPrepareListener;
    public Handler otaTimeOutHandler;

    /**
     * Keeps connected and protocol.linkReady equal; it needs protocol, so it works only after
     * onCreate.
     */
    public static void setConnected(BraceletService servrice, boolean connectedValue) {
        servrice.connected = connectedValue;
        servrice.protocol.linkReady = connectedValue;
    }


}
