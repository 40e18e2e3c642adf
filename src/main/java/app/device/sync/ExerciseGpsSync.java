/*
 * Links an exercise started on the band to phone GPS tracking. onExerciseNotify starts, pauses,
 * resumes or ends location tracking according to the notification status. onLocationResolved adds
 * each fix with positive distance to the current CalveNexAutoBean, saves it, and pushes pace and
 * truncated distance to the bound device at most every 2.5 seconds. All state is static and so
 * shared by every instance: the current record, the last start notification, the push time and the
 * gpsEnabled gate. A static mute listener resends the start confirmation, with the current GPS
 * status, when mute turns true while a start notification is held.
 */
package app.device.sync;

import app.ble.scan.DeviceHelper;
import com.hb.devices.bo.measure.StepLatLon;
import com.hb.devices.bo.measure.CalveNexAutoBean;
import com.hb.devices.cache.DeviceCache;
import com.hb.devices.cache.CalveNexCache;
import com.melteto.sw.bean.SwSportType;
import com.brirenia.common.location.LatLon;
import com.calrovia.plugin.ble.LSBluetoothManager;
import com.calrovia.plugin.ble.data.tracker.ATExerciseNotify;
import com.calrovia.plugin.ble.data.tracker.ATExerciseType;
import com.calrovia.plugin.ble.data.tracker.setting.ATExerciseInfoSetting;
import com.calrovia.plugin.ble.data.tracker.setting.ATExerciseNotifyConfirm;
import com.calrovia.plugin.ble.data.tracker.setting.ATGpsStatus;

import app.location.LocationResultCallback;
import app.location.Locator;
import app.log.AppLogger;
import app.util.AppUtils;
import app.device.listener.MuteListener;
import app.device.observer.MuteListenerRegistry;
import app.device.dial.AppHelper;

import java.util.List;

/**
 * Reports GPS location updates to the band and persists mobile-side exercise segments.
 */
public class ExerciseGpsSync implements LocationResultCallback {
    public static ExerciseGpsSync instance;
    /** Tracks whether recording is enabled; pause calls set it false. */
    public static boolean gpsEnabled = true;
    public static long lastPushTime;
    /**
     * Current exercise record; resetMeasure replaces it, and it is saved through CalveNexCache on
     * each state change and each push.
     */
    public static CalveNexAutoBean autoMeasure;
    /**
     * Start notification of the running exercise: set on status 0, cleared by resetMeasure and on
     * status 1, and read by the mute listener.
     */
    public static ATExerciseNotify lastNotify;

    public static final MuteListener exerciseListener = new MuteListener() {

        @Override // MuteListener
        public void onMuteChanged(boolean z) {
            if (z && lastNotify != null) {
                ExerciseGpsSync.pushExerciseConfirm(lastNotify);
            }
        }
    };
    public static ATExerciseType exerciseType = ATExerciseType.Unknown;

    public ExerciseGpsSync() {
        MuteListenerRegistry muteListenerRegistry = MuteListenerRegistry.getInstance();
        List<MuteListener> arrayList = muteListenerRegistry.listeners;
        if (arrayList != null) {
            // Removing before adding keeps the shared static listener registered only once, even
            // when several instances are created.
            arrayList.remove(exerciseListener);
        }
        MuteListenerRegistry.getInstance().addMuteListener(exerciseListener);
        resetMeasure();
    }

    public static void pushExerciseConfirm(ATExerciseNotify aTExerciseNotify) {
        ATGpsStatus aTGpsStatus;
        int gpsStatus = Locator.getGpsStatus();
        // Any Locator status other than 1, 2 or 3, such as 0, is sent to the device as
        // Unavailable.
        if (gpsStatus == 2) {
            aTGpsStatus = ATGpsStatus.PositioningSuccess;
        } else if (gpsStatus == 1) {
            aTGpsStatus = ATGpsStatus.PositioningFailure;
        } else if (gpsStatus == 3) {
            aTGpsStatus = ATGpsStatus.Refuse;
        } else {
            aTGpsStatus = ATGpsStatus.Unavailable;
        }
        ATExerciseNotifyConfirm aTExerciseNotifyConfirm = new ATExerciseNotifyConfirm(aTExerciseNotify, aTGpsStatus);
        LSBluetoothManager.getInstance().pushSyncSetting(DeviceCache.getBindMac(),
                aTExerciseNotifyConfirm, Iw1DeviceManager.getInstance().getSettingListener());
    }

    @Override // LocationResultCallback
    public void onLocationResolved(LatLon latLon) {
        if (!gpsEnabled) {
            AppLogger.logError("onLocationChanged---暂不接收GPS距离---", true);
            return;
        }
        // Fixes with zero or negative distance add nothing; for positive ones the point is stored
        // and the distance accumulates as a double.
        if (latLon.distance > 0.0d && autoMeasure != null) {
            StepLatLon stepLatLon = new StepLatLon();
            stepLatLon.lat = latLon.lat;
            stepLatLon.lon = latLon.lon;
            autoMeasure.gpsList.add(stepLatLon);
            DeviceHelper.logObject("收到距离变化通知---GPS--->", latLon, false);
            autoMeasure.distance += latLon.distance;
            // Push distance and pace to the device at most every 2.5 seconds.
            if (lastPushTime <= 0 || Math.abs(System.currentTimeMillis() - lastPushTime) > 2500) {
                // Example: with lastPushTime at 0 the fix is pushed at once; a fix 1000 ms later
                // is skipped, and one 2600 ms later is pushed. Math.abs also lets a clock set back
                // by more than 2.5 s trigger a push.
                lastPushTime = System.currentTimeMillis();
                int i = latLon.paceAvg;
                synchronized (this) {
                    if (autoMeasure != null) {
                        // Pace is narrowed to a short, so values above 32767 wrap; distance is
                        // truncated to an int, so 1234.9 becomes 1234.
                        ATExerciseInfoSetting aTExerciseInfoSetting = new ATExerciseInfoSetting((short) i,
                                (int) autoMeasure.distance);
                        LSBluetoothManager.getInstance().pushSyncSetting(
                                DeviceCache.getBindMac(),
                                aTExerciseInfoSetting,
                                Iw1DeviceManager.getInstance().getSettingListener());
                        DeviceHelper.logObject("【GPS】给设备设置长度和配速---> ", aTExerciseInfoSetting, false);
                        CalveNexCache.saveAutoMeasure(autoMeasure);
                    }
                }
            }
        }
    }

    /**
     * Creates a fresh record for the current bound MAC with sportType -1 and clears lastNotify;
     * the start branch of onExerciseNotify sets lastNotify again afterwards.
     */
    public final void resetMeasure() {
        lastNotify = null;
        autoMeasure = new CalveNexAutoBean();
        autoMeasure.clearData();
        autoMeasure.mac = DeviceCache.getBindMac();
        autoMeasure.sportType = -1;
    }

    public void onExerciseNotify(ATExerciseNotify aTExerciseNotify) {
        // Notifications with flag 1 are ignored. Status 0 starts a new exercise, 1 ends it, 3
        // pauses and 4 resumes tracking; any other value changes nothing.
        if (aTExerciseNotify.getFlag() == 1) {
            return;
        }
        int status = aTExerciseNotify.getStatus();
        if (status != 0) {
            if (status == 1) {
                lastNotify = null;
                gpsEnabled = false;
                Locator.stopLocation(true);
                Locator.removeLocationListener(this);
                // Ending keeps the record and stamps its end time, and removing the listener stops
                // later fixes from reaching this instance.
                autoMeasure.endTime = AppUtils.currentTimeMillis();
                CalveNexCache.saveAutoMeasure(autoMeasure);
                AppLogger.logInfo(new StringBuilder().append("IW1------结束运动---> ").append(gpsEnabled).toString(), false);
            } else if (status == 3) {
                Locator.pause();
                gpsEnabled = false;
                CalveNexCache.saveAutoMeasure(autoMeasure);
                AppLogger.logInfo(new StringBuilder().append("IW1------暂停运动---> ").append(gpsEnabled).toString(), false);
            } else if (status == 4) {
                Locator.resume();
                gpsEnabled = true;
                CalveNexCache.saveAutoMeasure(autoMeasure);
                AppLogger.logInfo(new StringBuilder().append("IW1------恢复运动---> ").append(gpsEnabled).toString(), false);
            }
        } else {
            // resetMeasure must run before lastNotify is stored, because it clears that field.
            resetMeasure();
            lastNotify = aTExerciseNotify;
            CalveNexCache.clearNullData();
            autoMeasure.sportType = SwSportType.swToAppType(aTExerciseNotify.getCategory().getValue());
            autoMeasure.startTime = AppUtils.currentTimeMillis();
            Locator.removeLocationListener(this);
            Locator.addLocationListener(this);
            // When background collection is not allowed, tracking is not started, but the listener
            // stays registered and gpsEnabled is still set to true.
            if (CalveNexCache.isAllowBackCollectGps()) {
                Locator.allowBackground = true;
                Locator.startLocationTracking(true, aTExerciseNotify.getCategory() == ATExerciseType.Cycling, true);
                AppHelper.logAnalyticsEventString("GPS连接", "类型", "成功");
            } else {
                AppHelper.logAnalyticsEventString("GPS连接", "类型", "失败");
            }
            gpsEnabled = true;
            // Resetting the push time sends the first fix of this exercise to the device
            // immediately.
            lastPushTime = 0;
            CalveNexCache.saveAutoMeasure(autoMeasure);
            AppLogger.logInfo(new StringBuilder().append("IW1------开始运动---> ").append(gpsEnabled).toString(), false);
        }
    }

    @Override // LocationResultCallback
    public void onProgress(int i) {
    }

    @Override // LocationResultCallback
    public void onRangeChanged(int i, int i2) {
    }
}
