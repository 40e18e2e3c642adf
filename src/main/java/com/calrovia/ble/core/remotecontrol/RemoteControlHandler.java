/*
 * Handles remote-control commands from a device and holds helpers for a phone-location alert and
 * for media playback. handleRemoteControl ignores null and Unknown commands and logs the rest.
 * Commands in its listed set go to the caller's ReceiveDataCallback tagged REMOTE_CONTROL_COMMAND.
 * One shared instance comes from getInstance, and MediaServiceConnection fills in its media
 * service and bound flag. Each failure is caught and logged as a warning instead of being thrown.
 */
package com.calrovia.ble.core.remotecontrol;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;

import com.calrovia.ble.ReceiveDataCallback;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.bean.constant.RemoteControlCmd;
import com.calrovia.ble.core.log.BaseLogger;
import com.calrovia.ble.log.LogType;
import com.calrovia.ble.message.MediaPlayerService;

/**
 * 设备遥控APP接口回调
 */
@SuppressLint("NewApi")
public class RemoteControlHandler extends BaseLogger {

    /**
     * Falls back to 15 when no AudioManager has been obtained or the platform reports a
     * non-positive maximum. Callers set half this value, so a maximum of 15 gives 7 by integer
     * division.
     */
    private int getMaxVolume(int type) {
        if (null == audioManager) {
            return 15;
        }
        int maxV = audioManager.getStreamMaxVolume(type);
        if (maxV <= 0) {
            return 15;
        }
        return maxV;
    }

    private Context context;
    private static RemoteControlHandler instance = null;
    private MediaPlayerService mediaService;
    /**
     * Written only through setBound by MediaServiceConnection: true after connection, false after
     * disconnection.
     */
    private boolean bound = false;

    private AudioManager audioManager;

    public static synchronized RemoteControlHandler getInstance() {
        if (instance == null) {
            instance = new RemoteControlHandler();
        }
        return instance;
    }

    /**
     * Static setters let MediaServiceConnection write private fields; each returns the value it
     * stored.
     */
    public static MediaPlayerService setMediaService(RemoteControlHandler handler, MediaPlayerService service) {
        handler.mediaService = service;
        return service;
    }

    public static boolean setBound(RemoteControlHandler handler, boolean bound) {
        handler.bound = bound;
        return bound;
    }

    /**
     * Forces normal ringer mode and sets the notification, ring, system and music streams to half
     * their maximum before notifying, so the alert can sound even if the phone was silenced. The
     * notification stream reuses the ring stream's maximum.
     */
    private void sendPhoneLocationNotification() {
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int v3 = getMaxVolume(AudioManager.STREAM_MUSIC);
            int v2 = getMaxVolume(AudioManager.STREAM_RING);
            int v1 = getMaxVolume(AudioManager.STREAM_SYSTEM);
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);/* 普通模式 */
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, v2 / 2, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_RING, v2 / 2, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, v1 / 2, 0);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, v3 / 2, 0);

            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification id 1 is fixed, so a repeat call replaces the earlier alert instead of
            // adding another.
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            Notification mNotification = new Notification();
            mNotification.sound = uri;
            // Durations are in milliseconds and alternate off and on: wait 0.5 s, vibrate 3 s,
            // pause 0.5 s, vibrate 3 s, then 0.5 s off.
            long[] vibrate = {500, 3000, 500, 3000, 500};
            mNotification.vibrate = vibrate;
            nm.notify(1, mNotification);
        } catch (Exception e) {
            e.printStackTrace();
            String log = new StringBuilder().append("failed to send phone location notification,exception >>").append(e.toString())
                    .toString();
            printLogMessage(getGeneralLogInfo(null, log, LogType.Warning_Message, null, true));
        }

    }

    public void handleRemoteControl(RemoteControlCmd remoteControlCmd, ReceiveDataCallback receiver) {
        try {
            // Null and Unknown commands return before anything is logged.
            if (remoteControlCmd == null || remoteControlCmd == RemoteControlCmd.Unknown) {
                return;
            }
            String logMsg = "remote control command:" + remoteControlCmd;
            // 列出的命令直接回调给应用
            boolean isGenernic = false;
            // Commands in this set are handed to the app through the receiver instead of being
            // acted on here.
            if (RemoteControlCmd.EmergencyAlarm == remoteControlCmd || RemoteControlCmd.TakePictures == remoteControlCmd
                    || RemoteControlCmd.PlayMusic == remoteControlCmd || RemoteControlCmd.PauseMusic == remoteControlCmd
                    || RemoteControlCmd.NextMusic == remoteControlCmd || RemoteControlCmd.PreviousMusic == remoteControlCmd
                    || RemoteControlCmd.PhoneLocation == remoteControlCmd) {
                isGenernic = true;
            }
            printLogMessage(getGeneralLogInfo(null, logMsg, LogType.Operating_Msg, null, true));

            if (isGenernic) {
                // receiver must be non-null here; a null receiver throws, and the exception is
                // logged as a warning by the catch below.
                receiver.onReceivePedometerMeasureData(remoteControlCmd, PacketProfile.REMOTE_CONTROL_COMMAND, null);
            } else {

                // 查找手机
                if (RemoteControlCmd.PhoneLocation == remoteControlCmd) {
                    this.sendPhoneLocationNotification();
                    return;
                }

                // Media commands need the service stored by MediaServiceConnection; without it the
                // command is logged and dropped.
                if (null == mediaService) {
                    String msg = "failed to handle remote control cmd,unbound...." + remoteControlCmd;
                    printLogMessage(getGeneralLogInfo(null, msg, LogType.Warning_Message, null, true));
                    return;
                }

                // 播放音乐
                if (RemoteControlCmd.PlayMusic == remoteControlCmd) {
                    // Play calls playMedia and then resumeMedia.
                    mediaService.playMedia();
                    mediaService.resumeMedia();
                    return;
                }
                // 暂停音乐
                if (RemoteControlCmd.PauseMusic == remoteControlCmd) {
                    mediaService.pauseMedia();
                    return;
                }
                // 下一首音乐
                if (RemoteControlCmd.NextMusic == remoteControlCmd) {
                    mediaService.skipToNext();
                    return;
                }
                // 上一首音乐
                if (RemoteControlCmd.PreviousMusic == remoteControlCmd) {
                    mediaService.skipToPrevious();
                    return;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            String log = new StringBuilder().append("failed to handle remote control cmd:").append(remoteControlCmd)
                    .append(",exception >>").append(e.toString()).toString();
            printLogMessage(getGeneralLogInfo(null, log, LogType.Warning_Message, null, true));
        }
    }

    /**
     * ServiceConnection whose callbacks write the media service and bound flag back into this
     * instance.
     */
    private ServiceConnection serviceConnection = new MediaServiceConnection(this);
}
