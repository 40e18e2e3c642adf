/*
 * Keeps the app running as a foreground service with an ongoing notification (id 1000) while the
 * app is connected and its MainActivity is alive. Start intents carry boolean extras that show,
 * cancel or refresh that notification and set shouldRunAlways. Calling showNotification(true)
 * skips the activity and connection checks that the unforced call applies. The public static
 * running and shouldRunAlways flags are set by the lifecycle callbacks. The run-in-background
 * answer is kept in the default MMKV store under a single key.
 */
package com.brirenia.common.services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.brirenia.common.R;
import com.brirenia.letsfit.LetsfitInfo;
import com.tencent.mmkv.MMKV;

import app.device6.AlertUtils;
import app.log.AppLogger;
import app.bootstrap.AppFlavor;
import app.ui.manager.AppActivityTracker;
import app.device.util.CalendarSchemeFactory;
import app.util.AppUtils;

import java.util.List;

public class ForegroundService extends Service {

    /**
     * Set true in onCreate and false in onDestroy; being static, it reflects the most recent
     * instance's lifecycle.
     */
    public static boolean running = false;

    /**
     * Updated from the shouldRunAlways start extra and reset to false in onDestroy.
     */
    public static boolean shouldRunAlways = false;

    public Notification notification = null;
    /**
     * Guards the unforced showNotification path against posting twice; onCreate and
     * cancelNotification clear it, and it is set just before the notification is built.
     */
    public boolean notificationShown = false;

    public static boolean isNotifyRunInBackground() {
        // Returns false both when running in background was forbidden and when no answer was ever
        // stored; hasConfirmed tells these two cases apart.
        return MMKV.defaultMMKV().getBoolean("notify_run_background",false);
    }
    public static void setNotifyRunInBackground(boolean notifyRunInBackground) {
        MMKV.defaultMMKV().putBoolean("notify_run_background",notifyRunInBackground);
    }
    /** Whether the user has answered the run-in-background question (allowed or forbidden). */
    public static boolean hasConfirmed() {
        // Key presence is tested, not the value, so a stored false still counts as answered.
        return MMKV.defaultMMKV().containsKey("notify_run_background");
    }

    public void cancelNotification() {
        notificationShown = false;
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Removes the notification posted under id 1000, the same id passed to startForeground,
        // before calling AlertUtils.stopAlerts.
        manager.cancel(1000);
        AlertUtils.stopAlerts();
    }

    /**
     * With forecShow false, the call returns early unless nothing is shown yet, MainActivity is
     * tracked, the tracker holds at least one activity and the device is connected. With true,
     * every check is skipped and the notification is rebuilt and posted again.
     */
    public void showNotification(boolean forecShow){
        AppUtils.setFlagWithBool("ForegroundService setNotification forceShow:", forecShow, false);
        if (!forecShow) {
            if (notificationShown) {
                return;
            }
            // Only show while MainActivity and other activities are alive
            if (!AppActivityTracker.getInstance().hasActivity("MainActivity")) {
                return;
            }
            List<Activity> activityList = AppActivityTracker.getInstance().activities;
            // A null activity list counts as size 0, so the method returns as if no activity were
            // open.
            if ((activityList != null ? activityList.size() : 0) <= 0) {
                return;
            }

            AppUtils.setFlagFromBuilderBool(new StringBuilder("=====================LetsfitInfo.isConnected=============="), LetsfitInfo.isConnected, false);
            if (!LetsfitInfo.isConnected) {
                return;
            }
        }

        // Logs the simple class name of each tracked activity, skipping null entries.
        AppActivityTracker tracker = AppActivityTracker.getInstance();
        for (int i = 0; i < tracker.activities.size(); i++) {
            Activity activity = tracker.activities.get(i);
            if (activity != null) {
                AppLogger.logInfo(new StringBuilder("ActivityControl:").append(activity.getClass().getSimpleName()).toString(), false);
            }
        }
        // Set before building, so from here on the unforced path treats the notification as
        // already shown.
        notificationShown = true;
        Intent notificationIntent = new Intent();
        // Tapping the notification opens the system details settings page for this app, addressed
        // by a package URI built from the package name.
        notificationIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        notificationIntent.setData(Uri.fromParts("package", getPackageName(), null));
        // Strings are read from the last tracked activity when there is one, with the service
        // itself as the fallback.
        Context contextForNotification = AppActivityTracker.getInstance().getLastContext();
        String title;
        if(contextForNotification == null){
            contextForNotification = ForegroundService.this;
        }
        if (AppFlavor.isLetsfit()) {
            title = contextForNotification.getResources().getString(R.string.foreground_title_lf);
        } else {
            title = contextForNotification.getResources().getString(R.string.foreground_title_fd);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id and name are both the package name, and IMPORTANCE_NONE is the lowest
            // level. Creating a channel that already exists is allowed, so this runs on every
            // call.
            NotificationChannel channel = new NotificationChannel(getPackageName(), getPackageName(), NotificationManager.IMPORTANCE_NONE);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            // From API 31 a PendingIntent needs an explicit mutability flag; FLAG_IMMUTABLE is
            // chosen there and no flag before.
            int intentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
            Notification.Builder builder = new Notification.Builder(this, getPackageName());
            builder.setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, intentFlag)).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), CalendarSchemeFactory.getAppLogoRes())).
                    setContentTitle(title).setSmallIcon(CalendarSchemeFactory.getAppLogoRes()).setContentText(contextForNotification.getString(R.string.foreground_content)).setWhen(System.currentTimeMillis());
            notification = builder.build();
            // Promotes the service to the foreground with id 1000, the same id cancelNotification
            // removes.
            startForeground(1000, notification);
        } else {
            notification = new Notification.Builder(this).setSmallIcon(CalendarSchemeFactory.getAppLogoRes()).setContentTitle(title).setContentText(contextForNotification.getString(R.string.foreground_content))
                    .setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, 0)).build();
            NotificationManager notificationManager = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
            // Below API 26, the notification is first posted through NotificationManager and then
            // passed to startForeground under the same id.
            notificationManager.notify(1000, notification);
            startForeground(1000, notification);
        }
        AppLogger.logInfo("ForegroundService startForeground", false);
    }

    public class LocalBinder extends Binder{}
    public final IBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.logInfo("ForegroundService onBind", false);
        // Binding returns an empty Binder subclass that exposes no methods of its own.
        return binder;
    }

    @Override
    public void onCreate() {

        AppLogger.logInfo("ForegroundService onCreate", false);
        running = true;
        notificationShown = false;
        // Resets the flag and clears any earlier id 1000 notification before the forced show.
        cancelNotification();
        // This show is forced, so the service enters the foreground before the checks below run,
        // even when one of them then stops it.
        showNotification(true);

        // Stop unless MainActivity and other activities are alive
        if (!AppActivityTracker.getInstance().hasActivity("MainActivity")) {
            stopSelf();
            return;
        }
        List<Activity> activityList = AppActivityTracker.getInstance().activities;
        if ((activityList != null ? activityList.size() : 0) <= 0) {
            stopSelf();
            return;
        }

        AppUtils.setFlagFromBuilderBool(new StringBuilder("=====================LetsfitInfo.isConnected=============="), LetsfitInfo.isConnected, false);
        // Reaching super.onCreate requires all three checks to pass; each failure calls stopSelf
        // and returns.
        if (!LetsfitInfo.isConnected) {
            stopSelf();
            return;
        }

        super.onCreate();
    }

    @Override
    public void onDestroy() {

        AppLogger.logInfo("ForegroundService onDestroy", false);
        AlertUtils.stopAlerts();
        running = false;
        shouldRunAlways = false;
        stopForeground(true);
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean notify = false;
        if (intent != null && intent.getExtras() != null) {
            if (intent.getExtras().containsKey("notify")) {
                // True goes through the unforced, guarded showNotification, and false cancels the
                // notification.
                notify = intent.getBooleanExtra("notify", false);
                AppUtils.setFlagWithBool("ForegroundService onStartCommand notify:", notify, false);
                if (notify) {
                    showNotification(false);
                }
                else{
                    cancelNotification();
                }
            }

            if (intent.getExtras().containsKey("shouldRunAlways")) {
                shouldRunAlways = intent.getBooleanExtra("shouldRunAlways", false);
            }

            if (intent.getExtras().containsKey("refreshNotify")) {
                boolean refreshNotify = intent.getBooleanExtra("refreshNotify", false);
                // Refresh acts only on a notification already shown: it cancels it and forces a
                // rebuild, so the title and text are read again from the current context.
                if (refreshNotify && notificationShown) {
                    cancelNotification();
                    showNotification(true);
                }
            }
        }
        AppLogger.logInfo(AppUtils.buildBoolString("ForegroundService onStartCommand notify:", notify, ",shouldRunAlways:").append(shouldRunAlways).toString(), false);
        // Runs on every start command after the extras above, including one that carried
        // notify=false, so the notification ends up posted in the foreground again.
        showNotification(true);
        // Returns the default start mode of Service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppLogger.logInfo("ForegroundService onUnbind", false);
        return super.onUnbind(intent);
    }
}
