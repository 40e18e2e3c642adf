/*
 * Drives binding of a type-1 scale through LsBleManager and handles what the bound scale sends.
 * startBind stores the device, checks canBind and calls retryConnect; pairCallback answers
 * device-ID and pairing-confirm commands and finishes or fails the bind on the pair result, while
 * receiveCallback turns connection-state changes into progress, success or failure. Device-info
 * reports update the cached battery level and a display version, and after a 3-second quiet period
 * they queue a device-info update. Each weight reading is cached, ends the sync in
 * ScaleType1Manager and is posted on EventBus. The singleton's bleDevice, callback and keepBound
 * fields are shared by all these paths.
 */
package app.scale.bind;

import android.os.Handler;
import android.util.Log;

import app.log.AppLogger;
import app.common.CommonUtil;
import app.device6.StringUtils;
import app.device.connect.BleConnectManager;
import device.callback.IntResultCallback;
import device.callback.NamedIntCallback;
import app.ble.scan.DeviceHelper;
import scale.cache.ScaleCache;
import app.connect.ConnectManager;
import app.health.weight.task.DeviceDao;
import app.health.weight.task.UpdateDeviceInfoAction;
import app.device.scale.ScaleBindTask;
import app.model.weight.WeightingItem;
import com.hb.devices.bo.HbBleDevice;
import com.calrovia.ble.LsBleManager;
import com.calrovia.ble.PairCallback;
import com.calrovia.ble.ReceiveDataCallback;
import com.calrovia.ble.bean.LsDeviceInfo;
import com.calrovia.ble.bean.PairedConfirmInfo;
import com.calrovia.ble.bean.WeightData_A3;
import com.calrovia.ble.bean.constant.DeviceConnectState;
import com.calrovia.ble.bean.constant.DeviceRegisterState;
import com.calrovia.ble.bean.constant.OperationCommand;
import com.calrovia.ble.bean.constant.PairedConfirmState;
import scale.type1.ScaleType1ConnBind;
import scale.type1.ScaleType1Device;
import app.scale.model.WeightDataList;
import app.scale.model.WeightRecordWrapper;
import com.tencent.mmkv.MMKV;
import app.device.dial.AppHelper;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ScaleType1BindManager extends ScaleBindTask {
    public static ScaleType1BindManager instance;
    /**
     * Version shown for the scale, rebuilt from the software version on each device-info report;
     * empty until then or when that version is empty.
     */
    public String displayVersion = "";
    /**
     * When true, a successful connection only logs the device instead of saving bind info and
     * reporting success; startBind sets it from unBindFlag.
     */
    public boolean keepBound;
    /**
     * Pending 3-second timer started by onReceiveDeviceInfo; disposed and replaced on every new
     * report.
     */
    public Disposable timerDisposable;
    /**
     * Device being bound; startBind sets it even when its checks then fail, and canBind and both
     * callbacks read it.
     */
    public HbBleDevice bleDevice;
    public NamedIntCallback listener;

    /**
     * Created on first call and reused afterwards.
     */
    public static ScaleType1BindManager getInstance() {
        if (instance == null) {
            instance = new ScaleType1BindManager();
        }
        return instance;
    }

    public PairCallback pairCallback = new PairCallback() {
        @Override
        public void onDeviceOperationCommandUpdate(String s, OperationCommand operationCommand, Object o) {
            AppLogger.logTagInfo("【Scale】ScaleType1Bind", "onDeviceOperationCommandUpdate--->" + s, false);

            // The scale asks for an ID: it is registered as NORMAL_UNREGISTER, with the MAC minus
            // its colons as the ID.
            if (OperationCommand.CMD_DEVICE_ID == operationCommand) {
                DeviceRegisterState registerState = DeviceRegisterState.NORMAL_UNREGISTER;
                String deviceId = s.replace(":", "");
                LsBleManager.getInstance().registeringDeviceID(s, deviceId, registerState);
            } else if (OperationCommand.CMD_PAIRED_CONFIRM == operationCommand) {
                PairedConfirmInfo configInfo = new PairedConfirmInfo(PairedConfirmState.PAIRING_SUCCESS);
                configInfo.setUserNumber(1);
                LsBleManager.getInstance().inputOperationCommand(s, operationCommand, configInfo);
            }
        }

        @Override
        public void onPairResults(LsDeviceInfo info, int state) {
            AppLogger.logTagInfo("【Scale】ScaleType1Bind", "绑定--->" + state, false);
            // A state of 0 counts as success; startBind is called again with unBindFlag false, so
            // if canBind passes, keepBound is cleared and retryConnect runs again; bindDevice and
            // buildDeviceInfo follow either way.
            if (state == 0) {
                AppLogger.logTagInfo("【Scale】ScaleType1Bind", "绑定成功--->onPairResults" + state + "::", true);
                startBind(bleDevice, false, callback);
                bindDevice(bleDevice);
                ScaleType1ConnBind.getInstance().buildDeviceInfo(false);
            } else {
                AppLogger.logTagInfo("【Scale】ScaleType1Bind", "绑定失败--->onPairResults" + state, true);
                // Any non-zero state retries the connection and also reports failure.
                retryConnect();
                onBindFailed();
            }
        }

        @Override
        public void onUnbindResults(LsDeviceInfo info, int state) {
            super.onUnbindResults(info, state);
        }
    };
    public Handler handler2 = new Handler();
    /**
     * 接收数据
     */
    public ReceiveDataCallback receiveCallback = new ReceiveDataCallback() {
        @Override
        public void onDeviceConnectStateChange(DeviceConnectState state, String s) {
            super.onDeviceConnectStateChange(state, s);
            AppLogger.logTagInfo("【Scale】ScaleType1Bind", new StringBuilder(" connectDevice  onDeviceConnectStateChange ").append(state.toString())
                    .append(" s-").append(s).toString(), true);
            // While connecting, code 7001 goes both to ConnectManager's state and, when set, to
            // the bind callback.
            if (state == DeviceConnectState.CONNECTING) {
                ConnectManager manager = ConnectManager.getInstance();
                manager.changeState(7001, null);
                IntResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    // 连接中...
                    int result = 7001;
                    resultCallback.onResult(result);
                }
            } else if (state == DeviceConnectState.CONNECTED_FAILED || state == DeviceConnectState.DISCONNECTED || state == DeviceConnectState.UNKNOWN) {
                ScaleType1BindManager.this.onBindFailed();
            } else if (state == DeviceConnectState.CONNECTED_SUCCESS) {
                // Clears any work still pending on handler2 before handling the success.
                handler2.removeCallbacksAndMessages(null);
                // With keepBound set, the device and callback are left as they are and only
                // logged; otherwise the bind is saved, success is reported and the device is
                // bound.
                if (keepBound) {
                    HbBleDevice bleDevice1 = bleDevice;
                    IntResultCallback callback1 = callback;
                    bleDevice = bleDevice1;
                    callback = callback1;
                    DeviceHelper.logObject("【Scale】ScaleType1Bind去绑定的设备为---> ", bleDevice1, false);
                } else {
                    saveBindInfo(bleDevice);
                    onBindSuccess();
                    bindDevice(bleDevice);
                    ScaleType1ConnBind connBind = ScaleType1ConnBind.getInstance();
                    connBind.buildDeviceInfo(false);
                }
            }
        }

        @Override
        public void onReceiveDeviceInfo(LsDeviceInfo info) {
            super.onReceiveDeviceInfo(info);
            DeviceHelper.logObject("【Scale】ScaleType1Bind 更新设备信息 onReceiveDeviceInfo ", info.toString(), false);
            AppLogger.logInfo("【Scale】ScaleType1Bind更新设备信息成功++onReceiveDeviceInfo+---1> mac " + ScaleCache.getBindMac() + "  adress " + info.getMacAddress(), false);
            AppLogger.logTagInfo("【Scale】ScaleType1Bind", "体重秤onReceiveDeviceInfo绑定显示：绑定状态" + info.getPairStatus() + ":体重秤类型:" + info.getProtocolType() + ":注册状态:" + info.getRegisterStatus(), true);
            AppLogger.logInfo("【Scale】ScaleType1Bind设备信息更新 电量 " + info.getBattery(), false);
            // The battery level is stored as text in MMKV under the user prefix followed by
            // bind_device_battery.
            String varstr = "" + info.getBattery();
            MMKV instance = MMKV.defaultMMKV();
            StringBuilder append = new StringBuilder().append(ScaleCache.getUserPrefix());
            instance.putString(append.append("bind_device_battery").toString(), varstr);
            String varsv = info.getSoftwareVersion();
            boolean valid = StringUtils.isNotEmpty(varsv);
            String version;
            if (valid) {
                // The dot is escaped because split takes a regular expression.
                String[] arrysv = varsv.split("\\.");
                // 多于两段时取首段和末段作为显示版本号
                if (arrysv.length > 2) {
                    StringBuilder append8 = new StringBuilder().append(arrysv[0]).append(".");
                    int length = arrysv.length - 1;
                    version = append8.append(arrysv[length]).toString();
                } else {
                    version = varsv;
                }
                StringBuilder append11 = new StringBuilder().append(varsv);
                Log.e("【Scale】ScaleType1Bind", append11.append(" 更新体重秤设备信息版本号:").append(version).toString());
            } else {
                version = "";
            }
            displayVersion = version;
            // The firmware version is read now but used only when the timer fires.
            String varfv = info.getFirmwareVersion();
            int varddp = 0;
            // The numeric version is the display version with its dots removed, so 1.7 becomes 17
            // before StringUtils.toInt; it stays 0 when there is no software version.
            if (valid) {
                String varfvNum = ScaleType1BindManager.this.displayVersion.replace(".", "");
                varddp = StringUtils.toInt(varfvNum);
            }
            AppLogger.logInfo("【Scale】ScaleType1Bind更新体重秤设备信息成功 " + varddp + "::::" + varsv + ":::", false);
            String varsvNumberString = String.valueOf(varddp);
            // Any earlier timer is cancelled, so reports arriving within 3 seconds of each other
            // lead to one update that carries the last report's values.
            if (ScaleType1BindManager.this.timerDisposable != null) {
                AppLogger.logInfo(new StringBuilder().
                        append("【Scale】ScaleType1Bind更新设备信息成功-----isDisposed--").
                        append(ScaleType1BindManager.this.timerDisposable.isDisposed()).
                        toString(), false);
                ScaleType1BindManager.this.timerDisposable.dispose();
                ScaleType1BindManager.this.timerDisposable = null;
            }
            // Copied into an effectively final local so the anonymous Consumer can capture it.
            int finalVersion = varddp;
            ScaleType1BindManager.this.timerDisposable = Observable.timer(3000L, TimeUnit.MILLISECONDS).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            AppLogger.logInfo("【Scale】ScaleType1Bind更新设备信息成功++onReceiveDeviceInfo+-accept--3>", false);
                            DeviceDao instance2 = DeviceDao.getInstance();
                            String bindMac = ScaleCache.getBindMac();
                            int varfv2 = finalVersion;
                            // displayVersion is read when the timer fires, not when it started;
                            // the other values are captured from this report.
                            String currentVersion = ScaleType1BindManager.this.displayVersion;
                            String firmwareVersion = varfv;
                            // Given the numeric version as text, for example "17", or "0" with no
                            // software version, which it saves as the firmware version when it
                            // gets a result.
                            BindResultCallback bindResultCallback = new BindResultCallback(varsvNumberString);
                            UpdateDeviceInfoAction action2 = new UpdateDeviceInfoAction(instance2, bindMac, bindResultCallback,
                                    varfv2, currentVersion, firmwareVersion, "437");
                            CommonUtil.runAsyncFlow(DeviceDao.class, action2);
                        }
                    });
        }

        @Override
        public void onReceiveWeightData_A3(WeightData_A3 weightData_a3) {
            super.onReceiveWeightData_A3(weightData_a3);
            AppLogger.logTagInfo("【Scale】ScaleType1Bind", new StringBuilder(" 体重数据:onReceiveWeightData_A3 ").append(weightData_a3.toString()).append("").toString(), true);
            ScaleType1Manager manager = ScaleType1Manager.getInstance();
            // Records on the sync manager when this reading arrived.
            manager.startTime = System.currentTimeMillis();
            //体重分析结果保存到cache
            WeightDataList helper3 = manager.helper.storage;
            helper3.weightDataList.add(weightData_a3);
            AppHelper.saveScaleSyncCache(helper3);
            //同步结束
            ScaleType1Manager timer = ScaleType1Manager.getInstance();
            AppLogger.logTagInfo("ScaleType1SyncManagement", "同步成功", false);
            timer.finishSync();

            WeightRecordWrapper wrapper = new WeightRecordWrapper();
            WeightingItem bean2 = new WeightingItem();
            StringBuilder append2 = new StringBuilder().
                    append("").
                    append(weightData_a3.getUtc() * 1000L);
            bean2.date = append2.toString();
            bean2.weight = weightData_a3.getWeight();
            bean2.uid = ScaleCache.getLoginUserId();
            // The broadcast ID is reformatted by AppHelper.formatMacAddress; the name and type
            // come from the cached binding, not from the reading.
            bean2.d_mac = AppHelper.formatMacAddress(weightData_a3.getBroadcastId());
            bean2.d_name = ScaleCache.getBindName();
            bean2.d_type = ScaleCache.getBindType();
            bean2.resistivity = weightData_a3.getImpedance();
            wrapper.weightingItem = bean2;
            // Subscribers to WeightRecordWrapper on the default EventBus receive the reading.
            EventBus.getDefault().post(wrapper);
        }
    };

    public void startBind(HbBleDevice bleDevice, boolean unBindFlag, IntResultCallback callback) {
        this.bleDevice = bleDevice;
        // bleDevice is stored before canBind because canBind checks it; when the checks fail,
        // keepBound and callback keep their previous values.
        if (!canBind()) return;
        this.keepBound = unBindFlag;
        this.callback = callback;
        retryConnect();
    }

    public void disconnect(boolean notify) {
        try {
            LsBleManager manager = LsBleManager.getInstance();
            // Stops data reception and drops the connect-exception listener; onBindFailed runs
            // only when notify is true.
            manager.stopDataReceiveService();
            manager.unregisterConnectExceptionListener();

            if (notify) {
                onBindFailed();
            }
            AppLogger.logInfo("【Scale】ScaleType1Bind----断开--- 当前设备连接---并移除监听-----", false);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public boolean canBind() {
        // The checks run in this order, and the first that fails reports onBindFailed and returns
        // false: connectingFlag set, Bluetooth off, then no device.
        if (ScaleType1Device.getInstance().connectingFlag) {
            AppLogger.logError("【提示】设备正在升级...", true);
            onBindFailed();
            return false;
        } else if (!BleConnectManager.isBluetoothEnabled()) {
            AppLogger.logError("【提示】蓝牙没有打开", true);
            onBindFailed();
            return false;
        } else if (this.bleDevice == null) {
            AppLogger.logError("【提示】连接的设备为空", true);
            onBindFailed();
            return false;
        } else {
            return true;
        }
    }
}
