/*
 * Watches volume-changed broadcasts. When the volume of stream 3 has really changed, it schedules
 * DeviceFacade.resetDeviceName after 500 ms. Changes arriving while VolumeController.adjusting is
 * set are ignored.
 */
package com.selrovik.com.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import app.device.volume.VolumeController;
import app.device.dial.DeviceFacade;
import app.log.AppLogger;
import app.util.AppUtils;

public class VolumeReceiver extends BroadcastReceiver {
    /**
     * -1 never equals a real stream volume, so the first broadcast always counts as a change.
     */
    public static int lastVolume = -1;
    public static Handler handler = new Handler();
    public static Runnable refreshVolumeTask = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            AppLogger.logInfo("【App音量】去刷新设备的音量----", false);
            DeviceFacade.resetDeviceName();
        }
    };

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) {
            return;
        }
        if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
            if (!VolumeController.adjusting) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    int curVolume = audioManager.getStreamVolume(3);
                    if (lastVolume == curVolume) {
                        return;
                    }
                    lastVolume = curVolume;
                    AppUtils.setFlagWithInt("【App音量】控制 --------> ", curVolume, false);
                    // Changes within 500 ms of each other restart the timer, so a burst of changes
                    // leads to one refresh.
                    handler.removeCallbacks(refreshVolumeTask);
                    handler.postDelayed(refreshVolumeTask, 500L);
                }
            }
        }
    }
}
