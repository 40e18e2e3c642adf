/*
 * Tracks GPS for a workout the app started and keeps the watch in step with it. As a location
 * listener it collects points and adds up distance while stopped is false. Each step is sent to
 * the watch twice: once as a progress reply, then, one second later, as an app exchange packet
 * carrying the stored time, duration and calories. Messages from the watch come back through
 * exchangeCallBack. Its pause, resume and stop notices are posted on EventBus as action events 3,
 * 4 and 5, and its progress replies are posted as an event with the distance, steps and points.
 * One shared instance is made lazily and dropped by onDestroy.
 */
package app.calvenex;

import app.common.CommonUtil;
import app.device.setting.DialManager;
import org.greenrobot.eventbus.EventBus;
import app.location.LocationResultCallback;
import app.location.Locator;

import com.hb.devices.bo.measure.StepLatLon;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.event.GpsLevelEvent;
import com.hb.devices.event.CalveNexActionEvent;
import com.hb.devices.event.CalveNexEvent;
import com.brirenia.common.location.LatLon;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.callback.AppExchangeDataCallBack;
import com.vallelia.ble.protocol.model.AppExchangeDataIngDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataIngPara;
import com.vallelia.ble.protocol.model.AppExchangeDataPauseDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataResumeDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStartDeviceReplyData;
import com.vallelia.ble.protocol.model.AppExchangeDataStopDeviceReplyData;
import com.vallelia.ble.protocol.model.DeviceExchangeDataIngAppReplyPara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPauseAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataPausePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumeAppReplyData;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataResumePara;
import com.vallelia.ble.protocol.model.DeviceNoticeAppExchangeDataStopPara;

import java.util.LinkedList;
import java.util.List;

public class CalveNexManager implements LocationResultCallback {
    /**
     * Shared instance made by getInstance; null before the first call and after onDestroy.
     */
    public static CalveNexManager instance;
    /**
     * Start time fields, copied into every progress packet sent to the watch.
     */
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int durations;
    public int calories;
    /**
     * Running sum of location steps in unrounded form; it is rounded only when sent or posted.
     */
    public double totalDistance;
    public List<StepLatLon> gpsList;
    /**
     * While true, location, signal and progress-reply callbacks are ignored; the constructor
     * starts it as true.
     */
    public boolean stopped;
    public final AppExchangeDataCallBack.ICallBack exchangeCallBack = new AppExchangeDataCallBack.ICallBack() {
        @Override
        public void onDeviceNoticeAppPause(DeviceNoticeAppExchangeDataPausePara para) {
            DialManager.logObject("app发起数据交换--- ---onDeviceNoticeAppPause--->", para);
            DeviceNoticeAppExchangeDataPauseAppReplyData replyData = new DeviceNoticeAppExchangeDataPauseAppReplyData();
            replyData.err_code = 0;
            // Pause and resume notices are acknowledged with code 0 before the event is posted;
            // stop sends no reply.
            BLEManager.replyDeviceNoticeAppExchangeDataPause(replyData);
            sendActionEvent(3, 0);
        }

        @Override
        public void onDeviceNoticeAppResume(DeviceNoticeAppExchangeDataResumePara para) {
            DialManager.logObject("app发起数据交换--- ---onDeviceNoticeAppResume--->", para);
            DeviceNoticeAppExchangeDataResumeAppReplyData replyData = new DeviceNoticeAppExchangeDataResumeAppReplyData();
            replyData.err_code = 0;
            BLEManager.replyDeviceNoticeAppExchangeDataResume(replyData);
            sendActionEvent(4, 0);
        }

        @Override
        public void onDeviceNoticeAppStop(DeviceNoticeAppExchangeDataStopPara para) {
            DialManager.logObject("app发起数据交换--- ---onDeviceNoticeAppStop--->", para);
            // A stop with null data posts no event.
            if (para != null) {
                sendActionEvent(5,  para.step);
            }
        }

        @Override
        public void onReplyExchangeDataStart(AppExchangeDataStartDeviceReplyData para) {
            DialManager.logObject("app发起数据交换--- ---onReplyExchangeDataStart--->", para);
        }

        @Override
        public void onReplyExchangeDateIng(AppExchangeDataIngDeviceReplyData para) {
            DialManager.logObject("app发起数据交换--- ---onReplyExchangeDateIng--->", para);
            if (stopped) {
                DialManager.logDebug("已经按下停止按钮了，暂不接收回调的距离---");
                return;
            }
            if (para != null) {
                // Calories from the watch are kept and sent back in the next progress packet.
                calories = para.calories;
                CalveNexEvent event = new CalveNexEvent();
                // The event gets a fresh copy of the current points: its list is cleared, then
                // filled from gpsList, alongside the rounded distance and the watch's step count.
                event.distance = (int) CommonUtil.roundHalfUp(totalDistance,0);
                event.gpsList.clear();
                event.totalStep = para.step;
                event.gpsList.addAll(gpsList);
                EventBus.getDefault().post(event);
            }
        }

        @Override
        public void onReplyExchangeDatePause(AppExchangeDataPauseDeviceReplyData para) {
            DialManager.logObject("app发起数据交换--- ---onReplyExchangeDatePause--->", para);
        }

        @Override
        public void onReplyExchangeDateResume(AppExchangeDataResumeDeviceReplyData para) {
            DialManager.logObject("app发起数据交换--- ---onReplyExchangeDateResume--->", para);
        }

        @Override
        public void onReplyExchangeDateStop(AppExchangeDataStopDeviceReplyData para) {
            DialManager.logObject("app发起数据交换--- ---onReplyExchangeDateStop--->", para);
        }
    };

    public CalveNexManager() {
        day = 0;
        hour = 0;
        minute = 0;
        second = 0;
        durations = 0;
        calories = 0;
        totalDistance = 0;
        gpsList = new LinkedList<>();
        // A new instance starts stopped, so no GPS data is taken until stopped is cleared.
        stopped = true;
        int gpsType = Locator.locationMode;
        gpsList.clear();
        stopped = true;
        // Each construction resets the cache flag to false.
        CalveNexCache.setIsCalveNex(false);

        DialManager.logInfo("CalveNexMangment ----- 初始化 ----- ");
    }


    /**
     * Posts an action code and step total for listeners; pause and resume always send 0 steps.
     */
    private static void sendActionEvent(int action, int step) {
        CalveNexActionEvent event = new CalveNexActionEvent();
        event.actionType = action;
        event.totalStep = step;
        EventBus.getDefault().post(event);
    }

    /**
     * Creates the instance on the first call and again after onDestroy has cleared it.
     */
    public static CalveNexManager getInstance() {
        if (instance == null) {
            instance = new CalveNexManager();
        }
        return instance;
    }

    /**
     * Ends the measure: drops the shared instance, as app.step.gps.CalveNexManager.destroy does.
     */
    public void onDestroy() {
        DialManager.logInfo("CalveNexMangment ----- onDestroy ----- ");
        // Only the shared reference is cleared; the next getInstance builds a fresh, stopped
        // instance with zero distance.
        instance = null;
    }


    @Override
    public void onProgress(int level) {
    }

    @Override
    public void onRangeChanged(int level, int satelliteCount) {
        // While stopped, signal changes are not posted; otherwise the level is posted as a
        // GpsLevelEvent and the satellite count is only logged.
        if (stopped) {
            DialManager.logDebug("onGpsStatusChanged---暂不接收GPS回调---");
            return;
        }

        DialManager.logInfo("收到GPS等级变化---> signal: " + level + " , satelliteCount: " + satelliteCount);
        GpsLevelEvent event = new GpsLevelEvent();
        event.level = level;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onLocationResolved(LatLon locationData) {
        if (stopped) {
            DialManager.logDebug("onLocationChanged---暂不接收GPS距离---");
            return;
        }

        // Zero-distance fixes add no point and send nothing. Example: a total of 12.4 plus a 0.7
        // step gives 13.1, which goes out as 13 in both sends.
        if (locationData.distance > 0) {
            StepLatLon stepLatLon = new StepLatLon();
            stepLatLon.lon = locationData.lon;
            stepLatLon.lat = locationData.lat;
            gpsList.add(stepLatLon);
            DialManager.logObject("收到距离变化通知---GPS--->", locationData);
            totalDistance += locationData.distance;
            DialManager.logInfo("app发起数据交换---" + "app发送数据---> " + this.totalDistance + ", durations: " + durations);
            try {
                {
                    DeviceExchangeDataIngAppReplyPara replyPara = new DeviceExchangeDataIngAppReplyPara();
                    replyPara.distance = (int) CommonUtil.roundHalfUp(this.totalDistance,0);
                    BLEManager.replyDeviceExchangeDataIng(replyPara);
                    // The calling thread sleeps for one second between the progress reply and the
                    // exchange packet, so the two sends to the watch are spaced apart; an
                    // interrupt lands in the catch below and skips the packet.
                    Thread.sleep(1000);
                }
                AppExchangeDataIngPara para = new AppExchangeDataIngPara();
                para.day = day;
                para.hour = hour;
                para.minute = minute;
                para.second = second;
                para.status = AppExchangeDataIngPara.STATUS_ALL_VALID;
                para.distance = (int) CommonUtil.roundHalfUp(this.totalDistance,0);
                para.calories = calories;
                para.duration = durations;
                BLEManager.appExchangeDataIng(para);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
