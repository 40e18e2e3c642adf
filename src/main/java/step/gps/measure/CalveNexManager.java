/*
 * Keeps one lazily created tracker that, as a LocationResultCallback, collects GPS points and sums
 * their distances. It also republishes signal-level changes as GpsLevelEvent on the default
 * EventBus. Both callbacks do nothing while paused is true, which the constructor sets, so a
 * caller must clear paused before data is counted. onDestroy only drops the shared instance, so
 * the next getInstance builds a fresh tracker with no points and zero distance.
 */
package step.gps.measure;

import org.greenrobot.eventbus.EventBus;

import com.hb.devices.bo.measure.StepLatLon;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.event.GpsLevelEvent;
import com.brirenia.common.location.LatLon;

import app.location.LocationResultCallback;
import app.location.Locator;
import app.util.AppUtils;
import app.clockdial.ZhDeviceManager;

import java.util.LinkedList;
import java.util.List;

public class CalveNexManager implements LocationResultCallback {
    public int durations = 0;
    public double totalDistance = 0;

    public boolean paused;
    public List<StepLatLon> gpsPoints;

    public static CalveNexManager instance;

    /**
     * Builds a new tracker on the first call and again after onDestroy has cleared instance.
     */
    public static CalveNexManager getInstance() {
        if (instance == null) {
            instance = new CalveNexManager();
        }
        return instance;
    }

    /**
     * Each new tracker starts paused with an empty path and sets the cache's CalveNex flag to
     * false.
     */
    public CalveNexManager() {
        gpsPoints = new LinkedList<>();
        paused = true;
        int state = Locator.gpsStatus;
        gpsPoints.clear();
        paused = true;
        CalveNexCache.setIsCalveNex(false);
        ZhDeviceManager.logInfo("CalveNexMangment ----- 初始化 ----- ");

    }

    @Override
    public void onRangeChanged(int level, int satelliteCount) {
        // Only the level is posted; the satellite count is only logged.
        if(paused){
            ZhDeviceManager.logDebug("onGpsStatusChanged---暂不接收GPS回调---");
            return;
        }
        ZhDeviceManager.logInfo("收到GPS等级变化---> signal: " + level + " , satelliteCount: " + satelliteCount);

        GpsLevelEvent event = new GpsLevelEvent();
        event.level = level;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onLocationResolved(LatLon latLon) {
        if (this.paused) {
            ZhDeviceManager.logDebug("onLocationChanged---暂不接收GPS距离---");
        } else {
            // Fixes with zero or negative distance are neither stored nor added to totalDistance.
            if(latLon.distance >0 ){
                // 保存GPS定位路径
                StepLatLon point = new StepLatLon();
                point.lon = latLon.lon;
                point.lat = latLon.lat;
                gpsPoints.add(point);

                ZhDeviceManager.logWithObject("收到距离变化通知---GPS--->", latLon);

                totalDistance += latLon.distance;

                ZhDeviceManager.logInfo(AppUtils.concatToBuilder("app发起数据交换---","app发送数据---> ")
                        .append(totalDistance).append(", durations: ").append(durations).toString());
            }
        }
    }

    @Override
    public void onProgress(int i) {
    }

    /**
     * Ends the measure: drops the shared instance, as app.step.gps.CalveNexManager.destroy does.
     */
    public void onDestroy() {
        ZhDeviceManager.logInfo("CalveNexMangment ----- onDestroy ----- ");
        instance = null;
    }
}
