/*
 * Turns device key events into phone media actions, and a device hang-up into ending the call. A
 * type 2 event carries an int array whose first entry picks play/pause, previous, next or a volume
 * change. For a volume change, the second entry is a percentage of the music stream's maximum.
 * Type 1 ends the current call through PhoneUtils. Volume is changed one step at a time, with
 * adjusting set and resetTask rescheduled one second later. context, handler, adjusting and
 * resetTask are inherited from VolumeController.
 */
package app.device.iw2;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.melteto.iw2.bean.DeviceCallType;

import app.device.data.DataImpl;
import app.device.volume.VolumeController;
import app.ble.scan.PhoneUtils;
import app.log.AppLogger;

/**
 * 设备蓝牙连接 音乐推送、音量调节
 */
public class Iw2MusicManager extends VolumeController {
    public static Iw2MusicManager instance;
    public static String TAG = "IW2MusicManagement";
    /**
     * Created on the first call and reused afterwards.
     */
    public static Iw2MusicManager getInstance(){
        if(instance==null){
            instance = new Iw2MusicManager();
        }
        return instance;
    }

    /**
     * IW2 蓝牙 电话信息处理
     */
    public void handleDeviceCall(DeviceCallType data){
        DeviceCallType deviceCallType = data;
        if (deviceCallType.type == 2) {
            int[] keys = (int[]) deviceCallType.extra;
            // Codes 1 and 2 both send play/pause. Codes above 5 do nothing.
            if (keys[0] == 1) {
                sendKeyPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            } else if (keys[0] == 2) {
                sendKeyPress(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            } else if (keys[0] == 3) {//上一首
                sendKeyPress(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            } else if (keys[0] == 4) {//下一首
                sendKeyPress(KeyEvent.KEYCODE_MEDIA_NEXT);
            } else if (keys[0] == 5) {//音乐音量控制 目前只支持最大音量的百分比控制
                int percent = keys[1];
                //调节音量
                try {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        adjusting = true;
                        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                        // Worked example with max 15 and percent 40: (int)(15 * 40 / 100f) = 6.
                        // Percent 5 gives 0.75, which becomes 0 and is then raised to 1, so a
                        // nonzero request never mutes. A max of 0 keeps the raw percent.
                        int volume = percent;//音量比例
                        if (maxVolume > 0) {
                            volume = (int) (maxVolume * (percent) / 100f);
                        }
                        if (percent > 0 && volume == 0) {
                            volume = 1;
                        }
                        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        // Each loop re-reads the stream volume after one step and stops once the
                        // target is reached or passed. diff only caps the number of steps.
                        int diff = Math.abs(currentVolume - volume);
                        if (currentVolume > volume) {//减音量
                            for (int i = 0; i < diff; i++) {
                                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                if (currentVolume <= volume) {
                                    break;
                                }
                            }
                        } else {//加音量
                            for (int i = 0; i < diff; i++) {
                                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                                if (currentVolume >= volume) {
                                    break;
                                }
                            }
                        }
                        AppLogger.logInfo("【设备音量】控制 --------> percent:" + percent + ",currentVolume:" + currentVolume + ",diff:" + diff, false);
                        // Removing before posting leaves one pending resetTask, pushed back a full
                        // second by each volume event.
                        handler.removeCallbacks(resetTask);
                        handler.postDelayed(resetTask, 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stores the requested percent, not the resulting stream volume. It is written
                // even when the adjustment threw.
                DataImpl.lastVolume = keys[1];
            }

        } else if (deviceCallType.type == 1) {
            AppLogger.logTagInfo(TAG, "设备上挂断了电话...", false);
            PhoneUtils.endCall(context);
        }
    }
}
