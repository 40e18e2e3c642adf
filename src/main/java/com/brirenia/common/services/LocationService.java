/*
 * Runs a foreground service that shows a location notification (id 100, channel "location") while
 * location tracking is active, and stops itself once it is not. Start intents set the content text
 * and show, cancel or refresh the notification. Non-empty content turns the notification into a
 * prompt that leads to location or app settings. A background HandlerThread checks the Locator
 * flags every 3 seconds, with checks scheduled by onCreate and by each showNotification call.
 * onDestroy quits the thread and drops the handler.
 */
package com.brirenia.common.services;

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
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.brirenia.common.R;

import app.device6.CoordinateUtils;
import app.location.Locator;
import app.log.AppLogger;
import app.bootstrap.AppFlavor;
import app.ui.manager.AppActivityTracker;
import app.device.util.CalendarSchemeFactory;

public class LocationService extends Service {

    /**
     * Static flag, set in onCreate and cleared in onDestroy.
     */
    public static boolean running = false;

    public Notification notification = null;
    /**
     * Set only when a notification is built with empty content, so a content notification never
     * blocks a later showNotification call.
     */
    public boolean notificationShown = false;

    /**
     * When non-empty, it replaces the flavor title and switches the tap target to a settings
     * screen.
     */
    public String content = "";

    public void cancelNotification(){
        notificationShown = false;
        // Nothing is removed until showNotification has built a notification at least once, but
        // the flag above is cleared either way.
        if (notification != null) {
            stopForeground(true);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.cancel(100);
        }
    }
    public void showNotification(){
        if (notificationShown) {
            return;
        }

        Intent notificationIntent = new Intent();
        // The context lookup falls back from the top tracked activity to the last one, then to the
        // service. When an activity is found, the tap intent targets that activity's class.
        Context contextForNotification = AppActivityTracker.getInstance().getTopContext();
        if(contextForNotification == null){
            contextForNotification = AppActivityTracker.getInstance().getLastContext();
        }
        if(contextForNotification==null){
            contextForNotification = LocationService.this;
        }
        else{
            notificationIntent.setClass(LocationService.this, contextForNotification.getClass());
        }

        // With content set, the intent built above is discarded. The tap target becomes the system
        // location settings if location is off, and this app's details settings otherwise.
        if (!TextUtils.isEmpty(content)) {
            if (!CoordinateUtils.isLocationEnabled(contextForNotification)) {
                notificationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            }
            else {
                notificationIntent = new Intent();
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notificationIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                notificationIntent.setData(Uri.fromParts("package", contextForNotification.getPackageName(), null));
            }
        }
        else {
            // Only the plain title notification counts as shown, so content notifications are
            // rebuilt on every call.
            notificationShown = true;
        }
        String title;
        if (AppFlavor.isLetsfit()) {
            title = contextForNotification.getResources().getString(R.string.location_background_lf);
        } else {
            title = contextForNotification.getResources().getString(R.string.location_background_fd);
        }
        AppLogger.logTagInfo("LocationService", title, false);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // The channel has high importance, and the notification gets a title but no content
            // text.
            NotificationChannel channel = new NotificationChannel("location", "location", NotificationManager.IMPORTANCE_HIGH);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            int intentFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0;
            Notification.Builder builder = new Notification.Builder (this, "location");
            builder.setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, intentFlag)).setLargeIcon(BitmapFactory.decodeResource(this.getResources(), CalendarSchemeFactory.getAppLogoRes())).
                    setContentTitle(TextUtils.isEmpty(content) ? title : content).setSmallIcon(CalendarSchemeFactory.getAppLogoRes()).setWhen(System.currentTimeMillis());
            notification = builder.build();
        }
        else {
            notification = new Notification.Builder(this).setSmallIcon(CalendarSchemeFactory.getAppLogoRes()).setContentTitle(TextUtils.isEmpty(content) ? title : content)
                    .setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, 0)).build();
        }
        // Both API branches reach startForeground with id 100, the same id cancelNotification
        // removes.
        startForeground(100, notification);
        // Each show schedules another alive check in addition to the one onCreate sends, so
        // several check chains can run at the same time.
        handler.sendEmptyMessageDelayed(100,3000);
        AppLogger.logTagInfo("LocationService", "startForeground", false);
    }

    public class LocalBinder extends Binder {}
    public final IBinder binder = new LocalBinder();

    /**
     * Static, so it outlives a single instance. onCreate builds the thread and handler only while
     * it is null, and onDestroy quits it and resets it to null.
     */
    public static HandlerThread locationThread;
    public Handler handler;

    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.logTagInfo("LocationService", " onBind", false);
        return binder;
    }

    @Override
    public void onCreate() {
        AppLogger.logTagInfo("LocationService", " onCreate", false);
        running = true;

        if (locationThread == null) {
            locationThread = new HandlerThread("locationThread");
            locationThread.start();
            // The handler runs on the background thread's looper, so the checks and stopSelf run
            // off the main thread.
            handler = new Handler(locationThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 100) {
                        AppLogger.logTagInfo("LocationService", "check location is alive", false);
                        // Stop once location is neither running nor about to start
                        if (!Locator.serviceRunning & !Locator.shouldStartLocation) {
                            AppLogger.logTagInfo("LocationService", "stopSelf", false);
                            LocationService.this.stopSelf();
                        }
                        else {
                            // Re-arms itself, which makes a 3000 ms polling loop that lasts until
                            // stopSelf.
                            sendEmptyMessageDelayed(100, 3000);
                        }
                    }
                }
            };
        }
        // The first check runs 3 seconds after creation.
        handler.sendEmptyMessageDelayed(100,3000);

        super.onCreate();
    }

    @Override
    public void onDestroy() {
        AppLogger.logTagInfo("LocationService", " onDestroy", false);
        running = false;
        cancelNotification();

        stopForeground(true);
        if (locationThread != null && locationThread.isAlive()) {
            // quitSafely stops the looper after the messages already due are handled; delayed
            // checks still waiting in the queue are dropped.
            locationThread.quitSafely();
            locationThread = null;
        }
        if(handler != null) {
            // Passing null removes every pending check message for this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.logTagInfo("LocationService", " onStartCommand", false);
        if (intent != null && intent.getExtras() != null) {

            if (intent.getExtras().containsKey("content")) {
                // Stored before the notify and refresh extras are read, so a single intent can
                // change the text and show it in one step.
                content = intent.getExtras().getString("content");
            }

            if (intent.getExtras().containsKey("notify")) {
                boolean notify = intent.getBooleanExtra("notify", false);
                AppLogger.logTagInfo("LocationService", " onStartCommand notify:" + notify, false);
                if (notify) {
                    showNotification();
                }
                else{
                    cancelNotification();
                }
            }
            else if (intent.getExtras().containsKey("refreshNotify")) {
                boolean refreshNotify = intent.getBooleanExtra("refreshNotify", false);
                // For example, a refresh that carries new content while the title notification is
                // shown replaces it with the settings prompt.
                if (refreshNotify && notificationShown) {
                    cancelNotification();
                    showNotification();
                }
            }
        }
        // There is no unconditional show here, so without notify or refreshNotify extras the
        // notification is left as it is.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppLogger.logTagInfo("LocationService", " onUnbind", false);
        return super.onUnbind(intent);
    }
}
