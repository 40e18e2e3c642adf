/*
 * Tells when the app moves between foreground and background by counting started activities in
 * activeActivityCount, a field on the shared HbApplication. When the first activity starts from
 * zero, it cancels background auto-sync for a bound device. It may also jump back to MainActivity
 * if a sync is pending, post a foreground-switch event and stop alerts. When the last activity
 * stops, it starts background auto-sync if background running is allowed and a device is bound.
 * The counter is only right while each start is matched by one stop.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hb.devices.cache.DeviceCache;
import com.brirenia.common.services.ForegroundService;
import com.brirenia.letsfit.HbApplication;

import app.device2.DeviceManager;
import app.device6.AlertUtils;
import app.feedback.model.AppForegroundSwitchEvent;
import app.log.AppLogger;
import app.ui.manager.AppActivityTracker;

public class ActivityLifecycleLogger implements Application.ActivityLifecycleCallbacks {

    public final HbApplication application;

    public ActivityLifecycleLogger(HbApplication owner) {
        this.application = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppLogger.logInfo(new StringBuilder("activity销毁了 ").append(activity.getClass().getSimpleName()).toString(), false);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppLogger.logInfo(new StringBuilder("app 到前台了----count:").append(application.activeActivityCount).append(" activity ").append(activity.getClass().getSimpleName()).toString(), false);
        // The count is read before the increment further down, so 0 means this is the first
        // visible activity: 0 triggers here and then becomes 1.
        if (application.activeActivityCount == 0) {
            if (DeviceCache.isBinded()) {
                DeviceManager.getInstance().removeAutoSyncDataBackground();
                if (DeviceManager.getInstance().needsSync()) {
                    AppActivityTracker.getInstance().backToActivity("MainActivity");
                }
            }
        }
        if (application.activeActivityCount == 0) {
            // The dial customization screen skips the foreground event, but alerts are still
            // stopped for it.
            if (!"DeviceCustomDialActivity".equals(activity.getClass().getSimpleName())) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new AppForegroundSwitchEvent());
            }
            AlertUtils.stopAlerts();
        }

        application.activeActivityCount++;
        // This runs on every activity start, not only the first, so each newly started screen
        // shows the notice while the token is timed out.
        if (application.isTokenTimedOut) {
            application.showNoticeDialog(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLogger.logInfo(new StringBuilder("app 切换到后台了----> activity ").append(activity.getClass().getSimpleName()).toString(), false);
        // The decrement comes before the check, so only the stop that takes the count from 1 to 0
        // counts as going to the background.
        application.activeActivityCount--;
        if (application.activeActivityCount == 0) {
            AppLogger.logInfo(">>>>>>>>>>>>>>>>>>>切到后台  lifecycle", false);
            if (ForegroundService.isNotifyRunInBackground() && DeviceCache.isBinded()) {
                DeviceManager.getInstance().autoSyncDataBackground();
            }

        }
    }
}
