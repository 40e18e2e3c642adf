/*
 * Runs a step-length test that the device drives. handleMeasureData takes the device's action
 * beans and stores them through CalveNexCache, and its pause and resume actions switch both
 * Locator and the paused flag. While paused is false, each location fix with positive distance
 * adds its point to gpsList and its distance to totalDistance. Signal-level changes are posted on
 * the default EventBus as a GpsLevelEvent. getInstance creates one shared instance on first use,
 * and destroy drops it.
 */
package app.step.gps;

import com.hb.devices.bo.measure.StepLatLon;
import com.hb.devices.bo.measure.CalveNexBean;
import com.hb.devices.cache.CalveNexCache;
import com.hb.devices.event.GpsLevelEvent;
import com.brirenia.common.location.LatLon;

import app.device.command.ZhBraceletManager;
import app.location.LocationResultCallback;
import app.location.Locator;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 步长测试的逻辑
 */
public class CalveNexManager implements LocationResultCallback {
    /**
     * Starts true, so every location and signal callback is ignored until an actionType 4 bean
     * arrives; actionType 3 sets it back.
     */
    public boolean paused = true;
    public int durations = 0;
    public double totalDistance = 0;
    public List<StepLatLon> gpsList = new LinkedList<>();
    public static CalveNexManager instance;

    /**
     * Creates the shared instance on first use, without synchronization; after destroy clears it,
     * the next call builds a fresh object with an empty list, zero totals and paused set.
     */
    public static CalveNexManager getInstance() {
        if (instance == null) {
            instance = new CalveNexManager();
        }
        return instance;
    }

    public CalveNexManager() {
        int mode = Locator.locationMode;
        gpsList.clear();
        paused = true;
        CalveNexCache.setIsCalveNex(false);
        ZhBraceletManager.logInfo("CalveNexMangment ----- 初始化 ----- ");
    }

    @Override
	public void onRangeChanged(int signal, int satelliteCount) {
		if (paused){
			ZhBraceletManager.logWithModel("onGpsStatusChanged---暂不接收GPS回调---");
			return;
		}
		ZhBraceletManager.logInfo("收到GPS等级变化---> signal: " + signal +" , satelliteCount: "+satelliteCount);
		GpsLevelEvent event = new GpsLevelEvent();
		event.level = signal;
		EventBus.getDefault().post(event);
    }

    @Override
    public void onLocationResolved(LatLon locationChanged) {
        if (paused) {
            ZhBraceletManager.logWithModel("onLocationChanged---暂不接收GPS距离---");
            return;
        }
        // Fixes reporting zero or negative distance are skipped entirely, so neither the point
        // list nor the total grows; for example fixes of 3.5 m then 0 m leave totalDistance at
        // 3.5.
        if (locationChanged.distance > 0) {
            StepLatLon createLatLon = new StepLatLon();
            createLatLon.lon = locationChanged.lon;
            createLatLon.lat = locationChanged.lat;
            gpsList.add(createLatLon);
            ZhBraceletManager.logObject("收到距离变化通知---GPS--->", locationChanged);
            totalDistance += locationChanged.distance;
            ZhBraceletManager.logInfo(new StringBuilder().append("app发起数据交换---").append("app发送数据---> ")
                    .append(totalDistance).append(", durations: ").append(durations).toString());
        }
    }

    /**
     * Only clears the shared reference; nothing is paused or unregistered from Locator here.
     */
    public void destroy() {
        ZhBraceletManager.logInfo("CalveNexMangment ----- onDestroy ----- ");
        instance = null;
    }

    /**
     * 处理步长测试数据
     */
    public void handleMeasureData(CalveNexBean bean) {
        // A data-exchange bean only refreshes durations and bypasses the action switch, so nothing
        // is cached for it.
        if (bean.isSendData) {
            durations = bean.durations;
            return;
        }
        // Action 2 marks a test as running, 3 pauses Locator and the callbacks, 4 resumes them,
        // and 5 marks the test ended; each of these saves the bean, while any other value does
        // nothing. Action 2 leaves durations untouched.
        switch (bean.actionType) {
            case 2:
                CalveNexCache.setIsCalveNex(true);
                CalveNexCache.saveCalveNexTest(bean);
                break;
            case 3:
                durations = bean.durations;
                CalveNexCache.saveCalveNexTest(bean);
                ZhBraceletManager.logInfo("app发起数据交换---app暂停运动---");
                Locator.pause();
                paused = true;
                break;
            case 4:
                durations = bean.durations;
                CalveNexCache.saveCalveNexTest(bean);
                ZhBraceletManager.logInfo("app发起数据交换---app恢复运动---");
                Locator.resume();
                paused = false;
                break;
            case 5:
                CalveNexCache.setIsCalveNex(false);
                durations = bean.durations;
                ZhBraceletManager.logInfo(new StringBuilder("步长测试结束的时长---> ").append(durations).toString());
                CalveNexCache.saveCalveNexTest(bean);
                break;
        }
    }

    @Override
    public void onProgress(int gpsStatus) {}

}
