/*
 * Runs a GPS-assisted exercise session started from a bound bracelet. The device callbacks in
 * exerciseListener open and close a CalveNexAutoBean. gpsListener adds location points and
 * distance to that bean, and sendDistance pushes the distance and pace back to the bracelet. All
 * state is static and shared by these callbacks: measureBean, shouldExchangeData and running
 * decide whether fixes count, and lastSendTime and sentToDevice decide when device reports may
 * overwrite the phone's distance. registerListeners must run before a session so the callbacks are
 * attached; release detaches most of them and clears the session.
 */
package step.gps.measure;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hb.devices.bo.measure.StepLatLon;
import com.hb.devices.bo.measure.CalveNexAutoBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.CalveNexCache;
import com.brirenia.common.bean.SelroVikType;
import com.brirenia.common.location.LatLon;
import com.melrenia.zhbraceletsdk.service.ZhBraceletService;

import app.listener.AlarmListener;
import app.task.BraceletService;
import app.ble.log.Logger;
import app.location.LocationResultCallback;
import app.location.Locator;
import app.log.AppLogger;
import app.device6.DateUtils2;
import app.common.CommonUtil;
import app.util.AppUtils;
import app.device.listener.MuteListener;
import app.device.observer.MuteListenerRegistry;
import app.device.dial.AppHelper;
import app.clockdial.ZhDeviceManager;

import java.util.List;

public class AutoGpsMeasure {

    /**
     * The session being measured, or null when there is none. Most callbacks check it for null,
     * but pause and resume pass it to the cache as it is.
     */
    public static CalveNexAutoBean measureBean;
    /**
     * Wall-clock time of the last send, or of the last discarded jump. 0 means nothing was sent in
     * this session, which turns off the 15-second discard rule in gpsListener.
     */
    public static long lastSendTime;
    /**
     * True only after sendDistance reached the bracelet service. The second branch of onReportData
     * adopts device distances only while it is true.
     */
    public static boolean sentToDevice;
    /**
     * Last average pace from an accepted fix, sent alongside the distance.
     */
    public static int pace;


    // 是否正在运行
    public static boolean running = true;

    // 是否需要监听数据
    public static boolean shouldExchangeData;

    /**
     * Re-runs the GPS readiness check whenever onMute is true; false is ignored.
     */
    public static final MuteListener gpsStateListener = new MuteListener() {
        @Override
        public void onMuteChanged(boolean onMute) {
            if (onMute) {
                checkGpsState();
            }

        }
    };

    /**
     * GPS定位监听
     */
    public static final LocationResultCallback gpsListener = new LocationResultCallback() {
        @Override
        public void onRangeChanged(int start, int end) {
        }

        @Override
        public void onLocationResolved(LatLon latLon) {
            if (!running) {
                ZhDeviceManager.logDebug("onLocationChanged---暂不接收GPS距离---");
                return;
            }
            if (!shouldExchangeData) {
                measureBean = null;
                return;
            }
            // Fixes with zero or negative distance add nothing. The point is stored in gpsList
            // before the discard check, so a discarded jump still appears in the path.
            if(latLon.distance >0 && measureBean != null){
                // 保存GPS定位路径
                StepLatLon point = new StepLatLon();
                point.lat = latLon.lat;
                point.lon = latLon.lon;
                measureBean.gpsList.add(point);

                ZhDeviceManager.logWithObject("收到距离变化通知---GPS--->", latLon);


                // A jump of more than 10 m that arrives over 15 s after the last send is not
                // added; for example, a last send 20 s ago with a 12 m step is dropped. Resetting
                // lastSendTime here measures the next fix from now, so a following fix within 15 s
                // is accepted.
                if (lastSendTime > 0 && Math.abs(System.currentTimeMillis() - lastSendTime) > 15000L && latLon.distance > 10.0) {
                    // 当上次上传时间间隔大于多少s,当前上传值与上次距离大于多少-->则不传递数据
                    AppLogger.logInfo("距离上一次下发GPS超过15秒并且距离超过10米，抛弃", false);
                    lastSendTime = System.currentTimeMillis();
                    return;
                }

                // Accepted fixes add to the session distance and are sent at once with flag 2.
                measureBean.distance += latLon.distance;
                pace = latLon.paceAvg;
                sendDistance(2);
            }
        }

        @Override
        public void onProgress(int i) {
            // Progress 5 is sent through sendDistance(5), which maps it to device code 1 like
            // every flag other than 2.
            if (i == 5) {
                ZhDeviceManager.logDebug("【提示】GPS断开连接了---");
                // gps断开了
                sendDistance(5);
            }
        }
    };


    /**
     * Polls GPS on the main thread with message 1000, whose arg1 counts attempts. Starting from 0,
     * it reposts itself every second until the Locator status equals 2 or arg1 reaches 20, so one
     * chain gives up after about 20 seconds. A matching status hands control to checkGpsState.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 1000) {
                // Removing pending 1000 messages first keeps only one polling chain alive.
                handler.removeMessages(1000);
                int i = message.arg1;
                ZhDeviceManager.logInfo("check gps state arg1:" + i);
                if (i < 20) {
                    boolean ishasGPS = Locator.getGpsStatus() == 2;
                    if (!ishasGPS) {
                        Message messageCopy = handler.obtainMessage(1000, i + 1, 0);
                        handler.sendMessageDelayed(messageCopy, 1000L);
                    } else {
                        checkGpsState();
                    }

                }
            }
        }
    };


    public static AlarmListener exerciseListener = new AlarmListener() {
        @Override
        public void onExercisePaused() {
            ZhDeviceManager.logInfo("onExercisePaused");

            // Pausing stops location and makes gpsListener drop fixes. The bean is saved as it is,
            // possibly null.
            Locator.pause();
            running = false;

            CalveNexCache.saveAutoMeasure(measureBean);
            ZhDeviceManager.logBuilderBool(new StringBuilder().append("---暂停运动---> "),
                    running);


        }

        @Override
        public void onExerciseResumed() {
            ZhDeviceManager.logInfo("onExerciseResumed");

            Locator.resume();
            running = true;

            CalveNexCache.saveAutoMeasure(measureBean);
            ZhDeviceManager.logBuilderBool(new StringBuilder().append("---恢复运动---> "),running);

        }

        @Override
        public void onExerciseStop() {
            ZhDeviceManager.logInfo("onExerciseStop");
            ZhDeviceManager.logBuilderBool(new StringBuilder().append("收到设备运动回调---onExchangeDateStop shouldExchangeData:"),
                    shouldExchangeData);

            // Clearing the send state stops the time-based branch of onReportData, and the polling
            // chain is stopped before the session closes.
            running = false;

            sentToDevice = false;
            lastSendTime = 0;
            if(handler != null){
                handler.removeMessages(1000);
            }
            // Without an exchange session there is no bean to finish, so only the pending location
            // start is cancelled.
            if (!shouldExchangeData) {
                Locator.cancelStart();
                return;
            }

            Locator.stopLocation(true);

            if(measureBean != null){
                measureBean.endTime = AppUtils.currentTimeMillis();
                // The final send uses the current GPS status as its flag: status 2 gives device
                // code 2, any other status code 1. The bean is saved after the send and then
                // dropped, so later callbacks see no session.
                sendDistance(Locator.getGpsStatus());

                CalveNexCache.saveAutoMeasure(measureBean);

                measureBean = null;
            }
        }

        @Override
        public void onInitiateExercise(int i, boolean success) {
            ZhDeviceManager.logInfo("onInitiateExercise i:" + i + ",b:" + success);
            // On success the readiness check runs before location starts. On failure the polling
            // chain stops and the pending start is cancelled.
            if (success) {
                checkGpsState();
                boolean isAllowBackCollectGps = CalveNexCache.isAllowBackCollectGps();
                Locator.startLocation(false, isAllowBackCollectGps);
            } else {
                if(handler != null){
                    handler.removeMessages(1000);
                }
                Locator.cancelStart();
            }
        }

        @Override
        public void onReportData(int i) {
            ZhDeviceManager.logInfo("onReportData distance:" + i);

            // Device values are in tenths of measureBean.distance: i is compared with distance*10
            // and stored as i/10 by integer division.
            if(measureBean == null || !shouldExchangeData){
                return;
            }

            // 设备上报的距离更大时以设备为准
            if(measureBean.distance == 0 && i > measureBean.distance *10){
                // Before the phone has any distance, any positive device value is taken; for
                // example, i 257 gives 25.
                measureBean.distance = i/10;
            }else if(sentToDevice && Math.abs(System.currentTimeMillis() - lastSendTime) > 3000){
                // Afterwards the device wins only when a send has reached it, over 3 s have
                // passed, and its value is larger. Distance 40 with i 450 becomes 45; with i 380
                // it stays 40.
                if(i > measureBean.distance *10){
                    measureBean.distance = i/10;
                }

            }

            ZhDeviceManager.logInfo(AppUtils.newBuilderFromString("收到设备运动回调---onExchangeDateIng measureBean.distance:").
                    append(measureBean.distance).append(",i:").append(i).toString());

        }

        @Override
        public void onStartExercise(int i, boolean success) {
            ZhDeviceManager.logInfo("收到设备运动回调---onStartExercise i:" + i + ",b:" + success);
            if(!success){
                // A failed start clears the session and turns off both gates.
                measureBean = null;
                running = false;
                shouldExchangeData = false;

                return;

            }

            // Exchange stays off unless background GPS collection is allowed. The bean below is
            // created either way, and a fix arriving while exchange is off sets it back to null.
            shouldExchangeData = false;

            CalveNexCache.clearNullData();
            running = true;
            sentToDevice = false;
            lastSendTime = 0;


            boolean isAllowBackCollectGps = CalveNexCache.isAllowBackCollectGps();

            if(isAllowBackCollectGps) {
                shouldExchangeData = true;

                Locator.allowBackground = true;
                Locator.startLocationTracking(true, i == 6, true);
                AppHelper.logAnalyticsEventString("GPS连接", "类型", "成功");

                if(SelroVikType.isTW2Device(DeviceCache.getBindDeviceType()) || SelroVikType.isN7Device(DeviceCache.getBindDeviceType())){
                    ZhBraceletService braceletService = ZhDeviceManager.getInstance().braceletService;
                    try {
                        // For these two device types, the calling thread pauses 100 ms and the
                        // bracelet then gets code 2 with zero distance and pace. Exceptions,
                        // including interruption, are only printed.
                        Thread.sleep(100);
                        braceletService.setAuxiliaryExercise(2, 0,0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }else{
                AppHelper.logAnalyticsEventString("GPS连接", "类型", "失败");
            }


            measureBean = new CalveNexAutoBean();
            // startTime must later parse in DateUtils2, or sendDistance refuses to send.
            measureBean.sportType = AppHelper.convertDeviceSportType(i);
            measureBean.startTime = AppUtils.currentTimeMillis();
            measureBean.mac =  DeviceCache.getBindMac();


        }
    };


    /**
     * 检测GPS状态
     */
    public static void checkGpsState(){

        int gpsState = Locator.getGpsStatus();
        boolean hasGps = gpsState == 2;

        boolean isAllowBackCollectGps = CalveNexCache.isAllowBackCollectGps();
        // If background collection is off or the status is not 2, any pending poll is replaced by
        // a fresh chain starting at arg1 0 one second later, so repeated calls never stack chains.
        if(!isAllowBackCollectGps || !hasGps){
            if(handler != null){
                handler.removeMessages(1000);
                handler.sendEmptyMessageDelayed(1000,1000L);
            }

        }

        // When both hold, polling stops and the bracelet gets code 0 with zero distance and pace.
        if(hasGps && isAllowBackCollectGps){
            if(handler != null) {
                handler.removeMessages(1000);
            }

            ZhBraceletService braceletService = ZhDeviceManager.getInstance().braceletService;
            if (braceletService != null) {
                braceletService.setAuxiliaryExercise(0, 0, 0);
            }
        }
    }

    /**
     * 执行定位上报逻辑
     */
    public static void sendDistance(int flag) {
        if(!shouldExchangeData || measureBean == null){
            return;
        }

        // startTime is turned into a decimal string and must parse as a date. Otherwise nothing is
        // sent and sentToDevice keeps its value.
        if (DateUtils2.parseDate(String.valueOf(measureBean.startTime)) == null) {
            ZhDeviceManager.logWithObject("【提示】步长测试的时间异常---> ", measureBean);
            return;
        }
        // Cleared before the attempt, so with no bracelet service sentToDevice stays false and the
        // second branch of onReportData stays off.
        sentToDevice = false;

        ZhBraceletService braceletService = ZhDeviceManager.getInstance().braceletService;
        if (braceletService != null) {
            // Flag 2 becomes device code 2 and every other flag code 1. The distance is rounded by
            // CommonUtil and multiplied by 10, so a result of 13 goes out as 130, matching the
            // tenths used in onReportData. The bean is saved after each successful send.
            braceletService.setAuxiliaryExercise(flag != 2 ? 1 : 2, (int) CommonUtil.roundToInteger(measureBean.distance) * 10, pace);
            sentToDevice = true;
            lastSendTime = System.currentTimeMillis();

            CalveNexCache.saveAutoMeasure(measureBean);

        }
    }

    /**
     * 设置运动监听
     */
    public static void setExerciseListener(){
        BraceletService braceletService = ZhDeviceManager.getInstance().braceletService;
        // The exercise callbacks are attached only if the bracelet service already exists; this
        // method does not retry later.
        if (braceletService != null) {
            Logger.log("ZhBraceletService.class", "setAuxiliaryExerciseListener");
            AlarmListener listener = AutoGpsMeasure.exerciseListener;
            braceletService.auxiliaryExerciseListener = listener;
        }
    }

    /**
     * 注册监听
     */
    public static void registerListeners() {

        MuteListenerRegistry registry = MuteListenerRegistry.getInstance();
        MuteListener listener = AutoGpsMeasure.gpsStateListener;
        List<MuteListener> listeners = registry.listeners;
        if (listeners != null) {
            listeners.remove(listener);//先移除原有的再注册
        }
        registry.addMuteListener(listener);

        LocationResultCallback callback = AutoGpsMeasure.gpsListener;
        // The same remove-then-add is used for the location callback, so repeated calls leave a
        // single registration.
        Locator.removeLocationListener(callback);
        Locator.addLocationListener(callback);

       setExerciseListener();
    }


    /**
     * Detaches the location callback, stops location and polling, removes the mute listener, then
     * ends the session. exerciseListener and running are left unchanged.
     */
    public static void release(){
        Locator.removeLocationListener(gpsListener);
        Locator.stopLocation(true);
        if(handler != null){
            handler.removeMessages(1000);

        }

        MuteListenerRegistry registry = MuteListenerRegistry.getInstance();
        MuteListener listener = AutoGpsMeasure.gpsStateListener;
        List<MuteListener> listeners = registry.listeners;
        if (listeners != null) {
            listeners.remove(listener);
        }

        measureBean = null;
        shouldExchangeData = false;


        AppLogger.logInfo("自动GPS销毁了----", false);

    }


}
