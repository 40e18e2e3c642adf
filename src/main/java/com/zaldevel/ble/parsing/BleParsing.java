/*
 * Decodes each message from the watch as a WearProtos.SEWear protobuf and dispatches it by its
 * function id. Replies and device-initiated requests become bean objects and go to whichever
 * listener CallBackUtils holds at that moment; some ids are handed instead to FitnessParsing,
 * SportParsing or EcgParsing, or to ControlBleTools for MTU, naming and file-resume work. After
 * the switch, every decoded message also reports its id and error code to ParsingStateManager, and
 * an exception reports UNKNOWN instead. For one group of ids, parsing only logs and calls
 * deviceRefSetting, which schedules the matching get request on a main-thread Handler after a
 * delay, debounced per setting. The only shared mutable state is that Handler's queue of pending
 * refresh runnables.
 */
package com.zaldevel.ble.parsing;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zh.ble.wear.protobuf.BindAccountProtos;
import com.zh.ble.wear.protobuf.CommonProtos;
import com.zh.ble.wear.protobuf.DeviceProtos;
import com.zh.ble.wear.protobuf.FactoryProtos;
import com.zh.ble.wear.protobuf.FitnessProtos;
import com.zh.ble.wear.protobuf.LargeFileProtos;
import com.zh.ble.wear.protobuf.MicroFunctionProtos;
import com.zh.ble.wear.protobuf.MusicProtos;
import com.zh.ble.wear.protobuf.NotificationProtos;
import com.zh.ble.wear.protobuf.SettingMenuProtos;
import com.zh.ble.wear.protobuf.SportingProtos;
import com.zh.ble.wear.protobuf.SystemTimeProtos;
import com.zh.ble.wear.protobuf.UserProfilesProtos;
import com.zh.ble.wear.protobuf.WatchFaceProtos;
import com.zh.ble.wear.protobuf.WearProtos;
import com.zaldevel.ble.BleCommonAttributes;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.BindDeviceBean;
import com.zaldevel.ble.bean.BluetoothNameSettingBean;
import com.zaldevel.ble.bean.BodyTemperatureSettingBean;
import com.zaldevel.ble.bean.ClassicBleStatusBean;
import com.zaldevel.ble.bean.ClassicBluetoothStateBean;
import com.zaldevel.ble.bean.ClockInfoBean;
import com.zaldevel.ble.bean.CommonReminderBean;
import com.zaldevel.ble.bean.ContactBean;
import com.zaldevel.ble.bean.DeviceInfoBean;
import com.zaldevel.ble.bean.DoNotDisturbModeBean;
import com.zaldevel.ble.bean.EventInfoBean;
import com.zaldevel.ble.bean.HeartRateMonitorBean;
import com.zaldevel.ble.bean.LanguageListBean;
import com.zaldevel.ble.bean.PhysiologicalCycleBean;
import com.zaldevel.ble.bean.RealTimeBean;
import com.zaldevel.ble.bean.SchedulerBean;
import com.zaldevel.ble.bean.SchoolBean;
import com.zaldevel.ble.bean.ScreenDisplayBean;
import com.zaldevel.ble.bean.ScreenSettingBean;
import com.zaldevel.ble.bean.SimpleSettingSummaryBean;
import com.zaldevel.ble.bean.SleepModeBean;
import com.zaldevel.ble.bean.SportRequestBean;
import com.zaldevel.ble.bean.SportStatusBean;
import com.zaldevel.ble.bean.StockSymbolBean;
import com.zaldevel.ble.bean.WatchFaceInstallResultBean;
import com.zaldevel.ble.bean.WatchFaceListBean;
import com.zaldevel.ble.bean.WidgetBean;
import com.zaldevel.ble.bean.WorldClockBean;
import com.zaldevel.ble.bean.WristScreenBean;
import com.zaldevel.ble.callback.AgpsCallBack;
import com.zaldevel.ble.callback.BluetoothNameSettingCallBack;
import com.zaldevel.ble.callback.CallBackUtils;
import com.zaldevel.ble.callback.CallStateCallBack;
import com.zaldevel.ble.callback.ContactCallBack;
import com.zaldevel.ble.callback.DeviceInfoCallBack;
import com.zaldevel.ble.callback.DeviceLargeFileStatusListener;
import com.zaldevel.ble.callback.DeviceWatchFaceFileStatusListener;
import com.zaldevel.ble.callback.ErrorLogCallBack;
import com.zaldevel.ble.callback.LanguageCallBack;
import com.zaldevel.ble.callback.MicroCallBack;
import com.zaldevel.ble.callback.MusicCallBack;
import com.zaldevel.ble.callback.PhysiologicalCycleCallBack;
import com.zaldevel.ble.callback.QuickReplyCallBack;
import com.zaldevel.ble.callback.RealTimeDataCallBack;
import com.zaldevel.ble.callback.RequestClassicBleConnectStatusCallBack;
import com.zaldevel.ble.callback.RequestDeviceBindStateCallBack;
import com.zaldevel.ble.callback.SettingMenuCallBack;
import com.zaldevel.ble.callback.SportCallBack;
import com.zaldevel.ble.callback.StockCallBack;
import com.zaldevel.ble.callback.VerifyUserIdCallBack;
import com.zaldevel.ble.callback.WatchFaceCallBack;
import com.zaldevel.ble.callback.WatchFaceInstallCallBack;
import com.zaldevel.ble.callback.WatchFaceListCallBack;
import com.zaldevel.ble.callback.WeatherCallBack;
import com.zaldevel.ble.utils.DeviceLog;
import com.zaldevel.ble.utils.DisReasonUtils;

import java.util.ArrayList;

/**
 * Has only static members, and parsing is the single public entry. Everything else serves the
 * delayed settings refresh or maps error codes for one branch of parsing.
 */
public class BleParsing {
    private static final String TAG = "BleParsing";

    /**
     * Bound to the main looper, so every delayed refresh runs on the main thread no matter which
     * thread passed the bytes to parsing. deviceRefSetting both adds runnables to its queue and
     * removes them from it.
     */
    private static final Handler mRefDeviceSettingHandler = new Handler(Looper.getMainLooper());
    /**
     * Each runnable below is created once and kept in a static final field, so deviceRefSetting
     * passes the very same object to removeCallbacks and postDelayed. A new lambda on every call
     * would not match an earlier post, and repeated replies would then queue duplicate reads. This
     * one is chosen for id 234.
     */
    private static final Runnable getDeviceVibrationIntensityRunnable = () -> requestDeviceVibrationIntensity(); //获取震动强度
    /**
     * Chosen by deviceRefSetting for id 237. It runs requestPowerSaving.
     */
    private static final Runnable getPowerSavingRunnable = () -> requestPowerSaving(); //获取省电模式
    /**
     * Chosen for id 253. It runs requestRapidEyeMovement.
     */
    private static final Runnable getRapidEyeMovementRunnable = () -> requestRapidEyeMovement(); //快速眼球移动
    /**
     * Chosen for id 240. It runs requestOverlayScreen.
     */
    private static final Runnable getOverlayScreenRunnable = () -> requestOverlayScreen(); //悬停亮屏
    /**
     * Chosen for id 210. It runs requestWristScreen.
     */
    private static final Runnable getWristScreenRunnable = () -> requestWristScreen(); //抬腕亮屏
    /**
     * Chosen for id 231. It runs requestDoNotDisturbMode.
     */
    private static final Runnable getDoNotDisturbModeRunnable = () -> requestDoNotDisturbMode(); //勿扰
    /**
     * Chosen for id 216. It runs requestHeartRateMonitor.
     */
    private static final Runnable getHeartRateMonitorRunnable = () -> requestHeartRateMonitor(); //心率监测
    /**
     * Chosen for id 243. It runs requestScreenDisplay.
     */
    private static final Runnable getScreenDisplayRunnable = () -> requestScreenDisplay(); //信息屏幕显示
    /**
     * Chosen for id 249. It runs requestScreenSetting.
     */
    private static final Runnable getScreenSettingRunnable = () -> requestScreenSetting(); //屏幕设置
    /**
     * Chosen for id 246. It runs requestPhysiologicalCycle.
     */
    private static final Runnable getPhysiologicalCycleRunnable = () -> requestPhysiologicalCycle(); // 请求生理周期
    /**
     * Chosen for id 219. It runs requestSedentaryReminder.
     */
    private static final Runnable getSedentaryReminderRunnable = () -> requestSedentaryReminder(); // 久坐提醒
    /**
     * Chosen for id 228. It runs requestDrinkWaterReminder.
     */
    private static final Runnable getDrinkWaterReminderRunnable = () -> requestDrinkWaterReminder(); // 喝水提醒
    /**
     * Chosen for id 225. It runs requestMedicationReminder.
     */
    private static final Runnable getMedicationReminderRunnable = () -> requestMedicationReminder(); // 服药提醒
    /**
     * Chosen for id 473. It runs requestHaveMealsReminder.
     */
    private static final Runnable getHaveMealsReminderRunnable = () -> requestHaveMealsReminder(); // 吃饭提醒
    /**
     * Chosen for id 476. It runs requestWashHandReminder.
     */
    private static final Runnable getWashHandReminderRunnable = () -> requestWashHandReminder(); // 洗手提醒
    /**
     * Chosen for id 213. It runs requestEventInfoList.
     */
    private static final Runnable getEventInfoListRunnable = () -> requestEventInfoList(); // 日程表
    /**
     * Chosen for id 222. It runs requestClockInfoList.
     */
    private static final Runnable getClockInfoListRunnable = () -> requestClockInfoList(); // 获取闹钟列表
    /**
     * Chosen for id 464. It runs requestMotionRecognition.
     */
    private static final Runnable getMotionRecognitionRunnable = () -> requestMotionRecognition(); // 自动识别运动
    /**
     * Chosen for id 52, the one refresh id outside the 200 and 400 ranges. It runs
     * requestWorldClockList.
     */
    private static final Runnable getWorldClockListRunnable = () -> requestWorldClockList(); // 世界时钟
    /**
     * Chosen for id 479. It runs requestContinuousTemperature.
     */
    private static final Runnable getContinuousTemperatureRunnable = () -> requestContinuousTemperature(); // 连续体温
    /**
     * Chosen for id 482. It runs requestClassicBluetoothState.
     */
    private static final Runnable getClassicBluetoothStateRunnable = () -> requestClassicBluetoothState(); // 经典蓝牙状态
    /**
     * Chosen for id 485. It runs requestSchoolMode.
     */
    private static final Runnable getSchoolModeRunnable = () -> requestSchoolMode(); // 学校模式
    /**
     * Chosen for id 488. It runs requestScheduleReminder, which sits further down than the other
     * request methods.
     */
    private static final Runnable getScheduleRunnable = () -> requestScheduleReminder(); // 日程提醒
    /**
     * Chosen for id 491. It runs requestSleepMode.
     */
    private static final Runnable getSleepModeRunnable = () -> requestSleepMode(); // 获取睡眠模式

    /**
     * Run only by getDeviceVibrationIntensityRunnable, one delay after a reply with id 234. It
     * passes null for the callback argument, so this method gets nothing back. In parsing, the id
     * 232 branch is where a vibration intensity read from a message reaches settingMenuCallBack.
     */
    private static void requestDeviceVibrationIntensity() {
        //获取震动强度
        ControlBleTools.getInstance().getDeviceVibrationIntensity(null);
    }

    /**
     * Run by getPowerSavingRunnable after id 237. Like every request method here, it gives
     * ControlBleTools a null callback and returns nothing. Parsing's id 235 branch is the one that
     * reads a power-saving on flag.
     */
    private static void requestPowerSaving() {
        //获取省电模式
        ControlBleTools.getInstance().getPowerSaving(null);
    }

    /**
     * Run by getSedentaryReminderRunnable after id 219. A sedentary reminder read from a message
     * is delivered by parsing's id 217 branch as a CommonReminderBean.
     */
    private static void requestSedentaryReminder() {
        //获取久坐提醒模式
        ControlBleTools.getInstance().getSedentaryReminder(null);
    }

    /**
     * Run by getDrinkWaterReminderRunnable after id 228. Parsing's id 226 branch is the one that
     * reads a drink water reminder.
     */
    private static void requestDrinkWaterReminder() {
        //获取喝水提醒模式
        ControlBleTools.getInstance().getDrinkWaterReminder(null);
    }

    // 设置命令的 id 对应的获取请求，延时后重新从设备读取
    private static void deviceRefSetting(int id) {
        // Maps the id to its refresh runnable through an if-else chain. An id missing from the
        // chain leaves targetRunnable null, and nothing is scheduled. The chain covers exactly the
        // 24 labels of parsing's refresh case group, so every id parsing sends here finds a
        // runnable. Example: id 216 selects getHeartRateMonitorRunnable, which later calls
        // requestHeartRateMonitor.
        Runnable targetRunnable = null;
        if (id == 234) {
            targetRunnable = getDeviceVibrationIntensityRunnable;
        } else if (id == 237) {
            targetRunnable = getPowerSavingRunnable;
        } else if (id == 240) {
            targetRunnable = getOverlayScreenRunnable;
        } else if (id == 210) {
            targetRunnable = getWristScreenRunnable;
        } else if (id == 231) {
            targetRunnable = getDoNotDisturbModeRunnable;
        } else if (id == 216) {
            targetRunnable = getHeartRateMonitorRunnable;
        } else if (id == 243) {
            targetRunnable = getScreenDisplayRunnable;
        } else if (id == 249) {
            targetRunnable = getScreenSettingRunnable;
        } else if (id == 246) {
            targetRunnable = getPhysiologicalCycleRunnable;
        } else if (id == 253) {
            targetRunnable = getRapidEyeMovementRunnable;
        }else if (id == 219) {
            targetRunnable = getSedentaryReminderRunnable;
        }else if (id == 228) {
            targetRunnable = getDrinkWaterReminderRunnable;
        }else if (id == 225) {
            targetRunnable = getMedicationReminderRunnable;
        }else if (id == 473) {
            targetRunnable = getHaveMealsReminderRunnable;
        }else if (id == 476) {
            targetRunnable = getWashHandReminderRunnable;
        }else if (id == 213) {
            targetRunnable = getEventInfoListRunnable;
        }else if (id == 222) {
            targetRunnable = getClockInfoListRunnable;
        }else if (id == 464) {
            targetRunnable = getMotionRecognitionRunnable;
        }else if (id == 52) {
            targetRunnable = getWorldClockListRunnable;
        }else if (id == 479) {
            targetRunnable = getContinuousTemperatureRunnable;
        }else if (id == 482) {
            targetRunnable = getClassicBluetoothStateRunnable;
        }else if (id == 485) {
            targetRunnable = getSchoolModeRunnable;
        }else if (id == 488) {
            targetRunnable = getScheduleRunnable;
        }else if (id == 491) {
            targetRunnable = getSleepModeRunnable;
        }

        // Removing before posting debounces each setting. If replies with id 237 arrive three
        // times within the delay, only the last post survives, and requestPowerSaving runs once,
        // one delay after the third reply. Different ids use different runnables, so refreshes for
        // separate settings never cancel each other.
        if (null != targetRunnable) {
            mRefDeviceSettingHandler.removeCallbacks(targetRunnable);
            // postDelayed reads BleCommonAttributes.DELAYED_DEVICE_REF_SETTING as milliseconds.
            // The read request is sent from the main thread when that time runs out.
            mRefDeviceSettingHandler.postDelayed(targetRunnable, BleCommonAttributes.DELAYED_DEVICE_REF_SETTING);
        }
    }

    /**
     * Run by getMedicationReminderRunnable after id 225. Parsing's id 223 branch is the one that
     * reads a medication reminder.
     */
    private static void requestMedicationReminder() {
        // 服药
        ControlBleTools.getInstance().getMedicationReminder(null);
    }

    /**
     * Run by getHaveMealsReminderRunnable after id 473. Parsing's id 471 branch is the one that
     * reads a meals reminder.
     */
    private static void requestHaveMealsReminder() {
        // 吃饭
        ControlBleTools.getInstance().getHaveMealsReminder(null);
    }

    /**
     * Run by getWashHandReminderRunnable after id 476. Parsing's id 474 branch is the one that
     * reads a wash-hand reminder.
     */
    private static void requestWashHandReminder() {
        // 洗手
        ControlBleTools.getInstance().getWashHandReminder(null);
    }

    /**
     * Run by getEventInfoListRunnable after id 213. Parsing's id 211 branch delivers an event list
     * together with the device's maximum event count.
     */
    private static void requestEventInfoList() {
        // 获取日程表
        ControlBleTools.getInstance().getEventInfoList(null);
    }

    /**
     * Run by getClockInfoListRunnable after id 222. Parsing's id 220 branch delivers a clock list
     * together with the maximum clock count.
     */
    private static void requestClockInfoList() {
        // 获取闹钟表
        ControlBleTools.getInstance().getClockInfoList(null);
    }

    /**
     * Run by getMotionRecognitionRunnable after id 464. The
     * GET_AUTOMATIC_MOTION_RECOGNITION_SETTING branch of parsing passes the start and stop
     * switches.
     */
    private static void requestMotionRecognition() {
        // 自动识别运动
        ControlBleTools.getInstance().getMotionRecognition(null);
    }

    /**
     * Run by getWorldClockListRunnable after id 52. The GET_WORLD_CLOCK_INFO branch of parsing
     * reads a world clock list.
     */
    private static void requestWorldClockList() {
        // 世界时钟
        ControlBleTools.getInstance().getWorldClockList(null);
    }

    /**
     * Run by getContinuousTemperatureRunnable after id 479. The GET_CONTINUOUS_BODY_TEMPERATURE
     * branch of parsing reads the setting into a BodyTemperatureSettingBean.
     */
    private static void requestContinuousTemperature() {
        // 连续体温
        ControlBleTools.getInstance().getContinuousTemperature(null);
    }

    /**
     * Run by getRapidEyeMovementRunnable after id 253. The GET_RAPID_EYE_MOVEMENT branch of
     * parsing passes only the on flag.
     */
    private static void requestRapidEyeMovement() {
        // 快速眼动
        ControlBleTools.getInstance().getRapidEyeMovement(null);
    }

    /**
     * Run by getClassicBluetoothStateRunnable after id 482. The GET_CLASSIC_BLUETOOTH_STATE branch
     * delivers the result to settingMenuCallBack, not to classicBleConnectStatusCallBack.
     */
    private static void requestClassicBluetoothState() {
        // 经典蓝牙连接状态
        ControlBleTools.getInstance().getClassicBluetoothState(null);
    }

    /**
     * Run by getSchoolModeRunnable after id 485. The GET_SCHOOL_MODE branch of parsing wraps the
     * result in a SchoolBean.
     */
    private static void requestSchoolMode() {
        // 学校模式状态
        ControlBleTools.getInstance().getSchoolMode(null);
    }

    /**
     * Turns a device error code into a SendCmdState by comparing its wire number with four codes:
     * NOT_SUPPORT, DEPENDENCY_NOT_READY, SET_FAILED (reported as FAILED) and PARAM_ERROR. Any
     * other number yields UNKNOWN. Only the id 244 branch of parsing calls it, and only when the
     * error number is not zero.
     */
    private static SendCmdState onResponseState(CommonProtos.SEErrorCode errorCode) {
        SendCmdState responseState = SendCmdState.UNKNOWN;
        // The int *_VALUE constants that protobuf generates for each enum entry are matched
        // against getNumber(), so the comparison is on the raw wire value.
        switch (errorCode.getNumber()) {
            case CommonProtos.SEErrorCode.NOT_SUPPORT_VALUE:
                responseState = SendCmdState.NOT_SUPPORT;
                break;
            case CommonProtos.SEErrorCode.DEPENDENCY_NOT_READY_VALUE:
                responseState = SendCmdState.DEPENDENCY_NOT_READY;
                break;
            case CommonProtos.SEErrorCode.SET_FAILED_VALUE:
                responseState = SendCmdState.FAILED;
                break;
            case CommonProtos.SEErrorCode.PARAM_ERROR_VALUE:
                responseState = SendCmdState.PARAM_ERROR;
                break;
        }
        return responseState;
    }

    /**
     * Run by getScheduleRunnable after id 488. Parsing's id 486 branch wraps a schedule reminder
     * list in one SchedulerBean.
     */
    private static void requestScheduleReminder() {
        ControlBleTools.getInstance().getScheduleReminder(null);
    }

    /**
     * Entry point for one complete message from the device. If data is null or not a valid
     * serialized SEWear, parseFrom throws, and the catch block reports id 0 as UNKNOWN. Branches
     * and listener calls run at once on the calling thread. Only the unbind follow-up and the
     * settings refreshes are posted to the main thread.
     */
    public static void parsing(byte[] data) {
        // Starts at 0 so the catch block has an id to report even when decoding fails before the
        // id is read. Once the id is read, a later exception reports the real id.
        int id = 0;
        try {
            WearProtos.SEWear seWear = WearProtos.SEWear.parseFrom(data);

            // The function tag chooses the branch below and is passed on to ParsingStateManager.
            id = seWear.getId();//获取发起请求的命令ID标签
            // The error code as an int. Most branches only log it, and a few depend on it: zero
            // counts as success for SET_WATCH_FACE and REMOVE_WATCH_FACE, and it selects the data
            // path for id 244 and GET_BASIC_DATA. For an unrecognized enum value, protobuf's
            // getNumber throws, which sends the message to the catch block.
            int number = seWear.getErrorCode().getNumber();

            // forNumber gives null for an id with no enum entry. String concatenation prints that
            // as null rather than failing.
            LogUtils.i(TAG, "parsing id = " + id + " --> " + WearProtos.SEWear.SEFunctionId.forNumber(id) + " errorCode = " + number);

            // Case labels mix generated *_VALUE constants and bare numbers. Java rejects duplicate
            // labels at compile time, so no named constant here can equal any of the bare numbers,
            // and each id reaches exactly one branch or default.
            switch (id) {
                case WearProtos.SEWear.SEFunctionId.MTU_REQUEST_CHANGE_VALUE:
                    // MTU 变更
                    int mtu = seWear.getChangeMtu() - 3;
                    // The reported MTU minus the 3-byte ATT header gives the payload per packet;
                    // for example, a changed MTU of 247 yields 244.
                    LogUtils.w(TAG, "MTU_REQUEST_CHANGE_VALUE mtu = " + mtu);
                    // ControlBleTools receives the payload size, not the raw MTU.
                    ControlBleTools.getInstance().nativeMethodRequestMTU(mtu);
                    // Any payload size other than 244, for example 20 from an MTU of 23, is
                    // reported to errorLogCallBack as a result string and then as an error, if a
                    // listener is set. The native MTU was already updated above in every case.
                    if (mtu != 244) {
                        ErrorLogCallBack errorLogCallBack = CallBackUtils.errorLogCallBack;
                        if (null != errorLogCallBack) {
                            errorLogCallBack.onResult("mtu --- " + mtu);
                            CallBackUtils.errorLogCallBack.onError("MTU数据");
                        }
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.INQUIRY_BINDING_STATUS_VALUE:
                    //查询绑定状态
                    boolean isBind = seWear.getBindAccount().getRequestBindingStatus();
                    LogUtils.w(TAG, "INQUIRY_BINDING_STATUS_VALUE isBind = " + isBind);
                    RequestDeviceBindStateCallBack requestDeviceBindStateCallBack = CallBackUtils.requestDeviceBindStateCallBack;
                    if (null != requestDeviceBindStateCallBack) {
                        // The device's binding flag is passed straight through. This branch
                        // ignores the error code.
                        requestDeviceBindStateCallBack.onBindState(isBind);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.VERIFY_USER_NUMBER_VALUE:
                    //User number verification
                    BindAccountProtos.SEBindAccount seBindAccount = seWear.getBindAccount();//解析验证指令的标签
                    LogUtils.w(TAG, "VERIFY_USER_NUMBER_VALUE = Verify userid = " + seBindAccount.getVerifyResult().toString());
                    VerifyUserIdCallBack verifyUserIdCallBack = CallBackUtils.verifyUserIdCallBack;
                    if (null != verifyUserIdCallBack) {
                        // The boolean verify result becomes an int for the listener: true maps to
                        // 0 and false to 1, so a passed verification arrives as onVerifyState(0).
                        verifyUserIdCallBack.onVerifyState(seBindAccount.getVerifyResult().getVerifyResultType() ? 0 : 1);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.BINDING_CHECK_VALUE:
                    //Get binding information
                    BindDeviceBean bindDeviceBean = new BindDeviceBean(seWear.getBindAccount().getBindCheck());//解析绑定指令的标签
                    // A non-empty device name is pushed into ControlBleTools whether or not any
                    // bind listener is registered.
                    if (!TextUtils.isEmpty(bindDeviceBean.name)) {
                        ControlBleTools.getInstance().nativeMethodSetCurrentDeviceName(bindDeviceBean.name);
                    }
                    LogUtils.w(TAG, "BINDING_CHECK_VALUE bindDeviceBean = " + bindDeviceBean);
                    if (null != CallBackUtils.bindDeviceStateCallBack) {
                        // onDeviceInfo fires only when mac, serial number, device number and
                        // firmware version are all non-empty. A reply missing any of them, for
                        // example an empty firmware version, produces no callback at all, not even
                        // an error.
                        if (!TextUtils.isEmpty(bindDeviceBean.mac)
                                && !TextUtils.isEmpty(bindDeviceBean.serialNumber)
                                && !TextUtils.isEmpty(bindDeviceBean.deviceNumber)
                                && !TextUtils.isEmpty(bindDeviceBean.firmwareVersion)
                        ) {
                            CallBackUtils.bindDeviceStateCallBack.onDeviceInfo(bindDeviceBean);
                        }
                    }

                    break;
                case WearProtos.SEWear.SEFunctionId.UNBIND_REQUEST_VALUE:
                    //Unbind
                    LogUtils.w(TAG, "UNBIND_REQUEST_VALUE errorCode = " + number);
                    // Since disconnect sits inside this branch, the link is also kept when the
                    // unbind succeeds but no listener is registered.
                    if (null != CallBackUtils.unbindDeviceCallBack && number == CommonProtos.SEErrorCode.NO_ERROR_VALUE) {
                        // Disconnecting and reporting success are delayed by one second on the
                        // main thread, only when the device accepted the unbind. The delay is meant
                        // to let the unbind reply settle before the link is dropped. The callback
                        // field is read again when the task runs, not when it is posted.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The disconnect runs before the success callback, so the listener
                                // is told only after the disconnect has been started.
                                ControlBleTools.getInstance().disconnect();
                                if (null != CallBackUtils.unbindDeviceCallBack) {
                                    CallBackUtils.unbindDeviceCallBack.unbindDeviceSuccess();
                                }
                            }
                        }, 1000L);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.INQUIRY_CLASSIC_BLUETOOTH_CONNECT_STATUS_VALUE:
                    // 经典蓝牙连接状态
                    BindAccountProtos.SEClassicBluetoothStatus classicBluetoothStatus = seWear.getBindAccount().getClassicBluetoothStatus();
                    // The status protobuf is wrapped once. The listener gets the bean, and the raw
                    // message is logged next to it.
                    ClassicBleStatusBean classicBleStatusBean = new ClassicBleStatusBean(classicBluetoothStatus);
                    LogUtils.w(TAG, "INQUIRY_CLASSIC_BLUETOOTH_CONNECT_STATUS_VALUE  = Switch" + classicBleStatusBean);
                    LogUtils.w(TAG, "INQUIRY_CLASSIC_BLUETOOTH_CONNECT_STATUS_VALUE  = " + classicBluetoothStatus);
                    RequestClassicBleConnectStatusCallBack classicBleConnectStatusCallBack = CallBackUtils.classicBleConnectStatusCallBack;
                    if (null != classicBleConnectStatusCallBack) {
                        classicBleConnectStatusCallBack.onConnectState(classicBleStatusBean);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.REPORT_INSTALL_WATCH_FACE_RESULT_VALUE:
                    LogUtils.w(TAG, "REPORT_INSTALL_WATCH_FACE_RESULT_VALUE errorCode = " + number);
                    // The install result is forwarded as a bean even when number is non-zero. This
                    // branch does not look at the error code.
                    WatchFaceProtos.SEInstallResult seInstallResult = seWear.getWatchFace().getInstallResult();
                    WatchFaceInstallResultBean installResultBean = new WatchFaceInstallResultBean(seInstallResult);
                    WatchFaceInstallCallBack watchFaceInstallCallBack = CallBackUtils.watchFaceInstallCallBack;
                    if (null != watchFaceInstallCallBack) {
                        watchFaceInstallCallBack.onresult(installResultBean);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.PREPARE_INSTALL_WATCH_FACE_VALUE:
                    WatchFaceProtos.SEWatchFaceResultInfo watchFaceResultInfo = seWear.getWatchFace().getWatchFaceResultInfo();
                    LogUtils.w(TAG, "PREPARE_INSTALL_WATCH_FACE_VALUE  = " + watchFaceResultInfo.toString());
                    DeviceWatchFaceFileStatusListener deviceWatchFaceFileStatusListener = CallBackUtils.deviceWatchFaceFileStatusListener;
                    if (null != deviceWatchFaceFileStatusListener) {
                        // Passes both the enum's wire number and its Java constant name, so the
                        // listener can compare the number and log the name.
                        deviceWatchFaceFileStatusListener.onSuccess(watchFaceResultInfo.getPrepareStatus().getNumber(), watchFaceResultInfo.getPrepareStatus().name());
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.PREPARE_OTA_VALUE:
                    LargeFileProtos.SEPrepareOtaResponse otaResponse = seWear.getLargeFile().getPrepareOtaResponse();
                    LogUtils.w(TAG, "PREPARE_OTA_VALUE  = " + otaResponse.toString());
                    DeviceLargeFileStatusListener deviceLargeFileStatusListener = CallBackUtils.deviceLargeFileStatusListener;
                    if (null != deviceLargeFileStatusListener) {
                        // Sends the same number-and-name pair as the watch face prepare branch,
                        // taken from the OTA prepare response in the large-file part of the
                        // message.
                        deviceLargeFileStatusListener.onSuccess(otaResponse.getPrepareStatus().getNumber(), otaResponse.getPrepareStatus().name());
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.REQUEST_BREAKPOINT_CONTINUATION_STATE_VALUE:
                    //断点续传
                    LargeFileProtos.SEBreakpointContinuation breakpointContinuation = seWear.getLargeFile().getBreakpointContinuation();
                    LogUtils.w(TAG, "REQUEST_BREAKPOINT_CONTINUATION_STATE_VALUE  = " + breakpointContinuation.toString());
                    // Resuming is asked for only when the device reports both a resumable state
                    // and support for resuming. If either flag is false, nothing is sent;
                    // otherwise the sn is passed to ControlBleTools as the piece to continue from.
                    if (breakpointContinuation.getBreakpointContinuationState() && breakpointContinuation.getBreakpointContinuationSupport()) {
                        ControlBleTools.getInstance().nativeMethodBreakpointFromPiece(breakpointContinuation.getBreakpointContinuationStateSn());
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.REQUEST_AGPS_STATE_VALUE:
                    LogUtils.w(TAG, "REQUEST_AGPS_STATE_VALUE :" + number + "  state=" + seWear.getLargeFile().getAgpsState());
                    // The AGPS flag is read a second time here after the log line. The branch does
                    // not look at the error code.
                    boolean agpsState = seWear.getLargeFile().getAgpsState();
                    AgpsCallBack agpsCallBack = CallBackUtils.agpsCallBack;
                    if (null != agpsCallBack) {
                        agpsCallBack.onRequestState(agpsState);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.FILE_INFO_UPDATE_VALUE:
                    // The file name and the bytes decoded as UTF-8 go to DeviceLog.writeLog. UTF-8
                    // decoding puts replacement characters where bytes are not valid UTF-8.
                    FactoryProtos.SEFileInfo seFileInfo = seWear.getFactory().getFile();
                    LogUtils.e(TAG, "FILE_INFO_UPDATE_VALUE :" + number + "  getFileName=" + seFileInfo.getFileName() + "  getData = " + seFileInfo.getData().toStringUtf8());
                    DeviceLog.writeLog(seFileInfo.getFileName(), seFileInfo.getData().toStringUtf8());
                    break;
                case WearProtos.SEWear.SEFunctionId.PHONE_SEND_BLUETOOTH_NAME_SETTING_VALUE:
                    // 蓝牙名称设置结果
                    LogUtils.w(TAG, "PHONE_SEND_BLUETOOTH_NAME_SETTING_VALUE :" + number);
                    BluetoothNameSettingCallBack bluetoothNameSettingCallBack = CallBackUtils.bluetoothNameSettingCallBack;
                    if (null != bluetoothNameSettingCallBack) {
                        // The listener gets the setting request type's enum number as the set
                        // status, not the message's error code.
                        bluetoothNameSettingCallBack.onSetStatus(seWear.getFactory().getBluetoothNameSetting().getSettingRequestType().getNumber());
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.PHONE_GET_BLUETOOTH_NAME_SETTING_VALUE:
                    // 获取蓝牙名称设置
                    LogUtils.w(TAG, "PHONE_GET_BLUETOOTH_NAME_SETTING_VALUE :" + number);
                    // A get reply uses the same bluetoothNameSettingCallBack as the set reply, but
                    // calls onBluetoothNameSetting with the whole setting wrapped in a bean.
                    BluetoothNameSettingBean bluetoothNameSettingBean = new BluetoothNameSettingBean(seWear.getFactory().getBluetoothNameSetting());
                    BluetoothNameSettingCallBack nameQueryCallBack = CallBackUtils.bluetoothNameSettingCallBack;
                    if (null != nameQueryCallBack) {
                        nameQueryCallBack.onBluetoothNameSetting(bluetoothNameSettingBean);
                    }
                    break;

                case WearProtos.SEWear.SEFunctionId.REQUEST_PRESSURE_VALUE:
                    LogUtils.w(TAG, "REQUEST_PRESSURE_VALUE  errorCode = " + number);
                    //请求更新佩戴压力
                    WeatherCallBack pressureRequestCallBack = CallBackUtils.weatherCallBack;
                    // This id goes to the weather listener's onRequestWeather, the same call
                    // REQUEST_WEATHER makes.
                    if (null != pressureRequestCallBack) {
                        pressureRequestCallBack.onRequestWeather();
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_DEVICE_INFO_VALUE:
                    // Device info and the battery status nested inside it come from the same
                    // message.
                    DeviceProtos.SEDeviceInfo deviceInfo = seWear.getDevice().getDeviceInfo();
                    // Protobuf getters return a default instance rather than null, so the null
                    // checks below always pass. The toString() length test is what separates a
                    // message with fields set from an empty one, because an empty message prints
                    // as nothing.
                    DeviceProtos.SEDeviceBatteryStatus deviceBattery = seWear.getDevice().getDeviceInfo().getDeviceBatteryStatus();
                    // An empty device info suppresses onDeviceInfo. A filled one is wrapped in
                    // DeviceInfoBean only when a listener exists.
                    if (null != deviceInfo && deviceInfo.toString().length() > 0) {
                        DeviceInfoCallBack deviceInfoCallBack = CallBackUtils.deviceInfoCallBack;
                        if (null != deviceInfoCallBack) {
                            DeviceInfoBean deviceInfoBean = new DeviceInfoBean(deviceInfo);
                            deviceInfoCallBack.onDeviceInfo(deviceInfoBean);
                        }
                    }
                    // Battery info is reported on its own, after device info, so a single reply
                    // can trigger onDeviceInfo and then onBatteryInfo. Capacity and the charge
                    // status enum number are passed as they are.
                    if (null != deviceBattery && deviceBattery.toString().length() > 0) {
                        DeviceInfoCallBack deviceInfoCallBack = CallBackUtils.deviceInfoCallBack;

                        if (null != deviceInfoCallBack) {
                            deviceInfoCallBack.onBatteryInfo(deviceBattery.getCapacity(), deviceBattery.getChargeStatus().getNumber());
                        }
                    }
                    LogUtils.w(TAG, "GET_DEVICE_INFO_VALUE device = " + deviceInfo.toString());
                    LogUtils.w(TAG, "GET_DEVICE_INFO_VALUE deviceBattery = " + deviceBattery.toString());
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_DEVICE_BATTERY_STATUS_VALUE:
                    DeviceProtos.SEDeviceBatteryStatus deviceBatteryStatus = seWear.getDevice().getDeviceBatteryStatus();
                    LogUtils.w(TAG, "GET_DEVICE_BATTERY_STATUS_VALUE device = " + deviceBatteryStatus.toString());
                    // Uses the same empty check as the battery part of GET_DEVICE_INFO, but here
                    // the status sits directly under the device part rather than inside device
                    // info.
                    if (deviceBatteryStatus.toString().length() > 0) {
                        DeviceInfoCallBack deviceInfoCallBack = CallBackUtils.deviceInfoCallBack;
                        if (null != deviceInfoCallBack) {
                            deviceInfoCallBack.onBatteryInfo(deviceBatteryStatus.getCapacity(), deviceBatteryStatus.getChargeStatus().getNumber());
                        }
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_DEVICE_DISCONNECT_REASON_VALUE:
                    DeviceProtos.SEDeviceInfo deviceDisconnectReason = seWear.getDevice().getDeviceInfo();
                    LogUtils.w(TAG, "GET_DEVICE_DISCONNECT_REASON_VALUE device = " + deviceDisconnectReason.toString());
                    if (null != CallBackUtils.disconnectReasonCallBack) {
                        // Disconnect reasons are read from the device info message. Before the
                        // bean is handed over, it gets the SDK's own last disconnect log from
                        // DisReasonUtils, so the listener sees both.
                        DeviceInfoBean infoBean = new DeviceInfoBean(deviceDisconnectReason);
                        infoBean.setSdkLastDisconnectLog(DisReasonUtils.getInstance().getLog());
                        CallBackUtils.disconnectReasonCallBack.onReason(infoBean);
                    }
                    break;
                // Notification sends and the fitness type confirmation only log the error code.
                // Within this method, their outcome goes out only through ParsingStateManager
                // after the switch.
                case WearProtos.SEWear.SEFunctionId.SEND_SYSTEM_NOTIFICATION_VALUE:
                    LogUtils.w(TAG, "SEND_SYSTEM_NOTIFICATION_VALUE errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.SEND_APP_NOTIFICATION_VALUE:
                    LogUtils.w(TAG, "SEND_APP_NOTIFICATION_VALUE errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.CONFIRM_FITNESS_TYPE_ID_VALUE:
                    LogUtils.w(TAG, "CONFIRM_FITNESS_TYPE_ID_VALUE errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.REQUEST_FITNESS_TYPE_ID_VALUE:
                    LogUtils.w(TAG, "REQUEST_FITNESS_TYPE_ID_VALUE");
                    // The whole message goes to FitnessParsing, which reads the part it needs
                    // itself.
                    FitnessParsing.parsingFitness(seWear);
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_FITNESS_TYPE_ID_LIST_VALUE:
                    // While FitnessParsing reports a parse in progress, a new list is dropped
                    // before it is logged or started, so one list is handled at a time. The
                    // message still reaches ParsingStateManager after the switch.
                    if (FitnessParsing.isParsing()) break;
                    FitnessProtos.SEFitnessTypeId.SEList list = seWear.getFitness().getFitnessTypeIdList();
                    LogUtils.w(TAG, id + " GET_FITNESS_TYPE_ID_LIST_VALUE list size = " + list.getListCount());
                    for (int i = 0; i < list.getListCount(); i++) {
                        LogUtils.d(TAG, id + " GET_FITNESS_TYPE_ID_LIST_VALUE list i:" + i + " = " + list.getList(i));
                    }
                    // startPars receives the whole type id list, even an empty one.
                    FitnessParsing.startPars(list);
                    break;
                case WearProtos.SEWear.SEFunctionId.SYNC_MUSIC_INFO_VALUE:
                    LogUtils.w(TAG, "SYNC_MUSIC_INFO_VALUE errorCode = " + number);
                    MusicCallBack syncMusicCallBack = CallBackUtils.musicCallBack;
                    if (null != syncMusicCallBack) {
                        // The music listener gets the raw error number, not a converted state.
                        syncMusicCallBack.onSyncMusic(number);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_SPORT_STATUS_VALUE:
                    LogUtils.w(TAG, "GET_SPORT_STATUS_VALUE");
                    SportingProtos.SESportStatus sportingProtos = seWear.getSporting().getSportStatus();

                    // The sport status is wrapped in a bean without checking the error code.
                    SportStatusBean sportStatusBean = new SportStatusBean(sportingProtos);
                    SportCallBack sportCallBack = CallBackUtils.sportCallBack;
                    if (null != sportCallBack) {
                        sportCallBack.onSportStatus(sportStatusBean);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.SPORT_REQUEST_VALUE:
                    SportingProtos.SESportRequest sportRequest = seWear.getSporting().getSportRequest();
                    LogUtils.w(TAG, "SPORT_REQUEST_VALUE  = state" + sportRequest.getState().getNumber());
                    // A sport request with timestamp 0 is dropped after its state is logged, so
                    // only requests with a timestamp reach onSportRequest.
                    if (sportRequest.getTimestamp() != 0) {
                        SportRequestBean sportRequestBean = new SportRequestBean(sportRequest);
                        SportCallBack sportRequestCallBack = CallBackUtils.sportCallBack;
                        if (null != sportRequestCallBack) {
                            sportRequestCallBack.onSportRequest(sportRequestBean);
                        }
                    }
                    break;
                // Each of the three ECG ids passes the whole message to a different EcgParsing
                // method. Nothing here reads the ECG payload.
                case WearProtos.SEWear.SEFunctionId.ECG_COMMAND_SET_VALUE:
                    LogUtils.w(TAG, "ECG_COMMAND_SET_VALUE");
                    EcgParsing.EcgCommandSet(seWear);
                    break;
                case WearProtos.SEWear.SEFunctionId.ECG_RESPOND_VALUE:
                    LogUtils.w(TAG, "ECG_RESPOND_VALUE");
                    EcgParsing.EcgRespond(seWear);
                    break;
                case WearProtos.SEWear.SEFunctionId.ECG_DATA_SEND_VALUE:
                    LogUtils.w(TAG, "ECG_DATA_SEND_VALUE");
                    EcgParsing.EcgDataSend(seWear);
                    break;
                case WearProtos.SEWear.SEFunctionId.PHONE_SEND_PHOTOGRAGH_MODE_VALUE:
                    LogUtils.w(TAG, "PHONE_SEND_PHOTOGRAGH_MODE_VALUE");
                    break;
                case WearProtos.SEWear.SEFunctionId.WEAR_SEND_PHOTOGRAGH_MODE_VALUE:
                    //手机接收设备触发拍照
                    LogUtils.w(TAG, "WEAR_SEND_PHOTOGRAGH_MODE_VALUE 设备触发摇摇拍照");
                    MicroCallBack photographCallBack = CallBackUtils.microCallBack;
                    if (null != photographCallBack) {
                        // The photograph mode's enum number is what onPhotograph receives.
                        photographCallBack.onPhotograph(seWear.getMicroFunction().getPhotographMode().getNumber());
                    }
                    break;
                // Bare id 160 reads a find-phone mode from the micro-function part and passes its
                // enum number to onWearSendFindPhone.
                case 160:
                    // 设备查找手机
                    MicroFunctionProtos.SEFindPhoneMode findPhoneMode = seWear.getMicroFunction().getFindPhoneMode();
                    MicroCallBack findPhoneCallBack = CallBackUtils.microCallBack;
                    if (null != findPhoneCallBack) {
                        findPhoneCallBack.onWearSendFindPhone(findPhoneMode.getNumber());
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.FIND_WEAR_VALUE:
                    LogUtils.w(TAG, "FIND_WEAR_VALUE");
                    break;
                case WearProtos.SEWear.SEFunctionId.REQUEST_WEATHER_VALUE:
                    // The listener call below has no break after it, so a REQUEST_WEATHER message
                    // logs this line, calls onRequestWeather and then also logs the SET_PRESSURE
                    // line with the same number.
                    LogUtils.w(TAG, "REQUEST_WEATHER_VALUE  errorCode = " + number);
                    //请求更新天气
                    WeatherCallBack weatherCallBack = CallBackUtils.weatherCallBack;
                    if (null != weatherCallBack) {
                        weatherCallBack.onRequestWeather();
                    }
                    // 继续执行下一个 case
                case WearProtos.SEWear.SEFunctionId.SET_PRESSURE_VALUE:
                    LogUtils.w(TAG, "SET_PRESSURE_VALUE :" + number);
                    break;

                // The time, time-format, unit, temperature-unit, profile and user-information
                // writes below are answered by logging only. No listener is called and no refresh
                // is scheduled.
                case WearProtos.SEWear.SEFunctionId.SET_SYSTEM_TIME_VALUE:
                    //设置系统时间
                    LogUtils.w(TAG, "SET_SYSTEM_TIME_VALUE errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_12_24_TIME_TYPE_VALUE:
                    //设置12小时/24小时制
                    LogUtils.w(TAG, "SET_12_24_TIME_TYPE_VALUE errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_UNIT_TYPE_VALUE:
                    //设置单位制
                    LogUtils.w(TAG, "SET_UNIT_TYPE_VALUE errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_TEMPERATURE_TYPE_VALUE:
                    //设置温度单位制
                    LogUtils.w(TAG, "SET_TEMPERATURE_TYPE_VALUE errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_USER_PROFILE_VALUE:
                    //设置身高，体重
                    LogUtils.w(TAG, "SET_USER_PROFILE_VALUE errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_USER_INFORMATION_VALUE:
                    LogUtils.w(TAG, "SET_USER_INFORMATION_VALUE errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_LANGUAGE_DETAILED_VALUE:
                    //当前和支持的语言列表
                    UserProfilesProtos.SELanguageDetailed seLanguageDetailed = seWear.getUserSettings().getLanguageDetailed();
                    // The bean is filled field by field: the default and selected language ids as
                    // enum numbers, then each supported language in the order the device lists
                    // them.
                    LanguageListBean languageListBean = new LanguageListBean();
                    languageListBean.defaultLanguageId = seLanguageDetailed.getDefaultLanguageId().getNumber();
                    languageListBean.selectLanguageId = seLanguageDetailed.getSelectLanguageId().getNumber();
                    for (int i = 0; i < seLanguageDetailed.getLanguageList().getListCount(); i++) {
                        languageListBean.languageList.add(seLanguageDetailed.getLanguageList().getList(i).getNumber());
                    }
                    LanguageCallBack languageCallback = CallBackUtils.languageCallback;
                    if (null != languageCallback) {
                        languageCallback.onResult(languageListBean);
                    }
                    LogUtils.w(TAG, "GET_LANGUAGE_DETAILED_VALUE  = " + languageListBean.toString());
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_LANGUAGE_VALUE:
                    //设置语言
                    LogUtils.w(TAG, "SET_LANGUAGE_VALUE errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_FITNESS_SPORT_ID_LIST_VALUE:
                    //The interface and number of sports supported by the score
                    LogUtils.w(TAG, "GET_FITNESS_SPORT_ID_LIST_VALUE");
                    // initParams runs before parsingFitnessSportIds on every reply with this id,
                    // so each parse follows a fresh initParams call.
                    SportParsing.initParams();
                    SportParsing.parsingFitnessSportIds(seWear);
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_WATCH_FACE_LIST_VALUE:
                    WatchFaceProtos.SEWatchFaceItem.SEList watchFaceItem = seWear.getWatchFace().getWatchFaceList();
                    ArrayList<WatchFaceListBean> watchFaceListBeans = new ArrayList<>();
                    // Each face keeps its id, isCurrent and isRemove in device order. An empty
                    // list is still delivered as an empty ArrayList.
                    for (int i = 0; i < watchFaceItem.getListCount(); i++) {
                        WatchFaceListBean faceListBean = new WatchFaceListBean();
                        faceListBean.id = watchFaceItem.getList(i).getId();
                        faceListBean.isCurrent = watchFaceItem.getList(i).getIsCurrent();
                        faceListBean.isRemove = watchFaceItem.getList(i).getIsRemove();
                        watchFaceListBeans.add(faceListBean);
                    }
                    WatchFaceListCallBack watchFaceListCallBack = CallBackUtils.watchFaceListCallBack;
                    if (null != watchFaceListCallBack) {
                        watchFaceListCallBack.onResponse(watchFaceListBeans);
                    }
                    LogUtils.w(TAG, "GET_WATCH_FACE_LIST_VALUE  = " + watchFaceItem.toString());
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_WATCH_FACE_VALUE:
                    LogUtils.w(TAG, "SET_WATCH_FACE_VALUE errorCode = " + number);
                    WatchFaceCallBack setWatchFaceCallBack = CallBackUtils.watchFaceCallBack;
                    if (null != setWatchFaceCallBack) {
                        // A zero error number counts as success, and any other number becomes
                        // false; for example, number 3 reports setWatchFace(false).
                        setWatchFaceCallBack.setWatchFace(number == 0);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.REMOVE_WATCH_FACE_VALUE:
                    LogUtils.w(TAG, "REMOVE_WATCH_FACE_VALUE errorCode = " + number);
                    WatchFaceCallBack watchFaceCallBack = CallBackUtils.watchFaceCallBack;
                    if (null != watchFaceCallBack) {
                        // Uses the same zero-means-true rule as SET_WATCH_FACE_VALUE, on the
                        // removeWatchFace method of the same listener.
                        watchFaceCallBack.removeWatchFace(number == 0);
                    }
                    break;
                // Bare id 180 reads a call state from the notification part and passes its enum
                // number to callStateCallBack.
                case 180:
                    // 通话状态
                    NotificationProtos.SECallState seCallState = seWear.getNotification().getCallState();
                    CallStateCallBack callStateCallBack = CallBackUtils.callStateCallBack;
                    if (null != callStateCallBack) {
                        callStateCallBack.onState(seCallState.getNumber());
                    }
                    break;
                case 181:
                    // 快捷回复列表
                    NotificationProtos.SEQuickReply.SEList seList = seWear.getNotification().getQuickReplyList();
                    // Only each quick reply's text is kept, in device order. The entries' other
                    // fields are not copied.
                    ArrayList<String> replyList = new ArrayList<>();
                    for (int i = 0; i < seList.getListCount(); i++) {
                        replyList.add(seList.getList(i).getText());
                    }
                    QuickReplyCallBack replyListCallBack = CallBackUtils.quickReplyCallBack;
                    if (null != replyListCallBack) {
                        replyListCallBack.onQuickReplyResult(replyList);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_QUICK_REPLY_LIST_VALUE:
                    LogUtils.w(TAG, "SET_QUICK_REPLY_LIST_VALUE errorCode = " + number);
                    break;
                case 183:
                    // 快捷回复消息
                    NotificationProtos.SEQuickReplyMessage seQuickReplyMessage = seWear.getNotification().getQuickReplyMessage();
                    QuickReplyCallBack replyMessageCallBack = CallBackUtils.quickReplyCallBack;
                    if (null != replyMessageCallBack) {
                        // The listener gets the phone number and the reply text as two separate
                        // strings.
                        replyMessageCallBack.onMessage(seQuickReplyMessage.getPhoneNumber(), seQuickReplyMessage.getText());
                    }
                    break;
                case 184:
                    // 联系人列表
                    NotificationProtos.SEContacts.SEList contactsList = seWear.getNotification().getContactsList();
                    // Each contact is wrapped in a ContactBean and the list goes to
                    // contactCallBack. The id 186 branch has the same shape but goes to
                    // collectContactCallBack, so the two lists never reach the same listener.
                    ArrayList<ContactBean> seContactsList = new ArrayList<>();
                    ContactBean contactBean;
                    for (int i = 0; i < contactsList.getListCount(); i++) {
                        NotificationProtos.SEContacts contact = contactsList.getList(i);
                        contactBean = new ContactBean(contact);
                        seContactsList.add(contactBean);
                    }
                    ContactCallBack contactCallBack = CallBackUtils.contactCallBack;
                    if (null != contactCallBack) {
                        contactCallBack.onContactResult(seContactsList);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_CONTACTS_LIST_VALUE:
                    LogUtils.w(TAG, "SET_CONTACTS_LIST_VALUE");
                    break;
                case 186:
                    // 关注联系人列表
                    NotificationProtos.SEContacts.SEList collectionContactsList = seWear.getNotification().getCollectionContactsList();
                    // The collection contacts list is built the same way as the id 184 list, in
                    // device order.
                    ArrayList<ContactBean> seCollectContactsList = new ArrayList<>();
                    ContactBean seContactBean;
                    for (int i = 0; i < collectionContactsList.getListCount(); i++) {
                        NotificationProtos.SEContacts contact = collectionContactsList.getList(i);
                        seContactBean = new ContactBean(contact);
                        seCollectContactsList.add(seContactBean);
                    }
                    ContactCallBack collectContactCallBack = CallBackUtils.collectContactCallBack;
                    if (null != collectContactCallBack) {
                        collectContactCallBack.onContactResult(seCollectContactsList);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_COLLECTION_CONTACTS_LIST_VALUE:
                    LogUtils.w(TAG, "SET_COLLECTION_CONTACTS_LIST_VALUE");
                    break;
                // Ids 192, 193 and 194 all use musicCallBack. Branches 192 and 194 read no payload
                // here, while 193 passes the player control command's enum number.
                case 192:
                    // 设备请求音乐
                    MusicCallBack requestMusicCallBack = CallBackUtils.musicCallBack;
                    if (null != requestMusicCallBack) {
                        requestMusicCallBack.onRequestMusic();
                    }
                    break;
                case 193:
                    // 音乐控制指令
                    MusicProtos.SEMusic seMusic = seWear.getMusic();
                    MusicCallBack musicCallBack = CallBackUtils.musicCallBack;
                    if (null != musicCallBack) {
                        musicCallBack.onSendMusicCmd(seMusic.getPlayerControlCommand().getNumber());
                    }
                    break;
                case 194:
                    // 退出音乐
                    MusicCallBack quitMusicCallBack = CallBackUtils.musicCallBack;
                    if (null != quitMusicCallBack) {
                        quitMusicCallBack.onQuitMusic();
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.HOURLY_WEATHER_VALUE:
                    LogUtils.w(TAG, "HOURLY_WEATHER_VALUE :" + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.FORECAST_WEATHER_VALUE:
                    LogUtils.w(TAG, "FORECAST_WEATHER :" + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.REPORT_BASIC_DATA_VALUE:
                    LogUtils.w(TAG, "REPORT_BASIC_DATA_VALUE :" + number);
                    break;
                // Writes of widget, application, quick widget and sports icon lists are answered
                // by logging only.
                case WearProtos.SEWear.SEFunctionId.SET_WIDGET_LIST_VALUE:
                    LogUtils.w(TAG, "SET_WIDGET_LIST_VALUE");
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_APPLICATION_LIST_VALUE:
                    LogUtils.w(TAG, "SET_APPLICATION_LIST_VALUE");
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_QUICK_WIDGET_LIST_VALUE:
                    LogUtils.w(TAG, "SET_QUICK_WIDGET_LIST_VALUE");
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_SPORTS_ICON_LIST_VALUE:
                    LogUtils.w(TAG, "SET_SPORTS_ICON_LIST_VALUE");
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_SPORTS_OTHER_LIST_VALUE:
                    LogUtils.w(TAG, "SET_SPORTS_OTHER_LIST_VALUE");
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_SPORTS_ICON_INFOWEAR_LIST_VALUE:
                    LogUtils.w(TAG, "SET_SPORTS_ICON_INFOWEAR_LIST_VALUE");
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_SPORTS_ICON_LIST_VALUE:
                    // The five list getters below share one shape: each SEWidget entry becomes a
                    // WidgetBean, the list is logged, and one MicroCallBack method receives it.
                    // The method depends on the id; for example, the infowear icon list goes to
                    // onSportWidgetSortList.
                    MicroFunctionProtos.SEWidget.SEList sportIconList = seWear.getMicroFunction().getSportIconList();
                    ArrayList<WidgetBean> widgetBeans = new ArrayList<>();
                    for (int i = 0; i < sportIconList.getListCount(); i++) {
                        WidgetBean bean = new WidgetBean(sportIconList.getList(i));
                        widgetBeans.add(bean);
                    }
                    LogUtils.w(TAG, "GET_SPORTS_ICON_LIST_VALUE " + widgetBeans.toString());
                    MicroCallBack microCallBack = CallBackUtils.microCallBack;
                    if (null != microCallBack) {
                        microCallBack.onSportTypeIconList(widgetBeans);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_SPORTS_OTHER_LIST_VALUE:
                    MicroFunctionProtos.SEWidget.SEList sportOtherList = seWear.getMicroFunction().getSportOtherList();
                    ArrayList<WidgetBean> otherBeans = new ArrayList<>();
                    for (int i = 0; i < sportOtherList.getListCount(); i++) {
                        WidgetBean bean = new WidgetBean(sportOtherList.getList(i));
                        otherBeans.add(bean);
                    }
                    LogUtils.w(TAG, "GET_SPORTS_OTHER_LIST_VALUE " + otherBeans.toString());
                    MicroCallBack sportOtherCallBack = CallBackUtils.microCallBack;
                    if (null != sportOtherCallBack) {
                        sportOtherCallBack.onSportTypeOtherList(otherBeans);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_SPORTS_ICON_INFOWEAR_LIST_VALUE:
                    MicroFunctionProtos.SEWidget.SEList sportInfowearList = seWear.getMicroFunction().getSportIconInfowearList();
                    ArrayList<WidgetBean> infowearBeans = new ArrayList<>();
                    for (int i = 0; i < sportInfowearList.getListCount(); i++) {
                        WidgetBean bean = new WidgetBean(sportInfowearList.getList(i));
                        infowearBeans.add(bean);
                    }
                    LogUtils.w(TAG, "GET_SPORTS_ICON_INFOWEAR_LIST_VALUE " + infowearBeans.toString());
                    MicroCallBack sportInfowearCallBack = CallBackUtils.microCallBack;
                    if (null != sportInfowearCallBack) {
                        sportInfowearCallBack.onSportWidgetSortList(infowearBeans);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_APPLICATION_LIST_VALUE:
                    MicroFunctionProtos.SEWidget.SEList applicationList = seWear.getMicroFunction().getApplicationList();
                    ArrayList<WidgetBean> applicationBeans = new ArrayList<>();
                    for (int i = 0; i < applicationList.getListCount(); i++) {
                        WidgetBean bean = new WidgetBean(applicationList.getList(i));
                        applicationBeans.add(bean);
                    }
                    LogUtils.w(TAG, "GET_APPLICATION_LIST_VALUE " + applicationBeans.toString());
                    MicroCallBack applicationCallBack = CallBackUtils.microCallBack;
                    if (null != applicationCallBack) {
                        applicationCallBack.onApplicationList(applicationBeans);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_WIDGET_LIST_VALUE:
                    MicroFunctionProtos.SEWidget.SEList widgetList = seWear.getMicroFunction().getWidgetList();
                    ArrayList<WidgetBean> widgetListBeans = new ArrayList<>();
                    for (int i = 0; i < widgetList.getListCount(); i++) {
                        WidgetBean bean = new WidgetBean(widgetList.getList(i));
                        widgetListBeans.add(bean);
                    }
                    LogUtils.w(TAG, "GET_WIDGET_LIST_VALUE " + widgetListBeans.toString());
                    MicroCallBack widgetCallBack = CallBackUtils.microCallBack;
                    if (null != widgetCallBack) {
                        widgetCallBack.onWidgetList(widgetListBeans);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_QUICK_WIDGET_LIST_VALUE:
                    MicroFunctionProtos.SEWidget.SEList quickWidgetList = seWear.getMicroFunction().getQuickWidgetList();
                    ArrayList<WidgetBean> quickWidgetBeans = new ArrayList<>();
                    for (int i = 0; i < quickWidgetList.getListCount(); i++) {
                        WidgetBean bean = new WidgetBean(quickWidgetList.getList(i));
                        quickWidgetBeans.add(bean);
                    }
                    LogUtils.w(TAG, "GET_QUICK_WIDGET_LIST_VALUE " + quickWidgetBeans.toString());
                    MicroCallBack quickWidgetCallBack = CallBackUtils.microCallBack;
                    if (null != quickWidgetCallBack) {
                        quickWidgetCallBack.onQuickWidgetList(quickWidgetBeans);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.SYNC_STOCK_INFO_LIST_VALUE:
                    LogUtils.w(TAG, "SYNC_STOCK_INFO_LIST_VALUE  errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.DELETE_STOCK_VALUE:
                    LogUtils.w(TAG, "DELETE_STOCK_VALUE  errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_STOCK_LIST_VALUE:
                    LogUtils.w(TAG, "SET_STOCK_LIST_VALUE  errorCode = " + number);
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_STOCK_LIST_VALUE:
                    // 股票列表
                    SettingMenuProtos.SEStockSymbol.List stockSymbolList = seWear.getSettingMenu().getStockSymbolList();
                    LogUtils.w(TAG, "GET_STOCK_LIST_VALUE  size = " + stockSymbolList.getListCount());
                    ArrayList<StockSymbolBean> stockSymbolBeans = new ArrayList<>();
                    // With zero entries the loop adds nothing anyway. The listener always gets a
                    // list, possibly empty.
                    if (stockSymbolList.getListCount() > 0) {
                        for (int i = 0; i < stockSymbolList.getListCount(); i++) {
                            stockSymbolBeans.add(new StockSymbolBean(stockSymbolList.getList(i)));
                        }
                    }
                    StockCallBack stockCallBack = CallBackUtils.stockCallBack;
                    if (null != stockCallBack) {
                        stockCallBack.onStockInfoList(stockSymbolBeans);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.WEAR_REQUEST_VALUE:
                    // 设备请求股票
                    LogUtils.w(TAG, "WEAR_REQUEST_VALUE  errorCode = " + number);
                    StockCallBack stockRequestCallBack = CallBackUtils.stockCallBack;
                    if (null != stockRequestCallBack) {
                        // A device request for stock data is reported with no arguments. The error
                        // number is only logged.
                        stockRequestCallBack.onWearRequestStock();
                    }
                    break;
                case 211:
                    // 获取日程提醒列表
                    SettingMenuProtos.SEEventInfo.SEList eventInfoList = seWear.getSettingMenu().getEventInfoList();
                    ArrayList<EventInfoBean> eventInfoBeans = new ArrayList<>();
                    // Events are wrapped in EventInfoBean in device order and delivered along with
                    // the device's maximum supported event count.
                    for (int i = 0; i < eventInfoList.getListCount(); i++) {
                        eventInfoBeans.add(new EventInfoBean(eventInfoList.getList(i)));
                    }
                    SettingMenuCallBack eventInfoListCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != eventInfoListCallBack) {
                        eventInfoListCallBack.onEventInfoResult(eventInfoBeans, eventInfoList.getSupportMaxEvents());
                    }
                    break;
                case 220:
                    // 闹钟提醒列表
                    SettingMenuProtos.SEClockInfo.SEList clockInfoList = seWear.getSettingMenu().getClockInfoList();
                    ArrayList<ClockInfoBean> clockInfoBeans = new ArrayList<>();
                    // Clocks are wrapped in ClockInfoBean in device order and delivered along with
                    // the maximum supported clock count.
                    for (int i = 0; i < clockInfoList.getListCount(); i++) {
                        clockInfoBeans.add(new ClockInfoBean(clockInfoList.getList(i)));
                    }
                    SettingMenuCallBack clockInfoListCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != clockInfoListCallBack) {
                        clockInfoListCallBack.onClockInfoResult(clockInfoBeans, clockInfoList.getSupportMaxClocks());
                    }
                    break;
                case 232:
                    //获取震动强度
                    SettingMenuProtos.SEVibrationIntensityMode vibrationMode = seWear.getSettingMenu().getVibrationIntensityMode();
                    LogUtils.w(TAG, id + " GET_VIBRATION_INTENSITY_VALUE value = " + vibrationMode.getValueDescriptor());
                    SettingMenuCallBack vibrationCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != vibrationCallBack) {
                        // getValueDescriptor().getNumber() gives the int passed to
                        // onVibrationResult. The log line prints the descriptor itself.
                        vibrationCallBack.onVibrationResult(vibrationMode.getValueDescriptor().getNumber());
                    }
                    break;
                case 235:
                    //获取省电模式
                    SettingMenuProtos.SEPowerSaving powerSaving = seWear.getSettingMenu().getPowerSaving();
                    SettingMenuCallBack powerSavingCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != powerSavingCallBack) {
                        // Only the power-saving on flag is passed on.
                        powerSavingCallBack.onPowerSavingResult(powerSaving.getOn());
                    }
                    break;
                case 217:
                    // 久坐提醒 解析
                    SettingMenuProtos.SESedentaryReminder sedentaryReminder = seWear.getSettingMenu().getSedentaryReminder();
                    // The sedentary, drink water, medication, meals and wash-hand branches each
                    // wrap their reminder in a CommonReminderBean, whose constructor takes each of
                    // these reminder types. Each then calls the result method named for that
                    // reminder on settingMenuCallBack.
                    CommonReminderBean sedentaryReminderBean = new CommonReminderBean(sedentaryReminder);
                    SettingMenuCallBack sedentaryReminderCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != sedentaryReminderCallBack) {
                        sedentaryReminderCallBack.onSedentaryReminderResult(sedentaryReminderBean);
                    }
                    break;
                case 226:
                    // 喝水提醒 解析
                    SettingMenuProtos.SEDrinkWaterReminder drinkWaterReminder = seWear.getSettingMenu().getDrinkWaterReminder();
                    CommonReminderBean drinkWaterReminderBean = new CommonReminderBean(drinkWaterReminder);
                    SettingMenuCallBack drinkWaterReminderCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != drinkWaterReminderCallBack) {
                        drinkWaterReminderCallBack.onDrinkWaterReminderResult(drinkWaterReminderBean);
                    }
                    break;
                case 223:
                    // 吃药
                    SettingMenuProtos.SEMedicationReminder medicationReminder =
                            seWear.getSettingMenu().getMedicationReminder();
                    CommonReminderBean medicationReminderBean = new CommonReminderBean(medicationReminder);
                    SettingMenuCallBack medicationReminderCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != medicationReminderCallBack) {
                        medicationReminderCallBack.onMedicationReminderResult(medicationReminderBean);
                    }
                    break;
                case 471:
                    // 吃饭 解析
                    SettingMenuProtos.SEHaveMealsReminder haveMealsReminder =
                            seWear.getSettingMenu().getHaveMealsReminder();
                    CommonReminderBean haveMealsReminderBean = new CommonReminderBean(haveMealsReminder);
                    SettingMenuCallBack haveMealsReminderCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != haveMealsReminderCallBack) {
                        haveMealsReminderCallBack.onHaveMealsReminderResult(haveMealsReminderBean);
                    }
                    break;
                case 474:
                    // 洗手 解析
                    SettingMenuProtos.SEWashHandReminder washHandReminder = seWear.getSettingMenu().getWashHandReminder();
                    CommonReminderBean washHandReminderBean = new CommonReminderBean(washHandReminder);
                    SettingMenuCallBack washHandReminderCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != washHandReminderCallBack) {
                        washHandReminderCallBack.onWashHandReminderResult(washHandReminderBean);
                    }
                    break;
                case 229:
                    // 勿扰 获取
                    SettingMenuProtos.SEDoNotDisturbMode doNotDisturbMode =
                            seWear.getSettingMenu().getDoNotDisturbMode();
                    // The do-not-disturb setting is wrapped whole in a bean. No error code is
                    // checked.
                    DoNotDisturbModeBean doNotDisturbModeBean = new DoNotDisturbModeBean(doNotDisturbMode);
                    SettingMenuCallBack doNotDisturbModeCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != doNotDisturbModeCallBack) {
                        doNotDisturbModeCallBack.onDoNotDisturbModeResult(doNotDisturbModeBean);
                    }
                    break;
                case 238:
                    // 悬停亮屏 获取
                    SettingMenuProtos.SEOverlayScreen overlayScreen = seWear.getSettingMenu().getOverlayScreen();
                    SettingMenuCallBack overlayScreenCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != overlayScreenCallBack) {
                        // Only the overlay screen's on flag is passed on.
                        overlayScreenCallBack.onOverlayScreenResult(overlayScreen.getOn());
                    }
                    break;
                case 208:
                    // 抬腕亮屏 获取
                    SettingMenuProtos.SEWristScreen wristScreen = seWear.getSettingMenu().getWristScreen();
                    // The wrist screen setting is wrapped whole in a WristScreenBean.
                    WristScreenBean wristScreenBean = new WristScreenBean(wristScreen);
                    SettingMenuCallBack wristScreenCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != wristScreenCallBack) {
                        wristScreenCallBack.onWristScreenResult(wristScreenBean);
                    }
                    break;
                case 214:
                    // 心率监测 获取
                    SettingMenuProtos.SEHeartRateMonitor heartRateMonitor = seWear.getSettingMenu().getHeartRateMonitor();
                    // The heart rate monitor setting is wrapped whole in a HeartRateMonitorBean.
                    HeartRateMonitorBean heartRateMonitorBean = new HeartRateMonitorBean(heartRateMonitor);
                    SettingMenuCallBack heartRateMonitorCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != heartRateMonitorCallBack) {
                        heartRateMonitorCallBack.onHeartRateMonitorResult(heartRateMonitorBean);
                    }
                    break;
                case 241:
                    // 息屏显示 获取
                    SettingMenuProtos.SEInformationScreenDisplay screenDisplay = seWear.getSettingMenu().getInformationScreenDisplay();
                    ScreenDisplayBean screenDisplayBean = new ScreenDisplayBean(screenDisplay);
                    SettingMenuCallBack screenDisplayCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != screenDisplayCallBack) {
                        screenDisplayCallBack.onScreenDisplayResult(screenDisplayBean);
                    }
                    break;
                case 247:
                    // 屏幕设置  获取
                    SettingMenuProtos.SEScreenSetting screenSetting = seWear.getSettingMenu().getScreenSetting();
                    ScreenSettingBean screenSettingBean = new ScreenSettingBean(screenSetting);
                    SettingMenuCallBack screenSettingCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != screenSettingCallBack) {
                        screenSettingCallBack.onScreenSettingResult(screenSettingBean);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_SIMPLE_SETTING_SUMMARY_VALUE:
                    // 简单设置汇总
                    SettingMenuProtos.SESimpleSettingSummary simpleSettingSummary = seWear.getSettingMenu().getSimpleSettingSummary();
                    // The settings summary is wrapped and logged before it is delivered.
                    SimpleSettingSummaryBean simpleSettingSummaryBean = new SimpleSettingSummaryBean(simpleSettingSummary);
                    LogUtils.w(TAG, "GET_SIMPLE_SETTING_SUMMARY_VALUE " + simpleSettingSummaryBean.toString());
                    SettingMenuCallBack simpleSettingCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != simpleSettingCallBack) {
                        simpleSettingCallBack.onSimpleSettingResult(simpleSettingSummaryBean);
                    }
                    break;
                case 244:
                    // 生理周期 解析
                    if (number == 0) {
                        // With a zero error number, the cycle data is read, logged at error level
                        // and delivered as a bean.
                        SettingMenuProtos.SEPhysiologicalCycle physiologicalCycle = seWear.getSettingMenu().getPhysiologicalCycle();
                        PhysiologicalCycleBean physiologicalCycleBean = new PhysiologicalCycleBean(physiologicalCycle);
                        LogUtils.e(TAG, physiologicalCycleBean.toString());
                        PhysiologicalCycleCallBack physiologicalCycleCallBack = CallBackUtils.physiologicalCycleCallBack;
                        if (null != physiologicalCycleCallBack) {
                            physiologicalCycleCallBack.onPhysiologicalCycleResult(physiologicalCycleBean);
                        }
                    } else {
                        // With a non-zero number, no data is read and the error code goes through
                        // onResponseState. For example, PARAM_ERROR reaches onResponse as
                        // SendCmdState.PARAM_ERROR, and an unlisted code arrives as UNKNOWN.
                        PhysiologicalCycleCallBack physiologicalCycleCallBack = CallBackUtils.physiologicalCycleCallBack;
                        if (null != physiologicalCycleCallBack) {
                            physiologicalCycleCallBack.onResponse(onResponseState(seWear.getErrorCode()));
                        }
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_BASIC_DATA_VALUE:
                    // Basic data is read only when the error number is zero. Any other number
                    // calls onFail with no details.
                    if (number == 0) {
                        MicroFunctionProtos.SEBasicData seBasicData = seWear.getMicroFunction().getBasicData();
                        //获取基础数据
                        RealTimeBean seBasicDataBean = new RealTimeBean();
                        RealTimeBean.DeviceBatteryInfo deviceBatteryInfo = new RealTimeBean.DeviceBatteryInfo();
                        // The physiological cycle is read again through the full getter chain
                        // rather than from seBasicData. Both paths reach the same nested message.
                        SettingMenuProtos.SEPhysiologicalCycle seBasicDataBeanPhysiologicalCycle = seWear.getMicroFunction().getBasicData().getPhysiologicalCycle();
                        // Each numeric field becomes a String by concatenation; for example, 8500
                        // steps become "8500". activityDuration uses String.valueOf, which gives
                        // the same text.
                        deviceBatteryInfo.capacity = seBasicData.getDeviceBatteryStatus().getCapacity() + "";
                        deviceBatteryInfo.chargeStatus = seBasicData.getDeviceBatteryStatus().getChargeStatus().getNumber() + "";
                        seBasicDataBean.steps = seBasicData.getSteps() + "";
                        seBasicDataBean.distance = seBasicData.getDistance() + "";
                        seBasicDataBean.calories = seBasicData.getCalories() + "";
                        seBasicDataBean.heartRate = seBasicData.getHeartRate() + "";
                        seBasicDataBean.bloodOxygen = seBasicData.getBloodOxygen() + "";
                        seBasicDataBean.effectiveStanding = seBasicData.getEffectiveStanding() + "";
                        seBasicDataBean.activityDuration = String.valueOf(seBasicData.getActivityDuration());
                        seBasicDataBean.sleepDuration = seBasicData.getSleepDuration() + "";
                        seBasicDataBean.effectiveStandingHour = seBasicData.getEffectiveStandingHour() + "";
                        seBasicDataBean.batteryInfo = deviceBatteryInfo;
                        seBasicDataBean.physiologicalCycle = new PhysiologicalCycleBean(seBasicDataBeanPhysiologicalCycle);
                        // HBAData is set only when the message has that field. Otherwise the bean
                        // field keeps its initial value.
                        if (seBasicData.hasHBAData()) {
                            seBasicDataBean.HBAData = seBasicData.getHBAData() + "";
                        }
                        LogUtils.w(TAG, "REPORT_BASIC_DATA_VALUE :" + seBasicData.toString());
                        RealTimeDataCallBack realTimeDataCallback = CallBackUtils.realTimeDataCallback;
                        if (null != realTimeDataCallback) {
                            realTimeDataCallback.onResult(seBasicDataBean);
                        }
                    } else {
                        RealTimeDataCallBack realTimeDataCallback = CallBackUtils.realTimeDataCallback;
                        if (null != realTimeDataCallback) {
                            realTimeDataCallback.onFail();
                        }
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_RAPID_EYE_MOVEMENT_VALUE:
                    // 快速眼动
                    SettingMenuProtos.SERapidEyeMovement rapidEyeMovement = seWear.getSettingMenu().getRapidEyeMovement();
                    LogUtils.w(TAG, WearProtos.SEWear.SEFunctionId.forNumber(id) + "->" + number);
                    SettingMenuCallBack rapidEyeMovementCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != rapidEyeMovementCallBack) {
                        // Only the rapid-eye-movement on flag is passed on.
                        rapidEyeMovementCallBack.onRapidEyeMovementResult(rapidEyeMovement.getOn());
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_AUTOMATIC_MOTION_RECOGNITION_SETTING_VALUE:
                    SettingMenuProtos.SEAutomaticMotionRecognition automaticMotionRecognition = seWear.getSettingMenu().getAutomaticMotionRecognition();
                    LogUtils.w(TAG, WearProtos.SEWear.SEFunctionId.forNumber(id) + "->" + number);
                    SettingMenuCallBack automaticMotionRecognitionCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != automaticMotionRecognitionCallBack) {
                        // The start switch comes first and the stop switch second.
                        automaticMotionRecognitionCallBack.onMotionRecognitionResult(
                                automaticMotionRecognition.getSportStartSwitch(),
                                automaticMotionRecognition.getSportStopSwitch()
                        );
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_AUTOMATIC_MOTION_RECOGNITION_SETTING_VALUE:
                    LogUtils.w(TAG, "SET_AUTOMATIC_MOTION_RECOGNITION_SETTING_VALUE");
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_CONTINUOUS_BODY_TEMPERATURE_VALUE:
                    // 连续体温
                    SettingMenuProtos.SEContinuousBodyTemperature continuousBodyTemperature = seWear.getSettingMenu().getContinuousBodyTemperature();
                    // The temperature setting is wrapped in a bean and logged before it is
                    // delivered.
                    BodyTemperatureSettingBean bodyTemperatureSettingBean = new BodyTemperatureSettingBean(continuousBodyTemperature);
                    LogUtils.w(TAG, "GET_CONTINUOUS_BODY_TEMPERATURE_VALUE " + bodyTemperatureSettingBean.toString());
                    SettingMenuCallBack bodyTemperatureCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != bodyTemperatureCallBack) {
                        bodyTemperatureCallBack.onBodyTemperatureSettingResult(bodyTemperatureSettingBean);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_CLASSIC_BLUETOOTH_STATE_VALUE:
                    // 经典蓝牙状态
                    SettingMenuProtos.SEClassicBluetoothState classicBluetoothState = seWear.getSettingMenu().getClassicBluetoothState();
                    // This branch reports to settingMenuCallBack.onClassicBleStateSetting. The
                    // INQUIRY_CLASSIC_BLUETOOTH_CONNECT_STATUS branch reports to
                    // classicBleConnectStatusCallBack instead, so the two classic Bluetooth
                    // replies reach different listeners.
                    ClassicBluetoothStateBean classicBluetoothStateBean = new ClassicBluetoothStateBean(classicBluetoothState);
                    LogUtils.w(TAG, "GET_CLASSIC_BLUETOOTH_STATE_VALUE " + classicBluetoothStateBean.toString());
                    SettingMenuCallBack classicBluetoothStateCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != classicBluetoothStateCallBack) {
                        classicBluetoothStateCallBack.onClassicBleStateSetting(classicBluetoothStateBean);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_SCHOOL_MODE_VALUE:
                    // 学校模式
                    SettingMenuProtos.SESchoolMode schoolMode = seWear.getSettingMenu().getSchoolMode();
                    // The school mode setting is wrapped in a SchoolBean and logged.
                    SchoolBean schoolBean = new SchoolBean(schoolMode);
                    LogUtils.w(TAG, "GET_SCHOOL_MODE_VALUE " + schoolBean);
                    SettingMenuCallBack schoolModeCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != schoolModeCallBack) {
                        schoolModeCallBack.onSchoolModeResult(schoolBean);
                    }
                    break;
                // Bare id 486 wraps the whole schedule reminder list in a single SchedulerBean,
                // unlike the event and clock branches, which build one bean per entry.
                case 486:
                    // 日程提醒
                    SchedulerBean schedulerBean = new SchedulerBean(seWear.getSettingMenu().getScheduleReminderList());
                    LogUtils.w(TAG, "GET_SCHEDULE_REMINDER " + schedulerBean);
                    SettingMenuCallBack schedulerCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != schedulerCallBack) {
                        schedulerCallBack.onSchedulerResult(schedulerBean);
                    }
                    break;
                // The sleep mode setting is wrapped in a SleepModeBean and logged.
                case WearProtos.SEWear.SEFunctionId.GET_SLEEP_MODE_VALUE:
                    // 睡眠模式
                    SleepModeBean sleepModeBean = new SleepModeBean(seWear.getSettingMenu().getSleepMode());
                    LogUtils.w(TAG, "GET_SLEEP_MODE_VALUE " + sleepModeBean);
                    SettingMenuCallBack sleepModeCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != sleepModeCallBack) {
                        sleepModeCallBack.onSleepModeResult(sleepModeBean);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.GET_WORLD_CLOCK_INFO_VALUE:
                    // 世界时钟 获取
                    SystemTimeProtos.SEWorldClockInfo.SEList worldClockInfoList = seWear.getSystemTime().getWorldClockInfoList();
                    // World clocks become WorldClockBean objects in device order. No maximum count
                    // is passed with them.
                    ArrayList<WorldClockBean> worldClockBeans = new ArrayList<>();
                    for (int i = 0; i < worldClockInfoList.getListCount(); i++) {
                        worldClockBeans.add(new WorldClockBean(worldClockInfoList.getList(i)));
                    }
                    SettingMenuCallBack worldClockInfoListCallBack = CallBackUtils.settingMenuCallBack;
                    if (null != worldClockInfoListCallBack) {
                        worldClockInfoListCallBack.onWorldClockResult(worldClockBeans);
                    }
                    break;
                case WearProtos.SEWear.SEFunctionId.SET_WORLD_CLOCK_INFO_VALUE:
                    LogUtils.w(TAG, "SET_WORLD_CLOCK_INFO_VALUE");
                    break;
                // These ids, including the named SET_RAPID_EYE_MOVEMENT and
                // SET_CONTINUOUS_BODY_TEMPERATURE constants, only log the enum name and the error
                // number. No listener is called and no refresh is scheduled. Each bare number is
                // one below a refresh id in the next group; for example, 233 is here and 234 is
                // there.
                case 209:
                case 212:
                case 215:
                case 218:
                case 221:
                case 224:
                case 227:
                case 230:
                case 233:
                case 236:
                case 239:
                case 242:
                case 245:
                case 248:
                case WearProtos.SEWear.SEFunctionId.SET_RAPID_EYE_MOVEMENT_VALUE:
                case 472:
                case 475:
                case WearProtos.SEWear.SEFunctionId.SET_CONTINUOUS_BODY_TEMPERATURE_VALUE:
                case 481:
                case 484:
                case 487:
                case 490:
                    LogUtils.w(TAG, WearProtos.SEWear.SEFunctionId.forNumber(id) + "->" + number);
                    break;
                // Every id in this group is logged and passed to deviceRefSetting, which has a
                // runnable for each one. For example, id 52 posts getWorldClockListRunnable, and
                // after the delay requestWorldClockList asks the device again.
                case 52:
                case 210:
                case 213:
                case 216:
                case 219:
                case 222:
                case 225:
                case 228:
                case 231:
                case 234:
                case 237:
                case 240:
                case 243:
                case 246:
                case 249:
                case 253:
                case 464:
                case 473:
                case 476:
                case 479:
                case 482:
                case 485:
                case 488:
                case 491:
                    // 设置后重新获取对应的设置
                    LogUtils.w(TAG, WearProtos.SEWear.SEFunctionId.forNumber(id) + "->" + number);
                    deviceRefSetting(id);
                    break;
                // Ids with no case are ignored, but they still reach the ParsingStateManager
                // report below.
                default:
                    break;
            }
            // Runs after every branch that completed without throwing, including default and early
            // breaks such as a dropped fitness list. It passes the message's own error code.
            ParsingStateManager.callbackState(id, seWear.getErrorCode()); //回调指令的执行状态
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from parseFrom, a getter, a bean constructor or a listener lands here.
            // It is reported as UNKNOWN under the id read so far, or 0 if decoding failed, and the
            // normal report after the switch is skipped.
            ParsingStateManager.callbackState(id, CommonProtos.SEErrorCode.UNKNOWN); //回调执行状态 未知
            // Only the top stack frame is logged, giving the class and line where the exception
            // was thrown.
            StackTraceElement stackTraceElement = e.getStackTrace()[0];
            LogUtils.e(TAG, " Exception lineNumber = " + stackTraceElement.getLineNumber() + " class = " + stackTraceElement.getClassName());
        }
    }

    /**
     * Run by getSleepModeRunnable after id 491. The GET_SLEEP_MODE branch of parsing delivers the
     * result as a SleepModeBean.
     */
    private static void requestSleepMode() {
        // 获取睡眠模式
        ControlBleTools.getInstance().getSleepMode(null);
    }

    /**
     * Run by getOverlayScreenRunnable after id 240. Parsing's id 238 branch is the one that reads
     * the overlay screen flag.
     */
    private static void requestOverlayScreen() {
        //悬停亮屏
        ControlBleTools.getInstance().getOverlayScreen(null);
    }

    /**
     * Run by getWristScreenRunnable after id 210. Parsing's id 208 branch is the one that reads
     * the wrist screen setting.
     */
    private static void requestWristScreen() {
        //抬腕亮屏
        ControlBleTools.getInstance().getWristScreen(null);
    }

    /**
     * Run by getDoNotDisturbModeRunnable after id 231. Parsing's id 229 branch is the one that
     * reads the do-not-disturb setting.
     */
    private static void requestDoNotDisturbMode() {
        //勿扰模式
        ControlBleTools.getInstance().getDoNotDisturbMode(null);
    }

    /**
     * Run by getHeartRateMonitorRunnable after id 216. Parsing's id 214 branch is the one that
     * reads the heart rate monitor setting.
     */
    private static void requestHeartRateMonitor() {
        //心率监测
        ControlBleTools.getInstance().getHeartRateMonitor(null);
    }

    /**
     * Run by getScreenDisplayRunnable after id 243. Parsing's id 241 branch is the one that reads
     * the screen display setting.
     */
    private static void requestScreenDisplay() {
        //息屏显示
        ControlBleTools.getInstance().getScreenDisplay(null);
    }

    /**
     * Run by getScreenSettingRunnable after id 249. Parsing's id 247 branch is the one that reads
     * the screen setting.
     */
    private static void requestScreenSetting() {
        //屏幕设置
        ControlBleTools.getInstance().getScreenSetting(null);
    }

    /**
     * Run by getPhysiologicalCycleRunnable after id 246. Parsing's id 244 branch delivers either
     * the cycle data or a SendCmdState, depending on the error number.
     */
    private static void requestPhysiologicalCycle() {
        //生理周期
        ControlBleTools.getInstance().getPhysiologicalCycle(null);
    }
}
