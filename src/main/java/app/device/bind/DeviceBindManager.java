/*
 * Drives binding of a BLE watch through the vendor SDK and reacts to the SDK's bind and
 * device-info callbacks. bind picks one of three bind commands from the current device's dial mode
 * and re-sends itself through a 10-second main-thread timeout. That repeats until the bind
 * callback reports success, failure or an auth prompt, or until three attempts have passed. On
 * success an asynchronous settings action takes over. Basic-info and function-table replies store
 * version, battery and capability data and push default sport-mode settings to IDoo devices. One
 * static main-thread handler holds both the retry timeout and the cancel notification, so clearing
 * it drops any pending retry, and every unbindAndNotify branch ends by deleting the local device
 * record.
 */
package app.device.bind;

import android.os.Handler;
import android.os.Looper;

import com.hb.devices.bo.FunctionTableBean;
import com.hb.devices.bo.HbBleDevice;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.DeviceSetCache;
import com.hb.devices.event.BatteryEvent;
import com.hb.devices.event.DeviceNeedAuthEvent;
import com.hb.devices.event.SyncFinishEvent;
import com.selrovik.idoo.cache.IDooCache;
import com.brirenia.common.bean.SelroVikType;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.business.multidevice.ICommonListener;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.protocol.model.ActivityDataCount;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BatteryInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfo;
import com.vallelia.ble.protocol.model.CanDownLangInfoV3;
import com.vallelia.ble.protocol.model.DeviceSummarySoftVersionInfo;
import com.vallelia.ble.protocol.model.FlashBinInfo;
import com.vallelia.ble.protocol.model.HIDInfo;
import com.vallelia.ble.protocol.model.LiveData;
import com.vallelia.ble.protocol.model.NoticeSwitchInfo;
import com.vallelia.ble.protocol.model.QuickSportMode;
import com.vallelia.ble.protocol.model.SNInfo;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SystemTime;

import app.common.CommonUtil;
import app.device6.StringUtils;
import app.device.setting.DeviceSettingManager;
import app.device.setting.DialManager;
import device.setup.PrioritySettingsAction;
import device.setup.ResetDeviceParamAction;
import app.device.bind.sport.SportModeReader;
import device.callback.IntResultCallback;
import device.callback.ResultCallback;
import app.activity.sync.DeviceInfoManager;
import app.device.enums.DialMode;
import app.device.enums.BindSource;
import device.watch.settings.WatchSettings;
import app.device.connect.BleConnectManager;
import app.device.connect.ConnectListener;
import app.sync.DeviceSyncManager;
import app.device.observer.ConnectManager;
import app.ble.scan.AutoReconnect;
import app.device.facade.ClockDialConfig;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 设备绑定：处理设备SDK的绑定回调及设备信息回调
 * </pre>
 */
public class DeviceBindManager implements ConnectListener {
    /**
     * Lazily filled by getInstance and set back to null by onFinished, so the next getInstance
     * call builds a fresh manager that registers itself with EventBus and the SDK again.
     */
    public static DeviceBindManager instance;
    /**
     * Number of bind commands sent since the last reset. bind checks it against 3, and cancelBind
     * and a first-time onSuccess set it back to 0.
     */
    public int retryCount = 0;
    /**
     * Receives 7002 when a bind is cancelled. cancelBind nulls it after that call, so each
     * callback hears about at most one cancel.
     */
    public IntResultCallback resultCallback;
    /**
     * Static and bound to the main looper, so bind timeouts and cancel notifications run on the UI
     * thread and are shared by every instance. removeCallbacksAndMessages(null) on it drops every
     * pending runnable, the bind timeout included.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Static, so it outlives any single manager. onFinished unregisters it but leaves it set, and
     * the next constructor registers the same object again.
     */
    public static GetDeviceInfoCallBack.ICallBack deviceInfoCallBack;//获取设备信息回调接口
    /**
     * Static, but onFinished nulls it. The next getBindCallBack then builds an object whose
     * onSuccess passes the new DeviceBindManager.this to BindCallback.
     */
    public static BindCallBack.ICallBack bindCallBack;//绑定回调接口

    /**
     * Returns the cached manager, constructing and registering one on first use or after
     * onFinished has cleared instance.
     */
    public static DeviceBindManager getInstance() {
        if (instance == null) {
            instance = new DeviceBindManager();
        }
        return instance;
    }

    /**
     * Unregisters before registering, so reconstruction after onFinished does not leave the SDK
     * holding duplicate listeners. The callbacks are static; the bind callback is rebuilt after onFinished.
     */
    public DeviceBindManager() {
        // EventBus throws if the same subscriber is registered twice, so the check keeps the
        // constructor from failing when this object is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        retryCount = 0;
        // getBindCallBack and getDeviceInfoCallBack create their static callbacks on first call,
        // so these two calls may be what builds them before the matching register calls run.
        BLEManager.unregisterBindCallBack(getBindCallBack());
        BLEManager.unregisterGetDeviceInfoCallBack(getDeviceInfoCallBack());
        BLEManager.registerBindCallBack(getBindCallBack());
        BLEManager.registerGetDeviceInfoCallBack(getDeviceInfoCallBack());
    }

    /**
     * 取消绑定
     */
    public final void cancelBind(boolean isSendNotify) {
        // Dropping every pending runnable first stops a queued bind timeout from sending another
        // bind command after the cancel.
        handler.removeCallbacksAndMessages(null);
        retryCount = 0;
        // Passing false to onBluetoothStateChanged here, where deleteLocalDevice passes its
        // sendNotify flag and the not-logged-in paths pass true.
        DeviceConnector.getInstance().onBluetoothStateChanged(false);
        // Posted instead of run inline, so the result callback and connect-state notice always
        // arrive on the main thread, after the current callback has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.onResult(7002);//取消绑定
                }
                // isSendNotify is false only on the paths that go on to call onForceResetRequired.
                // There the connect-state listeners are not told 7002, and only resultCallback is.
                if (isSendNotify) {
                    ConnectManager.getInstance().notifyConnectState(7002, null);
                }
                resultCallback = null;
            }
        });
    }

    /**
     * Reports a connect failure by fully unbinding the device and notifying connect-state
     * listeners (sendNotify is true).
     */
    @Override
    public void reportFailure(final String mac, final device.callback.NamedIntCallback callback) {
        unbindAndNotify(mac, true, callback);

    }

    /**
     * Sends a forced unbind for one address only when DialManager reports the SDK initialized, and
     * otherwise does nothing. Unlike unbindAndNotify, it leaves the local record alone.
     */
    public void forceUnbind(String mac) {
        if(DialManager.getInstance().sdkInitialized){
            BLEManager.forceUnbind(mac);
        }
    }

    /**
     * Tears the manager down: pending timeouts, the EventBus subscription and both SDK callbacks
     * are released. Clearing instance makes the next getInstance build and register a new manager.
     */
    @Override
    public void onFinished() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        BLEManager.unregisterBindCallBack(getBindCallBack());
        BLEManager.unregisterGetDeviceInfoCallBack(getDeviceInfoCallBack());
        bindCallBack = null;
        instance = null;
    }

    //region ---------------------------------------------------------———————SDK 回调部分——————------------------------------------------------

    //region -----------------------------------------   绑定回调相关部分  ----------------------------------------------

    public final BindCallBack.ICallBack getBindCallBack() {
        if (bindCallBack == null) {
            bindCallBack = new BindCallBack.ICallBack() {
                @Override
                public void onCancel() {
                    DialManager.logInfo("设备绑定 ---onCancel");
                    cancelBind(true);
                }

                @Override
                public void onFailed(BindCallBack.BindFailedError bindFailedError) {
                    DialManager.logObject("设备 绑定 ---onFailed---> ", bindFailedError);
                    //上报绑定失败事件
                    BleConnectManager.reportPageEvent(bindFailedError.name());
                    //设备已在绑定状态中，无需再次发绑定指令
                    if (bindFailedError == BindCallBack.BindFailedError.ERROR_DEVICE_ALREADY_IN_BIND_STATE) {
                        cancelBind(false);
                        DeviceConnector.getInstance().onForceResetRequired(BindSource.SOURCE_BIND);
                    } else {
                        cancelBind(true);
                    }
                }

                @Override//IDO 设备需要授权码绑定
                public void onNeedAuth() {
                    DialManager.logInfo("【提示】设备绑定onNeedAuth ---需要随机码授权，通知弹框----");
                    //取消绑定超时
                    handler.removeCallbacksAndMessages(null);
                    DeviceNeedAuthEvent needAuthEvent = new DeviceNeedAuthEvent();
                    // The event carries the device being bound at this moment, which subscribers
                    // use to show the code prompt.
                    needAuthEvent.device = DeviceConnector.currentDevice;
                    BleConnectManager connectManager = DeviceConnector.getInstance();
                    EventBus.getDefault().post(needAuthEvent);
                    AutoReconnect.cancelReconnect();
                    BleConnectManager.mainHandler.removeCallbacksAndMessages(null);
                    connectManager.callback = null;
                }

                @Override
                public void onReject() {
                    DialManager.logInfo("设备绑定 ---onReject");
                    cancelBind(true);
                }

                @Override
                public void onSuccess() {
                    if (DeviceCache.isBinded() && DeviceCache.getBindMac().equalsIgnoreCase(DeviceConnector.currentDevice.deviceAddress)) {
                        handler.removeCallbacksAndMessages(null);
                        DialManager.logDebug("【提示】已经绑定过此设备了，无需重复绑定");
                    } else {
                        DialManager.logObject("设备绑定 ---成功---> ", DeviceConnector.currentDevice);
                        //绑定成功后初始化配置参数
                        HbBleDevice device = DeviceConnector.currentDevice;
                        handler.removeCallbacksAndMessages(null);
                        // Reset so a later bind of another device starts counting from zero.
                        retryCount = 0;
                        DeviceSettingManager.getInstance().stopAllTasks();
                        // Raises the flag before the device is saved and the settings action runs,
                        // so that work sees that device parameters need rewriting.
                        DeviceSetCache.setIsNeedModifyDeviceParam(true);
                        DeviceConnector.getInstance().saveBindDevice(device);
                        // BindCallback gets this manager and the just-saved device.
                        // PrioritySettingsAction then runs off the main thread through
                        // CommonUtil.runAsync, so the SDK callback returns without waiting for the
                        // settings writes.
                        BindCallback bindCallback = new BindCallback(DeviceBindManager.this, device);
                        CommonUtil.runAsync(new PrioritySettingsAction(bindCallback));
                    }
                }
            };
        }
        return bindCallBack;
    }

    //endregion

    // region ---------------------------------------------  获取设备信息回调相关部分  ---------------------------------------

    /**
     * 请求设备基本信息
     */
    public void requestBasicInfo() {
        if (BLEManager.isConnected()) {
            BLEManager.getBasicInfo();
            DialManager.logInfo("获取---设备信息---");
        }
    }

    /**
     * Builds the static device-info listener once. Most of its handlers only log the reply;
     * onGetBasicInfo, onGetMacAddress and onGetFunctionTable act on it.
     */
    public final GetDeviceInfoCallBack.ICallBack getDeviceInfoCallBack() {
        if (deviceInfoCallBack == null) {
            deviceInfoCallBack = new GetDeviceInfoCallBack.ICallBack() {

                @Override
                public void onGetActivityCount(ActivityDataCount activityDataCount) {
                    DialManager.logObject("获取设备 onGetActivityCount 成功----->", activityDataCount);
                }

                @Override
                public void onGetBasicInfo(BasicInfo basicInfo) {
                    if (BleConnectManager.isOnCaptureScreen()) {
                        return;
                    }
                    //未登录时主动断开连接
                    if (!DeviceCache.isLogin()) {
                        DialManager.logDebug("【提示】用户还未登录，主动去断开设备！");
                        DeviceConnector.getInstance().onBluetoothStateChanged(true);
                        return;
                    }
                    if (basicInfo != null) {
                        DialManager.logObject(DeviceCache.getBindMac() + " ---获取 BasicInfo 成功---> ", basicInfo);
                        if (DeviceConnector.currentDevice != null && DeviceCache.getBindMac().equalsIgnoreCase(DeviceConnector.currentDevice.deviceAddress)) {
                            //固件版本需要处理
                            DeviceCache.saveBindDeviceId(String.valueOf(basicInfo.deivceId));
                            int firmwareVersion = basicInfo.firmwareVersion;
                            int subversion = basicInfo.subversion;
                            // Non-IDoo devices pack major and minor into one number:
                            // firmwareVersion 1 and subversion 38 give 1*100+38 = 138. IDoo
                            // devices use firmwareVersion alone.
                            final int version = !SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType())
                                    ? (firmwareVersion * 100) + subversion : firmwareVersion;
                            DeviceCache.saveBindDeviceVersion(String.valueOf(version));
                            DeviceInfoManager.getInstance().updateDeviceInfo(DeviceCache.getBindMac(), version, String.valueOf(version)
                                    , "", String.valueOf(basicInfo.deivceId), new ResultCallback() {
                                        @Override
                                        public void onResult(Object o) {
                                            Boolean isOk = (Boolean) o;
                                            DeviceCache.saveBindDeviceVersion(String.valueOf(version));
                                            // Lazily creates the shared dial config, so the
                                            // sport-mode (old firmware) flag is always set on a non-null
                                            // instance.
                                            if (ClockDialConfig.instance == null) {
                                                ClockDialConfig.instance = new ClockDialConfig();
                                            }
                                            WatchSettings config = ClockDialConfig.instance;
                                            //固件版本低于138时标记为旧固件
                                            if (StringUtils.toInt(DeviceCache.getBindDeviceVersion()) >= 138) {
                                                config.sportModeEnabled = false;
                                            } else {
                                                config.sportModeEnabled = true;
                                            }
                                        }
                                    });
                            // The battery level is taken from the basic-info reply and broadcast,
                            // but only on the bound-device path above.
                            BatteryEvent batteryEvent=new BatteryEvent();
                            batteryEvent.energe = basicInfo.energe;
                            EventBus.getDefault().post(batteryEvent);

                        }
                    }
                }

                @Override
                public void onGetBatteryInfo(BatteryInfo batteryInfo) {
                    DialManager.logObject("获取设备 onGetBatteryInfo 成功----->", batteryInfo);
                }

                @Override
                public void onGetNoticeCenterSwitchStatus(NoticeSwitchInfo noticeSwitchInfo) {
                    DialManager.logObject("获取设备 onGetNoticeCenterSwitchStatus 成功----->", noticeSwitchInfo);
                }

                @Override
                public void onGetDeviceSummarySoftVersionInfo(DeviceSummarySoftVersionInfo deviceSummarySoftVersionInfo) {
                    DialManager.logObject("获取设备 onGetDeviceSummarySoftVersionInfo 成功----->", deviceSummarySoftVersionInfo);
                }

                @Override
                public void onGetMacAddress(String s) {
                    DialManager.logInfo("获取设备 onGetMacAddress 成功----->" + s);
                    if (BleConnectManager.isOnCaptureScreen()) {
                        return;
                    }
                    //未登录时主动断开连接
                    if (!DeviceCache.isLogin()) {
                        DialManager.logDebug("【提示】用户还未登录，主动去断开设备！");
                        DeviceConnector.getInstance().onBluetoothStateChanged(true);
                        return;
                    }
                    //设备已经绑定，期间连接失败
                    if (ConnectCache.isBinded() && ConnectCache.isConnectFail() && !DeviceConnector.needBind && DeviceConnector.currentDevice != null
                            && DeviceCache.getBindMac().equalsIgnoreCase(DeviceConnector.currentDevice.deviceAddress)) {
                        DialManager.logDebug("【提示】此设备已经绑定但未连接，但此刻认为已经连接成功了");
                        DeviceConnector.getInstance().onConnectSuccess();
                    }
                }

                @Override
                public void onGetFunctionTable(SupportFunctionInfo supportFunctionInfo) {
                    DialManager.logObject(DeviceCache.getBindMac() + " ---获取设备onGetFunctionTable成功--->", supportFunctionInfo);
                    if (supportFunctionInfo == null) {
                        return;
                    }
                    if (BleConnectManager.isOnCaptureScreen()) {
                        return;
                    }
                    if (DeviceConnector.currentDevice != null && StringUtils.isNotEmpty(DeviceConnector.currentDevice.deviceAddress)) {
                        //保存设备功能列表
                        FunctionTableBean functionTableBean = new FunctionTableBean();
                        functionTableBean.isSupportV3 = supportFunctionInfo.ex_table_main8_v3_sync_activity;
                        functionTableBean.isGps = supportFunctionInfo.ex_gps;
                        functionTableBean.walk_reminder = supportFunctionInfo.walk_reminder;
                        functionTableBean.ex_table_main8_v3_sync_alarm = supportFunctionInfo.ex_table_main8_v3_sync_alarm;
                        functionTableBean.ex_table_main10_v3_notify_msg = supportFunctionInfo.ex_table_main10_v3_notify_msg;
                        functionTableBean.ex_table_main10_set_phone_voice = supportFunctionInfo.ex_table_main10_set_phone_voice;
                        DialManager.logObject("设备功能列表FunctionTable详细---> ", functionTableBean);
                        //保存IDOO设备功能信息
                        if (DeviceCache.getBindMac().equalsIgnoreCase(DeviceConnector.currentDevice.deviceAddress)) {
                            IDooCache.saveBindFunctionTable(functionTableBean);
                        } else {
                            IDooCache.saveBindFunctionTable(DeviceConnector.currentDevice.deviceAddress, functionTableBean);
                        }
                        //region   初始化配置
                        //IDOO系列设置运动模式开通及排序
                        if (SelroVikType.isIDooDevice(DeviceConnector.currentDevice.deviceType)) {
                            // Each entry is a device sport type as a decimal string; it is parsed
                            // to an int when the sort items are built below. The default for a
                            // device with sorting support depends on GPS, then on sport_show_num.
                            List<String> currentSelectedSportModes = new LinkedList<>();
                            // Devices with sorting support get an ordered list written with
                            // setSportModeSortInfo. The rest get a set of enabled quick-sport
                            // flags from the else branch.
                            if (supportFunctionInfo.sport_mode_sort) {//设备可以设置排序
                                if (supportFunctionInfo.ex_gps) {//支持内置GPS
                                    // With built-in GPS the same fixed eight-entry order is
                                    // written, whatever sport_show_num says.
                                    String[] strNum = new String[]{"48", "49", "52", "50", "51", "75", "54", "55"};
                                    for (int i = 0; i < strNum.length; i++) {
                                        currentSelectedSportModes.add(strNum[i]);
                                    }
                                } else {//不支持内置GPS
                                    // Without GPS the list is built for the number of slots the
                                    // device reports. Cases 3 and 6 fill exactly that many
                                    // entries, 7 fills seven in one of two orders, and any other
                                    // count falls to the three-entry default.
                                    switch (supportFunctionInfo.sport_show_num) {
                                        case 8:
                                            if (supportFunctionInfo.outdoor_run) {//设备支持室外跑
                                                // A device showing 8 sports with outdoor-run support
                                                // gets only these three entries, not eight.
                                                String[] strNum = new String[]{"48", "52", "50",};
                                                for (int i = 0; i < strNum.length; i++) {
                                                    currentSelectedSportModes.add(strNum[i]);
                                                }
                                            } else {
                                                String[] strNum = new String[]{"2", "1", "3", "4", "6", "12", "10", "18"};
                                                for (int i = 0; i < strNum.length; i++) {
                                                    currentSelectedSportModes.add(strNum[i]);
                                                }
                                            }
                                            break;
                                        case 3:
                                            currentSelectedSportModes = new LinkedList<>();
                                            // "0" fills a slot the device cannot show, which keeps
                                            // the list length equal to the case. The run fallback
                                            // tests sport_type0_run.
                                            currentSelectedSportModes.add((supportFunctionInfo.outdoor_run) ? ("48") : (supportFunctionInfo.sport_type0_run ? "2" : "0"));//跑步
                                            currentSelectedSportModes.add((supportFunctionInfo.outdoor_walk) ? ("52") : (supportFunctionInfo.sport_type0_walk ? "1" : "0"));//步行
                                            currentSelectedSportModes.add((supportFunctionInfo.outdoor_cycle) ? ("50") : (supportFunctionInfo.sport_type0_by_bike ? "3" : "0"));//骑车
                                            break;
                                        case 6:
                                            // Starts from the same run, walk and cycle slots as
                                            // case 3, then adds pool swim, open-water swim and
                                            // elliptical, each written as "0" when unsupported.
                                            currentSelectedSportModes = new LinkedList<>();
                                            currentSelectedSportModes.add((supportFunctionInfo.outdoor_run) ? ("48") : (supportFunctionInfo.sport_type0_run ? "2" : "0"));//跑步
                                            currentSelectedSportModes.add((supportFunctionInfo.outdoor_walk) ? ("52") : (supportFunctionInfo.sport_type0_walk ? "1" : "0"));//步行
                                            currentSelectedSportModes.add((supportFunctionInfo.outdoor_cycle) ? ("50") : (supportFunctionInfo.sport_type0_by_bike ? "3" : "0"));//骑车
                                            currentSelectedSportModes.add((supportFunctionInfo.pool_swim) ? ("54") : ("0"));//泳池游泳
                                            currentSelectedSportModes.add((supportFunctionInfo.open_water_swim) ? ("55") : ("0"));//开放水域游泳
                                            currentSelectedSportModes.add((supportFunctionInfo.elliptical) ? ("56") : ("0"));//椭圆机
                                            break;
                                        case 7:
                                            // With pool swimming the order leads with cycling and
                                            // pool swim ("54" written unconditionally). Without it
                                            // the order alternates outdoor and indoor variants of
                                            // run, cycle and walk.
                                            if (supportFunctionInfo.pool_swim) {//泳池游泳
                                                currentSelectedSportModes = new LinkedList<>();
                                                currentSelectedSportModes.add((supportFunctionInfo.outdoor_cycle) ? ("50") : (supportFunctionInfo.sport_type0_by_bike ? "3" : "0"));//骑车
                                                currentSelectedSportModes.add("54");
                                                currentSelectedSportModes.add((supportFunctionInfo.outdoor_walk) ? ("52") : (supportFunctionInfo.sport_type0_walk ? "1" : "0"));//步行
                                                currentSelectedSportModes.add((supportFunctionInfo.outdoor_run) ? ("48") : (supportFunctionInfo.sport_type0_run ? "2" : "0"));//跑步
                                                currentSelectedSportModes.add((supportFunctionInfo.sport_type0_on_foot) ? ("4") : ("0"));//徒步
                                                currentSelectedSportModes.add((supportFunctionInfo.indoor_run) ? ("49") : ("0"));//室内跑步
                                                currentSelectedSportModes.add((supportFunctionInfo.indoor_walk) ? ("53") : ("0"));//室内步行
                                            } else {
                                                currentSelectedSportModes = new LinkedList<>();
                                                currentSelectedSportModes.add((supportFunctionInfo.outdoor_run) ? ("48") : (supportFunctionInfo.sport_type0_run ? "2" : "0"));//跑步
                                                currentSelectedSportModes.add((supportFunctionInfo.indoor_run) ? ("49") : ("0"));//室内跑步
                                                currentSelectedSportModes.add((supportFunctionInfo.outdoor_cycle) ? ("50") : (supportFunctionInfo.sport_type0_by_bike ? "3" : "0"));//骑车
                                                currentSelectedSportModes.add((supportFunctionInfo.indoor_cycle) ? ("51") : ("0"));//室内骑车
                                                currentSelectedSportModes.add((supportFunctionInfo.outdoor_walk) ? ("52") : (supportFunctionInfo.sport_type0_walk ? "1" : "0"));//步行
                                                currentSelectedSportModes.add((supportFunctionInfo.sport_type0_on_foot) ? ("4") : ("0"));//徒步
                                                currentSelectedSportModes.add((supportFunctionInfo.sport_type0_other) ? ("8") : ("0"));//自定义运动
                                            }
                                            break;
                                        // Any slot count not matched above, 0 included, gets the
                                        // same three entries as case 3.
                                        default:
                                            currentSelectedSportModes = new LinkedList<>();
                                            currentSelectedSportModes.add((supportFunctionInfo.outdoor_run) ? ("48") : (supportFunctionInfo.sport_type0_run ? "2" : "0"));//跑步
                                            currentSelectedSportModes.add((supportFunctionInfo.outdoor_walk) ? ("52") : (supportFunctionInfo.sport_type0_walk ? "1" : "0"));//步行
                                            currentSelectedSportModes.add((supportFunctionInfo.outdoor_cycle) ? ("50") : (supportFunctionInfo.sport_type0_by_bike ? "3" : "0"));//骑车
                                            break;
                                    }
                                }
                                DialManager.logObject("设置运动模式排序，设置前的值为---> ", currentSelectedSportModes);
                                //保存设置运动模式排序信息到设备
                                SportModeSort modeSort = new SportModeSort();
                                // The array is sized from the list, so an empty list would write
                                // an empty sort.
                                SportModeSort.SportModeSortItem[] modeSortItem = new SportModeSort.SportModeSortItem[currentSelectedSportModes.size()];
                                for (int i = 0; i < currentSelectedSportModes.size(); i++) {
                                    SportModeSort.SportModeSortItem item = new SportModeSort.SportModeSortItem();
                                    // Positions are 1-based. For the GPS list, item 1 has type 48,
                                    // item 2 type 49, and so on up to item 8 with type 55.
                                    item.index = i + 1;
                                    // "0" placeholders are parsed to type 0 and written like any
                                    // other entry, so every slot position is sent.
                                    item.type = StringUtils.parseInt(currentSelectedSportModes.get(i));
                                    modeSortItem[i] = item;
                                }
                                modeSort.items = modeSortItem;
                                // Reads the settings back right after writing them, so the cached
                                // sport modes match what was just sent.
                                BLEManager.setSportModeSortInfo(modeSort);
                                SportModeReader.read();
                                DialManager.logObject("设置运动模式排序，设置后的值---> ", modeSort);
                            } else {//设备不支持运动排序，能设置快捷运动
                                QuickSportMode quickSportMode = new QuickSportMode();
                                // Walk, run and cycling are always on. Every other flag is first
                                // cleared, so only the capability branches below can switch more
                                // on.
                                quickSportMode.sport_type0_walk = true;
                                quickSportMode.sport_type0_run = true;
                                quickSportMode.sport_type0_by_bike = true;//骑车
                                //默认值
                                quickSportMode.sport_type0_on_foot = false;
                                quickSportMode.sport_type0_swim = false;
                                quickSportMode.sport_type0_mountain_climbing = false;
                                quickSportMode.sport_type0_badminton = false;
                                quickSportMode.sport_type0_other = false;
                                quickSportMode.sport_type1_fitness = false;
                                quickSportMode.sport_type1_spinning = false;
                                quickSportMode.sport_type1_ellipsoid = false;
                                quickSportMode.sport_type1_treadmill = false;
                                quickSportMode.sport_type1_sit_up = false;
                                quickSportMode.sport_type1_push_up = false;
                                quickSportMode.sport_type1_dumbbell = false;
                                quickSportMode.sport_type1_weightlifting = false;
                                quickSportMode.sport_type2_bodybuilding_exercise = false;
                                quickSportMode.sport_type2_yoga = false;
                                quickSportMode.sport_type2_rope_skipping = false;
                                quickSportMode.sport_type2_table_tennis = false;
                                quickSportMode.sport_type2_basketball = false;
                                quickSportMode.sport_type2_footballl = false;
                                quickSportMode.sport_type2_volleyball = false;
                                quickSportMode.sport_type2_tennis = false;
                                quickSportMode.sport_type3_golf = false;
                                quickSportMode.sport_type3_baseball = false;
                                quickSportMode.sport_type3_skiing = false;
                                quickSportMode.sport_type3_roller_skating = false;
                                quickSportMode.sport_type3_dance = false;
                                // GPS devices also enable hiking, climbing, badminton, fitness and
                                // spinning, so eight quick sports in total.
                                if (supportFunctionInfo.ex_gps) {
                                    quickSportMode.sport_type0_on_foot = true;//徒步
                                    quickSportMode.sport_type0_mountain_climbing = true;//登山
                                    quickSportMode.sport_type0_badminton = true;//羽毛球
                                    quickSportMode.sport_type1_fitness = true;//健身
                                    quickSportMode.sport_type1_spinning = true;//单车
                                } else {
                                    // Without GPS, an 8-slot device gets five extras for eight in
                                    // all, a 4-slot device gets fitness for four, and any other
                                    // count keeps only the three base sports.
                                    switch (supportFunctionInfo.sport_show_num) {
                                        case 8:
                                            quickSportMode.sport_type0_on_foot = true;//徒步
                                            quickSportMode.sport_type1_treadmill = true;//跑步机
                                            quickSportMode.sport_type1_fitness = true;//健身
                                            quickSportMode.sport_type3_baseball = true;//棒球
                                            quickSportMode.sport_type0_badminton = true;//羽毛球
                                            break;
                                        case 4:
                                            quickSportMode.sport_type1_fitness = true;//健身
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // As in the sort branch, the new quick-sport set is read back at
                                // once through SportModeReader.
                                BLEManager.setQuickSportMode(quickSportMode);
                                SportModeReader.read();
                                DialManager.logObject("设置运动快捷方式---> ", quickSportMode);
                            }
                        }
                    }
                }

                @Override
                public void onGetHIDInfo(HIDInfo hidInfo) {
                    DialManager.logObject("获取设备 onGetHIDInfo 成功----->", hidInfo);
                }

                @Override
                public void onGetLiveData(LiveData liveData) {
                    DialManager.logObject("获取设备 onGetLiveData 成功----->", liveData);
                }

                @Override
                public void onGetTime(SystemTime systemTime) {
                    DialManager.logObject("获取设备 onGetTime 成功----->", systemTime);
                }

                @Override
                public void onGetSNInfo(SNInfo snInfo) {
                    DialManager.logObject("获取设备 onGetSNInfo 成功----->", snInfo);
                }

                @Override
                public void onGetCanDownloadLangInfo(CanDownLangInfo canDownLangInfo) {
                }

                @Override
                public void onGetCanDownloadLangInfoV3(CanDownLangInfoV3 canDownLangInfoV3) {
                }

                @Override
                public void onGetFlashBinInfo(FlashBinInfo flashBinInfo) {
                }
            };
        }
        return deviceInfoCallBack;
    }

    /**
     * 请求设备功能列表
     */
    public void requestFunctionTables() {
        if (BLEManager.isConnected()) {
            BLEManager.getFunctionTables();
            DialManager.logInfo("获取---设备功能列表----");
        }
    }

    //endregion

    //region  ---------------------------------------------签权，绑定，无需重试的接口绑定 部分  ---------------------------------------

    /**
     * 发送绑定指令，超时后重试，最多3次
     */
    public final void bind() {
        DialManager.logInfo("设备【绑定】，当前次数: " + this.retryCount);
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialManager.logDebug("设备绑定---超时....");
                bind();
            }
        }, 10000L);
        // After three attempts the retry loop stops through cancelBind, which also clears the
        // pending timeout posted just above. bind then returns before the increment, so retryCount
        // stays at the 0 set by cancelBind.
        if (this.retryCount >= 3) {
            cancelBind(true);
            return;
        } else {
            // Assumes DeviceConnector.currentDevice is non-null, since its code is read next
            // without a check.
            boolean isBind = BLEManager.isBind();
            DialManager.logInfo("设备【绑定 】，是否已经绑定: " + isBind);
            HbBleDevice device = DeviceConnector.currentDevice;
            String code = device.code;
            // When the SDK already reports a bind, an IDoo device is force-unbound first and then
            // gets a new bind command below. An EW1, EW3 or EW4 device instead ends the bind and
            // asks for a forced reset.
            if (isBind) {
                if (SelroVikType.isIDooDevice(device.deviceType)) {
                    forceUnbind(DeviceConnector.currentDevice.deviceAddress);
                }
                if (SelroVikType.isEW1Device(DeviceConnector.currentDevice.deviceType) || SelroVikType.isEW3Device(DeviceConnector.currentDevice.deviceType)
                        || SelroVikType.isEW4Device(DeviceConnector.currentDevice.deviceType)) {
                    cancelBind(false);
                    DeviceConnector.getInstance().onForceResetRequired(BindSource.SOURCE_BIND);
                    return;
                }
            }
            // Code mode needs a code of exactly six characters, each parsed to one digit: "305127"
            // gives {3,0,5,1,2,7}. A code-mode device with any other code length fails the
            // RANDOM_MODE test too and falls through to bindWithNoRetry.
            if (DeviceConnector.currentDevice.getModeEnum() == DialMode.CODE_MODE && StringUtils.isNotEmpty(code) && code.length() == 6) {
                int[] qrCode = {StringUtils.parseInt(code.substring(0, 1)), StringUtils.parseInt(code.substring(1, 2)), StringUtils.parseInt(code.substring(2, 3)),
                        StringUtils.parseInt(code.substring(3, 4)), StringUtils.parseInt(code.substring(4, 5)), StringUtils.parseInt(code.substring(5, 6))};
                BLEManager.bindWithQRCode(qrCode);
                DialManager.logObject("设备【扫码绑定】---> ", qrCode);
            } else if (DeviceConnector.currentDevice.getModeEnum() == DialMode.RANDOM_MODE) {
                if (StringUtils.isNotEmpty(DeviceConnector.currentDevice.code)) {
                    // The whole code is parsed as one int and split into digits from the left. The
                    // character count decides the positions, so a leading zero survives: "0482"
                    // parses to 482 and still yields four digits.
                    int length = DeviceConnector.currentDevice.code.length();
                    int value = StringUtils.parseInt(DeviceConnector.currentDevice.code);
                    int[] digits = new int[length];
                    //按位拆分随机码
                    for (int i = 0; i < length; i++) {
                        int divisor;
                        // length-i is the digit's place counted from the right. For "4821", i=0
                        // uses 1000 and gives 4, i=1 uses 100 and gives 8, i=2 falls to the
                        // default 10 and gives 2, and i=3 uses 1 and gives 1.
                        switch (length - i) {
                            case 1:
                                divisor = 1;
                                break;
                            case 3:
                                divisor = 100;
                                break;
                            case 4:
                                divisor = 1000;
                                break;
                            case 5:
                                divisor = 10000;
                                break;
                            case 6:
                                divisor = 100000;
                                break;
                            case 7:
                                divisor = 1000000;
                                break;
                            case 8:
                                divisor = 10000000;
                                break;
                            default:
                                divisor = 10;
                                break;
                        }
                        digits[i] = value / divisor % 10;
                    }
                    BLEManager.setBindAuth(digits);
                    DialManager.logObject("设备【随机码绑定】---> ", digits);
                } else {
                    // A random-mode device with no code cannot be bound, so the attempt is
                    // cancelled with notification instead of waiting for the timeout.
                    DialManager.logDebug("设备【随机码绑定】---> code错误，绑定失败");
                    cancelBind(true);
                    return;
                }
            } else {
                // Any mode other than a valid code or random mode is bound with the SDK's plain
                // bind command.
                BLEManager.bindWithNoRetry();
            }
        }
        // The increment runs on every path that sends a command, so each such call counts as one
        // attempt toward the limit of 3. The EW reconnect path and the cancel paths return before
        // this line, so the count reset by cancelBind stays 0.
        this.retryCount++;
    }

    /**
     * Runs on the main thread after each data sync. Settings are reset only for IDoo and EW1, EW3
     * or EW4 devices, judged by the cached bind device type rather than the current device.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishEvent(SyncFinishEvent event) {
        if (event == null) {
            return;
        }
        //同步数据之后 需要初始化配置
        if (SelroVikType.isIDooDevice(DeviceCache.getBindDeviceType())||SelroVikType.isEW1Device(DeviceCache.getBindDeviceType())||SelroVikType.isEW3Device(DeviceCache.getBindDeviceType())
        ||SelroVikType.isEW4Device(DeviceCache.getBindDeviceType())) {
            DialManager.logInfo("---同步完成了，再去初始化配置吧");
            // Without a current device nothing happens. The reset also runs when either MAC is
            // empty, so a first bind with no stored MAC still gets its parameters set.
            if(DeviceConnector.currentDevice!=null){
                if (!StringUtils.isNotEmpty(DeviceCache.getBindMac())||!StringUtils.isNotEmpty(DeviceConnector.currentDevice.deviceAddress)||DeviceCache.getBindMac().equalsIgnoreCase(DeviceConnector.currentDevice.deviceAddress)) {//要绑定的设备
                    // ResetDeviceParamAction runs through CommonUtil.runAsync, so the main-thread
                    // event handler does not wait for it.
                    CommonUtil.runAsync(new ResetDeviceParamAction());
                } else {
                    DialManager.logDebug("【提示】要绑定的设备与本地的不一致，不用处理 ");
                }
            }
        }
    }

    //endregion

    /**
     * 解绑设备
     */
    public void unbindAndNotify(String mac, boolean sendNotify, final device.callback.NamedIntCallback callBack) {
        if(DialManager.getInstance().sdkInitialized){
            DialManager.logInfo("开始 --- 解绑 ----> sendNotify : " + sendNotify + ", callBack: " + callBack);
            if (ConnectCache.isConnected()) {
                DialManager.logInfo("设备已连接，调用解绑接口-----");
                // The local record is removed right after this call returns, without waiting for
                // the listener. Its onFailed and onSuccess only log the outcome.
                BLEManager.unbind(mac, new ICommonListener() {
                    @Override
                    public void onFailed(String s) {
                        DialManager.logInfo("解绑----onFailed-----");
                    }

                    @Override
                    public void onSuccess(String s) {
                        DialManager.logInfo("解绑----onSuccess-----");
                    }
                });
                deleteLocalDevice(mac, sendNotify);
                if (callBack != null) {
                    callBack.onNamedValue(1, "");
                }
            } else {
                DialManager.logInfo("设备未连接-----");
                if(DialManager.getInstance().sdkInitialized){
                    // The disconnected path calls the forced unbind that takes no address, not
                    // forceUnbind(mac).
                    BLEManager.forceUnbind();
                }
                deleteLocalDevice(mac, sendNotify);
                if (callBack != null) {
                    callBack.onNamedValue(1, "");
                }
            }
        }else{
            deleteLocalDevice(mac, sendNotify);
            if (callBack != null) {
                callBack.onNamedValue(1, "");
            }
        }
    }

    /**
     * Clears the sync flag before disconnecting, so DeviceSyncManager does not treat the removed
     * device as still syncing. The stored record is then deleted for the current user, and pending
     * connect settings are cancelled before DialManager releases its resources.
     */
    public void deleteLocalDevice(String mac, boolean sendNotify) {
        DeviceSyncManager.syncing = false;
        DeviceConnector.getInstance().onBluetoothStateChanged(sendNotify);
        //删除本地设备记录
        DeviceCache.deleteDevice(DeviceCache.getUserId(), mac);
        DeviceSettingManager.getInstance().cancelConnect();
        DialManager.getInstance().release();
        DialManager.logInfo("---设备解绑---完成----> " + mac);
    }

    //endregion ---------------------------------------------------------------——SDK 回调部分——————-------------------------------------------------------------

}
