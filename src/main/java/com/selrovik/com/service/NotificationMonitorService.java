/*
 * Watches posted notifications and remote media metadata and forwards them to the connected device
 * through DeviceManager. Media-style notifications, music-app notifications and RemoteController
 * metadata updates only reach sendMusicTitle. That method debounces titles on one Handler and
 * sends the latest one a second later through the auxiliary device. Other notifications pass
 * setting checks, an ignore list and several duplicate filters before they become a
 * NotifyMessageInfo for sendNotifyMessage. The static last* fields hold the previous accepted
 * notification, are shared across calls, and are written only after every filter has passed.
 * onCreate registers with EventBus and the AudioManager, and onDestroy undoes both.
 */
package com.selrovik.com.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteController;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.hb.devices.bo.NotifyMessageInfo;
import com.hb.devices.cache.DeviceCache;

import app.ble.scan.DeviceHelper;
import app.device.control.api.DeviceApi;
import app.device.dial.DeviceFacade;
import app.device.volume.VolumeHelper;
import app.device2.DeviceManager;
import app.account2.UserProfile;
import app.common.lib.event.NotifyListenerConnectedEvent;
import app.log.AppLogger;
import app.device6.StringUtils;
import app.notify.NotifyAppRegistry;
import app.notify.NotifySettingsStore;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationMonitorService extends NotificationListenerService implements RemoteController.OnClientUpdateListener {
    /**
     * The last notification actually sent on. The duplicate checks compare the new notification's
     * ticker, title, content and date with it, and it is replaced only at the end of
     * onNotificationPosted.
     */
    public static NotifyMessageInfo lastNotifyInfo = null;
    /**
     * Bound to the thread that constructs the service. In the shown code only sendMusicTitle posts
     * to it, so clearing all of its callbacks cancels only pending title sends.
     */
    public Handler handler = new Handler();
    /**
     * Notifications from these exact package names are dropped. Matching uses equals, not a prefix
     * test.
     */
    public static List<String> ignoredPackages = new ArrayList<>();
    /**
     * Packages treated as music players. Their notifications only update the music title and are
     * never sent as messages.
     */
    public static List<String> musicPackages = new ArrayList<>();
    public RemoteController remoteController;
    /**
     * Together with lastTickerText and lastPackageName, this holds the time of the last
     * notification that passed every filter. While it is 0 the repeat-window check cannot match.
     */
    public static long lastNotifyTime = 0;
    public static String lastTickerText = "";
    public static String lastPackageName = "";

    static {
        ignoredPackages.add("android");
        ignoredPackages.add("com.android.systemui");
        ignoredPackages.add("com.xiaomi.simactivate.service");
        ignoredPackages.add("com.brirenia.letsfit");
        ignoredPackages.add("com.miui.gallery");
        ignoredPackages.add("com.android.htmlviewer");
        ignoredPackages.add("com.mfashiongallery.emag");
        ignoredPackages.add("com.xiaomi.mi_connect_service");
        musicPackages.add("com.tencent.qqmusic");
        musicPackages.add("com.netease.cloudmusic");
        musicPackages.add("com.kugou.android");
        musicPackages.add("com.android.bbkmusic");
        musicPackages.add("cn.kuwo.player");
        musicPackages.add("com.musicplayer.playermusic");
    }

    /**
     * Exact-match lookup in musicPackages. A null or empty name returns false.
     */
    public final boolean isMusicPackage(String pkgName) {
        if (!TextUtils.isEmpty(pkgName)) {
            for (String musicPkg : musicPackages) {
                if (pkgName.equals(musicPkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each call drops any pending send and schedules a new one 1000 ms later, so when several
     * titles arrive within a second only the last reaches the device. The send happens only if
     * DeviceManager reports a connection and auxDevice is non-null when the timer fires.
     */
    public final void sendMusicTitle(final String title) {
        this.handler.removeCallbacksAndMessages(null);
        this.handler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (DeviceManager.getInstance().checkConnected(null)) {
                    DeviceApi auxDevice = DeviceManager.auxDevice;
                    if (auxDevice != null) {
                        auxDevice.sendCommand(title, true, null);
                    }
                }
            }
        }, 1000L);
    }

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override // android.media.RemoteController.OnClientUpdateListener
    public void onClientChange(boolean clearing) {
    }

    @Override // android.media.RemoteController.OnClientUpdateListener
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        // A missing string value yields the literal text "null".
        String artist = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, "null");
        String album = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUM, "null");
        String title = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "null");
        // Defaults to -1 when the metadata has no duration. The value is only logged.
        Long duration = Long.valueOf(metadataEditor.getLong(MediaMetadataRetriever.METADATA_KEY_DURATION, -1L));
        AppLogger.logInfo(AppUtils.concatFiveToBuilder(" artist:", artist, ",album:", album, ",title:").append(title)
                .append(",duration:").append(duration).toString(), false);
        // Only the title goes to the device; artist, album and duration appear only in the log.
        sendMusicTitle(title);
    }

    @Override // android.media.RemoteController.OnClientUpdateListener
    public void onClientPlaybackStateUpdate(int state) {
    }

    @Override // android.media.RemoteController.OnClientUpdateListener
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
    }

    @Override // android.media.RemoteController.OnClientUpdateListener
    public void onClientTransportControlUpdate(int transportControlFlags) {
    }

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // This must be paired with the unregister in onDestroy. EventBus also requires at least
        // one @Subscribe method on the class, and onMessageEventPosting provides it.
        EventBus.getDefault().register(this);
        boolean result = false;
        this.remoteController = new RemoteController(this, this);
        // If the AudioManager call throws, result stays false and the controller is left
        // unconfigured.
        try {
            AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            result = mAudioManager.registerRemoteController(this.remoteController);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppLogger.logInfo("音乐控制服务---> " + result, false);
        // Artwork size and sync mode are set only after a successful registration. An
        // IllegalArgumentException here is printed and startup goes on.
        if (result) {
            try {
                this.remoteController.setArtworkConfiguration(100, 100);
                this.remoteController.setSynchronizationMode(RemoteController.POSITION_SYNCHRONIZATION_CHECK);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        AppLogger.logInfo("NotificationMonitorService --- 启动了---", false);
    }

    @Override // android.app.Service
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (this.remoteController != null) {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).unregisterRemoteController(this.remoteController);
        }
        AppLogger.logInfo("NotificationMonitorService --- 销毁了---", false);
        super.onDestroy();
    }

    @Override // android.service.notification.NotificationListenerService
    public void onListenerConnected() {
        super.onListenerConnected();
        AppLogger.logInfo("NotificationMonitorService --- 连接了---", false);
        // Subscribers to NotifyListenerConnectedEvent are told once the system has bound the
        // listener.
        EventBus.getDefault().post(new NotifyListenerConnectedEvent());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPosting(VolumeHelper volumeHelper) {
        DeviceHelper.logObject("收到音乐控制事件--->", volumeHelper, false);
    }

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        String content;
        super.onNotificationPosted(statusBarNotification);
        if (statusBarNotification != null) {
            // When the device is not ready, processing goes on only if the setting stored under
            // key 3 is true. The per-app checks guarded by isBleConnected further down are then
            // skipped.
            boolean isBleConnected = DeviceFacade.isDeviceReady();
            if (!isBleConnected) {
                Boolean isAllowMsgNotify = DeviceCache.getNotifyListStatus().get(3);
                if (isAllowMsgNotify == null || !isAllowMsgNotify.booleanValue()) {
                    return;
                }
            }
            String postPackageName = statusBarNotification.getPackageName();
            Notification notification = statusBarNotification.getNotification();
            if (notification == null) {
                return;
            }
            String template = notification.extras.getString(Notification.EXTRA_TEMPLATE);
            // A MediaStyle template marks a playback notification, not a message. Its title, or an
            // empty string, goes to sendMusicTitle and nothing is forwarded.
            if (!TextUtils.isEmpty(template) && template.contains(Notification.MediaStyle.class.getSimpleName())) {
                AppLogger.logInfo("接收到通知栏消息了----媒体类型，过滤掉---> " + notification.extras, false);
                Object title = notification.extras.get(Notification.EXTRA_TITLE);
                if (title != null) {
                    sendMusicTitle(title.toString());
                } else {
                    sendMusicTitle("");
                }
                return;
            }
            long currentTime = System.currentTimeMillis();
            // The message text is the ticker text, or the EXTRA_TEXT body when the ticker is null
            // or empty. For example, a null ticker with the text "See you" gives the content "See
            // you".
            if (notification.tickerText != null) {
                content = statusBarNotification.getNotification().tickerText.toString();
            } else {
                content = "";
            }
            Object titleExtra = notification.extras.get(Notification.EXTRA_TITLE);
            Object detail = notification.extras.get(Notification.EXTRA_TEXT);
            String titleText = titleExtra != null ? titleExtra.toString() : "";
            String detailText = detail != null ? String.valueOf(detail) : "";
            if (StringUtils.isEmpty(content) && StringUtils.isNotEmpty(detailText)) {
                content = detailText;
            }
            AppLogger.logInfo("接收到通知栏消息了----内容为---> " + content, false);
            // Music apps update the title even when the content is empty, because this call comes
            // before the empty-content return below.
            if (isMusicPackage(postPackageName)) {
                sendMusicTitle(content);
            }
            if (StringUtils.isEmpty(content)) {
                return;
            }
            boolean isIgnore = false;
            // Scans ignoredPackages for an exact match. A null or empty package name is never
            // treated as ignored here.
            if (!TextUtils.isEmpty(postPackageName)) {
                Iterator<String> it = ignoredPackages.iterator();
                while (true) {
                    if (it.hasNext()) {
                        if (postPackageName.equals(it.next())) {
                            isIgnore = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (isIgnore || isMusicPackage(postPackageName)) {
                return;
            }
            // Same text from the same app is suppressed for a while; shorter for registered apps
            int sleepMilSeconds = TextUtils.isEmpty(postPackageName) || !NotifyAppRegistry.supportedPackages.contains(postPackageName) ? 60000 : 1000;
            // Example: the same text from an unregistered app 30 s after the last send is dropped
            // (30000 < 60000), while from a registered app 2 s later it passes (2000 >= 1000). If
            // either last value is empty, or lastNotifyTime is 0, this check is skipped.
            if (!TextUtils.isEmpty(lastTickerText) && !TextUtils.isEmpty(lastPackageName) && lastTickerText.equals(content) && lastPackageName.equals(postPackageName) && lastNotifyTime > 0 && System.currentTimeMillis() - lastNotifyTime < sleepMilSeconds) {
                AppLogger.logError("【提示】短时间内收到相同的推送消息，不用重复处理!", true);
                return;
            }
            NotifyMessageInfo lastInfo = lastNotifyInfo;
            // A repeat of the ticker text, or of a non-empty body, within 5000 ms of the last sent
            // notification is dropped whatever its package. Both comparisons ignore case.
            if (lastInfo != null && Math.abs(lastInfo.date - currentTime) < 5000) {
                if (lastInfo.tickerText.equalsIgnoreCase(StringUtils.toSafeString(content)) || (!TextUtils.isEmpty(detailText) && lastInfo.content.equalsIgnoreCase(StringUtils.toSafeString(detailText)))) {
                    AppLogger.logError("【提示】收到重复内容的推送消息，不用处理!", true);
                    return;
                }
            }
            NotifyMessageInfo lastInfo2 = lastNotifyInfo;
            // Same ticker-or-body match as above, but over a 10000 ms window. It applies only to
            // two Build.BRAND values and only to apps that NotifyAppRegistry marks as messaging
            // apps.
            if (lastInfo2 != null && (lastInfo2.tickerText.equalsIgnoreCase(StringUtils.toSafeString(content)) || (!TextUtils.isEmpty(detailText) && lastInfo2.content.equalsIgnoreCase(StringUtils.toSafeString(detailText))))) {
                String brand = Build.BRAND;
                if ("HUAWEI".equals(brand) || "HONOR".equals(brand)) {
                    if (NotifyAppRegistry.isMessagingApp(postPackageName) && Math.abs(lastInfo2.date - currentTime) < 10000) {
                        AppLogger.logError("【提示】过滤华为手机收到10秒内重复的两条短信消息", true);
                        return;
                    }
                }
            }
            NotifyMessageInfo lastInfo3 = lastNotifyInfo;
            // Drops a notification whose title and body both match the last sent one within 10000
            // ms, even when its ticker text differs.
            if (lastInfo3 != null && lastInfo3.title.equalsIgnoreCase(StringUtils.toSafeString(titleText)) && lastNotifyInfo.content.equalsIgnoreCase(StringUtils.toSafeString(detailText)) && Math.abs(lastInfo3.date - currentTime) < 10000) {
                AppLogger.logError("【提示】过滤掉10秒之内相同标题跟内容的消息", true);
                return;
            }
            Map<Integer, Boolean> settingsMap = DeviceCache.getNotifyListStatus();
            // With the device ready, the global notify switch must be on. Messaging apps then
            // depend on the setting under key 2, and every other package must appear in the stored
            // app list for the current account uid.
            if (isBleConnected) {
                if (!DeviceCache.getNotifyStatus()) {
                    return;
                }
                boolean isAllowChatMsg = settingsMap.get(2).booleanValue();
                String sortApps = NotifySettingsStore.getSupportApps(UserProfile.accountInfo.uid, DeviceFacade.getSortList());
                if (NotifyAppRegistry.isMessagingApp(postPackageName)) {
                    if (!isAllowChatMsg) {
                        return;
                    }
                } else if (!NotifySettingsStore.containsEntry(sortApps, postPackageName)) {
                    return;
                }
            }
            // Notifications from one specific package on one named channel are dropped. This
            // applies only on Android O and later, where getChannelId is available.
            if ("com.skype.raider".equalsIgnoreCase(postPackageName) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && "skype_smart_group_messages_channel_id".equalsIgnoreCase(notification.getChannelId())) {
                return;
            }
            // The repeat-window state is recorded here, before the send, and is recorded even when
            // DeviceManager turns out to be unavailable below.
            lastPackageName = postPackageName;
            lastTickerText = content;
            lastNotifyTime = System.currentTimeMillis();
            PackageManager pm = getApplication().getPackageManager();
            String appName;
            try {
                // If the package cannot be found, the package name itself becomes the display
                // name.
                appName = pm.getApplicationLabel(pm.getApplicationInfo(postPackageName, 128)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appName = postPackageName;
            }
            NotifyMessageInfo notifyMsgObj = new NotifyMessageInfo();
            notifyMsgObj.date = currentTime;
            notifyMsgObj.packageName = postPackageName;
            notifyMsgObj.callingName = appName;
            // Every text field goes through toSafeString, and the duplicate checks above compare
            // against these stored values.
            notifyMsgObj.content = StringUtils.toSafeString(detailText);
            notifyMsgObj.title = StringUtils.toSafeString(titleText);
            notifyMsgObj.tickerText = StringUtils.toSafeString(content);
            notifyMsgObj.type = 2;
            DeviceHelper.logObject("接收通知栏消息---去推送---> ", notifyMsgObj, false);
            DeviceManager deviceManager = DeviceManager.getInstance();
            if (deviceManager != null) {
                deviceManager.sendNotifyMessage(notifyMsgObj, null);
            }
            // This is replaced only after a send attempt, so a dropped notification never becomes
            // the baseline for the next comparison.
            lastNotifyInfo = notifyMsgObj;
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
    }
}
