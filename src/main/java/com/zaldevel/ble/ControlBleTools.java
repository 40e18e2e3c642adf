/*
 * Serves as the app-facing singleton for driving a Bluetooth wearable through a bound
 * BluetoothService. The init overloads store notification settings, write delay and callbacks,
 * then bind the service; the service reference set by the ServiceConnection gates nearly every
 * other method. Most command methods share one shape: while the service is unbound they report
 * UNINITIALIZED (or timeOut for file-transfer listeners) and return, otherwise they register the
 * caller's SendCmdStateListener with ParsingStateManager under a function id and write a command
 * built by BleCommandEncoder, usually with that same id. Init callbacks wait in a synchronized
 * list and fire once when the service connects. The current device address and name live in static
 * fields of BluetoothService, and release unbinds everything so init can run again.
 */
package com.zaldevel.ble;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.zh.ble.wear.protobuf.FitnessProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.bean.AleaxBean;
import com.zaldevel.ble.bean.BluetoothNameSettingBean;
import com.zaldevel.ble.bean.BodyTemperatureSettingBean;
import com.zaldevel.ble.bean.ClassicBluetoothStateBean;
import com.zaldevel.ble.bean.ClockInfoBean;
import com.zaldevel.ble.bean.CommonReminderBean;
import com.zaldevel.ble.bean.ContactBean;
import com.zaldevel.ble.bean.DoNotDisturbModeBean;
import com.zaldevel.ble.bean.EventInfoBean;
import com.zaldevel.ble.bean.HeartRateMonitorBean;
import com.zaldevel.ble.bean.MusicInfoBean;
import com.zaldevel.ble.bean.PhoneSportDataBean;
import com.zaldevel.ble.bean.PhysiologicalCycleBean;
import com.zaldevel.ble.bean.SchedulerBean;
import com.zaldevel.ble.bean.SchoolBean;
import com.zaldevel.ble.bean.ScreenDisplayBean;
import com.zaldevel.ble.bean.ScreenSettingBean;
import com.zaldevel.ble.bean.SleepModeBean;
import com.zaldevel.ble.bean.SportResponseBean;
import com.zaldevel.ble.bean.StockInfoBean;
import com.zaldevel.ble.bean.StockSymbolBean;
import com.zaldevel.ble.bean.UserInfo;
import com.zaldevel.ble.bean.WeatherDayBean;
import com.zaldevel.ble.bean.WeatherPerHourBean;
import com.zaldevel.ble.bean.WidgetBean;
import com.zaldevel.ble.bean.WorldClockBean;
import com.zaldevel.ble.bean.WristScreenBean;
import com.zaldevel.ble.callback.BleStateCallBack;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.DeviceLargeFileStatusListener;
import com.zaldevel.ble.callback.DeviceLogCallBack;
import com.zaldevel.ble.callback.DeviceWatchFaceFileStatusListener;
import com.zaldevel.ble.callback.DialDataCallBack;
import com.zaldevel.ble.callback.EffectCallBack;
import com.zaldevel.ble.callback.ScanDeviceCallBack;
import com.zaldevel.ble.callback.UploadBigDataListener;
import com.zaldevel.ble.callback.WatchFaceListCallBack;
import com.zaldevel.ble.callback.ZHInitStatusCallBack;
import com.zaldevel.ble.custom.CustomClockDialNewUtils;
import com.zaldevel.ble.parsing.FitnessParsing;
import com.zaldevel.ble.parsing.ParsingStateManager;
import com.zaldevel.ble.parsing.SendCmdState;
import com.zaldevel.ble.parsing.SportParsing;
import com.zaldevel.ble.utils.DeviceLog;
import com.zaldevel.ble.utils.NotificationUtils;
import com.zaldevel.ble.utils.SaveLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * blue tools
 */

@SuppressLint("StaticFieldLeak")
public class ControlBleTools {

    /**
     * Single shared instance, created lazily by either getInstance overload. It is volatile so
     * that the unlocked first null check in getInstance sees a fully constructed object once
     * another thread has published it under the class lock.
     */
    private static volatile ControlBleTools controlBleService;
    /**
     * Init callbacks waiting for the service to bind. Created lazily as a synchronized list by
     * init or setInitStatusCallBack; each callback is called once and then removed, either in
     * onServiceConnected or in setInitStatusCallBack when the service is already bound.
     */
    private List<ZHInitStatusCallBack> initStatusCallBacks;

    private final String TAG = "ControlBleTools";
    /**
     * Bound BluetoothService, or null before the first onServiceConnected, after
     * onServiceDisconnected and after release. Nearly every command method tests it first, so a
     * command issued right after init, before binding completes, is reported as UNINITIALIZED or
     * timed out instead of being sent.
     */
    public BluetoothService bluetoothLeService;
    /**
     * Guarded by this. Set in initParams before the asynchronous bind completes and cleared in
     * release; it decides whether a later initParams must first undo the old binding and receiver,
     * and whether release has anything to unbind.
     */
    private boolean isInit = false;
    /**
     * Context that bound the service and registered the receiver; unbindService and
     * unregisterReceiver are called on this same object, so it is kept until the next initParams
     * or release.
     */
    public Context mContext;
    /**
     * State-change receiver; null means it is not registered, which lets initParams and release
     * skip unregistering and lets initParams register a fresh one.
     */
    private BleReceiver bleReceiver;
    /**
     * Kept here so it can be handed to the service in onServiceConnected; a callback set before
     * binding finishes would otherwise never reach the service.
     */
    private BleStateCallBack bleStateCallBack;
    /**
     * Static, so one device log callback is shared by every use of this class;
     * setDeviceLogCallBack replaces it for all callers.
     */
    public static DeviceLogCallBack deviceLogCallBack;

    /**
     * One connection object serves both bindService and unbindService; Android matches an unbind
     * to its bind by this instance, so it must not be replaced while bound.
     */
    private final ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // A binder of any other class is skipped, so bluetoothLeService stays null and
                // commands keep reporting UNINITIALIZED.
                if (service instanceof BluetoothService.LocalBinder) {
                    BluetoothService.LocalBinder binder = (BluetoothService.LocalBinder) service;
                    bluetoothLeService = binder.getService();
                    // Passes on the state callback stored by init or setBleStateCallBack, so one
                    // registered before binding finished still reaches the service.
                    bluetoothLeService.setBleStateCallBack(bleStateCallBack);
                    if (initStatusCallBacks != null) {
                        // Iterating a Collections.synchronizedList needs a lock on the list
                        // itself; the lock also keeps setInitStatusCallBack from adding or firing
                        // callbacks while this loop runs. Clearing afterwards makes each callback
                        // fire once, even when a later rebind calls onServiceConnected again.
                        synchronized (initStatusCallBacks) {
                            for (ZHInitStatusCallBack callBack : initStatusCallBacks) {
                                callBack.onInitComplete();
                            }
                            initStatusCallBacks.clear();
                        }
                    }
                }

            } catch (Exception e) {
                // A callback that throws ends the loop here: the callbacks after it are not called
                // and the list is not cleared, so they stay queued for the next connection.
                e.printStackTrace();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process is lost, not on unbindService. The
            // binding itself stays registered, so onServiceConnected may be delivered again when
            // the service restarts.
            BleLog.error(TAG, "onServiceDisconnected -- " + name.toString());
            // Until that reconnection, command methods see null and report UNINITIALIZED instead
            // of writing.
            bluetoothLeService = null;
        }
    };


    /**
     * Used by getInstance(); an instance built this way has nothing bound until one of the init
     * overloads is called.
     */
    private ControlBleTools() {
    }


    /**
     * init call bluetoothLeService
     *
     * @param context context
     */
    public void init(Context context) {
        // Passes the current static writeDelay back in, so this overload leaves the delay
        // unchanged; the null strings and zero icon keep the current notification values too.
        init(context, null, null, 0, BluetoothService.writeDelay, null, null);
    }

    /**
     * Resolves to the overload that reuses BluetoothService.writeDelay, so the delay and
     * notification settings stay as they are and only the state callback is stored before binding.
     */
    public void init(Context context, BleStateCallBack callBack) {
        init(context, null, null, 0, callBack);
    }

    /**
     * Same as the BleStateCallBack variant, but queues an init callback that fires when the
     * service connects.
     */
    public void init(Context context, ZHInitStatusCallBack callBack) {
        init(context, null, null, 0, callBack);
    }

    /**
     * Unlike the overloads that take no delay, this one overwrites BluetoothService.writeDelay
     * with the given value, including zero.
     */
    public void init(Context context, String notificationTitle, String notificationContent, int notificationIcon, int writeDelay) {
        init(context, notificationTitle, notificationContent, notificationIcon, writeDelay, null, null);
    }

    /**
     * Sets notification text, icon and write delay and stores the state callback; no init callback
     * is queued.
     */
    public void init(Context context, String notificationTitle, String notificationContent, int notificationIcon, int writeDelay,
                     BleStateCallBack callBack) {
        init(context, notificationTitle, notificationContent, notificationIcon, writeDelay, callBack, null);
    }

    /**
     * Stores the service settings and callbacks, then binds the Bluetooth service.
     * Null strings and a zero icon keep the current values.
     */
    public void init(Context context, String notificationTitle, String notificationContent, int notificationIcon, int writeDelay,
                     BleStateCallBack bleStateCallBack, ZHInitStatusCallBack initStatusCallBack) {
        // One lock on this covers init, initParams, isInit and release, so a release cannot
        // interleave with a half-finished init.
        synchronized (this) {
            BleLog.info(TAG, "init (Context,String,String,int,int,BleStateCallBack,ZHInitStatusCallBack) --> " + context + ","
                    + notificationTitle + "," + notificationContent + "," + notificationIcon + "," + writeDelay + ","
                    + bleStateCallBack + "," + initStatusCallBack);
            // Returns before any static setting is changed or callback stored, so a null context
            // leaves all earlier state intact and nothing is bound.
            if (context == null) {
                Log.e(TAG, "init failure !!! context == null");
                return;
            }
            // The notification fields are static on BluetoothService, so these values apply to
            // whichever service instance is running or started later.
            if (notificationTitle != null) {
                BluetoothService.notificationTitle = notificationTitle;
            }
            if (notificationContent != null) {
                BluetoothService.notificationContent = notificationContent;
            }
            if (notificationIcon != 0) {
                BluetoothService.notificationIcon = notificationIcon;
            }
            // Written on every call, unlike the fields above; overloads without a delay parameter
            // pass the current value so the net effect is no change.
            BluetoothService.writeDelay = writeDelay;
            // A null argument keeps the callback set earlier; only setBleStateCallBack can clear
            // it.
            if (bleStateCallBack != null) {
                this.bleStateCallBack = bleStateCallBack;
            }
            if (initStatusCallBack != null) {
                // The list is synchronized because onServiceConnected may walk it on a different
                // thread from the one calling init. Duplicates are not filtered: adding the same
                // callback twice makes it fire twice.
                if (initStatusCallBacks == null) {
                    initStatusCallBacks = Collections.synchronizedList(new ArrayList<>());
                }
                initStatusCallBacks.add(initStatusCallBack);
            }
            // Runs on every init call, even when already initialised, so a repeated init unbinds
            // and rebinds the service and re-registers the receiver; queued callbacks then fire on
            // the new connection.
            initParams(context);
        }
    }

    public void init(Context context, String notificationTitle, String notificationContent, int notificationIcon, int writeDelay,
                     ZHInitStatusCallBack callBack) {
        init(context, notificationTitle, notificationContent, notificationIcon, writeDelay, null, callBack);
    }

    public void init(Context context, String notificationTitle, String notificationContent, int notificationIcon,
                     BleStateCallBack callBack) {
        init(context, notificationTitle, notificationContent, notificationIcon, BluetoothService.writeDelay, callBack, null);
    }

    public void init(Context context, String notificationTitle, String notificationContent, int notificationIcon,
                     ZHInitStatusCallBack callBack) {
        init(context, notificationTitle, notificationContent, notificationIcon, BluetoothService.writeDelay, null, callBack);
    }

    /**
     * Called only from getInstance(Context) on a brand-new object, where isInit is still false, so
     * the first test is true, the running-service check is short-circuited and init(context) runs.
     */
    private ControlBleTools(Context context) {
        if (!isInit() || !isServiceRunning(BluetoothService.class, context)) {
            init(context);
        }
    }

    /**
     * Scans the running services for one whose class name equals serviceClass.getName() and
     * returns true on the first match; a null context, a null list or an empty list gives false.
     */
    private boolean isServiceRunning(Class<?> serviceClass, Context context) {
        if (context == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service the system will report, so the match is
        // not cut off by a count limit.
        List<ActivityManager.RunningServiceInfo> runningServices = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningServices(Integer.MAX_VALUE);
        if (runningServices != null && runningServices.size() != 0) {
            for (int i = 0; i < runningServices.size(); i++) {
                if (runningServices.get(i).service.getClassName().equals(serviceClass.getName())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * connect for address
     *
     * @param address address
     */
    public void connect(String name, String address) {
        // While unbound the request is only logged; the caller gets no callback, so connection
        // state has to be watched through the BleStateCallBack.
        if (bluetoothLeService != null) {
            BleLog.info(TAG, "connect() name:" + name + ",address:" + address);
            bluetoothLeService.connect(name, address);
        } else {
            BleLog.info(TAG, "connect() cancel bluetoothLeService is null");
        }
    }

    /**
     * Unlike connect, nothing is logged when the service is missing; the call simply does nothing.
     */
    public void reconnectDevice(String name, String address) {
        if (bluetoothLeService != null) {
            BleLog.info(TAG, "reconnectDevice() name:" + name + ",address:" + address);
            bluetoothLeService.reconnectDevice(name, address);
        }
    }

    /**
     * False while unbound, which a caller cannot tell apart from a bound service that is not
     * connected.
     */
    public boolean isConnect() {
        if (bluetoothLeService != null) {
            return bluetoothLeService.isConnect();
        }
        return false;
    }

    /**
     * Determines if the connection is in
     *
     * @return boolean
     */
    public boolean isConnecting() {
        // Also false while unbound, the same as a bound service that is not connecting.
        if (bluetoothLeService != null) {
            return bluetoothLeService.isConnecting();
        }
        return false;
    }

    /**
     * Disconnect devices
     */
    public void disconnect() {
        // The stored address and name are cleared first, even when no service is bound, so
        // getCurrentDeviceMac and getCurrentDeviceName return empty strings right after this call.
        BluetoothService.bindAddress = "";
        BluetoothService.bindName = "";
        if (bluetoothLeService != null) {
            BleLog.info(TAG, "disconnect");
            // Passes true, marking the disconnect as the user's own; release uses the private
            // overload with false.
            bluetoothLeService.disconnect(true);
        }
    }

    /**
     * Disconnect devices
     */
    private void disconnect(boolean isUser) {
        // Used by release; unlike the public disconnect it leaves the stored bind address and name
        // untouched.
        if (bluetoothLeService != null) {
            BleLog.info(TAG, "disconnect() isUser:" + isUser);
            bluetoothLeService.disconnect(isUser);
        }
    }

    /**
     * @return Instance control Bluetooth
     */
    public static ControlBleTools getInstance() {
        // Double-checked locking: the unlocked check avoids taking the class lock once the
        // instance exists, and the second check inside the lock stops two threads that both saw
        // null from building two instances.
        if (controlBleService == null) {
            synchronized (ControlBleTools.class) {
                if (controlBleService == null) {
                    controlBleService = new ControlBleTools();
                }
            }
        }
        return controlBleService;
    }

    /**
     * The context is used only when this call creates the instance; if getInstance() ran first,
     * the context is ignored and nothing is initialised, so init must then be called directly.
     */
    public static ControlBleTools getInstance(Context context) {
        if (controlBleService == null) {
            synchronized (ControlBleTools.class) {
                if (controlBleService == null) {
                    controlBleService = new ControlBleTools(context);
                }
            }
        }
        return controlBleService;

    }

    /**
     * Writes the connection-config command from BleCommandEncoder, and does nothing while unbound.
     */
    @Deprecated
    private void getMtu() {
        if (bluetoothLeService != null) {
            bluetoothLeService.writeCmd(BleCommandEncoder.buildBleConnectConfig());
        }
    }

    /**
     * Initialization parameters
     *
     * @param context Context
     */
    private void initParams(Context context) {
        // Java monitors are reentrant, so taking this lock again while init already holds it does
        // not block.
        synchronized (this) {
            try {
                // Log helpers get the context first, so they are ready before any service callback
                // can log.
                SaveLog.init(context);
                DeviceLog.setContext(context);
                // On a repeat init the old binding and receiver are undone on the old context
                // before mContext is replaced; once mContext changes they could no longer be
                // matched to their registration.
                if (isInit && this.mContext != null) {
                    this.mContext.unbindService(conn);
                    if (this.bleReceiver != null) {
                        this.mContext.unregisterReceiver(bleReceiver);
                        this.bleReceiver = null;
                    }
                }
                // The flag is set before binding, and binding completes asynchronously through
                // conn, so isInit can be true while bluetoothLeService is still null.
                isInit = true;
                this.mContext = context;
                Intent intent = new Intent(context, BluetoothService.class);
                // BIND_AUTO_CREATE starts the service if it is not running and keeps it alive
                // while bound.
                this.mContext.bindService(intent, conn, Context.BIND_AUTO_CREATE);
                // After the unregister above the field is null again, so a repeat init registers a
                // fresh receiver on the new context rather than keeping the old one.
                if (bleReceiver == null) {
                    bleReceiver = new BleReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                    this.mContext.registerReceiver(bleReceiver, filter);
                }
                BleBCManager.getInstance().init(context);
                // Notification channels exist only from Android 8.0 (API 26), so older devices
                // skip channel creation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationUtils notificationUtils = new NotificationUtils(context);
                    notificationUtils.createChannel();
                }
            } catch (Exception e) {
                // Any exception is only printed, and steps already done stay done; for example
                // isInit can remain true if a later step such as receiver registration fails.
                e.printStackTrace();
            }
        }

    }

    /**
     * Is bluetooth initialized
     *
     * @return boolean
     */
    public boolean isInit() {
        // Reads under the same lock as init and release, so it never sees a half-applied change;
        // each call also writes a log line.
        synchronized (this) {
            BleLog.info(TAG, "isInit -->" + isInit);
            return isInit;
        }
    }

    public void release() {
        synchronized (this) {
            try {
                BleLog.info(TAG, "release");
                // Queued init callbacks are dropped without being called, so callers waiting on
                // them get no completion.
                if (initStatusCallBacks != null) {
                    for (ZHInitStatusCallBack callBack : initStatusCallBacks) {
                    }
                    initStatusCallBacks.clear();
                }
                // Disconnects with isUser false while the service reference still exists; once it
                // is nulled below no disconnect could be sent.
                disconnect(false);
                // Skipped when never initialised, since unbindService on a connection that is not
                // bound throws IllegalArgumentException.
                if (mContext != null && isInit) {
                    mContext.unbindService(conn);
                    if (bleReceiver != null) {
                        mContext.unregisterReceiver(bleReceiver);
                        bleReceiver = null;
                    }
                    isInit = false;
                    // Nulled by hand because unbindService does not trigger onServiceDisconnected;
                    // without this, commands would keep writing to a service that is no longer
                    // bound.
                    bluetoothLeService = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the callback even when it is null and forwards it at once if bound; otherwise
     * onServiceConnected passes it on later.
     */
    public void setBleStateCallBack(BleStateCallBack bleStateCallBack) {
        BleLog.info(TAG, "setBleStateCallBack");
        this.bleStateCallBack = bleStateCallBack;
        if (bluetoothLeService != null) {
            bluetoothLeService.setBleStateCallBack(bleStateCallBack);
        }
    }

    /**
     * Registers an init callback; it is called at once if the service is already bound.
     */
    public void setInitStatusCallBack(ZHInitStatusCallBack callBack) {
        // Runs outside the lock on this. If the service is already bound, every queued callback,
        // not just the new one, fires here and the list is cleared; otherwise the callback waits
        // for onServiceConnected.
        BleLog.info(TAG, "setInitStatusCallBack");
        if (initStatusCallBacks == null) {
            initStatusCallBacks = Collections.synchronizedList(new ArrayList<>());
        }
        initStatusCallBacks.add(callBack);
        if (bluetoothLeService != null) {
            synchronized (initStatusCallBacks) {
                for (ZHInitStatusCallBack statusCallBack : initStatusCallBacks) {
                    statusCallBack.onInitComplete();
                }
                initStatusCallBacks.clear();
            }
        }
    }

    /**
     * Returns the static callback, which is null until setDeviceLogCallBack runs.
     */
    public DeviceLogCallBack getDeviceLogCallBack() {
        return deviceLogCallBack;
    }

    /**
     * Replaces the static callback for every user of this class and writes two log lines, the
     * second with a fixed tag and value.
     */
    public void setDeviceLogCallBack(DeviceLogCallBack deviceLogCallBack) {
        ControlBleTools.deviceLogCallBack = deviceLogCallBack;
        BleLog.info(TAG, "setDeviceLogCallBack");
        BleLog.info("sdkVersionCode", "h01ns1_1.0.25");
    }

    /**
     * Reads BluetoothService.bindAddress, a static field; it is an empty string after the public
     * disconnect.
     */
    public String getCurrentDeviceMac() {
        return BluetoothService.bindAddress;
    }

    /**
     * Reads BluetoothService.bindName, which nativeMethodSetCurrentDeviceName can overwrite and
     * the public disconnect empties.
     */
    public String getCurrentDeviceName() {
        return BluetoothService.bindName;
    }

    /**
     * @param isRecognitionOpen     movement recognition switch open/close
     * @param isPauseOpen           pause recognition switch open/close
     * @param sendCmdStateListener
     */
    public void setMotionRecognition(boolean isRecognitionOpen, boolean isPauseOpen, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        // Pattern shared by the command methods below: with no bound service the listener, if
        // given, gets UNINITIALIZED at once and nothing is sent or registered, so the caller sees
        // no TIMEOUT for this call.
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setMotionRecognition() isRecognitionOpen:" + isRecognitionOpen + ",isPauseOpen:" + isPauseOpen);
        // The listener is registered under the function id before the write, so it is already in
        // place when the command enters the write queue and a reply or timeout for that id can be
        // routed to it. The same id is passed to the encoder.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_AUTOMATIC_MOTION_RECOGNITION_SETTING_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildMotionRecognition(WearProtos.SEWear.SEFunctionId.SET_AUTOMATIC_MOTION_RECOGNITION_SETTING_VALUE, isRecognitionOpen, isPauseOpen));
    }

    /**
     * Get motion recognition
     */
    public void getMotionRecognition(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getMotionRecognition");
        // The query uses the GET id and its own query builder, so its listener is keyed apart from
        // the SET call above.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_AUTOMATIC_MOTION_RECOGNITION_SETTING_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildMotionRecognitionQuery(WearProtos.SEWear.SEFunctionId.GET_AUTOMATIC_MOTION_RECOGNITION_SETTING_VALUE));
    }

    /**
     * Set the RapidEyeMovement
     *
     * @param isOpen RapidEyeMovement(true/false)
     */
    public void setRapidEyeMovement(boolean isOpen, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setRapidEyeMovement() isOpen:" + isOpen);
        // One isOpen flag is encoded with SET_RAPID_EYE_MOVEMENT_VALUE; the listener receives a
        // SendCmdState for that id.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_RAPID_EYE_MOVEMENT_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildRapidEyeMovement(WearProtos.SEWear.SEFunctionId.SET_RAPID_EYE_MOVEMENT_VALUE, isOpen));
    }


    /**
     * Query the rapid eye movement setting
     */
    public void getRapidEyeMovement(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getRapidEyeMovement");
        // Keyed under the GET id rather than the SET id above, so a pending set and a pending
        // query do not share a listener key.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_RAPID_EYE_MOVEMENT_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildRapidEyeMovementQuery(WearProtos.SEWear.SEFunctionId.GET_RAPID_EYE_MOVEMENT_VALUE));
    }

    /**
     * Set Time Display Mode
     *
     * @param b 24Whether the hour system
     */
    public void setTimeFormat(boolean b, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setTimeFormat() b:" + b);
        // b is passed straight to buildTimeFormat; no conversion happens here.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_12_24_TIME_TYPE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildTimeFormat(WearProtos.SEWear.SEFunctionId.SET_12_24_TIME_TYPE_VALUE, b));
    }

    /**
     * Set Time
     *
     * @param time millis
     * @param is12 12-hour format flag
     */
    public void setTime(long time, Boolean is12, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setTime() currentTimeMillis:" + time + ",is12:" + is12);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_SYSTEM_TIME_VALUE, sendCmdStateListener);
        // Goes through writePrioritizedCmd rather than writeCmd, unlike most commands here; is12
        // is a boxed Boolean and may be null, as the other setTime overload passes.
        bluetoothLeService.writePrioritizedCmd(BleCommandEncoder.buildTimeSet(WearProtos.SEWear.SEFunctionId.SET_SYSTEM_TIME_VALUE, time, is12));
    }

    /**
     * Set Time
     *
     * @param timeStamp milliseconds
     */
    public void setTime(long timeStamp, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setTime() currentTimeMillis:" + timeStamp);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_SYSTEM_TIME_VALUE, sendCmdStateListener);
        // Same as the three-argument setTime with is12 passed as null, so the encoder gets no
        // 12/24-hour flag.
        bluetoothLeService.writePrioritizedCmd(BleCommandEncoder.buildTimeSet(WearProtos.SEWear.SEFunctionId.SET_SYSTEM_TIME_VALUE, timeStamp, null));
    }

    /**
     * Information synchronization settings
     *
     * @param musiceInfoBean Information
     */
    public void syncMusicInfo(MusicInfoBean musiceInfoBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "syncMusicInfo() musiceInfoBean:" + musiceInfoBean);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SYNC_MUSIC_INFO_VALUE, sendCmdStateListener);
        // The bean is logged through string concatenation, which prints null rather than throwing,
        // and is then passed to buildMusicInfo unchanged.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildMusicInfo(WearProtos.SEWear.SEFunctionId.SYNC_MUSIC_INFO_VALUE, musiceInfoBean));
    }

    /**
     * App Notification settings
     *
     * @param appNotificationName   Notifications App name
     * @param appNotificationPkName App packet name
     * @param notificationTitle     Notice tab name
     * @param notificationContent   Content Notices
     * @param tickerText            Prompt text
     */
    public void sendAppNotification(String appNotificationName, String appNotificationPkName, String notificationTitle,
                                    String notificationContent, String tickerText,
                                    ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "sendAppNotification() appName：" + appNotificationName + ",pageName:" + appNotificationPkName + ",title:" + notificationTitle + ",text:" + notificationContent + ",tickerText:" + tickerText);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SEND_APP_NOTIFICATION_VALUE, sendCmdStateListener);
        // All five strings go to buildAppNotification as given; no defaulting happens here, unlike
        // sendSystemNotification.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildAppNotification(WearProtos.SEWear.SEFunctionId.SEND_APP_NOTIFICATION_VALUE, appNotificationName, appNotificationPkName, notificationTitle, notificationContent,
                tickerText));
    }


    /**
     * Text message settings
     *
     * @param type        Message type
     * @param phoneNumber Phone
     * @param contactsInf Name
     * @param messageType Message
     */
    public void sendSystemNotification(int type, String phoneNumber, String contactsInf,
                                       String messageType, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // An empty or null contact name falls back to the phone number, then to "unknown":
        // contactsInf "" with phoneNumber "123" sends "123", and both empty sends "unknown".
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(contactsInf)) {
            if (!TextUtils.isEmpty(phoneNumber)) {
                contactsInf = phoneNumber;
            } else {
                contactsInf = "unknown";
            }
        }
        BleLog.info(TAG, "sendSystemNotification() type：" + type + ",phoneNumber:" + phoneNumber + ",contactsInfo:" + contactsInf + ",messageText:" + messageType);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SEND_SYSTEM_NOTIFICATION_VALUE, sendCmdStateListener);
        // Written with writePrioritizedCmd, as setTime is; the phone number is sent as well even
        // when it was also copied into the contact field.
        bluetoothLeService.writePrioritizedCmd(BleCommandEncoder.buildSystemNotification(WearProtos.SEWear.SEFunctionId.SEND_SYSTEM_NOTIFICATION_VALUE, type, phoneNumber, contactsInf, messageType));
    }

    /**
     * Set the user information
     *
     * @param distanceUnit    Distance unit
     * @param temperatureUnit Temperature setting Unit
     * @param userInfo        User information
     */
    public void setUserInformation(int distanceUnit,
                                   int temperatureUnit,
                                   UserInfo userInfo,
                                   ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // userInfo.toString() is called explicitly, so a null userInfo throws NullPointerException
        // here before any listener is registered or command sent.
        BleLog.info(TAG, "setUserProfile() distanceUnit:" + distanceUnit + ",temperatureUnit:" + temperatureUnit + ",userInfo:" + userInfo.toString());
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_USER_INFORMATION_VALUE, sendCmdStateListener);
        // Units travel with the profile in one command under SET_USER_INFORMATION_VALUE;
        // setDistanceUnit and setTemperatureUnit send them alone under their own ids.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildUserSettings(WearProtos.SEWear.SEFunctionId.SET_USER_INFORMATION_VALUE, distanceUnit, temperatureUnit, userInfo));
    }

    /**
     * Set the user information
     */
    public void setUserProfile(UserInfo userInfo, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // Here the bean goes through string concatenation, so null is logged as "null" and then
        // passed to buildUserProfileOnly.
        BleLog.info(TAG, "setUserProfile() userInfo:" + userInfo);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_USER_PROFILE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildUserProfileOnly(WearProtos.SEWear.SEFunctionId.SET_USER_PROFILE_VALUE, userInfo));
    }

    /**
     * Switch the app weather through the user profile
     */
    public void setAppWeatherSwitch(boolean isOpen, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        // A fresh UserInfo carries only the weather switch set explicitly; every other profile
        // field keeps whatever default UserInfo has, and the whole object goes out through
        // setUserProfile with its unbound check and listener handling.
        UserInfo userInfo = new UserInfo();
        userInfo.appWeatherSwitch = isOpen;
        setUserProfile(userInfo, sendCmdStateListener);
    }

    /**
     * body temperature setting
     *
     * @param bodyTemperatureSettingBean
     */
    public void setContinuousTemperature(BodyTemperatureSettingBean bodyTemperatureSettingBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // Sent under SET_CONTINUOUS_BODY_TEMPERATURE_VALUE; the query below uses the matching GET
        // id.
        BleLog.info(TAG, "setContinuousTemperature() bean:" + bodyTemperatureSettingBean);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_CONTINUOUS_BODY_TEMPERATURE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildBodyTemperatureSetting(WearProtos.SEWear.SEFunctionId.SET_CONTINUOUS_BODY_TEMPERATURE_VALUE, bodyTemperatureSettingBean));
    }

    /**
     * Query the body temperature setting
     */
    public void getContinuousTemperature(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getContinuousTemperature");
        // The query carries no payload; buildContinuousTemperatureQuery receives only the GET id.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_CONTINUOUS_BODY_TEMPERATURE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildContinuousTemperatureQuery(WearProtos.SEWear.SEFunctionId.GET_CONTINUOUS_BODY_TEMPERATURE_VALUE));
    }


    /**
     * Get the locally stored multi-day data Id
     */
    public void getFitnessSportIdsData(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // A sport sync already in progress makes this call fail at once with FAILED; no listener
        // is registered and no command is written, so the caller can retry once
        // SportParsing.isSyncingSportData is false.
        if (SportParsing.isSyncingSportData) {
            BleLog.error("ERR", "isSyncingSportData == true");
            if (sendCmdStateListener != null) {
                BleLog.info(TAG, "");
                sendCmdStateListener.onState(SendCmdState.FAILED);
            }
            return;
        }
        BleLog.info(TAG, "getFitnessSportIdsData");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_FITNESS_SPORT_ID_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildFitnessSportIdsRequest(WearProtos.SEWear.SEFunctionId.GET_FITNESS_SPORT_ID_LIST_VALUE));
    }


    /**
     * Synchronization history of everyday data
     */
    public void getDailyHistoryData(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // While FitnessParsing is still parsing, the call reports DEPENDENCY_NOT_READY rather than
        // the FAILED used by the sport-id path above, and sends nothing.
        if (FitnessParsing.isParsing()) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.DEPENDENCY_NOT_READY);
            }
            BleLog.info(TAG, "getDailyHistoryData return --> already paring");
            return;
        }
        BleLog.info(TAG, "getDailyHistoryData");
        // The request goes out under GET_FITNESS_TYPE_ID_LIST_VALUE, an id separate from the
        // REQUEST_FITNESS_TYPE_ID_VALUE used by getDailyDataById.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_FITNESS_TYPE_ID_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildDailyHistoryDataRequest(WearProtos.SEWear.SEFunctionId.GET_FITNESS_TYPE_ID_LIST_VALUE));
    }


    /**
     * Request daily data of the given type
     *
     * @param types fitness type id
     */
    public void getDailyDataById(FitnessProtos.SEFitnessTypeId types, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getDailyDataById() " + types);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.REQUEST_FITNESS_TYPE_ID_VALUE, sendCmdStateListener);
        // types is logged and passed to buildFitnessTypeCommand unchanged.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildFitnessTypeCommand(WearProtos.SEWear.SEFunctionId.REQUEST_FITNESS_TYPE_ID_VALUE, types));
    }

    /**
     * Finish today's data transmission
     *
     * @param ids fitness type id
     */
    public void nativeMethodConfirmFitnessType(FitnessProtos.SEFitnessTypeId ids) {
        // Listener-free variant: while unbound it does nothing and reports nothing; when bound the
        // confirm is written with no state listener registered.
        if (bluetoothLeService != null) {
            bluetoothLeService.writeCmd(BleCommandEncoder.buildFitnessType(WearProtos.SEWear.SEFunctionId.CONFIRM_FITNESS_TYPE_ID_VALUE, ids));
        }

    }


    /**
     * Finish today's data transmission
     *
     * @param ids                     id
     * @param sendCmdStateListener
     */
    public void nativeMethodConfirmFitnessType(FitnessProtos.SEFitnessTypeId ids,
                                               ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // Same command as the one-argument overload, but the listener is registered under
        // CONFIRM_FITNESS_TYPE_ID_VALUE first and gets UNINITIALIZED when unbound.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.CONFIRM_FITNESS_TYPE_ID_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildFitnessType(WearProtos.SEWear.SEFunctionId.CONFIRM_FITNESS_TYPE_ID_VALUE, ids));
    }

    /**
     * Request sport data by ids
     */
    public void nativeMethodGetFitnessSportDataByIds(ByteString bytes) {
        // Silent when unbound, with no log and no listener; the bytes go to buildSportIdsAlt, a
        // different builder from the confirm below.
        if (bluetoothLeService != null) {
            bluetoothLeService.writeCmd(BleCommandEncoder.buildSportIdsAlt(bytes));
        }

    }

    /**
     * Confirm the sport data of the given ids
     *
     * @param bytes sport ids
     */
    public void nativeMethodConfirmFitnessSportDataByIds(ByteString bytes) {
        // Uses buildSportIds; with no listener the caller learns nothing about delivery from this
        // call.
        if (bluetoothLeService != null) {
            bluetoothLeService.writeCmd(BleCommandEncoder.buildSportIds(bytes));
        }

    }

    /**
     * Notifies the service that one sport record has been parsed
     *
     * @param bytes Current transmission movement in the ID
     */
    public void nativeMethodSportSingleParsingCompletedByIds(ByteString bytes) {
        // Tells the service through sportSingleCompleted; nothing goes through writeCmd here and
        // nothing happens while unbound.
        if (bluetoothLeService != null) {
            bluetoothLeService.sportSingleCompleted();
        }
    }

    /**
     * Writes the static bindName directly, with no service needed; getCurrentDeviceName reads it
     * back and the public disconnect clears it.
     */
    public void nativeMethodSetCurrentDeviceName(String name) {
        BluetoothService.bindName = name;
    }

    /**
     * Set the device language
     *
     * @param language Language ID
     */
    public void setLanguage(int language, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setLanguage() languageId:" + language);
        // language is an int id passed straight to buildLanguageId, with no range check here.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_LANGUAGE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildLanguageId(WearProtos.SEWear.SEFunctionId.SET_LANGUAGE_VALUE, language));
    }

    /**
     * Set the distance unit
     */
    public void setDistanceUnit(int distanceUnit, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setDistanceUnit() distanceUnit:" + distanceUnit);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_UNIT_TYPE_VALUE, sendCmdStateListener);
        // Sends only the distance unit under SET_UNIT_TYPE_VALUE, without the rest of the user
        // settings.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildUnitType(WearProtos.SEWear.SEFunctionId.SET_UNIT_TYPE_VALUE, distanceUnit));
    }

    /**
     * Temperature setting unit
     */
    public void setTemperatureUnit(int weatherUnit, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setTemperatureUnit() weatherUnit:" + weatherUnit);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_TEMPERATURE_TYPE_VALUE, sendCmdStateListener);
        // Sends only the temperature unit under SET_TEMPERATURE_TYPE_VALUE; setUserInformation can
        // send it together with the profile instead.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildTemperatureType(WearProtos.SEWear.SEFunctionId.SET_TEMPERATURE_TYPE_VALUE, weatherUnit));
    }

    /**
     * Set the world clock list
     */
    public void setWorldClockList(List<WorldClockBean> worldClockBeanList, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setWorldClockList()");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_WORLD_CLOCK_INFO_VALUE, sendCmdStateListener);
        // The whole list goes in one command built by buildWorldClockList; a null or empty list is
        // not rejected here.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWorldClockList(WearProtos.SEWear.SEFunctionId.SET_WORLD_CLOCK_INFO_VALUE, worldClockBeanList));
    }

    /**
     * Get the world clock list
     */
    public void getWorldClockList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getWorldClockList");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_WORLD_CLOCK_INFO_VALUE, sendCmdStateListener);
        // Query counterpart under GET_WORLD_CLOCK_INFO_VALUE, with no payload.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWorldClockListQuery(WearProtos.SEWear.SEFunctionId.GET_WORLD_CLOCK_INFO_VALUE));
    }


    /**
     * Determine whether device binding
     */
    public void requestDeviceBindState(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "requestDeviceBindState");
        // Asks about binding under INQUIRY_BINDING_STATUS_VALUE; bindDevice and sendAppBindResult
        // use other ids.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.INQUIRY_BINDING_STATUS_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildBindStateQuery(WearProtos.SEWear.SEFunctionId.INQUIRY_BINDING_STATUS_VALUE));
    }

    /**
     * Requests whether the sports state
     */
    public void getSportStatus(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getSportStatus");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_SPORT_STATUS_VALUE, sendCmdStateListener);
        // The outcome reaches the listener as a SendCmdState keyed by GET_SPORT_STATUS_VALUE.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSportStatusQuery(WearProtos.SEWear.SEFunctionId.GET_SPORT_STATUS_VALUE));
    }

    /**
     * Reply to a sport request of the device
     *
     * @param statusBean Response information
     */
    public void replyDevSportRequest(SportResponseBean statusBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "replyDevSportRequest() bean:" + statusBean);
        // The reply is keyed under SPORT_REQUEST_VALUE, the same id name as the device request it
        // answers.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SPORT_REQUEST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSportResponse(WearProtos.SEWear.SEFunctionId.SPORT_REQUEST_VALUE, statusBean));
    }

    /**
     * Send phone sport data to the device
     */
    public void sendPhoneSportData(PhoneSportDataBean phoneSportDataBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "sendPhoneSportData() bean：" + phoneSportDataBean);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SEND_PHONE_SPORT_DATA_VALUE, sendCmdStateListener);
        // The bean is encoded by buildPhoneSportData under SEND_PHONE_SPORT_DATA_VALUE and sent
        // through the normal writeCmd queue.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildPhoneSportData(WearProtos.SEWear.SEFunctionId.SEND_PHONE_SPORT_DATA_VALUE, phoneSportDataBean));
    }

    /**
     * Verify the user id
     */
    public void verifyUserId(String message, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "verifyUserId() " + message);
        // message is logged in full and encoded by buildVerifyUserNumber under
        // VERIFY_USER_NUMBER_VALUE.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.VERIFY_USER_NUMBER_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildVerifyUserNumber(WearProtos.SEWear.SEFunctionId.VERIFY_USER_NUMBER_VALUE, message));
    }

    /**
     * Always reports an unknown state
     */
    @Deprecated
    private void requestPairing(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        // Reports UNKNOWN without checking the service or writing anything; the listener is called
        // without a null check, so it must not be null.
        sendCmdStateListener.onState(SendCmdState.UNKNOWN);
    }

    /**
     * Both bindDevice overloads register under BINDING_CHECK_VALUE; this one sends
     * buildDeviceVerifyBind, the other a random key. Its log line uses the label
     * requestDeviceBindState.
     */
    public void bindDevice(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "requestDeviceBindState");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.BINDING_CHECK_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildDeviceVerifyBind(WearProtos.SEWear.SEFunctionId.BINDING_CHECK_VALUE));
    }

    /**
     * Bind device setting of random key
     */
    public void bindDevice(String randomKey, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "bindDevice() " + randomKey);
        // Shares BINDING_CHECK_VALUE with the no-argument overload, so a listener from either call
        // is keyed the same.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.BINDING_CHECK_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildBindRandomKey(WearProtos.SEWear.SEFunctionId.BINDING_CHECK_VALUE, randomKey));
    }

    /**
     * Response to binding state
     *
     * @param resultMessage bind result
     */
    public void sendAppBindResult(String resultMessage, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "sendAppBindResult() " + resultMessage);
        // The result string is passed through as given under BIND_RESULT_VALUE.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.BIND_RESULT_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildBindResult(WearProtos.SEWear.SEFunctionId.BIND_RESULT_VALUE, resultMessage));
    }

    /**
     * Unbind device
     */
    public void unbindDevice(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "unbindDevice");
        // Only sends the unbind request; the stored bind address and name are not cleared here,
        // unlike the public disconnect.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.UNBIND_REQUEST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildUnbindRequest(WearProtos.SEWear.SEFunctionId.UNBIND_REQUEST_VALUE));
    }

    /**
     * Ask the device for the state of a large file transfer
     */
    public void getDeviceLargeFileState(boolean isForce, String version, String md5, final DeviceLargeFileStatusListener deviceLargeFileStatusListener) {
        // File-transfer calls have no UNINITIALIZED state: an unbound service is reported through
        // the listener's timeOut instead.
        if (bluetoothLeService == null) {
            if (deviceLargeFileStatusListener != null) {
                deviceLargeFileStatusListener.timeOut();
            }
            return;
        }

        BleLog.info(TAG, "getDeviceLargeFileState() isForce:" + isForce + ",version:" + version + ",md5:" + md5);
        // When the service reports isErrorCallBack, a label naming this call is passed to
        // CallBackUtils.errorLogCallBack before the request proceeds.
        if (bluetoothLeService.isErrorCallBack()) {
            CallBackUtils.errorLogCallBack.onResult("getDeviceLargeFileState");
        }
        // The listener goes into a static field of CallBackUtils, replacing any earlier one; the
        // timeout handler below reads that field rather than this call's argument.
        CallBackUtils.deviceLargeFileStatusListener = deviceLargeFileStatusListener;
        // This internal state listener reacts only to TIMEOUT and ignores every other state. It
        // reads CallBackUtils when the timeout fires, so if a second call has replaced the
        // listener meanwhile, the second listener gets the first call's timeout.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.PREPARE_OTA_VALUE, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                if (state == SendCmdState.TIMEOUT) {
                    if (CallBackUtils.deviceLargeFileStatusListener != null) {
                        CallBackUtils.deviceLargeFileStatusListener.timeOut();
                    }
                }
            }
        });
        // buildOtaPrepare takes no function id; isForce, version and md5 are passed as given.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildOtaPrepare(isForce, version, md5));
    }

    /**
     * Device short message back
     */
    public void setDevShortReplyData(List<String> replyList, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setDevShortReplyData()");
        // The reply list is sent whole under SET_QUICK_REPLY_LIST_VALUE; getDevShortReplyData
        // reads it back under the literal id 181.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_QUICK_REPLY_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildQuickReplies(WearProtos.SEWear.SEFunctionId.SET_QUICK_REPLY_LIST_VALUE, replyList));
    }

    /**
     * Find the wearable
     */
    public void sendFindWear(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "sendFindWear");
        // Carries no payload beyond FIND_WEAR_VALUE.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.FIND_WEAR_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildFindWearRequest(WearProtos.SEWear.SEFunctionId.FIND_WEAR_VALUE));
    }


    /**
     * Stop finding the phone
     */
    public void sendCloseFindPhone(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "sendCloseFindPhone");
        // The literal function id 170 keys the listener and builds the command, in place of a
        // named constant.
        ParsingStateManager.addSendCmdStateListener(170, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildFindPhoneStop(170));
    }

    /**
     * Send the phone photograph mode
     */
    public void sendPhonePhotogragh(int state, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "sendPhonePhotogragh() mode:" + state);
        // state is passed as given; no range check happens here.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.PHONE_SEND_PHOTOGRAGH_MODE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildPhotographMode(WearProtos.SEWear.SEFunctionId.PHONE_SEND_PHOTOGRAGH_MODE_VALUE, state));
    }

    /**
     * Real time data switch
     */
    public void realTimeDataSwitch(boolean isOpen, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "realTimeDataSwitch() isOpen:" + isOpen);
        // isOpen is passed unchanged to buildBasicDataMode under REPORT_BASIC_DATA_VALUE.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.REPORT_BASIC_DATA_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildBasicDataMode(WearProtos.SEWear.SEFunctionId.REPORT_BASIC_DATA_VALUE, isOpen));
    }


    /**
     * Reboot the device
     */
    public void rebootDevice(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "rebootDevice");
        // Uses the literal id 24 for both the listener key and the command.
        ParsingStateManager.addSendCmdStateListener(24, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildRebootRequest(24));
    }

    /**
     * Query the AGPS state
     */
    public void requestAgpsState(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "requestAgpsState");
        // Same error-log hook as the file-transfer calls, with the label "Agps".
        if (bluetoothLeService.isErrorCallBack()) {
            CallBackUtils.errorLogCallBack.onResult("Agps");
        }
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.REQUEST_AGPS_STATE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildAgpsStateQuery(WearProtos.SEWear.SEFunctionId.REQUEST_AGPS_STATE_VALUE));
    }

    /**
     * Get the quick reply messages
     */
    public void getDevShortReplyData(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getDevShortReplyData");
        // Keyed under the literal id 181, while setDevShortReplyData uses the named
        // SET_QUICK_REPLY_LIST_VALUE.
        ParsingStateManager.addSendCmdStateListener(181, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildShortReplyQuery(181));
    }

    /**
     * Get the application list
     */
    public void getApplicationList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getApplicationList");
        // Reuses buildWidgetListQuery with the application-list id; getWidgetList calls the same
        // builder with GET_WIDGET_LIST_VALUE, so only the id tells the two requests apart.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_APPLICATION_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWidgetListQuery(WearProtos.SEWear.SEFunctionId.GET_APPLICATION_LIST_VALUE));
    }

    /**
     * Set the support of application lists
     */
    public void setApplicationList(List<WidgetBean> mShowSportTypeBeans, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setApplicationList()");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_APPLICATION_LIST_VALUE, sendCmdStateListener);
        // Like setWidgetList, this calls buildWidgetList; the SET_APPLICATION_LIST_VALUE id is
        // what makes it an application-list command.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWidgetList(WearProtos.SEWear.SEFunctionId.SET_APPLICATION_LIST_VALUE, mShowSportTypeBeans));
    }

    /**
     * View widget management list of device support, return value and type of application
     */
    public void getWidgetList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getWidgetList");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_WIDGET_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWidgetListQuery(WearProtos.SEWear.SEFunctionId.GET_WIDGET_LIST_VALUE));
    }

    /**
     * Set widget list management
     */
    public void setWidgetList(List<WidgetBean> widgetTypeBeans, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setWidgetList()");
        // Shares buildWidgetList with setApplicationList; only SET_WIDGET_LIST_VALUE sets the two
        // apart.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_WIDGET_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWidgetList(WearProtos.SEWear.SEFunctionId.SET_WIDGET_LIST_VALUE, widgetTypeBeans));
    }

    /**
     * Read the wear equipment screen setting
     */
    public void getWristScreen(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getWristScreen");
        // Wrist screen query and set use the literal ids 208 and 209.
        ParsingStateManager.addSendCmdStateListener(208, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWristScreenQuery(208));
    }

    /**
     * Set wear equipment screen settings
     */
    public void setWristScreen(WristScreenBean wristScreenBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setWristScreen() bean:" + wristScreenBean);
        ParsingStateManager.addSendCmdStateListener(209, sendCmdStateListener);
        // The bean is encoded whole; no field is checked here.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWristScreen(209, wristScreenBean));
    }

    /**
     * The disconnection of the inquiry reason
     */
    public void getDisconnectReason(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getLastDisconnectReason");
        // The log label is getLastDisconnectReason, while the id is
        // GET_DEVICE_DISCONNECT_REASON_VALUE.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_DEVICE_DISCONNECT_REASON_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildDisconnectReasonQuery(WearProtos.SEWear.SEFunctionId.GET_DEVICE_DISCONNECT_REASON_VALUE));
    }

    /**
     * The status of battery
     */
    public void getDeviceBattery(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getDeviceBattery");
        // Queried under GET_DEVICE_BATTERY_STATUS_VALUE with no payload.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_DEVICE_BATTERY_STATUS_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildBatteryQuery(WearProtos.SEWear.SEFunctionId.GET_DEVICE_BATTERY_STATUS_VALUE));
    }

    /**
     * Trigger electrocardiogram survey
     */
    public void requestEcgMeasurement(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "requestEcgMeasurement");
        // Start and stop share ECG_COMMAND_SET_VALUE and differ only in the encoder, so both
        // register their listener under the same key.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.ECG_COMMAND_SET_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildEcgStartMeasurement(WearProtos.SEWear.SEFunctionId.ECG_COMMAND_SET_VALUE));
    }

    /**
     * End of electrocardiogram survey
     */
    public void stopEcgMeasurement(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "stopEcgMeasurement");
        // A stop issued while a start is still pending registers a second listener under that
        // shared id; how the two are told apart is left to ParsingStateManager.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.ECG_COMMAND_SET_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildEcgEndMeasurement(WearProtos.SEWear.SEFunctionId.ECG_COMMAND_SET_VALUE));
    }

    /**
     * The device the Info
     */
    public void getDeviceInfo(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getDeviceInfo");
        // Queried under GET_DEVICE_INFO_VALUE with no payload.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_DEVICE_INFO_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildDeviceInfoQuery(WearProtos.SEWear.SEFunctionId.GET_DEVICE_INFO_VALUE));
    }


    /**
     * Query the classic Bluetooth connection status
     */
    public void getInquiryClassicBleConnectStatus(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }

        BleLog.info(TAG, "getInquiryClassicBleConnectStatus");
        // Uses INQUIRY_CLASSIC_BLUETOOTH_CONNECT_STATUS_VALUE, an id distinct from the
        // GET_CLASSIC_BLUETOOTH_STATE_VALUE used by getClassicBluetoothState.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.INQUIRY_CLASSIC_BLUETOOTH_CONNECT_STATUS_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildClassicConnectStatusQuery(WearProtos.SEWear.SEFunctionId.INQUIRY_CLASSIC_BLUETOOTH_CONNECT_STATUS_VALUE));
    }

    /**
     * Request the languages the device supports
     */
    public void getLanguageList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getLanguageList");
        // Queried under GET_LANGUAGE_DETAILED_VALUE with no payload.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_LANGUAGE_DETAILED_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildLanguageListQuery(WearProtos.SEWear.SEFunctionId.GET_LANGUAGE_DETAILED_VALUE));
    }


    /**
     * The device support fitness type
     */
    public void getSportTypeIconList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getSportTypeIconList");
        // Pairs with setSportTypeIconList, which writes under SET_SPORTS_ICON_LIST_VALUE.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_SPORTS_ICON_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSportTypeIconListQuery(WearProtos.SEWear.SEFunctionId.GET_SPORTS_ICON_LIST_VALUE));
    }

    /**
     * Keeps the unbound check and register-then-write order of the other setters; the list is
     * encoded by buildSportIconList.
     */
    public void setSportTypeIconList(List<WidgetBean> mShowSportTypeBeans, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setSportTypeIconList()");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_SPORTS_ICON_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSportIconList(WearProtos.SEWear.SEFunctionId.SET_SPORTS_ICON_LIST_VALUE, mShowSportTypeBeans));
    }

    /**
     * The device support exercise equipment collection type
     */
    public void getSportWidgetSortList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getSportWidgetSortList");
        // Uses GET_SPORTS_ICON_INFOWEAR_LIST_VALUE; the matching setter is setSportWidgetSortList.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_SPORTS_ICON_INFOWEAR_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSportWidgetSortListQuery(WearProtos.SEWear.SEFunctionId.GET_SPORTS_ICON_INFOWEAR_LIST_VALUE));
    }

    /**
     * Query under GET_SPORTS_OTHER_LIST_VALUE; setSportTypeOtherList writes the same list back.
     */
    public void getSportTypeOtherList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getSportTypeOtherList");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_SPORTS_OTHER_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSportTypeOtherListQuery(WearProtos.SEWear.SEFunctionId.GET_SPORTS_OTHER_LIST_VALUE));
    }

    /**
     * Encodes through buildSportOtherList under SET_SPORTS_OTHER_LIST_VALUE.
     */
    public void setSportTypeOtherList(List<WidgetBean> mShowSportTypeBeans, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setSportTypeOtherList()");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_SPORTS_OTHER_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSportOtherList(WearProtos.SEWear.SEFunctionId.SET_SPORTS_OTHER_LIST_VALUE, mShowSportTypeBeans));
    }

    /**
     * Writes the list read by getSportWidgetSortList, through buildSportIconInfowearList.
     */
    public void setSportWidgetSortList(List<WidgetBean> mShowSportTypeBeans, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setSportWidgetSortList()");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_SPORTS_ICON_INFOWEAR_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSportIconInfowearList(WearProtos.SEWear.SEFunctionId.SET_SPORTS_ICON_INFOWEAR_LIST_VALUE, mShowSportTypeBeans));
    }

    /**
     * Event (calendar) settings
     *
     * @param list Date list
     */
    public void setEventInfoList(List<EventInfoBean> list, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setEventInfoList()");
        // Event lists use literal ids: 212 to set, 211 to query.
        ParsingStateManager.addSendCmdStateListener(212, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildEventInfoList(212, list));
    }

    /**
     * Query the event list
     */
    public void getEventInfoList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getEventInfoList");
        ParsingStateManager.addSendCmdStateListener(211, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildEventInfoListQuery(211));
    }

    /**
     * Local contacts set the name
     *
     * @param list Contact
     */
    public void setContactList(List<ContactBean> list, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }

            return;
        }
        BleLog.info(TAG, "setContactList()");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_CONTACTS_LIST_VALUE, sendCmdStateListener);
        // The set uses the named SET_CONTACTS_LIST_VALUE, while getContactList queries under the
        // literal 184.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildContactsList(WearProtos.SEWear.SEFunctionId.SET_CONTACTS_LIST_VALUE, list));
    }

    /**
     * Set personal contact settings
     *
     * @param list Contact
     */
    public void setCollectContactList(List<ContactBean> list, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setCollectContactList()");
        // Favourite contacts use their own builder, buildCollectionContacts, and are read back
        // under the literal 186.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_COLLECTION_CONTACTS_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildCollectionContacts(WearProtos.SEWear.SEFunctionId.SET_COLLECTION_CONTACTS_LIST_VALUE, list));
    }


    /**
     * Get the contact list
     */
    public void getContactList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getContactList");
        ParsingStateManager.addSendCmdStateListener(184, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildContactListQuery(184));
    }


    /**
     * Get the favorite contact list
     */
    public void getCollectContactList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getCollectContactList");
        ParsingStateManager.addSendCmdStateListener(186, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildCollectContactListQuery(186));
    }


    /**
     * Check local clock
     */
    public void getClockInfoList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getClockInfoList");
        // Local clocks use 220 to query and 221 to set.
        ParsingStateManager.addSendCmdStateListener(220, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildClockInfoListQuery(220));
    }

    /**
     * Local clock set up
     */
    public void setClockInfoList(List<ClockInfoBean> list, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setClockInfoList()");
        ParsingStateManager.addSendCmdStateListener(221, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildClockInfoList(221, list));
    }

    /**
     * Query the quick widget list
     */
    public void getQuickWidgetList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }

            return;
        }
        BleLog.info(TAG, "getQuickWidgetList");
        // Quick widgets have their own builder pair rather than the widget-list builders.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_QUICK_WIDGET_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildQuickWidgetListQuery(WearProtos.SEWear.SEFunctionId.GET_QUICK_WIDGET_LIST_VALUE));
    }

    /**
     * Set the quick widget list
     */
    public void setQuickWidgetList(List<WidgetBean> widgetTypeBeans, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }

            return;
        }
        BleLog.info(TAG, "setQuickWidgetList()");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_QUICK_WIDGET_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildQuickWidgetList(WearProtos.SEWear.SEFunctionId.SET_QUICK_WIDGET_LIST_VALUE, widgetTypeBeans));
    }

    /**
     * Schedule reminders
     */
    public void setScheduleReminder(SchedulerBean schedulerBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }

            return;
        }
        BleLog.info(TAG, "setScheduleReminder（）" + schedulerBean);
        // Schedule reminders use literal ids: 487 here to set, 486 in getScheduleReminder.
        ParsingStateManager.addSendCmdStateListener(
                487, sendCmdStateListener);
        bluetoothLeService.writeCmd(
                BleCommandEncoder.buildSchedulerReminders(487, schedulerBean));
    }


    /**
     * Query the schedule reminder
     */
    public void getScheduleReminder(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getScheduleReminder");
        ParsingStateManager.addSendCmdStateListener(
                486, sendCmdStateListener);
        bluetoothLeService.writeCmd(
                BleCommandEncoder.buildScheduleReminderQuery(486));

    }

    /**
     * School mode settings
     */
    public void setSchoolMode(SchoolBean schoolBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }

            return;
        }
        BleLog.info(TAG, "setSchoolMode（）" + schoolBean);
        // School mode sets under the literal 484 but is queried under the named
        // GET_SCHOOL_MODE_VALUE.
        ParsingStateManager.addSendCmdStateListener(484, sendCmdStateListener);
        bluetoothLeService.writeCmd(
                BleCommandEncoder.buildSchoolMode(484, schoolBean));
    }

    /**
     * Query the school mode
     */
    public void getSchoolMode(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getSchoolMode");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_SCHOOL_MODE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(
                BleCommandEncoder.buildSchoolModeQuery(WearProtos.SEWear.SEFunctionId.GET_SCHOOL_MODE_VALUE));

    }

    /**
     * Sleep pattern settings
     */
    public void setSleepMode(SleepModeBean sleepModeBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }

        BleLog.info(TAG, "setSleepMode() bean:" + sleepModeBean);
        // Sleep mode sets under the literal 490 and queries under GET_SLEEP_MODE_VALUE.
        ParsingStateManager.addSendCmdStateListener(
                490, sendCmdStateListener);
        bluetoothLeService.writeCmd(
                BleCommandEncoder.buildSleepMode(490, sleepModeBean));
    }

    /**
     * Query the sleep mode settings
     */
    public void getSleepMode(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getSleepMode");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_SLEEP_MODE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSleepModeQuery(WearProtos.SEWear.SEFunctionId.GET_SLEEP_MODE_VALUE));

    }

    /**
     * Medication settings
     */
    public void setMedicationReminder(CommonReminderBean commonReminderBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setMedicationReminder() bean：" + commonReminderBean);
        // Medication reminder: 224 to set, 223 to query. The same CommonReminderBean type also
        // feeds the sedentary, drink water, meals and hand-washing setters, each with its own
        // builder and id.
        ParsingStateManager.addSendCmdStateListener(224, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildMedicationReminder(224, commonReminderBean));
    }

    /**
     * Query the Drug Reminder settings
     */
    public void getMedicationReminder(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getMedicationReminder");
        ParsingStateManager.addSendCmdStateListener(223, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildMedicationReminderQuery(223));
    }


    /**
     * Long Break suggest to set
     */
    public void setSedentaryReminder(CommonReminderBean commonReminderBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setSedentaryReminder() bean:" + commonReminderBean);
        // Sedentary reminder: 218 to set, 217 to query.
        ParsingStateManager.addSendCmdStateListener(218, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSedentaryReminder(218, commonReminderBean));
    }

    /**
     * Query the Long-term Long Break suggestions
     */
    public void getSedentaryReminder(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getSedentaryReminder");
        ParsingStateManager.addSendCmdStateListener(217, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSedentaryReminderQuery(217));
    }

    /**
     * Query the simple settings
     */
    public void getSimpleSetting(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getSimpleSetting");
        // Summary query under GET_SIMPLE_SETTING_SUMMARY_VALUE with no payload.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_SIMPLE_SETTING_SUMMARY_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSimpleSettingQuery(WearProtos.SEWear.SEFunctionId.GET_SIMPLE_SETTING_SUMMARY_VALUE));
    }


    /**
     * Set drink water suggest
     */
    public void setDrinkWaterReminder(CommonReminderBean commonReminderBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setDrinkWaterReminder() bean：" + commonReminderBean);
        // Drink water reminder: 227 to set, 226 to query.
        ParsingStateManager.addSendCmdStateListener(227, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildDrinkWaterReminder(227, commonReminderBean));
    }

    /**
     * Check drink water suggest
     */
    public void getDrinkWaterReminder(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getDrinkWaterReminder");
        ParsingStateManager.addSendCmdStateListener(226, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildDrinkWaterReminderQuery(226));
    }

    /**
     * Set meals reminder
     */
    public void setHaveMealsWaterReminder(CommonReminderBean commonReminderBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setHaveMealsWaterReminder() bean：" + commonReminderBean);
        // Encodes with buildHaveMealsReminder under the literal 472; getHaveMealsReminder queries
        // under 471.
        ParsingStateManager.addSendCmdStateListener(472, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildHaveMealsReminder(472, commonReminderBean));
    }

    /**
     * Check meals suggest
     */
    public void getHaveMealsReminder(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {

            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getHaveMealsReminder");
        ParsingStateManager.addSendCmdStateListener(471, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildHaveMealsReminderQuery(471));
    }

    /**
     * Set a reminder to wash hands
     */
    public void setWashHandReminder(CommonReminderBean commonReminderBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setWashHandReminder() bean：" + commonReminderBean);
        // Hand-washing reminder: 475 to set, 474 to query.
        ParsingStateManager.addSendCmdStateListener(475, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWashHandReminder(475, commonReminderBean));
    }

    /**
     * Query to wash hands Tips
     */
    public void getWashHandReminder(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getWashHandReminder");
        ParsingStateManager.addSendCmdStateListener(474,
                sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWashHandReminderQuery(474));
    }

    /**
     * Device Settings VibrationIntensity
     *
     * @param intensity Intensity
     */
    public void setDeviceVibrationIntensity(int intensity, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }

            return;
        }
        BleLog.info(TAG, "setDeviceVibrationIntensity() mode:" + intensity);
        // intensity goes to the encoder unchecked under 233; the query uses 232.
        ParsingStateManager.addSendCmdStateListener(233, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildVibrationIntensity(233, intensity));
    }

    /**
     * Query the device vibration intensity
     */
    public void getDeviceVibrationIntensity(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }

            return;
        }
        BleLog.info(TAG, "getDeviceVibrationIntensity");
        ParsingStateManager.addSendCmdStateListener(232, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildVibrationIntensityQuery(232));
    }


    /**
     * Do not disturb mode settings
     *
     * @param timeBean Time
     */
    public void setDoNotDisturbMode(DoNotDisturbModeBean timeBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setDoNotDisturbMode() bean:" + timeBean);
        // Do-not-disturb uses 230 to set and 229 to query.
        ParsingStateManager.addSendCmdStateListener(230, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildDoNotDisturbMode(230, timeBean));
    }

    /**
     * Query MORE DO NOT DISTURB Settings
     */
    public void getDoNotDisturbMode(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }

        BleLog.info(TAG, "getDoNotDisturbMode");
        ParsingStateManager.addSendCmdStateListener(229, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildDoNotDisturbQuery(229));
    }

    /**
     * Settings power saving
     *
     * @param isOn power saving switch
     */
    public void setPowerSaving(boolean isOn, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setPowerSaving() isOn:" + isOn);
        // Power saving uses 236 to set and 235 to query.
        ParsingStateManager.addSendCmdStateListener(236, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildPowerSaving(236, isOn));
    }

    /**
     * Query the power saving
     */
    public void getPowerSaving(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getPowerSaving");
        ParsingStateManager.addSendCmdStateListener(235, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildPowerSavingQuery(235));
    }

    /**
     * Menstrual set
     */
    public void setPhysiologicalCycle(PhysiologicalCycleBean physiologicalCycleBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setPhysiologicalCycle() bean:" + physiologicalCycleBean);
        // Cycle settings use 245 to set and 244 to query.
        ParsingStateManager.addSendCmdStateListener(245, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildPhysiologicalCycle(245, physiologicalCycleBean));
    }

    /**
     * Menstrual to check
     */
    public void getPhysiologicalCycle(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getPhysiologicalCycle");
        ParsingStateManager.addSendCmdStateListener(244, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildPhysiologicalCycleQuery(244));
    }

    /**
     * The health of the monitor
     */
    public void setHeartRateMonitor(HeartRateMonitorBean heartRateMonitorBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setHeartRateMonitor()" + heartRateMonitorBean);
        // Heart rate monitor uses 215 to set and 214 to query.
        ParsingStateManager.addSendCmdStateListener(215, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildHeartRateMonitor(215, heartRateMonitorBean));
    }


    /**
     * Check the health of the monitor
     */
    public void getHeartRateMonitor(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {

            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }

            return;
        }
        BleLog.info(TAG, "getHeartRateMonitor");
        ParsingStateManager.addSendCmdStateListener(214, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildHeartRateMonitorQuery(214));
    }

    /**
     * Set the stock symbol order
     */
    public void setStockSymbolOrder(List<StockSymbolBean> bean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setStockSymbolOrder()");
        // The listener is keyed under SET_STOCK_LIST_VALUE while the command is built with the
        // literal 468, and this builder takes the list before the id.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_STOCK_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildStockSymbolList(bean, 468));
    }

    /**
     * Get the stock symbol list
     */
    public void getStockSymbolList(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {

            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getStockSymbolList");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_STOCK_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildStockSymbolListQuery(WearProtos.SEWear.SEFunctionId.GET_STOCK_LIST_VALUE));
    }

    /**
     * Delete the device of the stock symbol
     */
    public void deleteStockBySymbol(String stockSymbol, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }

            return;
        }
        BleLog.info(TAG, "deleteStockBySymbol() symbol:" + stockSymbol);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.DELETE_STOCK_VALUE, sendCmdStateListener);
        // The symbol string is sent as given, with no empty check.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildSymbol(WearProtos.SEWear.SEFunctionId.DELETE_STOCK_VALUE, stockSymbol));
    }

    /**
     * The application set the stock symbol data to the device
     */
    public void syncStockInfoList(List<StockInfoBean> bean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "syncStockInfoList()");
        // Keyed under SYNC_STOCK_INFO_LIST_VALUE; buildStockInfoList takes the list first and the
        // literal 466 second.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SYNC_STOCK_INFO_LIST_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildStockInfoList(bean, 466));
    }

    /**
     * The device incoming phone number reply
     */
    public void sendCallState(int mode, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }

            return;
        }
        BleLog.info(TAG, "sendCallState() state:" + mode);
        // mode is sent as given under the literal 180.
        ParsingStateManager.addSendCmdStateListener(180, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildCallState(180, mode));
    }

    /**
     * Send the weather pressure
     */
    public void sendPressureByWeather(float pressure, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "sendPressureByWeather() pressure:" + pressure);
        // pressure is a float passed unchanged to buildPressureWeather.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_PRESSURE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildPressureWeather(WearProtos.SEWear.SEFunctionId.SET_PRESSURE_VALUE, pressure));
    }

    /**
     * Send the daily weather forecast
     */
    public void sendWeatherDailyForecast(WeatherDayBean weatherDayBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "sendWeatherDailyForecast() bean:" + weatherDayBean);
        // Each call sends a single day bean under FORECAST_WEATHER_VALUE.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.FORECAST_WEATHER_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildForecastWeather(WearProtos.SEWear.SEFunctionId.FORECAST_WEATHER_VALUE, weatherDayBean));
    }

    /**
     * Send the hourly weather
     */
    public void sendWeatherPreHour(WeatherPerHourBean weatherPerHourBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "sendWeatherPreHour() bean:" + weatherPerHourBean);
        // Hourly data goes under HOURLY_WEATHER_VALUE, separate from the daily forecast id.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.HOURLY_WEATHER_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildHourlyWeather(WearProtos.SEWear.SEFunctionId.HOURLY_WEATHER_VALUE, weatherPerHourBean));
    }

    /**
     * Get the classic Bluetooth state
     */
    public void getClassicBluetoothState(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getClassicBluetoothState");
        // State query under GET_CLASSIC_BLUETOOTH_STATE_VALUE with no payload.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_CLASSIC_BLUETOOTH_STATE_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildClassicBluetoothStateQuery(WearProtos.SEWear.SEFunctionId.GET_CLASSIC_BLUETOOTH_STATE_VALUE));
    }

    /**
     * Sets the classic Bluetooth state under the literal 481, while the query above uses a named
     * id.
     */
    public void setClassicBluetoothState(ClassicBluetoothStateBean classicBluetoothStateBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setClassicBluetoothState");
        ParsingStateManager.addSendCmdStateListener(481, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildClassicBluetoothState(481, classicBluetoothStateBean));
    }

    /**
     * Query all dial theme
     */
    public void getWatchFaceList(WatchFaceListCallBack watchFaceListCallBack) {
        // Watch-face calls report an unbound service through timeOut, like the large-file call.
        if (bluetoothLeService == null) {
            if (watchFaceListCallBack != null) {
                watchFaceListCallBack.timeOut();
            }
            return;
        }
        BleLog.info(TAG, "getWatchFaceList");
        // Static slot, replaced on each call; the TIMEOUT handler below reads it when the timeout
        // fires.
        CallBackUtils.watchFaceListCallBack = watchFaceListCallBack;
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.GET_WATCH_FACE_LIST_VALUE, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                if (state == SendCmdState.TIMEOUT) {
                    if (CallBackUtils.watchFaceListCallBack != null) {
                        CallBackUtils.watchFaceListCallBack.timeOut();
                    }
                }

            }
        });
        // buildWatchFaceListQuery takes no id; only the listener key names
        // GET_WATCH_FACE_LIST_VALUE.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWatchFaceListQuery());
    }



    /**
     * Prepare a watch face file transfer
     */
    public void getDeviceWatchFace(String watch_face_id, int fileSize, boolean isReplace, final DeviceWatchFaceFileStatusListener deviceWatchFaceFileStatusListener) {
        if (bluetoothLeService == null) {
            if (deviceWatchFaceFileStatusListener != null) {
                deviceWatchFaceFileStatusListener.timeOut();
            }
            return;
        }

        BleLog.info(TAG, "getDeviceWatchFace() watch_face_id:" + watch_face_id + ",fileSize:" + fileSize + ",isReplace:" + isReplace);
        // Error-log hook with the label "DeviceWatchFace".
        if (bluetoothLeService.isErrorCallBack()) {
            CallBackUtils.errorLogCallBack.onResult("DeviceWatchFace");
        }
        CallBackUtils.deviceWatchFaceFileStatusListener = deviceWatchFaceFileStatusListener;
        // Same timeout-forwarding shape as getDeviceLargeFileState: states other than TIMEOUT are
        // ignored here.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.PREPARE_INSTALL_WATCH_FACE_VALUE, new ParsingStateManager.SendCmdStateListener() {
            @Override
            public void onState(SendCmdState state) {
                if (state == SendCmdState.TIMEOUT) {
                    if (CallBackUtils.deviceWatchFaceFileStatusListener != null) {
                        CallBackUtils.deviceWatchFaceFileStatusListener.timeOut();
                    }
                }

            }
        });
        // watch_face_id, fileSize and isReplace go to buildWatchFacePrepare unchecked; a negative
        // size is not rejected here.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWatchFacePrepare(watch_face_id, fileSize, isReplace));
    }

    /**
     * Delete watch ID
     *
     * @param id
     */
    public void deleteDeviceWatchFromId(String id, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "deleteDeviceWatchFromId() id:" + id);
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.REMOVE_WATCH_FACE_VALUE, sendCmdStateListener);
        // Removal uses buildWatchFaceId, while setDeviceWatchFromId uses buildWatchFaceIdAlt.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWatchFaceId(WearProtos.SEWear.SEFunctionId.REMOVE_WATCH_FACE_VALUE, id));
    }

    /**
     * Settings to dial
     *
     * @param id watch face id
     */
    public void setDeviceWatchFromId(String id, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setDeviceWatchFromId() id:" + id);

        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.SET_WATCH_FACE_VALUE, sendCmdStateListener);
        // Selecting a face uses buildWatchFaceIdAlt under SET_WATCH_FACE_VALUE.
        bluetoothLeService.writeCmd(BleCommandEncoder.buildWatchFaceIdAlt(WearProtos.SEWear.SEFunctionId.SET_WATCH_FACE_VALUE, id));
    }

    /**
     * Request the MTU
     */
    public void nativeMethodRequestMTU(int mtu) {
        // Forwards the MTU to the service with no listener, and does nothing while unbound; setMtu
        // below changes the encoder's config instead.
        if (bluetoothLeService != null) {
            bluetoothLeService.setMTU(mtu);
        }

    }


    /**
     * The scan callback goes straight to the service; while unbound nothing is scanned and the
     * callback is never called.
     */
    public void startScanDevice(ScanDeviceCallBack mCallBack) {
        if (bluetoothLeService != null) {
            BleLog.info(TAG, "startScanDevice");
            bluetoothLeService.scanDevice(mCallBack);
        }
    }

    /**
     * Stops the scan through the service's stopDevice; silent while unbound.
     */
    public void stopScanDevice() {
        if (bluetoothLeService != null) {
            BleLog.info(TAG, "stopScanDevice");
            bluetoothLeService.stopDevice();
        }
    }

    /**
     * Requires a bound service, a non-null type and non-null data; if any is missing the listener
     * gets onTimeout instead and nothing is sent. This overload sets resumable to true on every
     * call.
     */
    public void startUploadBigData(String businessType, byte[] data, UploadBigDataListener uploadBigDataListener) {
        if (bluetoothLeService != null && (businessType != null && data != null)) {
            BleLog.info(TAG, "startUploadBigData() type:" + businessType + ",bytesize:" + data.length);
            UploadDataManager.getInstance().resumable = true;
            // For the "lto" type cleanCmdList runs before the upload; other types leave the
            // command list as it is.
            if (businessType.equals("lto")) {
                bluetoothLeService.cleanCmdList();
            }
            if (bluetoothLeService.isErrorCallBack()) {
                CallBackUtils.errorLogCallBack.onResult("type" + businessType);
            }
            // Stored in a static CallBackUtils field before uploadBigData starts, so it is in
            // place when the upload begins; a later call replaces it.
            CallBackUtils.uploadBigDataListener = uploadBigDataListener;
            bluetoothLeService.uploadBigData(businessType, data);
        } else {
            if (uploadBigDataListener != null) {
                uploadBigDataListener.onTimeout();
            }
        }
    }

    /**
     * Same checks and order as the overload above, but resumable comes from the caller instead of
     * being forced to true, and the error-log label differs.
     */
    public void startUploadBigData(String businessType, byte[] data, boolean resumable, UploadBigDataListener uploadBigDataListener) {
        if (bluetoothLeService != null && (businessType != null && data != null)) {
            BleLog.info(TAG, "startUploadBigData() type:" + businessType + ",bytesize:" + data.length + ",resumable:" + resumable);
            UploadDataManager.getInstance().resumable = resumable;
            if (businessType.equals("lto")) {
                bluetoothLeService.cleanCmdList();
            }
            if (bluetoothLeService.isErrorCallBack()) {
                CallBackUtils.errorLogCallBack.onResult("type -->" + businessType);
            }

            CallBackUtils.uploadBigDataListener = uploadBigDataListener;
            bluetoothLeService.uploadBigData(businessType, data);
        } else {
            if (uploadBigDataListener != null) {
                uploadBigDataListener.onTimeout();
            }
        }
    }

    /**
     * Resume the theme upload from the given piece (1-based)
     *
     * @param piece piece number
     */
    public void nativeMethodBreakpointFromPiece(int piece) {
        // piece is 1-based and the service index 0-based: piece 3 sets index 2. The index is set
        // before startUploadThemePiece so the resumed upload begins there; piece 0 would set -1.
        if (bluetoothLeService != null) {
            BleLog.info(TAG, "breakpointFromPiece");
            bluetoothLeService.setThemeCurPiece(piece - 1);
            bluetoothLeService.startUploadThemePiece();
        }
    }

    /**
     * Set the command delay
     */
    public void setCmdDelayTime(int delay) {
        BleLog.info(TAG, "setCmdDelayTime -->" + delay);
        // Changes the static delay at once, for the running service too; a later init with an
        // explicit delay overwrites it, while overloads without one keep it.
        BluetoothService.writeDelay = delay;
    }

    /**
     * Build the custom dial effect bitmap
     */
    public void myCustomClockUtils(byte[] dialData, int backgroundColor, int textId, int width, Bitmap originBitmap, Bitmap overlayBitmap, EffectCallBack effectCallBack) {
        BleLog.info(TAG, "myCustomClockUtils");
        // Runs synchronously on the caller's thread with no service needed; the callback, if
        // given, receives the bitmap before this method returns.
        Bitmap bitmap = CustomClockDialNewUtils.createEffectBitmap(dialData, backgroundColor, textId, width, originBitmap, overlayBitmap);
        if (effectCallBack != null) {
            effectCallBack.onEffectBitmap(bitmap);
        }
    }

    /**
     * Build the custom dial text bitmap
     */
    public Bitmap newTextBitmap(Bitmap textBit, int backgroundColor, int x, int top) {
        BleLog.info(TAG, "newTextBitmap");
        // Returns the bitmap from createTextBitmap directly, with no callback and no service
        // needed.
        return CustomClockDialNewUtils.createTextBitmap(textBit, backgroundColor, x, top);
    }

    /**
     * Build the custom dial data
     */
    public void newCustomClockDialData(byte[] dialData, int backgroundColor, int textId, int width, Bitmap originBitmap, Bitmap overlayBitmap, DialDataCallBack dialDataCallBack, boolean isBelowTexture) {
        BleLog.info(TAG, "newCustomClockDialData");
        // isBelowTexture is the last parameter here but the first argument to createDialData; the
        // resulting bytes reach the callback synchronously.
        byte[] bytes = CustomClockDialNewUtils.createDialData(isBelowTexture, dialData, backgroundColor, textId, width, originBitmap, overlayBitmap);
        if (dialDataCallBack != null) {
            dialDataCallBack.onDialData(bytes);
        }
    }


    /**
     * @param mtu      MTU
     * @param maxValue maximum value
     * @param minValue minimum value
     */
    public void setMtu(int mtu, int maxValue, int minValue) {
        BleLog.info(TAG, "setMtu() mut:" + mtu + ",maxValue:" + maxValue + ",minValue:" + minValue);
        // The values go to BleCommandEncoder's static config; nothing is written to the device and
        // no service is needed.
        BleCommandEncoder.setBleMtuConfig(mtu, maxValue, minValue);
    }


    /**
     * Sync alexa instruction
     */
    public void syncAleaxInstruction(AleaxBean bean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        // bean.toString() is called explicitly, so a null bean throws NullPointerException before
        // anything is registered; the command uses the literal id 4353.
        BleLog.info(TAG, "syncAleaxInstruction:" + bean.toString());
        ParsingStateManager.addSendCmdStateListener(4353, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildAlexaInstruction(4353, bean));
    }

    /**
     * Sync device detection bluetooth name settings
     */
    public void sendBlueToothName(BluetoothNameSettingBean bean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "sendBlueToothName() bean:" + bean);
        // Sent under PHONE_SEND_BLUETOOTH_NAME_SETTING_VALUE; getBluetoothName queries under
        // PHONE_GET_BLUETOOTH_NAME_SETTING_VALUE.
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.PHONE_SEND_BLUETOOTH_NAME_SETTING_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildBluetoothNameSetting(WearProtos.SEWear.SEFunctionId.PHONE_SEND_BLUETOOTH_NAME_SETTING_VALUE, bean));
    }

    /**
     * Check bluetooth name settings
     */
    public void getBluetoothName(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getBluetoothName");
        ParsingStateManager.addSendCmdStateListener(WearProtos.SEWear.SEFunctionId.PHONE_GET_BLUETOOTH_NAME_SETTING_VALUE, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildBluetoothNameQuery(WearProtos.SEWear.SEFunctionId.PHONE_GET_BLUETOOTH_NAME_SETTING_VALUE));
    }

    /**
     * @return notification representing the SDK currently in the foreground service
     */
    public Notification getNotification() {
        // Null while unbound; otherwise the service's own notification.
        if (bluetoothLeService != null) {
            return bluetoothLeService.getNotification();
        }
        return null;
    }

    /**
     * Returns 0 while unbound.
     */
    public int getNotificationId() {
        if (bluetoothLeService != null) {
            return bluetoothLeService.getNotificationId();
        }
        return 0;
    }

    /**
     * Overlay screen switch
     */
    public void setOverlayScreen(boolean isOn, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setOverlayScreen() isOn:" + isOn);
        // Overlay screen uses 239 to set and 238 to query.
        ParsingStateManager.addSendCmdStateListener(239, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildOverlayScreen(239, isOn));
    }

    /**
     * Query the overlay screen switch
     */
    public void getOverlayScreen(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getOverlayScreen");
        ParsingStateManager.addSendCmdStateListener(238, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildOverlayScreenQuery(238));
    }

    /**
     * Screen display settings
     */
    public void setScreenDisplay(ScreenDisplayBean bean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setScreenDisplay() bean:" + bean);
        // Screen display uses 242 to set and 241 to query.
        ParsingStateManager.addSendCmdStateListener(242, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildScreenDisplay(242, bean));
    }

    /**
     * Query the screen display settings
     */
    public void getScreenDisplay(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getScreenDisplay");
        ParsingStateManager.addSendCmdStateListener(241, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildScreenDisplayQuery(241));
    }


    /**
     * ScreenSetting screen set
     */
    public void setScreenSetting(ScreenSettingBean screenSettingBean, ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "setScreenSetting() bean:" + screenSettingBean);
        // Screen setting uses 248 to set and 247 to query.
        ParsingStateManager.addSendCmdStateListener(248, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildScreenSetting(248, screenSettingBean));
    }

    /**
     * Check the screen setting
     */
    public void getScreenSetting(ParsingStateManager.SendCmdStateListener sendCmdStateListener) {
        if (bluetoothLeService == null) {
            if (sendCmdStateListener != null) {
                sendCmdStateListener.onState(SendCmdState.UNINITIALIZED);
            }
            return;
        }
        BleLog.info(TAG, "getScreenSetting");
        ParsingStateManager.addSendCmdStateListener(247, sendCmdStateListener);
        bluetoothLeService.writeCmd(BleCommandEncoder.buildScreenSettingQuery(247));
    }


}
