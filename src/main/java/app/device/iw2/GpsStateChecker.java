/*
 * Tracks a GPS distance measurement and reports GPS availability and distance to the connected
 * device. The constructor starts a background handler thread whose what-1000 messages poll the GPS
 * status once a second. It also registers a mute listener and resets the shared measurement data.
 * Location results append points and distance to the static measureBean. At most about every 2.5
 * seconds the rounded total is sent through BleManager and saved to cache. updateGpsState either
 * records availability on a SportInfo or, with none given, may restart the polling chain. All
 * measurement state is held in static fields, so every instance reads and writes the same bean and
 * device state.
 */
package app.device.iw2;

import android.location.LocationProvider;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.hb.devices.bo.measure.StepLatLon;
import com.hb.devices.bo.measure.CalveNexAutoBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.CalveNexCache;
import com.brirenia.common.location.LatLon;

import app.device.listener.MuteListener;
import app.device.model.SportInfo;
import app.device.observer.MuteListenerRegistry;
import app.log.LogUtil;
import app.location.LocationResultCallback;
import app.location.Locator;
import app.log.AppLogger;
import ble.ota.BleManager;

public class GpsStateChecker implements LocationResultCallback {
    /**
     * The null-state branch of updateGpsState restarts polling only when this is 1, so at its
     * initial -1 that branch never polls.
     */
    public int gpsFlag = -1;
    public HandlerThread gpsThread;
    public Handler gpsHandler;
    /**
     * When false, onLocationResolved drops every result and only logs an error.
     */
    public static boolean collecting = true;
    public static GpsStateChecker instance;
    /**
     * Timestamp of the last push to the device; 0 means nothing has been pushed yet, which forces
     * the first push.
     */
    public static long lastUpdateTime = 0;
    public static CalveNexAutoBean measureBean; // 数据
    public static SportInfo deviceState;

    public GpsStateChecker() {
        gpsThread = new HandlerThread("IW2CheckGpsThread");
        gpsThread.start();
        gpsHandler = new Handler(gpsThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 counts poll attempts; a message sent with sendEmptyMessageDelayed starts at
                // 0.
                if (msg.what == 1000) {
                    gpsHandler.removeMessages(20);
                    int step = msg.arg1;
                    AppLogger.logTagInfo("IW2", "check gps state arg1:" + step, false);
                    // Allows 20 checks, steps 0 to 19, about one second apart. If GPS is still
                    // unavailable at step 19 the message for step 20 is sent but does nothing, so
                    // the chain ends silently.
                    if (step < 20) {
                        if (Locator.getGpsStatus() == LocationProvider.AVAILABLE) {
                            // With deviceState null, GPS available, background collection
                            // disallowed and gpsFlag 1, this path schedules a fresh poll with arg1
                            // 0, restarting the count.
                            updateGpsState(deviceState);
                        } else {
                            gpsHandler.sendMessageDelayed(gpsHandler.obtainMessage(1000, ++step, 0), 1000);
                        }
                    }
                }
            }
        };
        // gpsListener is assigned by its field initializer, which runs before this constructor
        // body, so it is non-null here.
        MuteListenerRegistry.getInstance().removeMuteListener(gpsListener);
        MuteListenerRegistry.getInstance().addMuteListener(gpsListener);
        resetData();
    }


    @Override
    public void onLocationResolved(LatLon latLon) {
        if (collecting) {
            // Results with zero or negative distance are ignored entirely, including their
            // coordinates.
            if (latLon.distance > 0
                    && measureBean != null) {
                StepLatLon gps = new StepLatLon();
                gps.lat = latLon.lat;
                gps.lon = latLon.lon;
                measureBean.gpsList.add(gps);
                LogUtil.logObject("收到距离变化通知---GPS--->", latLon, false);
                measureBean.distance += latLon.distance;
                // Throttles device updates: with a push at t=0 ms, a result at 2400 ms only
                // accumulates, while one at 2600 ms pushes again. Math.abs also lets a push
                // through if the clock moved backwards by more than 2.5 s.
                if (lastUpdateTime <= 0 || Math.abs(System.currentTimeMillis() - lastUpdateTime) > 2500) {
                    lastUpdateTime = System.currentTimeMillis();
                    synchronized (this) {
                        // Both fields are static and resetData can replace them, so they are
                        // checked again inside the lock before use.
                        if (measureBean != null && deviceState != null) {
                            deviceState.gpsState = 1;
                            // The accumulated distance is truncated to int, so 12.9 is sent as 12.
                            BleManager.setDeviceValue(1, (int) measureBean.distance, null);
                            LogUtil.logObject("【GPS】给设备设置长度和配速---> ", deviceState, false);
                            CalveNexCache.saveAutoMeasure(measureBean);
                        }
                    }
                }
            }
        }else{
            AppLogger.logError("onLocationChanged---暂不接收GPS距离---", true);
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onRangeChanged(int start, int end) {

    }

    public final void resetData() {
        deviceState = null;
        // The new bean carries the bound device's MAC and sportType -1 until a sport sets it.
        measureBean = new CalveNexAutoBean();
        measureBean.clearData();
        measureBean.mac = DeviceCache.getBindMac();
        measureBean.sportType = -1;
    }

    public final MuteListener gpsListener = new MuteListener() {
        @Override
        public void onMuteChanged(boolean gpsOn) {
            // Only a true flag with an active device state triggers a recheck; a false flag is
            // ignored.
            if (gpsOn && deviceState != null) {
                updateGpsState(deviceState);
            }
        }
    };

    public final void updateGpsState(SportInfo state) {
        int status = Locator.getGpsStatus();
        boolean sportFlag = CalveNexCache.isAllowBackCollectGps();
        // Only LocationProvider.AVAILABLE counts as on; OUT_OF_SERVICE and TEMPORARILY_UNAVAILABLE
        // both give 0.
        boolean actionState = status == LocationProvider.AVAILABLE;
        int statusType = actionState ? 1 : 0;
        if (state != null) {
            state.gpsState = statusType;
        } else {
            if (sportFlag && statusType == 1) {
                // GPS可用且允许后台采集时不再轮询检查
            } else {
                // Removing pending what-1000 messages first keeps a single poll chain alive,
                // starting again from step 0.
                if (gpsHandler != null && gpsFlag == 1) {
                    gpsHandler.removeMessages(1000);
                    gpsHandler.sendEmptyMessageDelayed(1000, 1000);
                }
            }
        }
        // Runs whether or not a state was given: when GPS is available and background collection
        // is allowed, polling stops and status 1 is sent to the device with value 0.
        boolean wcState = statusType == 1 && sportFlag;
        if (wcState) {
            if (gpsHandler != null) {
                gpsHandler.removeMessages(1000);
            }
            BleManager.setDeviceValue(statusType, 0, null);
        }
    }
}
