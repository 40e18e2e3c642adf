/*
 * Relays phone GPS to a connected device during a device-started sport session and records
 * per-kilometre and per-mile split times. startExercise resets the shared static state and creates
 * the CalveNexAutoBean. register attaches the mute and location listeners. Incoming fixes grow the
 * bean's distance and point list before sendLocation pushes the latest point over BLE and saves
 * the bean. replyGpsStatus answers the device only once GPS status is 2 and background collection
 * is allowed, otherwise polling once a second through gpsCheckHandler; all of this state is static
 * and shared by these callbacks.
 */
package app.step.gps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hb.devices.bo.measure.StepLatLon;
import com.hb.devices.bo.measure.CalveNexAutoBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.CalveNexCache;
import com.brirenia.common.location.LatLon;
import com.zaldevel.ble.ControlBleTools;
import com.zaldevel.ble.bean.PhoneSportDataBean;
import com.zaldevel.ble.bean.SportRequestBean;
import com.zaldevel.ble.bean.SportResponseBean;
import com.zaldevel.ble.bean.SportStatusBean;

import app.device.command.ZhBraceletManager;
import app.device.dial.AppHelper;
import app.device.listener.MuteListener;
import app.device.observer.MuteListenerRegistry;
import app.device6.DateUtils2;
import app.location.LocationResultCallback;
import app.location.Locator;
import app.log.AppLogger;
import app.device.util.CalendarSchemeFactory;

import java.util.List;

public class GpsAutoMeasure {
    /**
     * When the callback reports true, it answers the device and turns collection on, starting
     * tracking with the first flag true and the second false for any sportType except 6, where the
     * two swap.
     */
    public static final MuteListener gpsStateListener = new MuteListener() {
        @Override
        public void onMuteChanged(boolean mute) {
            if (mute) {
                replyGpsStatus();
                gpsCollecting = true;
                Locator.allowBackground = true;
                Locator.startLocationTracking(sportType != 6, sportType == 6, true);
                AppHelper.logAnalyticsEventString("GPS连接", "类型", "成功");
            }
        }
    };
    public static final LocationResultCallback gpsLocationListener = new LocationResultCallback() {
        @Override
        public void onProgress(int gpsStatus) {
            // Status 5 is logged as a GPS disconnect and the latest stored point is resent;
            // sendLocation itself returns early when collection is off or no session bean exists.
            if (gpsStatus == 5) {
                ZhBraceletManager.logWithModel("【提示】GPS断开连接了---");
                sendLocation();
            }
        }

        @Override
        public void onRangeChanged(int i, int i1) {

        }

        @Override
        public void onLocationResolved(LatLon locationChanged) {
            if (autoMeasureEnabled) {
                if (!gpsCollecting) {
                    // A fix that arrives while collection is off is ignored; the session's
                    // measurement is kept for when the mute listener switches collection on.
                    return;
                }
                // Points with a lat or lon of exactly 0 are not stored, but their distance still
                // counts toward the total.
                if (locationChanged.distance > 0 && autoMeasure != null) {
                    if (locationChanged.lat != 0 && locationChanged.lon != 0) {
                        StepLatLon latLon = new StepLatLon();
                        latLon.lat = locationChanged.lat;
                        latLon.lon = locationChanged.lon;
                        autoMeasure.gpsList.add(latLon);
                    }

                    ZhBraceletManager.logObject("收到距离变化通知---GPS--->", locationChanged);
                    // A fix arriving more than 15 s after the last send that also moved over 10 m
                    // is dropped without adding distance, yet lastGpsTime is reset, so a similar
                    // fix within the next 15 s is accepted; a lastGpsTime of 0, as in a fresh
                    // session, skips this check.
                    if (lastGpsTime > 0
                            && Math.abs(System.currentTimeMillis() - lastGpsTime) > 15 * 1000
                            && locationChanged.distance > 10) {
                        AppLogger.logInfo("距离上一次下发GPS超过15秒并且距离超过10米，抛弃", false);
                        lastGpsTime = System.currentTimeMillis();
                        return;
                    }
                    autoMeasure.distance += locationChanged.distance;
                    sendLocation();
                }
            } else {
                ZhBraceletManager.logWithModel("onLocationChanged---暂不接收GPS距离---");
            }

        }
    };
    /**
     * arg1 counts attempts: while it is below 20 and GPS status is not 2, the message reposts
     * itself one second later with arg1 + 1, and once status is 2 it calls replyGpsStatus; after
     * 20 failed checks the chain stops.
     */
    public static Handler gpsCheckHandler = new Handler (Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000){
                // Clearing pending 1000 messages first keeps a single retry chain even if
                // replyGpsStatus scheduled another in the meantime.
                gpsCheckHandler.removeMessages(1000);
                ZhBraceletManager.logInfo("check gps state arg1:"+msg.arg1);
                if (msg.arg1 < 20) {
                    boolean locationValid = Locator.getGpsStatus() == 2;
                    if (!locationValid) {
                        gpsCheckHandler.sendMessageDelayed(gpsCheckHandler.obtainMessage(1000, msg.arg1 + 1, 0),1000);
                    } else {
                        replyGpsStatus();
                    }
                }
            }
        }
    };
    public static SportRequestBean sportRequest;
    public static CalveNexAutoBean autoMeasure;
    public static long lastGpsTime;
    public static PhoneSportDataBean sportData;
    /**
     * Split bookkeeping for sendLocation: kmIndex and miIndex count completed splits, while
     * lastKmTime and lastMiTime hold the elapsed seconds at which the previous split closed.
     */
    public static int kmIndex, miIndex, lastKmTime, lastMiTime;
    public static int sportType;
    /**
     * Starts true; a startExercise call with start false clears it, after which fixes are only
     * logged.
     */
    public static boolean autoMeasureEnabled = true;
    public static boolean gpsCollecting;

    /**
     * The mute listener is removed from the registry's list before being added, so repeated calls
     * leave one copy there; the location listener goes through the same remove-then-add order.
     */
    public static void register() {
        List<MuteListener> listeners = MuteListenerRegistry.getInstance().listeners;
        if (listeners != null) {
            listeners.remove(gpsStateListener);
        }
        MuteListenerRegistry.getInstance().addMuteListener(gpsStateListener);
        Locator.removeLocationListener(gpsLocationListener);
        Locator.addLocationListener(gpsLocationListener);
    }

    public static void startExercise(int sportType, boolean start) {
        ZhBraceletManager.logInfo("收到设备运动回调---onStartExercise sportType:" + sportType + ",b:" + start);
        GpsAutoMeasure.sportType = sportType;
        // A stop call drops the session bean and clears both flags without saving anything;
        // tracking started earlier is not stopped here.
        if (!start) {
            autoMeasure = null;
            autoMeasureEnabled = false;
            gpsCollecting = false;
            return;
        }
        // Collection stays off unless background collection is already allowed, in which case it
        // waits for the mute listener; lastGpsTime and the split counters reset so the 15-second
        // drop rule and the splits start fresh.
        gpsCollecting = false;
        sportData = null;
        if (autoMeasure!=null) {
            autoMeasure.gpsList.clear();
        }
        CalveNexCache.clearNullData();
        autoMeasureEnabled = true;
        lastGpsTime = 0;
        kmIndex = miIndex = lastMiTime = lastKmTime = 0;
        if (CalveNexCache.isAllowBackCollectGps()) {
            gpsCollecting = true;
            Locator.allowBackground = true;
            Locator.startLocationTracking(sportType != 6, sportType == 6, true);
            AppHelper.logAnalyticsEventString("GPS连接", "类型", "成功");
        } else {
            AppHelper.logAnalyticsEventString("GPS连接", "类型", "失败");
        }
        // startTime set here is the reference for every elapsed-seconds value computed in
        // sendLocation.
        autoMeasure = new CalveNexAutoBean();
        autoMeasure.sportType = CalendarSchemeFactory.mapSportTypeCode(sportType);
        autoMeasure.startTime = System.currentTimeMillis();
        autoMeasure.mac = DeviceCache.getBindMac();
    }
    public static void sendLocation() {
        if (!gpsCollecting) {
            return;
        }
        if (autoMeasure == null) {
            return;
        }
        // Sending is abandoned when DateUtils2 cannot parse the start time from its millisecond
        // string.
        if (DateUtils2.parseTime(String.valueOf(autoMeasure.startTime)) == null) {
            ZhBraceletManager.logObject("【提示】步长测试的时间异常---> ", autoMeasure);
            return;
        }
        // The payload is built once per session and then reused, keeping the timestamp from its
        // first creation; only latitude and longitude change afterwards.
        if (sportData == null) {
            sportData = new PhoneSportDataBean();
            sportData.gpsAccuracy = 1;
            sportData.timestamp = (int) (System.currentTimeMillis() / 1000);
        }
        // Sends the newest stored point; with an empty list the payload's previous coordinates go
        // out unchanged.
        if(autoMeasure.gpsList != null && autoMeasure.gpsList.size() > 0){
            //如果发现最后一个坐标为0，则不发送给手表
            if (autoMeasure.gpsList.get(autoMeasure.gpsList.size()-1).lat == 0 &&
                    autoMeasure.gpsList.get(autoMeasure.gpsList.size()-1).lon == 0){
                ZhBraceletManager.logInfo("坐标为0，不发送给手表");
                return;
            }
            sportData.latitude = autoMeasure.gpsList.get(autoMeasure.gpsList.size()-1).lat;
            sportData.longitude = autoMeasure.gpsList.get(autoMeasure.gpsList.size()-1).lon;
        }
        ZhBraceletManager.logInfo(new StringBuilder("发送定位给设备：").append(sportData).toString());
        ControlBleTools.getInstance().sendPhoneSportData(sportData,null);

        lastGpsTime = System.currentTimeMillis();
        // Whole seconds since startTime, truncated; a send 125400 ms after start gives 125.
        int seconds = (int) ((lastGpsTime - autoMeasure.startTime) / 1000);

        // A kilometre split closes when distance passes the next whole kilometre and time has
        // advanced: with kmIndex 0, lastKmTime 0, distance 1003 and seconds 360, kms becomes
        // "360", lastKmTime 360 and kmIndex 1, so the next split needs over 2000. At most one
        // split closes per call, even after a jump of several kilometres.
        if (autoMeasure.distance > 1000*(kmIndex + 1) && seconds - lastKmTime > 0) {
            if (TextUtils.isEmpty(autoMeasure.kms)) {
                autoMeasure.kms = new StringBuilder("")
                        .append(seconds - lastKmTime).toString();
            } else {
                autoMeasure.kms += "," + (seconds - lastKmTime);
            }
            lastKmTime = seconds;
            kmIndex += 1;
            ZhBraceletManager.logInfo(new StringBuilder("保存每公里用时：kmTime：")
                    .append(lastKmTime)
                    .append(",kmIndex:").append(kmIndex)
                    .append(",kms:").append(autoMeasure.kms)
                    .toString());
        }

        // The same rule with 1609 m per mile fills mis and the mile counters independently of the
        // kilometre ones.
        if (autoMeasure.distance > 1609*(miIndex + 1) && seconds - lastMiTime > 0) {
            if (TextUtils.isEmpty(autoMeasure.mis)) {
                autoMeasure.mis = new StringBuilder("")
                        .append(seconds - lastMiTime).toString();
            } else {
                autoMeasure.mis += "," + (seconds - lastMiTime);
            }
            lastMiTime = seconds;
            miIndex += 1;
            ZhBraceletManager.logInfo(new StringBuilder("保存每英里用时：miTime：")
                    .append(lastMiTime)
                    .append(",miIndex:").append(miIndex)
                    .append(",mis:").append(autoMeasure.mis)
                    .toString());
        }

        // Saved after every send that passes the early checks, whether or not a split closed.
        CalveNexCache.saveAutoMeasure(autoMeasure);
    }

    public static void replyGpsStatus() {
        boolean locationValid = Locator.getGpsStatus() == 2;
        boolean allow = CalveNexCache.isAllowBackCollectGps();
        // If either condition fails, the one-second check chain restarts from attempt 0 and the
        // method returns without replying.
        if (!allow||!locationValid) {
            if (gpsCheckHandler!=null) {
                gpsCheckHandler.removeMessages(1000);
                gpsCheckHandler.sendEmptyMessageDelayed(1000,1000);
            }
        }
        if (!locationValid||!allow) {
            return;
        }
        // Both conditions now hold, so any pending check is cancelled before the reply goes out.
        if (gpsCheckHandler!=null) {
            gpsCheckHandler.removeMessages(1000);
        }
        // The reply reports success with the session not paused, and copies the sport type from
        // sportRequest only when one was stored.
        SportResponseBean bean = new SportResponseBean();
        bean.code = 0;
        bean.gpsAccuracy = 1;
        SportStatusBean statusBean = new SportStatusBean();
        bean.sportStatus = statusBean;
        statusBean.isPaused = false;
        statusBean.isAppLaunched = true;
        if (sportRequest != null) {
            statusBean.sportType = sportRequest.sportType;
        }
        ControlBleTools.getInstance().replyDevSportRequest(bean,null);
        ZhBraceletManager.logInfo("回复GPS状态给设备："+bean);

        // A location follows the reply: if no payload exists yet it is seeded from the oldest
        // stored point, otherwise the existing payload is resent unchanged.
        if (sportData == null) {
            sportData = new PhoneSportDataBean();
            sportData.gpsAccuracy = 1;
            sportData.timestamp = (int) (System.currentTimeMillis() / 1000);
            if(autoMeasure != null && autoMeasure.gpsList != null && autoMeasure.gpsList.size() > 0){
                sportData.latitude = autoMeasure.gpsList.get(0).lat;
                sportData.longitude = autoMeasure.gpsList.get(0).lon;
            }
        }
        ZhBraceletManager.logInfo(new StringBuilder("发送定位给设备：").append(sportData).toString());
        ControlBleTools.getInstance().sendPhoneSportData(sportData,null);
    }
}
