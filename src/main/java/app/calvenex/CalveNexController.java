/*
 * Runs the phone's side of a watch-started workout: it answers the watch's exchange start,
 * progress, pause, resume and stop messages over BLE, tracks phone GPS while the workout runs, and
 * adds each location step to the shared currentMeasure. Location fixes push the running distance
 * to the watch. The watch's progress messages can raise that distance but never lower it. GPS
 * readiness is sent to the watch as a JSON parameter through setGpsState, either right away or by
 * a main-thread handler that re-checks once a second. All state is static and shared by these
 * callbacks. registerCallbacks must run before any event arrives, and unregisterCallbacks undoes
 * it.
 */
package app.calvenex;

import com.google.gson.Gson;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.common.CommonUtil;
import app.device.bind.DeviceBindManager;
import app.device.dial.AppHelper;
import app.device.listener.MuteListener;
import app.device.observer.MuteListenerRegistry;
import app.device.setting.DialManager;
import device.sync.DeviceConfigQuery;
import app.device6.DateUtils2;
import app.location.LocationResultCallback;
import app.location.Locator;
import app.log.AppLogger;
import app.util.AppUtils;

import com.hb.devices.bo.measure.StepLatLon;
import com.hb.devices.bo.measure.CalveNexAutoBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.CalveNexCache;
import com.selrovik.idoo.bean.sdk.GPSState;
import com.brirenia.common.location.LatLon;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.DeviceExchangeDataCallBack;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.DeviceChangedPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataIngAppReplyPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataIngPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStartAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStartPara;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopAppReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataStopPara;

import java.util.Date;

/**
 * <p>Description: 步长测试相关 </p>
 */
public class CalveNexController {

    /**
     * Set only on a supported start with background GPS allowed; every callback checks it before
     * touching the measure or sending to the watch.
     */
    public static boolean shouldExchangeData = false;//是否支持GPS数据交换
    /**
     * Cleared on pause, stop and unsupported starts, set on start and resume; while false,
     * location fixes are dropped before they reach the measure.
     */
    public static boolean collectingGps = true;//是否继续收集gps数据
    /**
     * True once a distance has gone to the watch, which lets onExchangeDateIng take larger
     * distances from the watch after the 3-second quiet window.
     */
    public static boolean dataSent = false;
    /**
     * Time in milliseconds of the last phone-to-watch distance send; 0 means none since the last
     * start or stop, which turns off the 15-second drop rule.
     */
    public static long lastSendTime = 0;
    /**
     * The workout in progress, made on a supported start and saved then cleared on stop; null
     * means there is nothing to add distance to.
     */
    public static CalveNexAutoBean currentMeasure;

    /**
     * When the listener reports true, it either tells the watch GPS is ready now or starts the
     * handler's polling chain from count 0.
     */
    public static final MuteListener networkListener = new MuteListener() {
        @Override
        public void onMuteChanged(boolean mute) {
            if (mute) {
                if (!notifyGpsReady()) {//通知手表GPS状态
                    Message msg = handler.obtainMessage(GPS_INITIALIZING, 0, 0); // 将当前处理GPS延时时间传递过去
                    handler.sendMessage(msg);
                }
            }
        }
    };
    //GPS回调
    public static final LocationResultCallback gpsListener = new LocationResultCallback() {
        @Override
        public void onProgress(int level) {
            // Level 5 is passed on to the watch as GPS state 4, with no percentage set.
            if (level == 5) {
                GPSState gpsState = new GPSState();
                gpsState.state = 4;
                setGpsState(gpsState);
                DialManager.logDebug("【提示】GPS断开连接了---");
            }
        }

        @Override
        public void onRangeChanged(int level, int satelliteCount) {

        }

        @Override
        public void onLocationResolved(LatLon location) {
            if (!collectingGps) {
                DialManager.logDebug("onLocationChanged---暂不接收GPS距离---");
                return;
            }
            // If a fix arrives without an active exchange, the measure made on start is dropped
            // here, so later fixes and the stop reply see null.
            if (!shouldExchangeData) {
                currentMeasure = null;
                return;
            }
            // Only fixes that moved some distance count; a zero step adds no point and sends
            // nothing.
            if (location.distance > 0 && currentMeasure != null) {
                StepLatLon gpsData = new StepLatLon();
                gpsData.lat = location.lat;
                gpsData.lon = location.lon;

                DialManager.logObject("收到距离变化通知---GPS--->", location);
                long curTime = System.currentTimeMillis();
                // A large jump after a long quiet spell is thrown away. Example: last send 20 s
                // ago and this step is 12 m, so the step is dropped and lastSendTime is reset to
                // now, so the next step within 15 s is kept.
                if (lastSendTime > 0 && Math.abs(curTime - lastSendTime) > 15000L && location.distance > 10) {//上次下发时间超过15秒并且距离超过10米则抛弃
                    AppLogger.logInfo("距离上一次下发GPS超过15秒并且距离超过10米，抛弃", false);
                    lastSendTime = System.currentTimeMillis();
                    return;
                }
                // The point is stored and its distance added before the start time is checked, so
                // a bad start time still keeps the distance; it is just not sent or cached.
                currentMeasure.gpsList.add(gpsData);

                double distance = currentMeasure.distance + location.distance;
                currentMeasure.distance = distance;
                if (shouldExchangeData) {//发送给手表
                    Date time = DateUtils2.parseDate(String.valueOf(currentMeasure.startTime));
                    if (time == null) {
                        DialManager.logObject("【提示】步长测试的时间异常---> ", currentMeasure);
                    } else {
                        dataSent = false;
                        int status = AppExchangeDataIngPara.STATUS_ALL_VALID;
                        AppExchangeDataIngPara para = new AppExchangeDataIngPara();
                        // Date.getDate() gives the day of the month.
                        para.day = time.getDate();
                        // Day, hour, minute and second describe the workout's start, not the
                        // current fix.
                        para.hour = time.getHours();
                        para.minute = time.getMinutes();
                        para.second = time.getSeconds();
                        para.status = status;
                        para.duration = 0;
                        para.calories = 0;
                        // The distance is rounded to whole units before it goes to the watch;
                        // duration and calories are always sent as 0 from here.
                        para.distance = (int) CommonUtil.roundToInteger(currentMeasure.distance);
                        AppLogger.logInfo("Idoo exchange data---------" + "distance:" + para.distance + ",mCalories:" + 0, false);
                        BLEManager.appExchangeDataIng(para);
                        // dataSent and lastSendTime are set only after appExchangeDataIng returns,
                        // so the watch's next progress message waits 3 s from this point before it
                        // can change the distance.
                        dataSent = true;
                        lastSendTime = System.currentTimeMillis();
                        CalveNexCache.saveAutoMeasure(currentMeasure);
                    }
                }
            }
        }
    };

    //运动回调
    public static final DeviceExchangeDataCallBack.ICallBack exchangeCallBack = new DeviceExchangeDataCallBack.ICallBack() {
        @Override
        public void onExchangeDataStart(DeviceExchangeDataStartPara para) {
            DialManager.logInfo("收到设备运动回调---onExchangeDataStart");
            if (handler != null) {
                // A new start cancels any pending GPS readiness poll from a mute change or setting
                // change.
                handler.removeMessages(GPS_INITIALIZING);
            }
            // Only types 52, 4, 50 and 48 run a measured workout; other types clear all state and
            // get no start reply.
            boolean isSupportedType = para != null && (para.type == 52 || para.type == 4
                    || para.type == 50 || para.type == 48);
            if (!isSupportedType) {
                currentMeasure = null;
                collectingGps = false;
                shouldExchangeData = false;
                return;
            }
            // Reset first, so the GPS setting read below alone decides whether this workout
            // exchanges data.
            shouldExchangeData = false;
            CalveNexCache.clearNullData();
            collectingGps = true;
            dataSent = false;
            lastSendTime = 0;
            boolean shouldCollect = CalveNexCache.isAllowBackCollectGps();
            if (shouldCollect) {//支持并开启了用常规GPS模式
                shouldExchangeData = true;
                Locator.allowBackground = true;//支持后台GPS定位
                // Type 50 is the only case where the second tracking argument is true.
                Locator.startLocationTracking(true, para.type == 50, true);
                AppHelper.logAnalyticsEventString("GPS连接", "类型", "成功");
            } else {
                AppHelper.logAnalyticsEventString("GPS连接", "类型", "失败");
            }
            // The measure is built even when background GPS is off; in that case the first
            // location fix clears it again.
            currentMeasure = new CalveNexAutoBean();
            currentMeasure.sportType = AppHelper.convertIdoSportType(para.type, DeviceCache.getBindDeviceType());
            currentMeasure.startTime = AppUtils.currentTimeMillis();
            currentMeasure.mac = DeviceCache.getBindMac();
            DeviceExchangeDataStartAppReplyData replyData = new DeviceExchangeDataStartAppReplyData();
            replyData.ret_code = 0;
            // The watch is answered with code 0 whether GPS tracking started or not.
            BLEManager.replyDeviceExchangeDataStart(replyData);
        }

        @Override
        public void onExchangeDateIng(DeviceExchangeDataIngPara para) {
            if (currentMeasure != null && shouldExchangeData) {
                DeviceExchangeDataIngAppReplyPara replyPara = new DeviceExchangeDataIngAppReplyPara();
                // The first non-zero watch distance is taken as is. After that, once a phone send
                // has happened and more than 3000 ms have passed, the watch value is taken only if
                // it is larger. Example: phone at 120 sent 5 s ago, watch says 130 gives 130,
                // watch says 110 keeps 120.
                if (currentMeasure.distance==0&&para.distance > currentMeasure.distance) {
                    currentMeasure.distance = para.distance;
                } else if (dataSent) {
                    if ((Math.abs(System.currentTimeMillis() - lastSendTime) > 3000)) {
                        int dis = para.distance;
                        if (dis > currentMeasure.distance) {
                            currentMeasure.distance = dis;
                        }
                    }
                }
                // The reply always carries the phone's rounded distance, after any change taken
                // from the watch.
                replyPara.distance = (int) CommonUtil.roundToInteger(currentMeasure.distance);
                BLEManager.replyDeviceExchangeDataIng(replyPara);
                DialManager.logInfo("收到设备运动回调---onExchangeDateIng measureBean.distance:" + currentMeasure.distance + ",para.distance:" + para.distance);
            }
        }

        @Override
        public void onExchangeDatePause(DeviceExchangeDataPausePara para) {
            DialManager.logInfo("收到设备运动回调---onExchangeDatePause shouldExchangeData:" + shouldExchangeData);
            // Without an active exchange, pause gets no reply and GPS is left as it is; resume and
            // stop follow the same rule below.
            if (!shouldExchangeData) {
                return;
            }
            collectingGps = false;
            Locator.pause();
            DeviceExchangeDataPauseAppReplyData replayData = new DeviceExchangeDataPauseAppReplyData();
            replayData.ret_code = 0;
            BLEManager.replyDeviceExchangeDataPause(replayData);
        }

        @Override
        public void onExchangeDateResume(DeviceExchangeDataResumePara para) {
            DialManager.logInfo("收到设备运动回调---onExchangeDateResume shouldExchangeData:" + shouldExchangeData);
            if (!shouldExchangeData) {
                return;
            }
            collectingGps = true;
            Locator.resume();
            DeviceExchangeDataResumeAppReplyData replyData = new DeviceExchangeDataResumeAppReplyData();
            replyData.ret_code = 0;
            BLEManager.replyDeviceExchangeDataResume(replyData);
        }

        @Override
        public void onExchangeDateStop(DeviceExchangeDataStopPara para) {
            DialManager.logInfo("收到设备运动回调---onExchangeDateStop shouldExchangeData:" + shouldExchangeData);
            // 运动结束后处理结束gps的查询状态
            if (collectingGps && !shouldExchangeData && handler != null) {
                handler.removeMessages(GPS_CANCEL_GPS_CHECK);
                handler.sendEmptyMessageDelayed(GPS_CANCEL_GPS_CHECK, 1000);
            }
            // These resets run for every stop, before the early return, so the next start begins
            // from a clean state.
            collectingGps = false;
            dataSent = false;
            lastSendTime = 0;
            if (handler != null) {
                handler.removeMessages(GPS_INITIALIZING);
            }
            if (!shouldExchangeData) {
                return;
            }
            // The watch is told GPS state 0 at 0 percent before location stops.
            Locator.cancelStart();
            GPSState gpsState = new GPSState();
            gpsState.state = 0;
            gpsState.percentage = 0;
            setGpsState(gpsState);
            Locator.stopLocation(true);
            if (currentMeasure == null) {
                return;
            }
            currentMeasure.endTime = AppUtils.currentTimeMillis();
            DeviceExchangeDataStopAppReplyData replyData = new DeviceExchangeDataStopAppReplyData();
            replyData.ret_code = 0;
            // The final distance is read for the reply before the measure is saved and cleared;
            // clearing first would leave nothing to report.
            replyData.distance = (int) CommonUtil.roundToInteger(currentMeasure.distance);
            BLEManager.replyDeviceExchangeDataStop(replyData);
            //保存自动校准的GPS距离
            CalveNexCache.saveAutoMeasure(currentMeasure);
            currentMeasure = null;
        }
    };

    //设备设置回调
    public static final DeviceParaChangedCallBack.ICallBack paraChangedCallBack = new DeviceParaChangedCallBack.ICallBack() {
        @Override
        public void onChanged(DeviceChangedPara para) {
            DialManager.logObject("设备设置项回调----> ", para);
            // Setting changes are ignored while dialUpdating is true, even unbind requests.
            if (DialManager.getInstance().dialUpdating) {
                AppLogger.logInfo("【提示】正在升级等操作，暂不处理---", false);
                return;
            }
            // dataType picks the action; only when it matches none of 6, 11 and 8 does notifyType
            // pick which setting to read back from the watch.
            switch (para.dataType) {
                case 6://自动校准
                    boolean allowed = CalveNexCache.isAllowBackCollectGps();
                    DialManager.logInfo("自动校准---是否允许后台收集gps----> " + allowed);
                    if (allowed) {
                        // Handler use here assumes it is already built, which it is once the class
                        // is loaded.
                        if (!notifyGpsReady()) {
                            Message msg = handler.obtainMessage(GPS_INITIALIZING, 0, 0); // 将当前处理GPS延时时间传递过去
                            handler.sendMessage(msg);
                        }
                    }
                    // startLocation runs whether or not background collection is allowed; the flag
                    // is passed through as its second argument.
                    Locator.startLocation(false, allowed);
                    break;
                case 11://返回表盘项
                    DeviceConfigQuery.queryWatchPlates();
                    break;
                case 8://手表解绑
                    DeviceBindManager.getInstance().unbindAndNotify(DeviceCache.getBindMac(), true, null);
                    break;
                default:
                    switch (para.notifyType) {
                        case 1://闹钟
                            BLEManager.getAlarmV3();
                            break;
                        case 4://背光设置
                            BLEManager.getScreenBrightness();
                            break;
                        case 16:
                            BLEManager.getDoNotDisturbPara();
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    };

    /**
     * Returns true and sends state 1 at 100 percent only when Locator reports status 2; otherwise
     * nothing is sent and the caller starts or keeps polling.
     */
    public static boolean notifyGpsReady() {
        if (Locator.getGpsStatus() == 2) {
            //通知手表GPS状态
            GPSState state = new GPSState();
            state.state = 1;
            state.percentage = 100;
            setGpsState(state);
            return true;
        }
        return false;
    }

    /**
     * Each listener is removed before being added, so calling this more than once does not leave
     * duplicate listeners that would count each fix twice.
     */
    public static void registerCallbacks() {
        MuteListenerRegistry.getInstance().removeMuteListener(networkListener);
        MuteListenerRegistry.getInstance().addMuteListener(networkListener);
        Locator.removeLocationListener(gpsListener);
        Locator.addLocationListener(gpsListener);
        BLEManager.unregisterDeviceExchangeDataCallBack(exchangeCallBack);
        DialManager.logInfo("步长测试类初始化了----");
        BLEManager.registerDeviceExchangeDataCallBack(exchangeCallBack);
        BLEManager.unregisterDeviceParaChangedCallBack(paraChangedCallBack);
        BLEManager.registerDeviceParaChangedCallBack(paraChangedCallBack);
    }

    /**
     * Clears only currentMeasure and shouldExchangeData; collectingGps, dataSent and lastSendTime
     * keep their values until the next start or stop.
     */
    public static void unregisterCallbacks() {
        BLEManager.unregisterDeviceParaChangedCallBack(paraChangedCallBack);
        Locator.removeLocationListener(gpsListener);
        Locator.stopLocation(true);
        BLEManager.unregisterDeviceExchangeDataCallBack(exchangeCallBack);
        if (handler != null) {
            handler.removeMessages(GPS_INITIALIZING);
        }
        MuteListenerRegistry.getInstance().removeMuteListener(networkListener);
        currentMeasure = null;
        shouldExchangeData = false;
        AppLogger.logInfo("自动GPS销毁了----", false);
    }


    /**
     * The state is turned into JSON with Gson and sent as parameter type 178. Any exception is
     * printed and swallowed, so callers cannot tell that the send failed.
     */
    public static void setGpsState(GPSState state) {
        try {
            BLEManager.setParaToDeviceByTypeAndJson(178, new Gson().toJson(state));//通知手表GPS状态是否准备好了
            AppLogger.logInfo("Idoo checkGPSStates set GPS enable", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int GPS_INITIALIZING = 1000;//准备GPS
    private static final int GPS_CANCEL_GPS_CHECK = 1001;//结束GPS检查

    /**
     * Runs on the main looper, so delayed messages fire on the UI thread; the static callbacks
     * above read this field only when invoked, so its position after them is fine.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GPS_INITIALIZING) {//准备GPS
                // Removing queued copies first keeps one polling chain. arg1 counts the checks
                // done: the chain stops on success or once arg1 reaches 20, so there are at most
                // 20 timed checks, one second apart.
                handler.removeMessages(GPS_INITIALIZING);
                AppLogger.logInfo("Idoo check gps state arg1:" + msg.arg1, false);
                if(msg.arg1 < 20) {
                    if (!notifyGpsReady()) {
                        Message handlerMsg = handler.obtainMessage(GPS_INITIALIZING, msg.arg1 + 1, 0); // 将当前处理定时通知手表gps收星状态
                        handler.sendMessageDelayed(handlerMsg, 1 * 1000);
                    }
                }
            } else if (msg.what == GPS_CANCEL_GPS_CHECK) {//结束GPS检查
                handler.removeMessages(GPS_CANCEL_GPS_CHECK);
                // Resets Locator's countdown and removes its pending permission check. Location is
                // stopped and not restarted only when GPS status is 4.
                Locator.checkCountdown = 0;
                if (Locator.locatorHandler != null)
                    Locator.locatorHandler.removeMessages(Locator.MSG_CHECK_PERMISSION);
                if (Locator.getGpsStatus() == 4) {
                    Locator.shouldStartLocation = false;
                    Locator.stopLocation(true);
                }
            }
        }
    };


}
