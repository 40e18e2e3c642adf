/*
 * Decides whether the app should try to reconnect the bound Bluetooth device and, if so, schedules
 * a delayed callback on a main-thread handler, with a wait that grows as failed attempts pile up.
 * canReconnect runs an ordered chain of gates and logs the first one that fails. scheduleReconnect
 * calls it first and cancels everything when it returns false. The attempt count and the
 * last-failure time live in the AutoConnectBean held by ConnectCache, which is read, advanced and
 * saved back on each schedule and cleared by cancelReconnect. Both scheduling and cancelling clear
 * every callback on the shared handler, so at most one reconnect posted here is pending at a time.
 */
package app.ble.scan;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.hb.devices.bo.AutoConnectBean;
import com.hb.devices.cache.ConnectCache;
import com.hb.devices.cache.DeviceCache;

import app.common.CommonUtil;
import app.device.connect.BleConnectManager;
import app.device6.CoordinateUtils;
import app.device6.DateUtils2;
import app.ui.manager.AppActivityTracker;
import app.log.AppLogger;
import app.permission.PermissionHelper;
import app.util.AppUtils;
import device.callback.ResultCallback;

import java.util.Date;

/**
 * <p>
 *     自动重连的机制实现类
 * </p>
 */
public class AutoReconnect {

    /**
     * Runnables posted here run on the main thread. removeCallbacksAndMessages(null) clears
     * everything on this handler, so anything else posted to it is dropped by each schedule or
     * cancel.
     */
    public static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns false at the first gate that fails: not logged in, no bound device, already
     * connected, missing Bluetooth permissions, location switch off, missing location permissions,
     * Bluetooth off, on the code-scanning screen, or on the binding screen. An exception thrown by
     * any check is printed and falls through to return true.
     */
    public static boolean canReconnect() {
        try {
             if (!DeviceCache.isLogin()){
                 AppLogger.logError("【提示】用户还未登录，不去重连设备",true);
                 return false;
             }
            if (!ConnectCache.isBinded()) {
                AppLogger.logError("【提示】没有绑定设备，不去重连设备", true);
                return false;
            }
            // 设备是否连接成功
            if (ConnectCache.isConnected()){
                AppLogger.logError("【提示】设备已经连接成功，不去重连设备",true);
                return false;
            }

            //蓝牙权限
            boolean hasPermission = PermissionHelper.hasAllPermissions(
                CommonUtil.application,
                PermissionHelper.bluetoothLegacyPermissions
            );
            if (!hasPermission) {
                AppLogger.logError("【提示】蓝牙权限没有打开，不去重连设备", true);
                return false;
            }

            //地理开关
            boolean locationEnabled = CoordinateUtils.isLocationEnabled(CommonUtil.application);
            if (!locationEnabled) {
                AppLogger.logError("【提示】定位开关没有打开，不去重连设备", true);
                return false;
            }
            //定位权限
            boolean hasLocationPermission = PermissionHelper.hasAllPermissions(
                CommonUtil.application,
                PermissionHelper.locationPermissions
            );
            if (!hasLocationPermission) {
                AppLogger.logError("【提示】定位权限没有打开，不去重连设备", true);
                return false;
            }
            //蓝牙开关
            boolean bluetoothEnabled = BleConnectManager.isBluetoothEnabled();
            if (!bluetoothEnabled) {
                AppLogger.logError("【提示】蓝牙没有打开，不去重连设备", true);
                return false;
            }

            if (BleConnectManager.isOnCaptureScreen()) {
                AppLogger.logError("【提示】在扫码界面，不去重连设备", true);
                return false;
            }
            // The top activity's full class name is compared ignoring case. When there is no top
            // activity, the app counts as not being on the binding page.
            Activity topActivity = AppActivityTracker.getInstance().getTopActivity();
            boolean isInDeviceBindPage;
            if (topActivity != null) {
                String className = topActivity.getClass().getName();
                isInDeviceBindPage = className.equalsIgnoreCase("com.brirenia.letsfit.settings.devices.bind.DeviceBindingActivity");
                if (isInDeviceBindPage) {
                    AppLogger.logError("【注意】App处于绑定界面---", true);
                }
            } else {
                isInDeviceBindPage = false;
            }
            if (isInDeviceBindPage) {
                AppLogger.logError("【提示】在绑定界面，不去重连设备", true);
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;

    }

    /**
     * The three tiers give at most 20 + 6 + 24 = 50 scheduled attempts. Waiting between them
     * totals 20×3 + 6×10 + 24×60 = 1560 minutes, or 26 hours.
     */
    public static final RetryPolicy shortRetry = new RetryPolicy(3 * 60000L, 20);
    public static final RetryPolicy mediumRetry = new RetryPolicy(10 * 60000L, 6);
    public static final RetryPolicy longRetry = new RetryPolicy(60 * 60000L, 24);
    
    /**
     * The fields are public and mutable, and the tier instances are shared statics. Changing one
     * changes the schedule for every later call.
     */
    public static class RetryPolicy {
        // ms
        public long delayMillis;
        public int maxAttempts;

        public RetryPolicy(long delayMillis, int maxAttempts) {
            this.delayMillis = delayMillis;
            this.maxAttempts = maxAttempts;
        }
    }

    /**
     * The callback gets true on the main thread once the tier's delay has passed, and a null
     * callback is allowed. When the gates fail, the pending attempt and the saved bean are cleared
     * instead.
     */
    public static void scheduleReconnect(ResultCallback<Boolean> callback) {
        if (!AutoReconnect.canReconnect()) {
            cancelReconnect();
            return;
        }

        AutoConnectBean autoConnectBean = ConnectCache.getAutoConnectBean();
        long nowTime = System.currentTimeMillis();
        // A call within 10 seconds of the last recorded failure is ignored: the pending runnable,
        // count and timestamp are all left alone. For example, a call 4 s after the previous one
        // returns at once. Math.abs makes a clock set back by 30 s count as 30 s elapsed, so that
        // call proceeds.
        long deltaTime = Math.abs(nowTime - autoConnectBean.lastFailTimeSpace);
        if (deltaTime >= 10 * 1000L) {
            DeviceHelper.logObject("自动连接保存参数为--->", autoConnectBean, false);
            // 先清除之前的消息
            handler.removeCallbacksAndMessages(null);

            // The tier is chosen from the count before this call increments it. For example, count
            // 20 is past the first tier's ceiling of 20, so it waits 10 minutes.
            int attemptCount = autoConnectBean.count;
            long ms;
            // The ceilings add up across tiers against one running count: counts 0–19 wait
            // 3 minutes, counts 20–25 wait 10 minutes and counts 26–49 wait 60 minutes.
            if (attemptCount < shortRetry.maxAttempts) {
                ms = shortRetry.delayMillis;
                AppLogger.logError(
                    AppUtils.buildLongString("【提示】", ms / 60000L, "分钟后去重连---> ")
                        .append(DateUtils2.format(new Date()))
                        .toString(),
                    true
                );
                // Copied into a final local so the anonymous Runnable can log the same minute
                // count when it fires.
                final long minutes = ms / 60000L;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.logError(
                            AppUtils.newBuilderFromString("【提示】开启")
                                .append(minutes)
                                .append("分钟重连---> ")
                                .append(DateUtils2.format(new Date()))
                                .toString(),
                            true
                        );
                        // The callback is checked when the runnable fires, not when it is posted.
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                }, ms);
            } else if (attemptCount < shortRetry.maxAttempts + mediumRetry.maxAttempts) {
                ms = mediumRetry.delayMillis;
                AppLogger.logError(
                    AppUtils.buildLongString("【提示】", ms / 60000L, "分钟后去重连---> ")
                        .append(DateUtils2.format(new Date()))
                        .toString(),
                    true
                );
                final long minutes = ms / 60000L;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.logError(
                            AppUtils.newBuilderFromString("【提示】开启")
                                .append(minutes)
                                .append("分钟重连---> ")
                                .append(DateUtils2.format(new Date()))
                                .toString(),
                            true
                        );
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                }, ms);
            } else if (attemptCount < shortRetry.maxAttempts + mediumRetry.maxAttempts + longRetry.maxAttempts) {
                ms = longRetry.delayMillis;
                AppLogger.logError(
                    AppUtils.buildLongString("【提示】", ms / 60000L, "分钟后去重连---> ")
                        .append(DateUtils2.format(new Date()))
                        .toString(),
                    true
                );
                final long minutes = ms / 60000L;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger.logError(
                            AppUtils.newBuilderFromString("【提示】开启")
                                .append(minutes)
                                .append("分钟重连---> ")
                                .append(DateUtils2.format(new Date()))
                                .toString(),
                            true
                        );
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                }, ms);
            }
            // Count and timestamp advance even when no tier matched, so from count 50 on nothing
            // is posted but the bean keeps being saved.
            autoConnectBean.count++;
            // Saving the current time starts the 10-second window that the next call checks.
            autoConnectBean.lastFailTimeSpace = nowTime;
            // 保存配置
            ConnectCache.saveAutoConnectBean(autoConnectBean);
        }
    }

    /**
     * Clears every pending reconnect on the shared handler and passes null to ConnectCache as the
     * saved bean. The log line is written even when the handler is null.
     */
    public static void cancelReconnect() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            ConnectCache.saveAutoConnectBean(null);
        }
        AppLogger.logError("【提示】取消自动重连机制---", true);
    }

}
